/*
 * Opens the KIDS theme, then picks Feedback and Share from the game menu. Each pick starts a
 * chooser whose EXTRA_INTENT is a send intent, read from startedOutside in pick order. The game
 * screen stays on top throughout.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;

public class OldMailTest extends OldScreens {

	@Test
	public void feedbackAndShareFromTheGameMenuOpenMailChoosers() {
		tapOn("KIDS");
		pick(R.menu.gamescreenmenu, "Feedback");
		pick(R.menu.gamescreenmenu, "Share with Friend");
		assertEquals(2, device.startedOutside.size());
		Intent feedback = device.startedOutside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertEquals("Hangman 1.0 : Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		// The feedback address is the first entry of the EXTRA_EMAIL array.
		assertEquals("contact@mailer.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Intent share = device.startedOutside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Check out this game: Hangman", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.sydetix.hangman"));
		assertTrue(top() instanceof GameScreenClassic);
	}
}
