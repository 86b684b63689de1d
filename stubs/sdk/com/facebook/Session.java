// Stand-in for the old Facebook SDK's session: the active session has no token (nobody is logged in).
package com.facebook;

public class Session {

	private static final Session active = new Session();

	public static Session getActiveSession() {
		return active;
	}

	public String getAccessToken() {
		return null;
	}
}
