// Stand-in for the Kiip rewards SDK: a saved moment earns no reward.
package me.kiip.sdk;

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
		callback.onFinished(this, null);
	}
}
