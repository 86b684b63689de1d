/*
 * Same pattern with the Hobo font: each constructor applies a bold style over one process-wide
 * Typeface loaded lazily from fonts/Hobo.ttf.
 */
package com.sydetix.hangman.wrapper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HoboTextView extends TextView {

	static Typeface hoboTf;

	public HoboTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomTypeFace(context);
	}

	public HoboTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomTypeFace(context);
	}

	public HoboTextView(Context context) {
		super(context);
		setCustomTypeFace(context);
	}

	private void setCustomTypeFace(Context context) {
		try {
			// In the layout editor, or on any load error, the view keeps its default typeface.
			if (!isInEditMode()) {
				setTypeface(getNormalTf(context), Typeface.BOLD);
			}
		}catch(Exception e){
			
		}

	}

	public static Typeface getNormalTf(Context context) {
		if (hoboTf == null) {
			// Created on the first call and cached in the static field for all later instances.
			hoboTf = Typeface.createFromAsset(context.getAssets(), "fonts/Hobo.ttf");
		}
		return hoboTf;
	}

}
