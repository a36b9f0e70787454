/*
 * A live wallpaper that, while visible, redraws every five seconds. Each frame stretches the next
 * of six background images over the whole screen and lays an evenly spaced row of diya bitmaps
 * near the bottom, their count read from the "numberOfDiya" preference. The engine's visibility
 * and surface callbacks start or stop this loop by posting or removing drawRunner on a Handler.
 * The visible flag and the background index are the state shared between callbacks and frames.
 */
package com.teltaren.diwalilivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dradetor.diwalilivewallpaper.R;

public class MyWallpaperService extends WallpaperService {

	/**
	 * Array order is the rotation order, and draw steps through it one image per frame.
	 */
	private static final int[] BACKGROUNDS = { R.drawable.back1, R.drawable.back2, R.drawable.back3,
			R.drawable.back4, R.drawable.back5, R.drawable.back6 };

	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngine();
	}

	class MyWallpaperEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		/**
		 * Decoded once, when onCreateEngine builds the engine, and reused for every frame.
		 */
		private final Bitmap diye = BitmapFactory.decodeResource(getResources(), R.drawable.diye);
		private int background = 0;
		private boolean visible = false;

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Set before drawFrame runs, because drawFrame reads it to decide whether to schedule
			// the next frame.
			this.visible = visible;
			if (visible) {
				drawFrame();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Cleared so that a later drawFrame call does not post another frame.
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas can give null when the surface is not ready; the frame is then skipped,
			// but the next one is still scheduled.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			// drawFrame is called from several callbacks, so removing first keeps at most one
			// pending frame; without it, each call would start another loop.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 5000);
			}
		}

		void draw(Canvas canvas) {
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			Bitmap back = BitmapFactory.decodeResource(getResources(), BACKGROUNDS[background]);
			// Wraps around, so after the sixth image (index 5) the next frame uses index 0.
			background = (background + 1) % BACKGROUNDS.length;
			canvas.drawBitmap(back, null, new Rect(0, 0, width, height), null);

			// Re-read on every frame, so a changed setting shows at the next redraw. When it is 0
			// the loop never runs, so the divisor 2 * numberOfDiya is never evaluated.
			int numberOfDiya = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(
					MyWallpaperService.this).getString("numberOfDiya", "5"));
			// The bottom of each diya sits one diya height above the bottom edge.
			int top = height - 2 * diye.getHeight();
			for (int i = 0; i < numberOfDiya; i++) {
				// This is the centre of slot i among equal slots. For width 300 and 3 diyas the
				// centres are 300*1/6=50, 300*3/6=150 and 300*5/6=250. The multiplication comes
				// first so integer division does not lose precision.
				int centre = width * (2 * i + 1) / (2 * numberOfDiya);
				canvas.drawBitmap(diye, centre - diye.getWidth() / 2, top, null);
			}
		}
	}
}
