/*
 * Holds app-wide settings for alerts, daily-pack scheduling and the reminder email as static
 * fields with built-in defaults. Creating an instance replaces those defaults with values read
 * from storage: the pack size comes from the SIZE record, and the rest come from the UPDATESTRUCT
 * table when it is present. Code that reads the fields sees the defaults until this constructor
 * has run.
 */
package com.sydetix.hangman;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;

public class Constants {

	public static boolean EMAIL_ALERT_STATUS = true;
	public static boolean SCREEN_ALERT_STATUS = true;
	public static boolean APPICON_ALERT_STATUS = true;
	public static boolean SCHEDULING_STATUS = true;
	public static String SCHEDULING_START = "16:00";
	public static int SCHEDULING_DURATION = 1;
	public static String SCHEDULING_NEXT_WAKEUP = "16:00";
	public static int SCHEDULING_TIMES = 5;
	public static String EMAIL_FROM_TEXT = "games.example";
	public static String EMAIL_SUBJECT_TEXT = "Play hangman daily pack!";
	public static String EMAIL_BODY_TEXT = "Hangman todays pack is available, you may check yesterdays result if you played yesterday's daily pack. Thanks.";
	public static int SIZE_OF_DAILY_GAME_PACK = 20;
	public static int SHOW_FEEDBACK_POPUP_AFTER = 8;
	public static boolean ONLY_FOCUS_ANIMATION = false;
	public static int SHOW_FIRST_N_WORDS = -1;
	public static boolean SEND_NETWORK_TIME_LOGS = true;

	

	public Constants(InitStorageWrapper os) {
		MitrInteger mit = (MitrInteger) os.getRecordObject("SIZE");
		if (mit != null) {
			SIZE_OF_DAILY_GAME_PACK = mit.intValue();
		}
		MitrHashtable mHash = (MitrHashtable) os.getRecordObject("UPDATESTRUCT");
		if (mHash != null) {
			// Only this key and SCHEDULING_STATUS are checked for null. Every other key read below
			// is cast and dereferenced directly, so each must be present as the expected type.
			MitrInteger networklogs = (MitrInteger) mHash.get("SEND_NETWORK_TIME_LOGS");
			if(networklogs != null) {
				// Any positive value turns the logs on, and zero or a negative value turns them
				// off. For the other flags, only 0 means off.
				if(networklogs.intValue() > 0) {
					SEND_NETWORK_TIME_LOGS = true;
				} else {
					SEND_NETWORK_TIME_LOGS = false;
				}
			}
			
			int screen_alert_status = ((MitrInteger) mHash.get("SCREEN_ALERT_STATUS")).intValue();
			if (screen_alert_status == 0) {
				SCREEN_ALERT_STATUS = false;
			} else {
				SCREEN_ALERT_STATUS = true;
			}
			int appicon_alert_status = ((MitrInteger) mHash.get("APPICON_ALERT_STATUS")).intValue();
			if (appicon_alert_status == 0) {
				APPICON_ALERT_STATUS = false;

			} else {
				APPICON_ALERT_STATUS = true;

			}
			
			MitrInteger scheduling_status = (MitrInteger) mHash.get("SCHEDULING_STATUS");
			if(scheduling_status != null) {
				if(scheduling_status.intValue() == 0) {
					SCHEDULING_STATUS = false;
				} else {
					SCHEDULING_STATUS = true;
				}
			}
			SCHEDULING_START = ((MitrString) mHash.get("SCHEDULING_START")).toString();
			// The duration and the number of times are stored as strings and parsed into ints.
			String scheduling = ((MitrString) mHash.get("SCHEDULING_DURATION")).toString();
			SCHEDULING_DURATION = MitrInteger.parseInt(scheduling);
			SCHEDULING_NEXT_WAKEUP = ((MitrString) mHash.get("SCHEDULING_NEXT_WAKEUP")).toString();
			String schdTime  = ((MitrString) mHash.get("SCHEDULING_TIMES")).toString();
			SCHEDULING_TIMES = MitrInteger.parseInt(schdTime);
			int email_alert_status = ((MitrInteger) mHash.get("EMAIL_ALERT_STATUS")).intValue();
			if (email_alert_status == 0) {
				EMAIL_ALERT_STATUS = false;
			} else {
				EMAIL_ALERT_STATUS = true;
			}
			EMAIL_FROM_TEXT = ((MitrString) mHash.get("EMAIL_FROM_TEXT")).toString();
			EMAIL_SUBJECT_TEXT = ((MitrString) mHash.get("EMAIL_SUBJECT_TEXT")).toString();
			EMAIL_BODY_TEXT = ((MitrString) mHash.get("EMAIL_BODY_TEXT")).toString();
		}
	}

}
