package in.veltafen.hangman.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.veltafen.hangman.ui.scenes.ClassicGameScene;
import in.veltafen.hangman.ui.scenes.ClassicPlay;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A challenge's rules, in a classic game started from MainActivity (its popups show on the game). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeImplTest {

	private ClassicPlay play;
	private ClassicGameScene game;
	/** What each challenge tells the game when a word ends: true while it goes on. */
	private final List<Boolean> told = new ArrayList<Boolean>();

	@Before
	public void start() throws Exception {
		play = new ClassicPlay();
	}

	@After
	public void stop() {
		play.server.stop();
	}

	/** An active challenge: wins of words (in a row if streak), mistakes allowed or not. */
	private static ChallengeImpl challenge(int id, int wins, int words, boolean streak, boolean mistakes) {
		return new ChallengeImpl(id, wins, 0, 0, words, 0, -1, -1, true, true, streak, false, false, mistakes, "");
	}

	private void word(ChallengeImpl challenge, boolean won, int wrong) {
		challenge.updateChallengeStateOnWordCompletion(won, wrong, game, 19 - wrong, false, told::add, play.timer());
	}

	@Test
	public void aChallengeIsWonAtItsTargetAndLostOnceTheWordsLeftCannotReachIt() {
		game = play.open("Kids", 0);
		ChallengeImpl wins = challenge(90, 2, 3, false, true), streak = challenge(91, 2, 3, true, true);
		// a win and a loss: one word left, enough for a second win but not for a run of two
		for (ChallengeImpl challenge : Arrays.asList(wins, streak)) {
			word(challenge, true, 0);
			word(challenge, false, 9);
		}
		assertEquals(Arrays.asList(true, true, true), told);
		assertTrue(play.shows("CHALLENGE LOST"));
		assertFalse(streak.isActive());
		assertEquals(0, streak.getActiveTotalCount());
		assertEquals(0, ChallengeUtils.getChallengeCounter());

		int score = PermanentStore.getInstance().getGlobalScore();
		word(wins, true, 2);
		assertTrue(play.shows("CHALLENGE WON"));
		assertTrue(wins.isComplete() && !wins.isActive());
		assertEquals(score + 100, PermanentStore.getInstance().getGlobalScore());

		// without mistakes, a word won with a wrong letter counts as lost
		ChallengeImpl clean = challenge(92, 1, 1, false, false);
		word(clean, true, 1);
		assertFalse(clean.isComplete() || clean.isActive());
		assertEquals(3, told.size());
	}

	@Test
	public void aTimedChallengeCountsItsSecondsAndIsLostWhenTheyRunOut() {
		game = play.open("Kids", 0);
		ChallengeImpl timed = new ChallengeImpl(93, 3, 0, 0, 5, 0, 5, -1, true, false, false, false, false, true, "");
		timed.setTimeCompleteCallback(told::add);
		timed.setActive(true, "Kids", play.timer(), game);
		assertTrue(play.timer().isVisible());
		// the timer runs on the real clock: wait for its first second to pass, then for the loss
		play.device.frames(2);
		String first = play.time();
		assertTrue(play.device.until(() -> !play.time().equals(first)));
		assertTrue(play.time().matches("0:0[1-4]"));
		assertTrue(timed.isActive());

		assertTrue(play.device.until(() -> play.shows("CHALLENGE LOST")));
		assertFalse(play.timer().isVisible());
		assertFalse(timed.isActive());
	}

	@Test
	public void anAcceptedUltraBlindNoMistakeChallengeRevealsALetterAPressHidesTheHintAndLosesOnOneWrongLetter() {
		// the challenge offered is the first one not complete
		ChallengeDB db = ChallengeDB.getInstance();
		for (ChallengeImpl c : db.getAllChallenges())
			db.saveChallenge(new ChallengeImpl(c.getId(), 1, 0, 0, 1, 0, -1, -1, true, false, false, false, true, true, ""));
		db.saveChallenge(new ChallengeImpl(94, 1, 0, 0, 1, 0, -1, -1, false, false, false, true, false, false, "One word"));
		play.offerOnNextWord();
		play.open("Kids", 0);
		play.device.run("tap 300,506");
		play.device.frames(60);
		assertTrue(play.shows("One word\n\n\nTarget : 1 wins\nConstraint : 1 words\nMode : Ultra"));
		play.device.run("tap 300,506");
		play.device.frames(60);

		assertEquals(8, play.game().getHangmanStatus());
		assertTrue(play.shows("Hints not allowed."));
		play.type("E");
		assertEquals("E_______", play.shown());
		play.type("E");
		assertEquals("E_E_____", play.shown());
		play.type(play.wrong(1));
		play.device.frames(100);
		assertTrue(play.shows("CHALLENGE LOST"));
		play.device.run("tap 180,620"); // its back button: the next word, without the challenge
		play.device.frames(60);
		assertEquals("GIRAFFE", play.word());
		assertEquals(0, play.game().getHangmanStatus());
		assertTrue(play.shows("Tap here to display hint!"));
	}
}
