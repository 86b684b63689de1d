/*
 * Receives the index of a challenge point tapped on ChallengeMap.
 */
package in.veltafen.hangman.ui.scenes;

public interface ChallengeMapListener {
	public void challengeSelected(int index);
}
