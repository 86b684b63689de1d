// Stand-in for the in-app billing helper's record of a purchase.
package in.veltafen.inapp;

public class Purchase {

	private final String sku;
	private final String originalJson;

	public Purchase(String sku, String originalJson) {
		this.sku = sku;
		this.originalJson = originalJson;
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return originalJson;
	}
}
