/*
 * A TextView drawn in the JungleFeverNF font from assets with a bold style; every constructor
 * calls setCustomTypeFace, which reuses one Typeface for all instances.
 */
package com.sydetix.hangman.wrapper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class JungleFeverTextView extends TextView {

	static Typeface jungleFeverTf;

	public JungleFeverTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomTypeFace(context);
	}

	public JungleFeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomTypeFace(context);
	}

	public JungleFeverTextView(Context context) {
		super(context);
		setCustomTypeFace(context);
	}

	private void setCustomTypeFace(Context context) {
		try {
			// Not applied in the layout editor, and a failed load is swallowed so the view shows
			// its default font.
			if (!isInEditMode()) {
				setTypeface(getNormalTf(context), Typeface.BOLD);
			}
		}catch(Exception e){
			
		}

	}

	public static Typeface getNormalTf(Context context) {
		if (jungleFeverTf == null) {
			// Built on the first call only; later calls and other views share this object.
			jungleFeverTf = Typeface.createFromAsset(context.getAssets(), "fonts/JungleFeverNF.ttf");
		}
		return jungleFeverTf;
	}

}
