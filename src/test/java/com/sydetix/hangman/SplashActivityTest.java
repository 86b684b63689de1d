package com.sydetix.hangman;

import static org.junit.Assert.*;

import contentserver.ContentServer;
import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SplashActivityTest {

	/** The screens refuse to run before the splash has, and send the player through it. */
	@Test
	public void aScreenOpenedBeforeTheSplashSendsThePlayerThroughItToTheLanding() throws Exception {
		ContentServer server = ContentServer.start();
		Device device = new Device(480, 800);
		GameScreenClassic game = device.start(GameScreenClassic.class, null);
		assertTrue(game.isFinishing());
		assertTrue(SplashActivity.LAUNCHED);
		assertTrue(device.top() instanceof Hangman);
		assertTrue(device.until(() -> device.top() instanceof ClassicLanding)); // after its 3 s on the real clock
		server.stop();
	}
}
