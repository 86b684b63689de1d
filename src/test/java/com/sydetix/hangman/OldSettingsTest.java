/*
 * From the home settings button, switches the daily reminder off and on and the sound off on
 * PushSettingScreen. Each switch is checked where its effect lands: ChallengeUtils flags, the
 * SET_SCHEDULER string in the package-named preferences, and the next alarm in AlarmManager.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.CheckBox;
import com.sydetix.hangman.challenge.ChallengeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class OldSettingsTest extends OldScreens {

	@Test
	public void settingsFromTheMenuSwitchSoundAndTheDailyReminder() {
		device.back();
		device.tap("homeSettings");
		assertTrue(top() instanceof PushSettingScreen);
		CheckBox reminder = (CheckBox) top().findViewById(R.id.notificationCheck);
		assertTrue(reminder.isChecked());
		// Taken once; later reads of its scheduled alarms reflect each tap.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) top().getSystemService(Context.ALARM_SERVICE));
		device.tap("notificationCheck");
		assertFalse(ChallengeUtils.isNotificationOnHomeScreenEnabled(top()));
		assertEquals("OFF", top().getSharedPreferences("com.sydetix.hangman", Context.MODE_PRIVATE).getString("SET_SCHEDULER", ""));
		// Switching off leaves no alarm scheduled, not merely a flag set.
		assertNull(alarms.getNextScheduledAlarm());
		device.tap("notificationCheck");
		assertEquals("ON", top().getSharedPreferences("com.sydetix.hangman", Context.MODE_PRIVATE).getString("SET_SCHEDULER", ""));
		// Compares with the current time only, so the alarm's exact hour is not checked.
		assertTrue("the reminder is set for tomorrow", alarms.getNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
		device.tap("soundCheck");
		// Sound starts on, so one tap turns it off.
		assertFalse(ChallengeUtils.isSoundEnabled(top()));
	}
}
