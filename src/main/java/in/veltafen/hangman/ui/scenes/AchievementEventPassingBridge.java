/*
 * Lets code close an open achievements overlay without holding the overlay itself.
 */
package in.veltafen.hangman.ui.scenes;

public interface AchievementEventPassingBridge {
	public void onBackPressed();
}
