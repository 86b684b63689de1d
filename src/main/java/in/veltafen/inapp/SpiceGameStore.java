package in.veltafen.inapp;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.inapp.popUps.InAppPopUpManager;

import java.util.HashMap;
import java.util.Set;

/**
 * 
 * SpiceGameStore:
 * This class allows you to buy items as well as add items to account. This is the Singleton class. 
 * 
 *
 */
public class SpiceGameStore {
	
    private static SpiceGameStore spiceGameStoreInstance;
    
	HangmanGame game;
	
	/**
	 * Item id → owned count. Each count is also persisted under the item id as its key.
	 */
	HashMap<String, Integer> itemsMap;
    
    /**
     * Used to create the singleton instance of the SpiceGameStore
     * @return
     */
    public static SpiceGameStore getInstance(){
        if(spiceGameStoreInstance == null) {
            spiceGameStoreInstance = new SpiceGameStore();
        }
        return spiceGameStoreInstance;
    }
    
    /**
     * Private constructor to prevent any other class from instantiating.
     */
    private SpiceGameStore(){
    	
    	itemsMap = new HashMap<String, Integer>();
       
    }
    
    /**
     * Initializes the Virtuol Store of the Account.
     */
    public void initialize(HangmanGame game) {
    	this.game=game;
        // VirtualStore must be initialised first; otherwise getAppItemIdsSet reads a null map.
        initializeItemMap();

    }
    
    /**
     * initializes the states of the various variables in the account.
     */
	private void initializeItemMap() {
		Set<String> itemIdSet = VirtualStore.getInstance().getAppItemIdsSet();
		for (String item : itemIdSet) {
			int itemCount = PermanentStore.getInstance().getInteger(item, 0, true);
			itemsMap.put(item, itemCount);
		}
	}
	
	/**
	 * Adds the item to the store.
	 * @param itemId
	 * @param count of the item
	 * @return
	 */
	public boolean addItemToStore(String itemId, int count) {
		boolean itemAddStatus = false;
		if(itemId != null) {
			AppItem appItem = VirtualStore.getInstance().getItemForName(itemId);
			if (appItem != null) {
				Integer itemCount = itemsMap.get(itemId);
				if (itemCount == null) {
					itemCount = 0;
				}
				PermanentStore.getInstance().setInteger(itemId, itemCount + count, true);
				itemsMap.put(itemId, itemCount + count);
				SpiceCoinStore.getInstance().decreaseCoinBalanceBy(appItem.getCost() * count);
				itemAddStatus = true;
			}
		}
		return itemAddStatus;
	}	

	/**
	 * Uses the item. 
	 * @param name of the item
	 * @return true if success
	 */
	public boolean useItem(String name) {
		boolean itemUse = true;
		Integer itemC = itemsMap.get(name);
		if (itemC != null && (itemC == null || itemC > 0)) {
			itemC = itemC-1;
			PermanentStore.getInstance().setInteger(name, itemC, true);
			itemsMap.put(name, itemC);
		} else {
			itemUse = false;
		}
		return itemUse;
	}
	
	/**
	 * uses the items and performs the functionality of the button which is clicked.
	 * @param name of the item
	 * @return
	 */

	public boolean useItemButtonClicked(String name){
		boolean itemUsed = useItem(name);
		if (itemUsed == false) {
			// On failure the buy popup opens instead, so the caller only sees false.
			InAppPopUpManager.showBuyAppItemPopUp(name, game);
		}
		return itemUsed;
	}
	

	/**
	 * Buys the item from VirtualStore
	 * @param appItem
	 * @param count
	 * @return
	 */
	public boolean buyItemFromVirtualStore(AppItem appItem, int count) {
		boolean itemBoughtUsingCoins = false;
		int totalCost = appItem.getCost() * count;
		// A balance equal to the total cost is enough. Otherwise nothing is added or charged.
		if(totalCost <= SpiceCoinStore.getInstance().getCoinBalance()) {
			addItemToStore(appItem.getItemId(), count);
			itemBoughtUsingCoins = true;
		}
		return itemBoughtUsingCoins;
	}
	
	public int getItemCount(String itemId) {
		Integer c = itemsMap.get(itemId);
		return (c != null) ? c : 0;
	}

	/**
	 * Buys the item's buyCount units in one go. An unknown id returns false without showing any
	 * popup.
	 */
	public boolean launchBuyFlow(String itemId) {
		AppItem appItem = VirtualStore.getInstance().getItemForName(itemId);
		boolean itemBought=false;
		if (appItem == null) {
			itemBought = false;
		} else {
			itemBought = SpiceGameStore.getInstance().buyItemFromVirtualStore(appItem, appItem.getBuyCount());
			if(itemBought == false) {
				InAppPopUpManager.showInSufficientCoinsPopUp(game, appItem.getItemId());
				
			}else {
				String message = "Item bought :)";
				InAppPopUpManager.showMessagePopUp(message);
			}
		}
		return itemBought;
	}

}
