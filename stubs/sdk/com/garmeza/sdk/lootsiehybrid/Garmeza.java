// Stand-in for the Garmeza rewards SDK's facade: accepts every call and reaches no server.
package com.garmeza.sdk.lootsiehybrid;

import android.app.Activity;

import com.garmeza.sdk.callbacks.IAchievementReached;

public class Garmeza {

	public static void setActivityContext(Activity activity) {
	}

	public static void AchievementReached(Activity activity, String achievementId, String windowPosition,
			IAchievementReached callback) {
	}

	public static void showAchievementsPage(Activity activity) {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestroy() {
	}
}
