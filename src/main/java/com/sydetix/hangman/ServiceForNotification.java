package com.sydetix.hangman;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push notification service MainActivity starts once. It keeps running (and is restarted
 * after the system stops it), so the app's process is there for the push messages.
 */
public class ServiceForNotification extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Whether this service runs now, from the app's own running services.
	 */
	public static boolean isRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (ServiceForNotification.class.getName().equals(info.service.getClassName()))
				return true;
		}
		return false;
	}
}
