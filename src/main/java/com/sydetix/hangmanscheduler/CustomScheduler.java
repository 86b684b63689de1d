/*
 * Schedules the reminder alarm. setDaily arms one RTC_WAKEUP alarm for 17:00 plus a random minute
 * on the next day, setOnReboot re-arms it from the saved date, and setOffScheduler cancels it and
 * stores "OFF". Each arming call also records today's date through saveData. All alarm methods
 * share the one PendingIntent built in the constructor, so arming again replaces the pending alarm
 * instead of adding another.
 */
package com.sydetix.hangmanscheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Singleton owning one PendingIntent that broadcasts to CustomReceiver; its ON/OFF flag lives in
 * "com.sydetix.hangman" preferences.
 */
public class CustomScheduler {
	/**
	 * The Context from the first getCustomScheduler call; contexts passed by later callers are not
	 * used.
	 */
	Context context;
	private static CustomScheduler instance;
	AlarmManager am;
	PendingIntent pendingIntent;
	long interval;
	int scheduledTimeHour = 5;
	int scheduledTimeMinute = 0;

	private CustomScheduler(Context context) {
		this.context = context;
		am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		// 1000*60*60*24*7 = 604,800,000 ms, one week, which still fits in an int before widening
		// to long.
		interval = 1000 * 60 * 60 * 24 * 7;
		Intent intent = new Intent(context, CustomReceiver.class);
		// FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent, so the one held here is
		// the current one that setAlarm and am.cancel use.
		pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

	}

	public static CustomScheduler getCustomScheduler(Context context) {
		if (instance == null) {
			instance = new CustomScheduler(context);
		}

		return instance;

	}

	public void setDaily() {
		SharedPreferences prefs = context.getSharedPreferences(
				"com.sydetix.hangman", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("SET_SCHEDULER", "ON");
		editor.commit();
		Calendar calWed = new GregorianCalendar();
		calWed.set(Calendar.HOUR_OF_DAY, 17);
		// getMinute picks a value from 0 to 59 on each call, so the exact minute differs between
		// calls.
		calWed.set(Calendar.MINUTE, getMinute());
		calWed.set(Calendar.SECOND, 0);
		Log.e("DATE", "" + calWed.get(Calendar.DAY_OF_MONTH));
		// HOUR is the 12-hour field, so this logs 5 for 17.
		Log.e("TIME", calWed.get(Calendar.HOUR) + ":"
				+ calWed.get(Calendar.MINUTE));
		// Adding 24 hours moves today's 17:mm to tomorrow's, even when today's has not yet passed.
		long triggerAtTime = calWed.getTimeInMillis() + 24 * 60 * 60 * 1000;

		setAlarm(triggerAtTime);
		saveData();

	}

	/**
	 * Writes the flag and today's date, with MONTH zero-based, to the preference file named after
	 * the package; the readers use "com.sydetix.hangman", so they see these values only when the
	 * package name is that string.
	 */
	private void saveData() {
		String packageName = context.getPackageName();
		SharedPreferences prefs = context.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("SET_SCHEDULER", "ON");
		Calendar calWed = new GregorianCalendar();
		int day = calWed.get(Calendar.DAY_OF_MONTH);
		int month = calWed.get(Calendar.MONTH);
		int year = calWed.get(Calendar.YEAR);
		editor.putInt("DAY", day);
		editor.putInt("MONTH", month);
		editor.putInt("YEAR", year);
		editor.commit();

	}

	public void setOnReboot() {

		SharedPreferences prefs = context.getSharedPreferences(
				"com.sydetix.hangman", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("SET_SCHEDULER", "ON");
		editor.commit();
		prefs = context.getSharedPreferences("com.sydetix.hangman",
				Context.MODE_PRIVATE);
		int day = prefs.getInt("DAY", 0);
		int month = prefs.getInt("MONTH", 0);
		int year = prefs.getInt("YEAR", 0);
		Calendar calWed = new GregorianCalendar();
		calWed.set(Calendar.HOUR_OF_DAY, 17);
		calWed.set(Calendar.MINUTE, getMinute());
		calWed.set(Calendar.SECOND, 0);
		// Restores the saved date; the +24 h step and the loop then give the first 17:mm after
		// both that date and now. Saved day 3 and a reboot on day 10 at noon start at day 4, and
		// the loop stops at day 10, 17:mm.
		calWed.set(Calendar.DAY_OF_MONTH, day);
		calWed.set(Calendar.MONTH, month);
		calWed.set(Calendar.YEAR, year);

		long triggerAtTime = calWed.getTimeInMillis() + 24 * 60 * 60 * 1000;
		// Steps one day at a time, so an old saved date costs one iteration for each day missed.
		while (triggerAtTime <= System.currentTimeMillis()) {
			triggerAtTime += 24 * 60 * 60 * 1000;
		}
		Log.e("REBOOT_TRIGGER____TIME::::::::", triggerAtTime + "");
		setAlarm(triggerAtTime);
		saveData();

	}

	private void setAlarm(long triggerAtTime) {
		// RTC_WAKEUP fires at wall-clock time and wakes the device; set is one-shot, so nothing
		// here repeats the alarm.
		am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
	}

	public void setOffScheduler() {
		SharedPreferences prefs = context.getSharedPreferences(
				"com.sydetix.hangman", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("SET_SCHEDULER", "OFF");
		editor.commit();
		// Matches the constructor's PendingIntent, so it removes the alarm set by any of this
		// instance's methods.
		am.cancel(pendingIntent);

	}

	public void setOneTimeAlarm() {
		am.set(AlarmManager.RTC_WAKEUP, 5000, pendingIntent);

	}

	public void setRepeatingAlarm() {
		// First fires 5 s from now, then every 5 s until cancelled.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ 5000, 5000, pendingIntent);
	}

	public int getMinute() {

		Random random = new Random();
		return random.nextInt(60);
	}

	/**
	 * Returns the next occurrence of hourOfDay:minute: asking for 9:30 at 10:00 gives tomorrow
	 * 9:30, while asking at 9:00 gives today. Seconds and milliseconds are kept from the current
	 * time.
	 */
	public Calendar getOnTimeChanged(int hourOfDay, int minute) {
		Calendar calNow = Calendar.getInstance();
		Calendar calSet = Calendar.getInstance();

		calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calSet.set(Calendar.MINUTE, minute);

		if (calSet.before(calNow)) {
			// Today Set time passed, count to tomorrow
			calSet.add(Calendar.DATE, 1);
		}
		return calSet;
	}
}
