package com.sydetix.hangman;

/**
 * Tells the classic landing screen to refresh after the network has brought new data.
 */
public interface ScreenUpdaterCallback {
	void onUdateScreen();
}
