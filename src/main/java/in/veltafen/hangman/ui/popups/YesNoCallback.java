/*
 * Receives a yes or no answer, each tagged with an integer id.
 */
package in.veltafen.hangman.ui.popups;

public interface YesNoCallback {

	public void onReject(int id);

	public void onAccept(int id);
}
