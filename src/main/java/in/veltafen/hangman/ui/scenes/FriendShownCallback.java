/*
 * Callback with a single no-argument done() method that returns nothing.
 */
package in.veltafen.hangman.ui.scenes;

public interface FriendShownCallback {

	public void done();
	
}
