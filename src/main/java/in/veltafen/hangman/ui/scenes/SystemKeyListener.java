/*
 * Handlers for presses of the device's back and menu keys.
 */
package in.veltafen.hangman.ui.scenes;

public interface SystemKeyListener {
	public void keyBackPressed();
	public void keyMenuPressed();
}
