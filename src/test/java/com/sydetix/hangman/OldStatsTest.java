package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class OldStatsTest extends OldScreens {

	@Test
	public void statisticsAndAchievementsGoThroughTheThemes() {
		pick(R.menu.listscreenmenu, "Stats/Achievements");
		assertTrue(top() instanceof Stats_AchievementsScreen);
		String theme = text(R.id.themetextscore);
		assertEquals("0 play(s)", text(R.id.currentplay));
		device.tap("themearrowrightscore");
		assertFalse(theme.equals(text(R.id.themetextscore)));
		device.tap("achievementButton");
		assertEquals(View.VISIBLE, top().findViewById(R.id.achievementLayout).getVisibility());
		device.tap("statsButton");
		assertEquals(View.VISIBLE, top().findViewById(R.id.statisticsLayout).getVisibility());
	}
}
