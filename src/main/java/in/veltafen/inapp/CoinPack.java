package in.veltafen.inapp;

/**
 * A coin pack product: its id, the coins it gives and the store's price for it.
 */
public class CoinPack {
	private String id;
	private int coins;
	private String price;

	public CoinPack(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
