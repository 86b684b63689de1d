/*
 * Walks the back key from the classic landing page. Back reaches HangmanHomeActivity, and from
 * home each back toggles the mainExit panel between VISIBLE and GONE. A tap on exitscreen then
 * finishes the home activity.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

public class OldMenuTest extends OldScreens {

	@Test
	public void backFromTheLandingOpensTheMenuWhoseBackShowsTheExitThatCloses() {
		device.back();
		assertTrue(top() instanceof HangmanHomeActivity);
		assertEquals("0", text(R.id.gameScore));
		device.tap("homeClassic");
		assertEquals(0, ((ClassicLanding) top()).slide_no);
		device.back();
		Activity home = top();
		assertTrue(home instanceof HangmanHomeActivity);
		device.back();
		assertEquals(View.VISIBLE, home.findViewById(R.id.mainExit).getVisibility());
		device.back();
		assertEquals(View.GONE, home.findViewById(R.id.mainExit).getVisibility());
		// This back shows the exit panel again, so exitscreen can be tapped.
		device.back();
		device.tap("exitscreen");
		assertTrue(home.isFinishing());
	}
}
