/*
 * Shows a confirmation popup for leaving a daily-word game, with a banner ad and possibly an
 * interstitial. Another screen registers the running game activity through the static
 * setActivityPre before this popup opens. Yes finishes that activity, logs the quit using game
 * details passed as intent extras, and may open the daily score screen. No and the back key only
 * close the popup. The static reference is cleared after it is used or on back, so it is not
 * carried over to a later popup.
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
import in.veltafen.logger.Action;

public class DailyExitPopupScreen extends CustomBaseActivity {
    ReferenceWrapper ref ;
    /**
     * Game activity to finish on Yes; it is set by setActivityPre and cleared once finished or
     * when back is pressed.
     */
    static Activity activity;
    private AndroidAdsHandler ads;
    
    CheckBox checkBox=null;
    @Override
	protected void onDestroy() {
    	super.onDestroy();
		// Releases the ad handler created in onCreate.
		ads.destroy();
	}
    
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.dailyexitpopup); 
        Bundle bun=getIntent().getExtras();
        ref=ReferenceWrapper.getRef(this); 
        String message="Do you Really want to exit";
        ads = Utils.getAdsHandler(this, R.id.adLayout);
        ads.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        
        // When the intent carries any extras, the "Message" extra replaces the default text.
        if(bun!=null){
        	message=bun.getString("Message");
        }
        
         TextView text=(TextView)findViewById(R.id.dailypopupbacktext);
         text.setText(message);
         FrameLayout yesButton = (FrameLayout)findViewById(R.id.yesButton);
         yesButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Only when a game activity was registered: clear the classic game reference,
				// finish that activity, and drop the static reference.
				if(activity!=null)
				{
					ReferenceWrapper.getRef(DailyExitPopupScreen.this).setGameClassicNull();
					activity.finish();
					activity = null;
				}
				finish();
				String packName = getIntent().getStringExtra("packName");
				String word = getIntent().getStringExtra("word");
				String tag = getIntent().getStringExtra("tag");
				int index = getIntent().getIntExtra("index", 0);
				int duration = getIntent().getIntExtra("duration", 0);
				boolean hintUsed = getIntent().getBooleanExtra("hintUsed", false);
				String keypressed = getIntent().getStringExtra("keyPressed");
				// Records a QUIT loss for the current daily pack; numeric extras default to 0 and
				// hintUsed to false when they are absent.
				HangmanMisLogging.logDailyWordLose(Action.QUIT, ref.dailyPackId+"","QUIT", packName, word, tag,index,duration,hintUsed,false,keypressed);
				// Only a game started from the score screen returns there, carrying the pack id;
				// otherwise no new screen is opened.
				if (ref.PLAY_FROM_SCREEN.equals("Score")) {
					
					
					Intent i = new Intent(DailyExitPopupScreen.this,
							DailyScoreScreen.class);
					HangmanMisLogging.logScreenChange("DAILY_SCORE_SCREEN","DAILY_EXIT_POPUP");
					i.putExtra("PACK_ID", ref.dailyPackId);
					startActivity(i);
			}
			}
		});
         
         
         FrameLayout noButton = (FrameLayout)findViewById(R.id.noButton);
         noButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {							
					finish();
			}
		});
         // The interstitial is tried only when Utils.showVideoAd(null) returns false, and its
         // result is only logged.
         if (!Utils.showVideoAd(null)) {
     		boolean isAdShown = ads.showInterstitial();
     		Log.d("Ads","isAdShown:"+isAdShown);
         }
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back drops the game reference without finishing that activity, then default handling
		// closes the popup.
		if(keyCode == KeyEvent.KEYCODE_BACK && activity!=null)
		activity = null;
		return super.onKeyDown(keyCode, event);
		
	}
	
	public static void setActivityPre(Activity activitye){
		activity=activitye;
	}
		
	@Override
	public String getScreenName() {
		return "DAILY_EXIT_POPUP";
	}
}
