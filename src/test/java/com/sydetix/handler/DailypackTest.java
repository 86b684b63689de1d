/*
 * Runs the daily pack handler on the app's bundled data under Robolectric, rebuilding
 * ReferenceWrapper between steps to show that state survives a restart. In these tests game status
 * reads 0 while no word of the pack is scored, 2 once some are and 1 once every word is. Server
 * answers are built by hand with pack(), and the last test lets a real request fail.
 */
package com.sydetix.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.struct.ScoreDetailStruct;

import com.sydetix.hangman.ScreenUpdaterCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Daily packs: the bundled pack to start with, words served in order as they are scored, and only
 * a newer pack from the server replacing the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class DailypackTest {

	/**
	 * Id of the pack bundled with the app, the one a fresh install starts on.
	 */
	private static final int DEFAULT_PACK = 20100824;

	/**
	 * Dropping the shared reference makes getRef build a new one, which must read everything back
	 * from storage.
	 */
	private static ReferenceWrapper restart() {
		ReferenceWrapper.setRef(null);
		return ReferenceWrapper.getRef(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds the server answer: a vector of themes, each a theme name and a game pack of id, word
	 * list and title, with each word given as word, hint and theme.
	 */
	private static MitrVector pack(int id, String... words) {
		MitrVector wordVec = new MitrVector();
		for (String w : words) {
			MitrVector word = new MitrVector();
			word.addElement(new MitrString(w));
			word.addElement(new MitrString("hint of " + w));
			word.addElement(new MitrString("Mixed"));
			wordVec.addElement(word);
		}
		MitrVector gamePack = new MitrVector();
		gamePack.addElement(new MitrInteger(id));
		gamePack.addElement(wordVec);
		gamePack.addElement(new MitrString("Pack " + id));
		MitrVector theme = new MitrVector();
		theme.addElement(new MitrString("Mixed"));
		theme.addElement(gamePack);
		MitrVector answer = new MitrVector();
		answer.addElement(theme);
		return answer;
	}

	@Test
	public void playsTheBundledPackWordByWordAndTakesOnlyANewerPack() {
		ReferenceWrapper ref = restart();
		Dailypack dp = ref.getDailyPackHandler();
		ReferenceWrapper.selectedThemeInDaily = "Mixed";
		assertEquals(2, dp.getIdVecSize());
		assertEquals(0, dp.getGameStatus("Mixed"));
		assertEquals("PLANET", dp.getCurrentWord(DEFAULT_PACK).word);

		ScoreDetailStruct sc = dp.getPackScoresWithParticularId(DEFAULT_PACK, "Mixed");
		// One score entry marks the first word as played; after the restart the next word,
		// VOLCANO, is served.
		sc.Word.addElement(new MitrInteger(10));
		dp.updatePackScoresForTheme("Mixed", DEFAULT_PACK, sc);
		dp = restart().getDailyPackHandler();
		assertEquals(2, dp.getGameStatus("Mixed"));
		assertTrue(dp.isCurrentPackPlayed("Mixed"));
		assertEquals("VOLCANO", dp.getCurrentWord(DEFAULT_PACK).word);
		// Pads the scores to one per word in the pack, which turns the status to fully played.
		for (int i = 1; i < sc.dailypack.size(); i++)
			sc.Word.addElement(new MitrInteger(0));
		dp.updatePackScoresForTheme("Mixed", DEFAULT_PACK, sc);
		assertEquals(1, dp.getGameStatus("Mixed"));

		// An answer carrying the current pack's id is refused and leaves the status alone; only a
		// larger id replaces the pack and resets it to unplayed.
		assertFalse(dp.handleDailyPack(pack(DEFAULT_PACK, "OLD")));
		assertEquals(1, dp.getGameStatus("Mixed"));
		assertTrue(dp.handleDailyPack(pack(DEFAULT_PACK + 1, "COMET", "NEBULA")));
		assertEquals(0, dp.getGameStatus("Mixed"));
		assertFalse(dp.isCurrentPackPlayed("Mixed"));
		assertEquals("COMET", restart().getDailyPackHandler().getCurrentWord(DEFAULT_PACK + 1).word);
	}

	@Test
	public void aPackForAnUnlistedThemeIsRejectedAndItsMissingPacksListTheTheme() {
		Dailypack dp = restart().getDailyPackHandler();
		MitrVector answer = pack(DEFAULT_PACK + 1, "TIGER", "ZEBRA");
		MitrVector kids = (MitrVector) answer.elementAt(0);
		// Renames the theme to Kids and appends a null and a missing-packs entry: one id-and-title
		// pair plus the full game pack.
		kids.setElementAt(new MitrString("Kids"), 0);
		MitrVector gamePack = (MitrVector) kids.elementAt(1);
		MitrVector packInfo = new MitrVector(), serviceIds = new MitrVector(), packs = new MitrVector(), missing = new MitrVector();
		packInfo.addElement(gamePack.elementAt(0));
		packInfo.addElement(gamePack.elementAt(2));
		serviceIds.addElement(packInfo);
		packs.addElement(gamePack);
		missing.addElement(serviceIds);
		missing.addElement(packs);
		kids.addElement(null);
		kids.addElement(missing);

		// The answer returns false, yet after the restart a third id is listed and the Kids pack
		// plays from TIGER while Mixed still starts at PLANET.
		assertFalse(dp.handleDailyPack(answer));
		dp = restart().getDailyPackHandler();
		assertEquals(3, dp.getIdVecSize());
		ReferenceWrapper.selectedThemeInDaily = "Mixed";
		assertEquals("PLANET", dp.getCurrentWord(DEFAULT_PACK).word);
		ReferenceWrapper.selectedThemeInDaily = "Kids";
		assertEquals(0, dp.getGameStatus("Kids"));
		assertEquals("TIGER", dp.getCurrentWord(DEFAULT_PACK + 1).word);
	}

	@Test
	public void aDailyPackRequestThatGetsNoAnswerRefreshesTheLandingScreen() throws Exception {
		ReferenceWrapper ref = restart();
		ref.getOs().addRecords("upgrade", new MitrInteger(1));
		final CountDownLatch updated = new CountDownLatch(1);
		ref.setClassicScreen(new ScreenUpdaterCallback() {
			@Override
			public void onUdateScreen() {
				updated.countDown();
			}
		});
		assertTrue(DailyPackRequestHandler.getDailyPack(ref));
		assertFalse(DailyPackRequestHandler.getDailyPack(ref));
		// Waits up to a minute for the failed request to refresh the screen; the status stays
		// FAILURE and the pack stays unplayed.
		assertTrue(updated.await(60, TimeUnit.SECONDS));
		assertEquals(DailyPackRequestHandler.FAILURE, DailyPackRequestHandler.last_update_request_status);
		assertEquals(0, ref.getDailyPackHandler().getGameStatus("Mixed"));
	}
}
