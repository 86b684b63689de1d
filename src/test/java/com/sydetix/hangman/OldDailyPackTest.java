/*
 * Plays the Mixed daily pack from the landing page: its start popup, one won word, then an exit
 * popup that is first declined and then accepted. Reopening the pack shows the earlier 20 points
 * kept. Playing it to the end yields 125 points over 5 correct words on both the end popup and
 * DailyScoreScreen.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;


import org.junit.Test;

public class OldDailyPackTest extends OldScreens {

	@Test
	public void dailyPackStartsFromItsPopupQuitsOnYesGoesOnAndEndsOnItsScores() {
		device.back();
		device.tap("homeDaily");
		// Entered from homeDaily, the landing shows slide 2; from homeClassic it shows slide 0.
		assertEquals(2, ((ClassicLanding) top()).slide_no);
		tapOn("Mixed");
		assertTrue(top() instanceof DailyStartPopupScreen);
		device.tap("startButton");
		GameScreenDaily game = (GameScreenDaily) top();
		assertEquals("NATURE", text(R.id.textView1));
		guess(game, game.word);
		assertEquals("20", text(R.id.scoring));

		device.back();
		assertTrue(top() instanceof DailyExitPopupScreen);
		device.tap("noButton");
		assertTrue(top() == game);
		device.back();
		device.tap("yesButton");
		assertTrue(game.isFinishing());
		assertTrue(top() instanceof ClassicLanding);

		tapOn("Mixed");
		game = (GameScreenDaily) top();
		assertEquals("20", text(R.id.scoring));
		// Guesses each word in turn until the pack's end popup replaces the game screen.
		while (top() == game)
			guess(game, game.word);
		assertTrue(text(R.id.dailypopupendtext).startsWith("You scored 125 !"));
		device.tap("continueButton");
		assertTrue(top() instanceof DailyScoreScreen);
		assertEquals("125", text(R.id.dailyscore));
		assertEquals("5", text(R.id.dailycorrect));
	}
}
