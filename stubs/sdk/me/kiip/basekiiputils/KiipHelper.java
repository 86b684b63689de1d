// Stand-in for the Kiip rewards SDK's activity helper: starts no session and shows no reward.
package me.kiip.basekiiputils;

import android.app.Activity;

import me.kiip.sdk.Poptart;

public class KiipHelper {

	public interface Listener {
		void onStartSession(KiipHelper helper, Poptart poptart, Exception exception);

		void onEndSession(KiipHelper helper, Exception exception);
	}

	public KiipHelper(Activity activity, Listener listener) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void showPoptart(Poptart poptart) {
	}
}
