// Stand-in for the interstitial and video ad mediation library (MoPub, AdMob, Chartboost, cross-promotion): loads and shows no ad.
package in.veltafen.ads;

import android.app.Activity;

public class InterstitialHelper {

	/** Least gap between two interstitials, in milliseconds. */
	public static int INTERSTITIAL_DISPLAY_GAP;

	public InterstitialHelper(Activity activity, String mopubInterstitialId, String adMobInterstitialId,
			String crossPromotionId, String chartboostAppId, String chartboostSig, String adMobVideoAdId) {
	}

	public boolean showInterstitial() {
		return false;
	}

	public boolean showInterstitial(String category, boolean isDefault) {
		return false;
	}

	public boolean showCrossPromotionInterstitial() {
		return false;
	}

	public void showInterstitialWithCustomPriority(String[] priority) {
	}

	public void loadContentSpecificInterstitial(String category) {
	}

	public boolean isVideoAdAvailable() {
		return false;
	}

	public void showVideoAd() {
	}

	/** Would show an exit ad; there is none to show. */
	public void onBackpressed(Activity activity) {
	}

	public void destroy(Activity activity) {
	}
}
