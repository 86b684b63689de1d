/*
 * Declares seven lifecycle callbacks an actor implements, from start to stop.
 */
package in.veltafen.hangman.ui.actors;

public interface ActorPlayer {
	public void start();
	public void enterIn();
	public void play();
	public void pause();
	public void resume();
	public void exitOut();
	public void stop();
}
