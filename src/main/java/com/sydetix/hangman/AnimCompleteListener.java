package com.sydetix.hangman;

import in.spice.anim.animation.Animator;

/**
 * An animator listener that only needs to know when a queued animation is complete.
 */
public abstract class AnimCompleteListener implements Animator.AnimatorListener {

	public abstract void onAnimComplete();

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
