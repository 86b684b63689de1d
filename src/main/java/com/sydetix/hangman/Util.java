/*
 * Static view and tracking helpers. unbindAllDrawables passes the window's top view to the
 * recursive unbindDrawables and then swaps in an empty content view. logSessionMAction forwards an
 * event name to SessionM. setBorder draws an outlined copy of a TextView behind the original.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sessionm.api.SessionM;

public class Util {

	/**
	 * Works on the whole window, since getRootView climbs from the content frame to the top view.
	 * If no content view is found, nothing is unbound, but the content is still replaced with a
	 * blank View.
	 */
	public static void unbindAllDrawables(Activity act){
		if(act!=null) {
			View rootView = act.findViewById(android.R.id.content);
			if(rootView!=null) {
				Log.v("DEBUG:", " Found RootView for " + act.getLocalClassName());
				rootView = rootView.getRootView();
				
			} else {
				Log.v("DEBUG:", " NO RootView for " + act.getLocalClassName());
			}
			unbindDrawables(rootView);
			act.setContentView(new View(act));
		}	
	}

	private static void unbindDrawables(View view) {
		 if (view!=null) {
	         if (view.getBackground()!=null) {
	        	 // Detaching the callback stops the drawable from keeping a reference to the view.
	        	 view.getBackground().setCallback(null);
	             view.setBackgroundResource(0);
	         }
	         if (view instanceof ViewGroup) {
	             for (int i=0; i<((ViewGroup)view).getChildCount(); i++) {
	                 unbindDrawables(((ViewGroup)view).getChildAt(i));
	             }
	             // Children are unbound before they are removed. The exception is swallowed
	             // because some ViewGroups, such as AdapterView, throw on removeAllViews.
	             try {
	            	 ((ViewGroup)view).removeAllViews(); 
	             } catch (Exception e) {}
	         }
	     }
	 }
	
	
	public static void logSessionMAction(String action)
	{
		Log.v("sessionM tracking", "tracking event for :" + action);
		
		try
		{
			// Any SessionM failure is ignored, so tracking never interrupts the caller.
			SessionM.getInstance().logAction(action);
		}
		catch(Exception e)
		{
			
		}		
	}

	/**
	 * The parent must be a RelativeLayout, or the cast throws ClassCastException. The color must
	 * be a string Color.parseColor accepts, such as "#000000". The copy shares the original's
	 * layout params, so it sits exactly over it. getTextSize returns pixels, hence
	 * COMPLEX_UNIT_PX. bringToFront then puts the original's fill above the stroked outline. Every
	 * copy gets id 1234.
	 */
	public static TextView setBorder(TextView txtView,String color,int borderSize,boolean multiLine)
	{
		float textSize = txtView.getTextSize();
		
		TextView stroketext = new TextView(txtView.getContext());
		stroketext.setText(txtView.getText());
	    stroketext.setLayoutParams(txtView.getLayoutParams());
        stroketext.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    stroketext.setTextColor(Color.parseColor(color));
	    stroketext.setGravity(txtView.getGravity());
	    stroketext.setTypeface(txtView.getTypeface());
	    stroketext.setId(1234);
	    
	    if(multiLine)
	    	 stroketext.setSingleLine(false);
	    
	    Paint paint = stroketext.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        
        paint.setStrokeWidth(borderSize);
        
        RelativeLayout parent = (RelativeLayout)txtView.getParent();
        parent.addView(stroketext);
        txtView.bringToFront();  
        return stroketext;
	}
}
