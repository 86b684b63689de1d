package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.ui.scenes.GameKeyboardListener;
import in.veltafen.hangman.utils.storage.PermanentStore;

/**
 * The on-screen keyboard: a background and one KeyStroke per letter plus the '<' back key, in
 * QWERTY rows or in alphabetical rows as the QWERTY setting says. A press on an enabled key goes to
 * the listener; the game disables keys once guessed, and resetKeyboard enables them all again.
 */
public class GameKeyBoard extends Group {

	private static final String[] QWERTY_ROWS = { "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM<" };
	private static final String[] ALPHABET_ROWS = { "ABCDEFG", "HIJKLMN", "OPQRSTU", "VWXYZ<" };

	private Array<KeyStroke> keys = new Array<KeyStroke>();
	private GameKeyboardListener listener;

	/**
	 * With DIPActive the height is multiplied by the world size ratio; the width is used as given.
	 */
	public GameKeyBoard(TextureRegion bg, float width, float height, boolean DIPActive) {
		setSize(width, DIPActive ? height * AppSettings.getWorldSizeRatio() : height);
		EmptyAbstractActorLight bgImg = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
		bgImg.setTextureRegion(bg, true);
		addActor(bgImg);

		String[] rows = PermanentStore.getInstance().isQwertyEnabled() ? QWERTY_ROWS : ALPHABET_ROWS;
		int columns = 0;
		for (String row : rows)
			columns = Math.max(columns, row.length());
		float keyW = 0, keyH = 0, gapX = 0, gapY = 0;
		for (int r = 0; r < rows.length; r++) {
			for (int i = 0; i < rows[r].length(); i++) {
				KeyStroke key = createKey(rows[r].charAt(i));
				if (keyW == 0) {
					keyW = key.getWidth();
					keyH = key.getHeight();
					// Equal gaps between the keys and around them, from the longest row.
					gapX = Math.max(0, (getWidth() - columns * keyW) / (columns + 1));
					gapY = Math.max(0, (getHeight() - rows.length * keyH) / (rows.length + 1));
				}
				// Rows are centred and run from the top down.
				float rowW = rows[r].length() * keyW + (rows[r].length() - 1) * gapX;
				key.setPosition((getWidth() - rowW) / 2 + i * (keyW + gapX),
						getHeight() - (r + 1) * (keyH + gapY));
			}
		}
	}

	private KeyStroke createKey(char c) {
		final KeyStroke key = new KeyStroke(c);
		key.setEnabled(true, KeyStroke.STATE_NORMAL);
		key.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (key.isEnabled() && listener != null)
					listener.keyPressed(key);
			}
		});
		keys.add(key);
		addActor(key);
		return key;
	}

	public void setGameKeyboardListener(GameKeyboardListener listener) {
		this.listener = listener;
	}

	/**
	 * Enables every key again in its normal state, for the next word.
	 */
	public void resetKeyboard() {
		for (KeyStroke key : keys)
			key.setEnabled(true, KeyStroke.STATE_NORMAL);
	}
}
