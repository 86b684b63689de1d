/*
 * Splits the group's height between two centred labels that share one LabelStyle; both stay empty
 * until their setters are called.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import in.veltafen.hangman.resources.FontResources;

/**
 * The daily hint box's score corner: the chances left on the upper half and the bonus multiplier
 * ("x2") on the lower half.
 */
public class MultiLabel extends Group {

	private SmartLabel chances;
	private SmartLabel multiplyFactor;

	public MultiLabel(float width, float height) {
		setSize(width, height);
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_dailyNoFont();
		style.fontColor = Color.BLACK;
		chances = new SmartLabel("", style);
		chances.setAlignment(Align.center);
		// Stage y grows upward, so with height 60 the chances label covers y 30 to 60 and the
		// multiplier covers 0 to 30.
		chances.setBounds(0, height / 2, width, height / 2);
		multiplyFactor = new SmartLabel("", style);
		multiplyFactor.setAlignment(Align.center);
		multiplyFactor.setBounds(0, 0, width, height / 2);
		addActor(chances);
		addActor(multiplyFactor);
	}

	/**
	 * The string is shown as given; the caller supplies any prefix or formatting.
	 */
	public void setMultiplyFactor(String multiplyFactor) {
		this.multiplyFactor.setText(multiplyFactor);
	}

	public void setNumberOfChances(String chances) {
		this.chances.setText(chances);
	}
}
