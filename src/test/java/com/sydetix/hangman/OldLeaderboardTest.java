package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;

public class OldLeaderboardTest extends OldScreens {

	@Test
	public void leaderboardWithNoUserLoggedInAsksForALoginAndListsOnlyThePlayer() {
		device.back();
		Activity home = top();
		device.tap("homeLeaderboard");
		assertEquals("Please login with facebook.", ShadowToast.getTextOfLatestToast());
		assertTrue(top() == home);

		LeaderBoardActivity board = device.start(LeaderBoardActivity.class, null);
		device.frames(30);
		assertEquals(1, ((ListView) board.findViewById(R.id.listView)).getAdapter().getCount());
	}
}
