/*
 * Holds one virtual store item as a fixed record: id, shown name, image, description, coin cost
 * and lot size; the constructor sets every field and no method changes one afterwards.
 */
package in.veltafen.inapp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An item of the virtual store (one line of inapp/appitems.txt): bought with coins, in lots of
 * buyCount.
 */
public class AppItem {
	private String itemId;
	private String name;
	private TextureRegion imageTexture;
	private String description;
	private int cost;
	/**
	 * Items given per purchase: with cost 50 and buyCount 3, one purchase spends 50 coins for 3
	 * items.
	 */
	private int buyCount;

	public AppItem(String itemId, String name, TextureRegion imageTexture, String description, int cost, int buyCount) {
		this.itemId = itemId;
		this.name = name;
		this.imageTexture = imageTexture;
		this.description = description;
		this.cost = cost;
		this.buyCount = buyCount;
	}

	public String getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public TextureRegion getImageTexture() {
		return imageTexture;
	}

	public String getDescription() {
		return description;
	}

	public int getCost() {
		return cost;
	}

	public int getBuyCount() {
		return buyCount;
	}
}
