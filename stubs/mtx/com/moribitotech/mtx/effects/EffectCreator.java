// Replaces the library com.moribitotech.mtx (not on any registry): scene2d action presets, written from the game's callers.
package com.moribitotech.mtx.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import in.veltafen.hangman.helpers.AnimationCompletionListener;
import in.veltafen.inapp.popUps.AnimationEffects;

/**
 * Scale (SC), button (BTN) and shake (SHK) effects. With removeAfter the actor leaves its group
 * (or, with a null group, its parent) when the effect ends.
 */
public class EffectCreator {

	/** Scales to the given scale over duration. */
	public static void create_SC(Actor actor, float scaleX, float scaleY, float duration, Group group, boolean removeAfter) {
		start(actor, Actions.scaleTo(scaleX, scaleY, duration), group, removeAfter, null);
	}

	/** Button pop: scales to the given scale and back to 1, taking duration in all. */
	public static void create_SC_BTN(Actor actor, float scaleX, float scaleY, float duration, Group group, boolean removeAfter) {
		start(actor, AnimationEffects.getScaleUpDownAction(scaleX, scaleY, duration / 2), group, removeAfter, null);
	}

	/** Endless button pops, each of the three pauses in turn following one. */
	public static void create_SC_BTN_forever(Actor actor, float scaleX, float scaleY, float duration, float pause1,
			float pause2, float pause3, Group group, boolean removeAfter) {
		actor.addAction(Actions.forever(Actions.sequence(
				AnimationEffects.getScaleUpDownAction(scaleX, scaleY, duration / 2), Actions.delay(pause1),
				AnimationEffects.getScaleUpDownAction(scaleX, scaleY, duration / 2), Actions.delay(pause2),
				AnimationEffects.getScaleUpDownAction(scaleX, scaleY, duration / 2), Actions.delay(pause3))));
	}

	/**
	 * Scales, rocks to +shakeAngle and -shakeAngle, settles at originalAngle and scales back to 1,
	 * each step taking duration; then tells the listener.
	 */
	public static void create_SC_SHK_BTN(Actor actor, float scaleX, float scaleY, float duration, float shakeAngle,
			float originalAngle, Group group, boolean removeAfter, AnimationCompletionListener listener) {
		start(actor, AnimationEffects.getShakeEffectAction(scaleX, scaleY, duration, shakeAngle, originalAngle),
				group, removeAfter, listener);
	}

	private static void start(final Actor actor, Action effect, final Group group, final boolean removeAfter,
			final AnimationCompletionListener listener) {
		SequenceAction sequence = Actions.sequence(effect);
		if (removeAfter) {
			sequence.addAction(Actions.run(() -> {
				if (group != null) {
					group.removeActor(actor);
				} else {
					actor.remove();
				}
			}));
		}
		if (listener != null) {
			sequence.addAction(Actions.run(listener::animationCompleted));
		}
		actor.addAction(sequence);
	}
}
