/*
 * Builds a pop-up that shows one wrapped, centred message on a board texture, with a single button
 * near the board's top that closes it. The board, the label and the button all go into the
 * inherited popUpGroup, so they move together during the entry and exit animations.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;

public class MessagePopUp extends  PopUp{
	String message;
	SpiceButton closeButton;
	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;
	private static final int LABEL_X = 15;
	private static final int LABEL_Y = 270;

	public MessagePopUp(Stage stage, TextureRegion popUpBoardTexture,
			EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,String message,boolean blackBackGroundNeeded) {
		super(stage,popUpBoardTexture, blackBackGroundNeeded,entryAnimationType, exitAnimationType);
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getPopupButtonFont();
		
		// Leaves a 15-unit margin on each side to match LABEL_X. For example, a 600-wide board
		// gives a 570-wide label that starts at 15.
		float textWidth = popUpBoardTexture.getRegionWidth() - 30;
		addLabelToPopUpGroup(message, LABEL_X, LABEL_Y , textWidth , style);
		
		Action closeAction = MessagePopUp.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(TextureAssets.old_classicScreen_focusBtn, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeAction);

		}
	
	public static Action createPlayOnButtonAction(final PopUp popUp){
		Action playOnButtonAction = new Action(){
			@Override
			public boolean act(float delta) {
				// A zero delay as the close action means removal follows right after the 0.4 s
				// exit slide. Returning true ends this action in one frame.
				popUp.close(Actions.delay(0.0f));
				return true;
			}
		};	
		return playOnButtonAction;
	}
}
