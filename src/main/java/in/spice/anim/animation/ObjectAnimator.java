/*
 * Wraps one Android ObjectAnimator: setters forward to it, and a single listener added in the
 * constructor relays its four events to this class's listeners, passing the wrapper rather than
 * the Android animator.
 */
package in.spice.anim.animation;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Animates a float property of a view (translationX/Y, scaleX/Y, alpha, rotation) through the
 * given values; Android's own ObjectAnimator does the work underneath.
 */
public class ObjectAnimator extends Animator {

	/**
	 * Android's repeat constants, so setRepeatCount and setRepeatMode can take them unchanged.
	 */
	public static final int INFINITE = android.animation.ValueAnimator.INFINITE;
	public static final int RESTART = android.animation.ValueAnimator.RESTART;

	private final android.animation.ObjectAnimator animator;

	private ObjectAnimator(android.animation.ObjectAnimator animator) {
		this.animator = animator;
		animator.addListener(new android.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(android.animation.Animator a) {
				// Iterates a copy, so a listener may add or remove listeners, itself included,
				// during the callback without a ConcurrentModificationException.
				for (AnimatorListener l : copy()) {
					l.onAnimationStart(ObjectAnimator.this);
				}
			}

			@Override
			public void onAnimationEnd(android.animation.Animator a) {
				for (AnimatorListener l : copy()) {
					l.onAnimationEnd(ObjectAnimator.this);
				}
			}

			@Override
			public void onAnimationCancel(android.animation.Animator a) {
				for (AnimatorListener l : copy()) {
					l.onAnimationCancel(ObjectAnimator.this);
				}
			}

			@Override
			public void onAnimationRepeat(android.animation.Animator a) {
				for (AnimatorListener l : copy()) {
					l.onAnimationRepeat(ObjectAnimator.this);
				}
			}
		});
	}

	private ArrayList<AnimatorListener> copy() {
		return new ArrayList<AnimatorListener>(listeners);
	}

	/**
	 * Android resolves propertyName to the target's setter, so "alpha" calls setAlpha; given one
	 * value, it animates from the property's current value to that one.
	 */
	public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
		return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
	}

	/**
	 * Only this setter returns the wrapper, which allows chaining as in
	 * ofFloat(...).setDuration(300).
	 */
	public ObjectAnimator setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public long getDuration() {
		return animator.getDuration();
	}

	public void setStartDelay(long startDelay) {
		animator.setStartDelay(startDelay);
	}

	public long getStartDelay() {
		return animator.getStartDelay();
	}

	public void setInterpolator(Interpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	public void setRepeatCount(int count) {
		animator.setRepeatCount(count);
	}

	public void setRepeatMode(int mode) {
		animator.setRepeatMode(mode);
	}

	public void start() {
		animator.start();
	}

	public void end() {
		animator.end();
	}

	public void reverse() {
		animator.reverse();
	}
}
