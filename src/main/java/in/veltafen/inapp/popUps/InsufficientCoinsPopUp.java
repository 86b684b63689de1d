/*
 * Tells the player they lack coins, using a popup with a message, a get-coins button and a close
 * button, all placed on the given board. The get-coins button has InAppPopUpManager remove the
 * stored insufficient-coins popup. It then starts SpiceCoinStore's get-coins flow with a callback
 * that only logs the bought coin count. The close button closes the popup through close().
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.InAppAssets;
import in.veltafen.inapp.SpiceCoinStore;

public class InsufficientCoinsPopUp extends PopUp{

	/**
	 * Positions in the same space where the board is placed at (0,0).
	 */
	private static final int GET_COINS_BUTTON_X = 180;
	private static final int GET_COINS_BUTTON_Y = 80;
	
	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;
	
	private static final int MESSAGE_LABEL_X = 0;
	private static final int MESSAGE_LABEL_Y = 290;
	
	SpiceButton getCoinsButton;
	
	SpiceButton closeButton;
	
	HangmanGame game;
	
	String appItem;
	public InsufficientCoinsPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, HangmanGame game, String appItemId) {

		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		this.game = game;
		this.appItem = appItemId;
		
		// adding popUpBoard
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		// The message label starts at x 0 and spans the full board width.
		float textWidth = popUpBoardTexture.getRegionWidth();
		
		String message = "Not Enough Coins!";
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getPopupButtonFont();
		addLabelToPopUpGroup(message, MESSAGE_LABEL_X, MESSAGE_LABEL_Y, textWidth, style);
		
		// adding the get coins button
		Action getCoinsAction = createGetCoinsAction();
		getCoinsButton = addButtonToPopUpGroup(InAppAssets.getCoinsTexture, GET_COINS_BUTTON_X, GET_COINS_BUTTON_Y,
				getCoinsAction);
		
		// adding the close button
		Action closeAction = createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X,
				CLOSE_BUTTON_Y, closeAction);
	}
	
	/*
	 * returns an action that closes the popUp
	 */
	public static Action createPlayOnButtonAction(final PopUp popUp) {
		// Same one-shot close action as in the other popups: it closes with no delay and finishes
		// at once.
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
	 * Closes the insufficient coins popUp and launches the get coins flow
	 */
	private Action createGetCoinsAction() {
		Action getCoinsAction = new Action() {
			public boolean act(float delta) {
				// Removes the popup before the store flow starts, going through the manager's
				// stored instance rather than this one.
				InAppPopUpManager.closeInsufficientCoinsPopUp();
				// Success only prints the count and fail does nothing, so no further UI follows
				// from this callback.
				BuyCoinsCallBack buyCoinsCallBack = new BuyCoinsCallBack() {
					
					@Override
					public void success(int numberOfCoins) {
						System.out.println("coins bought" + numberOfCoins);
					}
					
					@Override
					public void fail() {
					}
				};
				SpiceCoinStore.getInstance().launchGetCoinsFlow(buyCoinsCallBack);
				return true;
			}
		};
		return getCoinsAction;
	}
}
