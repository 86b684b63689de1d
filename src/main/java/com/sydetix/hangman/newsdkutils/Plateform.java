/*
 * Supplies app-specific values to the logger library through a lazily created singleton: the
 * server URL from the misLink string resource, the application context from HangmanApplication,
 * and the fixed app name "HANGMAN_OLD".
 */
package com.sydetix.hangman.newsdkutils;

import android.content.Context;

import com.sydetix.hangman.HangmanApplication;
import com.sydetix.hangman.R;

import in.veltafen.logger.PlatformDependencies;
import in.veltafen.logger.impl.AndroidPlatformDependencyImpl;

public class Plateform extends AndroidPlatformDependencyImpl {
	private static Plateform instance;

	public static PlatformDependencies getInstance() {
		if (instance == null) {
			instance = new Plateform();
		}
		return instance;
	}

	@Override
	public String getServerUrl() {
		return HangmanApplication.getContext().getString(R.string.misLink);
	}

	@Override
	public Context getAppContext() {
		return HangmanApplication.getContext();
	}

	@Override
	public String appName() {
		return "HANGMAN_OLD";
	}
}
