/*
 * Drives ScoreHandler through wins and a lost game for the N_KIDS theme, then reads which medals
 * the AchievementHandler from the same ReferenceWrapper reports.
 */
package com.sydetix.handler;

import static org.junit.Assert.assertEquals;

import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.ScoreHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Medals of a theme from its all-time record: 0-2 for the best streak, 3-7 for the wins. */
@RunWith(RobolectricTestRunner.class)
public class AchievementHandlerTest {

	/**
	 * Concatenates the indices of achieved medals from 0 through MEDAL_ALLOWED, so medals 0 and 3
	 * read as "03" and no medals as an empty string.
	 */
	private static String medals(AchievementHandler handler) {
		String out = "";
		for (int i = 0; i <= AchievementHandler.MEDAL_ALLOWED; i++)
			out += handler.isMedalAchieved(i, "N_KIDS") ? i : "";
		return out;
	}

	@Test
	public void theFifthWinEarnsTheFiveWinsAndFiveInARowMedalsWhichALossDoesNotTakeBack() {
		ReferenceWrapper ref = ReferenceWrapper.getRef(RuntimeEnvironment.getApplication());
		ScoreHandler scores = ref.getScoreHandler();
		AchievementHandler handler = ref.getAchievementHandler();
		for (int i = 0; i < 4; i++) {
			scores.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_GAME_PLAYED, 0);
			scores.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_GAME_WIN, 10);
		}
		// Four wins reach neither the five-win medal nor the five-in-a-row medal.
		assertEquals("", medals(handler));
		scores.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_GAME_PLAYED, 0);
		scores.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_GAME_WIN, 10);
		assertEquals("03", medals(handler));
		scores.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_GAME_PLAYED, 0);
		// A played game followed by a streak reset stands for a loss; the medals already earned
		// stay.
		scores.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_RESET_CONTINOUS_WIN, 0);
		assertEquals("03", medals(handler));
		assertEquals("Wins (5)", AchievementHandler.achievemnetText[3]);
	}
}
