/*
 * Holds the game's shared state and the persistent records behind it. One instance is kept in the
 * static ref. getRef creates it on first use, and its constructor opens the record store and
 * network client and loads the level, ads mode, daily theme names, background images and global
 * score. Handlers such as score, theme, daily pack and achievement are created lazily and given
 * this instance. Static fields hold session counters, ad settings and, per game mode, the word in
 * play with its guessed letters. Most methods read or write named records through
 * InitStorageWrapper.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.mobisoc.mitr.j2me.framework.NetworkOS;
import com.sydetix.handler.AchievementHandler;
import com.sydetix.handler.Dailypack;
import com.sydetix.handler.FBHandler;
import com.sydetix.listener.NetworkListener;
import com.sydetix.listener.StructListener;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreStruct;
import com.sydetix.themes.management.MyThemeHandler;
import com.sydetix.themes.management.NewThemeHandler;
import com.sydetix.themes.management.ThemeHandler;
import com.sydetix.word.management.Theme;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;

import in.veltafen.hangman.utils.network.NetworkUtils;

public class ReferenceWrapper {

	/**
	 * The shared instance; set by getRef, by setRef and whenever a new instance loads its state.
	 */
	static ReferenceWrapper ref;
	public static boolean onupgrade	= true;
	
	public void onUpgarde() {
		
	}

	/**
	 * Reads a bundled asset fully into a String in the platform default charset. It returns null
	 * when the asset can't be opened, after printing the error. Bytes are copied in 1000-byte
	 * chunks: a 2500-byte file is read as 1000, 1000 and 500 before -1 ends the loop. Read errors
	 * propagate as IOException, and the stream is closed either way.
	 */
	protected String getResourceData(String fileName, Context context) throws IOException
	{
		InputStream is = null;

		try {
			is = context.getAssets().open(fileName);

		} catch (Exception e)

		{e.printStackTrace();}

		if (is != null) {

			try {
				byte[] tempArr = new byte[1000];
				ByteArrayOutputStream out = new ByteArrayOutputStream(is.available());
				int count = 0;

				while ((count = is.read(tempArr)) != -1) {
					out.write(tempArr, 0, count);
				}

				return new String(out.toByteArray());
			} finally {
				is.close();
			}

		}

		return null;

	}

	public void intialize() {
		
		migrateGlobalScore();
	}
	public static void setRef(ReferenceWrapper inRef) {

		ref = inRef;		
	}

	/**
	 * Creates the instance on the first call and sets isreInitlaize true. Any later call returns
	 * the same instance and sets it false, so the flag tells whether this call just built it.
	 */
	public static ReferenceWrapper getRef(Context context)
	{

		if (ref == null)
		{
			ref = new ReferenceWrapper(context);
			isreInitlaize = true;
		}
		else{
			isreInitlaize = false;
		}

		return ref;
	}

	public static String facebookNameOfUser = "";

	public ReferenceWrapper(Context context)
	{
		extraWorkForHangmanInitializtion(context);
		intialize();
	}

	static boolean isreInitlaize	= false;
	
	/**
	 * Loads persisted state into this instance and the static fields. The store and network client
	 * are made only while os is null, which holds for each new instance, so a repeated call on the
	 * same instance reuses them while the rest reruns.
	 */
	public void extraWorkForHangmanInitializtion(Context context)

	{
		isDailyScreenEntryPoint = false;
		if (os == null) {
			ref = this;
			this.context = context.getApplicationContext();
			os = new InitStorageWrapper(this.context, STORE_NAME, new StructListener(), this.context.getPackageName());
			networkOS = new NetworkOS(NetworkUtils.SERVICE_IP + NetworkUtils.SERVICE_URLPath, new NetworkListener(this));
		}
		// phoneId is the ANDROID_ID setting; weekly result requests send it.
		phoneId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceName = Build.MANUFACTURER + " " + Build.MODEL;
		MitrObject level = os.getRecordObject("Level");
		// A missing or non-integer "Level" record gives level 0; the same type check guards each
		// record read below.
		currentLevel = level instanceof MitrInteger ? ((MitrInteger) level).intValue() : 0;
		MitrObject adsControl = os.getRecordObject("adsControl");
		// Ads are ADS_SELF only when "adsControl" reads exactly "Self"; any other value, or none,
		// gives ADS_OTHER.
		ADS_TYPE = adsControl != null && "Self".equals(adsControl.toString()) ? ADS_SELF : ADS_OTHER;
		MitrObject dailyNames = os.getRecordObject("DAILY_NAME");
		// Always starts a fresh vector. It copies the stored theme names when "DAILY_NAME" holds a
		// non-empty vector, and otherwise uses the two defaults, Mixed and Dictionary.
		dailyPackThemes = new MitrVector();
		if (dailyNames instanceof MitrVector && ((MitrVector) dailyNames).size() > 0) {
			for (int i = 0; i < ((MitrVector) dailyNames).size(); i++)
				dailyPackThemes.addElement(((MitrVector) dailyNames).elementAt(i));
		} else {
			dailyPackThemes.addElement(new MitrString(dailyPackMixed));
			dailyPackThemes.addElement(new MitrString(dailyPackDicitionary));
		}
		MitrObject res = os.getRecordObject("RES_HASH");
		backgrounfImage = res instanceof MitrHashtable ? (MitrHashtable) res : new MitrHashtable();
		// Refreshes the static GLOBAL_SCORE from the store before the theme list is loaded.
		getGlobalScore();
		getMyThemeHandler().getMyThemeVector(this);
	}

	public static int GLOBAL_SCORE = 0;
	
	public void migrateGlobalScore() {
	
	}
	boolean isDailyScreenEntryPoint = false;
	
	public void migrateDailyScores() {
		
	}
	
	public int dailyPackId = -1;

	public int dailyPackType = -1;


	/**
	 * Name of the record store that InitStorageWrapper opens.
	 */
	static final String STORE_NAME = "HangmanStore";

	private Context context;
	private InitStorageWrapper os;
	/**
	 * networkOS and scoreHandler are static, so all instances share them: networkOS is replaced by
	 * each new instance, while scoreHandler is created once.
	 */
	private static NetworkOS networkOS;
	static ScoreHandler scoreHandler;
	private Dailypack dailyPackHandler;
	private ThemeHandler themeHandler;
	private MyThemeHandler myThemeHandler;
	private NewThemeHandler newThemeHandler;
	private Theme theme;
	private FBHandler fbHandler;
	private Logger logger;
	private AchievementHandler achievementHandler;
	private ScreenUpdaterCallback classicScreen;
	private GameScreenBase gameClassic;
	/** The game screen in front, where full screen and exit ads show. */
	private GameScreenBase adScreen;
	/**
	 * Set when the exit ad is tried and never reset, so onBackPressed tries it at most once per
	 * instance.
	 */
	private boolean exitAdShown = false;
	private MitrVector exitMessages;
	private MitrVector welcomeMessages;

	public static String phoneId;
	public static String deviceName;
	public static String userAgent;
	public static String dailyPackMixed = "Mixed";
	public static String dailyPackDicitionary = "Dictionary";
	public static String selectedThemeInDaily = dailyPackMixed;
	/** Names of the daily themes, as MitrString. */
	public static MitrVector dailyPackThemes = new MitrVector();
	public static int currentLevel = 0;

	public static final int ADS_SELF = 1;
	public static final int ADS_OTHER = 2;
	public static int ADS_TYPE = ADS_OTHER;
	public static String ADV_URL = "";
	/**
	 * At zero, the exit ad and the full-screen ad are both off.
	 */
	public static int EXIT_ADV_AFTER_WORD_PLAYED_COUNT = 0;
	public static int fullScreenAdWordGap = 0;

	public static boolean isshowGlobalScore = false;
	public static boolean isshowReviewPopup = false;
	public static boolean dataHasBeenUpdated = false;
	public static boolean dailyThemesHasBeenSet = false;

	/**
	 * Counts classic words only; updateDailyClassicCombinedScore increments it.
	 */
	public static int wordPlayCount = 0;
	/**
	 * Session counts live only in memory; setDailyClassicCombinedScore stores the across-session
	 * counts.
	 */
	public static int count_wordsplayed_daily_and_classic_for_current_session = 0;
	public static int count_wordscorrect_daily_and_classic_for_current_session = 0;
	public static int count_wordsplayed_daily_and_classic_across_sessions = 0;
	public static int count_wordscorrect_daily_and_classic_across_sessions = 0;
	public static int count_classic_achievements = 0;

	public static int dailyscore_submit_response_status = 0;
	public static int dailyscore_submit_request_count = 0;
	public static MitrVector dailyscore_server_postdata;

	/**
	 * The word in play of each game, kept while the app runs: [[word, hint, theme, level],
	 * [letters guessed], hint state]. Hint state 1 is a bought hint, 2 a free one.
	 */
	public static MitrVector restoreVecClassic;
	/**
	 * Same layout as restoreVecClassic, with one slot per daily theme for the current pack and one
	 * for an earlier pack.
	 */
	public static MitrVector restoreVecDailyMixed;
	public static MitrVector restoreVecDailyDictionary;
	public static MitrVector restoreVecDailyKids;
	public static MitrVector restoreVecPreviousDailyMixed;
	public static MitrVector restoreVecPreviousDailyDictionary;
	public static MitrVector restoreVecPreviousDailyKids;

	public static Hashtable restoreKeyPressedClassic = new Hashtable();
	public static Hashtable restoreKeyPressedDailyMixed = new Hashtable();
	public static Hashtable restoreKeyPressedDailyDictionary = new Hashtable();
	public static Hashtable restoreKeyPressedDailyKids = new Hashtable();
	public static Hashtable restoreKeyPressedDailyPreviousMixed = new Hashtable();
	public static Hashtable restoreKeyPressedDailyPreviousDictionary = new Hashtable();
	public static Hashtable restoreKeyPressedDailyPreviousKids = new Hashtable();

	public static Hashtable restoreRightKeyPressedClassic = new Hashtable();
	public static Hashtable restoreRightKeyPressedDailyMixed = new Hashtable();
	public static Hashtable restoreRightKeyPressedDailyDictionary = new Hashtable();
	public static Hashtable restoreRightKeyPressedDailyKids = new Hashtable();
	public static Hashtable restoreRightKeyPressedDailyPreviousMixed = new Hashtable();
	public static Hashtable restoreRightKeyPressedDailyPreviousDictionary = new Hashtable();
	public static Hashtable restoreRightKeyPressedDailyPreviousKids = new Hashtable();

	public static int restoreIndexClassic = 0;
	public static int restoreIndexDailyMixed = 0;
	public static int restoreIndexDailyDictionary = 0;
	public static int restoreIndexDailyKids = 0;
	public static int restoreIndexPreviousDailyMixed = 0;
	public static int restoreIndexPreviousDailyDictionary = 0;
	public static int restoreIndexPreviousDailyKids = 0;

	/** 0 classic, 1 daily. */
	public int game_type = 0;
	public int numberOfPlayedInDaily = 0;
	public int correctWordPlay = 0;
	public int cumlativScoreDaily = 0;
	public int dailyPackResultIndex = -1;
	public int session_count = 0;
	public boolean showReviewPopup = false;
	public boolean showNewClassicGame = false;
	public boolean isServerPopupShown = false;
	/** "Landing" or "Score": where the daily game was started from. */
	public String PLAY_FROM_SCREEN = "Landing";
	/** Words of the earlier pack replayed from the score screen. */
	public MitrVector predailyPack;
	public MitrVector newServerPopupData;
	/** Background images by theme name (with ".jpg"), each a vector of MitrResource. */
	public MitrHashtable backgrounfImage = new MitrHashtable();
	/** Level shown for a daily word instead of the pack id, when set. */
	public MitrInteger id;

	public InitStorageWrapper getOs() {
		return os;
	}

	public static NetworkOS getNetworkOS() {
		return networkOS;
	}

	/**
	 * Each lazily created handler receives this instance; the daily pack handler also loads its
	 * default pack when created.
	 */
	public Dailypack getDailyPackHandler() {
		if (dailyPackHandler == null) {
			dailyPackHandler = new Dailypack(this);
			dailyPackHandler.initDefaultPack();
		}
		return dailyPackHandler;
	}

	public ThemeHandler getThemeHandler() {
		if (themeHandler == null)
			themeHandler = new ThemeHandler(this);
		return themeHandler;
	}

	public MyThemeHandler getMyThemeHandler() {
		if (myThemeHandler == null)
			myThemeHandler = new MyThemeHandler(this);
		return myThemeHandler;
	}

	public NewThemeHandler getNewThemeHandler() {
		if (newThemeHandler == null)
			newThemeHandler = new NewThemeHandler(this);
		return newThemeHandler;
	}

	public Theme getTheme() {
		if (theme == null)
			theme = new Theme(this);
		return theme;
	}

	public FBHandler getFBHandler() {
		if (fbHandler == null)
			fbHandler = new FBHandler(this);
		return fbHandler;
	}

	public Logger getLogger() {
		if (logger == null)
			logger = new Logger(this);
		return logger;
	}

	public ScoreHandler getScoreHandler() {
		if (scoreHandler == null)
			scoreHandler = new ScoreHandler(this);
		return scoreHandler;
	}

	public AchievementHandler getAchievementHandler() {
		if (achievementHandler == null)
			achievementHandler = new AchievementHandler(this);
		return achievementHandler;
	}

	public void setClassicScreen(ScreenUpdaterCallback classicScreen) {
		this.classicScreen = classicScreen;
	}

	public ScreenUpdaterCallback getClassicScreen() {
		return classicScreen;
	}

	public void setGameClassic(GameScreenBase game) {
		gameClassic = game;
	}

	public GameScreenBase getGameClassic() {
		return gameClassic;
	}

	public void setGameClassicNull() {
		gameClassic = null;
	}

	public void setGameType(int type) {
		game_type = type;
	}

	public int getGameType() {
		return game_type;
	}

	/**
	 * Starts an empty record of the word in play: classic, or for the selected daily theme the
	 * current pack (type -1) or an earlier one.
	 */
	public void intializeRestore(int type) {
		// Slot 0 holds the word details, slot 1 the guessed letters, and slot 2 the hint state,
		// starting at 0 for no hint.
		MitrVector vec = new MitrVector();
		vec.addElement(new MitrVector());
		vec.addElement(new MitrVector());
		vec.addElement(new MitrInteger(0));
		setRestoreVec(type, vec);
	}

	/**
	 * Picks the slot by mode. Classic ignores type. For daily, the selected theme chooses Mixed,
	 * Dictionary or, for any other name, Kids; type -1 means the current pack and any other value
	 * an earlier one.
	 */
	private MitrVector getRestoreVec(int type) {
		if (game_type == 0)
			return restoreVecClassic;
		if (selectedThemeInDaily.equals(dailyPackMixed))
			return type == -1 ? restoreVecDailyMixed : restoreVecPreviousDailyMixed;
		if (selectedThemeInDaily.equals(dailyPackDicitionary))
			return type == -1 ? restoreVecDailyDictionary : restoreVecPreviousDailyDictionary;
		return type == -1 ? restoreVecDailyKids : restoreVecPreviousDailyKids;
	}

	private void setRestoreVec(int type, MitrVector vec) {
		if (game_type == 0)
			restoreVecClassic = vec;
		else if (selectedThemeInDaily.equals(dailyPackMixed)) {
			if (type == -1) restoreVecDailyMixed = vec; else restoreVecPreviousDailyMixed = vec;
		} else if (selectedThemeInDaily.equals(dailyPackDicitionary)) {
			if (type == -1) restoreVecDailyDictionary = vec; else restoreVecPreviousDailyDictionary = vec;
		} else {
			if (type == -1) restoreVecDailyKids = vec; else restoreVecPreviousDailyKids = vec;
		}
	}

	private MitrVector restoreVecFor(HangManWord word) {
		// Classic passes -1, which is ignored there; daily uses dailyPackType to choose the
		// current or an earlier pack.
		int type = game_type == 0 ? -1 : dailyPackType;
		// A missing record is created empty first; slot 0 is then overwritten with this word's
		// details on every call.
		if (getRestoreVec(type) == null)
			intializeRestore(type);
		MitrVector vec = getRestoreVec(type);
		MitrVector wordVec = new MitrVector();
		wordVec.addElement(new MitrString(word.word));
		wordVec.addElement(new MitrString(word.hint));
		wordVec.addElement(new MitrString(word.theme));
		wordVec.addElement(new MitrString(word.level));
		vec.setElementAt(wordVec, 0);
		return vec;
	}

	/** Records a letter guessed in the word in play. */
	public void restoreState(String letter, HangManWord word) {
		((MitrVector) restoreVecFor(word).elementAt(1)).addElement(new MitrString(letter));
	}

	/** Records the hint state of the word in play. */
	public void restoreStateHint(int state, HangManWord word) {
		restoreVecFor(word).setElementAt(new MitrInteger(state), 2);
	}

	/** Marks that a daily pack was opened; the results that come back from the server clear it. */
	public void addRecordClicked() {
		os.addRecords("RECORD_CLICKED", new MitrInteger(1));
	}

	public void deleteRecordClicked() {
		os.deleteRecordObject("RECORD_CLICKED");
	}

	/**
	 * Keeps the Facebook login as [access token, handle]; a liked page is remembered as
	 * "LIKE_USER".
	 */
	public void setFacebookHandle(String accessToken, String handle, String userName, boolean liked) {
		// The stored record is [access token, handle]. The user name is kept only when non-empty.
		// A false liked leaves any earlier "LIKE_USER" record in place.
		MitrVector vec = new MitrVector();
		vec.addElement(new MitrString(accessToken));
		vec.addElement(new MitrString(handle));
		os.addRecords("FB_HANDLE", vec);
		if (userName != null && userName.length() > 0) {
			facebookNameOfUser = userName;
			os.addRecords("FACEBOOK_USER_NAME", new MitrString(userName));
		}
		if (liked)
			os.addRecords("LIKE_USER", new MitrInteger(1));
	}

	private String facebookLogin(int index) {
		MitrVector vec = (MitrVector) os.getRecordObject("FB_HANDLE");
		// Null when no login is stored or the slot is empty; the record is taken to be a vector.
		return vec == null || vec.elementAt(index) == null ? null : vec.elementAt(index).toString();
	}

	public String getFacebookAuthToken() {
		return facebookLogin(0);
	}

	public String getFacebookHandle() {
		return facebookLogin(1);
	}

	public boolean isUserFBLoggedOn() {
		// Logged on means a stored handle exists; the token is not checked.
		return getFacebookHandle() != null;
	}

	/** Forgets the Facebook login, its friends' theme and the scores kept for the account. */
	public void handleLogout() {
		os.deleteRecordObject("FB_HANDLE");
		os.deleteRecordObject("LOGIN");
		os.deleteRecordObject("FBTheme");
		os.deleteRecordObject("Facebook");
		os.deleteRecordObject("Facebook_temp");
		os.deleteRecordObject("FACEBOOK_USER_NAME");
		facebookNameOfUser = "";
		getDailyPackHandler().handleLogoutScore(this);
	}

	/** An expired Facebook session ends the login; the screen then asks to log in again. */
	public void handleNetworkErrorFb(GameScreenBase screen) {
		handleLogout();
	}

	public int getGlobalScore() {
		// A missing or non-integer "GLOBAL_SC" counts as 0, and the static copy is kept in step.
		MitrObject sc = os.getRecordObject("GLOBAL_SC");
		GLOBAL_SCORE = sc instanceof MitrInteger ? ((MitrInteger) sc).intValue() : 0;
		return GLOBAL_SCORE;
	}

	public void addGlobalScore(int points) {
		// Rereads the stored score before adding: a stored 120 plus 30 sets 150 in both the store
		// and GLOBAL_SCORE.
		setGlobalScoreAfterLogin(getGlobalScore() + points);
	}

	public void setGlobalScoreAfterLogin(int score) {
		GLOBAL_SCORE = score;
		os.addRecords("GLOBAL_SC", new MitrInteger(score));
	}

	/** Counts a finished word, daily or classic. */
	public void updateDailyClassicCombinedScore(boolean isWin) {
		count_wordsplayed_daily_and_classic_for_current_session++;
		count_wordsplayed_daily_and_classic_across_sessions++;
		if (isWin) {
			count_wordscorrect_daily_and_classic_for_current_session++;
			count_wordscorrect_daily_and_classic_across_sessions++;
		}
		if (game_type == 0)
			wordPlayCount++;
		// Each finished word rewrites the stored totals.
		setDailyClassicCombinedScore();
	}

	/** Stores the words played and won and the classic achievements. */
	public void setDailyClassicCombinedScore() {
		MitrVector vec = new MitrVector();
		vec.addElement(new MitrInteger(count_wordsplayed_daily_and_classic_across_sessions));
		vec.addElement(new MitrInteger(count_wordscorrect_daily_and_classic_across_sessions));
		vec.addElement(new MitrInteger(count_classic_achievements));
		os.addRecords("DAILY_CLASSIC_COMBINED", vec);
	}

	public void setDateTime() {
		// Stored as the text of a millisecond count, which getDateTimeDiff parses back.
		os.addRecords("DATE_TIME", new MitrString(String.valueOf(System.currentTimeMillis())));
	}

	/** True when the daily packs were last asked for on an earlier day, or never. */
	public boolean getDateTimeDiff() {
		MitrObject last = os.getRecordObject("DATE_TIME");
		if (last == null)
			return true;
		// Compares calendar year and day of year in the device's time zone, not elapsed time. A
		// request at 23:50 followed by one at 00:10 counts as a new day, while 00:10 and 23:50 of
		// the same day do not.
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(Long.parseLong(last.toString()));
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR) != then.get(Calendar.YEAR)
				|| now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR);
	}

	/** Landing messages for a daily pack [not started, in progress, new pack, finished]; the server's when it sent some. */
	public MitrVector getLandingMessageVector() {
		MitrVector msg = getDailyPackHandler().getLandingMessages();
		// Fewer than four server messages, or none, fall back to all four built-in messages; a
		// partial set is not merged.
		if (msg == null || msg.size() < 4) {
			msg = new MitrVector();
			msg.addElement(new MitrString(Messages.LANDING_START_BUTTON_MESSAGE));
			msg.addElement(new MitrString(Messages.LANDING_CONTINUE_BUTTON_MESSAGE));
			msg.addElement(new MitrString(Messages.LANDING_CONTINUE_BUTTON_MESSAGE_FOR_NEW_DAILY_PACK));
			msg.addElement(new MitrString(Messages.LANDING_RESULTS_BUTTON_MESSAGE));
		}
		return msg;
	}

	/**
	 * The popup the server sent ([tag, [message, url, title]]), once a session; null when there
	 * is none or it was shown.
	 */
	public MitrVector newServerPopups() {
		// Shown once per instance. isServerPopupShown is set only when valid data is returned, so
		// a missing record lets a later call try again.
		if (isServerPopupShown)
			return null;
		MitrVector data = (MitrVector) os.getRecordObject("NEW_SERVER_POPUP_DATA");
		if (data == null || !(data.elementAt(1) instanceof MitrVector))
			return null;
		isServerPopupShown = true;
		newServerPopupData = (MitrVector) data.elementAt(1);
		return newServerPopupData;
	}

	public void setExitDisplayMessages(MitrVector messages) {
		// A null or empty list is ignored and any earlier messages are kept; welcome messages
		// follow the same rule.
		if (messages != null && messages.size() > 0)
			exitMessages = messages;
	}

	public void setWelcomeDisplayMessages(MitrVector messages) {
		if (messages != null && messages.size() > 0)
			welcomeMessages = messages;
	}

	/** One of the exit messages, the server's when it sent some. */
	public String getExitDisplayMessage() {
		// Picks uniformly, since nextInt(size) gives an index from 0 to size-1. Without server
		// messages, it picks one of two built-in texts at even odds.
		if (exitMessages != null)
			return exitMessages.elementAt(new Random().nextInt(exitMessages.size())).toString();
		return new Random().nextBoolean() ? Messages.EXIT_DISPLAY_MESSAGE_TEXT_1 : Messages.EXIT_DISPLAY_MESSAGE_TEXT_2;
	}

	/** Asks for the weekly results when the server's week is not the one stored. */
	public void checkWeeklyScore(MitrInteger weekId) {
		// Only the Mixed theme's stored week id is compared; a null id or the same week sends
		// nothing. The request carries [phoneId, week id, daily theme names].
		if (weekId == null || weekId.intValue() == getDailyPackHandler().getWeeklyIDForTheme(dailyPackMixed))
			return;
		MitrVector vec = new MitrVector();
		vec.addElement(new MitrString(phoneId));
		vec.addElement(weekId);
		vec.addElement(dailyPackThemes);
		getNetworkOS().getGprsData("WeeklyResult", "WeeklyResult", vec);
	}

	/**
	 * [theme, level, wins, medals won, words played, best streak] of a classic theme.
	 */
	public MitrVector getThemeLevelDetails(String themeName) {
		// Counts medals over indexes 0 to 7; for example, medals 0, 2 and 5 achieved give 3. The
		// level label comes from the global currentLevel, not from the theme, and falls back to
		// the level's number when there are no level names.
		ScoreStruct sc = getScoreHandler().getScoreStruct(themeName, true);
		int medals = 0;
		for (int i = 0; i < 8; i++)
			if (getAchievementHandler().isMedalAchieved(i, themeName))
				medals++;
		MitrVector vec = new MitrVector();
		vec.addElement(new MitrString(themeName));
		MitrObject level = Messages.levelVector == null ? null : Messages.levelVector.elementAt(currentLevel);
		vec.addElement(new MitrString(level == null ? "" + currentLevel : level.toString()));
		vec.addElement(new MitrInteger(sc.Total_Games_Win));
		vec.addElement(new MitrInteger(medals));
		vec.addElement(new MitrInteger(sc.Total_Games_Played));
		vec.addElement(new MitrInteger(sc.Continuos_win));
		return vec;
	}

	/** True when a pushed message waits under "PUSH_DATA" to be shown on the landing screen. */
	public boolean hasPushData(boolean onLanding) {
		// Returns false off the landing screen, whatever is stored.
		return onLanding && os.getRecordObject("PUSH_DATA") != null;
	}

	/**
	 * adResume and adStop track the game screen in front. adStop clears it only if it still points
	 * at the stopping screen, because a new activity resumes before the old one stops; without
	 * that check, the old screen would clear the new one.
	 */
	public void adResume(GameScreenBase screen) {
		adScreen = screen;
	}

	public void adStop(GameScreenBase screen) {
		if (adScreen == screen)
			adScreen = null;
	}

	/** Every fullScreenAdWordGap words, a full screen ad on the game screen in front. */
	public void showFullScreenAd() {
		int words = count_wordsplayed_daily_and_classic_for_current_session;
		// With a gap of 5, ads show after words 5, 10 and 15 of the session. A gap of 0, no words
		// played or no screen in front shows none.
		if (adScreen != null && fullScreenAdWordGap > 0 && words > 0 && words % fullScreenAdWordGap == 0)
			Utils.showInterestitial(adScreen, R.id.adLayout);
	}

	/**
	 * Back from a game screen shows the exit ad once, after EXIT_ADV_AFTER_WORD_PLAYED_COUNT
	 * words; true when an ad took the key.
	 */
	public boolean onBackPressed(GameScreenBase screen) {
		// With a threshold of 3, pressing back after 3 or more words shows the ad. exitAdShown is
		// set even if showing fails, so the ad is tried only once.
		if (!exitAdShown && EXIT_ADV_AFTER_WORD_PLAYED_COUNT > 0
				&& count_wordsplayed_daily_and_classic_for_current_session >= EXIT_ADV_AFTER_WORD_PLAYED_COUNT) {
			exitAdShown = true;
			return Utils.showInterestitial(screen, R.id.adLayout);
		}
		return false;
	}

	/** Opens the latest pack of the selected daily theme from the given screen. */
	public void setDailyGameScreen(boolean activateScreen, boolean newGame, Activity activity) {
		// idVec holds one vector per theme: element 0 is the theme name, and each later element is
		// a vector starting with a pack id, the last taken as the latest. The selected theme must
		// have an entry with at least one pack.
		MitrVector idVec = getDailyPackHandler().getIdVec();
		MitrVector idVecForOneTheme = new MitrVector();
		for (int i = 0; i < idVec.size(); i++) {
			if (selectedThemeInDaily.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}
		dailyPackId = ((MitrInteger) ((MitrVector) idVecForOneTheme.elementAt(idVecForOneTheme.size() - 1)).elementAt(0)).intValue();
		// Switches to daily mode on the current pack (type -1), with no result index and the daily
		// screen flagged as the entry point.
		dailyPackResultIndex = -1;
		game_type = 1;
		dailyPackType = -1;
		isshowGlobalScore = true;
		isDailyScreenEntryPoint = true;
		Intent i = new Intent(activity, GameScreenDaily.class);
		// CLEAR_TOP closes the activities above a GameScreenDaily already in the back stack.
		// Without SINGLE_TOP that screen is recreated, so the new intent and its extra reach a
		// fresh instance.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (newGame)
			i.putExtra("NEW GAME", 1);
		activity.startActivity(i);
	}

}
