/*
 * Groups animators that start together on a set of views, or holds a Runnable in their place, so a
 * queue can treat either one as a single step. execute starts the step once and posts tasks that
 * make the views visible 100 ms after each animator's start delay. reverse plays the animators
 * backwards, hides the views near the end and lets execute run again. Only the last animator
 * carries the listener, so the listener hears one end per step.
 */
package com.sydetix.hangman;

import android.os.Handler;
import android.view.View;

import in.spice.anim.animation.Animator;
import in.spice.anim.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Random;

public class AnimBunch {
	private View view;
	private View[] views;
	private ObjectAnimator[] animators;
	private int duration;
	private int delay;
	private Animator.AnimatorListener listener;
	private boolean executed;
	private Runnable runnable;
	private Handler handler = new Handler();
	private int[] durations, delays;
	
	private static Random random = new Random();

	public AnimBunch(int duration,int delay ,Animator.AnimatorListener listener, View[] views, ArrayList<ObjectAnimator> list) {
		this.views=views;
		this.duration = duration;
		this.delay = delay;
		this.listener = listener;
		animators = new ObjectAnimator[list.size()];
		delays = new int[list.size()];
		durations = new int[list.size()];
		int i=0;
		for(ObjectAnimator obj: list) {
			animators[i] = obj;
			// Each animator gets its own random timing: a delay of 200 to 199+delay ms and a
			// duration of 500 to 499+duration ms. nextInt needs a positive bound, so a bound of 0
			// becomes 1, which gives exactly 200 or 500.
			delays[i] = random.nextInt(delay==0?1:delay)+200;
			durations[i++] = random.nextInt(duration==0?1:duration)+500;
		}
	}

	public AnimBunch(int duration, int delay, Animator.AnimatorListener listener, View[] views,
			ObjectAnimator... animators) {
		this.animators = animators;
		this.views = views;
		this.duration = duration;
		this.delay = delay;
		this.listener = listener;
	}

	public AnimBunch(Runnable runnable) {
		this.runnable = runnable;
	}

	public void execute() {
		if (!executed) {
			executed = true;
			if (runnable != null) {
				runnable.run();
			} else {
				if (view == null) {
					for (int i = 0; i < animators.length; i++) {
						
						// Only the list constructor fills delays; with the varargs constructor
						// every animator gets the shared duration and delay.
						if(delays != null && delays.length > 0) {
							animators[i].setDuration(durations[i]);
							animators[i].setStartDelay(delays[i]);
						}
						else {
							animators[i].setDuration(duration);
							animators[i].setStartDelay(delay);
						}
					}
				}
				for (int i = 0; i < animators.length; i++) {
					for (int j = 0; j < views.length; j++) {
						final View tempView = views[j];
						//makes the view visible 
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								tempView.setVisibility(View.VISIBLE);
								
							}
						}, animators[i].getStartDelay()+100);
					}
					if (i == animators.length - 1) {
						// Removing the listener first keeps repeated runs from registering it
						// twice.
						animators[i].removeListener(listener);
						animators[i].addListener(listener);
					}
					animators[i].start();

				}
			}
		}
	}

	public View[] getViews() {
		return views;
	}

	public void reverse() {
		if (view == null) {
			for (int i = 0; i < animators.length; i++) {
				animators[i].setDuration(duration);
				animators[i].setStartDelay(delay);
			}
		}
		// Views are hidden 50 ms before each animator's end, so a duration of 400 and a delay of
		// 100 give a hide at 450 ms.
		for (int i = 0; i < animators.length; i++) {
			for (int j = 0; j < views.length; j++) {
				final View tempView = views[j];
				//makes the view invisible
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						tempView.setVisibility(View.INVISIBLE);
					}
				}, (animators[i].getDuration()+animators[i].getStartDelay()-50));
			}

			animators[i].reverse();
			executed = false;
		}
	}

	public Animator.AnimatorListener getListener() {
		return listener;
	}

	public void setListener(Animator.AnimatorListener listener) {
		this.listener = listener;
	}

	public void cancel() {
		for (int i = 0; i < animators.length; i++) {
			// With delay and duration set to zero before end(), each animator jumps straight to
			// its final value.
			animators[i].setStartDelay(0);
			animators[i].setDuration(0);
			animators[i].end();
			animators[i].removeAllListeners();
		}

	}
}
