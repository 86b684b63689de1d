/*
 * Opens the game's Facebook, Twitter and store pages by handing each address to the system as a
 * view intent; the store page tries the store app's market address first.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import in.veltafen.hangman.feedbackHelper.FeedBackHelper;

/**
 * Opens the game's Facebook page, its Twitter page or its store page for the home screen's
 * buttons.
 */
public class AndroidFeedBackHelper implements FeedBackHelper {

	private final Activity activity;

	public AndroidFeedBackHelper(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void redirectToFacebookPage() {
		open(activity.getString(R.string.facebook_page_url));
	}

	@Override
	public void redirectToTwitterPage() {
		open(activity.getString(R.string.twitter_page_url));
	}

	@Override
	public void redirectToAppStore() {
		String appPackageName = activity.getPackageName();
		// When no installed app handles the market address, startActivity throws
		// ActivityNotFoundException, and the same page opens through its web address instead.
		try {
			open("market://details?id=" + appPackageName);
		} catch (ActivityNotFoundException anfe) {
			open("https://play.google.com/store/apps/details?id=" + appPackageName);
		}
	}

	private void open(String url) {
		// An ActivityNotFoundException raised here reaches the caller.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
