package com.sydetix.hangman;

import android.content.Intent;
import android.os.Bundle;

import com.sydetix.hangman.wrapper.CustomBaseActivity;

/**
 * Start of the older screens. The screens send the user here while LAUNCHED is false; this marks
 * the process as launched and hands on to Hangman, which initialises the game and opens
 * ClassicLanding.
 */
public class SplashActivity extends CustomBaseActivity {

	public static boolean LAUNCHED = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LAUNCHED = true;
		startActivity(new Intent(this, Hangman.class));
		finish();
	}

	@Override
	public String getScreenName() {
		return HangmanMisLogging.SCREEN_NAME_SPLASH_SCREEN;
	}
}
