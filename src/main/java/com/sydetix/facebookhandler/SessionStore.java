package com.sydetix.facebookhandler;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook access token in the app's preferences between runs.
 */
public class SessionStore {

	private static final String PREFS = "facebook-session";
	private static final String TOKEN = "access_token";

	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		return editor.commit();
	}

	/**
	 * Gives the session the stored token; false when none is stored.
	 */
	public static boolean restore(Facebook session, Context context) {
		String token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TOKEN, null);
		if (token == null) {
			return false;
		}
		session.setAccessToken(token);
		return true;
	}

	public static void clear(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
}
