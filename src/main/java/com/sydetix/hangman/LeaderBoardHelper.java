/*
 * Holds shared leaderboard state: a static FBUtil that LeaderBoardActivity uses when set, and key
 * strings.
 */
package com.sydetix.hangman;

import in.veltafen.games.FBUtil;

public class LeaderBoardHelper {

	public static final String KEY_FINAL_COINS = "KEY_GLOBAL_SCORE";
	public static FBUtil fbUtils;

	/**
	 * Builds a per-theme key, so theme 3 gives "level_on_theme_3".
	 */
	public static String getCurrentLevelKey(int currentTheme) {
		return "level_on_theme_"+currentTheme;
	}
	
}
