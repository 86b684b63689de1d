package in.veltafen.biller;

import java.util.HashMap;

/**
 * Receives the store's products, keyed by id, once the biller's inventory query ends.
 */
public interface QueryInventoryFinishedCallBack {
	public void done(HashMap<String, SKU> items);
}
