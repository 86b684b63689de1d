/*
 * Single-method callback: implementers react in onAgree to the int argument the caller supplies.
 */
package in.veltafen.hangman.ui.popups;

public interface PopupActionCallback {

	void onAgree(int i);
	
}
