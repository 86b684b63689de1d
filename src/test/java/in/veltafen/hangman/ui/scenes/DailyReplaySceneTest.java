/*
 * Drives the daily replay scene through a DailyPlayer, which holds a simulated device and a
 * content server; each test creates the player and the @After hook stops its server. Most tests
 * call openYesterday to seed yesterday's word results, replay index and score in the store before
 * opening the hub, so the results page reflects that seeded state. The other tests build their own
 * player and seed their own state. Assertions read the screen dump's text, the active scene's name
 * and the game scene's current word.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A pack's results, opened from the daily hub's old-pack rows as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class DailyReplaySceneTest {

	/**
	 * The date these tests treat as yesterday; every store call and DailyUtils lookup here is
	 * keyed on it.
	 */
	private static final MyDate YESTERDAY = new MyDate(1);
	/**
	 * Every test sets this, either directly or through openYesterday, before stopServer reads it.
	 */
	private DailyPlayer player;

	@After
	public void stopServer() {
		player.server.stop();
	}

	/** The hub's first old-pack row, yesterday's, after the words before index are played (the first right, the rest wrong). */
	private void openYesterday(int index) throws Exception {
		player = new DailyPlayer(0);
		// Waits until yesterday's pack is stored, so the word results seeded next refer to real
		// words.
		player.awaitPacks(YESTERDAY);
		for (int i = 0; i < index; i++)
			DailyUtils.setWordStatusForDate(YESTERDAY, i, i == 0);
		// The replay index equals the number of words played, which is why CONTINUE later resumes
		// at word(index).
		store().setLastReplayIndexForDate(YESTERDAY, index);
		store().setScoreForDateRegular(YESTERDAY, 19);
		player.openDaily();
		player.device.tap(240, 373);
		// Fails early if the tap opened anything but the replay scene, so each caller starts on
		// the results page.
		assertEquals("DailyReplayScene", player.device.scene());
	}

	private String word(int i) {
		// Reads the word from the stored pack, so assertions compare against whatever words the
		// server delivered rather than fixed strings.
		return DailyUtils.getGameForDate(YESTERDAY).get(i).getWordData();
	}

	@Test
	public void resultsShowScoreCorrectCountATickOrCrossPerWordAndSwipeBetweenPages() throws Exception {
		openYesterday(2);
		// The header shows the pack name upper-cased. The true flag picks the regular pack, whose
		// score of 19 was seeded.
		String name = DailyUtils.getPackNameForDate(YESTERDAY, true).toUpperCase();
		assertTrue(player.shows(name));
		assertTrue(player.shows("19"));
		// Of the two played words only word 0 is right, so the count reads 1 out of the pack size.
		assertTrue(player.shows("1/" + DailyUtils.getGameSizeForDate(YESTERDAY, true)));
		assertTrue(player.shows(word(0)) && player.shows(word(1)));
		// The screen dump names drawn images in angle brackets, so one tick and one cross mean
		// each played word got its own mark.
		assertTrue(player.device.screen().contains("<old_dailyScreen_tickSingle>"));
		assertTrue(player.device.screen().contains("<old_dailyScreen_cross>"));
		assertTrue(player.shows("CONTINUE"));

		// swipe(400, 100, 500) leaves the first page, as the pack name disappearing shows;
		// swipe(100, 400, 500) returns to it.
		player.swipe(400, 100, 500);
		assertFalse(player.shows(name));
		player.swipe(100, 400, 500);
		assertTrue(player.shows(name));
	}

	@Test
	public void continueFromAResultPlaysOnFromTheNextWord() throws Exception {
		openYesterday(2);
		player.device.tapText("CONTINUE");
		// Sixty frames let the scene change finish before the scene name is read.
		player.device.frames(60);
		assertEquals("DailyGameScene", player.device.scene());
		// Two words were played, so play resumes at index 2.
		assertEquals(word(2), ((GameScene) player.scene()).currentWordData.getWordData());
	}

	@Test
	public void playOnAResultWhosePackIsNotStoredLoadsItFirst() throws Exception {
		openYesterday(0);
		for (int i = 0; i < 7; i++) // the hub's own fetches of the week's packs are done
			player.awaitPacks(new MyDate(i));
		// Clearing both kinds of stored data for yesterday only after the hub's own fetches are
		// done forces PLAY to load the pack itself.
		store().setDataForDate(YESTERDAY, null);
		store().setVocabDataForDate(YESTERDAY, null);
		player.device.tapText("PLAY");
		// The load is asynchronous, so until polls for the game scene instead of waiting a fixed
		// number of frames.
		assertTrue(player.device.until(() -> player.device.scene().equals("DailyGameScene")));
		// openYesterday(0) played nothing, so the game starts at word 0.
		assertEquals(word(0), ((GameScene) player.scene()).currentWordData.getWordData());
	}

	@Test
	public void resultsOfADayWithProgressWhosePackIsNotHeldOpenWithoutItsWords() throws Exception {
		player = new DailyPlayer(503); // no pack is ever stored
		// Progress is seeded for a pack that is never stored: word 0 right and replay index 1.
		DailyUtils.setWordStatusForDate(YESTERDAY, 0, true);
		store().setLastReplayIndexForDate(YESTERDAY, 1);
		player.device.tap(240, 639);
		player.device.tap(240, 373);
		assertEquals("DailyReplayScene", player.device.scene());
		// Both the name and the 1/size count still show, although the pack's words were never
		// stored.
		assertTrue(player.shows(DailyUtils.getPackNameForDate(YESTERDAY, true).toUpperCase()));
		assertTrue(player.shows("1/" + DailyUtils.getGameSizeForDate(YESTERDAY, true)));
		assertTrue(player.shows("CONTINUE"));
	}

	@Test
	public void aReplayOfACompletedPackAddsNoScore() throws Exception {
		player = new DailyPlayer(0);
		player.awaitPacks(YESTERDAY);
		// Marking yesterday's pack completed under the mixed theme makes the hub show the no-score
		// warning and offer REPLAY.
		store().setDailyPackCompletedForDate(YESTERDAY, true, DailyScene.THEME_NAME_MIXED);
		store().setScoreForDateRegular(YESTERDAY, 100);
		player.openDaily();
		player.device.tap(240, 373);
		assertTrue(player.shows("Replaying will not affect your scores and rating!"));

		player.device.tapText("REPLAY");
		player.device.frames(60);
		assertEquals(word(0), ((GameScene) player.scene()).currentWordData.getWordData());
		player.playWord(false);
		// After a word is played in the replay, neither the pack's stored 100 nor the global score
		// moves.
		assertEquals(100, store().getScoreForDateRegular(YESTERDAY));
		assertEquals(0, store().getGlobalScore());
	}

	@Test
	public void knowMoreOnAWordOpensAWebSearchForIt() throws Exception {
		openYesterday(1);
		// The screen dump lists an image as name [x,y wxh]; the four groups capture the know-more
		// button's position and size.
		Matcher knowMore = Pattern.compile("<old_dailyScreen_knowMore> \\[(\\d+),(\\d+) (\\d+)x(\\d+)\\]").matcher(player.device.screen());
		assertTrue(knowMore.find());
		// Tapping at x + w/2, y + h/2 hits the button's centre wherever the layout puts it.
		player.device.tap(Integer.parseInt(knowMore.group(1)) + Integer.parseInt(knowMore.group(3)) / 2,
				Integer.parseInt(knowMore.group(2)) + Integer.parseInt(knowMore.group(4)) / 2);
		// Spaces in the word become + in the query string, and the intent is read from the
		// device's list of activities started outside the game.
		assertEquals("https://www.google.co.in/search?q=" + word(0).replace(' ', '+'), player.device.startedOutside.get(0).getDataString());
	}
}
