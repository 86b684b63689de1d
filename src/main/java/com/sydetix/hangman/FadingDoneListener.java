/*
 * Base for a callback run when a view's fade ends; it carries the index set at construction.
 */
package com.sydetix.hangman;

import android.view.View;

public abstract class FadingDoneListener {
	public FadingDoneListener(int index) {
		this.index = index;
	}

	public abstract void onFadeComplete(View v);
	protected int index;
}
