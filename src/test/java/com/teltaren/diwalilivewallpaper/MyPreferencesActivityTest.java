/*
 * Tests the change listener on the numberOfDiya preference in MyPreferencesActivity. A digit
 * string is accepted without a toast, while letters and an empty string are each rejected. Each
 * rejection shows one "Invalid Input" toast, so the count reaches two.
 */
package com.teltaren.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesActivityTest {

	@Test
	public void numberOfDiyaTakesOnlyDigits() {
		MyPreferencesActivity activity = Robolectric.setupActivity(MyPreferencesActivity.class);
		Preference preference = activity.getPreferenceScreen().findPreference("numberOfDiya");
		Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();

		assertTrue(listener.onPreferenceChange(preference, "12"));
		assertEquals(0, ShadowToast.shownToastCount());

		assertFalse(listener.onPreferenceChange(preference, "abc"));
		// An empty value is rejected too, so no blank string is stored for the wallpaper's
		// Integer.parseInt.
		assertFalse(listener.onPreferenceChange(preference, ""));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
	}
}
