/*
 * Platform services the game core reaches through this interface: typed preference reads and
 * writes, where each read takes a default, plus vibration in milliseconds, an options screen and
 * the version name.
 */
package com.dordalia.blockcrash;

public interface IAndroidResolver {

	// Shared preferences
	public void putIntPref(String key, int pref);
	public void putStringPref(String key, String pref);
	public void putFloatPref(String key, float pref);
	public void putBooleanPref(String key, boolean pref);
	public void putLongPref(String key, long pref);
	public int getIntPref(String key, int defVal);
	public String getStringPref(String key, String defVal);
	public float getFloatPref(String key, float defVal);
	public boolean getBooleanPref(String key, boolean defVal);
	public long getLongPref(String key, long defVal);

	// Vibration
	public void vibrate(int msecs);

	// Options
	public void showOptions();
	public String getVersionName();
}
