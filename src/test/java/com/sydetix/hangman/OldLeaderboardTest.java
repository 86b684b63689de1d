/*
 * Without a logged-in user, the home leaderboard button shows a login toast and stays on home.
 * LeaderBoardActivity started directly lists zero friends and one row, the player, with score 0,
 * and back returns to home.
 */
package com.sydetix.hangman;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OldLeaderboardTest extends OldScreens {

	/** The home screen sends only a Facebook-connected player there, so the host starts the screen itself. */
	@Test
	public void leaderboardWithNoUserLoggedInAsksForALoginAndListsOnlyThePlayer() {
		device.back();
		Activity home = top();
		device.tap("homeLeaderboard");
		assertEquals("Please login with facebook.", ShadowToast.getTextOfLatestToast());
		assertTrue(top() == home);

		device.start(LeaderBoardActivity.class, null);
		// Thirty frames give the list time to fill before its adapter is counted.
		device.frames(30);
		assertEquals("FRIENDS (0)", text(R.id.leaderboard_headingView));
		assertEquals(1, ((ListView) top().findViewById(R.id.listView)).getAdapter().getCount());
		assertEquals("0", text(R.id.listItemScore));
		device.back();
		assertTrue(top() == home);
	}
}
