/*
 * Resaves every stored challenge as complete, forces the challenge offer onto the next word and
 * accepts it in a Kids game; with no challenge left to run, the game must still answer back with
 * its ordinary leave prompt.
 */
package in.veltafen.hangman.challenge;

import static org.junit.Assert.assertTrue;

import in.veltafen.hangman.ui.scenes.ClassicPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengeUtilsTest {

	@Test
	public void withEveryChallengeCompleteAnAcceptedOfferLeavesTheGameGoingOn() throws Exception {
		ClassicPlay play = new ClassicPlay();
		ChallengeDB db = ChallengeDB.getInstance();
		// Each challenge is resaved under its own id in a completed state, so the offer has
		// nothing to start.
		for (ChallengeImpl c : db.getAllChallenges())
			db.saveChallenge(new ChallengeImpl(c.getId(), 1, 0, 0, 1, 0, -1, -1, true, false, false, false, true, true, ""));
		play.offerOnNextWord();
		play.open("Kids", 0);
		play.device.run("tap 300,506");
		play.device.frames(60);
		play.device.back();
		assertTrue(play.shows("Are you sure you want to leave?"));
		play.server.stop();
	}
}
