// Stand-in for the in-app billing helper's store listing of one item.
package in.veltafen.inapp;

public class SkuDetails {

	private final String sku, type, price, description;

	public SkuDetails(String sku, String type, String price, String description) {
		this.sku = sku;
		this.type = type;
		this.price = price;
		this.description = description;
	}

	public String getSku() {
		return sku;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
	}
}
