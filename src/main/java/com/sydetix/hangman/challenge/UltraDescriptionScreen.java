/*
 * Activity that shows the ultra challenge description layout and closes when its menu2 view is
 * tapped; it reports its screen name as ULTRA_DESCRIPTION_SCREEN.
 */
package com.sydetix.hangman.challenge;

import android.os.Bundle;
import android.view.View;

import com.sydetix.hangman.R;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

public class UltraDescriptionScreen extends CustomBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_ultra);

        findViewById(R.id.menu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing removes this screen and returns to the one that started it.
                finish();
            }
        });
    }

    @Override
    public String getScreenName() {
        return "ULTRA_DESCRIPTION_SCREEN";
    }
}
