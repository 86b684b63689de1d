/*
 * Lays out a purchase popup for one app item on a shared board: its name, its description, the
 * total price, the unit count, the player's coin balance, the item and coin icons, and buy and
 * close buttons. Every element goes into the popup group through the PopUp add helpers at fixed
 * positions, with the board itself at (0,0). The buy button starts the store's buy flow for the
 * item id and then has InAppPopUpManager remove the popup it stored when showing it. The close
 * button closes the popup through close().
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.inapp.AppItem;
import in.veltafen.inapp.InAppAssets;
import in.veltafen.inapp.SpiceGameStore;

/**
 * 
 * This class is responsible for creating and managing a popUp for buying an app
 * item
 * 
 */

public class BuyItemPopUp extends PopUp {

	/**
	 * Fixed positions for the add helpers, in the same space where the board is placed at (0,0).
	 */
	private static final int BUY_COUNT_LABEL_X = 60;
	private static final int BUY_COUNT_LABEL_Y = 300;

	private static final int AVAILABLE_COINS_LABEL_X = 0;
	private static final int AVAILABLE_COINS_LABEL_Y = 70;

	private static final int COST_LABEL_X = 30;
	private static final int COST_LABEL_Y = 450;

	private static final int BUY_BUTTON_X = 200;
	private static final int BUY_BUTTON_Y = 150;

	private static final int CLOSE_BUTTON_X = 500;
	private static final int CLOSE_BUTTON_Y = 780;
	
	private static final int APP_ITEM_ICON_X = 170;
	private static final int APP_ITEM_ICON_Y = 300;
	
	private static final int APP_ITEM_LABEL_X = 0;
	private static final int APP_ITEM_LABEL_Y = 700;
	
	private static final int DESCRIPTION_LABEL_X = 50;
	private static final int DESCRIPTION_LABEL_Y = 600;
	
	private static final int COIN_ICON_X = 160;
	private static final int COIN_ICON_Y = 450;

	private AppItem appItem;

	/**
	 * Number of units one purchase gives, read from the item; it scales the price label and is
	 * shown as "x N".
	 */
	int buyCount;

	private SpiceButton buyButton;

	private SpiceButton closeButton;
	
	HangmanGame game;

	public BuyItemPopUp(Stage stage, TextureRegion popUpBoardTexture, AppItem appItem, int coinBalance,
			EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, HangmanGame game) {

		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		this.game = game;

		this.appItem = appItem;

		buyCount = appItem.getBuyCount();
		String appItemName = appItem.getName();
		TextureRegion appItemTexure = appItem.getImageTexture();
		// The cost is per unit, so the price label shows buyCount times it: 3 units at 50 coins
		// show "150", beside the label "x 3".
		int appItemCost = appItem.getCost();
		String appItemDescription = appItem.getDescription();
		
		// adding popUpBoard
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);

		// total price of the item in coins
		String buyLabelText = Integer.toString(buyCount * appItemCost);
		
		// The width comes from the shared InAppAssets board rather than the parameter. The two are
		// the same texture when the popup is opened through InAppPopUpManager.showBuyAppItemPopUp.
		float textWidth = InAppAssets.popUpBoardTexture.getRegionWidth();

		// adding the name of the item
		Label.LabelStyle mediumStyle = new Label.LabelStyle();
		mediumStyle.font = FontResources.getDefaultMediumFont();
		addLabelToPopUpGroup(appItemName, APP_ITEM_LABEL_X, APP_ITEM_LABEL_Y, textWidth, mediumStyle);
		
		//adding the description
		Label.LabelStyle smallStyle = new Label.LabelStyle();
		// Uses the same medium font as the name. Only the width differs: 85% of the board, so a
		// 600-wide board gives 510.
		smallStyle.font = FontResources.getDefaultMediumFont();
		addLabelToPopUpGroup(appItemDescription, DESCRIPTION_LABEL_X, DESCRIPTION_LABEL_Y, textWidth*0.85f, smallStyle);
		
		//adding buy price
		addLabelToPopUpGroup(buyLabelText, COST_LABEL_X, COST_LABEL_Y, textWidth, mediumStyle);
		
		// adding buy count
		String buyCountString = "x " + Integer.toString(buyCount);
		addLabelToPopUpGroup(buyCountString, BUY_COUNT_LABEL_X, BUY_COUNT_LABEL_Y, textWidth, mediumStyle);

		//adding the number of coins the user currently has
		String availableCoinsString = "You have " + Integer.toString(coinBalance) + " coins";
		// The balance is the value passed at construction, and this label is not refreshed
		// afterwards.
		addLabelToPopUpGroup(availableCoinsString, AVAILABLE_COINS_LABEL_X, AVAILABLE_COINS_LABEL_Y, textWidth, mediumStyle);

		//adding the appItem symbol
		addIconToPopUpGroup(appItemTexure, APP_ITEM_ICON_X, APP_ITEM_ICON_Y);
		
		//adding the coin image
		addIconToPopUpGroup(InAppAssets.coinsTexture, COIN_ICON_X, COIN_ICON_Y);
	
		//adding the buy button
		Action buyAction = createBuyButtonAction();
		buyButton = addButtonToPopUpGroup(InAppAssets.buyButtonTexture, BUY_BUTTON_X, BUY_BUTTON_Y, buyAction);

		// adding the close button
		Action closeAction = createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X,
				CLOSE_BUTTON_Y, closeAction);
		
	}

	/*
	 * returns an action that closes the popUp
	 */
	public static Action createPlayOnButtonAction(final PopUp popUp) {
		// A one-shot Action: act closes the popup with no delay and returns true, so the action
		// counts as finished after a single call.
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
	 * returns an Action that buys stuff
	 */
	private Action createBuyButtonAction() {
		Action buyAction = new Action() {
			public boolean act(float delta) {
				// Passes the item id to the store's buy flow and then closes. It calls the manager
				// rather than this instance, so the manager removes the popup held in its
				// buyItemPopUp field with remove(), not close().
				SpiceGameStore.getInstance().launchBuyFlow(appItem.getItemId());
				InAppPopUpManager.closeBuyPopUp();
				return true;
			}
		};
		return buyAction;
	}
}
