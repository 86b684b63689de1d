/*
 * Holds the product ids that count as no-ads purchases.
 */
package in.veltafen.hangman;

public class NoAdsSubscription {

    public static final String NO_ADS_ITEM_ID = "no_ads_4";

    public static final String[] all_no_ads_items = {NO_ADS_ITEM_ID, "no_ads_3"};

}
