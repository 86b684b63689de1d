/*
 * Calls NetworkListener.connectionInterrupt directly with an upgrade event carrying -1, while the
 * classic landing page is on top. The failed request still sets
 * ReferenceWrapper.dataHasBeenUpdated and hides the landing's updatesfacebook label.
 */
package com.sydetix.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mobisoc.mitr.framework.network.EventData;
import com.sydetix.hangman.OldScreens;
import com.sydetix.hangman.R;
import com.sydetix.hangman.ReferenceWrapper;

import org.junit.Test;

public class NetworkListenerTest extends OldScreens {

	/** The answer comes on the request's own thread, with the landing page registered for updates. */
	@Test
	public void aFailedUpgradeRequestMarksTheDataUpdatedAndHidesTheLandingsFacebookUpdatesLabel() {
		View label = top().findViewById(R.id.updatesfacebook);
		// Forced visible first, so GONE afterwards can only come from the listener.
		label.setVisibility(View.VISIBLE);
		new NetworkListener(ReferenceWrapper.getRef(top())).connectionInterrupt(new EventData("upgrade", -1, null, null));
		// The frames let any UI change posted by the listener run.
		device.frames(5);
		assertTrue(ReferenceWrapper.dataHasBeenUpdated);
		assertEquals(View.GONE, label.getVisibility());
	}
}
