/*
 * Callbacks telling a listener that a Scene finished entering or exiting.
 */
package in.veltafen.hangman.ui.scenes;

public interface ScenePlayerListener {
	public void exitOutCompleted(Scene scene);
	public void enterInCompleted(Scene scene);
}
