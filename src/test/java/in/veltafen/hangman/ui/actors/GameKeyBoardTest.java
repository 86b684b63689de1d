/*
 * Wires a listener on the Kids game's keyboard that records each key and forwards it to the game.
 * Typing QQE reaches the listener only with Q and E, and the wrong Q raises the hangman status to
 * 1. After resetKeyboard, Q is accepted again and raises the status to 2.
 */
package in.veltafen.hangman.ui.actors;

import static org.junit.Assert.assertEquals;

import in.veltafen.hangman.ui.scenes.ClassicGameScene;
import in.veltafen.hangman.ui.scenes.ClassicPlay;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameKeyBoardTest {

	@Test
	public void aTapOnAnEnabledKeyReachesTheGameOnceAndAResetEnablesTheKeysAgain() throws Exception {
		ClassicPlay play = new ClassicPlay();
		final ClassicGameScene game = play.open("Kids", 0);
		final List<Character> pressed = new ArrayList<Character>();
		GameKeyBoard board = game.getGameKeyBoard();
		board.setGameKeyboardListener(key -> {
			pressed.add(key.getAlphabet());
			game.keyPressed(key);
		});
		play.type("QQE");
		assertEquals("[Q, E]", pressed.toString());
		assertEquals(1, game.getHangmanStatus());

		board.resetKeyboard();
		play.type("Q");
		assertEquals("[Q, E, Q]", pressed.toString());
		assertEquals(2, game.getHangmanStatus());
		play.server.stop();
	}
}
