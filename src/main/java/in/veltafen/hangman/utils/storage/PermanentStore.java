package in.veltafen.hangman.utils.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.utils.MyDate;

import java.util.UUID;

/**
 * Singleton key-value store backed by libGDX preferences.
 */
public class PermanentStore {

    /**
     * Created lazily by getInstance. Every instance method synchronizes on this object, so
     * read-modify-write steps such as earnTrophy or the increase-only setters never interleave
     * with other calls on the store.
     */
    private static PermanentStore instance;
    private static final String KEY_IS_DATA_MIGRATED = "KEY_IS_DATA_MIGRATED";

    /**
     * Suffix appended to the date to store the index of the daily original puzzles
     */
    private static final String INDEX_KEY_DAILY = "INDEX_KEY_DAILY";

    /**
     * Suffix appended to the date to store the index of the daily vocab pack
     */
    private static final String INDEX_KEY_DAILY_VOCAB = "INDEX_KEY_DAILY_VOCAB";


    /**
     * Prefix of the key for the total score of a challenge
     */
    private static final String TOTAL_SCORE_CHALLENGE = "TOTAL_SCORE_CHALLENGE";


    private static final String IS_QWERTY_ENABLED = "IS_QWERTY_ENABLED";
    /**
     * Notification setting key
     */
    private static final String KEY_IS_NOTIFICATION_ON = "KEY_IS_NOTIFICATION_ON";

    /**
     * Music Setting Key
     *
     */
    private static final String KEY_IS_MUSIC_ON = "KEY_IS_MUSIC_ON";

    /**
     * sound Key
     */
    private static final String KEY_IS_SOUND_ON = "KEY_IS_SOUND_ON";

    public static final String TOTAL_SCORE = "TOTAL_SCORE";

    /**
     * this is for total coins
     */
    public static final String TOTAL_COINS = "TOTAL_COINS";

    /**
     * key for the highest challenge index played, -1 when none has been played
     */
    private static final String KEY_HIGHEST_CHALLENGE_PLAYED = "KEY_LAST_HIGHTEST_CHALLENGE_PLAYED";
    /**
     * key for the challenge currently being played
     */
    private static final String KEY_CURRENT_CHALLENGE_PLAY = "KEY_CURRENT_CHALLENGE_PLAY";
    /**
     * we will use it to store and get user position
     */
    private static final String KEY_USER_PICTURE_POSITION = "KEY_USER_PICTURE_POSITION";


    /**
     * for trophy management we use these kes
     */
    private static final String KEY_TROPHY = "KEY_TROPHY";
    private static final String KEY_CROWN = "KEY_CROWN";
    private static final String KEY_MEDAL = "KEY_MEDAL";

    /**
     * key for the latest notification type
     */
    private static final String KEY_LATEST_NOTIFICATION = "KEY_LATEST_NOTIFICATION";

    /**
     * for getting health of the player
     */
    private static final String KEY_LIVES = "KEY_LIVES";


    /**
     * for getting coins of the player
     */
    private static final String KEY_VIRTUAL_COINS = "KEY_VIRTUAL_COINS";


    /**
     * for storing life using times, whenever we are using lives we would be storing here the time of that event
     */
    private static final String KEY_LAST_TIME_LIFE_USED = "KEY_LAST_TIME_LIFE_USED_TIME";

    /**
     * state of the daily message popup
     */
    private static final String DAILY_MSG_POPUP_STATE = "DAILY_MSG_POPUP_STATE";

    /**
     * challenge attempt tracking
     */

    private static final String KEY_ATTEMPTS_TAKEN_FOR_CHALLENGE = "KEY_ATTEMPTS_TAKEN_FOR_CHALLENGE";
    private static final String KEY_CURRENT_CHALLENGE_PLAYED_FOR_ATTEMPTS_TAKEN = "KEY_CURRENT_CHALLENGE_PLAYED_FOR_ATTEMPTS_TAKEN";


    private static final String KEY_MAX_STREAK = "KEY_MAX_STREAK";
    private static final String KEY_CURRENT_STREAK = "KEY_CURRENT_STREAK";

    /**
     * key for the current time zone value
     */
    private static final String TIMEZONE = "TIMEZONE";

    /**
     * key for multiplier storage in last session
     */
    private static final String KEY_MULTIPLIER = "KEY_MULTIPLIER";

    /**
     * key for the current word win count in challenges
     */
    private static final String CURRENT_STREAK_FOR_CHALLENGE = "CURRENT_STREAK_FOR_CHALLENGE";

    /**
     * key for getting and setting daily pack
     */
    private static final String KEY_LAST_DAILY_PACK_PLAYED_REGULAR_DATE = "KEY_LAST_DAILY_PACK_GAMESTART_REGULAR_DATE";
    /**
     * Banner ad URLs
     */
    private static final String KEY_LAST_CLASSIC_SCENE_BANNER_AD_URL = "KEY_LAST_CLASSIC_SCENE_BANNER_AD_URL";

    private static final String KEY_LAST_CLASSIC_SCENE_BANNER_DOWNLOAD_URL = "KEY_LAST_CLASSIC_SCENE_BANNER_DOWNLOAD_URL";

    /**
     * Stored in place of a null notification type
     */
    private static final String NULL_VALUE = "MYPPREMANENT_STORE_NULL_VALUE";
    /**
     * Completion dates of the daily packs
     */
    private static final String KEY_LAST_DAILY_PACK_COMPLETED_DATE_REGULAR = "KEY_LAST_DAILY_PACK_COMPLETED_DATE_REGULAR";
    private static final String KEY_LAST_DAILY_PACK_COMPLETED_DATE_VOCAB = "KEY_LAST_DAILY_PACK_COMPLETED_DATE_VOCAB";
    private static final String CHALLENGE_THEME_INDEX = "CHALLENGE_THEME_INDEX";
    /**
     * The week number from getVisitedKeyForToday is appended to this prefix, giving one key per
     * week.
     */
    private final static String
            /**
             * Prefix of the weekly key that stores the last visited date
             */
            KEY_LAST_VISITED_DATE = "KEY_LAST_VISITED_DATE",

    /**
     * keys for today's word win count
     */
    KEY_WIN_COUNT_DATE = "KEY_WIN_COUNT_DATE", KEY_FOR_TODAY_WIN_COUNT = "KEY_FOR_TODAY_WIN_COUNT",

    /**
     * key for today's word play count
     */
    KEY_FOR_TODAY_PLAY_COUNT = "KEY_FOR_TODAY_PLAY_COUNT",
            /**
             * session id
             */
            SESSION_ID = "SESSION_ID",

            /**
             * user id
             */
            KEY_UUID = "UUID",


    /**
     * last start date of the vocab pack
     */
    KEY_LAST_PACK_GAMESTART_VOCAB_DATE = "KEY_LAST_PACK_GAMESTART_VOCAB_DATE";

    /**
     * for custom themes, this key would be used for updating theme data
     * and getting theme data
     */
    private final static String THEME_DATA_KEY = "THEME_DATA_KEY";

    /**
     * for custom themes, this key would be used for getting the theme data version
     */
    private final static String THEME_DATA_VERSION = "THEME_DATA_VERSION";
    /**
     * for custom theme, this key would be used for getting number of themes
     */
    private final static String NOOFTHEME = "NOOFTHEME";
    /**
     * for custom theme, this key would be used for getting theme names
     */
    private final static String THEME_NAMES = "THEME_NAMES";

    /**
     * for custom theme, this key would be used for getting and setting theme status data
     */
    private final static String THEME_STATUS_KEY = "THEME_STATUS_KEY";


    /**
     * key for the saved challenge ids
     */
    private final static String CHALLENGE_IDS = "CHALLENGE_IDS";

    /**
     * Suffix of the key for the vocab pack data of a date
     */
    private static final String VOCAB_KEY = "VOCAB_KEY";

    /**
     * Suffix of the key for the last index of a theme
     */
    private static final String INDEX_KEY = "KEY_INDEX";
    /**
     * Suffix of the key for the replay index of the vocab pack
     */
    private static final String REPLAY_INDEX_VOCAB = "REPLAY_INDEX_VOCAB";

    /**
     * for Regular index management
     */
    private static final String REPLAY_INDEX = "REPLAY_INDEX";


    /**
     * multiplier of the vocab pack
     */
    private static final String KEY_MULTIPLIER_VOCAB = "KEY_MULTIPLIER_VOCAB";

    /**
     * suffix of the key for the count of correct words in a day for the vocab pack
     */
    private static final String KEY_CORRECT_WORD_COUNT_VOCAB = "KEY_CORRECT_WORD_COUNT_VOCAB";

    /**
     * suffix of the key for the count of correct words in a day for the regular pack
     */
    private static final String KEY_CORRECT_WORD_COUNT = "KEY_CORRECT_WORD_COUNT";

    /**
     * ads setting key
     */
    private static final String ADS_ENABLED = "ADS_ENABLED";


    private final static String
            /**
             * for getting max score for date vocab
             */
            INDEX_MAX_DAILY_SCORE_VOCAB = "INDEX_MAX_DAILY_SCORE_VOCAB",
    /**
     * for getting max score for date regular
     */
    INDEX_MAX_DAILY_SCORE_REGULAR = "INDEX_MAX_DAILY_SCORE_REGULAR",


    /**
     * for daily pack completed for both types
     */
    KEY_DAILY_PACK_COMPLETE = "KEY_DAILY_PACK_COMPLETE";

    private final static String

            /**
             * keys for the interstitial ad frequency
             */
            INTRESTITIAL_WORD_GAP = "INTRESTITIAL_WORD_GAP", INTRESTITIAL_TIME_GAP = "INTRESTITIAL_TIME_GAP";


    /**
     * Normal Date Data Store
     */
    private final static String NORMAL_KEY_PREFIX = "Mixed", NORMAL_REPLAY_KEY_PREFIX = "Mixedreplay";

    /**
     * Data store for Vocab
     */
    private final static String VOCAB_KEY_PREFIX = "Dictionary", VOCAB_REPLAY_KEY_PREFIX = "Dictionaryreplay";

    /**
     * For storage of per word status, each word has its status key
     */
    private final static String DAILY_WORD_STATUS = "DAILY_WORD_STATUS", DAILY_WORD_STATUS_VOCAB = "DAILY_WORD_STATUS_VOCAB";


    /**
     * total challenge points
     */
    private final static String KEY_TOTAL_CHALLENGE_POINTS = "KEY_TOTAL_CHALLENGE_POINTS";

    /**
     * default index
     */
    private static final int DEFAULT_INDEX = 0;

    /**
     * Daily and replay indices start at 0 when nothing is stored for a date.
     */
    private static final int DEFAULT_INDEX_DAILY = 0;
    private static final int DEFAULT_INDEX_DAILY_VOCAB = 0;

    /**
     * Prefix of the per-word score key. The date, the pack type and the normalised word follow it.
     */
    private static final String DAILY_WORD_KEY = "DAILY_WORD_KEY";
    /**
     * this property will be used for sync to cloud of this field
     */
    private static final boolean SYNC_USER_PICTURE_POS = true;



    /**
     * Preferences file backing this store
     */
    private Preferences hangmanStore;

    /**
     * this property will be used for sync to cloud of this field
     */
    private static final boolean SYNC_LAST_DAILY_PACK_PLAYED_DATE = true;
    private static final boolean SYNC_CORRECT_WORD_COUNT_FOR_DATE = true;
    private static final boolean SYNC_SCORE_FOR_DATE_VOCAB = true;

    /**
     * this property will be used for sync to cloud of this field
     */
    private static final boolean SYNC_MAX_DAILY_SCORE = false;
    private static final boolean SYNC_LAST_DAILY_PACK_PLAYED_DATE_VOCAB = true;
    private static final boolean SYNC_CORRECT_WORD_COUNT_FOR_DATE_VOCAB = true;

    /**
     * this property will be used for sync to cloud of this field
     */
    private static final boolean SYNC_TOTAL_SCORE = true;
    /**
     * The SYNC_* flags are passed as syncWithCloud to the typed setters and getters. The local
     * read and write happen whatever their value.
     */
    private static final boolean SYNC_MULTIPLIER = true;
    private static final boolean SYNC_MULTIPLIER_VOCAB = true;
    private static final boolean SYNC_LAST_INDEX_FOR_THEME = true;

    /**
     * this property will be used for sync to cloud of this field
     */
    private static final boolean SYNC_LAST_SCORE_FOR_DATE = false;
    private static final boolean SYNC_DAILY_SCORE = true;
    private static final boolean SYNC_CHALLENGE_SCORE = true;
    private static final boolean SYNC_MAX_STREAK = true;
    private static final boolean SYNC_CURRENT_STREAK = true;
    private static final boolean SYNC_CHALLENGE_QUIZE_INDEX_FOR_THEME = true;
    private static final boolean SYNC_CHALLENGE_LAST_PLAYED = true;

    /**
     * getChallengeKey also returns this key for negative indices, so the global score is shared
     * with challenge-score calls made with such an index.
     */
    private static final String KEY_GLOBAL_SCORE = "KEY_GLOBAL_SCORE";

    private static final String KEY_FOR_CHALLENGE_WIN_COUNT = "KEY_FOR_CHALLENGE_WIN_COUNT";

    private static final String KEY_TUTE_ACTIVE = "KEY_TUTE_ACTIVE";

    private static final String SHOW_FACEBOOK_CONNECT_USER_DIALOG = "SHOW_FACEBOOK_CONNECT_USER_DIALOG";

    public synchronized void setInteger(String key, int val, boolean syncWithCloud) {

        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // cloud sync is not performed
        }

        // Writes locally and flushes at once, so the value persists even if the app stops right
        // after. The local write happens whatever syncWithCloud is.
        hangmanStore.putInteger(key, val);
        hangmanStore.flush();

    }

    public synchronized Integer getInteger(String key, int defVal, boolean syncWithCloud) {
        Integer integer;

        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // no cloud value is available, so the local value is used
            String text = null;
            if (text != null && text.length() != 0) {
                int parsed = Integer.parseInt(text);
                integer = parsed;
                return integer;
            }
        }

        // Returns the stored value, or defVal when the key is absent. The result is never null
        // because the default is a primitive.
        integer = hangmanStore.getInteger(key, defVal);
        return integer;
    }

    public synchronized void setLong(String key, long val, boolean syncWithCloud) {

        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // cloud sync is not performed
        }

        // Same write-and-flush behaviour as setInteger, for long values.
        hangmanStore.putLong(key, val);
        hangmanStore.flush();

    }

    public synchronized Long getLong(String key, long defVal, boolean syncWithCloud) {
        Long l;
        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // no cloud value is available, so the local value is used
            String text = null;
            if (text != null && text.length() != 0) {
                long parsed = Long.parseLong(text);
                l = parsed;
                return l;
            }
        }

        l = hangmanStore.getLong(key, defVal);
        return l;
    }

    public synchronized void setString(String key, String val, boolean syncWithCloud) {

        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // cloud sync is not performed
        }

        // Same write-and-flush behaviour as setInteger, for strings.
        hangmanStore.putString(key, val);
        hangmanStore.flush();

    }

    public synchronized String getString(String key, String defVal, boolean syncWithCloud) {
        String string;
        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // no cloud value is available, so the local value is used
            String text = null;
            if (text != null) {
                string = text;
                return string;
            }
        }

        // Returns null when the key is absent and defVal is null, so callers passing a null
        // default must handle null.
        string = hangmanStore.getString(key, defVal);
        return string;
    }

    public synchronized void setBoolean(String key, boolean val, boolean syncWithCloud) {

        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // cloud sync is not performed
        }

        // Same write-and-flush behaviour as setInteger, for booleans.
        hangmanStore.putBoolean(key, val);
        hangmanStore.flush();

    }

    public synchronized boolean getBoolean(String key, boolean defVal, boolean syncWithCloud) {

        if (syncWithCloud && HangmanGame.isAndroidNativeInitialized) {
            // no cloud value is available, so the local value is used
            String text = null;
            if (text != null) {
                return Boolean.parseBoolean(text);
            }
        }

        return hangmanStore.getBoolean(key, defVal);
    }


    private PermanentStore() {
        // The preferences name is the class's fully qualified name followed by "1". Renaming or
        // moving the class changes that name, and data already stored under the old name is then
        // no longer read.
        hangmanStore = Gdx.app.getPreferences(PermanentStore.class.getName() + "1");
    }

    /**
     * singleton manager
     *
     * @return the single instance
     */
    public static synchronized PermanentStore getInstance() {
        // Creates the single instance lazily. The method is synchronized, so concurrent first
        // calls receive the same object. Gdx.app must exist before the first call because the
        // constructor opens the preferences.
        if (instance == null) {
            instance = new PermanentStore();
        }
        return instance;
    }

    public synchronized void setLastPlayedChallenge(int challengeNumber) {
        // Keeps the highest challenge index ever passed. The unset default is -1, so challenge 0
        // is recorded on the first call, and lower numbers than the stored one are ignored.
        Integer lastPlayed = getLastPlayedChallengeIndex();
        if (challengeNumber > lastPlayed) {
            setInteger(KEY_HIGHEST_CHALLENGE_PLAYED, challengeNumber, SYNC_CHALLENGE_LAST_PLAYED);
        }
    }

    public synchronized void setCurrentChallengePlaying(int challengeNumber) {
        // The challenge number is stored as text, not as an integer.
        setString(KEY_CURRENT_CHALLENGE_PLAY, "" + challengeNumber, SYNC_CHALLENGE_LAST_PLAYED);
    }

    public synchronized Integer getLastPlayedChallengeIndex() {
        return getInteger(KEY_HIGHEST_CHALLENGE_PLAYED, -1, SYNC_CHALLENGE_LAST_PLAYED);
    }

    public synchronized void setSessionId(String sessionID) {
        setString(SESSION_ID, sessionID, SYNC_LAST_SCORE_FOR_DATE);
    }

    public synchronized String getSessionId() {
        return getString(SESSION_ID, null, SYNC_LAST_SCORE_FOR_DATE);
    }


    public synchronized String getUserId() {
        // Creates a random UUID on the first call and stores it, so every later call returns the
        // same id. getString, setString and this method all lock the same instance, so two
        // concurrent first calls cannot store two different ids.
        String uuid = getString(KEY_UUID, null, true);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            setString(KEY_UUID, uuid, true);
        }
        return uuid;
    }


    public synchronized boolean isDataExistsForDate(MyDate currentDate) {
        // Checks only the regular pack data; vocab data stored for the same date does not count.
        return getGameForDate(currentDate) != null;
    }

    public synchronized String getGameForDate(MyDate currentDate) {
        // Regular game data is keyed by the bare date string. Other per-date values add a prefix
        // or suffix to that string, so their keys never collide with it.
        return getString(currentDate.getDateAsSimpleString(),
                null, false);
    }

    public synchronized int getLastIndexForTheme(final String _themeName) {
        return getInteger(getKeyForIndex(_themeName),
                PermanentStore.DEFAULT_INDEX, SYNC_LAST_INDEX_FOR_THEME);
    }

    /**
     * @param index for normal game pack
     */
    public synchronized void setLastIndexForTheme(final String _themeName, int index) {
        setInteger(getKeyForIndex(_themeName), index,
                SYNC_LAST_INDEX_FOR_THEME);
    }

    /**
     * @return a generalised key for the last index
     */
    private String getKeyForIndex(final String _themeName) {
        // A theme named "Animals" uses the key "AnimalsKEY_INDEX", and the index starts at
        // DEFAULT_INDEX when nothing is stored.
        return _themeName + PermanentStore.INDEX_KEY;
    }


    /* ***********************  Daily Original pack ********************************/
    /**
     * for setting normal game data, for either regular daily pack or normal any hangman game
     */
    public synchronized void setDataForDate(MyDate curDate,
                                            String data) {
        setGameDataForKey(getNormalKey(curDate), data);
    }

    /**
     * key for the regular game data of a date
     */
    private String getNormalKey(MyDate curDate) {
        return curDate.getDateAsSimpleString();
    }

    /**
     * stores game data for the passed key
     */
    private void setGameDataForKey(String key, String data) {
        // Game data is written directly with an immediate flush, without the syncWithCloud flag.
        // This private helper relies on its synchronized callers for locking.
        this.hangmanStore.putString(key, data);
        this.hangmanStore.flush();
    }


    /* ***********************  Daily Vocab pack ********************************/
    public synchronized String getGameForDateVocab(final MyDate curDate) {
        // Reads the preferences directly, returning null when no vocab pack is stored for the
        // date.
        return hangmanStore.getString(getVocabKey(curDate), null);

    }

    public synchronized void setVocabDataForDate(MyDate curDate, String vocabPack) {
        setGameDataForKey(getVocabKey(curDate), vocabPack);
    }


    /**
     * key for the vocab game data of a date
     */
    private String getVocabKey(final MyDate curDate) {
        // The key is the date string followed by "VOCAB_KEY", which keeps it apart from the
        // regular data stored under the bare date.
        return curDate.getDateAsSimpleString()
                + PermanentStore.VOCAB_KEY;
    }


    /* ***********************  Score Per Date ********************************/
    public synchronized int getScoreForDateRegular(final MyDate myDate) {
        // The key is the date followed by "Mixed". The replay score puts "Mixedreplay" before the
        // date instead, so the two values never share a key.
        return getInteger(myDate.getDateAsSimpleString()
                + NORMAL_KEY_PREFIX, 0, SYNC_LAST_SCORE_FOR_DATE);
    }

    public synchronized void setScoreForDateRegular(final MyDate myDate,
                                                    final int score) {
        setInteger(myDate.getDateAsSimpleString()
                + NORMAL_KEY_PREFIX, score, SYNC_LAST_SCORE_FOR_DATE);
        // Writing any regular score also rewrites that date's maximum. The stored maximum
        // therefore reflects the DailyUtils values at the time of the latest score write, not at
        // the time of reading.
        setMaxDailyScoreForDate(myDate);
    }


    /**
     * Stores the day's maximum regular score as game size × daily multiplier × 22.5, truncated to
     * an int. With a size of 10 and a multiplier of 2 that is 450. With a size of 3 and a
     * multiplier of 1 it is 67.5, stored as 67.
     */
    private void setMaxDailyScoreForDate(final MyDate myDate) {
        setInteger(getKeyForDailyMaxScore(myDate),
                (int) (DailyUtils.getGameSizeForDate(myDate, true)
                        * DailyUtils.getDailyMultiplier() * (17 + 5.5)), SYNC_MAX_DAILY_SCORE);

    }

    private String getKeyForDailyMaxScore(final MyDate myDate) {
        return INDEX_MAX_DAILY_SCORE_REGULAR + "_" + myDate.getDateAsSimpleString();
    }

    /**
     * Until a score has been written for the date, the maximum is computed live from the same
     * formula used as the default, so it follows changes in DailyUtils. Once a score is written,
     * the stored value is returned instead.
     */
    public synchronized int getMaxDailyScoreForDate(final MyDate myDate) {
        return getInteger(getKeyForDailyMaxScore(myDate),
                (int) (DailyUtils.getGameSizeForDate(myDate, true)
                        * DailyUtils.getDailyMultiplier() * (17 + 5.5)), SYNC_MAX_DAILY_SCORE);
    }


    /* ***********************  Last Index per Date ********************************/
    public synchronized int getLastIndexForDate(MyDate currentDate) {

        return getInteger(getKeyForDailyIndex(currentDate), PermanentStore.DEFAULT_INDEX, false);
    }

    public synchronized void setLastIndexForDate(MyDate curDate, int index) {

        setInteger(getKeyForDailyIndex(curDate), index, false);

    }

    private String getKeyForDailyIndex(MyDate currentDate) {
        // The key is the date string followed by "INDEX_KEY_DAILY", and the index starts at 0 when
        // nothing is stored.
        return currentDate.getDateAsSimpleString() + INDEX_KEY_DAILY;
    }


    public synchronized int getCurrentStreak() {
        // Until first written, the streak is the one kept under KEY_MAX_STREAK by older versions.
        return getInteger(KEY_CURRENT_STREAK, getMaxStreak(), SYNC_CURRENT_STREAK);
    }

    public synchronized void setCurrentStreak(int val) {
        setInteger(KEY_CURRENT_STREAK, val, SYNC_CURRENT_STREAK);
        if (val > getMaxStreak())
            setMaxStreak(val);
    }

    public synchronized int getMaxStreak() {

        return getInteger(KEY_MAX_STREAK, 0, SYNC_MAX_STREAK);

    }

    public synchronized void setMaxStreak(int val) {
        setInteger(KEY_MAX_STREAK, val, SYNC_MAX_STREAK);
    }


    /* ***********************  Score Per Date ********************************/
    public synchronized int getScoreForDateVocab(final MyDate myDate) {
        // The key is the date followed by "Dictionary". The vocab replay score puts
        // "Dictionaryreplay" before the date instead.
        return getInteger(myDate.getDateAsSimpleString()
                + VOCAB_KEY_PREFIX, 0, false);
    }

    public synchronized void setScoreForDateVocab(final MyDate myDate,
                                                  final int score) {
        setInteger(myDate.getDateAsSimpleString()
                + VOCAB_KEY_PREFIX, score, false);
        setMaxDailyScoreForDateVocab(myDate);
    }

    /**
     * The vocab maximum is game size × vocab multiplier × 20 × 1.25, that is × 25, truncated to an
     * int. A size of 10 and a multiplier of 2 give 500.
     */
    private void setMaxDailyScoreForDateVocab(final MyDate myDate) {

        setInteger(getKeyForDailyMaxScoreVocab(myDate),
                (int) (DailyUtils.getGameSizeForDate(myDate, false)
                        * DailyUtils.getDailyMultiplierVocab() * 20 * 1.25), SYNC_MAX_DAILY_SCORE);
    }

    private String getKeyForDailyMaxScoreVocab(final MyDate myDate) {
        return INDEX_MAX_DAILY_SCORE_VOCAB + "_" + myDate.getDateAsSimpleString();
    }

    /**
     * Like the regular maximum, this computes the formula live until a vocab score has been
     * written for the date. After that it returns the stored value.
     */
    public synchronized int getMaxDailyScoreForDateVocab(final MyDate myDate) {
        return getInteger(getKeyForDailyMaxScoreVocab(myDate),
                (int) (DailyUtils.getCurrentDateGameSize(false)
                        * DailyUtils.getDailyMultiplierVocab() * 20 * 1.25), SYNC_MAX_DAILY_SCORE);
    }

    public synchronized int getScoreForTodayVocab() {
        return getScoreForDateVocab(MyDate.getCurrentDate());
    }


    public synchronized int getMultiplier() {
        // The multiplier defaults to 1 when none is stored.
        return getInteger(KEY_MULTIPLIER, 1, SYNC_MULTIPLIER);
    }

    public synchronized void setMultiplier(int mul) {
        setInteger(KEY_MULTIPLIER, mul, SYNC_MULTIPLIER);

    }

    public synchronized MyDate getLastDailyPackPlayedDate() {
        final String date = getString(KEY_LAST_DAILY_PACK_PLAYED_REGULAR_DATE, null, SYNC_LAST_DAILY_PACK_PLAYED_DATE);
        // When no date is stored, a fixed MyDate(100) is returned, so callers always receive a
        // non-null date.
        return date == null ? new MyDate(100) : new MyDate(date);
    }


    public synchronized void setLastDailyPackPlayedDate(final MyDate date) {

        if (date == null) {
            Gdx.app.log("PropertiesTest", "setting properties null");
            setString(KEY_LAST_DAILY_PACK_PLAYED_REGULAR_DATE, null, SYNC_LAST_DAILY_PACK_PLAYED_DATE);
        } else {
            Gdx.app.log("PropertiesTest", "setting properties with key : " + KEY_LAST_DAILY_PACK_PLAYED_REGULAR_DATE);
            setString(KEY_LAST_DAILY_PACK_PLAYED_REGULAR_DATE, date.getDateAsSimpleString(), SYNC_LAST_DAILY_PACK_PLAYED_DATE);
        }
    }


    public synchronized int getCorrectWordCountForDate(final MyDate myDate) {
        return getInteger(getCorrectCountKeyForDate(myDate), 0, SYNC_CORRECT_WORD_COUNT_FOR_DATE);
    }

    private String getCorrectCountKeyForDate(final MyDate myDate) {
        return myDate.getDateAsSimpleString() + KEY_CORRECT_WORD_COUNT;
    }


    public synchronized void setCorrectWordCountForDate(final MyDate myDate, final int count) {

        setInteger(getCorrectCountKeyForDate(myDate), count, SYNC_CORRECT_WORD_COUNT_FOR_DATE);
    }


    /**
     * correct word count for days
     */
    public synchronized int getCorrectWordCountForDateVocab(final MyDate myDate) {
        return getInteger(getCorrectCountKeyForDateVocab(myDate), 0, SYNC_CORRECT_WORD_COUNT_FOR_DATE_VOCAB);
    }

    private String getCorrectCountKeyForDateVocab(final MyDate myDate) {
        return myDate.getDateAsSimpleString() + KEY_CORRECT_WORD_COUNT_VOCAB;
    }


    public synchronized void setCorrectWordCountForDateVocab(final MyDate myDate, final int count) {

        setInteger(getCorrectCountKeyForDateVocab(myDate), count, SYNC_CORRECT_WORD_COUNT_FOR_DATE_VOCAB);
    }

    public synchronized void setLastDailyPackPlayedDateVocab(MyDate date) {
        if (date == null) {
            setString(KEY_LAST_PACK_GAMESTART_VOCAB_DATE, null, SYNC_LAST_DAILY_PACK_PLAYED_DATE_VOCAB);
        } else {
            setString(KEY_LAST_PACK_GAMESTART_VOCAB_DATE, date.getDateAsSimpleString(), SYNC_LAST_DAILY_PACK_PLAYED_DATE_VOCAB);

        }
    }

    public synchronized int getMultiplierVocab() {
        // The vocab multiplier is kept under its own key and also defaults to 1.
        return getInteger(KEY_MULTIPLIER_VOCAB, 1, SYNC_MULTIPLIER_VOCAB);
    }

    public synchronized MyDate getLastDailyPackPlayedDateVocab() {

        String date = getString(KEY_LAST_PACK_GAMESTART_VOCAB_DATE, null, SYNC_LAST_DAILY_PACK_PLAYED_DATE_VOCAB);

        // As with the regular pack, a fixed MyDate(100) stands in when no date is stored, so the
        // result is never null.
        return date == null ? new MyDate(100) : new MyDate(date);
    }


    public synchronized void setMultiplierVocab(int multi) {
        setInteger(KEY_MULTIPLIER_VOCAB, multi, SYNC_MULTIPLIER_VOCAB);

    }

    public synchronized int getLastIndexForDateVocab(MyDate date) {

        return getInteger(getKeyForDailyIndexVocab(date), PermanentStore.DEFAULT_INDEX_DAILY_VOCAB, SYNC_MAX_DAILY_SCORE);
    }

    private String getKeyForDailyIndexVocab(MyDate date) {
        return date.getDateAsSimpleString()
                + INDEX_KEY_DAILY_VOCAB;
    }



    public synchronized boolean isPushServiceEnabled() {
        return false;
    }

    /**
     * the current word win count in challenges
     */
    public synchronized int getCurrentWordWinForChallenges() {
        return getInteger(CURRENT_STREAK_FOR_CHALLENGE, 0, true);
    }

    public synchronized void setCurrentWordWinForChallenges(final int val) {
        setInteger(CURRENT_STREAK_FOR_CHALLENGE, val, true);
    }


    /**
     * total score of a challenge; a negative index refers to the global score
     */

    public synchronized int getScoreTotalForChallenge(int challengeNumberIndex) {
        return getInteger(getChallengeKey(challengeNumberIndex), 0, SYNC_TOTAL_SCORE);
    }

    public synchronized void setScoreTotalForChallenge(final int challengeNumberIndex, final int val) {
        setInteger(getChallengeKey(challengeNumberIndex), val, SYNC_TOTAL_SCORE);
    }

    /*
     * Adds score to the global score
     */
    public synchronized void addScoreToGlobalScore(final int score) {
        // Both branches add the score to the locally stored total and pass false for cloud sync. A
        // stored total of 120 plus a score of 30 becomes 150.
        int _score, cloudScore;
        if (HangmanGame.isAndroidNativeInitialized) {
            cloudScore = 0;
            _score = getInteger(KEY_GLOBAL_SCORE, 0, false);
            int maxScore = Math.max(_score, cloudScore);
            setInteger(KEY_GLOBAL_SCORE, score + maxScore, false);
        } else {
            setInteger(KEY_GLOBAL_SCORE, getGlobalScore() + score, false);
        }
    }

    public synchronized int getGlobalScore() {
        int cloudScore, _score;
        if (HangmanGame.isAndroidNativeInitialized) {
            cloudScore = 0;
            _score = getInteger(KEY_GLOBAL_SCORE, 0, false);
            int maxScore = Math.max(_score, cloudScore);
            return getInteger(KEY_GLOBAL_SCORE, 0, false);
        } else {
            return getInteger(KEY_GLOBAL_SCORE, 0, false);
        }

    }

    /**
     * @return the score key of the challenge, or the global score key for a negative index
     */
    public static synchronized String getChallengeKey(int challengeNumberIndex) {
        // Index 3 maps to "TOTAL_SCORE_CHALLENGE3". Any negative index maps to KEY_GLOBAL_SCORE,
        // so the challenge score getter and setter read and write the global score when given a
        // negative index.
        return challengeNumberIndex >= 0 ? TOTAL_SCORE_CHALLENGE + challengeNumberIndex : KEY_GLOBAL_SCORE;
    }

    public synchronized int getTrophyCount() {
        return getInteger(KEY_TROPHY, 0, true);
    }

    public synchronized void earnTrophy() {
        // The read and the increment run under one lock, so two concurrent calls add 2.
        setInteger(KEY_TROPHY, getTrophyCount() + 1, true);
    }

    public synchronized int getCrownCount() {
        return getInteger(KEY_CROWN, 0, true);
    }

    public synchronized void earnCrown() {
        setInteger(KEY_CROWN, getCrownCount() + 1, true);
    }

    public synchronized int getMedalCount() {
        return getInteger(KEY_MEDAL, 0, true);
    }

    public synchronized void earnMedal() {
        setInteger(KEY_MEDAL, getMedalCount() + 1, true);
    }

    /**
     * LIVES
     */

    public synchronized void setLives(int val) {
        setInteger(KEY_LIVES, val, true);
    }

    /**
     * @return the stored lives, or Integer.MIN_VALUE when none are stored
     */
    public synchronized int getLives() {
        return getInteger(KEY_LIVES, Integer.MIN_VALUE, true);
    }

    public synchronized void setVirtualCoins(int val) {
        setInteger(KEY_VIRTUAL_COINS, val, true);
    }

    public synchronized int getVirtualCoins() {

        // A player with nothing stored starts with 5000 coins.
        return getInteger(KEY_VIRTUAL_COINS, 5000, true);
    }

    public synchronized void setLastTimeLifeUsed(long time) {

        setLong(KEY_LAST_TIME_LIFE_USED, time, true);
    }

    /**
     * @return the time a life was last used, or Long.MAX_VALUE when none is stored
     */

    public synchronized long getLastTimeLifeUsed() {

        return getLong(KEY_LAST_TIME_LIFE_USED, Long.MAX_VALUE, true);
    }

    public synchronized void setLatestNotification(String notificationType) {
        setString(KEY_LATEST_NOTIFICATION, notificationType, true);

    }

    public synchronized String getLatestNotification() {

        return getString(KEY_LATEST_NOTIFICATION, null, true);
    }

    /**
     * stores the user's picture position
     */
    public synchronized void setMyPicturePosition(int challengeNumber) {
        setInteger(KEY_USER_PICTURE_POSITION, challengeNumber,
                SYNC_USER_PICTURE_POS);
    }

    /**
     * The stored picture position of the user, -1 when none is stored
     */
    public synchronized int getMyPicturePosition() {
        Integer position = getInteger(KEY_USER_PICTURE_POSITION, -1,
                SYNC_USER_PICTURE_POS);
        return position;
    }

    /**
     * This is flag check to indicate whether is just launched or by resuming
     */
    public synchronized void setIfAppJustLaunched(boolean val) {

        // Not flushed here. The value lives in the in-memory preferences and reaches disk only
        // with the next flush made by another setter.
        hangmanStore.putBoolean("isAppJustLaunched", val);
    }

    public synchronized boolean isAppJustLaunched() {
        return hangmanStore.getBoolean("isAppJustLaunched", false);

    }

    public synchronized void setNotification(String notificationType) {
        String notType;
        // A null type is written as the NULL_VALUE marker, and getNotification maps that marker
        // back to null. An unset key also reads as null, so callers cannot tell the two cases
        // apart.
        if (notificationType == null) {
            notType = NULL_VALUE;
        } else {
            notType = notificationType;
        }

        hangmanStore.putString("notif", notType);
        hangmanStore.flush();
    }

    public synchronized String getNotification() {
        String notifType = (hangmanStore.getString("notif", null));
        // Only an exact match with the marker becomes null; any other stored text is returned
        // unchanged.
        if (NULL_VALUE.equals(notifType)) {
            notifType = null;
        }
        return notifType;
    }

    public synchronized void setRequestCount(int val) {
        hangmanStore.putInteger("requestCount", val);
        hangmanStore.flush();
    }

    public synchronized int getRequestCount() {
        return hangmanStore.getInteger("requestCount", 0);
    }

    /**
     * stores whether the user wants notifications
     */
    public synchronized void setNotificationStatus(boolean isNotificationOn) {
        // Stored as the text "true" or "false" rather than as a boolean, because isNotificationOn
        // reads it back as a string.
        setString(KEY_IS_NOTIFICATION_ON, isNotificationOn ? "true" : "false",
                true);
    }

    public synchronized boolean isNotificationOn() {
        boolean result = false;
        String str = null;
        try {
            // Stored as text and compared ignoring case. An unset key defaults to "true", so
            // notifications count as on until they are explicitly turned off. Any stored text
            // other than "true" reads as off.
            str = getString(KEY_IS_NOTIFICATION_ON, "true", true);
        } catch (Exception e) {
        }

        result = str == null || str.equalsIgnoreCase("true") ? true : false;

        return result;

    }

    /**
     * will set whether music will be on or not
     *
     * @param isMusicOn false of true
     */
    public synchronized void setMusicStatus(boolean isMusicOn) {
        hangmanStore.putBoolean(KEY_IS_MUSIC_ON, isMusicOn);
        hangmanStore.flush();
    }

    public synchronized boolean isMusicOn() {
        boolean result = false;
        Gdx.app.log("SoundTest", "music key is null");
        result = hangmanStore.getBoolean(KEY_IS_MUSIC_ON, true);

        return result;

    }

    public synchronized void setDailyMsgPopupState(boolean isState) {
        setBoolean(DAILY_MSG_POPUP_STATE, isState, false);
    }

    public synchronized boolean isDailyMsgPopupState_ON() {
        return hangmanStore.getBoolean(DAILY_MSG_POPUP_STATE, false);
    }

    /**
     * will set whether sound will be on or not
     *
     * @param isSoundOn false of true
     */
    public synchronized void setSoundStatus(boolean isSoundOn) {
        setBoolean(KEY_IS_SOUND_ON, isSoundOn, false);
        hangmanStore.putBoolean(KEY_IS_SOUND_ON, isSoundOn);
    }


    public synchronized boolean isSoundOn() {
        return hangmanStore.getBoolean(KEY_IS_SOUND_ON, true);
    }

    /**
     * True only when the date stored under this week's key equals the passed date exactly. A later
     * visit in the same week replaces the stored date, so an earlier day then reads as not
     * visited.
     */
    public synchronized boolean isGameVisitedOnDate(MyDate curDate) {
        final String key = getVisitedKeyForToday(curDate);
        String value = getString(key, "01-01-2014", false);

        return value.equals(curDate.getDateAsSimpleString());
    }

    public synchronized void setGameVisitedOnDate(MyDate curDate) {

        setString(getVisitedKeyForToday(curDate),
                curDate.getDateAsSimpleString(), false);
    }

    /**
     * The week bucket is the number of days passed divided by 7, so days 14 to 20 all get suffix 2
     * and share one stored date. Each new week starts with an empty key.
     */
    private String getVisitedKeyForToday(MyDate date) {
        return KEY_LAST_VISITED_DATE
                + date.getNumDaysPassed() / 7L;
    }

    /**
     * The win counter is keyed by date, and KEY_WIN_COUNT_DATE records which date's counter is
     * live. On the first read of a new day, the previous day's counter is removed and the marker
     * moves to today. At most one daily counter remains, and a new day starts at 0.
     */
    public synchronized int getWordWinForToday() {
        MyDate curDate = MyDate.getCurrentDate();
        String curKeyforKey = getString(KEY_WIN_COUNT_DATE, "01-01-2014", false);
        if (!curKeyforKey.equals(curDate.getDateAsSimpleString())) {
            hangmanStore
                    .remove(getKeyForTodaysWinCount(curKeyforKey));
            curKeyforKey = curDate.getDateAsSimpleString();
            setString(KEY_WIN_COUNT_DATE, curKeyforKey, false);
        }

        return getInteger(
                getKeyForTodaysWinCount(MyDate.getCurrentDate()
                        .getDateAsSimpleString()), 0, false);
    }

    /**
     * This uses the same rollover as the win count. Here KEY_FOR_TODAY_PLAY_COUNT serves both as
     * the marker key and as the prefix of the counter key. The counter key always has a date
     * appended, so the two keys never coincide.
     */
    public synchronized int getWordPlayForToday() {
        MyDate curDate = MyDate.getCurrentDate();
        String curKeyforKey = getString(KEY_FOR_TODAY_PLAY_COUNT, "01-01-2014", false);
        if (!curKeyforKey.equals(curDate.getDateAsSimpleString())) {
            hangmanStore
                    .remove(getKeyForTodaysPlayCount(curKeyforKey));
            curKeyforKey = curDate.getDateAsSimpleString();
            setString(KEY_FOR_TODAY_PLAY_COUNT, curKeyforKey, false);
        }

        return getInteger(
                getKeyForTodaysPlayCount(MyDate.getCurrentDate()
                        .getDateAsSimpleString()), 0, false);
    }

    private String getKeyForTodaysWinCount(String curKey) {

        return KEY_FOR_TODAY_WIN_COUNT + curKey;
    }

    /**
     * Writes under today's key without any rollover. A counter left from an earlier day is removed
     * only by the next call to getWordWinForToday.
     */
    public synchronized void setWordWinForToday(final int count) {

        setInteger(
                getKeyForTodaysWinCount(MyDate.getCurrentDate()
                        .getDateAsSimpleString()),
                count, false);
    }

    private String getKeyForTodaysPlayCount(String curKey) {

        return KEY_FOR_TODAY_PLAY_COUNT + curKey;
    }

    /**
     * Writes under today's key without any rollover. A counter left from an earlier day is removed
     * only by the next call to getWordPlayForToday.
     */
    public synchronized void setWordPlayForToday(final int count) {

        setInteger(
                getKeyForTodaysPlayCount(MyDate.getCurrentDate()
                        .getDateAsSimpleString()),
                count, false);
    }

    public synchronized int getChallengeWinCount() {

        return getInteger(KEY_FOR_CHALLENGE_WIN_COUNT, 0, false);

    }

    public synchronized void setChallengeWinCount(int i) {
        setInteger(KEY_FOR_CHALLENGE_WIN_COUNT, i, false);
    }

    public synchronized int getAttemptsTakenForChallenge(int challengeNumber) {
        return getInteger(getChallengeAttemptsKey(challengeNumber), 0, false);
    }

    private String getChallengeAttemptsKey(int currentChallengeKey) {
        // Challenge 5 uses the key "KEY_ATTEMPTS_TAKEN_FOR_CHALLENGE5", and the attempt count
        // starts at 0 when nothing is stored.
        return KEY_ATTEMPTS_TAKEN_FOR_CHALLENGE + currentChallengeKey;
    }


    public synchronized void setAttemptsTakenForChallenge(int challengeNumber,
                                                          int attempts) {

        setInteger(getChallengeAttemptsKey(challengeNumber), attempts, false);
    }

    public synchronized boolean isTuteActive() {
        // The tutorial counts as active until it is explicitly turned off.
        return getBoolean(KEY_TUTE_ACTIVE, true, true);
    }

    public synchronized void setTuteActive(boolean val) {
        setBoolean(KEY_TUTE_ACTIVE, val, true);
    }

    /*
     * Daily pack completed for particular completion status of theme
     */
    public synchronized void setDailyPackCompletedForDate(MyDate myDate, boolean val,
                                                          String themeName) {

        setBoolean(getKeyDailyPackCompleted(myDate, themeName), val, true);

    }

    public synchronized boolean isDailyPackCompletedForDate(MyDate myDate,
                                                            String themeName) {

        return getBoolean(getKeyDailyPackCompleted(myDate, themeName), false,
                true);

    }

    private String getKeyDailyPackCompleted(MyDate myDate, String packType) {
        // The key is the prefix, then the pack type, then the date. Calls passing the same theme
        // name and date share one flag.
        return KEY_DAILY_PACK_COMPLETE
                + packType + myDate.getDateAsSimpleString();
    }

    /**
     * key for the number of stars achieved on the challenge
     *
     * @param challengeNumber challenge index
     * @return the key of the stars stored for this challenge
     */
    public synchronized String getChallengeStarsKey(int challengeNumber) {
        // Challenge 5 uses the key "CHALLENGE_STARS_5".
        return "CHALLENGE_STARS_" + challengeNumber;
    }


    /**
     * Stars are stored as decimal text, and "0" is used when nothing is stored. Integer.valueOf
     * throws NumberFormatException if the stored text is not a number.
     */
    public synchronized int getNumberOfStarsEanedOnChallenge(int challengeNumber) {
        String key = getChallengeStarsKey(challengeNumber);
        String value = getString(key, "0", true);
        return Integer.valueOf(value);
    }


    public synchronized void setNumberOfStarsEanedOnChallenge(int challengeNumber,
                                                              int stars) {
        String key = getChallengeStarsKey(challengeNumber);
        // The star count only ever rises. Passing 2 over a stored 3 is ignored, while 3 over a
        // stored 2 is written.
        int numberOfStars = getNumberOfStarsEanedOnChallenge(challengeNumber);
        if (stars > numberOfStars) {
            setString(key, "" + stars, true);
        }
    }


    public synchronized void setTotalChallengePoints(int score) {
        setInteger(KEY_TOTAL_CHALLENGE_POINTS, score,
                SYNC_TOTAL_SCORE);
    }

    public synchronized void setDailyPackCompletionDateVocab(MyDate date) {
        if (date == null) {
            setString(KEY_LAST_DAILY_PACK_COMPLETED_DATE_VOCAB, null, true);
        } else {
            setString(KEY_LAST_DAILY_PACK_COMPLETED_DATE_VOCAB,
                    date.getDateAsSimpleString(), true);
        }
    }

    public synchronized void setDailyPackCompletionDateRegular(MyDate date) {
        if (date == null) {
            setString(KEY_LAST_DAILY_PACK_COMPLETED_DATE_REGULAR, null, true);
        } else {
            setString(KEY_LAST_DAILY_PACK_COMPLETED_DATE_REGULAR,
                    date.getDateAsSimpleString(), true);
        }
    }

    public synchronized int getChallengeQuizeIndexForTheme(String themeId) {
        return getInteger(getChallengeQuizeIndexForThemeKey(themeId),
                PermanentStore.DEFAULT_INDEX,
                SYNC_CHALLENGE_QUIZE_INDEX_FOR_THEME);
    }

    public synchronized void setChallengeQuizeIndexForTheme(String themeId,
                                                            int index) {
        setInteger(getChallengeQuizeIndexForThemeKey(themeId), index,
                SYNC_CHALLENGE_QUIZE_INDEX_FOR_THEME);
    }

    private String getChallengeQuizeIndexForThemeKey(String themeId) {
        // The theme id is appended to CHALLENGE_THEME_INDEX as given, with no trimming or case
        // change.
        return CHALLENGE_THEME_INDEX + themeId;
    }

    public synchronized boolean isDataMigrated() {
        return getBoolean(KEY_IS_DATA_MIGRATED, false, true);
    }

    public synchronized void setDataMigrationStatus(boolean isMigrated) {
        setBoolean(KEY_IS_DATA_MIGRATED, isMigrated, true);
    }

    public synchronized void setLastIndexForDateVocab(MyDate currentDate,
                                                      int index) {

        setInteger(getKeyForDailyIndexVocab(currentDate), index,
                SYNC_MAX_DAILY_SCORE);

    }


    /**
     * Daily status
     */
    public synchronized void setDailyWordStatus(MyDate myDate,
                                                int currentQuizIndex, boolean result) {
        setBoolean(getKeyForDailyWordStatus(myDate, currentQuizIndex), result,
                true);
    }

    public synchronized void setDailyWordStatusVocab(MyDate myDate,
                                                     int currentQuizIndex, boolean result) {
        setBoolean(
                getKeyForDailyWordStatusVocab(myDate, currentQuizIndex),
                result, true);
    }

    private String getKeyForDailyWordStatus(MyDate myDate, int currentQuizIndex) {
        // The key is the date, then the index, then the suffix. Index 1 and index 12 of the same
        // date therefore end in "1DAILY_WORD_STATUS" and "12DAILY_WORD_STATUS" and stay distinct.
        return myDate.getDateAsSimpleString()
                + currentQuizIndex + PermanentStore.DAILY_WORD_STATUS;
    }

    private String getKeyForDailyWordStatusVocab(MyDate myDate,
                                                 int currentQuizIndex) {
        // Built like the regular status key but with the vocab suffix, so regular and vocab
        // statuses for the same word index are kept apart.
        return myDate.getDateAsSimpleString()
                + currentQuizIndex + PermanentStore.DAILY_WORD_STATUS_VOCAB;
    }

    // status of a word of the daily pack
    public synchronized boolean getDailyWordStatus(MyDate date, int quizIndex) {
        return getBoolean(getKeyForDailyWordStatus(date, quizIndex), false, true);
    }

    public synchronized boolean getDailyWordStatusVocab(MyDate date, int quizIndex) {
        return getBoolean(getKeyForDailyWordStatusVocab(date, quizIndex), false, true);
    }



    public synchronized int getLastReplayIndexForDate(
            MyDate myDate
    ) {
        return getInteger(getKeyForReplayIndex(myDate),
                PermanentStore.DEFAULT_INDEX_DAILY, true);
    }

    private String getKeyForReplayIndex(MyDate myDate) {
        // The key is the date string followed by "REPLAY_INDEX". The vocab variant uses
        // "REPLAY_INDEX_VOCAB", so the two replay positions are stored separately.
        return myDate.getDateAsSimpleString()
                + REPLAY_INDEX;
    }

    public synchronized int getLastReplayIndexForDateVocab(
            MyDate myDate
    ) {
        return getInteger(getKeyForReplayIndexVocab(myDate),
                PermanentStore.DEFAULT_INDEX_DAILY_VOCAB, true);
    }

    private String getKeyForReplayIndexVocab(MyDate myDate) {
        return myDate.getDateAsSimpleString()
                + REPLAY_INDEX_VOCAB;
    }


    public synchronized void setLastReplayIndexForDate(
            MyDate myDate,  int index) {

        setInteger(getKeyForReplayIndex(myDate), index, true);

    }

    public synchronized void setLastReplayIndexForDateVocab(
            MyDate myDate,    int index) {
        setInteger(getKeyForReplayIndexVocab(myDate), index, true);
    }

    public synchronized boolean isQwertyEnabled(){

        // The QWERTY layout is on by default until the user changes it.
        return getBoolean(IS_QWERTY_ENABLED,true,false);
    }

    public synchronized void setQwertyEnabled(boolean enabled)
    {
        setBoolean(IS_QWERTY_ENABLED,enabled,false);
    }

    public synchronized String getSavedChallengeIds()
    {
        return getString(CHALLENGE_IDS,"",false);
    }

    public synchronized void savedChallengeIds(String challengeIds)
    {
        setString(CHALLENGE_IDS,challengeIds,false);
    }

    public synchronized String getThemeNames()
    {
        return getString(THEME_NAMES,null,false);
    }

    public  synchronized  String getCurrentTimeZone()
    {
        return getString(TIMEZONE,"",false);
    }

    public  synchronized void setCurrentTimeZone(String timeZone)
    {
        setString(TIMEZONE,timeZone,false);
    }


    //   theme data per theme name
    public synchronized String getThemeData(final String themeName)
    {
        return getString(getThemeDataKey(themeName),null,false);
    }

    private String getThemeDataKey(final String themeName)
    {
        return THEME_DATA_KEY + themeName;
    }

    public synchronized int getThemeDataVersion()
    {
        return getInteger(THEME_DATA_VERSION,0,false);
    }


    public synchronized void setThemeData(final String themeName,final String themeData)
    {
        setString(getThemeDataKey(themeName),themeData,false);
    }



    //   theme status per theme name
    public synchronized String getThemeStatus(final String themeName)
    {
        return getString(getThemeStatusKey(themeName),null,false);
    }

    private String getThemeStatusKey(final String themeName)
    {
        return THEME_STATUS_KEY + themeName;
    }

    public synchronized void setThemeStatus(final String themeName , final String themeData)
    {
        setString(getThemeStatusKey(themeName),themeData,false);
    }




    public synchronized void setThemeDataVersion(final int version)
    {
        setInteger(THEME_DATA_VERSION,version,false);
    }

    public synchronized  void setNoOfTheme(final int version)
    {
        setInteger(NOOFTHEME,version,false);
    }
    public synchronized  int getNoOfTheme()
    {
        return getInteger(NOOFTHEME,0,false);
    }


    public synchronized void setThemeNames(final String themeNames)
    {
        setString(THEME_NAMES,themeNames,false);
    }



    public synchronized boolean getDailyMsgPopupState() {
        return getBoolean(DAILY_MSG_POPUP_STATE,false,false);

    }

    public synchronized int getReplayScoreForDateRegular(final MyDate myDate) {
        // Here the prefix comes before the date, the opposite order of the per-date score key.
        return getInteger(NORMAL_REPLAY_KEY_PREFIX
                + myDate.getDateAsSimpleString(), 0, false);
    }

    public synchronized void setReplayScoreForDateRegular(final MyDate myDate,
                                                           final int score) {
        setInteger(NORMAL_REPLAY_KEY_PREFIX
                + myDate.getDateAsSimpleString(), score, false);
    }

    public synchronized int getReplayScoreForDateVocab(final MyDate myDate) {
        return getInteger(VOCAB_REPLAY_KEY_PREFIX
                + myDate.getDateAsSimpleString(), 0, false);
    }

    public synchronized void setReplayScoreForDateVocab(final MyDate myDate,
                                                         final int score) {
        setInteger(VOCAB_REPLAY_KEY_PREFIX
                + myDate.getDateAsSimpleString(), score, false);

    }

    public synchronized void setIntrestitialWordFrequency(final int wordGap) {
        setInteger(INTRESTITIAL_WORD_GAP, wordGap, false);
    }

    public synchronized int getIntrestitialWordFrequency() {
        // Defaults to 8 when no word gap has been stored.
        return getInteger(INTRESTITIAL_WORD_GAP, 8,
                false);
    }

    public synchronized void setIntrestitialTimeFrequency(final int timeGap) {
        setInteger(INTRESTITIAL_TIME_GAP, timeGap, false);
    }

    public synchronized int getIntrestitialTimeFrequency() {
        // Defaults to 3 when no time gap has been stored.
        return getInteger(INTRESTITIAL_TIME_GAP, 3,
                false);
    }


    /* ***********************  Daily Pack On OpenWord Status ********************************/
    /**
     * stores the score of a word of the daily pack
     *
     * @param myDate   date of the pack
     * @param word     word itself
     * @param score    score of the word
     * @param packType type of the pack
     */
    public synchronized void setDailyScoreForWord(final MyDate myDate, final String word,
                                                  final int score, final String packType) {
        setInteger(getDailyWordScoreKeyForDate(myDate, word, packType), score, false);
    }


    /**
     * @param myDate   for which word score needs to be calculated
     * @param word     word itself
     * @param packType for which pack needs to be calculated
     */
    public synchronized int getDailyScoreForWord(final MyDate myDate, final String word, final String packType) {

        return getInteger(getDailyWordScoreKeyForDate(myDate, word, packType), 0, false);
    }

    private String getDailyWordScoreKeyForDate(MyDate myDate, String word, String packType) {

        // The word is trimmed and lowercased, so " Apple " and "apple" share one score. Unlike
        // most per-date keys, the date part here comes from getDateAsFileName rather than
        // getDateAsSimpleString.
        return DAILY_WORD_KEY + myDate.getDateAsFileName() + packType + word.trim().toLowerCase();
    }


    public synchronized void setAdsDesabled(boolean value)
    {

        this.setBoolean(ADS_ENABLED,value, false);

    }

    public synchronized boolean isAdsEnabled()
    {
        return this.getBoolean(ADS_ENABLED, false, false);
    }


    public   synchronized void setShowFacebookConnectUserDialog(boolean show)
    {
        setBoolean(SHOW_FACEBOOK_CONNECT_USER_DIALOG, show, false);
    }

    public   synchronized boolean toShowFacebookConnectUserDialog()
    {
        // The dialog is shown by default until it is explicitly turned off.
        return  this.getBoolean(SHOW_FACEBOOK_CONNECT_USER_DIALOG, true, false);
    }

    public synchronized void setBannerAdsUrl(final String url)
    {
        setString(KEY_LAST_CLASSIC_SCENE_BANNER_AD_URL, url, false);
    }

    public synchronized String getBannerAdsUrl()
    {
        return getString(KEY_LAST_CLASSIC_SCENE_BANNER_AD_URL, null, false);
    }

    public synchronized void setBannerDownloadAdsUrl( final String url)
    {
        setString(KEY_LAST_CLASSIC_SCENE_BANNER_DOWNLOAD_URL, url, false);
    }

    public  synchronized String getBannerDownloadAdsUrl()
    {
        return getString(KEY_LAST_CLASSIC_SCENE_BANNER_DOWNLOAD_URL, null, false);
    }


}
