/*
 * Adapts the app's default SharedPreferences to the logger library's StoreInterface as a lazily
 * created singleton, so every caller reads and writes the same preference file. The Context given
 * on the first getInstance call is the one kept; contexts passed later are ignored.
 */
package com.sydetix.hangman.newsdkutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.veltafen.logger.StoreInterface;

public class HangmanPersistentStore implements StoreInterface {

	private static HangmanPersistentStore instance;
	private SharedPreferences store;

	public static StoreInterface getInstance(Context context) {
		if (instance == null) {
			instance = new HangmanPersistentStore(context);
		}
		return instance;
	}

	private HangmanPersistentStore(Context context) {
		store = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public int getInteger(String key, int defVal) {
		return store.getInt(key, defVal);
	}

	@Override
	public void setInteger(String key, int defVal) {
		// Despite its name, defVal is the value stored here; commit writes synchronously before
		// returning.
		store.edit().putInt(key, defVal).commit();
	}

	@Override
	public String getABTag() {
		// No A/B tag is kept by this store, so callers always get null.
		return null;
	}

	@Override
	public boolean getBoolean(String key, boolean value) {
		return store.getBoolean(key, value);
	}

	@Override
	public String getString(String key) {
		// A missing key yields null rather than an empty string.
		return store.getString(key, null);
	}

	@Override
	public void setBoolean(String key, boolean value) {
		store.edit().putBoolean(key, value).commit();
	}

	@Override
	public void setString(String key, String value) {
		store.edit().putString(key, value).commit();
	}
}
