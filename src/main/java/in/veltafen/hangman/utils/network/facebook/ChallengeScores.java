/*
 * Reports a score of zero for any challenge number given.
 */
package in.veltafen.hangman.utils.network.facebook;

public class ChallengeScores {

	public int getScore(int challengeNumber) {
		
		return 0;
	}
	
}
