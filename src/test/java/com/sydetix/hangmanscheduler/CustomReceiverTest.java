/*
 * Schedules the daily reminder through CustomScheduler, fires its alarm by hand, and waits for the
 * notification the receiver posts. The receiver's request gets no usable answer, so the default
 * title and text appear and a network error is logged under LOG SEND. Sending the notification's
 * content intent then starts Hangman.
 */
package com.sydetix.hangmanscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sydetix.hangman.Hangman;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CustomReceiverTest {

	/** The scheduler service gives no answer here (the content server stand-in has none), so the default texts show. */
	@Test
	public void theReminderAlarmPostsTheDefaultReminderWhoseTapOpensHangman() throws Exception {
		ContentServer server = ContentServer.start();
		Application app = RuntimeEnvironment.getApplication();
		CustomScheduler.getCustomScheduler(app).setDaily();
		// Robolectric never fires alarms, so the next scheduled one's PendingIntent is sent
		// directly.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// the receiver asks the service on its own thread
		for (long end = System.nanoTime() + 60_000_000_000L; notifications.size() == 0 && System.nanoTime() < end;) {
			// Idling the main looper between polls lets work posted back from the receiver's
			// thread run. After 60 s the loop gives up and the lookup below fails.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Stopped before the assertions so a failing assertion still leaves no server running.
		server.stop();

		// Looked up by notification id 12.
		Notification reminder = notifications.getNotification(12);
		assertEquals("Love Hangman!", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("New Daily Words available! Play now!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(ShadowLog.getLogsForTag("LOG SEND").stream().anyMatch(log -> log.msg.equals("LogSendNetwork Error")));
		reminder.contentIntent.send();
		// Idling after the send lets the started activity be recorded on the application.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Hangman.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
