/*
 * Builds a fixed-size popup: a stretched banner texture behind a centered, wrapping message label.
 * The size comes from LayoutSettings.HINT_MESSAGE_BOX, with x as width and y as height. The
 * background image is added before the label, so the text draws on top.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;

public class HintMessagePopup extends Group {
	private Image img;
	private SmartLabel hintLabel;
	private Label.LabelStyle style;

	public HintMessagePopup(String text) {
		TextureRegion bg = TextureAssets.img_daily_banner_plank;
		setSize(LayoutSettings.HINT_MESSAGE_BOX.x,
				LayoutSettings.HINT_MESSAGE_BOX.y);
		setBackground(bg);
		style = new Label.LabelStyle();
		style.font = FontResources.getDefaultMediumFont();
		style.fontColor = Color.BLACK;
		
		hintLabel = new SmartLabel(text, style);
		// The label takes 90% by 60% of the popup and is centered. Example: a 500x200 popup gives
		// a 450x120 label at (25, 40).
		hintLabel.setSize(getWidth() * 0.9f, getHeight() * 0.6f);
		hintLabel.setPosition((getWidth() - hintLabel.getWidth()) / 2,
				(getHeight() - hintLabel.getHeight()) / 2);
		hintLabel.setWrap(true);
		hintLabel.setAlignment(Align.center);
		addActor(hintLabel);
	}

	/**
	 * Must run after setSize, because the image copies the group's current size.
	 */
	private void setBackground(TextureRegion bg) {
		Drawable d = new TextureRegionDrawable(bg);
		img = new Image(d, Scaling.stretch);
		img.setSize(getWidth(), getHeight());
		addActor(img);
	}

	/**
	 * The label keeps its size and wraps the new text within it.
	 */
	public void setText(String txt) {
		hintLabel.setText(txt);
		float w = FontResources.getBoundsWidth(style.font, txt);
		float f = (w / getWidth()) * style.font.getLineHeight()+ getHeight() * 0.5f;
		
	
	}
}
