/*
 * Checks one classic word's win rule through ClassicPlay, which starts the game with a content
 * server that the @After hook stops. The test types eight wrong letters and then the phrase's
 * letters. It expects the game to stay open until the last letter shows, then to move to the next
 * word and add that word's score.
 */
package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertEquals;

import in.veltafen.hangman.utils.storage.PermanentStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The word's rules in a classic game started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameSceneTest {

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
	public void aPhraseIsWonWhenEachLetterOfItsWordsShowsEvenAfterEightWrongLetters() {
		PermanentStore store = PermanentStore.getInstance();
		// The global score is read first, so the check for 11 is relative to whatever the store
		// already held.
		int score = store.getGlobalScore();
		play.open("Kids", 4);
		assertEquals("TEDDY BEAR", play.word());
		// Eight wrong letters, then TEDYBA, reveal everything but R; the space shows without being
		// guessed.
		play.type(play.wrong(8) + "TEDYBA");
		assertEquals(8, play.game().getHangmanStatus());
		assertEquals("TEDDY BEA_", play.shown());
		play.type("R");
		// 240 frames let the won word give way to the next one, BALLOON.
		play.device.frames(240);
		assertEquals("BALLOON", play.word());
		assertEquals(score + 11, store.getGlobalScore());
	}
}
