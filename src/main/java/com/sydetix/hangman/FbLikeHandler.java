package com.sydetix.hangman;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import in.veltafen.hangman.FbLikeInterface;

/**
 * Shows or hides the Facebook like view over the game. The game calls it from its own thread, so
 * the change is posted to the UI thread.
 */
public class FbLikeHandler implements FbLikeInterface {

	private final View likeView;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public FbLikeHandler(View likeView) {
		this.likeView = likeView;
	}

	@Override
	public void showFbLikeButton(final boolean show) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				likeView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}
}
