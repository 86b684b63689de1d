/*
 * Base for analytics loggers: subclasses implement the launch, session and word start and end
 * hooks, and start each event's parameters from getDefaultParams. That map always carries the
 * stored user and session ids plus a running event counter, so each event gets a new number.
 */
package in.veltafen.hangman.mis;

import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.HashMap;

public abstract class MISLoggerInterface {

	private static final String KEY_USER_ID = "USER_ID";

	private static final String KEY_SESSION_ID = "SESSION_ID";

	private static final String KEY_EVENT_COUNTER = "EVENT_COUNTER";

	/**
	 * These result strings are public but not final, so any code can reassign them.
	 */
	public static String RESULT_WON = "WON";
	public static String RESULT_LOST = "LOST";

	protected int EVENT_COUNTER;
	/**
	 * Write your app specific flurry key
	 * 
	 */
	String FLURRY_ID = "nothing for now";

	protected String KEY_GAME_TYPE = "GAME_TYPE";

	protected String KEY_THEME_NAME = "THEME_NAME";

	protected String KEY_GAME_WORD = "GAME_WORD";

	protected String KEY_GAME_RESULT = "GAME_RESULT";

	protected String EVENT_GAME_STARTED = "GAME_START";

	String EVENT_GAME_END = "GAME_END";

	public abstract void appLaunched();

	protected HashMap<String, String> getDefaultParams() {
		HashMap<String, String> logMap = new HashMap<String, String>();

		addUserSessionDetails(logMap);

		return logMap;
	}

	private void addUserSessionDetails(HashMap<String, String> map) {

		String userId = PermanentStore.getInstance().getUserId();

		String sessionId = PermanentStore.getInstance().getSessionId();

		map.put(KEY_USER_ID, userId);

		map.put(KEY_SESSION_ID, sessionId);

		// Post-increment means the first map gets "0" and the next "1"; the count lives only in
		// this instance's field, so a new logger starts again at 0.
		map.put(KEY_EVENT_COUNTER, "" + EVENT_COUNTER++);

	}

	public abstract void logWordEnd(String gameType, String packName,
			String word, String gameResult);

	public abstract void logWordStarted(String gameType, String packName,
			String word);

	public abstract void updateSessionID();

	public abstract void startSessions();

	public abstract void stopSessions();

}
