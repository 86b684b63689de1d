/*
 * Shows the player's score at the end of the daily pack, with banner and interstitial ads, and
 * then sends the player on to the daily score screen. The continue button and the back key take
 * the same path. Both finish the earlier activity registered through setActivityPre, finish this
 * one, flag ClassicLanding as coming from the daily pack, and start DailyScoreScreen with the
 * current pack id.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetix.hangman.wrapper.CustomBaseActivity;

import in.veltafen.ads.AndroidAdsHandler;

public class DailyEndPopupScreen extends CustomBaseActivity{
	/**
	 * Static, so setActivityPre can register the activity before this screen exists. It is cleared
	 * once that activity is finished.
	 */
	static Activity activity;
	
	private AndroidAdsHandler ads;
	CheckBox checkBox = null;
	int dailyScore = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dailyendpopup);
		
		Bundle bun = getIntent().getExtras();
		if(bun != null) {
			// Without extras the score stays 0, which picks the zero-score message.
			dailyScore = bun.getInt("SCORE");
		}
		
		String Text;
		if(dailyScore == 0)
			Text = "You scored "+dailyScore+" in today's pack!\n"+Messages.DAILY_PACK_COMPLETE2;
		else
			Text = "You scored "+dailyScore+" !\n"+Messages.DAILY_PACK_COMPLETE;
		
		TextView text1 = (TextView) findViewById(R.id.dailypopupendtext);
		text1.setText(Text); 
		
		FrameLayout yesButton = (FrameLayout) findViewById(R.id.continueButton);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
								
				if(activity != null) {
					activity.finish();
					activity = null;
				}
				finish();
				ClassicLanding.isComeFromDaily = true;
				Intent i = new Intent(DailyEndPopupScreen.this, DailyScoreScreen.class);
				i.putExtra("PACK_ID", ReferenceWrapper.getRef(DailyEndPopupScreen.this).dailyPackId);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		
		adsLayout();
	}
	
	public void adsLayout() {
		ads = Utils.getAdsHandler(this, R.id.adLayout);
		ads.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		// The interstitial is tried only when Utils.showVideoAd(null) returns false.
		if(!Utils.showVideoAd(null)) {
			boolean isAdShown = ads.showInterstitial();
			Log.d("Ads","isAdShown:"+isAdShown);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = true;
	    // The back key is always consumed here; other keys go to the base class.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(activity != null) {
				activity.finish();
				activity = null;
			} 	
	    	
	    	finish();
	    	ClassicLanding.isComeFromDaily = true;
			Intent i = new Intent(this, DailyScoreScreen.class);
			i.putExtra("PACK_ID", ReferenceWrapper.getRef(this).dailyPackId);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
	    }
	    else {
	        handled = super.onKeyDown(keyCode, event);
	    }
	    return handled;
	}
	
	public static void setActivityPre(Activity activitye) {
		activity = activitye ;
	}
	@Override
	public String getScreenName() {
		return "DAILY_END_POPUP";
	}
}
