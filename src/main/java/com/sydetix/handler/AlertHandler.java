/*
 * Shows a cancellable alert dialog with positive and negative buttons, plus a neutral one when
 * both its label and listener are given.
 */
package com.sydetix.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class AlertHandler {

	
	
	/**
	 * The icon is set only when a drawable is passed. Cancelling runs an empty listener, so back
	 * dismisses the dialog with no further action.
	 */
	public static void showAlert(Activity activity , String title , String message, String button1, String button2 , String button3, Drawable drawable,
			DialogInterface.OnClickListener button1OnClickListener, DialogInterface.OnClickListener button2OnClickListener,DialogInterface.OnClickListener button3OnClickListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		if (drawable != null) {
			builder.setIcon(drawable);
		}
		
		builder.setTitle(title);
		builder.setMessage(message)
				.setCancelable(true)
				.setPositiveButton(button1,
						button1OnClickListener)
				.setNegativeButton(button2,
						button2OnClickListener)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {

					}
				});

		if (button3 != null && button3OnClickListener != null) {
			
			builder.setNeutralButton(button3, button3OnClickListener);
		}

		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

}
