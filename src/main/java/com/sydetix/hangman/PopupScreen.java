/*
 * The check box writes or removes the FACEBOOK_CHECK_BOX record on every click. Both buttons close
 * the screen, and the like button also opens the page in MyConfig.FACEBOOK_PAGE_URL.
 */
package com.sydetix.hangman;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

/**
 * Asks the player to like the Facebook page. "Don't show again" stores the FACEBOOK_CHECK_BOX
 * record that keeps the game screens from opening this popup again.
 */
public class PopupScreen extends CustomBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupscreen);

		final CheckBox dontShow = (CheckBox) findViewById(R.id.dontShowCheck);
		dontShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// isChecked already holds the new state when the click listener runs, so unticking
				// deletes the record again.
				if (dontShow.isChecked()) {
					ReferenceWrapper.getRef(PopupScreen.this).getOs()
							.addRecords("FACEBOOK_CHECK_BOX", new MitrInteger(1));
				} else {
					ReferenceWrapper.getRef(PopupScreen.this).getOs()
							.deleteRecordObject("FACEBOOK_CHECK_BOX");
				}
			}
		});

		findViewById(R.id.likeButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The screen finishes first, so the popup is gone when the player comes back from
				// the page; starting an activity from a finishing one still works.
				finish();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyConfig.FACEBOOK_PAGE_URL)));
			}
		});

		findViewById(R.id.laterButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public String getScreenName() {
		return "POPUP_SCREEN";
	}
}
