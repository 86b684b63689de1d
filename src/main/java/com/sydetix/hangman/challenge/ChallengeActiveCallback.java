/*
 * Callback interface passing one boolean status about challenge activity.
 */
package com.sydetix.hangman.challenge;

public interface ChallengeActiveCallback {
	public void onChallengeActive(boolean status);
}
