// Stand-in for the cross-promotion library: shows no popup.
package com.veltafen.android.crosspromotion;

import android.app.Activity;

public class CrossPromotion {

	private static final CrossPromotion instance = new CrossPromotion();

	public static CrossPromotion getInstance() {
		return instance;
	}

	public void showPopup(Activity activity, String acceptLabel, String laterLabel) {
	}
}
