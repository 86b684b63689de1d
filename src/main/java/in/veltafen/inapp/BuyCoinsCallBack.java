package in.veltafen.inapp;

/**
 * Outcome of the get-coins flow: the coins bought, or a failure.
 */
public interface BuyCoinsCallBack {
	public void success(int numberOfCoins);

	public void fail();
}
