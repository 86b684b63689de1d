/*
 * Keeps the app's challenge flow and a set of unrelated settings in one static helper, with every
 * setting stored in a single private SharedPreferences file. throwNextChallenge skips everything
 * once the player has rejected a challenge. Otherwise it loads all challenges from a shared
 * ChallengeDB, picks the first incomplete one and either throws it directly or, for id 1, shows an
 * info popup first. Accepting caches the challenge in ACTIVE_CHALLENGE, activates it and saves it.
 * getActiveChallenge restores that cache from the DB when it is empty, and onChallengeFinished
 * clears it. The popup's banner lives in the static ads field until replaced or destroyed.
 */
package com.sydetix.hangman.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetix.hangman.GameScreenBase;
import com.sydetix.hangman.R;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.Utils;

import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.hangman.utils.MyDate;

import java.util.ArrayList;

public class ChallengeUtils {

	public static int GAME_START_COUNT_FOR_REVIEW;
	/**
	 * Banner for the challenge info popup, shared across calls; a new popup destroys the old
	 * banner before creating another, and onDestroy releases it.
	 */
	public static AndroidAdsHandler ads;

	/**
	 * Returns 0 until increamentGameCount has stored a value; resetGameCounter sets it back to 0.
	 */
	public static int getChallengeCounter(Context context) {
		return getPreferences(context).getInt(GAME_START_COUNT, 0);
	}

	private static final String GAME_START_COUNT = "GAME_START_COUNT";

	/**
	 * All keys in this class share this one file, named after the app package; every write uses
	 * commit, which writes synchronously.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Read then write: a stored 4 becomes 5, and a missing key counts as 0, so the first call
	 * stores 1.
	 */
	public static void increamentGameCount(Context context) {
		SharedPreferences preferences = getPreferences(context);
		preferences.edit().putInt(GAME_START_COUNT, getChallengeCounter(context) + 1).commit();
	}

	/**
	 * Challenge currently being played; null until one is found in the DB or accepted, and null
	 * again after onChallengeFinished.
	 */
	private static ChallengeImpl ACTIVE_CHALLENGE;

	private static ChallengeDB db;

	/**
	 * Created once from the first context passed in and reused afterwards, whatever context later
	 * callers pass.
	 */
	private static ChallengeDB getDB(Context activity) {
		if (db == null) {
			db = new ChallengeDB(activity);
		}
		return db;
	}

	/**
	 * Returns the first challenge in list order that is active and not complete, or null; the list
	 * is iterated directly, so it must not be null.
	 */
	private static ChallengeImpl getActiveChallenge(Context activity, ArrayList<ChallengeImpl> list) {
		printChallengs(activity, list);
		for (ChallengeImpl challengeImpl : list) {
			if (challengeImpl.isActive() && !challengeImpl.isComplete()) {
				Log.v("ChallengeUtils.getActiveChallenge()", "active Challenge found on DB....");
				return challengeImpl;
			}
		}
		Log.v("ChallengeUtils.getActiveChallenge()", "active challenge not found on DB....");
		return null;
	}

	/**
	 * Challenges are offered in the order the DB returns them; null when the list is empty or
	 * every challenge is complete.
	 */
	private static ChallengeImpl findNextChallenge(ArrayList<ChallengeImpl> list) {
		for (ChallengeImpl challengeImpl : list) {
			if (!challengeImpl.isComplete()) {
				return challengeImpl;
			}
		}
		return null;
	}

	/**
	 * Acts only when list is null, and then reads the whole DB through the db field without using
	 * the result, so that field must already be set.
	 */
	private static void printChallengs(Context activity, ArrayList<ChallengeImpl> list) {
		if (list == null) {
			db.getAllChallenges(activity);
		}
	}

	/**
	 * False until setChallengeDBInitiallized stores a value.
	 */
	public static boolean isChallengeDBInitilized(Context activity) {
		return getPreferences(activity).getBoolean(IS_DB_INITIALIZED, false);
	}

	public static void setChallengeDBInitiallized(Context context, boolean val) {
		getPreferences(context).edit().putBoolean(IS_DB_INITIALIZED, val).commit();
	}

	private static final String IS_DB_INITIALIZED = "IS_DB_INITIALIZED";

	/**
	 * Only game type 0 has challenges; any other type returns null without touching the cache.
	 */
	public static ChallengeImpl getActiveChallenge(final Activity activity, final String themeName) {

		if (ReferenceWrapper.getRef(activity).game_type == 0) {
			if (ACTIVE_CHALLENGE == null) {
				Log.v("ChallengeUtils.getActiveChallenge()", "active challenge was null....");
				ChallengeDB db = getDB(activity);
				ArrayList<ChallengeImpl> list = db.getAllChallenges(activity);
				ACTIVE_CHALLENGE = ChallengeUtils.getActiveChallenge(activity, list);
			}

			// Reactivates the cached challenge with the given theme on every call, not only right
			// after loading it.
			if (ACTIVE_CHALLENGE != null) {
				ACTIVE_CHALLENGE.setActive(true, activity, themeName);
			}
			Log.v("ChallengeUtils.getActiveChallenge()", "returning active challenge as..." + ACTIVE_CHALLENGE);
			return ACTIVE_CHALLENGE;
		}
		else {
			return null;
		}

	}

	/**
	 * Once the rejected flag is stored, no further challenge is offered until setChallengeRejected
	 * clears it.
	 */
	public static void throwNextChallenge(final Activity activity, final ChallengeThrowResponceListener listener, final String themeName) {
		if (isChallengeRejected(activity)) {
			return;
		}
		final ChallengeDB db = getDB(activity);
		final ArrayList<ChallengeImpl> list = db.getAllChallenges(activity);
		final ChallengeImpl impl = findNextChallenge(list);
		// Nothing to offer when the list is empty or every challenge is complete.
		if (impl == null) {
			return;
		}

		// Wraps the caller's listener, which may be null: accept caches, activates and persists
		// the challenge before forwarding; reject stores the rejected flag before forwarding.
		ChallengeThrowResponceListener listener2 = new ChallengeThrowResponceListener() {

			@Override
			public void onChallengeAccept(ChallengeImpl impl) {
				ACTIVE_CHALLENGE = impl;
				ACTIVE_CHALLENGE.setActive(true, activity, themeName);
				db.saveChallenge(ACTIVE_CHALLENGE);
				if (listener != null) {
					listener.onChallengeAccept(impl);
				}
			}

			@Override
			public void onChallengeReject(ChallengeImpl impl) {
				ChallengeUtils.setChallengeRejected(activity, true);
				if (listener != null) {
					listener.onChallengeReject(impl);
				}
			}
		};

		// The challenge with id 1 first gets the info popup; any other id goes straight to
		// throwThisChallenge.
		if (impl.getId() == 1) {
			// Reuses the popup if it is already in the layout. Otherwise it is inflated and added
			// full screen.
			View challengeInfoLayout = activity.findViewById(R.id.challenge_info_base_layout);
			if (challengeInfoLayout == null) {
				View inflate = activity.getLayoutInflater().inflate(R.layout.challenge_info_popup_layout, null);

				challengeInfoLayout = inflate.findViewById(R.id.challenge_info_base_layout);
				activity.addContentView(challengeInfoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			// A clickable view consumes touches, so taps on the full-screen overlay do not reach
			// views beneath it.
			challengeInfoLayout.setClickable(true);
			// Back from this popup only zeroes the game start counter and does not store the
			// rejected flag, since listener2 is not called; play hands over to throwThisChallenge
			// with listener2. The cast requires the activity to be a GameScreenBase.
			initChallengeInfoView(challengeInfoLayout, new ChallengeThrowResponceListener() {

				@Override
				public void onChallengeReject(ChallengeImpl impl) {
					resetGameCounter(activity);
				}

				@Override
				public void onChallengeAccept(ChallengeImpl impl) {
					impl.throwThisChallenge(activity, listener2);
				}
			}, (GameScreenBase) activity, impl);

			Log.d("ads presents", "" + ChallengeUtils.ads);
			Log.d("adparentLayout", "" + challengeInfoLayout);
			// Any previous banner is destroyed before a new one is placed in the popup's ad
			// layout, so ads always refers to the latest.
			if (challengeInfoLayout != null) {
				if (ChallengeUtils.ads != null) {
					ChallengeUtils.ads.destroy();
				}
				ChallengeUtils.ads = Utils.initMediation_ChallengeStartPopup_Top_Banner(activity, R.id.adLayoutOnClassicchallengeInfoPopup);
			}

		} else {
			impl.throwThisChallenge(activity, listener2);
		}

	}

	/**
	 * Shows the popup, sets popupShown on the activity, styles the texts with the bundled font and
	 * wires the back and play buttons; the view must contain every id looked up here.
	 */
	private static void initChallengeInfoView(final View view, final ChallengeThrowResponceListener challengeThrowResponceListener, final GameScreenBase activity, final ChallengeImpl impl) {
		view.setVisibility(View.VISIBLE);
		activity.popupShown = true;
		Typeface tf = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/dawncastlebold.ttf");
		TextView heading = (TextView) view.findViewById(R.id.challenge);
		heading.setTypeface(tf);
		// The border twin draws the same text as a stroke of width 1 rather than filled glyphs.
		TextView headingBorder = (TextView) view.findViewById(R.id.challenge_border);
		headingBorder.setTypeface(tf);
		headingBorder.getPaint().setStyle(Paint.Style.STROKE);
		headingBorder.getPaint().setStrokeWidth(1);
		setHeadingText(heading, headingBorder);

		{
			TextView takechallenge = (TextView) view.findViewById(R.id.takeChallenge);
			takechallenge.setTypeface(tf);
			takechallenge.setTextColor(Color.GREEN);
			{
				TextView takeChallengeBorder = (TextView) view.findViewById(R.id.takeChallengeBorder);
				takeChallengeBorder.setTypeface(tf);
				takeChallengeBorder.getPaint().setStyle(Paint.Style.STROKE);
				takeChallengeBorder.getPaint().setStrokeWidth(1);
			}
		}

		{
			TextView msg = (TextView) view.findViewById(R.id.message);
			String text = activity.getString(R.string.challenge_info);

			// The string resource is parsed as HTML, so markup in it is shown as formatting.
			msg.setText(Html.fromHtml(text));
			msg.setTypeface(tf);
		}
		{
			// One listener serves both buttons: any click first hides the popup and clears
			// popupShown, then the view id chooses reject or accept; other ids only hide it.
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					view.setVisibility(View.GONE);
					activity.popupShown = false;
					switch (v.getId()) {
						case R.id.back:
							// Reject is reported before the activity handles going back.
							challengeThrowResponceListener.onChallengeReject(impl);
							activity.onBack();
							break;
						case R.id.play:
							challengeThrowResponceListener.onChallengeAccept(impl);
							break;
						default:
							break;
					}

				}
			};

			{
				View btn = view.findViewById(R.id.back);
				btn.setOnClickListener(listener);
			}
			{
				View btn = view.findViewById(R.id.play);
				btn.setOnClickListener(listener);
			}
		}
	}

	private static void setHeadingText(TextView heading, TextView headingBorder) {
		final String txt = "Challenge Mode";
		heading.setText(txt);
		headingBorder.setText(txt);
	}

	private static final String IS_CHALLENGE_REJECTED = "IS_CHALLENGE_REJECTED";

	/**
	 * False until setChallengeRejected stores a value.
	 */
	public static boolean isChallengeRejected(Context context) {
		return getPreferences(context).getBoolean(IS_CHALLENGE_REJECTED, false);

	}

	public static void setChallengeRejected(Context context, boolean b) {
		getPreferences(context).edit().putBoolean(IS_CHALLENGE_REJECTED, b).commit();
	}

	/**
	 * getDB runs first, so the db field is set by the time printChallengs reads it.
	 */
	public static void saveThisChallenge(Context activity, ChallengeImpl challengeImpl) {
		getDB(activity).saveChallenge(challengeImpl);
		printChallengs(activity, null);
	}

	/**
	 * With the cache cleared, the next getActiveChallenge call reloads from the DB.
	 */
	public static void onChallengeFinished() {
		ACTIVE_CHALLENGE = null;
	}

	public static int getScore(Context context) {
		// The score comes from the static ReferenceWrapper.GLOBAL_SCORE field after the
		// getGlobalScore call; that call's return value is not used.
		ReferenceWrapper.getRef(context).getGlobalScore();
		return ReferenceWrapper.GLOBAL_SCORE;
	}

	private static final String KEY_XP = "KEY_XP";

	public static int getXP(Context applicationContext) {
		return getPreferences(applicationContext).getInt(KEY_XP, 0);
	}

	/**
	 * Adds to the stored total: 120 stored plus 30 gives 150; a negative xp lowers it.
	 */
	public static void addXP(Context applicationContext, int xp) {
		getPreferences(applicationContext).edit().putInt(KEY_XP, getXP(applicationContext) + xp).commit();
	}

	public static void resetGameCounter(Context context) {
		SharedPreferences preferences = getPreferences(context);
		preferences.edit().putInt(GAME_START_COUNT, 0).commit();
	}

	private static final String DAILY_PLAYED_DATE = "DAILY_PLAYED_DATE";

	public static MyDate getLastDailyPlayedDate(Context context) {
		// Falls back to a fixed early date string when none is saved; setLastDailyPlayedDate
		// stores the simple string form that this getter passes to MyDate.
		return new MyDate(getPreferences(context).getString(DAILY_PLAYED_DATE, "2013-08-01"));
	}

	public static void setLastDailyPlayedDate(Context applicationContext, MyDate myDate) {
		getPreferences(applicationContext).edit().putString(DAILY_PLAYED_DATE, myDate.getDateAsSimpleString()).commit();
	}

	private static final String IS_SOUND_ENABLED = "IS_SOUND_ENABLED";

	public static boolean isSoundEnabled(Context applicationContext) {
		return getPreferences(applicationContext).getBoolean(IS_SOUND_ENABLED, true);
	}

	public static void setSoundEnabled(boolean b, Context context) {
		getPreferences(context).edit().putBoolean(IS_SOUND_ENABLED, b).commit();
	}

	/**
	 * Returns the current per-theme value, then stores it plus one, so the first call for a theme
	 * returns 0 and leaves 1; the key is "Count" plus the storage name, giving each theme its own
	 * counter.
	 */
	public static int getNextWordCounterForThemeAndIncreaseCounter(Context context, String tempStorageName) {
		int count = getPreferences(context).getInt("Count" + tempStorageName, 0);
		getPreferences(context).edit().putInt("Count" + tempStorageName, count + 1).commit();
		return count;
	}

	/**
	 * Makes the next getNextWordCounterForThemeAndIncreaseCounter call for this theme return 0
	 * again.
	 */
	public static void resetWordCounterForTheme(Context context, String tempStorageName) {
		getPreferences(context).edit().putInt("Count" + tempStorageName, 0).commit();

	}

	private static final String IS_NOTIFICATION_ENABLED = "IS_NOTIFICATION_ENABLED";

	public static boolean isNotificationOnHomeScreenEnabled(Context applicationContext) {
		return getPreferences(applicationContext).getBoolean(IS_NOTIFICATION_ENABLED, true);

	}

	private static final String IS_DAILY_PACK_FATCHING_ENABLED = "IS_DAILY_PACK_FATCHING_ENABLED";

	public static boolean isDailyPackFatchingEnabled(Context applicationContext) {
		return getPreferences(applicationContext).getBoolean(IS_DAILY_PACK_FATCHING_ENABLED, true);
	}

	public static void setDailyPackFatchingEnabled(boolean checked, Context applicationContext) {
		getPreferences(applicationContext).edit().putBoolean(IS_DAILY_PACK_FATCHING_ENABLED, checked).commit();

	}

	public static void setNotificationEnabled(boolean checked, Context applicationContext) {

		getPreferences(applicationContext).edit().putBoolean(IS_NOTIFICATION_ENABLED, checked).commit();
	}

	private static final String PLUS_ONE_DONE = "PLUS_ONE_DONE";

	public static boolean isPlusOneDone(Activity activity) {
		return getPreferences(activity).getBoolean(PLUS_ONE_DONE, false);
	}

	public static void setPlusOneDone(Activity activity, boolean b) {
		getPreferences(activity).edit().putBoolean(PLUS_ONE_DONE, b).commit();
	}

	private static final String TOTAL_GAME_START_COUNT = "TOTAL_GAME_START_COUNT";

	/**
	 * Kept apart from GAME_START_COUNT: resetGameCounter zeroes that one, while nothing in this
	 * class resets this total.
	 */
	public static void increaseTotalGameCount(Context context) {

		int totalCount = getTotalGameCount(context);
		getPreferences(context).edit().putInt(TOTAL_GAME_START_COUNT, totalCount + 1).commit();
	}

	public static int getTotalGameCount(Context context) {
		return getPreferences(context).getInt(TOTAL_GAME_START_COUNT, 0);
	}

	public static boolean isReviewPosted(Context context) {
		return getPreferences(context).getBoolean(REVIEW_POSTED, false);
	}

	private static final String REVIEW_POSTED = "REVIEW_POSTED";

	public static void setReviewPosted(Context applicationContext, boolean b) {
		getPreferences(applicationContext).edit().putBoolean(REVIEW_POSTED, b).commit();
	}

	public static void onDestroy() {

		// Destroys the shared banner if one was created; the field keeps its reference afterwards.
		if (ads != null) {
			ads.destroy();

		}
	}

	private static final String NEW_SCORE = "NEW_SCORE";
}
