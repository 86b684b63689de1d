// Stand-in for the SessionM rewards SDK: the session never goes online, so the portal never opens.
package com.sessionm.api;

import android.app.Activity;

public class SessionM {

	public enum State {
		STOPPED, STARTED_ONLINE
	}

	public enum ActivityType {
		PORTAL
	}

	private static final SessionM instance = new SessionM();

	public static SessionM getInstance() {
		return instance;
	}

	public State getSessionState() {
		return State.STOPPED;
	}

	public boolean presentActivity(ActivityType type) {
		return false;
	}

	public void logAction(String action) {
	}

	public void onActivityStart(Activity activity) {
	}

	public void onActivityResume(Activity activity) {
	}

	public void onActivityPause(Activity activity) {
	}

	public void onActivityStop(Activity activity) {
	}
}
