// Stand-in for the in-app billing helper's inventory: it holds no purchase and no price.
package in.veltafen.inapp;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	public boolean hasPurchase(String sku) {
		return false;
	}

	public Map<String, SkuDetails> getSkuMap() {
		return new HashMap<String, SkuDetails>();
	}
}
