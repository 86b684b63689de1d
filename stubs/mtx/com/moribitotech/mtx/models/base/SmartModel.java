// Replaces the library com.moribitotech.mtx (not on any registry): a textured actor with random ambient actions, written from the game's callers.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.AbstractActorLight;

import java.util.Random;
import java.util.function.Supplier;

/** The given Random drives the delays, durations and targets of the actions. */
public class SmartModel extends AbstractActorLight {

	private final Random rnd;

	public SmartModel(float x, float y, float width, float height, Random rnd) {
		super(x, y, width, height);
		this.rnd = rnd;
	}

	public SmartModel(float width, float height, Random rnd, boolean DIPActive) {
		super(width, height, DIPActive);
		this.rnd = rnd;
	}

	/**
	 * Starts at a random point of [0, rangeWidth] x [0, rangeHeight] and drifts for ever from one
	 * random point of it to the next, each move taking minSeconds to maxSeconds.
	 */
	public void startActionMoveFreely(final int maxSeconds, final int rangeWidth, final int rangeHeight, final int minSeconds) {
		setPosition(rnd.nextFloat() * rangeWidth, rnd.nextFloat() * rangeHeight);
		repeat(true, () -> Actions.moveTo(rnd.nextFloat() * rangeWidth, rnd.nextFloat() * rangeHeight,
				minSeconds + rnd.nextFloat() * (maxSeconds - minSeconds)));
	}

	/** After a random wait of up to maxDelay, grows to the scale over duration and shrinks back. */
	public void startActionScale(final float maxDelay, final float scaleX, final float scaleY, final float duration, boolean forever) {
		final float fromX = getScaleX(), fromY = getScaleY();
		repeat(forever, () -> Actions.sequence(Actions.delay(rnd.nextFloat() * maxDelay),
				Actions.scaleTo(scaleX, scaleY, duration), Actions.scaleTo(fromX, fromY, duration)));
	}

	/** After a random wait of up to maxDelay, fades out over duration and back in. */
	public void startActionFadeInOut(final float maxDelay, final float duration, boolean forever) {
		repeat(forever, () -> Actions.sequence(Actions.delay(rnd.nextFloat() * maxDelay),
				Actions.fadeOut(duration), Actions.fadeIn(duration)));
	}

	/** Runs one step, or for ever a fresh step after each one ends. */
	private void repeat(final boolean forever, final Supplier<Action> step) {
		Action action = step.get();
		addAction(forever ? Actions.sequence(action, Actions.run(() -> repeat(true, step))) : action);
	}
}
