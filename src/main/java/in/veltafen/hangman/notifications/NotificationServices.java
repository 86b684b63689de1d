/*
 * Holds one lazily created shared instance with a list of pending notification messages and, kept
 * apart from it, the message currently in focus.
 */
package in.veltafen.hangman.notifications;

import com.badlogic.gdx.utils.Array;

public class NotificationServices {

	private static NotificationServices instance;
	private Array<NotificationMessage> notificationMessages;
	private NotificationMessage currentNotificationMessage;

	public static NotificationServices getInstance() {
		if (instance == null) {
			instance = new NotificationServices();
		}
		return instance;
	}

	public Array<NotificationMessage> getNotifications() {

		// Null until the first push and again after clearAllNotificationsData, so callers must
		// check before iterating.
		return notificationMessages;
	}

	public void pushNotification(NotificationMessage message) {
		if (notificationMessages == null) {
			notificationMessages = new Array<NotificationMessage>();
		}
		notificationMessages.add(message);

	}

	public void setNotificationMessage(NotificationMessage message) {
		this.currentNotificationMessage = message;
	}

	public NotificationMessage getCurrentNotificationMessage() {
		return currentNotificationMessage;
	}

	public void clearAllNotificationsData() {
		// Only the list is dropped; the current message set through setNotificationMessage stays.
		notificationMessages = null;
	}
}
