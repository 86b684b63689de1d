/*
 * Two tests on Stats_AchievementsScreen, opened from the landing menu. One moves to another theme
 * with the right arrow and switches between the achievements and statistics tabs. The other sends
 * D-pad up from the right arrow and checks focus lands on the statistics tab while the screen
 * stays open.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

public class OldStatsTest extends OldScreens {

	@Test
	public void statisticsAndAchievementsGoThroughTheThemes() {
		pick(R.menu.listscreenmenu, "Stats/Achievements");
		assertTrue(top() instanceof Stats_AchievementsScreen);
		String theme = text(R.id.themetextscore);
		// A fresh run has no plays recorded for the first theme shown.
		assertEquals("0 play(s)", text(R.id.currentplay));
		device.tap("themearrowrightscore");
		// Only checks that the name changed, not which theme comes next.
		assertFalse(theme.equals(text(R.id.themetextscore)));
		device.tap("achievementButton");
		assertEquals(View.VISIBLE, top().findViewById(R.id.achievementLayout).getVisibility());
		device.tap("statsButton");
		assertEquals(View.VISIBLE, top().findViewById(R.id.statisticsLayout).getVisibility());
	}

	@Test
	public void dpadUpFromTheRightThemeArrowGoesToTheStatisticsTab() {
		pick(R.menu.listscreenmenu, "Stats/Achievements");
		Stats_AchievementsScreen stats = (Stats_AchievementsScreen) top();
		View arrow = stats.findViewById(R.id.themearrowrightscore);
		assertTrue(arrow.requestFocus());
		shadowOf(stats).setCurrentFocus(arrow); // Robolectric's getCurrentFocus answers only this
		// Both halves of the key press are sent, each followed by a frame, so a handler acting on
		// either one is covered.
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			stats.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_DPAD_UP));
			device.frames(1);
		}
		// The key must not act as back: the same screen stays on top and is not finishing.
		assertSame(stats, top());
		assertFalse(stats.isFinishing());
		assertTrue(stats.findViewById(R.id.statsButton).isFocused());
	}
}
