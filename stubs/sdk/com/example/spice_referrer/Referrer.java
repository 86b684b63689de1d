// Stand-in for the Google Analytics referrer library: sends nothing, logs each call.
package com.example.spice_referrer;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Logs only screen names and events; onStart and onStop do nothing.
 */
public class Referrer {

	private static final String TAG = "Referrer";
	private static final Referrer instance = new Referrer();

	public static Referrer getInstance() {
		return instance;
	}

	public void onCreate(Application application, String trackingId, String screenName) {
		Log.d(TAG, "screen " + screenName);
	}

	public void onStart(Application application, Activity activity) {
	}

	public void onStop(Application application, Activity activity) {
	}

	public void logCustomEvent(Application application, Activity activity, String name, String value) {
		Log.d(TAG, "event " + name + " = " + value);
	}
}
