package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.sydetix.hangman.MainActivity;

import contentserver.ContentServer;
import device.Device;

import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;

/**
 * The daily tests' player: MainActivity on the device with the content server stand-in, on the
 * home scene. The game's store is a singleton that outlives a test's app, so it starts afresh.
 */
final class DailyPlayer {

	final ContentServer server;
	final Device device = new Device(480, 800);

	DailyPlayer(int dailyPackError) throws Exception {
		java.lang.reflect.Field store = PermanentStore.class.getDeclaredField("instance");
		store.setAccessible(true);
		store.set(null, null);
		server = ContentServer.start();
		server.setDailyPackError(dailyPackError);
		device.start(MainActivity.class, null);
		device.settle();
	}

	static PermanentStore store() {
		return PermanentStore.getInstance();
	}

	/** Runs frames until both packs of the date are stored (the fetches run on their own threads). */
	void awaitPacks(MyDate date) {
		assertTrue(device.until(() -> store().getGameForDate(date) != null && store().getGameForDateVocab(date) != null));
	}

	/** Today's packs stored, then the home's Daily button. */
	void openDaily() {
		awaitPacks(MyDate.getCurrentDate());
		device.tap(240, 639);
	}

	Scene scene() {
		return device.read(() -> (Scene) device.stage().getRoot().getChild(0));
	}

	boolean shows(String text) {
		return device.screen().contains("\"" + text + "\"");
	}

	/** In a game: a letter that the word lacks if asked, then the word's letters, then the word's end. */
	void playWord(boolean miss) {
		String word = ((GameScene) scene()).currentWordData.getWordData().toUpperCase();
		if (miss)
			for (char c = 'Z'; ; c--)
				if (word.indexOf(c) < 0) {
					device.type(c);
					break;
				}
		for (int i = 0; i < word.length(); i++)
			if (word.charAt(i) != ' ' && word.indexOf(word.charAt(i)) == i)
				device.type(word.charAt(i));
		device.frames(60);
	}

	/** A quick horizontal drag across the game's view. */
	void swipe(float fromX, float toX, float y) {
		View view = ((com.badlogic.gdx.backends.android.AndroidGraphics) ((AndroidApplication) device.top()).getGraphics()).getView();
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 4; i++) {
			device.frames(1);
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 16 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
		}
		device.frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, toX, y, 0));
		device.frames(60);
	}
}
