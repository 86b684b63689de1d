/*
 * Empty marker interface in the challenge package; it declares no methods.
 */
package com.sydetix.hangman.challenge;

public interface Chellenge {
	
}
