/*
 * Listener that receives a KeyStroke through keyPressed when a key is pressed.
 */
package in.veltafen.hangman.ui.scenes;

import in.veltafen.hangman.ui.actors.KeyStroke;

public interface GameKeyboardListener {
	public void keyPressed(KeyStroke key);
}
