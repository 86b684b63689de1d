/*
 * Static helpers for ads and view geometry. One Vungle publisher and one ad config are kept in
 * static fields set by initializeVideoAdUnit, which has to run before showVideoAd. showVideoAd
 * also throttles playback with a shared timestamp. Two walkers sum a view's offsets up its
 * ancestor chain, and setRelativeParams sizes and places a view. The remaining methods each build
 * and initialize a new AndroidAdsHandler from string resources, and most also show a banner.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import in.veltafen.ads.AndroidAdsHandler;

public class Utils
{
	/**
	 * Null until initializeVideoAdUnit runs; showVideoAd checks it and returns false while it is
	 * null.
	 */
	private static VunglePub vunglePub;
	
	private static AdConfig ovverideConfig;
	
	private static final String VUNGLE_APPID= "YOUR_VUNGLE_APP_ID";
	
	/**
	 * Epoch millis of the last ended or viewed ad. Starting at 0 lets the first showVideoAd call
	 * pass the throttle. Only the default listener built in showVideoAd updates it.
	 */
	private static long lastTimeVideoAdShown = 0;
	
	/**
	 * Initializes the Video Ad Unit; must be called before showVideoAd()
	 */
	public static void initializeVideoAdUnit(Context context)
	{
		vunglePub = VunglePub.getInstance();
		
		vunglePub.init(context,VUNGLE_APPID);
		
		//initialize variables here
		ovverideConfig = new AdConfig();
	}
	
	public static VunglePub getVunglePub()
	{
		return vunglePub;
	}
	

	/**
	 * call this method to show video, provide the implementation of EventListener , if you create your own AdUnit, or pass null to use default AdUnit
	 */
	public static boolean showVideoAd(EventListener listener)
	{
		long currentTime = System.currentTimeMillis();
		
		//display the video AD only after 30 minutes
		if (currentTime - lastTimeVideoAdShown < 30 * 60 * 1000)
		{
			return false;
		}
		
		if(vunglePub == null)
		{
			Log.i("VungleVideo", "VunglePub is not initialized, call initializeVideoAdUnit() method first");
			return false;
		}
		// When the caller passes its own listener, this default is not built, so the throttle
		// timestamp is not refreshed after that ad.
		if(listener == null)
		{	
			// set event listener
			listener = new EventListener() {
				
				@Override
				public void onAdStart() {
					
				}
				
				@Override
				public void onAdEnd(boolean wasCallToActionClicked) {
					//make a note of current time
					lastTimeVideoAdShown = System.currentTimeMillis();
				}
	
				@Override
				public void onAdUnavailable(String reason) {
					
				}
	
				@Override
				public void onCachedAdAvailable() {
					
				}
				
				@Override
				public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
					//make a note of current time
					lastTimeVideoAdShown = System.currentTimeMillis();
				}
			};
		}
		
		// The listener is registered even when no cached ad is ready and false is returned.
		vunglePub.setEventListener(listener);
		if (vunglePub.isCachedAdAvailable()) {
		    // All ready to play an ad!
		    
		    // Use no custom settings
		    vunglePub.playAd(ovverideConfig);
		    return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Adds the left of source and of each ancestor below destinationView, giving source's x within
	 * destinationView. Example: source has left 10 inside P, and P has left 20 inside
	 * destinationView; the sum is 10, then 30, then the next parent is destinationView and 30 is
	 * returned. If destinationView is not an ancestor, the walk runs to the top view and includes
	 * its left. A null source throws inside the try, is logged with the iteration count, and the
	 * sum so far is returned.
	 */
	public static float findLeftRelatedToView(View source_,View destinationView) {
		View source = source_;
		int i=0;
		int top=0;

		while (true) {
			i++;
			try{
				top = top + source.getLeft();		
				if (source!=null && source.getParent()!=null && (source.getParent() instanceof View) ) {
					source= (View) source.getParent();				
					if (source==destinationView) {
						break;
					}
				} else {
					break;
				}
			}catch (Exception e) {
			Log.v("GameScreen.findLeftRelatedToView()", "iteration:" + i);
			break;
		}
		}
		return top;
	}

	/**
	 * Same walk as findLeftRelatedToView but using getTop; a null source returns 0.
	 */
	public static float findTopRelatedToView(View source_,View destinationView) {
		View source = source_;
		int top=0;
		while (source != null) {
			top = top + source.getTop();		
			if (source.getParent()!=null && (source.getParent() instanceof View) ) {
				
				source= (View) source.getParent();				
				if (source==destinationView) {
					break;
				}
			} else {
				break;
			}
		}
		return top;
	}
	
	/***
	 * It sets relative layout parameters for View,
	 * 
	 * @param view
	 * @param width
	 * @param height
	 * @param marginLeft
	 * @param marginTop
	 */
	public static void setRelativeParams(View view,double width,double height,double marginLeft,double marginTop) {
		// Casting truncates toward zero, so 99.9 becomes 99 pixels. Any existing layout params on
		// the view are replaced.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, (int)height);
		params.leftMargin = (int)marginLeft;
		params.topMargin = (int)marginTop;
		view.setLayoutParams(params);		
	}

	/**
	 * Initialize Ads Hadler
	 * @param act
	 * @return
	 */
	public static AndroidAdsHandler initMediation_GameScreen_Top_Banner(Activity act,int parentId) {
		// A new handler is created on every call, and the caller keeps the returned instance. This
		// banner is aligned to the top of the parent with id parentId and centered horizontally.
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubGameScreen_Top_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		adsHandler.initAds(false);
		adsHandler.showAdds(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL);
		return adsHandler;
	}	
	
	/**
	 * Initialize Ads Hadler
	 * @param act
	 * @return
	 */
	public static AndroidAdsHandler initMediation_ChallengeStartPopup_Top_Banner(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubChallengeStartPopup_Top_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		adsHandler.initAds(false);
		// Same setup as the game screen banner, but with its own ad unit string and aligned to the
		// parent's bottom.
		adsHandler.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		return adsHandler;
	}
	
	/**
	 * Initialize Ads Hadler
	 * @param act
	 * @return
	 */
	public static AndroidAdsHandler initMediation_ChallengeCondition_Top_Banner(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubChallengeCondition_Top_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		adsHandler.initAds(false);
		// Bottom-aligned like the start popup banner, with its own ad unit string.
		adsHandler.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		return adsHandler;
	}
	
	/**
	 * Initialize Ads Hadler
	 * @param act
	 * @return
	 */
	public static AndroidAdsHandler initMediation_ChallengeEndPopup_Top_Banner(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubChallengeEndPopup_Top_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		adsHandler.initAds(false);
		adsHandler.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		return adsHandler;
	}
	
	/**
	 * Initialize Ads Hadler
	 * @param act
	 * @return
	 */
	public static AndroidAdsHandler initMediation_AppQuitPopup_Middle_Banner(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubAppQuitPopup_Middle_Banner), 
				act.getString(R.string.mopubBannerId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		adsHandler.initAds(false);
		adsHandler.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		return adsHandler;
	}
	
	
	/**
	 * Initialize Ads Hadler
	 * @param act
	 * @return boolean -> value reported by showInterstitial()
	 */
	public static boolean showInterestitial(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubGameQuitPopup_Middle_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		// No banner is shown here. The result of showInterstitial is returned and the handler is
		// not kept.
		adsHandler.initAds(false);
		return adsHandler.showInterstitial();	
	}		
	
	/**
	 * Presents an Interestitial together with a banner ad
	 * Initialize Ads Hadler
	 * @param act
	 * @return boolean -> value reported by showInterstitial()
	 */
	public static boolean showInterestitialWithLargeBannerAd(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubGameQuitPopup_Middle_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		adsHandler.initAds(false);
		adsHandler.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		// Shows the bottom banner first, then the interstitial, using the same resources as
		// showInterestitial.
		return adsHandler.showInterstitial();	
	}		
	public static AndroidAdsHandler getAdsHandler(Activity act,int parentId) {
		AndroidAdsHandler adsHandler = new AndroidAdsHandler(act,act.getString(R.string.mopubGameQuitPopup_Middle_Banner), 
				act.getString(R.string.mopupFullScreenId), parentId,
				act.getString(R.string.chartboostAppId), act.getString(R.string.chartboostAppSig));
		// Initialized but nothing is shown; the caller decides when to show ads.
		adsHandler.initAds(false);
		return adsHandler;	
	}		
	
	
}
