package com.sydetix.listener;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Hashtable;

/**
 * Pages a ViewPager through the views of a table keyed "0", "1", ... by position. The table may
 * grow after the adapter is set: the pager calls startUpdate before it counts the pages, and the
 * adapter then tells it of the pages added since.
 */
public class ViewPagerAdapter extends PagerAdapter {

	private final Hashtable<String, View> pages;
	private int announced;

	public ViewPagerAdapter(Hashtable<String, View> pages) {
		this.pages = pages;
		announced = pages.size();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		if (announced != pages.size()) {
			announced = pages.size();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get("" + position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
