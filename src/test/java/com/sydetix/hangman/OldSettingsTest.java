package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import com.sydetix.hangman.challenge.ChallengeUtils;

import org.junit.Test;

public class OldSettingsTest extends OldScreens {

	@Test
	public void settingsFromTheMenuSwitchSoundAndTheDailyReminder() {
		device.back();
		device.tap("homeSettings");
		assertTrue(top() instanceof PushSettingScreen);
		CheckBox reminder = (CheckBox) top().findViewById(R.id.notificationCheck);
		assertTrue(reminder.isChecked());
		device.tap("notificationCheck");
		assertFalse(ChallengeUtils.isNotificationOnHomeScreenEnabled(top()));
		assertEquals("OFF", top().getSharedPreferences("com.sydetix.hangman", 0).getString("SET_SCHEDULER", ""));
		device.tap("notificationCheck");
		assertEquals("ON", top().getSharedPreferences("com.sydetix.hangman", 0).getString("SET_SCHEDULER", ""));
		device.tap("soundCheck");
		assertFalse(ChallengeUtils.isSoundEnabled(top()));
	}
}
