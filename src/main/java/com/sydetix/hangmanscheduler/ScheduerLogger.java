/*
 * Reports one reminder outcome to the scheduler service on its own thread. The constructor only
 * stores fields; run, after start, adds the device id and mobile country code, sends everything as
 * an HTTP GET query, and only logs the reply. Every failure ends in the outer catches, which print
 * the stack trace, and nothing is returned to the caller.
 */
package com.sydetix.hangmanscheduler;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public  class ScheduerLogger extends Thread {
	String url;
	String appName;
	String scheduledTime;
	Context context;
	String logType;
	String header;
	String message;
	public ScheduerLogger(String url,String appName,String scheduledTime,Context context,String logType,String header,String message){
		this.url = url;
		this.appName = appName;
		this.scheduledTime = scheduledTime;
		this.context = context;
		this.logType = logType;
		this.header = header;
		this.message = message;
		Log.e("LOG SEND", "START");
	}
	/**
	 * Falls back from the telephony device id to Settings.Secure.ANDROID_ID, then to "NotFound",
	 * so DI is never null in the URL.
	 */
	private String getDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);

		}
		if (deviceId == null) {

			deviceId = "NotFound";
		}

		return deviceId;
	}

	/**
	 * The network operator string begins with the three-digit MCC followed by the MNC, so "40410"
	 * gives 404; a shorter or empty string gives -1.
	 */
	private  int getMCCFromIMSI() {
		TelephonyManager tel = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String networkOperator = tel.getNetworkOperator();
		int mcc = -1;
		if (networkOperator != null && networkOperator.length() >= 3) {
			// A non-numeric prefix throws NumberFormatException here, which ends run in its outer
			// catch before any request is sent.
			mcc = Integer.parseInt(networkOperator.substring(0, 3));
		}
		return mcc;
	}
	/**
	 * Returns the ID string of the default time zone, read from a fresh Calendar.
	 */
	private  String getTimeZone() {
		Calendar cal = Calendar.getInstance();
		TimeZone timZone = cal.getTimeZone();
		return timZone.getID();

	}
	@Override
	public  void run() {
		try {
			Log.e("START","THREAD");
			HttpEntity responseEntity;
			// Only HYDR and MESG are URL-encoded; the other values are inserted as they are. With
			// appName "Hangman" and logType "Success", the string begins "APN=Hangman&DI=" and
			// later holds "&LTY=Success&HYDR=".
			String param = "APN=" + this.appName + "&DI=" + this.getDeviceId() + "&TI=" + this.scheduledTime + "&MCC=" + this.getMCCFromIMSI() + "&LTY=" + this.logType+"&HYDR="+URLEncoder.encode(this.header, "UTF-8")+"&MESG="+URLEncoder.encode(this.message, "UTF-8");
			String finalUrl = this.url + "?" + param;
			Log.e("SCHEDULER URL++++++++++++++++",finalUrl+"");
			HttpGet get = new HttpGet(finalUrl);
			Log.e("SCHEDULER CALL",finalUrl+"");
			get.addHeader("Cache-Control", "no-cache, no-transform");
			get.addHeader("User-Agent", "Android");
			get.addHeader("Content-Type", "application/binary");
			get.addHeader("X-Wap-Proxy-Cookie", "none");
			get.addHeader("Connection", "Keep-Alive");
			// A new client for each run: plain HTTP on port 80 and TLS on port 443, both with
			// 60-second connect and read timeouts.
			HttpParams params = new BasicHttpParams();
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));
			params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
			params.setParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
			DefaultHttpClient defaultClient = new DefaultHttpClient(
					new ThreadSafeClientConnManager(params, schemeRegistry),
					params);

			// Retries a failed request up to twice, but not once the request has been fully sent.
			defaultClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, false));
			try {
			HttpResponse response = defaultClient.execute(get);
			responseEntity = response.getEntity();
			// The body is read only on status 200, and only to log it; any other code logs "FAIL".
			if (response.getStatusLine().getStatusCode() == 200) {
				DataInputStream din = new DataInputStream(responseEntity
						.getContent());
				int read = 0;
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				while ((read = din.read(buffer)) != -1) {
					bout.write(buffer, 0, read);
				}
				String res= bout.toString();
				Log.e("SCHEDULAR RESPONSE++++++++++++++++",res+"");
			}  else Log.e("Response from Server","FAIL");
			} finally {
				// Shutting the manager down in finally releases the connection whether or not the
				// read succeeded.
				defaultClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}catch (Throwable e) {

			// This catch also takes Errors, which are printed here instead of reaching the
			// thread's uncaught-exception handler.
			e.printStackTrace();
		}

	}

}
