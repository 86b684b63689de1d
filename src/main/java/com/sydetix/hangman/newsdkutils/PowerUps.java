/*
 * Declares one shared string constant, HINT, whose value is its own name.
 */
package com.sydetix.hangman.newsdkutils;

public interface PowerUps {
	public static final String HINT = "HINT";
	
}
