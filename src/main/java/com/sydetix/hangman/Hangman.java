/*
 * Launch activity that shows a splash background, prepares shared game state and, after about
 * three seconds, hands over to ClassicLanding. onCreate clears the ReferenceWrapper shared fields
 * and runs one-time setup unless ReferenceWrapper.isreInitlaize is set. It then starts three
 * background threads: the splash timer and two logger calls. Afterwards it zeroes the per-session
 * counters and score factors, loads config and messages, and records today's date in shared
 * preferences.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class is initializer of Whole game
 */

public class Hangman extends CustomBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout mainRelative = new FrameLayout(getApplicationContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		mainRelative.setLayoutParams(params);
		mainRelative.setBackgroundResource(R.drawable.hangmansplash);

		setContentView(mainRelative);

		WebView webview = new WebView(this.getApplicationContext());
		WebSettings settings = webview.getSettings();
		// A throwaway WebView exists here only to read the platform's default user agent string
		// into ReferenceWrapper.
		ReferenceWrapper.userAgent = settings.getUserAgentString();

		// Nulls the shared reference and score handler right before getRef(this), so the lookup
		// starts from cleared fields on every launch.
		ReferenceWrapper.ref = null;
		ReferenceWrapper.scoreHandler = null;

		ReferenceWrapper ref = ReferenceWrapper.getRef(this);
		// GameScreenConfig needs this activity as its context and writes the static sizes that the
		// game screens read. Like the other setup, it is skipped when reinitialising.
		if (!ReferenceWrapper.isreInitlaize) {
			ref.extraWorkForHangmanInitializtion(this);
			ref.intialize();

			new GameScreenConfig(this);
		}
		
		// Runs alongside the rest of onCreate; the lines below execute on the UI thread while this
		// thread sleeps.
		new SplashScreenStart().start();

		new likeCount().start();
		new like().start();
		ScoreHandler.current_hash1 = new MitrHashtable();
		ref.isServerPopupShown = false;
		ref.session_count = 0;
		ref.newServerPopupData = null;
		GameScreenBase.scoreFactor = 1;
		GameScreenBase.scoreFactorForDictionary = 1;
		GameScreenBase.scoreFactorForDefaultDailyTheme = 1;
		GameScreenBase.scoreFactorForKids = 1;
		ReferenceWrapper.count_wordsplayed_daily_and_classic_for_current_session = 0;
		ReferenceWrapper.count_wordscorrect_daily_and_classic_for_current_session = 0;

		ReferenceWrapper.count_wordsplayed_daily_and_classic_across_sessions = 0;
		ReferenceWrapper.count_wordscorrect_daily_and_classic_across_sessions = 0;

		new MyConfig(ref);
		new Messages();
		// When no AD_URL record exists, MyConfig.SERVICE_ADS_URL keeps the value it already had.
		MitrString adUrl = (MitrString) ref.getOs().getRecordObject("AD_URL");

		if (adUrl != null) {
			MyConfig.SERVICE_ADS_URL = adUrl.toString();
		}

		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		// Stores only the launch day, in dd-MMM-yyyy form, under LAST_TIME; commit writes
		// synchronously before onCreate continues.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		Log.e("LAST_SAVE_OPEN_DATE", "" + formattedDate);
		SharedPreferences settings1 = getSharedPreferences("com.sydetix.hangman", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings1.edit();
		editor.putString("LAST_TIME", formattedDate);
		editor.commit();
		
		initPromotion();
	}

	public class SplashScreenStart extends Thread {

		@Override
		public void run() {

			int waited = 0;

			try {
				// Sleeps in 100 ms steps until 3000 ms have passed, thirty sleeps in all.
				while (waited < 3000) {
					sleep(100);

					waited += 100;
				}
			} catch (InterruptedException e) {
				// interrupted: go straight to the landing screen
			} finally {
				// Placed in finally, so an interrupt still closes the splash and opens
				// ClassicLanding with FLAG_ACTIVITY_CLEAR_TOP.
				finish();
				Intent intent = new Intent(Hangman.this, ClassicLanding.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Hangman.this.startActivity(intent);
			}
		}

	}

	class likeCount extends Thread {

		@Override
		public void run() {

			// Runs off the UI thread; both logger calls receive this activity from the outer
			// class.
			ReferenceWrapper.getRef(Hangman.this).getLogger().getLikeCount(Hangman.this);
		}
	}

	class like extends Thread {

		@Override
		public void run() {

			ReferenceWrapper.getRef(Hangman.this).getLogger().setUserLike(Hangman.this);
		}
	}

	@Override
	public String getScreenName() {

		return "HANGMAN_SCREEN";
	}

	/**
	 * Reads the display metrics and writes one log line.
	 */
	private void initPromotion() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		Log.e("Hello", "Cross Promotion Initialization");
	}

}
