/*
 * Describes the nine shop items: integer IDs 0 to 8 index three parallel arrays of headings,
 * subtexts and coin prices, and getIcon maps an ID to its icon texture. The item count comes from
 * the headings array, so all arrays must keep the same length and ID order.
 */
package in.veltafen.hangman.utils.shopresources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import in.veltafen.hangman.resources.TextureAssets;

public class ShopResources {

	/**
	 * Shop Items
	 */
	public static final int SNEAK_PEAK = 0;
	public static final int POWER_OF_THREE = 1;
	public static final int GET_A_HI_5 = 2;
	public static final int TRIPPLE_FUN = 3;
	public static final int FANTASTIC_5 = 4;
	public static final int DITCH_THE_CLOCK = 5;
	public static final int RACE_AGAINST_THE_CLOCK = 6;
	public static final int SHOW_EM_ALL = 7;
	public static final int WONDER_VOWELS = 8;
	

	/**
	 * The entry at index i belongs to the item whose ID constant is i, so a new item must be
	 * appended to all three arrays.
	 */
	public static final String[] itemsHeadings = {"Sneak Peek","Power of Three","Get a Hi-5",
		"Triple Fun","Fantastic 5","Ditch the Clock","Race against Clock",
		"Show'em All", "Wonder Vowels"};
	
	public static final String[] itemSubText = {"Open first and last letter",
		"Open any 3 letters","Open any 5 letters","Get 3 extra chances",
		"Get 5 extra chances","Extra 30 seconds","Extra 60 seconds",
		"Highlights all the correct letters for a few seconds",
		"Open all vowels"};
	/**
	 * Each of the nine items costs 100 coins.
	 */
	public static final int[] coinsRequired = {100,100,100,100,100,
		100,100,100,100};

	public static TextureRegion getIcon(int itemID) {
		switch(itemID) {
		
			case POWER_OF_THREE:
				return TextureAssets.shop_icon_power_of_three;
			case GET_A_HI_5:
				return TextureAssets.shop_icon_get_a_hi5;
			case TRIPPLE_FUN:
				return TextureAssets.shop_icon_power_of_three;
			case FANTASTIC_5:
				return TextureAssets.shop_icon_fantastic_5;
			case DITCH_THE_CLOCK:
				return TextureAssets.shop_icon_ditch_the_clock;
			case RACE_AGAINST_THE_CLOCK:
				return TextureAssets.shop_icon_race_against_the_clock;
			case SHOW_EM_ALL:
				return TextureAssets.shop_icon_show_em_all;
			case WONDER_VOWELS:
				return TextureAssets.shop_icon_wonder_vowels;
			case SNEAK_PEAK:
			// Any ID outside 0 to 8, such as -1 or 9, also gets the Sneak Peek icon instead of
			// failing.
			default:
				return TextureAssets.shop_icon_sneak_peak;
		}
	}

	/**
	 * Shop Specific External API
	 */
	public static int getTotalShopItems() {
		return itemsHeadings.length;
	}

}
