/*
 * Turns a fired scheduler alarm into a status-bar reminder. onReceive sends the saved date to the
 * scheduler service, and the reply arrives in networkCallBack.connectionInterrupt, which posts the
 * notification and then reports the outcome through a ScheduerLogger thread. The context and
 * schedulerDate fields are written in onReceive and read by the callback and sendLogs, so they
 * hold whatever the latest onReceive stored.
 */
package com.sydetix.hangmanscheduler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.mobisoc.mitr.framework.network.EventData;
import com.mobisoc.mitr.j2me.framework.NetworkCallback;
import com.mobisoc.mitr.j2me.framework.NetworkOS;
import com.sydetix.hangman.Hangman;
import com.sydetix.hangman.MyConfig;
import com.sydetix.hangman.R;

import java.util.Calendar;

public class CustomReceiver extends BroadcastReceiver {
	Context context;
	NotificationManager nm;
	String schedulerDate;

	/**
	 * Keeps the context and the date the alarm was set on (the one CustomScheduler saved, else the
	 * broadcast's), then asks the scheduler service for the reminder on NetworkOS's own thread.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		SharedPreferences prefs = context.getSharedPreferences("com.sydetix.hangman", Context.MODE_PRIVATE);
		Calendar now = Calendar.getInstance();
		// MONTH is stored zero-based, hence the +1; DAY 7 and MONTH 2 give "7/3/" followed by the
		// year. Any missing key falls back to today's value.
		schedulerDate = prefs.getInt("DAY", now.get(Calendar.DAY_OF_MONTH)) + "/" + (prefs.getInt("MONTH", now.get(Calendar.MONTH)) + 1) + "/" + prefs.getInt("YEAR", now.get(Calendar.YEAR));
		new NetworkOS(MyConfig.SCHEDULER_SERVICE_IP + MyConfig.SCHEDULER_SERVICE_CONTEXT, networkCallBack)
				.getGprsData("scheduler", "scheduler", new MitrString(schedulerDate));
	}

	NetworkCallback networkCallBack = new NetworkCallback() {
		public MitrStruct makeStruct(int structId, MitrVector structMetaInfo) {

			return null;
		};

		@Override
		public void connectionInterrupt(EventData ed) {
			String header = "";
			String ticker = "";
			String message = "";
			// status starts at -3, so an exception thrown before any branch assigns it is reported
			// as "Exception".
			int status = -3;
			try {
				ticker = Messages.STATUS_BAR_HEADER;
				header = Messages.STATUS_BAR_HEADER;
				message = Messages.STATUS_BAR_MESSAGE;
				// A positive directive means data came back; only a five-element vector is used,
				// taking title and ticker from element 0 and the body from element 1.
				if (ed.getServerDirective() > 0) {
					MitrVector vector = (MitrVector) (ed.getData());
					Log.e("Data size", "" + (vector == null ? "null" : String.valueOf(vector.size())));
					if (vector != null && vector.size() == 5) {
						header = ((MitrString) vector.elementAt(0)).toString();
						ticker = ((MitrString) vector.elementAt(0)).toString();
						message = ((MitrString) vector.elementAt(1)).toString();

						status = 0;
					} else {
						status = -1;
					}
				} else {
					status = -2;
				}

			} catch (Exception e) {
			}

			Intent detailsIntent = new Intent(context, Hangman.class);
			PendingIntent pi = PendingIntent.getActivity(context, 0,
					detailsIntent, 0);
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// Id 12 is shared by every reminder, so a new one replaces any still on screen.
nm.cancel(12);
			Notification notif = new Notification(R.drawable.logo, ticker,
					System.currentTimeMillis());
			notif.defaults |= Notification.DEFAULT_LIGHTS;
			notif.defaults |= Notification.DEFAULT_VIBRATE;
			notif.defaults |= Notification.DEFAULT_SOUND;
			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			// A notification is posted on every outcome; where the server gave nothing usable, the
			// texts stay at the Messages defaults.
			notif.setLatestEventInfo(context, header, message, pi);
			nm.notify(12, notif);
			String resMessage = "Success";
			// Maps status to the log type sent to the server: 0 is Success, -1 No Data, -2 Network
			// Error, -3 Exception.
			switch (status) {
			case 0:
				resMessage = "Success";
				break;
			case -1:
				resMessage = "No Data";
				break;
			case -2:
				resMessage = "Network Error";
				break;
			case -3:
				resMessage = "Exception";
				break;

			default:
				resMessage = "Success";
				break;
			}
			sendLogs(resMessage, header, message);

		}

	};

	/**
	 * The report runs on a new ScheduerLogger thread, keeping the HTTP call off the caller's
	 * thread, and carries the date the alarm was for along with the texts actually shown.
	 */
	public void sendLogs(String resMessage, String header, String message) {
		Log.e("LOG SEND", "LogSend" + resMessage);
		ScheduerLogger lg = new ScheduerLogger(MyConfig.SCHEDULER_SERVICE_IP
				+ MyConfig.SCHEDULER_SERVICE_CONTEXT, "Hangman", schedulerDate,
				context, resMessage, header, message);
		lg.start();
	}

}
