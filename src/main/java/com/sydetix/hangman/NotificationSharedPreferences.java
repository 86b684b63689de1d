/*
 * Declares a setter for a notification type whose body stores nothing.
 */
package com.sydetix.hangman;

public class NotificationSharedPreferences {

	public void setNotificationType(String notificationType) {

	}

}
