/*
 * Builds the settings screen from the prefs resource, shows and reloads an ad on opening, and lets
 * numberOfDiya save only a non-empty run of digits.
 */
package com.teltaren.diwalilivewallpaper;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.dradetor.diwalilivewallpaper.R;
import com.startapp.android.publish.StartAppAd;

public class MyPreferencesActivity extends PreferenceActivity {

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);				
		addPreferencesFromResource(R.layout.prefs);	
		
		
			startAppAd.showAd();
			startAppAd.loadAd();
		

		Preference numberOfDiyaPreference = getPreferenceScreen().findPreference("numberOfDiya");
		numberOfDiyaPreference.setOnPreferenceChangeListener(numberCheckListener);		
	}
	
	Preference.OnPreferenceChangeListener numberCheckListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			boolean valid = false;

			// matches needs every character to be a digit and the length check rejects "", so "12"
			// passes while "-3" or "1.5" get the toast.
			if(newValue != null && newValue.toString().length() > 0 && newValue.toString().matches("\\d*")) {
					valid = true;
			}
			else
			{
				Toast.makeText(MyPreferencesActivity.this, "Invalid Input", Toast.LENGTH_SHORT).show();
			}
				
			// Returning false leaves the stored value unchanged.
			return valid;
		}
	};
	
}
