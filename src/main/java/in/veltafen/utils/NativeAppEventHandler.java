package in.veltafen.utils;

import in.veltafen.hangman.ui.popups.PopupActionCallback;

/**
 * Events the game hands to the native app (MainActivity), reached through
 * SceneManager.getNativeAppEventHandler().
 */
public interface NativeAppEventHandler {
	/**
	 * Raises a reward moment; the callback gets onAgree(0) when no reward is shown.
	 */
	public void raiseKiipEvent(String momentId, PopupActionCallback callback);

	public void setAdsEnabled(boolean isAdsEnabled);

	public void setNotificationStatus(boolean isNotificationOn);

	public void checkForUpdates();

	/**
	 * Asks the user to connect Facebook; the callback gets onAgree(0) on connect.
	 */
	public void showFacebookConnectPopup(PopupActionCallback callback);
}
