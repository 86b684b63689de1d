// Stand-in for the SessionM rewards SDK's base activity: a plain Activity with the session callbacks.
package com.sessionm.api;

import android.app.Activity;

public class BaseActivity extends Activity {

	public void onSessionStateChanged(SessionM session, SessionM.State state) {
	}

	public void onSessionFailed(SessionM session, int errorCode) {
	}
}
