/*
 * Builds scene2d action sequences for popup effects and returns each one unattached, for the
 * caller to add to an actor. Every sequence ends where it began: scale goes back to 1, rotation to
 * the given angle, or position back through an equal and opposite move.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimationEffects {
	/**
	 * Each of the five steps takes the full duration, so the whole shake takes five times it; for
	 * example, 0.1 gives 0.5 seconds.
	 */
	public static Action getShakeEffectAction(float scaleRatioX, float scaleRatioY, float duration, float shakeAngle, float originalAngle){

		Action shakeEffect = Actions.sequence(
								Actions.scaleTo(scaleRatioX, scaleRatioY, duration),	
								Actions.rotateTo(shakeAngle, duration),	
								Actions.rotateTo(-shakeAngle, duration),	
								Actions.rotateTo(originalAngle, duration),	
								Actions.scaleTo(1f, 1f, duration)
								);
		return shakeEffect;
		
	}
	
	public static Action getScaleUpDownAction(float scaleRatioX, float scaleRatioY, float duration){
		
		Action shakeEffect = Actions.sequence(
							Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
							Actions.scaleTo(1f, 1f, duration)
						);
		return shakeEffect;
	}
	
	/**
	 * The two parameters are used as move distances, not scales: the actor moves by (x, -y) and
	 * then by (-x, y), for no net displacement.
	 */
	public static Action moveDownAction(float scaleRatioX, float scaleRatioY, float duration){
		
		Action shakeEffect = Actions.sequence(
							Actions.moveBy(scaleRatioX, -scaleRatioY, duration),
							Actions.moveBy(-scaleRatioX, scaleRatioY, duration)
						);
		return shakeEffect;
	}
}
