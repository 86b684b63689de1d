/*
 * Builds the share text from the app name and a store link made from the package name, then sends
 * it as plain text through the system chooser.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Intent;

import in.veltafen.hangman.feedbackHelper.ShareAppHelper;

/**
 * Shares the game: a text with its store link, sent through the app the user picks.
 */
public class AndroidShareHelper implements ShareAppHelper {

	private final Activity activity;

	public AndroidShareHelper(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void ShareAppThroughAllMeduim() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Check out this game: " + activity.getString(R.string.app_name));
		// The body reuses getShareTextOnPopup, so the shared message and that text always match.
		share.putExtra(Intent.EXTRA_TEXT, getShareTextOnPopup());
		activity.startActivity(Intent.createChooser(share, "Share via..."));
	}

	@Override
	public String getShareTextOnPopup() {
		return "Hey, check out this game - " + activity.getString(R.string.app_name)
				+ " - https://play.google.com/store/apps/details?id=" + activity.getPackageName();
	}
}
