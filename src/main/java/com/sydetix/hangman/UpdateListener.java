package com.sydetix.hangman;

/**
 * Told when the leaderboard list has been fetched.
 */
public interface UpdateListener {
	void onUpdate();
}
