// Stand-in for the game SDK's billing helper: the inventory query succeeds with an empty inventory.
package in.veltafen.biller.impl;

import in.veltafen.inapp.IabHelper;
import in.veltafen.inapp.IabResult;
import in.veltafen.inapp.Inventory;

import java.util.List;

public class SpiceIabhelper extends IabHelper {

	public void queryInventoryAsync(QueryInventoryFinishedListener listener, List<String> skus) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
	}
}
