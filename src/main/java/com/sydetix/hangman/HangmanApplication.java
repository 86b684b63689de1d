package com.sydetix.hangman;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context for the classes that have none at
 * hand (the logger's platform dependencies) and starts the analytics agent once for the app.
 */
public class HangmanApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		HangmanMisLogging.init();
	}

	public static Context getAppContext() {
		return context;
	}

	public static Context getContext() {
		return context;
	}
}
