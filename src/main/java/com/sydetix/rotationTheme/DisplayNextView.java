/*
 * Waits for an animation to finish, then posts a SwapViews runnable holding the stored number and
 * the three layouts. It goes on layout1's message queue, so the swap runs on the UI thread after
 * this callback returns.
 */
package com.sydetix.rotationTheme;

import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class DisplayNextView implements Animation.AnimationListener
{
	private int changeRotationNumber;
	LinearLayout layout1, layout2, layout3;

	public DisplayNextView(int value, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3)
	{
		changeRotationNumber = value;
		this.layout1 = layout1;
		this.layout2 = layout2;
		this.layout3 = layout3;
	}

	public void onAnimationStart(Animation animation)
	{
	}

	public void onAnimationEnd(Animation animation)
	{
		layout1.post(new SwapViews(changeRotationNumber, layout1, layout2, layout3));
	}

	public void onAnimationRepeat(Animation animation)
	{
	}
}
