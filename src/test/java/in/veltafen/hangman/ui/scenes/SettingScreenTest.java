/*
 * Walks the settings screen from home: it reads each row's tick through ticked, flips three
 * toggles, saves, and reopens the screen to see them kept. It then starts a classic game to check
 * the keyboard layout. ticked searches the CheckListItem rows inside device.read and matches a row
 * by its first SmartLabel, throwing if no row carries that label.
 */
package in.veltafen.hangman.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import device.Device;

import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.ui.actors.KeyStroke;
import in.veltafen.hangman.ui.actors.SmartCheckBox;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.popups.CheckListItem;
import in.veltafen.hangman.utils.storage.PermanentStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SettingScreenTest {

	@Rule
	public final OnDevice on = new OnDevice();

	/** Whether the settings row with this label shows its tick. */
	private boolean ticked(String label) {
		// A row's first SmartLabel names it and its first SmartCheckBox holds the state; if two
		// rows shared a label, the first one would match.
		return on.device.read(() -> {
			for (CheckListItem item : on.actors(CheckListItem.class))
				if (OnDevice.actors(item, SmartLabel.class).get(0).getText().toString().equals(label))
					return OnDevice.actors(item, SmartCheckBox.class).get(0).isChecked();
			throw new AssertionError("no row " + label);
		});
	}

	@Test
	public void togglesAreKeptSaveAndBackReturnHomeAndTheKeyboardFollowsTheQwertyChoice() throws Exception {
		Device device = on.home();
		on.run("SettingScreen", "tap 428,44"); // the gear
		assertFalse(on.likeShows());
		// All three toggles start ticked, so each tap turns its setting off.
		assertTrue(ticked("Sound") && ticked("QWERTY Keyboard") && ticked("Notification"));
		device.tapText("Sound");
		device.tapText("QWERTY Keyboard");
		device.tapText("Notification");
		PermanentStore store = PermanentStore.getInstance();
		// Taps write to the store at once, before SAVE, and SettingsManager's sound flag follows
		// as well.
		assertFalse(store.isSoundOn() || store.isQwertyEnabled() || store.isNotificationOn());
		assertFalse(SettingsManager.getInstance().isSoundOn());

		device.tapText("SAVE");
		// SAVE goes straight back to home, where MainActivity's like view shows again.
		assertEquals("HomeScene", device.scene());
		assertTrue(on.likeShows());
		on.run("SettingScreen", "tap 428,44");
		// Reopening the screen shows all three unticked, so the store kept the choices.
		assertFalse(ticked("Sound") || ticked("QWERTY Keyboard") || ticked("Notification"));
		on.run("HomeScene", "back");

		device.run("tap 290,535"); // Play
		device.tapText("Kids");
		assertEquals("ClassicGameScene", device.scene());
		StringBuilder keys = new StringBuilder();
		for (KeyStroke key : on.actors(KeyStroke.class))
			keys.append(key.getAlphabet());
		// With QWERTY off, the keys come out in alphabetical order followed by the '<' back key,
		// in the actor tree's order.
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ<", keys.toString());
	}
}
