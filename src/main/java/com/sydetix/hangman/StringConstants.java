/*
 * Holds shared string keys and values: two non-final keys prefixed RS_FB, plus final constants for
 * popup and message keys, menu open and close events, URL type tags and the "Back" menu label.
 */
package com.sydetix.hangman;

public class StringConstants {
   
	public static String 
						 RS_FB_ACCESSTOKEN_FETCHED    = "RS_FB_ACCESSTOKEN_FETCHED",
						 RS_FB_ACHIVEMENT_DATA        = "RS_FB_ACHIVEMENT_DATA";
	public static final String 
							   UPDATE_SERVER_POPUP      = "SERVER_POPUP",
							   EXIT_DISPLAY_MESSAGES    = "EXITMESSAGE",
							   OPEN_MENU_EVENT          = "OPEN_MENU",
							   CLOSE_MENU_EVENT         = "CLOSE_MENU",
							   DAILY_MESSAGE_TEXT       = "DAILY_MESSAGE_TEXT",
							   
							   URL_TYPE_CLICK    = "click",
							   URL_TYPE_BBAPI    = "bbapi",
							   URL_TYPE_BROWSER  = "browser",
							   URL_TYPE_THEMES   = "moreThemes",
							   MENU_OPTION_BACK  = "Back",
							   WELCOME_DISPLAY_MESSAGES = "WELCOMEMESSAGE";
	

}
