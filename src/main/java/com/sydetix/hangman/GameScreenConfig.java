/*
 * Computes layout sizes for the game screens from the device's screen size bucket and publishes
 * them through public static fields that other code reads. Each construction reads the
 * screenLayout size from the context's configuration and runs exactly one of four branches: small,
 * normal, large, or a final branch that catches every other bucket. Each branch fixes the heights
 * of five stacked bands and subtracts their sum from the display height to size the hangman
 * drawing. It also overwrites the fonts, character cells, pack list, web view, popup line and
 * progress bar values. Until a constructor runs, the statics keep their declared defaults.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

public class GameScreenConfig {

	/** Height of Hangman */
	public static int HANGMAN_HEIGHT = 0;

	/** Width of Hangman */
	public static int HANGMAN_WIDTH = 0;

	/**
	 * Main font size: 24 in the small and normal branches, 32 for large and 56 in the final
	 * branch.
	 */
	public static int FONT_SIZE = 24;

	/** Which is normal text font size */
	public static int NORMAL_FONT_SIZE = 18;

	/** Width of keyed characters */
	public static int CHARACTOR_WIDTH = 20;

	/** Height of keyed characters */
	public static int CHARACTOR_HEIGHT = 35;

	/**
	 * Starts as a raw 200 and stays 200 in the large branch, while the other branches pass their
	 * value through Converter.dpToPx.
	 */
	public static int TEXT_WDITH_DAILY_SCORE_SCREEN = 200;

	public static int OLD_PACK_LAYOUT_HEIGHT = 40;

	/**
	 * Count of old packs to show: 3 for small, 4 for normal and large, 6 in the final branch.
	 */
	public static int NO_OLD_PACK_SHOW = 3;

	public static int PROGRESS_BAR_CONTAINER_WIDTH = 92;

	public static int PROGRESS_BAR_CONTAINER_HEIGHT = 14;

	public static int PROGRESS_BAR_POINTER_WIDTH = 16;

	/**
	 * Only the final branch assigns this, so the other branches leave it at -2 or at whatever an
	 * earlier construction set.
	 */
	public static int PROGRESS_BAR_BORDER = -2;

	/**
	 * Stays "NOT" until a constructor runs, then holds SMALL, NORMAL, LARGE or XLARGE to match the
	 * chosen branch.
	 */
	public static String LAYOUT_TYPE = "NOT";

	public static int FACEBOOK_WEBVIEW_HEIGHT = 162;
	public static int FACEBOOK_WEBVIEW_WIDTH = 80;

	public static int POPUP_DIV_LINE_HEIGHT = 3;

	/**
	 * Every construction overwrites this with Converter.dpToPx(con, 80) before any branch runs, so
	 * the 50 here only holds before the first construction.
	 */
	public static int SWIPE_MIN_DISTANCE = 50;

	/**
	 * Static, so each construction replaces the one context shared by the whole class.
	 */
	static Context context;
	/**
	 * Heights of the five stacked bands, read only inside the constructor to work out the height
	 * left for the hangman.
	 */
	private int ADS_LAYOUT_HEIGHT = 0;
	private int WORD_LAYOUT_HEIGHT = 0;
	private int HINT_LAYOUT_HEIGHT = 0;
	private int KEYPAD_LAYOUT_HEIGHT = 0;
	private int FOOTER_LAYOUT_HEIGHT = 0;

	/**
	 * Reference size of the hangman drawing for each branch; only their ratio is used, to derive
	 * HANGMAN_WIDTH from HANGMAN_HEIGHT.
	 */
	private int ACTUAL_HANGMAN_HEIGHT = 0;
	private int ACTUAL_HANGMAN_WIDTH = 0;

	private int SCREEN_HEIGHT = 0;
	private int SCREEN_WIDTH = 0;

	public GameScreenConfig(Context con) {
		this.context = con;

		SWIPE_MIN_DISTANCE = Converter.dpToPx(con, 80);

		WindowManager mWinMgr = (WindowManager) con.getSystemService(con.WINDOW_SERVICE);
		// Display width less 20; only the large branch uses it, as the web view width.
		int displayWidth = mWinMgr.getDefaultDisplay().getWidth() - 20;
		// screenLayout packs several flags, so the mask keeps just the size bits before each
		// comparison against a bucket.
		if ((con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

			ADS_LAYOUT_HEIGHT = Converter.dpToPx(con, 50);
			WORD_LAYOUT_HEIGHT = Converter.dpToPx(con, 40);
			HINT_LAYOUT_HEIGHT = Converter.dpToPx(con, 50);
			KEYPAD_LAYOUT_HEIGHT = Converter.dpToPx(con, 156);
			FOOTER_LAYOUT_HEIGHT = Converter.dpToPx(con, 30);

			SCREEN_HEIGHT = mWinMgr.getDefaultDisplay().getHeight();
			SCREEN_WIDTH = mWinMgr.getDefaultDisplay().getWidth();

			ACTUAL_HANGMAN_HEIGHT = 176;
			ACTUAL_HANGMAN_WIDTH = 220;
			// The hangman gets whatever height the five bands leave: an 800 px display with bands
			// summing to 500 px leaves 300. If the bands take more than the display, the result is
			// zero or negative.
			HANGMAN_HEIGHT = SCREEN_HEIGHT - (ADS_LAYOUT_HEIGHT + WORD_LAYOUT_HEIGHT
					+ HINT_LAYOUT_HEIGHT + KEYPAD_LAYOUT_HEIGHT + FOOTER_LAYOUT_HEIGHT);
			// Keeps the 220:176 aspect ratio with integer division, so a height of 300 gives 220 *
			// 300 / 176 = 375.
			HANGMAN_WIDTH = (ACTUAL_HANGMAN_WIDTH * HANGMAN_HEIGHT) / ACTUAL_HANGMAN_HEIGHT;

			FONT_SIZE = 24;
			CHARACTOR_WIDTH = 18;
			CHARACTOR_HEIGHT = 35;
			NORMAL_FONT_SIZE = 16;
			TEXT_WDITH_DAILY_SCORE_SCREEN = Converter.dpToPx(con, 80);
			// A raw number here, unlike most sizes in this branch, which pass through
			// Converter.dpToPx.
			OLD_PACK_LAYOUT_HEIGHT = 35;
			NO_OLD_PACK_SHOW = 3;

			LAYOUT_TYPE = "SMALL";
			FACEBOOK_WEBVIEW_HEIGHT = Converter.dpToPx(con, 130);
			FACEBOOK_WEBVIEW_WIDTH = Converter.dpToPx(con, 200);
			POPUP_DIV_LINE_HEIGHT = Converter.dpToPx(con, 3);

			PROGRESS_BAR_POINTER_WIDTH = Converter.dpToPx(con, 16);
			PROGRESS_BAR_CONTAINER_WIDTH = Converter.dpToPx(con, 92);
			PROGRESS_BAR_CONTAINER_HEIGHT = Converter.dpToPx(con, 14);

		} else if ((con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

			ADS_LAYOUT_HEIGHT = Converter.dpToPx(con, 50);
			WORD_LAYOUT_HEIGHT = Converter.dpToPx(con, 40);
			HINT_LAYOUT_HEIGHT = Converter.dpToPx(con, 50);
			KEYPAD_LAYOUT_HEIGHT = Converter.dpToPx(con, 156);
			FOOTER_LAYOUT_HEIGHT = Converter.dpToPx(con, 30);

			SCREEN_HEIGHT = mWinMgr.getDefaultDisplay().getHeight();
			SCREEN_WIDTH = mWinMgr.getDefaultDisplay().getWidth();

			ACTUAL_HANGMAN_HEIGHT = 176;
			ACTUAL_HANGMAN_WIDTH = 220;

			HANGMAN_HEIGHT = SCREEN_HEIGHT - (ADS_LAYOUT_HEIGHT + WORD_LAYOUT_HEIGHT
					+ HINT_LAYOUT_HEIGHT + KEYPAD_LAYOUT_HEIGHT + FOOTER_LAYOUT_HEIGHT);
			HANGMAN_WIDTH = (ACTUAL_HANGMAN_WIDTH * HANGMAN_HEIGHT) / ACTUAL_HANGMAN_HEIGHT;

			FONT_SIZE = 24;
			CHARACTOR_WIDTH = 18;
			CHARACTOR_HEIGHT = 35;
			NORMAL_FONT_SIZE = 16;
			TEXT_WDITH_DAILY_SCORE_SCREEN = Converter.dpToPx(con, 125);
			OLD_PACK_LAYOUT_HEIGHT = 35;
			NO_OLD_PACK_SHOW = 4;

			LAYOUT_TYPE = "NORMAL";
			FACEBOOK_WEBVIEW_HEIGHT = Converter.dpToPx(con, 130);
			FACEBOOK_WEBVIEW_WIDTH = Converter.dpToPx(con, 200);
			POPUP_DIV_LINE_HEIGHT = Converter.dpToPx(con, 3);
			PROGRESS_BAR_POINTER_WIDTH = Converter.dpToPx(con, 16);
			PROGRESS_BAR_CONTAINER_WIDTH = Converter.dpToPx(con, 92);
			PROGRESS_BAR_CONTAINER_HEIGHT = Converter.dpToPx(con, 14);

		} else if ((con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

			ADS_LAYOUT_HEIGHT = Converter.dpToPx(con, 70);
			WORD_LAYOUT_HEIGHT = Converter.dpToPx(con, 45);
			HINT_LAYOUT_HEIGHT = Converter.dpToPx(con, 55);
			KEYPAD_LAYOUT_HEIGHT = Converter.dpToPx(con, 234);
			FOOTER_LAYOUT_HEIGHT = Converter.dpToPx(con, 40);

			SCREEN_HEIGHT = mWinMgr.getDefaultDisplay().getHeight();
			SCREEN_WIDTH = mWinMgr.getDefaultDisplay().getWidth();

			ACTUAL_HANGMAN_HEIGHT = 356;
			ACTUAL_HANGMAN_WIDTH = 380;
			HANGMAN_HEIGHT = SCREEN_HEIGHT - (ADS_LAYOUT_HEIGHT + WORD_LAYOUT_HEIGHT
					+ HINT_LAYOUT_HEIGHT + KEYPAD_LAYOUT_HEIGHT + FOOTER_LAYOUT_HEIGHT);
			HANGMAN_WIDTH = (ACTUAL_HANGMAN_WIDTH * HANGMAN_HEIGHT) / ACTUAL_HANGMAN_HEIGHT;

			FONT_SIZE = 32;
			CHARACTOR_WIDTH = 25;
			CHARACTOR_HEIGHT = 40;
			NORMAL_FONT_SIZE = 16;
			TEXT_WDITH_DAILY_SCORE_SCREEN = 200;
			OLD_PACK_LAYOUT_HEIGHT = 45;
			NO_OLD_PACK_SHOW = 4;

			LAYOUT_TYPE = "LARGE";
			FACEBOOK_WEBVIEW_HEIGHT = Converter.dpToPx(con, 160);
			// Follows the display width less 20 rather than a dp amount, unlike every other
			// branch.
			FACEBOOK_WEBVIEW_WIDTH = displayWidth;
			// A raw 4 here, where the other three branches pass 3 through Converter.dpToPx.
			POPUP_DIV_LINE_HEIGHT = 4;
			PROGRESS_BAR_POINTER_WIDTH = Converter.dpToPx(con, 24);
			PROGRESS_BAR_CONTAINER_WIDTH = Converter.dpToPx(con, 112);
			PROGRESS_BAR_CONTAINER_HEIGHT = Converter.dpToPx(con, 20);

		} else {

			// XLARGE

			ADS_LAYOUT_HEIGHT = Converter.dpToPx(con, 100);
			// This branch is also reached for an undefined size or any bucket other than the three
			// tested above, not only xlarge.
			WORD_LAYOUT_HEIGHT = Converter.dpToPx(con, 80);
			HINT_LAYOUT_HEIGHT = Converter.dpToPx(con, 135);
			KEYPAD_LAYOUT_HEIGHT = Converter.dpToPx(con, 440);
			FOOTER_LAYOUT_HEIGHT = Converter.dpToPx(con, 90);

			SCREEN_HEIGHT = mWinMgr.getDefaultDisplay().getHeight();
			SCREEN_WIDTH = mWinMgr.getDefaultDisplay().getWidth();

			ACTUAL_HANGMAN_HEIGHT = 441;
			ACTUAL_HANGMAN_WIDTH = 500;
			HANGMAN_HEIGHT = SCREEN_HEIGHT - (ADS_LAYOUT_HEIGHT + WORD_LAYOUT_HEIGHT
					+ HINT_LAYOUT_HEIGHT + KEYPAD_LAYOUT_HEIGHT + FOOTER_LAYOUT_HEIGHT);
			HANGMAN_WIDTH = (ACTUAL_HANGMAN_WIDTH * HANGMAN_HEIGHT) / ACTUAL_HANGMAN_HEIGHT;

			FONT_SIZE = 56;
			CHARACTOR_WIDTH = 50;
			CHARACTOR_HEIGHT = 70;
			NORMAL_FONT_SIZE = 36;
			NO_OLD_PACK_SHOW = 6;
			TEXT_WDITH_DAILY_SCORE_SCREEN = Converter.dpToPx(con, 300);

			OLD_PACK_LAYOUT_HEIGHT = Converter.dpToPx(con, 75);

			PROGRESS_BAR_CONTAINER_WIDTH = Converter.dpToPx(con, 175);
			// The progress bar sizes are set in a different order here, but they cover the same
			// fields as the other branches plus the border.
			PROGRESS_BAR_BORDER = Converter.dpToPx(con, 209);
			FACEBOOK_WEBVIEW_HEIGHT = Converter.dpToPx(con, 300);
			FACEBOOK_WEBVIEW_WIDTH = Converter.dpToPx(con, 780);

			LAYOUT_TYPE = "XLARGE";
			POPUP_DIV_LINE_HEIGHT = Converter.dpToPx(con, 3);
			PROGRESS_BAR_POINTER_WIDTH = Converter.dpToPx(con, 34);
			PROGRESS_BAR_CONTAINER_HEIGHT = Converter.dpToPx(con, 30);
		}

	}

}
