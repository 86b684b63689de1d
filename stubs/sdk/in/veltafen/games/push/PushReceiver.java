// Stand-in for the games SDK's push receiver: hands the pushed intent's extras on as one JSON object.
package in.veltafen.games.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushReceiver extends BroadcastReceiver {

	/** Gets the push's extras, one JSON field each. */
	public abstract void onPushReceived(JSONObject obj);

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		JSONObject obj = new JSONObject();
		if (extras != null) {
			for (String key : extras.keySet()) {
				try {
					obj.put(key, JSONObject.wrap(extras.get(key)));
				} catch (JSONException e) {
					// a value JSON cannot hold is left out
				}
			}
		}
		onPushReceived(obj);
	}
}
