/*
 * Shows the popup that starts a daily-word game. Opening it stores a DAILY_CHECK_BOX record, which
 * the checkbox then replaces or deletes. The Start button resolves the pack id of the theme chosen
 * in the shared ReferenceWrapper, resets daily state on that object and opens GameScreenDaily.
 * Every key is swallowed, so Start is the only way out.
 */
package com.sydetix.hangman;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

public class DailyStartPopupScreen extends CustomBaseActivity{
    ReferenceWrapper ref ;
   
    
    CheckBox checkBox=null;
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.dailystartpopup); 
        ref=ReferenceWrapper.getRef(this);     
        // Written on every open, so the record exists even if the checkbox is never touched.
        ref.getOs().addRecords("DAILY_CHECK_BOX", new MitrString("click"));
        checkBox=(CheckBox)findViewById(R.id.checkBox1);
        
        checkBox.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Checked stores an integer 0 under the same key; unchecked removes the record
				// entirely.
				if(checkBox.isChecked()){
					ReferenceWrapper.getRef(DailyStartPopupScreen.this).getOs().addRecords("DAILY_CHECK_BOX", new MitrInteger(0));
     			}else {
				ReferenceWrapper.getRef(DailyStartPopupScreen.this).getOs().deleteRecordObject("DAILY_CHECK_BOX");
			}
			}
		});
         
         FrameLayout start = (FrameLayout)findViewById(R.id.startButton);
         start.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				   ref.dailyPackType=-1;				   
				   // Each entry of the id vector is itself a vector whose first element's text
				   // names a theme; the loop keeps the first entry matching selectedThemeInDaily.
				   MitrVector vec=ref.getDailyPackHandler().getIdVec();
				   MitrVector vec1=new MitrVector();
				   for(int index =0;index<vec.size();index++){
					   if(ref.selectedThemeInDaily.equals(((MitrVector)vec.elementAt(index)).elementAt(0).toString())){
						   vec1=(MitrVector)vec.elementAt(index);
						   break;
					   }
				   }
				   // the last entry of the selected theme holds the pack id
				   ref.dailyPackId=((MitrInteger)((MitrVector)vec1.
						  elementAt(vec1.size()-1)).elementAt(0)).intValue();
				   ref.dailyPackResultIndex=-1;
				   // game_type 1, together with the result index and pack type reset to -1,
				   // prepares the shared state before the new game starts.
				   ReferenceWrapper.getRef(DailyStartPopupScreen.this).game_type = 1;
				   ref.dailyPackType=-1;
				   ref.isshowGlobalScore=true;
				   ref.isDailyScreenEntryPoint = true;
            	   finish();
            	
    				Intent i = new Intent(DailyStartPopupScreen.this, GameScreenDaily.class);
    				HangmanMisLogging.logScreenChange("DAILY_GAME_SCREEN", "DAILY_START_POPUP");
    				i.putExtra("NEW GAME", 1);
    				// CLEAR_TOP closes any activities above an existing GameScreenDaily in the
    				// task instead of stacking another one.
    				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				
    				startActivity(i);
			}
		});
         
         
        
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, including back, so the popup closes only through Start.
		return true;
	}
	
	@Override
	public String getScreenName() {
		return "DAILY_START_POPUP";
	}
}
