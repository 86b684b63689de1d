// Stand-in for Vungle's video ad SDK: no ad is ever cached, so none plays.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static final VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListener(EventListener listener) {
	}

	public boolean isCachedAdAvailable() {
		return false;
	}

	public void playAd(AdConfig config) {
	}

	public void onResume() {
	}
}
