/*
 * Shows the app's preference screen from XML and manages the entry that enables the Scoreloop
 * scoreboard. If the stored "scoreloopEnabled" flag is already true, the entry is greyed out.
 * Otherwise, clicking it asks the user to accept the terms of service. Acceptance disables the
 * entry, enables the shared resolver and stores the flag; any other answer leaves the resolver
 * disabled.
 */
package com.dordalia.blockcrash;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.dordalia.blockcrashlite.R;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class PrefsActivity extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.prefs);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		final boolean isScoreloopEnabled = prefs.getBoolean("scoreloopEnabled", false);

		if (isScoreloopEnabled) {
			getPreferenceManager().findPreference(getString(R.string.pref_scoreloop_enable)).setEnabled(false);
		} else {
			final Preference scoreloopPref = getPreferenceManager().findPreference(
					getString(R.string.pref_scoreloop_enable));
			scoreloopPref.setEnabled(true);
			scoreloopPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(PrefsActivity.this,
							new Continuation<Boolean>() {
								@Override
								public void withValue(Boolean accepted, Exception error) {
									// The null check makes a missing answer count as a refusal and
									// avoids unboxing null.
									if (accepted != null && accepted) {
										scoreloopPref.setEnabled(false);
										BlockCrashAndroid.mScoreloopResolver.setEnabled(true);
										// commit writes the flag synchronously, so the next
										// onCreate sees it and greys the entry out.
										prefs.edit().putBoolean("scoreloopEnabled", true).commit();
									} else {
										BlockCrashAndroid.mScoreloopResolver.setEnabled(false);
									}
								}
							});
					// Returning true marks the click as handled.
					return true;
				}
			});
		}
	}
}
