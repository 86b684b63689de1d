package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameExitTest {

	@Rule
	public final OnDevice on = new OnDevice();

	@Test
	public void backOnHomeOpensTheExitScreenWhoseBackReturnsAndWhoseButtonEndsTheGame() throws Exception {
		on.home();
		on.run("GameExit", "back");
		assertFalse(on.likeShows());
		on.run("HomeScene", "wait 40", "back"); // each screen takes BACK a second after it opens
		assertTrue(on.likeShows());
		on.run("GameExit", "wait 70", "back");

		// Java 17 still lets a running program set a security manager: it turns System.exit into an exception here.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			on.device.run("tap 240,342"); // the exit button
			fail("the game did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
