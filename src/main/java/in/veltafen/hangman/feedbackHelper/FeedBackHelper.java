/*
 * Platform hook for opening the Facebook page, the Twitter page or the app store.
 */
package in.veltafen.hangman.feedbackHelper;

public interface FeedBackHelper
{
	public void redirectToFacebookPage();
	public void redirectToTwitterPage();
	public void redirectToAppStore();
}
