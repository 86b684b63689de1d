package com.sydetix.hangman;

import android.view.View;

import in.spice.anim.animation.Animator;

/**
 * Forwards every callback to the wrapped listener, which must be non-null.
 */
public class AnimatorCompleteListener implements
Animator.AnimatorListener {
private Animator.AnimatorListener animatorListener;
private FadingDoneListener fadingListener;
private View view;
public AnimatorCompleteListener(View view, Animator.AnimatorListener listener,
		FadingDoneListener fadingListener) {
this.animatorListener = listener;
this.fadingListener = fadingListener;
this.view = view;
}

@Override
public void onAnimationCancel(Animator animation) {
// The fade callback runs before the wrapped listener on both cancel and end, so it can fire for
// each of them.
if(fadingListener != null)
	fadingListener.onFadeComplete(view);
animatorListener.onAnimationCancel(animation);
}

@Override
public void onAnimationEnd(Animator animation) {
if(fadingListener != null)
	fadingListener.onFadeComplete(view);
animatorListener.onAnimationEnd(animation);

}

@Override
public void onAnimationRepeat(Animator animation) {
animatorListener.onAnimationRepeat(animation);
}

@Override
public void onAnimationStart(Animator animation) {
animatorListener.onAnimationStart(animation);

}
}
