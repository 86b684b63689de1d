/*
 * Plays daily packs end to end: each test builds a DailyPlayer, seeds the store for today, opens
 * the hub and taps through to a pack's game or results. Score assertions check the store after a
 * word is played. The progress helper reads the game's progress bar by reflection because the
 * field is private. The @After hook stops the content server that the player started.
 */
package in.veltafen.hangman.ui.scenes;

import static in.veltafen.hangman.ui.scenes.DailyPlayer.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.utils.MyDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The daily hub and a daily pack's game, opened from the home scene as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class DailySceneTest {

	/**
	 * Captured when the class loads, so every test keys the store on the same date.
	 */
	private static final MyDate TODAY = MyDate.getCurrentDate();
	private DailyPlayer player;

	@After
	public void stopServer() {
		player.server.stop();
	}

	/**
	 * Reads ProgressBar's private float field by reflection; it only works while the current scene
	 * is a GameScene, otherwise the cast fails.
	 */
	private float progress() throws Exception {
		Field progress = in.veltafen.hangman.ui.actors.ProgressBar.class.getDeclaredField("progress");
		progress.setAccessible(true);
		return progress.getFloat(((GameScene) player.scene()).tagView.getProgressBar());
	}

	@Test
	public void hubShowsTodaysPacksReadyToPlayAndTheWeeklyScore() throws Exception {
		player = new DailyPlayer(0);
		// Waits until both of today's packs are stored before the hub opens.
		player.awaitPacks(TODAY);
		store().setScoreForDateRegular(TODAY, 42);
		player.openDaily();

		assertTrue(player.device.until(() -> player.shows(DailyUtils.getPackNameForDate(TODAY, true))));
		assertEquals("DailyScene", player.device.scene());
		assertTrue(player.shows(DailyUtils.getPackNameForDate(TODAY, false)));
		// Splitting the dump on the quoted label and subtracting one counts its occurrences: two,
		// one per pack.
		assertEquals(2, player.device.screen().split("\"New pack available!\"").length - 1);
		assertTrue(player.shows("Your Weekly Score"));
		assertTrue(player.shows("(42)"));
	}

	@Test
	public void aWordScoresWithTheDaysMultiplierAndMovesTheProgressBar() throws Exception {
		player = new DailyPlayer(0);
		store().setLastDailyPackPlayedDate(new MyDate(1)); // played yesterday: today counts double
		player.openDaily();
		player.device.tapText("New pack available!");
		player.device.tapText("TRY NOW");
		// Ninety frames let the game scene finish opening before its progress bar is read.
		player.device.frames(90);
		DailyGameScene game = (DailyGameScene) player.scene();
		// Before any word is played the bar already sits at 0.05; it reads 0.1 once the quiz index
		// reaches 1.
		assertEquals(0.05f, progress(), 1e-6);
		assertTrue(player.shows("x2"));

		player.playWord(true);
		// 10 plus 8 times the multiplier 2 gives 26, which the store must hold both as today's
		// regular score and as the global score.
		int score = 10 + 8 * 2;
		assertEquals(score, store().getScoreForDateRegular(TODAY));
		assertEquals(score, store().getGlobalScore());
		assertTrue(player.shows(String.valueOf(score)));
		// 240 frames let the next word load, so currentQuizIndex has advanced.
		player.device.frames(240);
		assertEquals(1, game.currentQuizIndex);
		assertEquals(0.1f, progress(), 1e-6);
	}

	@Test
	public void finishingAPackTheFirstTimeGivesTheBonusAndOpensItsResults() throws Exception {
		player = new DailyPlayer(0);
		store().setLastIndexForDateVocab(TODAY, 9); // nine words played, the last one left
		store().setScoreForDateVocab(TODAY, 100);
		player.openDaily();
		// With nine of the pack's words played, the hub labels the vocab pack as nearly done.
		assertTrue(player.shows("Few words left!"));
		player.device.tapText(DailyUtils.getPackNameForDate(TODAY, false));
		player.device.frames(30);
		player.playWord(false);

		// The last word's 10 + 9 joins the stored 100, and the first completion multiplies the sum
		// by 1.25: 119 * 1.25 = 148.75, which the int cast truncates to 148.
		int score = (int) ((100 + 10 + 9) * 1.25f);
		assertEquals(score, store().getScoreForDateVocab(TODAY));
		assertTrue(store().isDailyPackCompletedForDate(TODAY, DailyScene.THEME_NAME_VOCAB));
		player.device.tapText("CONTINUE");
		player.device.frames(90);
		assertEquals("DailyReplayScene", player.device.scene());
		assertTrue(player.shows(String.valueOf(score)));
		assertTrue(player.shows("(" + (10 + 9) + ")")); // the last word's own score
		assertTrue(player.shows("REPLAY"));
		player.device.back();
		// Back from the results returns to the hub, which now marks the pack as completed.
		assertTrue(player.shows("Pack completed!"));
	}

	@Test
	public void backInAPackAsksFirstAndTheKeyboardsBackKeyCostsNoChance() throws Exception {
		player = new DailyPlayer(0);
		player.openDaily();
		player.device.tapText("New pack available!");
		player.device.tapText("TRY NOW");
		player.device.frames(90);
		GameScene game = (GameScene) player.scene();

		// '<' is the keyboard's back key. Typing it costs no chance, so the hangman status stays
		// at 0, and it opens the leave prompt that mentions the 25% bonus.
		player.device.type('<');
		assertEquals(0, game.getHangmanStatus());
		assertTrue(player.device.screen().contains("25% Bonus"));
		// NO dismisses the prompt and keeps the game open.
		player.device.tapText("NO");
		player.device.frames(90);
		assertFalse(player.device.screen().contains("25% Bonus"));

		// The device's back button raises the same prompt, and YES then leaves the pack for the
		// hub.
		player.device.back();
		player.device.frames(60);
		assertEquals("DailyGameScene", player.device.scene());
		player.device.tapText("YES");
		player.device.frames(90);
		assertEquals("DailyScene", player.device.scene());
	}

	@Test
	public void aPackThatFailsToLoadOffersARetryThatLoadsIt() throws Exception {
		// Every daily pack request fails with 503, so the hub shows an error row for each of the
		// two packs.
		player = new DailyPlayer(503);
		player.device.frames(120);
		player.device.tap(240, 639);
		assertEquals(2, player.device.screen().split("\"Error Loading Pack\"").length - 1);
		assertTrue(player.shows("Tap to try again"));

		// Clearing the server's error lets the next fetch succeed; tapping the failed row and then
		// TRY NOW retries it.
		player.server.setDailyPackError(0);
		player.device.tapText(DailyUtils.getPackNameForDate(TODAY, true));
		player.device.tapText("TRY NOW");
		assertTrue(player.device.until(() -> player.shows("New pack available!"))); // the retry loads on its own thread
		assertEquals("DailyScene", player.device.scene());
	}
}
