package in.veltafen.inapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import in.veltafen.biller.SKU;
import in.veltafen.hangman.HangmanGame;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Maintains a map of alll the coin packs available on market for your game according to their productId.
 * The coin packs and their corresponding product ids are read from inapp/coinPacks.txt.
 *
 */
public class SpiceGameCoinPacksDefinitions {
	
	/**
	 * Keyed by product id; prices stay unset until setCoinPackPrices matches a SKU id.
	 */
	protected HashMap<String, CoinPack> coinPacksMap;
	
	HangmanGame game;
	
	public SpiceGameCoinPacksDefinitions(HangmanGame game) {
		this.game=game;
		initializeCoinPacksMap();
	}
	
	/**
	 * sets the corresponding prices to the coin pack . Fetches in the itemDetails from biller.
	 * 
	 * @param skuMap
	 */
	public void setCoinPackPrices(final HashMap<String,SKU> skuMap) {
		// SKUs with no matching pack are ignored, and packs with no SKU keep no price.
		Collection<SKU> skuSet = skuMap.values();
		Iterator<SKU> skuItr = skuSet.iterator();
		while (skuItr.hasNext()) {
			SKU itemDetail = skuItr.next();
			String id = itemDetail.getId();
			String price = itemDetail.getPrice();
			CoinPack coinPack = coinPacksMap.get(id);
			if (coinPack != null) {
				coinPack.setPrice(price);
			}
		}
	}
	
	/**
	 * 
	 * This function initialises the CoinPack HashMap with ItemId and number of corresponding coins in that coinpack
	 */
	private void initializeCoinPacksMap() {
		HashMap<String, Integer> coinValuesMap = new HashMap<String, Integer>();
		initializeNumberOfCoinsInPacks(coinValuesMap);
		coinPacksMap = new HashMap<String, CoinPack>();
		for (String itemId : coinValuesMap.keySet()) {
			CoinPack cp = new CoinPack(itemId);
			cp.setCoins(coinValuesMap.get(itemId));
			coinPacksMap.put(itemId, cp);
		}
	}
	
	/**
	 * hash map is in form of {"item_id" : "coins"}, 
	 * reads the data from the coin packs file
	 */
	private void initializeNumberOfCoinsInPacks( HashMap<String, Integer> coinValuesMap) {
		String fileName = "inapp/coinPacks.txt";
		System.out.println("Reading file : " + fileName);
		FileHandle file = Gdx.files.internal(fileName);
		
		if (!file.exists()) {
			System.out.print("Error , No File :"+fileName+" at given location");
			return;
		}
		byte[] data = file.readBytes();
		String fileItems = new String(data);
		// Line breaks are removed first, so records may span lines. Records end with "||", and
		// fields are split on commas.
		fileItems = fileItems.replaceAll("\r\n", "");
		fileItems = fileItems.replaceAll("\n", "");
		// For example, "a,100||b,250" gives a→100 and b→250. A trailing "||" is harmless because
		// split drops trailing empties.
		String[] lines = fileItems.split("\\|\\|");
		
		for(int i=0;i<lines.length;i++){
			lines[i] = lines[i].trim();
			System.out.println(lines[i]);
			String[] items = (lines[i].toString()).split(",");
			// A record without a comma throws ArrayIndexOutOfBoundsException, and a non-numeric
			// count throws NumberFormatException. A repeated id keeps the last value.
			String packId = items[0];
			String coins = items[1];
			Integer noOfCoins = Integer.parseInt(coins);
			coinValuesMap.put(packId, noOfCoins);
		}
		//For Testing Products
		coinValuesMap.put("android.test.purchased", 70);
	}

	public HashMap<String, CoinPack> getCoinPacksMap() {
		return coinPacksMap;
	}

	/**
	 * An unknown id gives 0 coins rather than null.
	 */
	public int getNumberOfCoinsInPack(String itemId) {
		CoinPack cp = coinPacksMap.get(itemId);
		return (cp != null) ? cp.getCoins() : 0;
	}

}
