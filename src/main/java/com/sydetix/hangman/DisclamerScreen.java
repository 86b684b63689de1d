/*
 * Shows a disclaimer whose Continue button resets the theme to index 0, switches to the classic
 * game type with global scores shown, and launches GameScreenClassic with a DISCLAMER extra,
 * closing this screen.
 */
package com.sydetix.hangman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.sydetix.hangman.wrapper.CustomBaseActivity;

public class DisclamerScreen extends CustomBaseActivity{
	ReferenceWrapper referenceWrapper;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.disclamer);
		FrameLayout conLayout=(FrameLayout)findViewById(R.id.continue1);
		referenceWrapper=ReferenceWrapper.getRef(this);
		conLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
				referenceWrapper.getThemeHandler().themeIndex=0;
				referenceWrapper.getThemeHandler().serCuurnetThemeByIndex(0);
				
				ReferenceWrapper.getRef(DisclamerScreen.this).setGameType(0);
            	ReferenceWrapper.getRef(DisclamerScreen.this).isshowGlobalScore=true;
				
				Intent i = new Intent(DisclamerScreen.this, GameScreenClassic.class);
				i.putExtra("DISCLAMER", "Disclamer");
				
				// CLEAR_TOP closes activities above an existing classic game screen in the task
				// rather than stacking a new one.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivityForResult(i, 0);
			}
		});
	}	
	
	@Override
	public String getScreenName() {
		return "DISCLAIMER_SCREEN";
	}
}
