/*
 * Gives the game Android services: typed reads and writes of the app's default SharedPreferences,
 * opening the preferences screen, vibration through libGDX and the installed version name.
 */
package com.dordalia.blockcrash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.badlogic.gdx.Gdx;

public class AndroidResolver implements IAndroidResolver {
	
	private SharedPreferences mPrefs;
	private Context mContext;
	
	public AndroidResolver(Context context) {
		mContext = context;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
	}
	
	public void showOptions() {
		mContext.startActivity(new Intent(mContext, PrefsActivity.class));
	}
	
	public String getStringPref(String key, String defValue) {
		// Each getter returns defValue when the key is absent; a key stored under another type
		// makes SharedPreferences throw ClassCastException.
		return mPrefs.getString(key, defValue);
	}
	
	public int getIntPref(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}
	
	public long getLongPref(String key, long defValue) {
		return mPrefs.getLong(key, defValue);
	}
	public float getFloatPref(String key, float defValue) {
		return mPrefs.getFloat(key, defValue);
	}
	
	public boolean getBooleanPref(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}
	
	public void putStringPref(String key, String value) {
		// Each put opens its own editor, and commit() writes synchronously before returning, so a
		// run of puts does one write per call.
		mPrefs.edit().putString(key, value).commit();
	}
	
	public void putIntPref(String key, int value) {
		mPrefs.edit().putInt(key, value).commit();
	}
	
	public void putLongPref(String key, long value) {
		mPrefs.edit().putLong(key, value).commit();
	}
	
	public void putFloatPref(String key, float value) {
		mPrefs.edit().putFloat(key, value).commit();
	}
	
	public void putBooleanPref(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).commit();
	}
	
	public void vibrate(int milliseconds) {
		Gdx.input.vibrate(milliseconds);
	}
	
	public String getVersionName() {
		String versionName;
		try {
			versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, the stack trace is printed and an empty name is
			// returned instead of throwing.
			versionName = "";
		}
		return versionName;
	}
}
