/*
 * Keeps process-wide static notification state: the current notification type, a count of friends
 * who sent lives starting at 0, and an app-just-launched flag.
 */
package in.veltafen.hangman.notifications;

public class NotificationTestBed {

	public static String currentNotificationType;

	private static int numberOfFriendsSentLives;

	public static boolean isAppJustLaunched = false;

	public static int getNumberOfFriendsSentLives() {
		return numberOfFriendsSentLives;
	}

	public static void setNumberOfFriendsSentLives(int numberOfFriendsSentLives) {
		NotificationTestBed.numberOfFriendsSentLives = numberOfFriendsSentLives;
	}

}
