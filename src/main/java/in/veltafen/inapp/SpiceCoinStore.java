package in.veltafen.inapp;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.inapp.popUps.InAppPopUpManager;

/**
 * 
 * SpiceCoinStore :
 * This class allows you to add coins , reduce coins from the account.
 *
 */
public class SpiceCoinStore {
	
    /**
     * One shared instance. The balance is cached in memory and mirrored under the "CoinBalance"
     * key.
     */
    private static SpiceCoinStore spiceCoinStoreInstance;
    
    private int coinBalance;
    
	HangmanGame game;
	
    /** 
     * Used to create the singleton instance of the SpiceCoinStore   
     * @return the singleton instance
    */
    public static SpiceCoinStore getInstance(){
        if(spiceCoinStoreInstance == null) {
            spiceCoinStoreInstance = new SpiceCoinStore();
        }
        return spiceCoinStoreInstance;
    }

    /** 
     *  Private constructor to prevent any other class from instantiating
   */
    private SpiceCoinStore(){
    	
    }
    
    /**
     * This function initialises the coinBalance for the account
     */
    public void initialize(HangmanGame game){
        // Must run before launchGetCoinsFlow, which reads game. A missing stored balance starts at
        // 0.
        initializeVirtualCurrency();
        this.game=game;
    }
    
    /**
     * Initializes the coin balance of the account
     */
    private void initializeVirtualCurrency() {		
    	coinBalance = PermanentStore.getInstance().getInteger("CoinBalance", 0, true);	
	}

    /**
     * This function returns the coin balance of the account
     * @return current coin balance of the account
     */
	public int getCoinBalance() {
		return coinBalance;
	}

	/**
	 * Sets the coin balance of the account and stores in the permanent store.
	 * @param coinBalance
	 */
    private void setCoinBalance(int coinBalance){
    	// Persists first, then updates the cached value, so both hold the same number afterwards.
    	PermanentStore.getInstance().setInteger("CoinBalance", coinBalance, true);
    	this.coinBalance = coinBalance;
    }
    
	/**
	 * Does not check the balance, so it can go below zero. buyItemFromVirtualStore checks before
	 * charging.
	 */
	public void decreaseCoinBalanceBy(int coinCost) {
		this.coinBalance = this.coinBalance - coinCost;
		this.setCoinBalance(this.coinBalance);
	}

	/**
	 * For example, 100 coins plus a 250 pack stores 350.
	 */
	public void addCoins(int coins) {
		int updatedCoinBalance = this.coinBalance + coins;
		this.setCoinBalance(updatedCoinBalance);
	}
	
	/**
	 * With no pack definitions the callback fails at once. Otherwise the popup takes over the
	 * callback.
	 */
	public void launchGetCoinsFlow(BuyCoinsCallBack buyCoinsCallBack) {
		SpiceGameCoinPacksDefinitions sgcpd = game.getSpiceGameCoinPacksDefinitions();
		if (sgcpd == null) {
			buyCoinsCallBack.fail();
		} else {
			InAppPopUpManager.showGetCoinsPopUp(game, buyCoinsCallBack);
		}
	}

}
