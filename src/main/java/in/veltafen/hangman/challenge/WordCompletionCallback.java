package in.veltafen.hangman.challenge;

/**
 * callback will be called when word is complete and provides winning status
 *
 */

public interface WordCompletionCallback {
	/**
	 * Called when a word ends; isWon tells whether it was solved.
	 */
	public void onWordComplete(boolean isWon);
}
