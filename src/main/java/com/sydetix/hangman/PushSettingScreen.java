/*
 * Each check box starts from its setting stored through ChallengeUtils. On change, it writes the
 * new value back before logging all settings.
 */
package com.sydetix.hangman;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.hangman.wrapper.CustomBaseActivity;
import com.sydetix.hangmanscheduler.CustomScheduler;

/**
 * Settings: sound, the daily reminder notification and daily pack fetching. The notification box
 * also arms or cancels the reminder alarm; each change is logged with the new values.
 */
public class PushSettingScreen extends CustomBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushsetting);

		CheckBox sound = (CheckBox) findViewById(R.id.soundCheck);
		// The box is set before its listener is attached, so showing the starting state neither
		// stores nor logs anything.
		sound.setChecked(ChallengeUtils.isSoundEnabled(this));
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				ChallengeUtils.setSoundEnabled(checked, getApplicationContext());
				HangmanMisLogging.logSettings(getApplicationContext());
			}
		});

		CheckBox notification = (CheckBox) findViewById(R.id.notificationCheck);
		notification.setChecked(ChallengeUtils.isNotificationOnHomeScreenEnabled(this));
		notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				ChallengeUtils.setNotificationEnabled(checked, getApplicationContext());
				// The alarm follows the box: ticking arms the daily reminder through setDaily, and
				// unticking turns the scheduler off, so the alarm matches the stored setting.
				CustomScheduler scheduler = CustomScheduler.getCustomScheduler(getApplicationContext());
				if (checked) {
					scheduler.setDaily();
				} else {
					scheduler.setOffScheduler();
				}
				// Logging comes last in each listener, so the logged values include the change
				// just stored.
				HangmanMisLogging.logSettings(getApplicationContext());
			}
		});

		CheckBox dailyPack = (CheckBox) findViewById(R.id.dailyPackCheck);
		// Daily pack fetching follows the same pattern but changes no alarm here.
		dailyPack.setChecked(ChallengeUtils.isDailyPackFatchingEnabled(this));
		dailyPack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				ChallengeUtils.setDailyPackFatchingEnabled(checked, getApplicationContext());
				HangmanMisLogging.logSettings(getApplicationContext());
			}
		});
	}

	@Override
	public String getScreenName() {
		return "SETTINGS_SCREEN";
	}
}
