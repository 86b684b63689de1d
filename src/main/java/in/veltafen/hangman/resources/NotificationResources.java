/*
 * Supplies notification message strings, picking one at random from a fixed five-entry table. Its
 * last entry is built from GlobalAccess.plateform when the class is first initialised, so the
 * platform must already be set by then.
 */
package in.veltafen.hangman.resources;

import in.veltafen.hangman.GlobalAccess;

import java.util.Random;

public class NotificationResources {

	/**
	 * The fixed seed makes the sequence of picks repeat the same way on every run.
	 */
	private static Random rnd = new Random(200);

	private static String[] messages = {
			"\"You've received lives from your friends!!\"",
			"\"You've beaten by ur friend\"",
			"\"You are near about to achieve a trophy\"",
			"\"You've new pack to play\"", "V-" + GlobalAccess.plateform.appVersion() };

	public static String getRandomMessage() {

		return messages[rnd.nextInt(messages.length)];
	}

	public static String[] getAllMessages() {

		return messages;
	}
}
