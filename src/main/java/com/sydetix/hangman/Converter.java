/*
 * Converts between density-independent pixels and screen pixels using the display density,
 * truncating toward zero.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Context;

public class Converter {
	public static int dpToPx(Context activity, int dips) {
			float scale = activity.getResources().getDisplayMetrics().density;
			// At density 1.5, 3 dp gives 4.5, which returns 4 px.
			float pixels = dips*scale;
			return (int) pixels;
	}
	
	public static int pxToDp(Activity activity, int pixels) {
		float scale = activity.getBaseContext().getResources().getDisplayMetrics().density;
		float dips = pixels/scale;
		return (int) dips;
	}
}
