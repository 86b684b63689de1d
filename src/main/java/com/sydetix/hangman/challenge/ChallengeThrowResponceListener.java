/*
 * Listener with two methods that receive the ChallengeImpl that was accepted or rejected.
 */
package com.sydetix.hangman.challenge;

public interface ChallengeThrowResponceListener {
	void onChallengeAccept(ChallengeImpl challenge);
	void onChallengeReject(ChallengeImpl challenge);
}
