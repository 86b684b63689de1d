/*
 * Platform hook for sharing the app and supplying the popup's share text.
 */
package in.veltafen.hangman.feedbackHelper;

public interface ShareAppHelper
{
	public void ShareAppThroughAllMeduim();
	public String getShareTextOnPopup();
}
