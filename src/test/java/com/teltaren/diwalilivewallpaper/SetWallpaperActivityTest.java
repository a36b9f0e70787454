/*
 * Clicks each button of SetWallpaperActivity and inspects the Intent it starts, as recorded by
 * Robolectric's shadow. It also checks that pressing back asks for confirmation before finishing.
 * Button ids map to actions: button1 opens the live wallpaper chooser, button2 opens the store
 * link, and button3 shares that link.
 */
package com.teltaren.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dradetor.diwalilivewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

	private static final String LINK = "https://play.google.com/store/apps/details?id=com.dradetor.diwalilivewallpaper";

	/**
	 * JUnit creates a new test instance per test method, so each test gets a fresh activity.
	 */
	private final SetWallpaperActivity activity = Robolectric.setupActivity(SetWallpaperActivity.class);

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// This consumes the next started Intent. It is null when the click started nothing, so a
		// later assertion would then fail with a NullPointerException.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperChooserOnTheService() {
		Intent intent = click(R.id.button1);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, intent.getAction());
		// The extra preselects this app's service in the system chooser.
		assertEquals(new ComponentName(activity, MyWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void rateOpensTheStoreLink() {
		Intent intent = click(R.id.button2);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(LINK, intent.getDataString());
	}

	@Test
	public void shareSendsTheLinkThroughAChooser() {
		Intent chooser = click(R.id.button3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share Intent travels inside the chooser Intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The trailing space is part of the expected subject.
		assertEquals("Diwali Live WallPaper ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the ending is checked, so any message text may come before the link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
	}

	@Test
	public void backAsksBeforeExiting() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs queued main-thread work so the dismissal completes before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
