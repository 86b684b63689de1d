// Stand-in for Vungle's ad event callbacks.
package com.vungle.publisher;

public interface EventListener {

	void onAdStart();

	void onAdEnd(boolean wasCallToActionClicked);

	void onAdUnavailable(String reason);

	void onCachedAdAvailable();

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
