/*
 * Picks how many list items fit on screen from the display height, the orientation and the screen
 * size class, and writes the result into a static field. The constructor must run before
 * NO_OF_ITEMS_IN_LIST is read, and each new instance overwrites the value for the whole app.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Constant {
	public static int NO_OF_ITEMS_IN_LIST = 8;
	public static int MORE_THEMES_SCREEN = 2;
	
	public Constant(Context activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// Portrait displays taller than 480 px start at 5, and small and normal sizes stay there.
		// A large size class gives 6 at every density, and any other size class gives 7.
		if (( wm.getDefaultDisplay().getHeight() > 480) && (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
			NO_OF_ITEMS_IN_LIST = 5;				
			
			if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		            Configuration.SCREENLAYOUT_SIZE_SMALL) {

				if(wm.getDefaultDisplay().getHeight() < 400) {		
		        	NO_OF_ITEMS_IN_LIST = 3;				
				}
		       else if(wm.getDefaultDisplay().getHeight() < 480) {

					NO_OF_ITEMS_IN_LIST = 4;				
				}
			} else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		            Configuration.SCREENLAYOUT_SIZE_NORMAL) {

				if(wm.getDefaultDisplay().getHeight() < 400) {

					NO_OF_ITEMS_IN_LIST = 3;				
				}
				else  if(wm.getDefaultDisplay().getHeight() < 480) {
					
					NO_OF_ITEMS_IN_LIST = 4;				
				}

			} else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
		            Configuration.SCREENLAYOUT_SIZE_LARGE) {
				
				switch(activity.getResources().getDisplayMetrics().densityDpi) {
				case DisplayMetrics.DENSITY_LOW:
					NO_OF_ITEMS_IN_LIST = 6;
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					NO_OF_ITEMS_IN_LIST = 6;
					break;
				case DisplayMetrics.DENSITY_HIGH:
					NO_OF_ITEMS_IN_LIST = 6;
					break;
				default:
					NO_OF_ITEMS_IN_LIST = 6;
					break;
				}
							
			} else {
				NO_OF_ITEMS_IN_LIST = 7;				
			}
		}
		else {
				// In landscape, or at a height of 480 px or less, a height above 480 gives 7,
				// below 400 gives 3, and 400 to 480 inclusive gives 4. For example, a 720 px
				// landscape display gives 7.
				NO_OF_ITEMS_IN_LIST = 4;	

			if(wm.getDefaultDisplay().getHeight() > 480) {
				NO_OF_ITEMS_IN_LIST = 7;			
			}
			else if(wm.getDefaultDisplay().getHeight() < 400) {
				NO_OF_ITEMS_IN_LIST = 3;			
			}
			else  if(wm.getDefaultDisplay().getHeight() < 480) {
				NO_OF_ITEMS_IN_LIST = 4;			
			}			
		}			
	}

}
