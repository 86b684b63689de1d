/*
 * Builds a fixed-size panel with a stretched background image and a black label placed at 60% of
 * the width and centred vertically; setText later changes only the label.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import in.veltafen.hangman.resources.FontResources;

public class ChallengeMetricBoard extends Group {
	private SmartLabel label;

	public ChallengeMetricBoard(TextureRegion background, String text,
			float width, float height) {
		setSize(width, height);

		// The background is added before the label so the label draws on top of it.
		setBackground(background, Scaling.stretch, false);
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getChallengeMetricFont();
		style.fontColor = Color.BLACK;
		label = new SmartLabel(text, style);

		// For example, width 300 puts the label's left edge at x 180.
		label.setPosition(width * 0.6f, (height - label.getHeight()) / 2);
		addActor(label);
	}

	/**
	 * Adds an image the size of the group; unless isTouchable, the image ignores input.
	 */
	public void setBackground(TextureRegion bg, Scaling scaling,
			boolean isTouchable) {
		Drawable d = new TextureRegionDrawable(bg);
		Image img = new Image(d, Scaling.stretch);
		img.setSize(getWidth(), getHeight());
		if (!isTouchable) {
			img.setTouchable(Touchable.disabled);
		}
		addActor(img);
	}

	public void setText(String text) {
		label.setText(text);
	}

}
