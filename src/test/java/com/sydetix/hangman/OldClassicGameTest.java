package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.view.View;
import com.sydetix.hangman.challenge.ChallengeUtils;

import org.junit.Test;

public class OldClassicGameTest extends OldScreens {

	@Test
	public void classicGameOnAThemeWinsWithTheHintLosesAndGoesOnToTheNextWord() {
		tapOn("HOLLYWOOD");
		GameScreenClassic game = (GameScreenClassic) top();
		assertEquals("N_HOLLYWOOD", text(R.id.textView1));

		device.tap("hintLayout");
		assertEquals(game.hint, text(R.id.hint2));
		assertEquals(1, game.number_of_character);
		String first = game.word;
		guess(game, first);
		assertEquals(first + " is won with the hint: 9 - 1 + 1 + 10 points", 19, ChallengeUtils.getScore(game));

		String second = game.word;
		assertFalse(second.equals(first));
		assertEquals(0, game.number_of_character);
		guess(game, missing(second));
		assertEquals(19, ChallengeUtils.getScore(game));
		assertTrue(top() == game && !second.equals(game.word));

		pick(R.menu.gamescreenmenu, "Stats/Achievements");
		assertTrue(top() instanceof Stats_AchievementsScreen);
		assertEquals("N_HOLLYWOOD", text(R.id.themetextscore));
		assertEquals("1 Win(s)", text(R.id.currentwins));
		assertEquals("2 play(s)", text(R.id.alltimeplay));
		assertEquals("0 Win(s)", text(R.id.currentstreakwin));
		device.tap("achievementButton");
		assertEquals(View.VISIBLE, top().findViewById(R.id.achievementLayout).getVisibility());
		device.back();
		assertTrue(top() == game);
	}
}
