/*
 * Keeps challenge progress and assorted player flags and counters in PermanentStore under fixed
 * string keys. It also runs the popup flow that offers the player the next challenge.
 * throwNextChallenge shows a yes/no popup unless a rejection flag is stored, and a yes moves on to
 * showNextChallenge. That method picks the first incomplete challenge from ChallengeDB and shows
 * its details; on accept it marks the challenge active, saves it and caches it in
 * ACTIVE_CHALLENGE. The public getActiveChallenge serves that cache, and onChallengeFinished
 * clears it so the next lookup reads the database again.
 */
package in.veltafen.hangman.challenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.ui.scenes.GlobalCoinHelper;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;

public class ChallengeUtils {
	public static int 				GAME_START_COUNT_FOR_REVIEW;
	private static ChallengeDB      db;
	private static final String 	REVIEW_POSTED = "REVIEW_POSTED";
	private static final String 	TOTAL_GAME_START_COUNT = "TOTAL_GAME_START_COUNT";
	private static final String 	PLUS_ONE_DONE = "PLUS_ONE_DONE";
	//save in permanent 
	private static final String 	GAME_START_COUNT = "GAME_START_COUNT";
	
	private static final String 	KEY_XP = "KEY_XP";
	private static final String 	IS_DB_INITIALIZED = "IS_DB_INITIALIZED";
	private static final String 	IS_NOTIFICATION_ENABLED = "IS_NOTIFICATION_ENABLED";
	private static final String 	IS_DAILY_PACK_FATCHING_ENABLED = "IS_DAILY_PACK_FATCHING_ENABLED";
	private static final String 	IS_SOUND_ENABLED = "IS_SOUND_ENABLED";
	private static final String 	DAILY_PLAYED_DATE = "DAILY_PLAYED_DATE";
	private static final String 	IS_CHALLENGE_REJECTED = "IS_CHALLENGE_REJECTED";
	private static final String 	NEW_SCORE = "NEW_SCORE";
	/**
	 * Shared between the public lookup and the accept callback in showNextChallenge. Null means
	 * the next lookup must query ChallengeDB.
	 */
	private static ChallengeImpl ACTIVE_CHALLENGE;
	public static int getChallengeCounter()
	{
		return PermanentStore.getInstance().getInteger(ChallengeUtils.GAME_START_COUNT, 0, false);
	}
	public static void increamentGameCount()
	{
		// Read, add one, write back under the same key. With nothing stored the read gives 0, so
		// the first call stores 1.
		int count = getChallengeCounter()+1;
		PermanentStore.getInstance().setInteger(GAME_START_COUNT, count, false);
	}
	/**
	 * this method only return current active challenge if available else return null.Then call throwNexChallelnge()
	 * */
	private static ChallengeImpl getActiveChallenge(ArrayList<ChallengeImpl> allChellenges)
	{
		printChallengs(allChellenges);
		ChallengeImpl finalChel = null;
		// Takes the first challenge in list order that is both active and not complete. An empty
		// list, or one with no such entry, gives null.
		for (ChallengeImpl chellenge : allChellenges) {
			if(chellenge.isActive() && !chellenge.isComplete())
			{
				finalChel = chellenge;
				break;
			}
		}
		return finalChel;
	}
	/** Finds the first challenge that is not complete*/
	private static ChallengeImpl findNextChallenge(ArrayList<ChallengeImpl> allChellenges)
	{
		ChallengeImpl finalChel = null;
		// Ignores the active flag, so it can return a challenge that is already active. It returns
		// null only when every entry is complete or the list is empty.
		for (ChallengeImpl chellenge : allChellenges) {
			if(!chellenge.isComplete())
			{
				finalChel=chellenge;
				break;
			}
		}
		return finalChel;
	}
	private static void printChallengs(ArrayList<ChallengeImpl> allChellenges)
	{
		for (ChallengeImpl chellenge : allChellenges) {
			System.out.println("ChallengeUtils.printChallengs()---"+chellenge.toString());
		}
	}
	public static boolean isChallengeDBInitilized()
	{
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.IS_DB_INITIALIZED, false, false);
	}
	
	public static void setChallengeDBInitiallized(boolean val)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.IS_DB_INITIALIZED, val, false);
	}
	
	/**Return Active Challenge if available, otherwise null*/
	public static ChallengeImpl getActiveChallenge(String fileName,Label timerRedLable,Scene scene,WordCompletionCallback callback) {
		// The database is read only while the cache is empty. A null result is not cached, so
		// every call queries again until some challenge becomes active.
		if(ACTIVE_CHALLENGE==null)
		{
			ArrayList<ChallengeImpl> allChellenges = getAllChallenges();
			ChallengeImpl activeChallenge =getActiveChallenge(allChellenges);
			ACTIVE_CHALLENGE=activeChallenge;
		}
		if(ACTIVE_CHALLENGE!=null){
			System.out.println("------lable 2");
			// The callback is replaced on each call, so only the most recent caller's callback is
			// held by the challenge.
			ACTIVE_CHALLENGE.setTimeCompleteCallback(callback);
		}
		return ACTIVE_CHALLENGE;
	}
	
	private static ArrayList<ChallengeImpl> getAllChallenges()
	{
		return ChallengeDB.getInstance().getAllChallenges();
	}
	
	/**@Override onChallengeAccept(ChallengeImpl currentChellenge) return current active challenge object
	 *  @Override onChallengeReject() is called when the challenge is rejected; once rejected, later calls reject immediately */
	public static void throwNextChallenge(final Scene scene,final ChallengeThrowResponceListener listener,final String fileName,final Label timerRedLable)
	{
		System.out.println("ChallengeUtils.throwNextChallenge");
		// The flag survives restarts because it lives in PermanentStore. Once set, every call
		// takes this branch until setChallengeRejected(false) is called.
		if(isChallengeRejected())
		{
			// Unlike the popup callbacks, this branch does not check the listener for null, so
			// callers must pass one.
			listener.onChallengeReject(null);
		}else{
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = FontResources.getDefaultLargeFont();
			style.fontColor = new Color(0.227f, 0.156f, 0.015f, 1f);
			PopupUtils.showChallenge_Popup_to_Take_Challenge(scene, "Winning Challenges helps you to earn bonus score.", "YES", 
					"NO", new YesNoCallback() {
						@Override
						public void onReject(int ctxt) {
							// The flag is stored before the listener runs. A listener that calls
							// throwNextChallenge straight away therefore gets the immediate
							// reject.
							setChallengeRejected(true);
							if(listener!=null)
							{
								listener.onChallengeReject(null);
							}
						}
		
						@Override
						public void onAccept(int ctxt) {
							showNextChallenge(scene,listener,fileName,timerRedLable);
						}
					},-1,-1, false,style );
		}
		
		
	}
	protected static void showNextChallenge(final Scene scene,final ChallengeThrowResponceListener listener,final String fileName,final Label timerRedLable)
	{
		final ChallengeImpl impl;
		final ChallengeDB challengeDB = ChallengeDB.getInstance();
		ArrayList<ChallengeImpl> allchallenges = challengeDB.getAllChallenges();
		// If every challenge is complete, no popup is shown and the listener is told of a reject.
		impl = findNextChallenge(allchallenges);
		if(impl!=null)
		{
			// The first matching test sets the label, so the order of the checks matters. For
			// example, a challenge that has no hints and also allows no mistakes is shown as
			// "Blind", not "No Mistake".
			String type = "Normal";
			if(impl.isUltra())
			{
				type="Ultra";
			}else if(!impl.isHintAvailable()){
				type ="Blind";
			}else if(!impl.isMistakesAllowed()){
				type ="No Mistake";
			}else if(impl.isStreak()){
				type ="Streak";
			}
			PopupUtils.showChallenge_Info_Popup(scene,new YesNoCallback() {
				@Override
				public void onReject(int ctxt) {
					setChallengeRejected(true);
					if(listener!=null)
					{
						listener.onChallengeReject(impl);
					}
				}
				@Override
				public void onAccept(int ctxt) {
					// The cache is set before setActive and the save, so the stored record carries
					// the active state. Later getActiveChallenge calls then return it without
					// reading the database.
					ChallengeUtils.ACTIVE_CHALLENGE = impl;
					ChallengeUtils.ACTIVE_CHALLENGE.setActive(true,fileName,timerRedLable,scene);
					challengeDB.saveChallenge(ChallengeUtils.ACTIVE_CHALLENGE);
					listener.onChallengeAccept(impl);
				}
			},-1,impl.getId()+1,impl.getTargetCorrectCount(),impl.getTargetCorrectCount(),
			impl.getTargetTotalCount(),type,impl.getMsg());
		}else if(listener!=null){
			listener.onChallengeReject(null);
		}
	}
	private static void setHeadingText(Label label)
	{
		label.setText("Challenge Mode");
	}
	
	public static boolean isChallengeRejected()
	{
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.IS_CHALLENGE_REJECTED, false, false);
	}
	public static void setChallengeRejected(boolean isRejected)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.IS_CHALLENGE_REJECTED, isRejected, false);
	}
	//Setup for Challenge completion
	
	public static void saveThisChallenge(ChallengeImpl impl) {
		ChallengeDB db = ChallengeDB.getInstance();
		db.saveChallenge(impl);
	}
	
	//Callback method after One Challenge Complete
	public static void onChallengeFinished()
	{
		// Clearing the cache makes the next getActiveChallenge reload from ChallengeDB. That
		// lookup skips completed challenges.
		ACTIVE_CHALLENGE = null;
	}


	public static int getScore()
	{
		return GlobalCoinHelper.getGlobalCoins();
	}
	
	public static void resetGameCounter()
	{
		// Writes the same key that getChallengeCounter reads, so the next increment stores 1.
		PermanentStore.getInstance().setInteger(GAME_START_COUNT, 0, true);
	}

	public static MyDate getLastDailyPlayedDate()
	{
		// The date is stored as a string and falls back to a fixed default when nothing has been
		// saved.
		String date = PermanentStore.getInstance().getString(ChallengeUtils.DAILY_PLAYED_DATE, "2013-08-01", false);
		return new MyDate(date);
	}

	public static void setLastDailyPlayedDate(MyDate date)
	{
		PermanentStore.getInstance().setString(ChallengeUtils.DAILY_PLAYED_DATE, date.getDateAsSimpleString(), false);
	}

	public static boolean isSoundEnabled() 
	{
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.IS_SOUND_ENABLED, true, false);
	}
	public static void setSoundEnabled(boolean isActive)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.IS_SOUND_ENABLED, isActive, false);
	}
	
	/*
	 * this method will return current counter from permanent store and increament it
	 */
	public static int getNextWordCounterForThemeAndIncreaseCounter(String fileName)
	{
		// Returns the value from before the increment. For a new file name the first call returns
		// 0 and stores 1, and the next call returns 1. Each file name gets its own
		// "Count"-prefixed key.
		int counter = PermanentStore.getInstance().getInteger("Count" + fileName, 0,false);
		PermanentStore.getInstance().setInteger("Count" + fileName,counter+1,false);
		return counter;
	}
	
	/*
	 * this method will reset word counter for specific theme
	 */
	public static void resetWordCounterForTheme(String fileName)
	{
		// After this, the next getNextWordCounterForThemeAndIncreaseCounter call for the same file
		// name returns 0.
		PermanentStore.getInstance().setInteger("Count" + fileName,0,false);
	}

	public static boolean isNotificationOnHomeScreenEnabled()
	{
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.IS_NOTIFICATION_ENABLED, true, false);
	}
	public static boolean isDailyPackFatchingEnabled()
	{
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.IS_DAILY_PACK_FATCHING_ENABLED, true, false);
	}

	public static void setDailyPackFatchingEnabled(boolean checked)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.IS_DAILY_PACK_FATCHING_ENABLED, checked, false);
		
	}
	public static void setNotificationEnabled(boolean checked)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.IS_NOTIFICATION_ENABLED, checked, false);
		
	}
	public static boolean isPlusOneDone()
	{
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.PLUS_ONE_DONE, false,false);
	}
	public static void setPlusOneDone(boolean plusOne)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.PLUS_ONE_DONE, plusOne, false);
	}
	public static void increaseTotalGameCount()
	{
		// Uses a separate key from GAME_START_COUNT, so resetGameCounter leaves this running total
		// untouched.
		int count = getTotalGameCount()+1;
		PermanentStore.getInstance().setInteger(TOTAL_GAME_START_COUNT, count, false);
		
	}
	public static int getTotalGameCount()
	{
		return PermanentStore.getInstance().getInteger(ChallengeUtils.TOTAL_GAME_START_COUNT, 0, false);
	}
	public static boolean isReviewPosted()
	{
		// Defaults to false until setReviewPosted(true) has been stored.
		return PermanentStore.getInstance().getBoolean(ChallengeUtils.REVIEW_POSTED, false, false);
	}
	public static void setReviewPosted(boolean reviewPosted)
	{
		PermanentStore.getInstance().setBoolean(ChallengeUtils.REVIEW_POSTED, reviewPosted, false);

	}
}
