/*
 * Provides a textured actor that works as a button: on each touch-down it plays a short press
 * effect and then runs the caller's Action on itself. The constructors place the actor and set the
 * default effect to SHIFT_RIGHT_DOWN. All but the first size it from the texture region, and only
 * those given an action attach the gesture listener.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.AbstractActorLight;

public class SpiceButton extends AbstractActorLight {

	public enum ButtonPressEffect {
		NONE, SCALE, SHIFT_RIGHT_DOWN, SHAKE
	}

	private ButtonPressEffect buttonEffect;

	public ButtonPressEffect getButtonEffect() {
		return buttonEffect;
	}

	public void setButtonEffect(ButtonPressEffect buttonEffect) {
		this.buttonEffect = buttonEffect;
	}

	/**
	 * Takes an explicit width and height instead of the texture size, and adds no listener.
	 */
	public SpiceButton(TextureRegion actorTexture, float width, float height,
			float posX, float posY) {
		super(posX, posY, width, height);
		createButton(actorTexture, posX, posY);
		setPosition(posX, posY);
	}

	public SpiceButton(TextureRegion actorTexture, float x, float y) {
		super(actorTexture.getRegionWidth(), actorTexture.getRegionHeight(),
				true);
		createButton(actorTexture, x, y);
	}
	
	/**
	 * Shared by every constructor. The effect set here is the default, which the five-argument
	 * constructor then replaces.
	 */
	private void createButton(TextureRegion actorTexture, float x, float y){
		setTextureRegion(actorTexture, true);
		setPosition(x,y);
		setButtonEffect(ButtonPressEffect.SHIFT_RIGHT_DOWN);
	}

	public SpiceButton(TextureRegion actorTexture, float x, float y,
			Action buttonAction) {
		super(actorTexture.getRegionWidth(), actorTexture.getRegionHeight(),
				true);
		createButton(actorTexture, x, y);
		ActorGestureListener listener = addButtonListener(buttonAction);
		addListener(listener);
	}

	public SpiceButton(TextureRegion actorTexture, float x, float y,
			Action buttonAction, ButtonPressEffect buttonPressEffect) {
		super(actorTexture.getRegionWidth(), actorTexture.getRegionHeight(),
				true);

		createButton(actorTexture, x, y);
		// Must come after createButton, because createButton would otherwise reset the effect to
		// its default.
		setButtonEffect(buttonPressEffect);
		ActorGestureListener listener = addButtonListener(buttonAction);
		addListener(listener);
	}

	private ActorGestureListener addButtonListener(
			final Action buttonAction) {
		
		ActorGestureListener listener = new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				// Shared tuning for all effects: SCALE and SHIFT_RIGHT_DOWN run for 0.1 s, and
				// SHAKE is passed 0.05 s.
				float scaleRatioX = 1.2f;
				float scaleRatioY = 1.2f;
				float duration = 0.05f;
				float shakeAngle = 1.0f;
				float originalAngle = 0.0f;
				Action animationAction = null;
				if (buttonEffect == ButtonPressEffect.SHAKE) {
					animationAction = AnimationEffects.getShakeEffectAction(
							scaleRatioX, scaleRatioY, duration, shakeAngle,
							originalAngle);
				} else if (buttonEffect == ButtonPressEffect.SCALE) {
					animationAction = AnimationEffects.getScaleUpDownAction(
							scaleRatioX, scaleRatioY, duration + 0.05f);
				} else if (buttonEffect == ButtonPressEffect.SHIFT_RIGHT_DOWN) {
					// Shifts the button by 10 target units on each axis, scaled to device units.
					animationAction = AnimationEffects
							.moveDownAction(
									SpiceUIUtils.convertFromTargetToActualDevice(10.0f),
									SpiceUIUtils.convertFromTargetToActualDevice(10.0f),
									0.05f + duration);
				}

				// The same Action instance is reused on every press. Clearing its pool keeps
				// scene2d from returning it to a pool when it ends, and restart resets its state
				// so it can run again.
				buttonAction.setPool(null);
				buttonAction.restart();
				if (animationAction != null) {
					// Inside the sequence, the caller's action starts only after the press effect
					// finishes.
					addAction(Actions.sequence(animationAction,
							buttonAction));
				} else {
					addAction(buttonAction);
				}

			}

		};
		
		return listener;

	}

}
