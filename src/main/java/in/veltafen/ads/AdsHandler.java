package in.veltafen.ads;

public interface AdsHandler {

	/**
	 * Initializes the banner views and the interstitial helper.
	 */
	public void initAds(boolean isAdsEnabled);

	public abstract void hideAdds();

	/**
	 * Positions and shows the small banner only; the large one needs showBannerAd.
	 */
	@Deprecated
	public abstract void showAdds(int vertical, int horizontal);
	/**
	 * bannerType is BANNER_TYPE_LARGE or BANNER_TYPE_SMALL.
	 */
	public abstract void showBannerAd(int vertical, int horizontal,int bannerType);

	public final static int BANNER_TYPE_LARGE=0;
	public final static int BANNER_TYPE_SMALL=1;
	
	

    /**
     * BANNER_SRC is one of the BANNER_SRC_* values. AndroidAdsHandler compares it ignoring case
     * and does nothing for any other value.
     */
    public void showBannerAd(int vertical, int horizontal, int bannerType, String BANNER_SRC);
	
	public final static String BANNER_SRC_ADMOB="admob";
	public final static String BANNER_SRC_MOPUB="mopub";

    public abstract boolean showInterstitial();

	public abstract void loadContentSpecificInterstitial(String content);

	/**
	 * Shows the cross promotion interstitial.
	 */
	public abstract boolean showCrossPromotionInterstial();
	
	/**
	 * Shows the interstitial for the given category.
	 */
	public abstract boolean showInterstitial(String category,
			boolean isDefaultInterstitial);

	/**
	 * Handles the back key press.
	 */
	public abstract void keyBackPressed();
	/**
	 * Sets the gap between interstitials, in milliseconds.
	 * @param TimeOutValue
	 */
	public abstract void setTimeoutinMiliSeconds(int TimeOutValue);

	/**
	 * Disables the Ads
	 */
	public abstract void disableAds();

	/**
	 * Re Enables the Ads
	 */
	public abstract void enableAds();

	/**
	 * Whether the ads are enabled or not
	 */
	public abstract boolean isAdsEnabled();

	/**
	 * Shows a video ad
	 */
	public void showVideoAd();

	/**
	 * availability of video
	 */
	public boolean isVideoAdAvailable();

	/**
	 * Shows an interstitial using the given mediation priority order.
	*/
	public void showInterstitial(String[] adsMediationPriorityOrder);
}
