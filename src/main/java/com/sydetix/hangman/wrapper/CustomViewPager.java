/*
 * Swipe paging on a ViewPager with an on/off switch: while pagingEnabled is false, both touch
 * hooks return false without running the pager's own touch handling.
 */
package com.sydetix.hangman.wrapper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off, leaving page changes to setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

	private boolean pagingEnabled = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The short-circuit keeps super from seeing the event while disabled, so no drag ever
		// starts.
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}
}
