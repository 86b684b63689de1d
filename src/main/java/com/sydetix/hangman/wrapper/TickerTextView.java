/*
 * Animates text like a typewriter: startTickerText runs a java.util.Timer that increments
 * textIndexToBePainted on its own thread and posts runnable to the UI thread, which shows the
 * first index characters of currentString. The index and the timer field are guarded by the view's
 * monitor, and each new start replaces the previous timer, so only one animation drives the view.
 * The timer cancels itself once the index reaches the string's length.
 */
package com.sydetix.hangman.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class TickerTextView extends DawncastleBoldTextView {

	/**
	 * Runs on the UI thread via post; it copies the index under the lock, then uses that copy for
	 * both the log line and the displayed text.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			int index;
			synchronized (TickerTextView.this) {
				index = textIndexToBePainted;
			}
			Log.v("WWW", getCurrentText(index));
			setText(getCurrentText(index));
		}
	};
	Timer timer = null;
	int textIndexToBePainted = 0;
	int defaultSpeed = 30;

	public TickerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TickerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TickerTextView(Context context) {
		super(context);
	}

	String currentString;

	public String getCurrentString() {
		return currentString;
	}

	public void setStringToBePainted(String currentString) {
		this.currentString = currentString;
	}

	/**
	 * For "ABC" the ticks give "A", "AB", then "ABC" at index 3, where the timer is cancelled; an
	 * index past the end makes substring throw, and the catch returns the whole string.
	 */
	private String getCurrentText(int textIndexToBePainted) {
		String buffer = "";
		try {
			if (textIndexToBePainted >= getCurrentString().length()) {
				timer.cancel();
			}
			buffer = getCurrentString().substring(0, textIndexToBePainted);
		} catch (Exception e) {

			buffer = getCurrentString();
		}
		return buffer;
	}

	/**
	 * text- Sets the animating string which is to be painted delay - delay
	 * before painting should start* speed - higher the speed the slower the
	 * painting
	 */
	public void setText(String text, boolean reset) {
		setText(text, reset, defaultSpeed, defaultSpeed);
	}

	public void setText(String text, boolean reset, int speed) {
		// Here the initial delay is fixed at defaultSpeed, 30 ms, and speed is the tick period in
		// milliseconds.
		setText(text, reset, defaultSpeed, speed);
	}

	public void setText(String text, boolean reset, int delay, int speed) {
		setStringToBePainted(text);
		startTickerText(delay, speed);
	}

	public void startTickerText(int delay, int speed) {
		// The timer is created before locking, so the lock covers only the swap: reset the index,
		// cancel any running timer, and install this one.
		final Timer ownTimer = new Timer();
		synchronized (this) {
			textIndexToBePainted = 0;
			if (timer != null) {
				timer.cancel();
			}
			timer = ownTimer;
		}
		// With delay 30 and speed 30, ticks at 30, 60, 90, 120 and 150 ms reveal "HELLO" one
		// letter at a time, finishing at 150 ms.
		ownTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				synchronized (TickerTextView.this) {
					// A task from a replaced timer may already be running; this identity check
					// stops it from advancing the new animation.
					if (timer != ownTimer) {
						return;
					}
					textIndexToBePainted++;
				}
				post(runnable);
			}
		}, delay, speed);

	}
}
