package device;

import android.app.Activity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (not a test; surefire runs it only when asked by name):
 * mvn -B -q test -Dtest=Start -Dstart.args="tap 240,400;back"
 * Starts the content server stand-in and MainActivity on the device stand-in, runs frames until the splash has passed and prints the
 * screen, then applies each step of start.args (separated by ';') and prints the screen after it.
 * A first step that names an activity class starts that activity instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		String args = System.getProperty("start.args", "").trim();
		String[] steps = args.isEmpty() ? new String[0] : args.split(";");
		int first = 0;
		String activity = "com.sydetix.hangman.MainActivity";
		if (steps.length > 0 && steps[0].trim().matches("[\\w$]+(\\.[\\w$]+)+")) {
			activity = steps[0].trim();
			first = 1;
		}
		ShadowLog.stream = System.out; // the app's android.util.Log lines
		ContentServer server = ContentServer.start();
		Device device = new Device(480, 800);
		device.start(Class.forName(activity).asSubclass(Activity.class), null);
		device.settle();
		System.out.print(device.screen());
		for (int i = first; i < steps.length; i++) {
			System.out.println("> " + steps[i].trim());
			device.run(steps[i]);
			System.out.print(device.screen());
		}
		server.stop();
	}
}
