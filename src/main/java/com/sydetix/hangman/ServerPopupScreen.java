/*
 * Shows a popup whose text and yes-button action depend on the integer "MESSAGE" intent extra.
 * Type 1 takes the third entry of the daily pack handler's popup messages, and its yes button just
 * closes the screen. Type 2 takes the fifth entry of the landing-screen messages, and its yes
 * button calls addRecordClicked and then setDailyGameScreen on the shared ReferenceWrapper. The no
 * button sends a back-key event to this activity's onKeyDown.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

public class ServerPopupScreen extends CustomBaseActivity{
	static Context context;
	ReferenceWrapper referenceWrapper;
	/**
	 * Stays 1 when the intent has no extras; if extras exist without a "MESSAGE" key,
	 * Bundle.getInt yields 0, which matches neither branch below.
	 */
	int type=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serverpopups);
		
		TextView text = (TextView) findViewById(R.id.serverpopupText);
		Bundle bun = getIntent().getExtras();
		if(bun!=null)
		{
			type = bun.getInt("MESSAGE");
		}
		
		referenceWrapper =  ReferenceWrapper.getRef(this);
		
		MitrVector landingScreenMessages =  referenceWrapper.getLandingMessageVector();
		MitrVector popupMessages = referenceWrapper.getDailyPackHandler().getPopupMessages();
		
		// Shown for any type other than 1 or 2, and for such types the yes button does nothing.
		String message = "Hello";
		if(type == 1)
		{
			// Assumes the popup list holds at least three entries and that the entry is a
			// MitrString, since it is cast directly.
			message = ((MitrString)popupMessages.elementAt(2)).toString();
		}
		else if(type == 2)
		{
			// Same assumption for the landing list, which needs at least five entries.
			message = ((MitrString)landingScreenMessages.elementAt(4)).toString();
		}
		
		text.setText(message);
		
		FrameLayout yesButton = (FrameLayout) findViewById(R.id.yesButton);
		yesButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if(type == 1)
				{
					finish();
				}
				else if(type == 2)
				{
					referenceWrapper.addRecordClicked();
					referenceWrapper.setDailyGameScreen(true, true,  ServerPopupScreen.this);
				}

				
			}
		});
		
		FrameLayout noButton = (FrameLayout) findViewById(R.id.noButton);
		noButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {


				// The event argument is null, so whatever onKeyDown runs must not read it.
				ServerPopupScreen.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		});
	}

	public static void setActivty(Context con) {

		context = con;
	}

	@Override
	public String getScreenName() {
		return "SERVER_POPUP";
	}
}
