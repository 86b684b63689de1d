/*
 * Callback interface reporting, through one boolean, whether a word was completed.
 */
package com.sydetix.hangman;

public interface WordCompletionCallback {
	void onWordComplete(boolean complete);
}
