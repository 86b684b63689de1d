/*
 * Turns game, screen and button events into calls on SpiceLoggerAgent, filling the agent's fixed
 * argument lists with a mode label ("DAILY", "CLASSIC" or "CHALLENGE"), empty or null
 * placeholders, and values read through ChallengeUtils. init hands the agent its platform and
 * persistent store; the log methods themselves keep no state between calls. Each word or challenge
 * start goes through logGameStart and each win or loss through logGameEnd, where wins carry a null
 * loss reason and losses always carry a score of 0. Numeric indexes are sent as two-digit strings,
 * and click events send the screen name in upper case.
 */
package com.sydetix.hangman;

import android.content.Context;

import com.sydetix.hangman.challenge.ChallengeImpl;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.hangman.newsdkutils.HangmanPersistentStore;
import com.sydetix.hangman.newsdkutils.Plateform;

import in.veltafen.logger.Action;
import in.veltafen.logger.SpiceLoggerAgent;

public class HangmanMisLogging {

	public static final String DAILY_PACK_VOCAB = "VOCAB";
	public static final String DAILY_PACK_REGULAR = "REGULAR";

	/**
	 * Screen identifiers for logScreenChange and for getScreenName overrides such as HelpScreen's;
	 * the click methods upper-case their screen argument, so a lower-case name still comes out
	 * matching these.
	 */
	public static final String SCREEN_NAME_SPLASH_SCREEN = "SPLASH_SCREEN";
	public static final String SCREEN_NAME_STATS_SCREEN = "STATS_SCREEN";
	public static final String SCREEN_NAME_SETTINGS_SCREEN = "SETTINGS_SCREEN";
	public static final String SCREEN_NAME_CLASSIC_GAME_SCREEN = "CLASSIC_GAME_SCREEN";
	public static final String SCREEN_NAME_HOME_SCREEN = "HOME_SCREEN";
	public static final String SCREEN_NAME_GANE_OVER_SCREEN = "GANE_OVER_SCREEN";
	public static final String SCREEN_NAME_POPUP_SCREEN = "POPUP_SCREEN";
	public static final String SCREEN_NAME_LEADERBOARD_SCREEN = "LEADERBOARD_SCREEN";
	public static final String SCREEN_NAME_DAILY_SCORE_SCREEN = "DAILY_SCORE_SCREEN";
	public static final String SCREEN_NAME_DAILY_END_POPUP = "DAILY_END_POPUP";
	public static final String SCREEN_NAME_DAILY_EXIT_POPUP = "DAILY_EXIT_POPUP";
	public static final String SCREEN_NAME_DAILY_START_POPUP = "DAILY_START_POPUP";
	public static final String SCREEN_NAME_SERVER_POPUP = "SERVER_POPUP";
	public static final String SCREEN_NAME_DAILY_GAME_SCREEN = "DAILY_GAME_SCREEN";
	public static final String SCREEN_NAME_DISCLAIMER_SCREEN = "DISCLAIMER_SCREEN";
	public static final String SCREEN_NAME_FACEBOOK_WEB_SCREEN = "FACEBOOK_WEB_SCREEN";
	public static final String SCREEN_NAME_HELP_SCREEN = "HELP_SCREEN";
	public static final String SCREEN_NAME_ULTRA_DESCRIPTION_SCREEN = "ULTRA_DESCRIPTION_SCREEN";
	public static final String SCREEN_NAME_HANGMAN_SCREEN = "HANGMAN_SCREEN";

	public static final String SCREEN_NAME_CLASSIC_LANDING_SCREEN = "CLASSIC_LANDING_SCREEN";
	public static final String SCREEN_NAME_CLASSIC_LANDING_DAILY_SCREEN = "CLASSIC_LANDING_DAILY_SCREEN";
	public static final String SCREEN_NAME_CLASSIC_LANDING_CLASSIC_SCREEN = "CLASSIC_LANDING_CLASSIC_SCREEN";
	public static final String SCREEN_NAME_CLASSIC_LANDING_FACEBOOK_SCREEN = "CLASSIC_LANDING_FACEBOOK_SCREEN";

	/**
	 * Event names for logCustomEvent; they are private, so callers reach them only through the
	 * matching click methods at the end of this class.
	 */
	private static final String EVENT_SESSIONM_CLICKED = "SESSIONM_CLICKED";
	private static final String EVENT_FEEDBACK_CLICKED = "FEEDBACK_CLICKED";
	private static final String EVENT_RATE_CLICKED = "RATE_CLICKED";
	private static final String EVENT_REVIEW_CLICKED = "REVIEW_CLICKED";
	private static final String EVENT_FB_LOGIN_CLICKED = "FB_LOGIN_CLICKED";
	private static final String EVENT_FB_LOGIN_DONE = "FB_LOGIN_DONE";
	private static final String EVENT_FB_LOGIN_FAILED = "FB_LOGIN_FAILED";
	private static final String EVENT_SHARE_WTH_FRIENDS = "SHARE_WITH_FRIENDS";

	/**
	 * Sent as the language field of every game-start event in this class.
	 */
	private static final String LANGUAGE_DEFAULT = "DEFAULT";

	/**
	 * Reports three settings as booleans, in the order notification on home screen, sound, daily
	 * pack fetching, read through ChallengeUtils at the moment of the call.
	 */
	public static void logSettings(Context appCtx) {
		SpiceLoggerAgent.logSettings(
				ChallengeUtils.isNotificationOnHomeScreenEnabled(appCtx),
				ChallengeUtils.isSoundEnabled(appCtx),
				ChallengeUtils.isDailyPackFatchingEnabled(appCtx));
	}

	/**
	 * Gives the agent the platform singleton and a persistent store built from the
	 * application-wide context, so HangmanApplication.getContext() must already return a usable
	 * context when this runs.
	 */
	public static  void init(){
		SpiceLoggerAgent.init(Plateform.getInstance(), HangmanPersistentStore.getInstance(HangmanApplication.getContext()));
	}

	public static void appLaunched(){

		SpiceLoggerAgent.appLaunched();
	}

	public static void logDailyWordStart(String dateOfGame, String packType,
			String targetWord, String hint, int wordIndex) {
		System.out.println("Logs:---Daily Started");
		// Pads to two digits: 7 becomes "07" and 12 stays "12"; 100 or more is not trimmed, and a
		// negative index also gets the prefix, so -3 becomes "0-3".
		String word_index = wordIndex +"";
		if (wordIndex < 10) {
			word_index = "0" + word_index;
		}

		Action act = Action.START;

		// Empty strings fill the slots this mode does not use; the sound flag is read at start
		// time from the application context.
		SpiceLoggerAgent.logGameStart(
				act,
				"DAILY",
				dateOfGame,
				packType,
				word_index,
				"",
				ChallengeUtils.isSoundEnabled(HangmanApplication.getContext()),
				LANGUAGE_DEFAULT,
				targetWord,
				hint,
				"");
	}

	public static void logDailyWordWin(String dateOfGame, String packType,
			String targetWord, String game_type, int score,
			int totalWordsPlayed, int duration, boolean hintUsed, String word_typed) {
		System.out.println("Logs:---Daily Win");
		// totalWordsPlayed is padded the same way as the start index, so 5 words is sent as "05".
		String num_word_tried_str = totalWordsPlayed + "";
		if (totalWordsPlayed < 10) {
			num_word_tried_str = "0" + num_word_tried_str;
		}
		 Action action = Action.WIN;

		// The one-element array holds 1 if a hint was used and 0 otherwise; a win passes null as
		// the loss reason.
		SpiceLoggerAgent.logGameEnd(action, null, "DAILY", dateOfGame,
				packType, num_word_tried_str, word_typed, duration, score,
				new int[]{(hintUsed?1:0)}, targetWord, game_type, "", 0);
	}

	/**
	 * Unlike the win path, the caller supplies the Action, so one method serves every kind of
	 * loss; the score slot is fixed at 0.
	 */
	public static void logDailyWordLose(Action action,
			String dateOfGame, String reasonOfLoss, String packType,
			String targetWord, String gameType, int totalWordsPlayed,
			int duration, boolean hintUsed, boolean wordWon, String word_typed) {
		System.out.println("Logs:---Daily Lose:"+reasonOfLoss);
		String num_word_tried_str = totalWordsPlayed + "";
		if (totalWordsPlayed < 10) {
			num_word_tried_str = "0" + num_word_tried_str;
		}

		SpiceLoggerAgent.logGameEnd(action, reasonOfLoss,
				"DAILY", dateOfGame, packType, num_word_tried_str, word_typed,
				duration, 0, new int[]{(hintUsed?1:0)}, targetWord, gameType, "", 0);
	}

	public static void logClassicWordStart(
			String category,
			String targetWord,
			String hint) {
		System.out.println("Logs:---Classic word Started");
		// Classic words have no date or index, so those slots are empty and the category takes the
		// slot the daily methods use for the pack type.
		SpiceLoggerAgent.logGameStart(
				Action.START,
				"CLASSIC",
				"",
				category,
				"",
				"",
				ChallengeUtils.isSoundEnabled(HangmanApplication.getContext()),
				LANGUAGE_DEFAULT,
				targetWord,
				hint,
				"");
	}

	public static void logClassicWordWin(String category, String targetWord,
			String hint, int score, int duration, boolean hintUsed, String word_typed) {
		System.out.println("Logs:---Classic Word win");
		Action action = Action.WIN;

		// The hint text goes where the daily methods pass the game type, and the index slot stays
		// empty.
		SpiceLoggerAgent.logGameEnd(action, null, "CLASSIC", "",
				category, "", word_typed, duration, score, new int[]{(hintUsed?1:0)}, targetWord, hint, "", 0);
	}

	public static void logClassicWordLose(Action action, String reasonOfLoss,
			String category, String targetWord,
			String hint, int duration, boolean hintUsed, String word_typed) {
		System.out.println("Logs:---Classic word lose:"+reasonOfLoss);
		SpiceLoggerAgent.logGameEnd(action,
				reasonOfLoss, "CLASSIC", "", category, "",
				word_typed, duration, 0, new int[]{(hintUsed?1:0)}, targetWord, hint, "", 0);
	}

	public static void logChallengeWordStart(String targetWord, String hint,
			int challengeNo, String category) {
		System.out.println("Logs:---Challenge Word Started");
		// The challenge number is padded like the daily index, so 4 is sent as "04" in the same
		// slot.
		String challenge_Id_str = challengeNo +"";
		if (challengeNo < 10) {
			challenge_Id_str = "0" + challenge_Id_str;
		}

		SpiceLoggerAgent.logGameStart(
				Action.START,
				"CHALLENGE",
				"",
				category,
				challenge_Id_str,
				"",
				ChallengeUtils.isSoundEnabled(HangmanApplication.getContext()),
				LANGUAGE_DEFAULT,
				targetWord,
				hint,
				"");
	}

	public static void logChallengeWordWin(String targetWord, String hint,
			int score, int challengeNo, int duration, boolean hintUsed,
			String category, String word_typed) {
		System.out.println("Logs:---Challenge word win");
		String challenge_Id_str = challengeNo +"";
		if (challengeNo < 10) {
			challenge_Id_str = "0" + challenge_Id_str;
		}

		SpiceLoggerAgent.logGameEnd(Action.WIN,
				null, "CHALLENGE", "", category, challenge_Id_str, word_typed,
				duration, score, new int[]{(hintUsed?1:0)}, targetWord, hint, "", 0);
	}

	public static void logChallengeWordLose(Action action,
			String reasonOfLoss, String targetWord, String hint,
			int challengeNo, int duration, boolean hintUsed, String category,
			String word_typed) {
		System.out.println("Logs:---Challenge word lost:"+reasonOfLoss);
		String challenge_Id_str = challengeNo +"";
		if (challengeNo < 10) {
			challenge_Id_str = "0" + challenge_Id_str;
		}

		SpiceLoggerAgent.logGameEnd(action,
				reasonOfLoss, "CHALLENGE", "", category, challenge_Id_str,
				word_typed, duration, 0, new int[]{(hintUsed?1:0)}, targetWord, hint, "", 0);
	}

	/**
	 * Logs the challenge as a whole with Action.CHALLENGE_START rather than a single word: word
	 * and hint are empty, and the date and sixth slots are null instead of the empty strings the
	 * word methods send. The id is padded inline, so id 3 is sent as "03".
	 */
	public static void logChallengeStart(ChallengeImpl challenge, String category) {
		System.out.println("Logs:---Challenge Started");
		SpiceLoggerAgent.logGameStart(
				Action.CHALLENGE_START,
				"CHALLENGE",
				null,
				category,
				(challenge.getId()<10?"0":"")+""+challenge.getId(),
				null,
				ChallengeUtils.isSoundEnabled(HangmanApplication.getContext()),
				LANGUAGE_DEFAULT,
				"",
				"",
				"");
	}

	public static void logChallengeEnd(Action action, String reason,
			ChallengeImpl challenge, String elmntsTried, int challenge_duration,
			int score, String category, int noOfHintsUsed) {
		System.out.println("Logs:---Challenge End:"+reason);
		// Here the hint array carries the number of hints used across the challenge rather than a
		// 0/1 flag, and elmntsTried takes the typed-word slot.
		SpiceLoggerAgent.logGameEnd(action, reason, "CHALLENGE", null, category, (challenge.getId()<10?"0":"")+""+challenge.getId(), elmntsTried, challenge_duration, score, new int[]{noOfHintsUsed}, "", "", "", 0);
	}

	/**
	 * Argument order is destination first, then origin; both are echoed to standard output before
	 * being sent.
	 */
	public static void logScreenChange(String toScreen,String fromString){
		System.out.println("From:"+fromString+"       to:"+toScreen);
		SpiceLoggerAgent.logScreenEvent(toScreen, fromString);
	}
	
	/**
	 * Each click method upper-cases the screen name, so "home_screen" is sent as "HOME_SCREEN",
	 * and a null name throws NullPointerException before anything is logged.
	 */
	public static void logSessionMClicked(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_SESSIONM_CLICKED, screenName.toUpperCase());
	}
	
	public static void logFeedBackClicked(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_FEEDBACK_CLICKED, screenName.toUpperCase());
	}
	
	public static void logRateClicked(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_RATE_CLICKED, screenName.toUpperCase());
	}
	
	public static void logReviewClicked(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_REVIEW_CLICKED, screenName.toUpperCase());
	}
	
	public static void logFbLoginClicked(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_FB_LOGIN_CLICKED, screenName.toUpperCase());
	}
	
	public static void logFbLoginDone(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_FB_LOGIN_DONE, screenName.toUpperCase());
	}
	
	public static void logFbLoginFailed(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_FB_LOGIN_FAILED, screenName.toUpperCase());
	}
	
	public static void logShareWithFriends(String screenName){
		SpiceLoggerAgent.logCustomEvent(EVENT_SHARE_WTH_FRIENDS, screenName.toUpperCase());
	}
}
