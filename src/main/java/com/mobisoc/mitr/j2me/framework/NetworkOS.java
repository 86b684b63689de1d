package com.mobisoc.mitr.j2me.framework;

import com.mobisoc.mitr.framework.ds.MitrCodec;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.network.EventData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends requests to the game service over HTTP, each on its own thread: a POST to
 * serviceUrl?request=<requestName> whose body is the payload in MitrCodec form. A 200 answer is
 * decoded the same way and handed to the callback with directive 1; a failed connection, another
 * status or an answer that does not decode is handed on with directive -1 and no data.
 */
public class NetworkOS {

	private final String serviceUrl;
	private final NetworkCallback callback;

	public NetworkOS(String serviceUrl, NetworkCallback callback) {
		this.serviceUrl = serviceUrl;
		this.callback = callback;
	}

	public void getGprsData(final String requestName, final String callName, final MitrObject postData) {
		new Thread("NetworkOS-" + callName) {
			@Override
			public void run() {
				EventData result;
				try {
					result = new EventData(callName, 1, send(requestName, postData), postData);
				} catch (Exception e) {
					result = new EventData(callName, -1, null, postData);
				}
				callback.connectionInterrupt(result);
			}
		}.start();
	}

	private MitrObject send(String requestName, MitrObject postData) throws Exception {
		URL url = new URL(serviceUrl + "?request=" + URLEncoder.encode(requestName, "UTF-8"));
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		try {
			con.setConnectTimeout(15000);
			con.setReadTimeout(30000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = con.getOutputStream();
			out.write(MitrCodec.encode(postData));
			out.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + con.getResponseCode());
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			in.close();
			return MitrCodec.decode(body.toByteArray(), callback);
		} finally {
			con.disconnect();
		}
	}
}
