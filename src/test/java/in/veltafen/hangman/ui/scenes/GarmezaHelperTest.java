/*
 * Checks which achievement and moment events GarmezaHelper reports, read back from the Robolectric
 * log under each tag. The first test earns them by playing from the home scene. The second calls
 * the helper's counters directly on preset store values, then turns ads off and checks that
 * nothing more is logged.
 */
package in.veltafen.hangman.ui.scenes;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import device.Device;

import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GarmezaHelperTest {

	@Rule
	public final OnDevice on = new OnDevice();

	@Test
	public void achievementsOfPlayReachTheRewardsSdkAndMomentsReachKiip() throws Exception {
		Device device = on.home();
		device.tapText("Follow");
		device.tapText("Like");
		PermanentStore.getInstance().setWordPlayForToday(12); // twelve words played today

		device.run("tap 290,535"); // Play
		device.tapText("Kids");
		// Letters are typed only until the complete achievement is logged, so the game is not
		// driven past the won word.
		for (char letter : "etaoinshrdlucmfwypvbgkjqxz".toCharArray())
			if (!OnDevice.logs("Garmeza").contains("achievement complete"))
				device.type(letter);

		List<String> achievements = OnDevice.logs("Garmeza");
		assertTrue(achievements.toString(), achievements.containsAll(asList("achievement follow_on_twitter",
				"achievement facebook_like", "achievement complete", "achievement theme_wordplay")));
		// Starting from twelve words played today, the play yields exactly one moment, 12_play,
		// and one saved-moment entry under the other tag.
		assertEquals(asList("moment 12_play"), OnDevice.logs("Kiip"));
		assertEquals(asList("Moment saved poptart=null"), OnDevice.logs("KIIP"));
	}

	@Test
	public void streakAndDailyCountersRewardTheirMarksOnlyAndNothingGoesOutWithoutAds() throws Exception {
		on.home();
		PermanentStore store = PermanentStore.getInstance();
		// Streaks 5, 6 and 7 each pass through checkCurrentStreak, yet the logs below show an
		// achievement only for 5 and a moment only for 7.
		for (int streak : new int[] { 5, 6, 7 }) {
			store.setCurrentStreak(streak);
			GarmezaHelper.checkCurrentStreak();
		}
		// From 99 wins today, one more logs win_100, after which the count is reset to 0.
		store.setWordWinForToday(99);
		GarmezaHelper.wordWin();
		assertEquals(0, store.getWordWinForToday());
		store.setWordPlayForToday(60);
		GarmezaHelper.wordPlay(); // 61 is past the last mark: the count starts again
		assertEquals(0, store.getWordPlayForToday());

		store.setAdsDesabled(false); // stores ads as off
		// With ads off, neither the streak check nor perfectShot adds to the logs, so the lists
		// hold only the earlier events.
		GarmezaHelper.checkCurrentStreak();
		GarmezaHelper.perfectShot();
		assertEquals(asList("achievement streak_of_5", "achievement win_100"), OnDevice.logs("Garmeza"));
		assertEquals(asList("moment streak_of_7"), OnDevice.logs("Kiip"));
	}
}
