// Stand-in for the Garmeza rewards SDK's facade: accepts every call, logs achievements and the
// portal locally and reaches no server.
package com.garmeza.sdk.lootsiehybrid;

import android.app.Activity;
import android.util.Log;

import com.garmeza.sdk.callbacks.IAchievementReached;

public class Garmeza {

	public static void setActivityContext(Activity activity) {
	}

	public static void AchievementReached(Activity activity, String achievementId, String windowPosition,
			IAchievementReached callback) {
		Log.d("Garmeza", "achievement " + achievementId);
	}

	public static void showAchievementsPage(Activity activity) {
		Log.d("Garmeza", "achievements page");
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestroy() {
	}
}
