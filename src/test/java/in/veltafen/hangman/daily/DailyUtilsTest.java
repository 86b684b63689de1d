/*
 * Exercises the daily-pack helpers against a fresh PermanentStore: splitting pack text into
 * regular and vocab word lists, the play multiplier, a completed pack's ranking against the day's
 * maximum score, and the sums of this week's and last week's regular scores. Each test first
 * starts MainActivity so the store has the app's preferences to keep. It then clears the store
 * singleton by reflection, so no earlier test's dates or scores carry over.
 */
package in.veltafen.hangman.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sydetix.hangman.MainActivity;

import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

/** Daily packs' rules: the stored pack text, the multiplier, rankings and the week's sums. */
@RunWith(RobolectricTestRunner.class)
public class DailyUtilsTest {

	private PermanentStore store;

	@Before
	public void freshStore() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup(); // Gdx.app, whose preferences the store keeps
		// Setting the private static instance to null makes getInstance below build a new store
		// instead of returning the one an earlier test filled.
		java.lang.reflect.Field instance = PermanentStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		store = PermanentStore.getInstance();
	}

	@Test
	public void packTextSplitsIntoRegularAndVocabWordsAndShortLinesAreDropped() {
		// Of these four lines the three-field TOO line is dropped. PARIS, then KOAN (six fields,
		// still kept), fill the first list in that order. CANDID, whose fifth field is empty, is
		// the only word of the second list and has an empty pack name.
		ArrayList<ArrayList<WordData>> packs = DailyUtils.parseGameString2(
				"PARIS||City of light||City||Mixed||Wed\nTOO||short||line\nCANDID||Truthful||Adjective||Dictionary||\nKOAN||Riddle||Zen||Other||Wed||extra\n");
		assertEquals(2, packs.get(0).size());
		assertEquals("KOAN", packs.get(0).get(1).getWordData());
		assertEquals(1, packs.get(1).size());
		assertEquals("", packs.get(1).get(0).getPackName());
		// Turning the vocab list back into text gives CANDID's line exactly, its trailing
		// separator and newline included.
		assertEquals("CANDID||Truthful||Adjective||Dictionary||\n", DailyUtils.getDataForThemeAsString2(packs.get(1)));

		// a date whose stored text has no regular (or no vocab) word has no game
		MyDate today = MyDate.getCurrentDate();
		store.setDataForDate(today, "CANDID||Truthful||Adjective||Dictionary||\n");
		assertNull(DailyUtils.getCurrentDateGame());
		assertNull(DailyUtils.getCurrentDateGameVocab());
	}

	@Test
	public void multiplierDoublesTheDayAfterAPlayAndFallsBackToOneAfterAGap() {
		// With no last-played date stored yet, the multiplier stays 1.
		DailyUtils.updateMultiplier();
		assertEquals(1, DailyUtils.getDailyMultiplier());

		// A last play stored as MyDate(1) doubles the regular multiplier to 2, while the vocab
		// multiplier stays 1 because only the regular date was set.
		store.setLastDailyPackPlayedDate(new MyDate(1));
		DailyUtils.updateMultiplier();
		assertEquals(2, DailyUtils.getDailyMultiplier());
		assertEquals(1, DailyUtils.getDailyMultiplierVocab());

		// A play stored for today keeps the multiplier at 2: it neither doubles again nor resets.
		store.setLastDailyPackPlayedDate(MyDate.getCurrentDate());
		DailyUtils.updateMultiplier();
		assertEquals(2, DailyUtils.getDailyMultiplier());

		// MyDate(2) is the gap case of the test name and drops the multiplier back to 1.
		store.setLastDailyPackPlayedDate(new MyDate(2));
		DailyUtils.updateMultiplier();
		assertEquals(1, DailyUtils.getDailyMultiplier());
	}

	@Test
	public void rankingComparesACompletedPacksScoreWithTheDaysMaximum() {
		MyDate day = new MyDate(1);
		store.setScoreForDateRegular(day, 1);
		// A score only ranks once the pack is marked complete; until then, and again at a score of
		// 0, the ranking is N/A.
		assertEquals("N/A", DailyUtils.getDailyRankingForDate(day, true));
		store.setDailyPackCompletedForDate(day, true, DailyUtils.PACK_TYPE_REGULAR);
		int max = store.getMaxDailyScoreForDate(day);
		// The day's maximum is the regular pack's word count times 22.5, truncated to int.
		assertEquals((int) (DailyUtils.getGameSizeForDate(day, true) * 22.5f), max);
		// A score of 1 ranks 6, 80% of the maximum ranks 2 and the full maximum ranks 1.
		assertEquals("6", DailyUtils.getDailyRankingForDate(day, true));
		store.setScoreForDateRegular(day, (int) (max * 0.8f));
		assertEquals("2", DailyUtils.getDailyRankingForDate(day, true));
		store.setScoreForDateRegular(day, max);
		assertEquals("1", DailyUtils.getDailyRankingForDate(day, true));
		store.setScoreForDateRegular(day, 0);
		assertEquals("N/A", DailyUtils.getDailyRankingForDate(day, true));
	}

	@Test
	public void weekScoresSumTheDaysOfThisWeekAndOfTheWeekBefore() {
		for (int i = 0; i < 21; i++)
			store.setScoreForDateRegular(new MyDate(i), 1 << i);
		int thisWeek = 0, lastWeek = 0;
		// This week's expected sum skips dates after today, while last week's counts every date in
		// its list.
		for (MyDate date : DailyUtils.getCurrentWeekDates())
			if (date.compaire(MyDate.getCurrentDate()) <= 0)
				thisWeek += store.getScoreForDateRegular(date);
		for (MyDate date : DailyUtils.getLastWeekDates())
			lastWeek += store.getScoreForDateRegular(date);
		// The current week's list starts on a Sunday.
		assertEquals(Calendar.SUNDAY, DailyUtils.getCurrentWeekDates().get(0).getDayOfWeek());
		assertEquals(thisWeek, DailyUtils.getScoreForWeek(DailyUtils.WEEK_TYPE_CURRENT, true));
		assertEquals(lastWeek, DailyUtils.getScoreForWeek(DailyUtils.WEEK_TYPE_LAST, true));
	}
}
