/*
 * Wraps one SharedPreferences file as the StoreInterface key-value store, kept as a process-wide
 * singleton. The first getInstance call fixes the preferences and reads the app's version name;
 * later calls return that instance and ignore their arguments.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import in.veltafen.logger.StoreInterface;

public class PermanentStore implements StoreInterface {
	private SharedPreferences pref;
	private String appVersion;

	

	private PermanentStore(SharedPreferences pref, Context appContext) {
		super();
		this.pref = pref;
		appVersion = getAppVersion(appContext);
	}

	@Override
	public void setInteger(String key, int val) {
		
		// Each setter commits synchronously, so a read right after sees the value.
		SharedPreferences.Editor editor	=	pref.edit();
		editor.putInt(key, val);
		editor.commit();
	}

	@Override
	public int getInteger(String key, int defVal) {
		
		return pref.getInt(key, defVal);
		
	}

	@Override
	public void setBoolean(String key, boolean val) {
		
		SharedPreferences.Editor editor	=	pref.edit();
		editor.putBoolean(key, val);
		editor.commit();
		

	}

	@Override
	public boolean getBoolean(String key, boolean defVal) {
		
		return pref.getBoolean(key, defVal);
	}
	
	private static PermanentStore instance;
	public static PermanentStore getInstance(SharedPreferences pref, Context appContext) {

		if (instance == null)
			instance = new PermanentStore(pref, appContext);

		return instance;
	}

	@Override
	public void setString(String key, String val) {

		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, val);
		editor.commit();
	}

	@Override
	public String getString(String key) {
		
		// There is no default parameter here: a missing key gives null.
		return pref.getString(key, null);
	}

	@Override
	public String getABTag() {
		
		// The tag is kept per app version: version "2.1" reads key "2.1_AB_TAG", and a missing tag
		// gives "DEFAULT".
		String tag = getString(appVersion + "_AB_TAG");

		if (tag == null)
			tag = "DEFAULT";

		return tag;
	}

	private String getAppVersion(Context appContext) {

		try {
			PackageManager pkjMngr = appContext.getPackageManager();

			String name = appContext.getPackageName();

			PackageInfo pInfo = pkjMngr.getPackageInfo(name, 0);

			return pInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any lookup failure falls back to version "1.0".
		return "1.0";
	}
}
