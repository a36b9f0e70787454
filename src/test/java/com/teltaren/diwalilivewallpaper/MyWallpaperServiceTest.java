/*
 * Renders the wallpaper engine into an off-screen 300x400 bitmap and compares sampled pixels with
 * each drawable's centre colour. It also checks that the package registers exactly one wallpaper
 * service, whose meta-data names the settings activity. Native graphics mode makes decoding and
 * drawing produce real pixels.
 */
package com.teltaren.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.dradetor.diwalilivewallpaper.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperServiceTest {

	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * The centre pixel of a decoded drawable serves as that image's reference colour.
	 */
	private int colour(int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void drawsTheSetNumberOfDiyasOverEachBackgroundInTurn() {
		// commit writes synchronously, so draw reads "3".
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("numberOfDiya", "3").commit();
		MyWallpaperService.MyWallpaperEngine engine = (MyWallpaperService.MyWallpaperEngine) Robolectric
				.setupService(MyWallpaperService.class).onCreateEngine();
		Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);

		engine.draw(new Canvas(bitmap));
		// draw places the diyas between 400 - 2h and 400 - h, so 400 - 3h/2 is the middle row of
		// the diyas.
		int row = 400 - 3 * BitmapFactory.decodeResource(context.getResources(), R.drawable.diye).getHeight() / 2;
		// These are the diya centres for width 300 and three diyas. Each x - 50 (0, 100, 200)
		// falls between diyas and is expected to show back1, provided a diya is narrower than 100
		// pixels.
		for (int x : new int[] { 50, 150, 250 }) {
			assertEquals(colour(R.drawable.diye), bitmap.getPixel(x, row));
			assertEquals(colour(R.drawable.back1), bitmap.getPixel(x - 50, row));
		}

		// The second draw uses the next background, back2. The point (150, 100) lies above the
		// diya row.
		engine.draw(new Canvas(bitmap));
		assertEquals(colour(R.drawable.back2), bitmap.getPixel(150, 100));
	}

	@Test
	public void wallpaperPickerFindsTheServiceAndItsSettings() throws Exception {
		List<ResolveInfo> services = context.getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, services.size());
		// WallpaperInfo parses the service's wallpaper meta-data, where the settings activity is
		// declared.
		WallpaperInfo info = new WallpaperInfo(context, services.get(0));
		assertEquals(MyWallpaperService.class.getName(), info.getServiceName());
		assertEquals(MyPreferencesActivity.class.getName(), info.getSettingsActivity());
	}
}
