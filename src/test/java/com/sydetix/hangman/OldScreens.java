package com.sydetix.hangman;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import contentserver.ContentServer;
import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

/**
 * The older screens' jobs start here: SplashActivity on the device, through its Hangman splash (3 s)
 * to the classic landing page, then a player's taps, keys and menu picks. One class a job, since the
 * screens keep static state for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class OldScreens {

	private ContentServer server;
	protected Device device;

	/** SplashActivity, then its Hangman splash (3 s), up to the classic landing page. */
	@Before
	public void launch() throws Exception {
		server = ContentServer.start();
		device = new Device(480, 800);
		device.start(SplashActivity.class, null);
		assertTrue(device.until(() -> device.top() instanceof ClassicLanding));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected Activity top() {
		return device.top();
	}

	protected String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	/** The player opens the top screen's options menu (its menu resource) and picks an item. */
	protected void pick(int menuRes, String title) {
		Activity a = top();
		Menu menu = new RoboMenu(a);
		a.getMenuInflater().inflate(menuRes, menu);
		a.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (title.contentEquals(menu.getItem(i).getTitle())) {
				a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
				device.frames(30);
				return;
			}
		fail("no menu item " + title);
	}

	/** A tap on the visible row that shows this text (a theme's title) or has this tag (a daily pack's). */
	protected void tapOn(Object textOrTag) {
		View v = find(top().findViewById(android.R.id.content), textOrTag);
		while (!v.isClickable())
			v = (View) v.getParent();
		v.performClick();
		device.frames(30);
	}

	private static View find(View v, Object textOrTag) {
		if (v.isShown() && (textOrTag.equals(v.getTag()) || v instanceof TextView && textOrTag.equals(((TextView) v).getText().toString())))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), textOrTag);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps the keys of these letters while the word is on (one not yet shown each); waits out the game-over screen. */
	protected void guess(GameScreenBase game, String letters) {
		String word = game.word;
		for (char c : letters.toCharArray())
			if (!game.checkForComplete && game.hash.get(c) == null && !game.isFinishing()) {
				game.findViewById(game.getResources().getIdentifier("imageButton_" + c, "id", game.getPackageName())).performClick();
				device.frames(2);
			}
		device.until(() -> !(top() == game && word.equals(game.word) || top() instanceof GameOverScreen));
	}

	protected static String missing(String word) {
		StringBuilder out = new StringBuilder();
		for (char c = 'A'; c <= 'Z'; c++)
			if (word.indexOf(c) < 0)
				out.append(c);
		return out.toString();
	}
}
