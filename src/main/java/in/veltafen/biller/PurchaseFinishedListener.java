package in.veltafen.biller;

/**
 * Outcome of a purchase started with AbstractSpiceBiller.startPurchase.
 */
public interface PurchaseFinishedListener {
	public void successfulPurchase(String appItemId);

	public void failedPurchase();

	public void cancelledPurchase();
}
