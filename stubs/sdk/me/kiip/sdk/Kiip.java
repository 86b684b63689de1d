// Stand-in for the Kiip rewards SDK: a saved moment is logged locally and earns no reward.
package me.kiip.sdk;

import android.util.Log;

public class Kiip {

	public interface Callback {
		void onFinished(Kiip kiip, Poptart poptart);

		void onFailed(Kiip kiip, Exception exception);
	}

	private static final Kiip instance = new Kiip();

	public static Kiip getInstance() {
		return instance;
	}

	public void saveMoment(String momentId, Callback callback) {
		Log.d("Kiip", "moment " + momentId);
		callback.onFinished(this, null);
	}
}
