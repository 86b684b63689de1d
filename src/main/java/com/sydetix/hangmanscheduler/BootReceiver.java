/*
 * Re-arms the reminder alarm through CustomScheduler.setOnReboot for any broadcast it receives
 * while the saved SET_SCHEDULER flag is "ON"; a missing flag reads as an empty string, so nothing
 * is scheduled.
 */
package com.sydetix.hangmanscheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(
				"com.sydetix.hangman", Context.MODE_PRIVATE);
		String daily_status = prefs.getString("SET_SCHEDULER", "");
		Log.e("RESTART PHONE ", "" + daily_status);
		if (daily_status.equals("ON")) {
			CustomScheduler.getCustomScheduler(context).setOnReboot();
		}
	}

}
