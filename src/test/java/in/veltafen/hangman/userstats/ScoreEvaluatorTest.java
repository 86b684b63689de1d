/*
 * Checks ScoreEvaluator's daily word score and its star count. The score test sets up MainActivity
 * before touching PermanentStore; the star test calls the evaluator with no setup.
 */
package in.veltafen.hangman.userstats;

import static org.junit.Assert.assertEquals;

import com.sydetix.hangman.MainActivity;

import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreEvaluatorTest {

	@Test
	public void dailyWordScoresTenPlusTheSavedChancesTimesTodaysMultiplierOfItsPack() {
		Robolectric.buildActivity(MainActivity.class).setup(); // Gdx.app for the store
		// Regular packs use multiplier 2 and vocab packs 3. With the same arguments, the score is
		// 10 + 6*2 = 22 for true, 10 + 6*3 = 28 for false, and 16 for yesterday, whose multiplier
		// is 1.
		PermanentStore.getInstance().setMultiplier(2);
		PermanentStore.getInstance().setMultiplierVocab(3);
		assertEquals(10 + 6 * 2, ScoreEvaluator.getCurrentWordScoreDaily(3, 5, true, MyDate.getCurrentDate()));
		assertEquals(10 + 6 * 3, ScoreEvaluator.getCurrentWordScoreDaily(3, 5, false, MyDate.getCurrentDate()));
		assertEquals(10 + 6, ScoreEvaluator.getCurrentWordScoreDaily(3, 5, true, new MyDate(1)));
	}

	@Test
	public void aWordsStarsFollowTheChancesUsed() {
		// The first argument is the chances used out of 9: 2 gives three stars, 3 and 6 give two,
		// and 7 gives one, so the boundaries lie between 2 and 3 and between 6 and 7.
		assertEquals(3, ScoreEvaluator.getNumStars(2, 9));
		assertEquals(2, ScoreEvaluator.getNumStars(3, 9));
		assertEquals(2, ScoreEvaluator.getNumStars(6, 9));
		assertEquals(1, ScoreEvaluator.getNumStars(7, 9));
	}
}
