/*
 * Handles pushes arriving through the imported PushReceiver base by printing marker lines to
 * standard output and logging the JSON payload; nothing else is done with it.
 */
package com.sydetix.hangman.newsdkutils;

import android.util.Log;

import in.veltafen.games.push.PushReceiver;

import org.json.JSONObject;

public class HangmanNotificationReceiver extends PushReceiver {

	@Override
	public void onPushReceived(JSONObject obj) {
		System.out
				.println("-------------reciever called------------------");
		if (obj != null) {
			try {
				System.out
						.println("==============================notification recieved=====================");
			} catch (Exception e) {
			}
		}

		try {
			// With a null obj this toString call throws, and the empty catch drops it, so nothing
			// is logged.
			Log.d("Pushed Notification Recieved", obj.toString());
		} catch (Exception e) {
		}
	}
}
