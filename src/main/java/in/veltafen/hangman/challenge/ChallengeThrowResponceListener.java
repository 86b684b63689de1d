/*
 * Receives the player's answer to the popup offering a challenge.
 */
package in.veltafen.hangman.challenge;

public interface ChallengeThrowResponceListener {
	public void onChallengeAccept(ChallengeImpl challenge);
	public void onChallengeReject(ChallengeImpl challenge);
}
