/*
 * Drives ScoreHandler for the N_KIDS theme through the ReferenceWrapper singleton. The session
 * record and the all-time record are checked separately. newSession clears the wrapper and the
 * static session table, so the next getRef builds a fresh handler with an empty session while the
 * all-time figures carry on.
 */
package com.sydetix.hangman;

import static org.junit.Assert.assertEquals;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.sydetix.struct.ScoreStruct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Classic scores per theme: the session record counts the running streak, the all-time record
 * keeps the best one and outlasts the session.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreHandlerTest {

	@Before
	public void newSession() {
		// Clearing the static table as well as the wrapper is what empties the session record; the
		// test calls this again midway to begin a second session.
		ReferenceWrapper.setRef(null);
		ReferenceWrapper.scoreHandler = null;
		ScoreHandler.current_hash1 = new MitrHashtable();
	}

	/**
	 * Every game is a played update followed either by a win with its points or by a streak reset
	 * with none.
	 */
	private static void play(ScoreHandler sh, boolean win, int points) {
		sh.scoreUpdate("N_KIDS", ScoreHandler.UPDATE_TYPE_GAME_PLAYED, 0);
		sh.scoreUpdate("N_KIDS", win ? ScoreHandler.UPDATE_TYPE_GAME_WIN : ScoreHandler.UPDATE_TYPE_RESET_CONTINOUS_WIN, points);
	}

	@Test
	public void countsGamesWinsPointsAndStreaksPerThemeAcrossSessions() {
		ScoreHandler sh = ReferenceWrapper.getRef(RuntimeEnvironment.getApplication()).getScoreHandler();
		play(sh, true, 10);
		play(sh, true, 20);
		play(sh, true, 5);
		play(sh, false, 0);
		play(sh, true, 10);

		// Traced: wins of 10, 20 and 5 build a streak of 3, the loss resets it, and the last win
		// makes it 1. That gives 4 wins in 5 games and 45 points.
		ScoreStruct session = sh.getScoreStruct("N_KIDS", false);
		assertEquals(5, session.Total_Games_Played);
		assertEquals(4, session.Total_Games_Win);
		assertEquals(45, session.score);
		assertEquals(1, session.Continuos_win);
		ScoreStruct global = sh.getScoreStruct("N_KIDS", true);
		// The all-time record keeps the best run, 3, not the current one.
		assertEquals(3, global.Continuos_win);
		// A theme never played reads as zeros.
		assertEquals(0, sh.getScoreStruct("N_MUSIC", true).Total_Games_Played);

		newSession();
		sh = ReferenceWrapper.getRef(RuntimeEnvironment.getApplication()).getScoreHandler();
		assertEquals(0, sh.getScoreStruct("N_KIDS", false).Total_Games_Played);
		play(sh, true, 10);
		global = sh.getScoreStruct("N_KIDS", true);
		// One more game: 6 played, 45 + 10 = 55 points, and the best streak stays 3 because the
		// new run is only 1.
		assertEquals(6, global.Total_Games_Played);
		assertEquals(55, global.score);
		assertEquals(3, global.Continuos_win);
	}
}
