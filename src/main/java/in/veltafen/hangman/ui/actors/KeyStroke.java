/*
 * Draws an on-screen keyboard key: a letter label over a background chosen by state, drawn
 * directly in draw. The size and textures depend on whether PermanentStore has the QWERTY layout
 * enabled. setEnabled sets the state, the background and the label's alpha, and clone adds a faded
 * copy to the same parent.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class KeyStroke extends Group {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_WRONG = 1;
	public static final int STATE_RIGHT = 2;

	private char alphabet;
	private boolean isEnabled;
	private int currentState = 0;
	private TextureRegion curTextureRegion;
	private TextureRegion normalBg;
	private TextureRegion incorrectBg;
	private TextureRegion correctBg;
	private ActorGestureListener listener;
	private SmartLabel _label;
	private Image bgImg;

	public KeyStroke(char c, float width, float height) {
		this.setAlphabet(c);
		// Base sizes are 82x82, or 62x100 with QWERTY, scaled by the world position ratios.
		// Example: ratios of 1.5 give a default key of 123x123.
		float wid = 82;
		float hei = 82;
		if (PermanentStore.getInstance().isQwertyEnabled()) {
			wid = 62;
			hei = 100;
		} 
		wid *= AppSettings.getWorldPositionXRatio();
		hei *= AppSettings.getWorldPositionYRatio();
		this.setWidth(wid);
		this.setHeight(hei);
		if (PermanentStore.getInstance().isQwertyEnabled()) {
			normalBg = TextureAssets.old_gameScreen_keyBoard_Default_QWERT;
			incorrectBg = TextureAssets.old_gameScreen_keyBoard_Wrong_QWERT;
			correctBg = TextureAssets.old_gameScreen_keyBoard_Right;
		} else {
			normalBg = TextureAssets.old_gameScreen_keyBoard_Default;
			incorrectBg = TextureAssets.old_gameScreen_keyBoard_Wrong;
			correctBg = TextureAssets.old_gameScreen_keyBoard_Right;

		}

		Label.LabelStyle _style = new Label.LabelStyle();
		_style.font = FontResources.getKeyboardFont();
		_style.fontColor = Color.BLACK;
		_label = new SmartLabel(c + "", _style);
		_label.setSize(wid, hei);
		_label.setAlignment(Align.center);
		this.addActor(_label);

	}

	/**
	 * Measured from the non-QWERTY default texture, scaled only when DIPActive is set.
	 */
	public static float getDefaultWidth(boolean DIPActive) {
		return DIPActive ? TextureAssets.old_gameScreen_keyBoard_Default
				.getRegionWidth() * AppSettings.getWorldSizeRatio()
				: TextureAssets.old_gameScreen_keyBoard_Default
						.getRegionWidth();
	}

	public static float getDefaultHeight(boolean DIPActive) {
		return DIPActive ? TextureAssets.old_gameScreen_keyBoard_Default
				.getRegionHeight() * AppSettings.getWorldSizeRatio()
				: TextureAssets.old_gameScreen_keyBoard_Default
						.getRegionHeight();
	}

	public KeyStroke(char c) {
		this(c,
				TextureAssets.old_gameScreen_keyBoard_Default.getRegionWidth(),
				TextureAssets.old_gameScreen_keyBoard_Default.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// curTextureRegion is set only by setEnabled, which must run before the first draw.
		// Correct keys draw no background, only their faded label.
		if (currentState != STATE_RIGHT)
			batch.draw(curTextureRegion, getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		super.draw(batch, parentAlpha);
	}

	public void setEnabled(boolean enabled, int state) {
		this.isEnabled = enabled;
		currentState = state;
		// A correct key fades its letter to alpha 0.3.
		if (currentState == STATE_RIGHT) {
			Color c = _label.getColor();
			Color newCol = new Color(c.r, c.g, c.b, 0.3f);
			_label.setColor(newCol);
		} else {
			// A reset key shows its letter unfaded again.
			Color c = _label.getColor();
			_label.setColor(c.r, c.g, c.b, 1f);
		}
		// NORMAL maps to normalBg and RIGHT to correctBg; WRONG and any other value map to
		// incorrectBg.
		curTextureRegion = (state == STATE_NORMAL) ? normalBg
				: ((state == STATE_RIGHT) ? correctBg : incorrectBg);
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	@Override
	public boolean addListener(EventListener listener) {
		// Only the most recently added gesture listener is remembered; every listener is still
		// attached.
		if (listener instanceof ActorGestureListener)
			this.listener = (ActorGestureListener) listener;
		return super.addListener(listener);
	}

	public char getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(char alphabet) {
		this.alphabet = alphabet;
	}

	public SmartLabel getLabel() {
		return _label;
	}

	/**
	 * Instead of Object.clone, this builds a new key with the same letter and position and sets it
	 * to disabled RIGHT. It then adds the key to this key's parent, so this key must already have
	 * a parent.
	 */
	@Override
	public KeyStroke clone() throws CloneNotSupportedException {
		KeyStroke stroke = new KeyStroke(alphabet, getWidth(), getHeight());
		stroke.setPosition(getX(), getY());
		stroke.setEnabled(false, KeyStroke.STATE_RIGHT);
		this.getParent().addActor(stroke);
		return stroke;
	}

}
