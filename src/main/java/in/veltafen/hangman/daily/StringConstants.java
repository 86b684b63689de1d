/*
 * Shared string keys for URL types, menu open and close events, the Back menu option, server popup
 * and welcome, exit and daily message entries, plus two names starting with RS_FB. The RS_FB
 * fields are not final, so code elsewhere can reassign them.
 */
package in.veltafen.hangman.daily;

public class StringConstants
{
	public static final String URL_TYPE_BROWSER="browser";
	public static final String URL_TYPE_BBAPI="bbapi";
	public static final String URL_TYPE_CLICK="click";
	public static final String URL_TYPE_THEMES="moreThemes";
	
	public static final String OPEN_MENU_EVENT="OPEN_MENU";
	public static final String CLOSE_MENU_EVENT="CLOSE_MENU";
	
	public static final String MENU_OPTION_BACK="Back";
	
	public static final String UPDATE_SERVER_POPUP="SERVER_POPUP";
	public static final String WELCOME_DISPLAY_MESSAGES="WELCOMEMESSAGE";
	public static final String EXIT_DISPLAY_MESSAGES="EXITMESSAGE";
	public static final String DAILY_MESSAGE_TEXT="DAILY_MESSAGE_TEXT";
	
	public static String RS_FB_ACHIVEMENT_DATA="RS_FB_ACHIVEMENT_DATA";
	public static String RS_FB_ACCESSTOKEN_FETCHED="RS_FB_ACCESSTOKEN_FETCHED";
}
