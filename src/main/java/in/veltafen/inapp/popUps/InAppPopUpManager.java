/*
 * Static entry points that build in-app popups on SceneManager's stage. Each show method only
 * constructs the popup. The buy, get-coins and insufficient-coins popups are kept in static
 * fields, so later calls from button actions or purchase listeners can remove them without holding
 * a reference. showMessagePopUp keeps no reference to what it builds.
 */
package in.veltafen.inapp.popUps;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.inapp.AppItem;
import in.veltafen.inapp.BuyCoinsCallBack;
import in.veltafen.inapp.InAppAssets;
import in.veltafen.inapp.SpiceCoinStore;
import in.veltafen.inapp.VirtualStore;

public class InAppPopUpManager {

	//in app popups
	private static BuyItemPopUp buyItemPopUp;
	static GetCoinsPopUp getCoinsPopUp;
	static MessagePopUp purchaseCancelledPopUp;
	static InsufficientCoinsPopUp inSufficientCoinsPopUp;
	static MessagePopUp purchaseFailedPopUp;
	
	/**
	 * Looks the item up by name. For an unknown name nothing is shown and buyItemPopUp keeps its
	 * previous value. The popup swings in from the top and has no exit animation.
	 */
	public static void showBuyAppItemPopUp(String AppItemName, HangmanGame game){
		AppItem appItem = VirtualStore.getInstance().getItemForName(AppItemName);
		if(appItem != null){
			buyItemPopUp = new BuyItemPopUp(SceneManager.getInstance().getStage(), InAppAssets.popUpBoardTexture, appItem, 
					SpiceCoinStore.getInstance().getCoinBalance(), PopUp.EntryAnimationType.SWING_FROM_TOP, 
					PopUp.ExitAnimationType.NONE, game);
		}
	}
	
	public static void showInSufficientCoinsPopUp(HangmanGame game, String appItemId) {
		inSufficientCoinsPopUp = new InsufficientCoinsPopUp(SceneManager.getInstance().getStage(),TextureAssets.popup_bg_center,
				PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP, game, appItemId);
	}
	
	public static void showMessagePopUp(String message){
		new MessagePopUp(SceneManager.getInstance().getStage(), TextureAssets.popup_bg_center, PopUp.EntryAnimationType.SWING_FROM_TOP, 
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP, message, true);
	}
	
	/**
	 * Requires an earlier showBuyAppItemPopUp that found its item; otherwise buyItemPopUp is still
	 * null here.
	 */
	public static void closeBuyPopUp() {
		buyItemPopUp.remove();
	}
	
	public static void showGetCoinsPopUp(HangmanGame game, BuyCoinsCallBack buyCoinsCallBack) {
		getCoinsPopUp = new GetCoinsPopUp(SceneManager.getInstance().getStage(), InAppAssets.popUpBoardTexture, 
				PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP, SpiceCoinStore.getInstance().getCoinBalance(), game, buyCoinsCallBack);
	}
	
	/**
	 * Requires an earlier showInSufficientCoinsPopUp, which sets the field this removes.
	 */
	public static void closeInsufficientCoinsPopUp() {
		inSufficientCoinsPopUp.remove();
	}
	
	public static void showPurchaseFailedPopUp() {
		String message = "Purchase Failed\n Try again later";
		// Unlike the other message popups, the failure message uses the old_gameScreen_popup
		// texture.
		purchaseFailedPopUp = new MessagePopUp(SceneManager.getInstance().getStage(), 
				TextureAssets.old_gameScreen_popup, PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP, message, true);
	}
	
	/**
	 * Null-checked, so the purchase listeners can call it on every outcome even before any coins
	 * popup has been shown.
	 */
	public static void hideGetCoinsPopUp() {
		if (getCoinsPopUp != null) {
			getCoinsPopUp.remove();
		}
	}
	
	public static void showCancelledPurchasePopUp(){
		String message = "Purchase Cancelled";
		SpiceUIUtils.calculatePosXForPopUpBoard(TextureAssets.popup_bg_center);
		SpiceUIUtils.calculatePosYForPopUpBoard(TextureAssets.popup_bg_center);
		
		purchaseCancelledPopUp = new MessagePopUp(SceneManager.getInstance().getStage(), 
				TextureAssets.popup_bg_center, PopUp.EntryAnimationType.SWING_FROM_TOP, PopUp.ExitAnimationType.SWING_TOWARDS_TOP, 
				message, true);
	}

}
