/*
 * Opens Help from the landing page's options menu and checks the version label and the rules text.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;


import org.junit.Test;

public class OldHelpTest extends OldScreens {

	@Test
	public void helpFromTheLandingMenuShowsTheRulesAndTheVersion() {
		pick(R.menu.listscreenmenu, "Help");
		assertTrue(top() instanceof HelpScreen);
		assertEquals("Version(1.0)", text(R.id.version));
		assertTrue(text(R.id.textView1).contains("How to play?"));
	}
}
