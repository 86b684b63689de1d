/*
 * Keeps two static listener lists shared across the app. Registration is synchronized and skips a
 * listener already present. Each notify method loops over a copy taken under the same lock, so a
 * listener that registers others while being called does not disturb the loop.
 */
package com.sydetix.facebookhandler;

import java.util.ArrayList;

/**
 * Passes Facebook login and logout outcomes on to the listeners registered for them.
 */
public class SessionEvents {

	private static final ArrayList<AuthListener> authListeners = new ArrayList<AuthListener>();
	private static final ArrayList<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

	public static synchronized void addAuthListener(AuthListener listener) {
		if (!authListeners.contains(listener)) {
			authListeners.add(listener);
		}
	}

	public static synchronized void addLogoutListener(LogoutListener listener) {
		if (!logoutListeners.contains(listener)) {
			logoutListeners.add(listener);
		}
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : copy(authListeners)) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : copy(authListeners)) {
			listener.onAuthFail(error);
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : copy(logoutListeners)) {
			listener.onLogoutFinish();
		}
	}

	/**
	 * The snapshot is taken under the class lock that also guards the add methods, while the
	 * listener calls run outside it.
	 */
	private static synchronized <T> ArrayList<T> copy(ArrayList<T> list) {
		return new ArrayList<T>(list);
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();

		void onLogoutFinish();
	}
}
