/*
 * Provides a pop-up layer made of an optional full-screen dark backdrop and an inner popUpGroup.
 * The inner group holds the board, icons, labels and buttons, and it is the part that slides in
 * and out. Each constructor fixes the group's resting position, then initializePopUp builds the
 * layers and calls show, which adds the pop-up to the stage and starts the entry animation.
 * Content that subclasses add after super returns still moves with the group. close and autoClose
 * slide popUpGroup away, then run the caller's action and remove the pop-up from its parent.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

public class PopUp extends Group {

	public enum ExitAnimationType {
		NONE, SWING_TOWARDS_TOP, SWING_TOWARDS_BOTTOM, SWING_TOWARDS_LEFT, SWING_TOWARDS_RIGHT
	};

	public enum EntryAnimationType {
		NONE, SWING_FROM_TOP, SWING_FROM_BOTTOM, SWING_FROM_LEFT, SWING_FROM_RIGHT
	};
	
	/**
	 * show sets this to true and close sets it to false. autoClose leaves it unchanged.
	 */
	boolean displayed;
	/**
	 * Resting position of popUpGroup in device units. The entry animations slide the group to this
	 * point, and the left and bottom exits in autoClose aim at its negative.
	 */
	float popUpGroupPosX;
	float popUpGroupPosY;

	protected EntryAnimationType entryAnimation;
	protected ExitAnimationType exitAnimation;

	protected Group popUpGroup;
	
	/**
	 * Closed together with this pop-up in close, with a null action. initializePopUp resets it to
	 * null, so it must be set after construction.
	 */
	private PopUp secondaryPopUp;


	public void setSecondaryPopUp(PopUp secondaryPopUp) {
		this.secondaryPopUp = secondaryPopUp;
	}

	public PopUp() {

	}

	public PopUp(Stage stage,TextureRegion popUpBoardTexture, boolean blackBackGroundNeeded,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType ) {
		
		// Centres the board on the screen. For example, an 800x480 screen at ratio 1 with a
		// 400x300 board gives x 200 and y 90.
		popUpGroupPosX = SpiceUIUtils
				.calculatePosXForPopUpBoard(popUpBoardTexture);
		popUpGroupPosY = SpiceUIUtils
				.calculatePosYForPopUpBoard(popUpBoardTexture);
		initializePopUp(stage, blackBackGroundNeeded,
				entryAnimationType, exitAnimationType);
	}

	private void initializePopUp(Stage stage,boolean blackBackGroundNeeded, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType) {
		entryAnimation = entryAnimationType;
		exitAnimation = exitAnimationType;
		secondaryPopUp = null;
		TextureRegion popUpBgTexture = null;
		if(blackBackGroundNeeded){
			popUpBgTexture= TextureAssets.popup_bg_center;
		}

		// This is the same test as above, so popUpBgTexture is never null here. The backdrop is
		// created at the texture's size and then stretched to cover the whole screen.
		if (blackBackGroundNeeded) {
			EmptyAbstractActorLight background = new EmptyAbstractActorLight(
					popUpBgTexture.getRegionWidth(), popUpBgTexture.getRegionHeight(), true);
			background.setTextureRegion(popUpBgTexture, true);
			background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
			background.setPosition(0, 0);
			addActor(background);
		}

		setPosition(0, 0);

		// Added after the backdrop so that it draws on top of it.
		popUpGroup = new Group();

		addActor(popUpGroup);

		// Because show runs inside the constructor, the pop-up is already on the stage and
		// animating before any subclass constructor body runs.
		show(stage);

	}

	public PopUp(Stage stage, float popUpGroupPosX,
			float popUpGroupPosY, boolean blackBackGroundNeeded,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType) {
		this.popUpGroupPosX = popUpGroupPosX;
		this.popUpGroupPosY = popUpGroupPosY;

		initializePopUp(stage, blackBackGroundNeeded,
				entryAnimationType, exitAnimationType);

	}

	// ////ADDING VARIOUS ITEMS /////////////////

	public EmptyAbstractActorLight addIconToPopUpGroup(TextureRegion texture,
			float posX, float posY) {

		// Offsets are relative to popUpGroup and given in target units, then scaled by the world
		// size ratio; ratio 1.5 turns 480 into 720. These locals shadow the fields of the same
		// name and do not change them.
		float popUpGroupPosX = SpiceUIUtils
				.convertFromTargetToActualDevice(posX);
		float popUpGroupPosY = SpiceUIUtils
				.convertFromTargetToActualDevice(posY);
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), true);
		icon.setTextureRegion(texture, true);
		icon.setPosition(popUpGroupPosX, popUpGroupPosY);
		popUpGroup.addActor(icon);
		return icon;

	}

	/**
	 * This button gets no action, so SpiceButton attaches no touch listener to it.
	 */
	public SpiceButton addButtonToPopUpGroup(TextureRegion buttonTexture,
			float posX, float posY) {

		float x = SpiceUIUtils
				.convertFromTargetToActualDevice(posX);
		float y = SpiceUIUtils
				.convertFromTargetToActualDevice(posY);
		SpiceButton button = new SpiceButton(buttonTexture,
				x,
				y);
		popUpGroup.addActor(button);
		return button;

	}

	/**
	 * On each touch-down, the button plays its press effect and then runs action.
	 */
	public SpiceButton addButtonToPopUpGroup(TextureRegion buttonTexture,
			float posX, float posY, Action action) {

		float x = SpiceUIUtils.convertFromTargetToActualDevice(posX);
		float y = SpiceUIUtils.convertFromTargetToActualDevice(posY);
		SpiceButton button = new SpiceButton(buttonTexture,
				x,
				y, action);
		popUpGroup.addActor(button);
		return button;

	}

	public SmartModel addSmartModelToPopUpGroup(TextureRegion buttonTexture,
			float posX, float posY) {
		return null;

	}
	
	public Label addLabelToPopUpGroup(String text, float posX, float posY , float labelWidth , Label.LabelStyle labelStyle){
		Label label = SpiceUIUtils.createLabel(text, posX, posY, labelWidth , labelStyle);
		popUpGroup.addActor(label);
		return label;
	}

	/**
	 * displayed is cleared at once, but removal waits 0.4 s. The secondary pop-up starts its own
	 * exit in the same frame.
	 */
	public void close(Action closeAction) {

		displayed = false;

		animatePopUpOnExit(closeAction);
		
		if(secondaryPopUp!=null){
			secondaryPopUp.close(null);
		}
	}

	public void show(Stage stage) {
		stage.addActor(this);
		animatePopUpOnEntry();
		setDisplayed(true);
	}

	private void animatePopUpOnEntry() {

		// Each swing starts popUpGroup off one screen edge and moves it to its resting position
		// over 0.4 s using swingOut, which overshoots slightly before settling.
		if (entryAnimation == EntryAnimationType.SWING_FROM_TOP) {

			popUpGroup.setPosition(popUpGroupPosX, AppSettings.SCREEN_H);
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					popUpGroupPosY, 0.4f, Interpolation.swingOut));

		} else if (entryAnimation == EntryAnimationType.SWING_FROM_BOTTOM) {

			popUpGroup.setPosition(popUpGroupPosX, -AppSettings.SCREEN_H);
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					popUpGroupPosY, 0.4f, Interpolation.swingOut));

		} else if (entryAnimation == EntryAnimationType.SWING_FROM_LEFT) {

			// The left swing starts at the negative of the resting x, not a full screen width to
			// the left.
			popUpGroup.setPosition(-popUpGroupPosX, popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,
					popUpGroup.getY(), 0.4f, Interpolation.swingOut));

		} else if (entryAnimation == EntryAnimationType.SWING_FROM_RIGHT) {

			popUpGroup.setPosition(AppSettings.SCREEN_W + popUpGroupPosX,
					popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,
					popUpGroup.getY(), 0.4f, Interpolation.swingOut));

		} else {
			// NONE, or a null entryAnimation, places the group straight at its resting position
			// with no slide.
			popUpGroup.setPosition(popUpGroupPosX, popUpGroupPosY);
		}
	}

	private void animatePopUpOnExit(Action closeAction) {

		// remove the popup from the stage after animating
		Action removeAction = new Action() {

			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};

		// Exit targets lie a full screen width or height past the edge. NONE skips the slide, but
		// removal is still delayed 0.4 s.
		if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					AppSettings.SCREEN_H, 0.4f, Interpolation.swingIn));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					-AppSettings.SCREEN_H, 0.4f, Interpolation.swingIn));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
			popUpGroup.addAction(Actions.moveTo(-AppSettings.SCREEN_W,
					popUpGroup.getY(), 0.4f, Interpolation.swingIn));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
			popUpGroup.addAction(Actions.moveTo(AppSettings.SCREEN_W,
					popUpGroup.getY(), 0.4f, Interpolation.swingIn));
		}

		// If the user provides a closeAction to be perfromed after animation
		// close, then add it to the action list.
		if (closeAction != null) {
			// This sequence is queued on the pop-up, not on popUpGroup, so it runs alongside the
			// slide. Its 0.4 s delay matches the slide, so the caller's action and the removal
			// come once the slide has finished, in that order.
			addAction(Actions.sequence(Actions.delay(0.4f), closeAction,
					removeAction));

		} else {
			addAction(Actions.sequence(Actions.delay(0.4f), removeAction));
		}

	}

	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	public void setEntryAnimation(EntryAnimationType entryAnimation) {
		this.entryAnimation = entryAnimation;
	}

	/**
	 * Works like the exit in close, but everything first waits delay seconds. With delay 2, the
	 * slide runs from 2 s to 2.4 s and removal happens at 2.4 s. Unlike close, it does not change
	 * displayed or close the secondary pop-up.
	 */
	public void autoClose(Action closeAction, float delay) {

		// remove the popup from the stage after animating
		Action removeAction = new Action() {

			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};

		float animTime = 0.4f;

		if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(popUpGroup.getX(), AppSettings.SCREEN_H,
							animTime, Interpolation.swingIn)));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
			// The bottom and left targets here are the negated resting coordinates, not a full
			// screen size.
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(popUpGroup.getX(), -popUpGroupPosY,
							animTime, Interpolation.swingIn)));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(-popUpGroupPosX, popUpGroup.getY(),
							animTime, Interpolation.swingIn)));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
					Actions.moveTo(AppSettings.SCREEN_W, popUpGroup.getY(),
							animTime, Interpolation.swingIn)));
		}

		// If the user provides a closeAction to be perfromed after animation
		// close, then add it to the action list.
		if (closeAction != null) {
			addAction(Actions.sequence(Actions.delay(delay + animTime),
					closeAction, removeAction));

		} else {
			addAction(Actions.sequence(Actions.delay(delay + animTime),
					removeAction));
		}
	}

}
