package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sydetix.hangman.MainActivity;
import com.sydetix.hangman.R;

import contentserver.ContentServer;
import device.Device;

import in.veltafen.hangman.challenge.ChallengeUtils;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLog;

/** Test helper: the content server stand-in and MainActivity on the device, brought to the home scene. */
public class OnDevice extends ExternalResource {

	private ContentServer server;
	public Device device;

	public Device home() throws Exception {
		server = ContentServer.start();
		device = new Device(480, 800);
		device.start(MainActivity.class, null);
		device.settle();
		assertEquals("HomeScene", device.scene());
		awaitLoaders(device);
		return device;
	}

	/** Waits for what the game loads on its own threads past the splash: the content server's themes and the challenges. */
	static void awaitLoaders(Device device) {
		assertTrue(device.until(() -> PermanentStore.getInstance().getThemeDataVersion() > 0 && ChallengeUtils.isChallengeDBInitilized()));
	}

	@Override
	protected void after() {
		if (server != null)
			server.stop();
	}

	/** Runs the steps; each must end on the given scene. */
	public void run(String scene, String... steps) {
		for (String step : steps)
			device.run(step);
		assertEquals(scene, device.scene());
	}

	/** Whether MainActivity's like view shows. */
	public boolean likeShows() {
		return device.top().findViewById(R.id.relativeLayout1).getVisibility() == View.VISIBLE;
	}

	/** The messages logged under this tag so far. */
	public static List<String> logs(String tag) {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			out.add(item.msg);
		return out;
	}

	/** The screen's actors of this class, searched through its groups. */
	public <T extends Actor> List<T> actors(Class<T> type) {
		return device.read(() -> actors(device.stage().getRoot(), type));
	}

	public static <T extends Actor> List<T> actors(Actor root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		collect(root, type, out);
		return out;
	}

	private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> out) {
		if (type.isInstance(actor))
			out.add(type.cast(actor));
		if (actor instanceof Group)
			for (Actor child : Device.children((Group) actor))
				collect(child, type, out);
	}
}
