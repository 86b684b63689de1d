/*
 * Drives the classic mode as a player would, through ClassicPlay on MainActivity with the content
 * server, and checks both the screen dump and PermanentStore. It covers the theme list and its NEW
 * ribbon, letter and key handling, the board's stroke animation, scoring and streaks over a win
 * and a loss, the hint's cost, the leave prompt, and the challenge offer on a tenth word. Each
 * test builds a fresh ClassicPlay and stops its server afterwards.
 */
package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HangmanStatus;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The classic game's jobs, from MainActivity's start to their result on the screen and in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ClassicGameJobsTest {

	private ClassicPlay play;

	@Before
	public void start() throws Exception {
		play = new ClassicPlay();
	}

	@After
	public void stop() {
		play.server.stop();
	}

	@Test
	public void playListsTheThemesAndARowOpensItsNextWordAndMarksItOpen() {
		// Stores Places as played up to index 3, which makes TOKYO the word its row opens, while
		// the theme still counts as NEW until it is opened.
		PermanentStore.getInstance().setLastIndexForTheme("Places", 3);
		play.device.run("tap 290,535");
		assertEquals("ClassicScene", play.device.scene());
		for (String theme : new String[] { "Kids", "Hollywood", "Dictionary", "Just Fun", "Places" })
			assertTrue(theme, play.shows(theme + "\""));
		// The ribbon region appears in the screen dump while a theme is NEW; once Places has been
		// opened and the list shows again, it is gone.
		assertTrue(play.device.screen().contains("old_homeScreen_newThemeRibbionOnThemeScreen"));
		assertEquals("NEW", PermanentStore.getInstance().getThemeStatus("Places"));

		play.device.tapText("Places");
		assertEquals("ClassicGameScene", play.device.scene());
		assertEquals("TOKYO", play.word());
		assertEquals("_____", play.shown());
		assertEquals("OPEN", PermanentStore.getInstance().getThemeStatus("Places"));
		play.device.back();
		play.device.tapText("YES");
		assertEquals("ClassicScene", play.device.scene());
		assertFalse(play.device.screen().contains("old_homeScreen_newThemeRibbionOnThemeScreen"));
	}

	@Test
	public void aRightLetterShowsAWrongOneHangsAndGreysItsKeyAndAKeyCountsOnce() {
		play.open("Kids", 0);
		assertEquals("ELEPHANT", play.word());
		play.type("E");
		assertEquals("E_E_____", play.shown());
		assertEquals("old_gameScreen_keyBoard_Right", play.key('E'));
		assertEquals(0, play.game().getHangmanStatus());

		// Of ZZE only the first Z counts: it raises the status to 1, while the second Z and the
		// already found E change nothing.
		play.type("ZZE");
		assertEquals(1, play.game().getHangmanStatus());
		assertEquals("old_gameScreen_keyBoard_Wrong_QWERT", play.key('Z'));
		assertEquals("E_E_____", play.shown());

		// the next wrong letter's stroke is sketched over the board it had, then its board shows whole
		HangmanStatus board = play.game().getHangmanStatusActor();
		play.game().setHangmanStatus(2);
		assertTrue(drawn(board).contains(TextureAssets.old_gameScreen_board_Simple[1]));
		assertTrue(play.device.until(() -> !drawn(board).contains(TextureAssets.old_gameScreen_board_Simple[1])));
	}

	/** The texture regions that the actor draws in one draw, on a batch that only records them. */
	private static List<Object> drawn(Actor actor) {
		List<Object> regions = new ArrayList<Object>();
		// The Batch is a reflection proxy, so no real batch or GL is needed; parent alpha 1 is
		// passed to draw.
		actor.draw((Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class }, (proxy, method, args) -> {
			if (method.getName().equals("draw") && args[0] instanceof TextureRegion)
				regions.add(args[0]);
			Class<?> type = method.getReturnType();
			// A proxy returning null for a primitive return type would throw, so float, int and
			// boolean get zeros, and Matrix4 and Color get fresh objects the actor can read or
			// multiply.
			return type == Matrix4.class ? new Matrix4() : type == Color.class ? new Color() : type == float.class ? 0f : type == int.class ? 0 : type == boolean.class ? false : null;
		}), 1);
		return regions;
	}

	@Test
	public void aWinScoresAndAdvancesTheLastWordStartsTheThemeAgainAndALossShowsTheWordAndEndsTheStreakButNotTheBest() {
		PermanentStore store = PermanentStore.getInstance();
		int streak = store.getCurrentStreak(), best = store.getMaxStreak(), score = store.getGlobalScore();
		// The theme's last index opens LOLLIPOP, so winning it wraps round to ELEPHANT, the
		// theme's first word.
		play.open("Kids", ThemeData.getWords("Kids").size() - 1);
		assertEquals("LOLLIPOP", play.word());
		play.type(play.wrong(2));
		play.win();
		assertEquals(streak + 1, store.getCurrentStreak());
		// The win scores 17, which is 19 less the two wrong letters; a clean win scores the full
		// 19.
		assertEquals(score + 17, store.getGlobalScore());
		assertEquals("ELEPHANT", play.word());

		play.type(play.wrong(9));
		play.device.frames(60);
		HangmanStatus board = play.game().getHangmanStatusActor();
		assertTrue(play.device.until(() -> board.getStatus() == 12)); // the last fall frame shows whole
		assertFalse(drawn(board).contains(TextureAssets.old_gameScreen_board_Simple[11]));
		assertEquals("ELEPHANT", play.shown());
		// The loss resets the current streak to 0, while the best streak keeps the larger of its
		// old value and the streak just reached.
		assertEquals(0, store.getCurrentStreak());
		assertEquals("best streak", Math.max(best, streak + 1), store.getMaxStreak());
		play.device.frames(200);
		// After the loss the next word, GIRAFFE, comes and the score is unchanged: a lost word
		// costs no points.
		assertEquals("GIRAFFE", play.word());
		assertEquals(score + 17, store.getGlobalScore());

		play.device.back();
		play.device.tapText("YES");
		play.device.back();
		// Back and YES leave the game, then back from the theme list reaches home, whose score
		// label must show the stored total.
		assertEquals("HomeScene", play.device.scene());
		assertEquals(String.valueOf(score + 17), play.homeScore());
	}

	@Test
	public void theHintCostsAChanceAndIsRefusedWhenItWouldLoseTheWord() {
		play.open("Kids", 0);
		play.device.tapText("Tap here to display hint!");
		assertTrue(play.shows("Largest land animal"));
		// Showing the hint costs one chance, moving the status from 0 to 1.
		assertEquals(1, play.game().getHangmanStatus());
		play.win();

		play.type(play.wrong(8));
		play.device.tapText("Tap here to display hint!");
		// At status 8 one more chance would lose the word, so the tap is refused: the status stays
		// 8 and GIRAFFE's hint does not show.
		assertEquals(8, play.game().getHangmanStatus());
		assertFalse(play.shows("Tallest animal"));
	}

	@Test
	public void backAsksFirstNoStaysAndYesReturnsToTheThemeList() {
		play.open("Kids", 0);
		play.device.back();
		assertTrue(play.shows("Are you sure you want to leave?"));
		// NO dismisses the prompt, and the game goes on taking letters.
		play.device.tapText("NO");
		play.device.frames(40); // the dim layer fades out
		assertEquals("ClassicGameScene", play.device.scene());
		assertFalse(play.shows("Are you sure you want to leave?"));
		play.type("E");
		assertEquals("E_E_____", play.shown());

		play.type("<"); // the keyboard's back key
		play.device.tapText("YES");
		assertEquals("ClassicScene", play.device.scene());
	}

	@Test
	public void theTenthWordOffersAChallengeAndAnAcceptedOneRunsOnItsTimerToItsPopup() {
		PermanentStore store = PermanentStore.getInstance();
		int score = store.getGlobalScore();
		play.offerOnNextWord();
		play.open("Kids", 0);
		assertTrue(play.shows("TAKE THE CHALLENGE!"));
		play.device.run("tap 300,506"); // its play button
		play.device.frames(60);
		assertTrue(play.shows("Win 3 of 5 words in 60 seconds"));
		play.device.run("tap 300,506");
		assertTrue(play.device.until(() -> play.time().matches("0:0[1-9]"))); // the timer's thread counts real seconds
		assertTrue(play.timer().isVisible());

		play.win();
		// Back during a running challenge shows the stronger warning about losing its progress; NO
		// resumes the same run.
		play.device.back();
		assertTrue(play.shows("\nDo you really want to leave?\nYou will lose all your challenge progress."));
		play.device.tapText("NO");
		play.device.frames(40);
		play.win();
		play.win();
		assertTrue(play.shows("CHALLENGE WON"));
		// The score is 3 * 19 + 100: three clean wins at 19 each plus the challenge's 100 bonus.
		assertEquals(score + 3 * 19 + 100, store.getGlobalScore());

		play.device.run("tap 240,628"); // its next challenge button offers the next one
		play.device.frames(60);
		assertTrue(play.shows("Win 5 of 8 words"));
		// This taps the same spot as the offer's back button, so the offer is declined and
		// BUTTERFLY is played with the timer hidden.
		play.device.run("tap 200,506");
		play.device.frames(60);
		assertEquals("BUTTERFLY", play.word());
		assertFalse(play.timer().isVisible());
	}

	@Test
	public void aDeclinedOfferComesNoMoreUntilTheThemeListOpensAgain() {
		play.offerOnNextWord();
		play.open("Kids", 0);
		assertTrue(play.shows("TAKE THE CHALLENGE!"));
		play.device.run("tap 200,506"); // its back button
		play.device.frames(60);
		assertFalse(play.shows("TAKE THE CHALLENGE!"));

		// Even with the counter forced onto the tenth word again, a declined offer is not shown
		// for the rest of this game.
		play.offerOnNextWord();
		play.win();
		assertEquals("GIRAFFE", play.word());
		assertFalse(play.shows("TAKE THE CHALLENGE!"));

		play.device.back();
		play.device.tapText("YES");
		play.offerOnNextWord();
		// Leaving to the theme list and opening a theme again brings the offer back.
		play.device.tapText("Kids");
		assertTrue(play.shows("TAKE THE CHALLENGE!"));
	}
}
