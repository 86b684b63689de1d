/*
 * Checks the home scene through the OnDevice rule, which starts the content server and
 * MainActivity and stops the server after each test. texts() gathers every Label's text inside
 * device.read. The tests look for the global score there, for the logged rewards-portal request,
 * and for an account that turns off the gift, rewards and ads.
 */
package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.ui.actors.SessionMIcon;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeSceneTest {

	@Rule
	public final OnDevice on = new OnDevice();

	private List<String> texts() {
		// Walks every group from the stage root, so labels nested inside tables are included too.
		return on.device.read(() -> {
			List<String> out = new ArrayList<String>();
			for (Label label : on.actors(Label.class))
				out.add(label.getText().toString());
			return out;
		});
	}

	@Test
	public void homeShowsTheGlobalScoreThatTheStoreHolds() throws Exception {
		on.home();
		assertTrue(texts().contains(String.valueOf(PermanentStore.getInstance().getGlobalScore())));
		// Adds the difference from the current score, so the global score becomes exactly 120
		// whatever it was before.
		PermanentStore.getInstance().addScoreToGlobalScore(120 - PermanentStore.getInstance().getGlobalScore());
		on.run("HomeScene", "tap 428,44", "back"); // through the settings and back
		// The home labels shown after settings and back must carry the new score.
		assertTrue(texts().contains("120"));
	}

	@Test
	public void giftOpensTheRewardsPortal() throws Exception {
		on.home();
		on.run("HomeScene", "tap 428,100"); // the gift
		// The first message logged under the helper's tag is the portal request.
		assertEquals("achievements page", OnDevice.logs("Garmeza").get(0));
	}

	@Test
	public void aPlayerOnTheNoAdsListGetsNoGiftAndNoRewards() throws Exception {
		// Registering this account on the shadow AccountManager before home starts is what puts
		// the player on the no-ads list.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player.one@example.com", "com.google"));
		on.home();
		assertTrue(on.actors(SessionMIcon.class).isEmpty());
		on.device.tapText("Follow");
		GlobalAccess.sessionM.openPortal();
		// Across Follow and the direct portal call, exactly one activity is started outside the
		// game and nothing is logged for rewards.
		assertEquals(1, on.device.startedOutside.size());
		assertTrue(OnDevice.logs("Garmeza").isEmpty());
		// The store ends with ads disabled for this account.
		assertFalse(PermanentStore.getInstance().isAdsEnabled());
	}
}
