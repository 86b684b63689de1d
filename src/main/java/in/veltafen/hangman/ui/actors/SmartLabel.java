package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The game's text label: a scene2d Label built from a text and a style.
 */
public class SmartLabel extends Label {

	public SmartLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
