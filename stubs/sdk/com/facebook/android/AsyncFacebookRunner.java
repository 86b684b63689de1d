// Stand-in for the old Facebook SDK's request runner: a logout cannot reach Facebook and reports an I/O failure.
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
	}

	public void logout(Context context, RequestListener listener) {
		listener.onIOException(new IOException("No Facebook service"), null);
	}
}
