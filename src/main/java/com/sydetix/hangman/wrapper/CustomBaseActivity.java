/*
 * Abstract base over the imported BaseActivity; every subclass must report a screen name.
 */
package com.sydetix.hangman.wrapper;

import com.sessionm.api.BaseActivity;

public abstract class CustomBaseActivity extends BaseActivity {
	public abstract String getScreenName();

}
