/*
 * Main screen with three buttons: one opens the app's store page, one shares a text link through a
 * system chooser, and one opens the live wallpaper chooser naming MyWallpaperService. Every button
 * click first shows the loaded ad and then requests the next. The back key leads to a confirmation
 * dialog instead of closing the screen directly. The shared ad object is kept in step with the
 * activity's resume and pause.
 */
package com.teltaren.diwalilivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradetor.diwalilivewallpaper.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SetWallpaperActivity extends Activity {
	Button button;
	Button Rate;
	Button Share;
	Button More;
	Button Emobi;
	private StartAppAd startAppAd = new StartAppAd(this);

	protected void onCreate(Bundle savedInstanceState) {

		// Initialises the ad SDK before super.onCreate, so the splash and slider requests that
		// follow come after initialisation.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true); 
		StartAppAd.showSplash(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		StartAppAd.showSlider(this); 
		button = findViewById(R.id.button1);
		Rate = findViewById(R.id.button2);
		Share= findViewById(R.id.button3);
		
		Rate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// Shows whatever ad is already loaded, then loads another so the next click has
				// one ready; the same pair recurs in every handler and in the dialog's No button.
				startAppAd.showAd();
				startAppAd.loadAd();
				
				 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
		    	         Uri.parse("https://play.google.com/store/apps/details?id=com.dradetor.diwalilivewallpaper")); 
		    	        startActivity(browserIntent); 
				
			}
		});


Share.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				startAppAd.showAd();
				startAppAd.loadAd();
				
				 	Intent emailIntent = new Intent(Intent.ACTION_SEND);
	                emailIntent.setType("text/plain");
	                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
	                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Diwali Live WallPaper ");
	                emailIntent.putExtra(Intent.EXTRA_TEXT, "I found the cool apps on "+"https://play.google.com/store/apps/details?id=com.dradetor.diwalilivewallpaper");

	                // The chooser lets the user pick any app that accepts plain-text sends, not
	                // only mail clients.
	                startActivity(Intent.createChooser(emailIntent, "Send mail..."));		 
			}
		});

		
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				startAppAd.showAd();
				startAppAd.loadAd();
				
				Intent intent = new Intent(
						WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				// The component is built from this activity's package and MyWallpaperService,
				// which names the wallpaper to the chooser.
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(SetWallpaperActivity.this,								
						MyWallpaperService.class)							
						);
				startActivity(intent);
			}
		});

	}


	public void onResume() {
		super.onResume();
		// Forwards resume to the ad object; onPause below mirrors it for pause.
		startAppAd.onResume();
	}
	
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {

		// Back never finishes the activity here; only the dialog's Yes button does.
		showExitdialog();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The title is a centred 22sp TextView rather than plain text, and setCancelable(false) stops
	 * back or outside taps from dismissing it, so the dialog closes only through Yes or No.
	 */
	private void showExitdialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		TextView myMsg = new TextView(this);
		myMsg.setText("Do you want to Exit?");
		myMsg.setGravity(Gravity.CENTER);
		myMsg.setTextSize(22);
		alertDialogBuilder.setCustomTitle(myMsg);
		// set dialog message
		alertDialogBuilder.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, close
								// current activity
								SetWallpaperActivity.this.finish();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, show an ad
						// and close the dialog box
						startAppAd.showAd();
						startAppAd.loadAd();
						
						dialog.cancel();

					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

}
