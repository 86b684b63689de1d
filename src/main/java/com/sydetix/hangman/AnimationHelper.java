/*
 * Runs a queue of AnimBunch steps one after another. Each add method builds a bunch, appends it
 * and starts it only when nothing is running. index marks the last step started, and runAnimation
 * moves it forward by one. In AUTOMATIC and MIX modes the wrapping listener starts the next step
 * when a step ends; in MANUAL mode steps advance only through nextAnim. undo walks index backwards
 * and reverses steps, and cancelAllAnims ends the current and queued steps and empties the queue.
 */
package com.sydetix.hangman;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import in.spice.anim.animation.Animator;
import in.spice.anim.animation.ObjectAnimator;

import java.util.ArrayList;

public class AnimationHelper {
	private ArrayList<AnimBunch> list = new ArrayList<AnimBunch>();
	/**
	 * Index of the last bunch started. It is -1 before the first start and again after
	 * cancelAllAnims.
	 */
	private int index = -1;
	private boolean running;
	private Handler handler = new Handler();
	private int mode;
	private int callingIndx;
	private boolean undoScheduled;
	private boolean cancelingAll;
	public static final int MANUAL = 1, AUTOMATIC = 2, MIX = 3;

	public AnimationHelper(int mode) {
		this.mode = mode;
	}

	private boolean runAnimation() {
		// True when no bunch follows index. With 3 bunches, index 1 starts bunch 2, while index 2
		// stops and clears running.
		if (index > list.size() - 2) {
			running = false;
			return false;
		} else {
			Log.v("AnimationHelper.runAnimation()", "running on object:"+hashCode());
			running = true;
			AnimBunch bunch = list.get(++index);
			this.callingIndx = index;
			bunch.execute();
			return true;
		}
	}

	public void addTranslation(final View view, int duration,
			int startOffset, float fromX, float toX, float fromY,
			float toY, Interpolator interpolator,
			AnimCompleteListener animListener) {
		
		// Hiding is posted rather than done directly, so it runs on the handler's thread after
		// this call returns. The bunch later posts the view visible after its start delay.
		handler.post(new Runnable() {

			@Override
			public void run() {
				view.setVisibility(View.INVISIBLE);
				
			}
		});
		ObjectAnimator transX = ObjectAnimator.ofFloat(view,
				"translationX", fromX, toX);

		ObjectAnimator transY = ObjectAnimator.ofFloat(view,
				"translationY", fromY, toY);
		
		transX.setInterpolator(interpolator);
		transY.setInterpolator(interpolator);
		
		transX.setDuration(duration);
		transX.setStartDelay(startOffset);
		
		transY.setDuration(duration);
		transY.setStartDelay(startOffset);

		AnimBunch bunch = new AnimBunch(duration, startOffset,
				new CustomAnimatorListener(animListener),
				new View[] { view }, transX, transY);
		list.add(bunch);
		if (!running)
			runAnimation();
	}

	public void undo() {
		if (index < 0) {
			running = false;
		} else {
			Log.v("AnimationHelpler.undo()", "undoing index:"+index);
			callingIndx = index;
			running = true;
			// Reverses the bunch at index and then moves index back, so the next runAnimation
			// replays that same bunch.
			AnimBunch bunch = list.get(index--);
			bunch.reverse();

		}
	}

	public void addScaling(View view, int duration, int startOffset,
			float fromX, float toX, float fromY, float toY,
			Interpolator interpolator, AnimCompleteListener animListener) {
		view.setVisibility(View.INVISIBLE);
		ObjectAnimator transX = ObjectAnimator.ofFloat(view,
				"scaleX", fromX, toX);

		ObjectAnimator transY = ObjectAnimator.ofFloat(view,
				"scaleY", fromY, toY);
		
		transX.setInterpolator(interpolator);
		transY.setInterpolator(interpolator);
		
		transX.setDuration(duration);
		transX.setStartDelay(startOffset);
		
		transY.setDuration(duration);
		transY.setStartDelay(startOffset);

		AnimBunch bunch = new AnimBunch(duration, startOffset,
				new CustomAnimatorListener(animListener),
				new View[] { view }, transX, transY);
		list.add(bunch);
		if (!running)
			runAnimation();
		
	}

	public void addBunch(AnimBunch bunch) {
		// The bunch's own listener is cast before it is wrapped, so it must be an
		// AnimCompleteListener or null. The wrapper is what chains the queue.
		bunch.setListener(new CustomAnimatorListener((AnimCompleteListener)bunch.getListener()));
		View[] views = bunch.getViews();
		for(int i=0; i < views.length; i++) {
			final View tempView = views[i];
			handler.post(new Runnable() {

				@Override
				public void run() {
					tempView.setVisibility(View.INVISIBLE);
					
				}
			});
		}
		list.add(bunch);
		if (!running)
			runAnimation();
	}

	private class CustomAnimatorListener implements
			Animator.AnimatorListener {
		private AnimCompleteListener animListener;

		public CustomAnimatorListener(
				AnimCompleteListener animListener) {
			this.animListener = animListener;

		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			// cancelingAll is set during cancelAllAnims, so ends reported while bunches are being
			// cancelled neither notify the caller nor start the next bunch.
			if(!cancelingAll) {
				if (animListener != null) {
					animListener.onAnimComplete();
				}
				running = false;
				if(mode!=MANUAL) {
					runAnimation();
				}
			}

		}
		
		@Override
		public void onAnimationRepeat(Animator animation) {
		}
		
		@Override
		public void onAnimationStart(Animator animation) {
		}

	}

	public void addFadingAnim(View view, int duration, int startOffset,
			AnimCompleteListener animListener, boolean isToFadeIn) {
		ObjectAnimator animator;
		// Keyframes are spread evenly over the duration. Fade-in reaches 0.5 a fifth of the way
		// through and full opacity at two fifths, then holds. Fade-out holds at 1 until three
		// sevenths and then falls to 0.
		if(isToFadeIn) {
			animator = ObjectAnimator.ofFloat(view, "alpha", 0,
					0.5f, 1, 1, 1, 1);
		}
		else {
			animator = ObjectAnimator.ofFloat(view, "alpha", 1,
					1, 1, 1, 0.7f, 0.4f, 0.2f, 0);
		}

		AnimBunch bunch = new AnimBunch(duration, startOffset,
				new CustomAnimatorListener(animListener),
				new View[] { view }, animator);
		list.add(bunch);
		if (!running)
			runAnimation();
		
	}

	public boolean nextAnim() {
		// Acts only when a bunch exists after the current one. The current bunch is ended early,
		// and in MANUAL mode the next one starts here.
		if(callingIndx < list.size()-1) {
			AnimBunch currentBunch = list.get(callingIndx);
			currentBunch.cancel();	
			if(mode==MANUAL) runAnimation();			
			return true;
		}
		return false;
	}

	public void cancelAllAnims() {
		int size = list.size();
		Log.v("AnimationHelper.cancelAllAnims()", "inside cancel all anim......"+size);
		cancelingAll = true;
		
		//cancel the current animation and the ones queued after it
		for(int i = size-1; i >= Math.max(index, 0); i--) {
			// With 5 bunches and index 2, bunches 4, 3 and 2 are cancelled, and bunches 0 and 1
			// are left alone.
			AnimBunch bunch = list.get(i);
			bunch.cancel();
		}
		
		list.clear();
		index = -1;
		running = false;
		cancelingAll = false;

	}

	public void addRunnable(Runnable runnable) {
		list.add(new AnimBunch(runnable));
		// Starts on its own only outside MANUAL mode and before any bunch has run; otherwise it
		// waits in the queue.
		if(mode!=MANUAL && index==-1) {
			runAnimation();
		}
	}

	public int getListSize() {
		return list.size();
	}
	
	public void addRotation(final View view, int duration, int startOffset, int from, int to,
			AnimCompleteListener animListener) {
		
		view.setVisibility(View.INVISIBLE);
		ObjectAnimator roatation = ObjectAnimator.ofFloat(view,
				"rotation", from, to);

		roatation.setDuration(duration);
		roatation.setStartDelay(startOffset);

		AnimBunch bunch = new AnimBunch(duration, startOffset,
				new CustomAnimatorListener(animListener),
				new View[] { view }, roatation);
		list.add(bunch);
		if (!running)
			runAnimation();
	}
}
