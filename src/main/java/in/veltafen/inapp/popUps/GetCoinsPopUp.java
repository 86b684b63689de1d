/*
 * Shows a coin shop popup with three packs, looked up by the ids "coin_pack_1" to "coin_pack_3" in
 * the game's coin pack definitions. Each pack gets a row with a fixed coin icon, an orange label
 * with the pack's coin count, and a button labelled with the pack's price string. Releasing a
 * button starts a purchase of that pack id on HangmanGame's biller, with a fresh listener. That
 * listener hides this popup through InAppPopUpManager on every outcome. On success it reports the
 * pack's coin count to the optional callback; on failure or cancellation it shows a message popup
 * instead.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.CoinPack;
import in.veltafen.inapp.InAppAssets;
import in.veltafen.inapp.SpiceGameCoinPacksDefinitions;

import java.util.HashMap;

public class GetCoinsPopUp extends PopUp {

	/**
	 * Three rows spaced 190 apart, from top to bottom for coin_pack_1, coin_pack_2 and
	 * coin_pack_3. Each row's parts share a band; the top row has its icon at 580, coin count at
	 * 590, button at 620 and price at 660.
	 */
	private static final int HUNDRED_ICON_X = 100;
	private static final int HUNDRED_ICON_Y = 580;
	
	private static final int TWOFIFTY_ICON_X = 100;
	private static final int TWOFIFTY_ICON_Y = 390;
	
	private static final int THOUSAND_ICON_X= 100;
	private static final int THOUSAND_ICON_Y = 200;
	
	private static final int ONE_X = 300;
	private static final int ONE_Y = 620;
	
	private static final int TWO_X = 300;
	private static final int TWO_Y = 430;
	
	private static final int FIVE_X = 300;
	private static final int FIVE_Y = 240;

	/**
	 * Price labels start 10 left of their button and 40 above its base, and they span the button
	 * texture's width, so each price sits over its button.
	 */
	private static final int TWO_LABEL_X = 290;
	private static final int TWO_LABEL_Y = 470;
	
	/**
	 * Coin count labels start 10 left of their icon and 10 above its base.
	 */
	private static final int TWO_COINS_LABEL_X = 90;
	private static final int TWO_COINS_LABEL_Y = 390;
	
	private static final int FIVE_LABEL_X = 290;
	private static final int FIVE_LABEL_Y = 280;
	
	private static final int FIVE_COINS_LABEL_X = 90;
	private static final int FIVE_COINS_LABEL_Y = 200;
	
	private static final int ONE_LABEL_X = 290;
	private static final int ONE_LABEL_Y = 660;
	
	private static final int ONE_COINS_LABEL_X = 90;
	private static final int ONE_COINS_LABEL_Y = 590;
	

	private static final int AVAILABLE_COINS_LABEL_X = 0;
	private static final int AVAILABLE_COINS_LABEL_Y = 70;
	
	private static final int CLOSE_BUTTON_X = 510;
	private static final int CLOSE_BUTTON_Y = 800;

	/*
	 * the number of coins buyers currently have
	 */
	private int coinBalance;
	
	/*
	 * the close button
	 */
	SpiceButton closeButton;
	
	/**
	 * The icon textures are fixed images, while the numbers drawn beside them come from each
	 * pack's getCoins().
	 */
	EmptyAbstractActorLight hundredCoinsIcon;
	
	EmptyAbstractActorLight twoFiftyCoinsIcon;
	
	EmptyAbstractActorLight thousandCoinsIcon;
	
	/**
	 * Despite their names, these buttons show the pack price strings from the definitions, and
	 * each is tied only to its pack id.
	 */
	SpiceButton oneDollarButton;
	
	SpiceButton twoDollarsButton;
	
	SpiceButton fiveDollarsButton;
	
	HangmanGame game;
	
	BuyCoinsCallBack buyCoinsCallBack;
	
	String message;
	public GetCoinsPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, int coinBalance, HangmanGame game, BuyCoinsCallBack buyCoinsCallBack) {

		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);

		this.game = game;
		this.coinBalance = coinBalance;
		this.buyCoinsCallBack = buyCoinsCallBack;
		
		// adding popUpBoard
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		// Unlike BuyItemPopUp, this takes the width from the board passed in.
		float textWidth = popUpBoardTexture.getRegionWidth();
		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getPopupButtonFont();
	
		//adding the number of coins the user currently has
		String availableCoinsString = "You have " + Integer.toString(coinBalance);
		addLabelToPopUpGroup(availableCoinsString, AVAILABLE_COINS_LABEL_X, AVAILABLE_COINS_LABEL_Y, textWidth, style);
		
		// adding the close button
		Action closeAction = createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X,
				CLOSE_BUTTON_Y, closeAction);
		
		//add coins icons
		hundredCoinsIcon = addIconToPopUpGroup(InAppAssets.hundredCoinsTexture, HUNDRED_ICON_X, HUNDRED_ICON_Y);
		twoFiftyCoinsIcon = addIconToPopUpGroup(InAppAssets.twoFiftyCoinsTexture, TWOFIFTY_ICON_X, TWOFIFTY_ICON_Y);
		thousandCoinsIcon = addIconToPopUpGroup(InAppAssets.thousandCoinsTexture, THOUSAND_ICON_X, THOUSAND_ICON_Y);
		
		//add dollar buttons
		oneDollarButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, ONE_X, ONE_Y);
		twoDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, TWO_X, TWO_Y);
		fiveDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, FIVE_X, FIVE_Y);
		
		// getting the coin pack definitions
		SpiceGameCoinPacksDefinitions coinPacksDefinitions = game.getSpiceGameCoinPacksDefinitions();
		// Prints each pack's id and price to standard output, or a line to standard error when the
		// game has no definitions.
		if (coinPacksDefinitions != null) {
			HashMap<String, CoinPack> map = coinPacksDefinitions.getCoinPacksMap(); 
			for (CoinPack pack : map.values()) {
				System.out.print(pack.getId() + ".....  " +pack.getPrice());
			}
			
		} else {
			System.err.print("Why No biller \n");
		}
		
		//set dollar and coin labels
		CoinPack coinPack1 = coinPacksDefinitions.getCoinPacksMap().get("coin_pack_1");
		// All three ids must be present in the map: get returns null for a missing id, and the
		// next call would then throw a NullPointerException. The local names one, two and five
		// hold price strings, not numbers.
		String one = coinPack1.getPrice();
		int oneCoins = coinPack1.getCoins();
		
		CoinPack coinPack2 = coinPacksDefinitions.getCoinPacksMap().get("coin_pack_2");
		String two = coinPack2.getPrice();
		int twoCoins = coinPack2.getCoins();
		
		CoinPack coinPack3 = coinPacksDefinitions.getCoinPacksMap().get("coin_pack_3");
		String five = coinPack3.getPrice();
		int fiveCoins = coinPack3.getCoins();
		
		float labelWidth = InAppAssets.dollarButtonTexture.getRegionWidth();
		
		addLabelToPopUpGroup(one, ONE_LABEL_X, ONE_LABEL_Y, labelWidth, style);
		addLabelToPopUpGroup(two, TWO_LABEL_X, TWO_LABEL_Y, labelWidth, style);
		addLabelToPopUpGroup(five, FIVE_LABEL_X, FIVE_LABEL_Y, labelWidth, style);

        // All three coin count labels use the width of the 250-coin texture, whichever icon they
        // sit by.
        labelWidth = InAppAssets.twoFiftyCoinsTexture.getRegionWidth();
        // The copy constructor keeps the font of style and changes only the colour here, so the
        // price labels keep their original colour.
        Label.LabelStyle brown = new Label.LabelStyle(style);
        brown.fontColor = Color.ORANGE;
		addLabelToPopUpGroup(Integer.toString(oneCoins), ONE_COINS_LABEL_X, ONE_COINS_LABEL_Y, labelWidth, brown);
		addLabelToPopUpGroup(Integer.toString(twoCoins), TWO_COINS_LABEL_X, TWO_COINS_LABEL_Y, labelWidth, brown);
		addLabelToPopUpGroup(Integer.toString(fiveCoins), FIVE_COINS_LABEL_X, FIVE_COINS_LABEL_Y, labelWidth, brown);
		
		// Called last, because the listeners go onto buttons that must already exist.
		addButtonListeners();
	}
	
	/*
	 * returns an action that closes the popUp
	 */
	public static Action createPlayOnButtonAction(final PopUp popUp) {
		// Same one-shot close action as in BuyItemPopUp: it closes with no delay and finishes at
		// once.
		Action playOnButtonAction = new Action() {
			@Override
			public boolean act(float delta) {
				popUp.close(Actions.delay(0));
				return true;
			}
		};
		return playOnButtonAction;
	}
	
	/*
	 * adds touch listener to buy coins buttons
	 */
	private void addButtonListeners() {
		// Fires on touch release. Each release builds a new outcome listener, so every purchase
		// reports through this popup's game and callback.
		oneDollarButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				PurchaseFinishedListener purchaseFinishedListener = createBuyCoinsPurchaseFinishedListener();
				HangmanGame.getBiller().startPurchase("coin_pack_1", purchaseFinishedListener, true);

			}
		});
		twoDollarsButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				PurchaseFinishedListener purchaseFinishedListener = createBuyCoinsPurchaseFinishedListener();
				HangmanGame.getBiller().startPurchase("coin_pack_2", purchaseFinishedListener, true);
			}
		});
		fiveDollarsButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				PurchaseFinishedListener purchaseFinishedListener = createBuyCoinsPurchaseFinishedListener();
				HangmanGame.getBiller().startPurchase("coin_pack_3", purchaseFinishedListener, true);
			}
		});
		
	}
	
	/*
	 * returns a purchase finished listener to respond to success or failure of coin payment.
	 */
	private PurchaseFinishedListener createBuyCoinsPurchaseFinishedListener() {
		// Each outcome clears the popup from the manager. Only success passes a coin count back to
		// the caller.
		PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener() {
			
			@Override
			public void successfulPurchase(String appItemId) {
				System.out.println("Successful purchase........... " + appItemId);
				// Although named biller, this holds the coin pack definitions, which turn the
				// purchased pack id into its coin count.
				SpiceGameCoinPacksDefinitions biller = game.getSpiceGameCoinPacksDefinitions();
				int coins = biller.getNumberOfCoinsInPack(appItemId);
				// Hides the popup the manager stored when showing it, before the caller hears of
				// the coins.
				InAppPopUpManager.hideGetCoinsPopUp();
				// lets the caller know how many coins have been bought
				if (buyCoinsCallBack != null) {
					buyCoinsCallBack.success(coins);
				}
			}
			
			@Override
			public void failedPurchase() {
				// Hides first and then shows the failure message, so the message is the only popup
				// left from this flow.
				InAppPopUpManager.hideGetCoinsPopUp();
				InAppPopUpManager.showPurchaseFailedPopUp();
			}
			
			@Override
			public void cancelledPurchase() {
				// Shows the message first and then hides, the reverse of the failure order; either
				// way only the message remains.
				InAppPopUpManager.showCancelledPurchasePopUp();
				InAppPopUpManager.hideGetCoinsPopUp();
			}
		};
		return purchaseFinishedListener;
	}
	
}
