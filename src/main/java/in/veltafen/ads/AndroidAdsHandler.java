/*
 * Puts MoPub and AdMob banner views and an InterstitialHelper behind the AdsHandler interface for
 * one Activity. Constructors chain down to the base constructor, which stores the activity and
 * unit ids, turns on the static adsEnabled flag and reports an app open to MoPub. initAds must run
 * before anything is shown: it builds the banner views and the helper on the UI thread and puts
 * the small MoPub banner in the ad container. The show methods then pick the current moPubView or
 * adMobView, swap it into the same container and request a fresh ad. Interstitial and video calls
 * forward to the helper and return false or do nothing until it exists.
 */
package in.veltafen.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubView;

import in.veltafen.logger.SpiceLoggerAgent;

public class AndroidAdsHandler implements AdsHandler {
	/**
	 * Ad unit for the small MoPub banner; always used by initMyAds.
	 */
	private String addUnitId;
	private String interstitialId;
	private String cbId;
	private String cbSig;
	/**
	 * Ad unit for the large MoPub banner. When null, the large banner type reuses the small MoPub
	 * view.
	 */
	private String largeBannerIds;
	private String adMobInterstitialId;
	private Activity mainActivity;
	/**
	 * Id of the container view; it must be a RelativeLayout, because every placement casts to that
	 * type.
	 */
	private int adLayoutId;
	/**
	 * MoPub banner currently shown. Being non-null also marks initMyAds as done, because that
	 * method only builds views while this is null.
	 */
	private MoPubView moPubView;
	/**
	 * AdMob banner currently shown; stays null if no AdMob small banner id was given.
	 */
	private AdView adMobView;
	private MoPubView smallBannerMoPubView;
	private MoPubView largeBannerMoPubView;
	private InterstitialHelper interstitialHelper;
	private String adMobbannerId;
	private AdView smallBannerAdMobView;
	private AdView largeBannerAdMobView;

	private String crossPromotionInterstitialId;
	private String adMobLargeBannerIds;

	String admobVideoAds;

	/**
	 * Static, so it is shared by every instance. Each base constructor sets it back to true,
	 * undoing an earlier disableAds.
	 */
	static boolean adsEnabled;

	/**
	 * Chains through the seven-argument constructor to the base, then adds the AdMob and
	 * cross-promotion ids. Any id left null makes initMyAds skip that view.
	 */
	public AndroidAdsHandler(Activity activity, String addUnitIdFromString,
			String largeBannerIds, String adMobbannerId,
			String adMobLargeBannerIds, String interstitialIdFromString,
			String adMobInterstitialId, String crossPromotironalId,
			int adLayoutId, String cbId, String cbSig, String admobVideoAds) {
		this(activity, addUnitIdFromString, largeBannerIds,
				interstitialIdFromString, adLayoutId, cbId, cbSig);
		this.crossPromotionInterstitialId = crossPromotironalId;
		this.adMobInterstitialId = adMobInterstitialId;
		this.adMobbannerId = adMobbannerId;
		this.adMobLargeBannerIds = adMobLargeBannerIds;
		this.admobVideoAds = admobVideoAds;
	}

	/**
	 * Base constructor that every other constructor reaches. It leaves all views null until
	 * initAds runs.
	 */
	public AndroidAdsHandler(Activity activity, String addUnitIdFromString,
			String interstitialIdFromString, int adLayoutId, String cbId,
			String cbSig) {
		this.mainActivity = activity;
		this.addUnitId = addUnitIdFromString;
		this.interstitialId = interstitialIdFromString;
		this.cbId = cbId;
		this.cbSig = cbSig;
		this.adLayoutId = adLayoutId;
		adsEnabled = true;
		// Runs on every construction, so each new handler reports another app open.
		MoPubConversionTracker moPubConversionTracker = new MoPubConversionTracker();
		moPubConversionTracker.reportAppOpen(activity);
	}

	/**
	 * Adds only the large MoPub banner id to the base setup.
	 */
	public AndroidAdsHandler(Activity activity, String addUnitIdFromString,
			String largeBannerIds, String interstitialIdFromString,
			int adLayoutId, String cbId, String cbSig) {
		this(activity, addUnitIdFromString, interstitialIdFromString, adLayoutId, cbId, cbSig);
		this.largeBannerIds = largeBannerIds;
	}

	/**
	 * Same as the seven-argument form plus the cross-promotion interstitial id, which leaves the
	 * AdMob ids null.
	 */
	public AndroidAdsHandler(Activity activity, String addUnitIdFromString,
			String largeBannerIds, String interstitialIdFromString,
			String crossPromotironalId, int adLayoutId, String cbId, String cbSig) {
		this(activity, addUnitIdFromString, largeBannerIds, interstitialIdFromString, adLayoutId, cbId, cbSig);
		crossPromotionInterstitialId = crossPromotironalId;
	}

	@Override
	public void initAds(final boolean isLogging) {
		Log.d("SpiceAds", "Initializing AdsSDK in initAds");
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("SpiceAds", "calling initMyAds() in ui thread");
				try {
					initMyAds(isLogging);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the views only on the first successful call; later calls find moPubView set and do
	 * nothing.
	 */
	private void initMyAds(boolean isLogging) {
		Log.d("SpiceAds", "mopubView = " + moPubView);
		if (moPubView == null) {
			Log.d("SpiceAds", "Initializing smallBannerMoPubView");
			smallBannerMoPubView = new MoPubView(mainActivity);
			smallBannerMoPubView.setAdUnitId(addUnitId);
			smallBannerMoPubView.setVisibility(View.INVISIBLE);
			smallBannerMoPubView.loadAd();
			Log.d("SpiceAds", "smallBannerMoPubView initialized");

			if (adMobbannerId != null) {
				Log.d("SpiceAds", "Initializing smallBannerMoPubView");
				smallBannerAdMobView = new AdView(mainActivity);
				smallBannerAdMobView.setAdUnitId(adMobbannerId);
				smallBannerAdMobView.setVisibility(View.INVISIBLE);
				// The small AdMob banner uses AdSize.BANNER, while the large one below uses
				// MEDIUM_RECTANGLE.
				smallBannerAdMobView.setAdSize(AdSize.BANNER);

				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AdRequest adRequest = new AdRequest.Builder().build();
						smallBannerAdMobView.loadAd(adRequest);
					};
				});
			}

			if (adMobLargeBannerIds != null) {
				Log.d("SpiceAds", "Initializing largeBannerMoPubView");
				largeBannerAdMobView = new AdView(mainActivity);
				largeBannerAdMobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				largeBannerAdMobView.setAdUnitId(adMobLargeBannerIds);
				largeBannerAdMobView.setVisibility(View.INVISIBLE);
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AdRequest adRequest = new AdRequest.Builder().build();
						largeBannerAdMobView.loadAd(adRequest);
					};
				});
			}

			if (largeBannerIds != null) {
				Log.d("SpiceAds", "Initializing largeBannerMoPubView");
				largeBannerMoPubView = new MoPubView(mainActivity);
				largeBannerMoPubView.setAdUnitId(largeBannerIds);
				largeBannerMoPubView.setVisibility(View.INVISIBLE);
				largeBannerMoPubView.loadAd();
			} else {
				// Without a large MoPub id, the large type shows the small view. destroy checks
				// largeBannerIds so this shared view is not destroyed twice.
				largeBannerMoPubView = smallBannerMoPubView;
			}

			// The small banners start as the current views, and this assignment also marks the
			// setup as done.
			moPubView = smallBannerMoPubView;
			adMobView = smallBannerAdMobView;

			Log.d("SpiceAds", "getting RelativeLayout adLayoutId from main.xml");
			// Throws if adLayoutId is not a RelativeLayout in the activity's content; initAds
			// catches it, but interstitialHelper then stays null.
			RelativeLayout lay = (RelativeLayout) mainActivity
					.findViewById(adLayoutId);
			Log.d("SpiceAds", "removing all views from RelativeLayout");
			// The container holds only one ad view at a time; every show method clears it before
			// adding.
			lay.removeAllViews();
			lay.addView(moPubView);

			Log.d("SpiceAds", "initializing interstitialHelper");
			interstitialHelper = new InterstitialHelper(mainActivity,
					interstitialId, adMobInterstitialId,
					crossPromotionInterstitialId, cbId, cbSig, admobVideoAds);
			Log.d("SpiceAds", "initMyAds() completed");

		}
	}


	/**
	 * Releases every banner view that was built and the interstitial helper; it is meant to be the
	 * last call on this handler.
	 */
	public void destroy() {

		if (largeBannerMoPubView != null && largeBannerIds != null) {
			largeBannerMoPubView.destroy();
		}
		if (smallBannerMoPubView != null) {
			smallBannerMoPubView.destroy();
		}
		if (largeBannerAdMobView != null) {
			largeBannerAdMobView.destroy();
		}
		if (smallBannerAdMobView != null) {
			smallBannerAdMobView.destroy();
		}
		if(interstitialHelper!=null){
			interstitialHelper.destroy(mainActivity);
		}
	}
	

	/**
	 * vertical and horizontal are RelativeLayout rule verbs such as ALIGN_PARENT_BOTTOM; each is
	 * added with no anchor, so their order makes no difference. New params replace any earlier
	 * placement.
	 */
	private void setAddsPosition(int vertical, int horizontal, View adView) {
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams.addRule(vertical);
		relativeParams.addRule(horizontal);
		adView.setLayoutParams(relativeParams);
	}
	
	@Deprecated
	@Override
	public void showAdds(final int vertical, final int horizontal) {
		if (isAdsEnabled()) {
			moPubView = smallBannerMoPubView;
			if (moPubView != null) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						RelativeLayout lay = (RelativeLayout) mainActivity
								.findViewById(adLayoutId);
						lay.removeAllViews();
						lay.addView(moPubView);
						setAddsPosition(vertical, horizontal, moPubView);
						moPubView.loadAd();
						if (moPubView.getVisibility() == View.INVISIBLE) {
							moPubView.setVisibility(View.VISIBLE);
						}
					}
				});

			}
		} else {
			hideAdds();
		}
	}

	@Override
	public void showBannerAd(int vertical, int horizontal, int bannerType) {
		// delegating to mopub banner in showBannerAd() with params
		showBannerAd(vertical, horizontal, bannerType,BANNER_SRC_MOPUB);
			
	};

	@Override
	public void hideAdds() {
		if (moPubView != null) {
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (moPubView.getVisibility() == View.VISIBLE) {
						moPubView.setVisibility(View.INVISIBLE);
					}
					if (adMobView != null){
						if (adMobView.getVisibility() == View.VISIBLE) {
							adMobView.setVisibility(View.INVISIBLE);
						}
					}
				}
			});
		}
	}

	@Override
	public boolean showInterstitial() {		
		if (isAdsEnabled()) {
			SpiceLoggerAgent.logCustomEvent("Interstitial_requested", "Interstitial_requested");
			if(interstitialHelper!=null){
			return interstitialHelper.showInterstitial();}
		}
		return false;
	}

	@Override
	public boolean showCrossPromotionInterstial() {
		if (isAdsEnabled()) {
			SpiceLoggerAgent.logCustomEvent("Interstitial_requested", "CrossPromotion_Interstitial_requested");
			if(interstitialHelper!=null){
			return interstitialHelper.showCrossPromotionInterstitial();}
		}
		return false;
	}
	
	@Override
	public void loadContentSpecificInterstitial(String category){
		if (isAdsEnabled() && interstitialHelper != null) {
			interstitialHelper.loadContentSpecificInterstitial(category);
		}
	}
	
	@Override
	public boolean showInterstitial(String category,
			boolean isDefaultInterstitial) {
		if (isAdsEnabled()) {
			SpiceLoggerAgent.logCustomEvent("Interstitial_requested", "Interstitial_requested");
			if(interstitialHelper!=null){
				return interstitialHelper.showInterstitial(category,
				isDefaultInterstitial);}
		}
		return false;
	}

	@Override
	public void keyBackPressed() {
		// Forwards the activity so the helper can react to the back key; this is ignored before
		// initialisation.
		if (interstitialHelper != null) {
			interstitialHelper.onBackpressed(mainActivity);
		}
	}

	@Override
	public void setTimeoutinMiliSeconds(int TimeOutValue) {
		// Writes a static field of InterstitialHelper, so the gap applies to every helper and can
		// be set before initAds.
		InterstitialHelper.INTERSTITIAL_DISPLAY_GAP = TimeOutValue;
	}

	@Override
	public void disableAds() {
		adsEnabled = false;
		hideAdds();
	}

	@Override
	public void enableAds() {
		adsEnabled = true;
	}

	@Override
	public boolean isAdsEnabled() {
		return adsEnabled;
	}

	@Override
	public void showVideoAd() {
		// Not gated by adsEnabled; it only needs the helper to exist.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("AdsSdk", "showInterstitial() inside AndroidAdsHandler");
				if(interstitialHelper!=null){
				interstitialHelper.showVideoAd();}
			}
		});
	}

	@Override
	public boolean isVideoAdAvailable() {
		// Returns false until initAds has built the helper.
		return interstitialHelper != null && interstitialHelper.isVideoAdAvailable();
	}

	@Override
	public void showBannerAd(final int horizontal, final int vertical,
			int bannerType, String banner_src) {
		// The match ignores case, so "MoPub" and "MOPUB" both select this branch.
		if (BANNER_SRC_MOPUB.equalsIgnoreCase(banner_src)) {// MoPub Banner

			switch (bannerType) {
			case BANNER_TYPE_LARGE:
				Log.d("AdsConfig", "Show large banner  ads");
				moPubView = largeBannerMoPubView;
				break;
			case BANNER_TYPE_SMALL:
				moPubView = smallBannerMoPubView;
				break;
			}
			if (isAdsEnabled()) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This check matters for the large type when initMyAds never ran; the
						// container is then left unchanged.
						if (moPubView != null) {
							RelativeLayout lay = (RelativeLayout) mainActivity
									.findViewById(adLayoutId);
							lay.removeAllViews();
							lay.addView(moPubView);

							setAddsPosition(horizontal, vertical, moPubView);
							Log.d("AdsSdk", "showing MobPub Banner ads");
							moPubView.loadAd();
							if (moPubView.getVisibility() == View.INVISIBLE) {
								moPubView.setVisibility(View.VISIBLE);
							}
						}
					}
				});
			} else {
				hideAdds();
			}

		} else if (BANNER_SRC_ADMOB.equalsIgnoreCase(banner_src)) {// Admob
																	// Banner

			switch (bannerType) {
			case BANNER_TYPE_LARGE:
				// Stays null when no AdMob large banner id was given, so the runnable below shows
				// nothing.
				adMobView = largeBannerAdMobView;
				break;
			case BANNER_TYPE_SMALL:
				adMobView = smallBannerAdMobView;
				break;
			}
			if (isAdsEnabled()) {
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
						if (adMobView != null) {
							RelativeLayout lay = (RelativeLayout) mainActivity
									.findViewById(adLayoutId);
							lay.removeAllViews();
							lay.addView(adMobView);

							setAddsPosition(horizontal, vertical, adMobView);
							// Each show sends a new request, so the banner reloads every time it
							// is placed.
							AdRequest adRequest = new AdRequest.Builder().build();
							Log.d("AdsSdk", "showing AdMob Banner ads");
							adMobView.loadAd(adRequest);
							if (adMobView.getVisibility() == View.INVISIBLE) {
								adMobView.setVisibility(View.VISIBLE);
							}
						}
					}
				});
			} else {
				hideAdds();
			}

		}
	}

	@Override
	public void showInterstitial(
			final String[] adsMediationPriorityOrder) {
		// The priority array is passed to the helper unchanged on the UI thread, and no adsEnabled
		// check is made.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("AdsSdk", "showInterstitial() inside AndroidAdsHandler");
				if(interstitialHelper!=null){
				interstitialHelper
						.showInterstitialWithCustomPriority(adsMediationPriorityOrder);}
			}
		});
	}
}
