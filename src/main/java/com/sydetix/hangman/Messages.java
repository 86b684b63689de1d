/*
 * Holds the game's user-facing text: fixed prompts and notices, a few texts built from a number,
 * and help, what's-new, bonus and level texts kept in vectors. Fields marked final never change,
 * while the other public static strings can be reassigned at runtime. The vectors and the two
 * win-message arrays are static but are filled only by the constructor. So they stay null until a
 * Messages object is created, and each new instance replaces them with fresh copies. The static
 * helper methods need no instance.
 */
package com.sydetix.hangman;

import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;

public class Messages {

	public static final String ALLREADY_THEME_ADDED = "Theme already added.";
	/**
	 * Lines are separated by newlines and start with an asterisk as a bullet. The success and save
	 * messages below use the same layout.
	 */
	public static final String FACEBOOK_INTRO = "Login to FACEBOOK\n* Never lose your Stats/Achievements.\n* Bonus: Personalised Facebook Theme.";
	public static final String FACEBOOK_ENJOY = "Enjoy! Do send us your feedback!";
	public static final String FACEBOOK_SUCCESS = "* Scores saved on server.\n* Personalized \"Facebook\" theme added.\n Click Play!";
	public static final String FACEBOOK_RECREATE_SUCCESS = "* Personalized \"Facebook\" theme updated.\n Click Play!";
	public static final String FACEBOOK_RECREATE = "* Hangman PERSONALIZED.\n* Update Facebook Theme with latest friend details!\n";
	
	public static final String FACEBOOK_SCORE_SAVE = "* Click OK! Login to Facebook.\n* Allow us to save your scores on server!";
	public static final String SUCCESS_FROM_SERVER = "* Scores will be synced automatically.\n* Now upgrade, re-install or change device without losing your stats/achievements ";
	
	/**
	 * The two literals are joined at compile time. The second part starts with a newline, so it
	 * shows on a line of its own.
	 */
	public static final String DISCLAMER_SCORE = "Special packs every day in DAILY MODE!" +
													"\nPlay every day to earn double the points and be the HANGMAN KING of the week!";
	public static final String Ultra_LUCK = "Good Luck!";
	public static final String DAILY_SCORE_SCREEN_CONGRATS = "Congratz!! You did well!";

	public static final String MESSAGE_BOX_DAILY = "Check 'Results' at the end!";
	/**
	 * The bonus factor is fixed text here and is not computed.
	 */
	public static final String MESSAGE_BOUNS_BOX_DAILY = "Your today's bonus factor : x2";
	
	public static final String THEME_ADDED = "Theme added successfully.";
	public static final String THEME_UNHIDE = "Too few themes available for game play!\n Can't hide/remove any more!";
	
	public static final String MORE_THEMES_POPUP_MESSAGE = "Great new themes available in this version!\nTry them now?";
	
	public static final String SCORE_UPDATE_SUCCESSFULL = "Scores updated successfully.";
	
	public static final String SAVE_SCORE_TOP = "Save your Stats & Achievements on server";
	public static final String SAVE_SCORE_FACEBOOK = "Using Facebook credentials";
	public static final String SAVE_SCORE = "Save your Stats & Achievements on the server";
	public static final String SAVE_SCORE_OTHER = "Create Hangman server login";
	
	public static final String RETRIVE_SCORE_TOP = "Retrieve your previously saved Stats & Achievements from server history";
	public static final String RETRIVE_SCORE_FACEBOOK = "Using Facebook credentials";
	public static final String RETRIVE_SCORE_OTHER = "Using Hangman server login";
	
	public static final String WHATS_NEW_HEADER = "What's New";
	
	public static final String EXIT_DISPLAY_MESSAGE_TEXT_1 = "Don't forget to play Hangman everyday!";
	public static final String EXIT_DISPLAY_MESSAGE_TEXT_2 = "Hey! Hope you had fun. See you soon!";
	public static final String DAILY_MAIN_SCREEN_BOTTOM_TEXT = "How can I score more?";
	
	public static final String FB_LIFE_TIME_SCORE = "Lifetime Score: ";

	/**
	 * From here on the strings are not final. Any code may reassign them, and every reader then
	 * sees the new text, since there is one shared copy.
	 */
	public static String HEYZAP_MESSGAE = "Enjoying Hangman! Come take the word challenge with me!";
	public static String FB_SESSION_EXPIRED_TEXT = "Your facebook session has been expired. Please login again to save your score and achievements.";
	public static String ERROR_NETWORK = "Error in Connection";
	public static String NO_FRIENDS_FACEBOOK_ERROR_NETWORK = "No friend found!\nAdd friends in facebook to play.";
	public static String EXIT_MESSAGE = "Do you really want to exit?";
	public static String FACEBOOK_LOGOUT_MESSAGE = "Do you really want to logout?";
	public static String FACEBOOK_REVIEW_MESSAGE = "Love Hangman! Leave him a 5 star rating.\nAnd don't forgot to +1 on Google Plus.";
	public static String FACEBOOK_LIKE_MESSAGE = "Hope you are having fun with hangman.";
	public static String DAILY_SCORE_TOPFIVE_DEFAULT = "Play every day earn double the scores!";
	public static String DAILY_SCORE_CURRENT_PACK_COMPLETE = "*Tomorrow's bonus factor : x2*\nCompare your score with others tomorrow!";
	public static String DAILY_SCORE_REPLAY = "Replaying will not affect your scores and rating!";
	public static String DAILY_SCORE_CURRENT = "Complete the daily pack to check the detailed results and get 25% extra as bonus!";
	public static String DAILY_SCORE_Pervious = "Complete the daily pack to check the detailed results!";
	public static String HINT_UNCLICKED_TEXT = "Click here to display hint!";
	

	public static String WHATS_NEW_DAILY = "Get an exciting pack of\n new words each day";
	public static String WHATS_NEW_CLASSIC = "2 new Themes + new words";

	public static String MAIL_SETTINGS_NOT_FOUND = "Mail settings not found. Please check the mail configuration.";
	public static String MAIL_RECIEVE_INBOX = "You will receive updates on Hangman in your inbox.";

	public static String GAME_OVER_SHARE_ACHIVEMENT_POPUP_ONE = "Congrats! You have \nunlocked a new achievement.";
	/**
	 * The count of two is part of the text itself.
	 */
	public static String GAME_OVER_SHARE_ACHIVEMENT_POPUP_MANY = "Congrats! You have \nunlocked 2 new achievements.";
	public static String FEEDBACK_POPUP_TEXT = "Hope you are enjoying the game! We would love to get some feedback. Send it now?";

	public static String CLASSIC_PROMPT_FOR_DAILY_PLAY = "Would you like to check out the Daily Mode?";
	public static String CLASSIC_PROMPT_FOR_NEW_DAILY_PACK_PLAY = "New Pack available in Daily Mode! Play it now?";
	public static String QUIT_DAILY_MODE = "Do you want to quit Daily Pack?";
	public static String QUIT_DAILY_MODE_SCORE_FACTOR = "Complete the pack and get 25% extra as bonus!\nReally quit Daily Pack?";
	public static String QUIT_DAILY_MODE_HALF_PLAYED = "More than half way thru!\n Complete and earn 25% more! Really quit Daily Pack?";

	public static String LANDING_CONTINUE_BUTTON_MESSAGE_FOR_NEW_DAILY_PACK = "New Hangman pack available!";
	public static String LANDING_CONTINUE_BUTTON_MESSAGE_FOR_NEW_DAILY_PACK2 = "Click Start to play!";
	/**
	 * Each landing message has two parts. The second parts of the continue, start and results
	 * texts begin with a newline, while LANDING_CONTINUE_BUTTON_MESSAGE_FOR_NEW_DAILY_PACK2 does
	 * not.
	 */
	public static String LANDING_CONTINUE_BUTTON_MESSAGE= "Current pack has a few words left!";
	public static String LANDING_CONTINUE_BUTTON_MESSAGE2 = "\nTap here to continue!";
	public static String LANDING_START_BUTTON_MESSAGE= "New Hangman pack available!";
	public static String LANDING_START_BUTTON_MESSAGE2 = "\nTap here to play!";
	public static String LANDING_RESULTS_BUTTON_MESSAGE= "You have already played today's pack!";
	public static String LANDING_RESULTS_BUTTON_MESSAGE2 = "\nTap here to check your results now";

	public static String DAILY_PACK_COMPLETE = "You got 25% extra bonus points!\nDon't forget to play tomorrow and get double points";
	public static String DAILY_PACK_COMPLETE2 = "Don't forget to play tomorrow and get double points";
	public static String DAILY_POUP_POINT_1 = "Get to play new words daily";
	public static String DAILY_POUP_POINT_2 = "Find your score";
	public static String DAILY_POUP_POINT_3 = "See how others are doing!";
	/**
	 * The string ends with the query parameter name, so whatever is appended becomes the search
	 * term.
	 */
	public static String SEARCH_URL = "http://www.google.com/m?q=";
	/**
	 * This and the following vector fields are assigned only in the constructor and are null until
	 * then.
	 */
	public static MitrVector helpTextVector;
	public static MitrVector whatsnewTextVector;
	/**
	 * The rule in this text: in Ultra each key press reveals only the next occurrence of a letter.
	 * So for HANGMAN, 'n' is pressed twice and 'a' twice, and a third 'a' costs a point.
	 */
	public static final String ULTRA_MODE = "* Now guess not only the letters in a word but guess the number of times that letter appears.\n*In normal levels - to guess the word 'HANGMAN' you'll guess 'a','g','h','m' and 'n' pressing each key once. If you press any other key you'll lose a point.\n*In Ultra Level - to guess 'HANGMAN' when you press 'a' only the first A will show up (_ A _ _ _ _ _). You'll need to press 'a' again to show the next A (_ A _ _ _ A _). Be careful! If you press 'a' the third time you'll lose a point. Similarly press 'g', 'h' and 'm' once and 'n' twice to complete the word.";

	/**
	 * Holds a single element, the bonus tips text.
	 */
	public static MitrVector earnMoreVector; 
	
	/**
	 * Holds three level names. Ultra, which the help text also names, is not among them.
	 */
	public static MitrVector levelVector;

	
	public static final String CLASSIC_MAIN_SCREEN_BOTTOM_TEXT = "Click to Manage Themes";
	
	/**
	 * Twenty slots, set by the constructor.
	 */
	public static String[] DailyWinMessages;

	/**
	 * Chooses the wording by count. Above 1 the text is plural, so 3 gives "Just 3 words left in
	 * Daily Pack! Want to quit now?". Exactly 1 is singular, and 0 gives the last-word text. A
	 * negative value matches no branch and returns null.
	 */
	public static String getQuitDailyModeText(int diffValue) {
		String str=null;
		if(diffValue>1){
			str = "Just "+diffValue+" words left in Daily Pack! Want to quit now?";
		} else if(diffValue==1){
			str = "Just "+diffValue+" word left in Daily Pack! Want to quit now?";
		} else if(diffValue == 0){
			str = "Last word in Daily Pack! Want to quit now?";
		}
		return str;
	}
	
	/**
	 * Follows the same rules as getQuitDailyModeText, but puts a line break before the question.
	 */
	public static String getQuitDailyModeTextCurrentPack(int diffValue) {
		String str=null;
		if(diffValue>1){
			str = "Just "+diffValue+" words left in Daily Pack!\nWant to quit now?";
		} else if(diffValue==1){
			str = "Just "+diffValue+" word left in Daily Pack!\nWant to quit now?";
		} else if(diffValue == 0){
			str = "Last word in Daily Pack!\nWant to quit now?";
		}
		return str;
	}
	
	
	public Messages() {
		// Only indexes 2, 5, 8, 11, 14 and 17 hold text, which is every third slot starting at 2.
		// Every other slot is null, so any reader must handle null entries. The text at index 11
		// names 12 wins.
		DailyWinMessages = new String[20];
		DailyWinMessages[0] = null;
		DailyWinMessages[1] = null;
		DailyWinMessages[2] = "Great going! Keep guessing!";
		DailyWinMessages[3] = null;
		DailyWinMessages[4] = null;
		DailyWinMessages[5] = "Doing well! Keep going!";
		DailyWinMessages[6] = null;
		DailyWinMessages[7] = null;
		DailyWinMessages[8] = "Amazing show! Keep it up!";
		DailyWinMessages[9] = null;
		DailyWinMessages[10] = null;
		DailyWinMessages[11] = "12 Wins! Excellent!";
		DailyWinMessages[12] = null;
		DailyWinMessages[13] = null;
		DailyWinMessages[14] = "Great show! Don't stop now!";
		DailyWinMessages[15] = null;
		DailyWinMessages[16] = null;
		DailyWinMessages[17] = "Mind blowing performance!";
		DailyWinMessages[18] = null;
		DailyWinMessages[19] = null;

		// Index 0 says one to go and index 1 says two to go.
		DailyWinFinalMessages = new String[2];
		DailyWinFinalMessages[0] = "One to Go! Good Luck!";
		DailyWinFinalMessages[1] = "Two to Go! Good Luck!";

		// Five elements: the help body first, then the Terms of Use heading with its text, then
		// the About Us heading with its text.
		helpTextVector = new MitrVector();
		// forKeypad is joined into the middle of the help body, after the goal sentence.
		String forKeypad = "You can either input the character by using the onscreen grid or by using your phone's keypad.";
		helpTextVector.addElement(new MitrString("  Your goal is to save the hangman from gallows by identifying the correct word before you run out of guesses. "
				+ forKeypad
				+ " If you choose a character that is part of the hidden word, the appropriate place would be filled in else the word would be marked as used.\n\nYou can uncover the hint by clicking on hint box on game screen. However, you will lose one chance on using hint. No hint is available if only one chance is left.\n\nThe Game comes packed with two modes : Classic and Daily.\n\nClassic Mode:\nThe classic mode comes preloaded with fun themes. You can expand your list to include more themes from Menu->My Themes and press right navigation key.\n\nThis mode has three standard difficulty levels Relaxed, Thinker, Maestro and an all new level called 'Ultra', where you guess not only the letters in the word but also the number of times a letter appears in the word.\n\nYou can track your game statistics and achievements from Menu > Stats/Achievements.\n\nDaily Mode:\nIn daily mode, you would get a new pack of interesting words every day. Once you have played all the words in the pack, you can check your scores or compare your performance against the fellow players the next day. You can subscribe to daily email updates as well where you would be notified of the new pack availability and previous day's results. You can also get more information by clicking on \"Know More\" on result screen once you complete the pack.\n\nPlay OLD Packs:\nTo play old packs go to the Results screen and scroll left to reach to the previous results from where you can play them again. Replaying old packs will not affect your ranking.\n\nFacebook Theme:\nPlay Hangman with the names of your family and friends. Add the Facebook theme from the Menu -> My Themes and follow the simple instructions. Hangman application is like any other Facebook applications and does not accept or save your username/password. Facebook login is done using the standard Facebook SDK provided by Blackberry and recommended by Facebook. You must allow the application to pull your friends' names, once that is done a new theme 'Facebook' will be created and you'll be able to play Hangman like never before.\n\nUpgrade Feature:\nNow you can save your Stats and Achievements on the server. You need to login to your facebook account to use this feature. Stats and Achievements can be retrieved from the server on reinstall/upgrade by providing the same valid login details used while saving the data."));
		helpTextVector.addElement(new MitrString("Terms of Use"));
		helpTextVector.addElement(new MitrString("By using Hangman, you are agreeing to the terms and conditions as provided on http://gamestudio.example/terms-b.html"));
		helpTextVector.addElement(new MitrString("About Us"));
		helpTextVector.addElement(new MitrString("Game Studio Private Limited\n(c)2011\nwww.gamestudio.example"));

		// Four elements that alternate a feature line with a short prompt, each ending in a
		// newline.
		whatsnewTextVector = new MitrVector();
		whatsnewTextVector.addElement(new MitrString("New Features in Hangman \n\n * More themes - pick your favourite and add it to your list (Tennis, US - Politics, Europe-Places and Soccer)\n"));
		whatsnewTextVector.addElement(new MitrString("Try them now!\n"));
		whatsnewTextVector.addElement(new MitrString("* An all new Ultra mode - if you think Hangman is too easy, think again! Choose the Ultra level from the theme/level selection screen and enjoy.\n"));
		whatsnewTextVector.addElement(new MitrString("Try it now!\n"));

		// One element, with the bonus tips separated by newlines.
		earnMoreVector = new MitrVector();
		earnMoreVector.addElement(new MitrString("* Keep the 'Bonus Factor' high - Play the Daily Pack everyday.\n* Every time you complete the 'Current Pack' you get 25% extra points.\n\nMost important\n* Check your WEEKLY SCORE and rating every Monday *"));

		// The levels are added in the same order the help text lists them.
		levelVector = new MitrVector();
		levelVector.addElement(new MitrString("Relaxed"));
		levelVector.addElement(new MitrString("Thinker"));
		levelVector.addElement(new MitrString("Maestro"));
	}
	/**
	 * Declared after the constructor but still static, so the constructor's assignment is valid.
	 * Field order does not matter here.
	 */
	public static String[] DailyWinFinalMessages;
	
	/**
	 * Delegates to getQuotedFBAchievemtString, so it returns a quoted word for types 1 to 3 and an
	 * empty string for any other type.
	 */
	public static String getFbAchivementTextVector(int type){
		return getQuotedFBAchievemtString(type);
	}
	
	/**
	 * type is not read, so every type gets the same text.
	 */
	public static String getFBAchievementMessage(int type) {
		return "See if your Friends can too.\nShare the app with them.";
	}

	/**
	 * Maps 1 to STAR, 2 to CUP and 3 to CROWN, with the double quotes part of the result. For
	 * example, 2 yields "CUP" wrapped in quote characters. Any other value, including 0 and
	 * negatives, returns the empty string set at the start.
	 */
	public static String getQuotedFBAchievemtString(int gameLevelInt) {
		String str = "";

		switch (gameLevelInt) {
		case 1:
			str = "\"STAR\"";
			break;

		case 2:
			str = "\"CUP\"";
			break;

		case 3:
			str = "\"CROWN\"";
			break;

		}
		return str;
	}

	/**
	 * Two wordings for reward notices: one for a single reward and one for more than one.
	 */
	public static final String POCKET_CHANGE_MORE_REWARD_MSG = "You've won more PocketChange Rewards";
	public static final String POCKET_CHANGE_REWARD_MSG = "You've won a PocketChange Reward";

	public static final String PUSH_DAILY_ON_STARTAPP = "New Daily Pack is available! Play Now?";

}
