/*
 * Holds fixed layout dimensions for screens, popups and icons, each as a public libGDX Vector2
 * with an x and a y value. The constants are grouped by the screen they serve: title and shared
 * items, main screen, classic screen, word screen, post-game score, and popups.
 */
package in.veltafen.hangman.configurations;

import com.badlogic.gdx.math.Vector2;

/**
 * this class defines all details for layouts
 * */

public class LayoutSettings {
	
	// Title Strip
	public final static Vector2 TITLE_STRIP =new Vector2(369,101);
	
	// common bubble
	public final static Vector2 BUBBLE =new Vector2(79,79);
	
	/**
	 * Vector2 is mutable, and final here only fixes the reference. Calling set or scl on any of
	 * these constants changes it for every reader, so callers that need to adjust a value should
	 * copy it first.
	 */
	public final static Vector2 TUTORIAL_STRIP =new Vector2(1020,107);

	public final static Vector2 BACK_BUTTON =new Vector2(88,79);
	
	public final static Vector2 VELTAFEN_LOGO =new Vector2(360,100);
	
	public final static Vector2 HANGMAN_TITLE_SMALL =new Vector2(305,175);
	
	public final static Vector2 LOADING_ICON =new Vector2(100,100);
	
	/**
	 * Every constant is built with its own new Vector2. Equal values in two constants are still
	 * separate objects.
	 */
	public final static Vector2 HANGMAN_TITLE = new Vector2(586,337);
	
//	In Main Screen....................
	public final static Vector2 SCENE_BUTTON = new Vector2(261,93);
	
	public final static Vector2 RIBBON_BG = new Vector2(181,79);
	
	public final static Vector2 FACEBOOK_RIBBON_ICON = new Vector2(61,62);
	
	public final static Vector2 SETTINGS_RIBBON_ICON = new Vector2(62,64);
	
	public final static Vector2 HELP_RIBBON_ICON = new Vector2(60,62);
	
	//Classic Screen....................
	
	public final static Vector2 THEME_LAND = new Vector2(652,701);
	
	/**
	 * Large and small theme icons hold the same values, as do the two containers below, so
	 * changing one does not change its pair.
	 */
	public final static Vector2 THEME_ICON_LARGE = new Vector2(266,263);
	
	public final static Vector2 THEME_ICON_SMALL = new Vector2(266,263);
	
	public final static Vector2 THEME_ICON_LARGE_CONTAINER = new Vector2(337,356);
	
	public final static Vector2 THEME_ICON_SMALL_CONTAINER = new Vector2(337,356);
	
	/**
	 * Many entries share the 652 by 701 pair, including MAP, the banners, both dots and several
	 * word-screen items below.
	 */
	public final static Vector2 MAP = new Vector2(652,701);
	
	public final static Vector2 CHALLENGE_POINT_ICON = new Vector2(79,80);
	
	public final static Vector2 CHALLENGE_POINT_ICON_GLOW = new Vector2(120,120);
	
	public final static Vector2 DEFAULT_PROFILE_PIC = new Vector2(68,68);
	
	public final static Vector2 DEFAULT_PROFILE_PIC_SMALL = new Vector2(68,68);
	
	public final static Vector2 DEFAULT_PROFILE_PIC_BIG = new Vector2(92,92);
	
	/**
	 * Lives and achievement icons take the same kind of value pair as every other entry here.
	 */
	public final static Vector2 LIVES_ICON = new Vector2(213,126);
	
	public final static Vector2 ACHIEVEMENT_ICON = new Vector2(108,143);
	
	public final static Vector2 REGULAR_PACK_BANNER = new Vector2(652,701);
	
	public final static Vector2 MIXED_PACK_BANNER = new Vector2(652,701);
	
	public final static Vector2 BLANK_BANNER = new Vector2(652,701);
	
	public final static Vector2 SMALL_DOT = new Vector2(652,701);
	
	public final static Vector2 BIG_DOT = new Vector2(652,701);
	
	//word screen....................

	
	public final static Vector2 HINT_BUTTON = new Vector2(652,701);
	
	public final static Vector2 HINT_MESSAGE_BOX = new Vector2(605,222);
	
	public final static Vector2 RESPONSE_COMPLETE_CIRCLE = new Vector2(652,701);
	
	public final static Vector2 RESPONSE_LEFT_CIRCLE = new Vector2(652,701);
	
	public final static Vector2 RESPONSE_RIGHT_CIRCLE = new Vector2(652,701);
		
	public final static Vector2 RESPONSE_CENTER_CIRCLE = new Vector2(652,701);
	
	/**
	 * The keyboard container's x of 720 matches TAG below.
	 */
	public final static Vector2 GAME_KEYBOARD_CONTAINER = new Vector2(720,403);
	
	public final static Vector2 GAME_KEYSTROKE = new Vector2(652,701);
	
	public final static Vector2 HANGMAN_STATUS = new Vector2(500,441);
	
	public final static Vector2 HANGMAN_STATUS_FACE = new Vector2(94,107);
	
	/**
	 * LOSE_STATE repeats this 220 by 758 pair, while WIN_STATE uses different values.
	 */
	public final static Vector2 WORD_COMPLETION_STATUS = new Vector2(220,758);
	
	public final static Vector2 STREAK = new Vector2(627,98);
	
	public final static Vector2 TAG = new Vector2(720,75);
	
	public final static Vector2 WIN_STATE = new Vector2(228,509);
	
	public final static Vector2 LOSE_STATE = new Vector2(220,758);
	
	//Post Game Score Screen......................
	public final static Vector2 POPUP_BUTTON = new Vector2(253,90);
	
	/**
	 * The score-screen items sit in this group, down to the message boxes.
	 */
	public final static Vector2 STAR = new Vector2(132,140);
	
	public final static Vector2 JEWEL = new Vector2(134,99);
	
	public final static Vector2 JEWEL_CONTAINER = new Vector2(461,137);
	
	public final static Vector2 CHALLENGE_MESSAGE_BOX = new Vector2(533,230);
	
	public final static Vector2 ACHIEVEMENT_MESSAGE_BOX = new Vector2(518,228);
	
	//Popup and dialog......................
	public final static Vector2 BIG_POPUP = new Vector2(652,701);
	
	/**
	 * BIG_POPUP reuses the 652 by 701 pair, while the standard popup has its own.
	 */
	public final static Vector2 STANDARD_POPUP = new Vector2(624,471);
	
	public final static Vector2 LEADERBOARD = new Vector2(692,324);
	
	public final static Vector2 HANGMAN_SMILEY= new Vector2(168,168);
	
	public final static Vector2 POPUP_CROWN = new Vector2(262,183);
	
	public final static Vector2 POPUP_MEDAL = new Vector2(188,232);
	
	public final static Vector2 POPUP_TROPHY = new Vector2(176,232);
	
	public final static Vector2 POPUP_CLOSE = new Vector2(96,96);
	
	/**
	 * RAYS holds the largest values in the class, 813 by 727.
	 */
	public final static Vector2 RAYS = new Vector2(813,727);
	
	public final static Vector2 SETTINGS_POPUP_CHECKLIST = new Vector2(502,87);
	
	public final static Vector2 TIMER_BG_ON_ASK_LIVES = new Vector2(253,113);
	
	/**
	 * The game-screen timer background has equal x and y, like POPUP_CLOSE and the profile
	 * pictures.
	 */
	public final static Vector2 TIMER_BG_ON_GAMESCREEN = new Vector2(88,88);
	
	public final static Vector2 FACEBOOK_REQUEST_ITEM = new Vector2(533,150);
	
	public final static Vector2 CROWN = new Vector2(330,246);
	
	public final static Vector2 MEDAL = new Vector2(270,336);
	
	public final static Vector2 TROPHY = new Vector2(271,360);
	
	/**
	 * CIRCLE closes the popup and dialog group with nearly equal x and y.
	 */
	public final static Vector2 CIRCLE = new Vector2(228,229);
	
}
