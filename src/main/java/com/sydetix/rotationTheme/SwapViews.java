/*
 * Shows exactly one of three layouts, chosen by a number, and starts a Flip3dAnimation on it: 1
 * shows layout2, 2 shows layout3, and any other value shows layout1.
 */
package com.sydetix.rotationTheme;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public final class SwapViews implements Runnable
{
	private int changeRotationNumber;
	LinearLayout layout1, layout2, layout3;

	public SwapViews(int value, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3)
	{
		changeRotationNumber = value;
		this.layout1 = layout1;
		this.layout2 = layout2;
		this.layout3 = layout3;
	}

	public void run()
	{

		// Read from layout1 before it may be set to GONE, so a 480 by 800 layout gives a center of
		// 240, 400 for whichever layout is animated.
		final float centerX = layout1.getWidth() / 2.0f;
		final float centerY = layout1.getHeight() / 2.0f;
		Flip3dAnimation rotate;

		if (changeRotationNumber == 1)
		{
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			layout2.requestFocus();
			layout3.setVisibility(View.GONE);
			rotate = new Flip3dAnimation(-90, 0, centerX, centerY);
		}
		else if (changeRotationNumber == 2)
		{
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.VISIBLE);
			layout3.requestFocus();
			// Only this case starts from 90; the other two start from -90.
			rotate = new Flip3dAnimation(90, 0, centerX, centerY);

		}
		else
		{
			layout1.setVisibility(View.VISIBLE);
			layout1.requestFocus();
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.GONE);
			rotate = new Flip3dAnimation(-90, 0, centerX, centerY);
		}
		rotate.setDuration(500);
		// Keeps the animation's end state applied after the 500 ms run ends.
		rotate.setFillAfter(true);
		rotate.setInterpolator(new DecelerateInterpolator());
		// Must pick the same layout as the branch above, since the animation has to start on the
		// layout that was just made visible.
		if (changeRotationNumber == 1)
		{
			layout2.startAnimation(rotate);
		}
		else if (changeRotationNumber == 2)
		{
			layout3.startAnimation(rotate);
		}
		else
		{
			layout1.startAnimation(rotate);
		}
	}
}
