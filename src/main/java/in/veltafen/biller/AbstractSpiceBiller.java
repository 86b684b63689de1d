/*
 * Contract for a biller: ad state, starting purchases with optional auto-consume, the SKU map and
 * per-item purchase checks.
 */
package in.veltafen.biller;

import java.util.HashMap;

public abstract class AbstractSpiceBiller {
	
	public abstract boolean isAdEnabled();
	
	public abstract void setNoAdsPurchased(boolean noAdsPurchased);
	
	public abstract boolean startPurchase(String itemName,PurchaseFinishedListener purchaseFinishedListener,boolean autoConsume);
	
	public abstract HashMap<String, SKU>  getSKUMap();
	
	public abstract boolean isItemPurchased(String itemId,boolean restore);
		

}
