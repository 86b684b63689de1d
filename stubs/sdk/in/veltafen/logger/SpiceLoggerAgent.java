// Stand-in for the game SDK's analytics agent: sends nothing anywhere and writes each event to the log; works before init.
package in.veltafen.logger;

import android.util.Log;

import java.util.Arrays;

/**
 * Each call only writes its event name and arguments as one debug log line; init stores nothing,
 * so call order does not matter.
 */
public class SpiceLoggerAgent {

	private static final String TAG = "SpiceLoggerAgent";

	public static void init(PlatformDependencies platform, StoreInterface store) {
		log("init");
	}

	public static void appLaunched() {
		log("appLaunched");
	}

	public static void logSettings(boolean notificationOn, boolean soundOn, boolean pushOn) {
		log("settings", notificationOn, soundOn, pushOn);
	}

	public static void logGameStart(Action action, String gameType, String date, String category, String index,
			String tag, boolean soundOn, String language, String word, String hint, String extra) {
		log("gameStart", action, gameType, date, category, index, tag, soundOn, language, word, hint, extra);
	}

	public static void logGameEnd(Action action, String reason, String gameType, String date, String category,
			String index, String wordTyped, int duration, int score, int[] powers, String word, String hint,
			String extra, int extraInt) {
		// The int array is turned into text first, since inside the Object array an int[] would
		// print as a type and hash.
		log("gameEnd", action, reason, gameType, date, category, index, wordTyped, duration, score,
				Arrays.toString(powers), word, hint, extra, extraInt);
	}

	public static void logGameEnd(Action action, String reason, String gameType, String date, String category,
			String index, String wordTyped, int duration, int score, int[] powers, String word, String hint,
			String extra, int extraInt, boolean soundOn) {
		log("gameEnd", action, reason, gameType, date, category, index, wordTyped, duration, score,
				Arrays.toString(powers), word, hint, extra, extraInt, soundOn);
	}

	public static void logChallengeStart(Action action, String chNumber, String theme, boolean soundOn,
			String language, String word, String tag, String extra) {
		log("challengeStart", action, chNumber, theme, soundOn, language, word, tag, extra);
	}

	public static void logChallengeEnd(Action action, String remark, String chNumber, String theme,
			String wordsPlayed, int duration, int score, int[] stats, String word, String tag, String extra,
			int extraInt, boolean soundOn) {
		log("challengeEnd", action, remark, chNumber, theme, wordsPlayed, duration, score, Arrays.toString(stats),
				word, tag, extra, extraInt, soundOn);
	}

	public static void logAchivement(String type, String value) {
		log("achievement", type, value);
	}

	public static void logScreenEvent(String from, String to) {
		log("screen", from, to);
	}

	public static void logCustomEvent(String event, String value) {
		log("custom", event, value);
	}

	public static void internalLogNotifClicked(String notifType) {
		log("notifClicked", notifType);
	}

	private static void log(String event, Object... fields) {
		Log.d(TAG, event + " " + Arrays.toString(fields));
	}
}
