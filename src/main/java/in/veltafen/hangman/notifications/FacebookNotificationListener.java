package in.veltafen.hangman.notifications;

import com.badlogic.gdx.utils.Array;

import in.veltafen.hangman.resources.FbRequest;

/**
 * Listener to take some action on requests retrieved from facebook.
 */

public interface FacebookNotificationListener {
	/**
	 * Receives the requests fetched from Facebook as a single batch.
	 */
	void notificationRecieved(Array<FbRequest> requests);
}
