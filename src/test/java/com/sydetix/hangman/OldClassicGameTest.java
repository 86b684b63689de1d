/*
 * Plays one classic theme, N_HOLLYWOOD, through the OldScreens helpers: a win using the hint, four
 * more wins, one loss, and then the stats and achievements screen opened from the game menu.
 * Score, current word and letter count are read straight from GameScreenClassic fields. Any change
 * to the scoring rules therefore shows in the worked totals asserted here.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.sydetix.hangman.challenge.ChallengeUtils;

import org.junit.Test;

public class OldClassicGameTest extends OldScreens {

	/**
	 * Returns the drawable resource a view's background was inflated from, which is how the two
	 * ribbon styles are told apart.
	 */
	private int backgroundOf(int id) {
		return shadowOf(top().findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void classicGameOnAThemeWinsWithTheHintEarnsMedalsAtFiveWinsLosesAndGoesOnToTheNextWord() {
		tapOn("HOLLYWOOD");
		GameScreenClassic game = (GameScreenClassic) top();
		assertEquals("N_HOLLYWOOD", text(R.id.textView1));

		device.tap("hintLayout");
		assertEquals(game.hint, text(R.id.hint2));
		// After the hint number_of_character is 1, and it is back to 0 once the next word starts.
		assertEquals(1, game.number_of_character);
		String first = game.word;
		guess(game, first);
		assertEquals(first + " is won with the hint: 9 - 1 + 1 + 10 points", 19, ChallengeUtils.getScore(game));
		assertFalse(first.equals(game.word));
		assertEquals(0, game.number_of_character);

		// won runs from 2 to 5, giving four more wins of 20 points each. Before the fifth word a
		// challenge panel is up and must be dismissed with back.
		for (int won = 2; won <= 5; won++) {
			if (won == 5) {
				assertTrue("every fifth game offers a challenge", top().findViewById(R.id.challenge_info_base_layout).isShown());
				device.tap("back");
			}
			assertEquals(0, ((ViewGroup) top().findViewById(R.id.achuevmentLayout)).getChildCount());
			guess(game, game.word);
		}
		// 19 from the hinted win plus 4 × 20 = 99.
		assertEquals(19 + 4 * 20, ChallengeUtils.getScore(game));
		assertEquals("five wins and five in a row", 2, ((ViewGroup) top().findViewById(R.id.achuevmentLayout)).getChildCount());

		String lost = game.word;
		// missing() returns every letter absent from the word, which loses it. The score stays 99,
		// and the same screen moves on to a new word.
		guess(game, missing(lost));
		assertEquals(99, ChallengeUtils.getScore(game));
		assertTrue(top() == game && !lost.equals(game.word));

		pick(R.menu.gamescreenmenu, "Stats/Achievements");
		assertEquals("N_HOLLYWOOD", text(R.id.themetextscore));
		// After 6 plays with 5 wins, the loss has reset the current streak to 0 while the best
		// streak stays at 5.
		assertEquals("5 Win(s)", text(R.id.currentwins));
		assertEquals("6 play(s)", text(R.id.alltimeplay));
		assertEquals("0 Win(s)", text(R.id.currentstreakwin));
		assertEquals("5 Win(s)", text(R.id.alltimestreakwin));
		device.tap("achievementButton");
		assertEquals(R.drawable.selectorscore_ribbon1, backgroundOf(R.id.ribben1));
		assertEquals(R.drawable.selectorscore_ribbon2, backgroundOf(R.id.ribben2));
		assertEquals(R.drawable.selectorscore_ribbon1, backgroundOf(R.id.ribben4));
		assertEquals(R.drawable.selectorscore_ribbon2, backgroundOf(R.id.ribben5));
		device.back();
		assertTrue(top() == game);
	}
}
