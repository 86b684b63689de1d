package in.veltafen.hangman.ui.popups;

import in.veltafen.hangman.resources.FbRequest;

/**
 * Receives the Facebook requests chosen in a popup.
 */
public interface FaceBookRequestPopupListener {
	/**
	 * Receives the requests chosen in the popup as an array.
	 */
	public void processRequest(FbRequest[] requests);

}
