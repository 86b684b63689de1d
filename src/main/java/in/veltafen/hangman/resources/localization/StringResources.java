/*
 * Collects the game's user-facing English text as public string constants, plus two parallel
 * arrays that make up the help pages. Each scalar constant is a compile-time constant, so Java
 * copies its value into every class that uses it, and changing one requires recompiling those
 * classes. The help arrays are read together: entry i of the headings titles entry i of the texts.
 */
package in.veltafen.hangman.resources.localization;

public class StringResources {

	public static final String SOUND 						= "Sound";
	/**
	 * MUSIC displays "Play game sound!" while SOUND displays "Sound". Callers refer to the
	 * constant name, so editing the text renames nothing.
	 */
	public static final String MUSIC 						= "Play game sound!";
	public static final String CONGRATULATIONS 				= "CONGRATS!";
	public static final String SORRY_YOU_HAVE_LOST_THE_CHALLENGE = "Sorry you have lost the challenge";
	public static final String ARE_YOU_SURE_YOU_WANT_TO_QUIT = "Are you sure you want to leave?";
	public static final String SHARE 						= "Share";
	public static final String REPLAY 						= "Replay";
	public static final String NEXT 						= "Next";
	public static final String HIGH_SCORE 					= "High Score";
	public static final String HELP 						= "Help";
	public static final String NO 							= "NO";
	public static final String YES 							= "YES";
	public static final String DO_YOU_REALLY_WANT_TO_EXIT_APP = "Do you really want to exit app?";
	public static final String NOTIFICATION 				= "Notification";
	public static final String OK 							= "OK";
	public static final String PRIVACY_POLICY 				= "PRIVACY POLICY";
	public static final String SETTINGS 					= "SETTINGS";
	public static final String CHALLENGE 					= "Challenge";
	public static final String SELECT_ALL 					= "Select All";
	public static final String SELECT_THEME 				= "Select Theme";
	public static final String MESSAGES 					= "Messages";
	public static final String NEED_A_LIFE 					= "Needs a life";
	public static final String ASK_YOUR_FRIENDS_FOR_LIVES   = "Ask your friends for lives";
	public static final String TIME_FOR_NEXT_LIFE 			= "Time for Next Life";
	public static final String SCORE 	= "Score";
	public static final String RANK 		= "Rank";
	/**
	 * RANKING displays "Grade", which differs from RANK's "Rank".
	 */
	public static final String RANKING 		= "Grade";
	public static final String ME 				= "Me";
	public static final String BEATS 			= "Beats";
	public static final String VIEW_ALL 		= "View All";
	public static final String FACEBOOK 		= "FACEBOOK";
	public static final String PACK_NAME 		= "Pack Name";
	public static final String ERROR_LOADING_PACK			= "Error Loading Pack";
	public static final String YOU_VE_ALREADY_PLAYED_TODAYS_PACK_COME_BACK_TOMORROW = "You have already played today's pack. Come back tomorrow.";
	public static final String NEED_MORE_LIVES 				= "Need More Lives?";
	public static final String FACEBOOK_LOGGED_OUT_SUCCESSFULLY = "Facebook Logged out Successfully";
	public static final String LOGIN 						= "Login";
	public static final String FACEBOOK_LOGGED_IN_SUCCESSFULLY = "Facebook Logged in Successfully";
	public static final String CONNECT_TO_FB_TO_SEE_HOW_YOUR_FRIENDS_ARE_DOING = "Connect to Facebook to see how your friends are doing!";
	public static final String SCORE_BEATEN 	= "Score Beaten";
	public static final String PLEASE_WAIT 				= "Please Wait...";
	public static final String LOGOUT 						= "Logout";
	public static final String ACHIEVEMENTS 				= "Achievements";
	public static final String COME_BACK_TOMORROW 			= "Come back tomorrow!";
	public static final String YOU_VE_EARNED_A_CROWN 		= "You've earned a crown";
	public static final String YOU_VE_EARNED_A_MEDAL 		= "You've earned a medal";
	public static final String YOU_VE_EARNED_A_TROPHY 		= "You've earned a trophy";
	public static final String INVITE_FRIENDS_TO_PLAY_HANGMAN 			= "Invite Friends to play Hangman!";
	public static final String ALL_REQUESTS_ARE_SUCCESSFULLY_PROCESSED = "All requests are successfully processed";
	public static final String SOME_ERROR_OCCURED 	= "Connection Failed. Try again later.";
	/**
	 * HAS_BEATEN and YOU_VE_BEATEN are fragments with no names and no trailing spaces, so any code
	 * joining them with a name must add the spacing.
	 */
	public static final String HAS_BEATEN 	= "has beaten";
	public static final String YOU_VE_BEATEN = "You have beaten";
	public static final String BRAG 		= "Brag";
	public static final String YOU_VE_FINISHED_THE_THEME_DO_YOU_WANT_RESET_TO_PLAY_AGAIN = "You have finished this theme. Wanna reset to play once again?";
	public static final String ACCEPT 		= "Accept";
	public static final String ASK 			= "Ask";
	/**
	 * WORDS_WIN and PROGRESS both hold "Progress" as separate literals, so editing one leaves the
	 * other unchanged.
	 */
	public static final String WORDS_WIN 				= "Progress";
	public static final String WORDS_CORRECT 				= "Words Correct";
	public static final String COMPLETE_THE_PACK 			= "Complete the pack!";
	public static final String NEW_PACK_AVAILABLE_HERE 		= "New pack available!";
	public static final String TAP_HERE_TO_PLAY 			= "Tap here to play!";
	public static final String SOME_WORDS_LEFT 				= "Few words left!"; 
	public static final String YOU_HAVE_WON_THE_CHALLENGE 	= "You have won the challenge";
	public static final String SORRY_YOU_LOOSE_THIS_CHALLENGE = "Sorry, you have lost this Challenge";
	public static final String CONTINUE 					= "CONTINUE";
	public static final String YOU_GOT_A_LIFE 				= "You got a life";
	public static final String PLAY 						= "Play";
	/**
	 * This text ends where a recipient would follow, and SENT_YOU_A_LIFE begins with "has", so it
	 * reads after a sender's name. Neither string carries surrounding spaces.
	 */
	public static final String SEND_A_LIFE_TO 				= "Send a life to";
	public static final String SENT_YOU_A_LIFE 			= "has sent you a life";
	public static final String BUY 							= "Buy";
	public static final String TAP_HERE_FOR_HINT 			= "Tap here to display hint!";
	public static final String SORRY_YOU_LOOSE 				= "SORRY, YOU LOSE";
	public static final String WORDS_TO_WIN 				= "Words to go";
	public static final String PROGRESS 					= "Progress";
	/**
	 * Like SENT_YOU_A_LIFE, this begins with "has" and needs a subject placed before it. The next
	 * constant is the first-person form.
	 */
	public static final String HAS_MADE_HIGH_SCORE_ON_CHALLENGE = "has made a high score on challenge";
	public static final String YOU_VE_MADE_HIGHSCORE_ON_CHALLENGE = "You have made high score on Challenge";
	public static final String PACK_COMPLETED 				= "Pack completed!";
	/**
	 * The name mentions daily double points, but the text holds only the completion message and
	 * the 25% bonus, separated by a blank line from two newlines.
	 */
	public static final String YOU_GOT_25_PRCENT_EXTRA_BONUS_POINTS_DONT_FORGOT_TO_PLAY_DAILY_AND_GET_DOUBLE_POINTS = 
			"Congrats, pack completed.\n\nYou got 25% extra bonus points!";
	public static final String DITCH_THE_CLOCK 				= "Ditch The Clock";
	public static final String CLASSIC 						= "Classic";
	public static final String VOCAB 						= "Vocab";
	public static final String MIXED 						= "Mixed";
	public static final String DAILY 						= "Daily";
	public static final String CURRENT_STREAK 				= "Current Streak";
	public static final String BEST_STEAK 					= "Best Streak";
	/**
	 * The 30-minute wait is literal text with no link to any timer value, so a change to the life
	 * interval does not update this message.
	 */
	public static final String SORRY_ALL_LIVES_ARE_EXHAUSTED = "Oh no! No more lives left. \n Wait for 30 minutes to get another life.";
	public static final String TAP_TO_TRY_AGAIN 			= "Tap to try again";

	
	/**
	 * The first heading is empty, so the opening paragraph at index 0 shows without a title. Both
	 * arrays have four entries.
	 */
	public static final String txt_Help_subHeadings[] = new String[]{"","How to play?","Daily","Classic"};
	
	/**
	 * Must stay the same length as txt_Help_subHeadings. Final fixes only the array reference, so
	 * any code can still reassign its elements.
	 */
	public static final String txt_Help_subText[] = new String[]{
		
	"Enjoy an amazing makeover of classic Hangman game. Now play Hangman in a complete new but brilliant way.",
	
	"Wanna become a 'Kind of the Words'? Well, then you have to conquer all the worlds "
	+ "using your sharp brain & hangman playing skills. Solve all the puzzles to win all levels.\n"
	+ "You are given maximum 10 lives per day but after you are out of lives, you can ask for your friends. "
	+ "Connect to your Facebook account to twice the fun of playing new Hangman. You can see all your friends\ufffd\ufffd\ufffd progress in "
	+ "the game, invite new friend, challenge them on any level and ask them for help as well.",
	
	"A quick dose of Hangman addicts!\nIn daily mode, you would get a new pack of few interesting words "
	+ "every day. Once you have played all the words in the pack, you can check your scores or compare "
	+ "your performance against the fellow players the next day.",
	
	"A huge database of different themed words is designed to cater the choice of everyone. You can select "
	+"any theme of your choice and start playing. In mixed category, you get a mix of every theme."};
	
}
