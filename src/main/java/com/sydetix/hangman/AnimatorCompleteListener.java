/*
 * Wraps another Animator listener and forwards every event to it. When the animation ends or is
 * cancelled, it also reports the given view to a fade callback.
 */
package com.sydetix.hangman;

import android.view.View;

import in.spice.anim.animation.Animator;

public class AnimatorCompleteListener implements
Animator.AnimatorListener {
/**
 * Must be non-null, because every callback forwards to it without a check.
 */
private Animator.AnimatorListener animatorListener;
private FadingDoneListener fadingListener;
private View view;
/**
 * Reset on each start, so the fade callback fires once per run even if both cancel and end are
 * reported.
 */
private boolean fadeDone;
public AnimatorCompleteListener(View view, Animator.AnimatorListener listener,
		FadingDoneListener fadingListener) {
this.animatorListener = listener;
this.fadingListener = fadingListener;
this.view = view;
}

@Override
public void onAnimationCancel(Animator animation) {
// The fade callback runs before the wrapped listener on cancel or end, at most once per run of
// the animation.
if(fadingListener != null && !fadeDone) {
	fadeDone = true;
	fadingListener.onFadeComplete(view);
}
animatorListener.onAnimationCancel(animation);
}

@Override
public void onAnimationEnd(Animator animation) {
if(fadingListener != null && !fadeDone) {
	fadeDone = true;
	fadingListener.onFadeComplete(view);
}
animatorListener.onAnimationEnd(animation);

}

@Override
public void onAnimationRepeat(Animator animation) {
animatorListener.onAnimationRepeat(animation);
}

@Override
public void onAnimationStart(Animator animation) {
fadeDone = false;
animatorListener.onAnimationStart(animation);

}
}
