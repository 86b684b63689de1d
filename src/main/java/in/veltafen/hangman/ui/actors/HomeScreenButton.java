/*
 * Builds a button-like group: a textured background actor with a centered label drawn over it.
 * When DIPActive is set, the group size is the given size times the world size ratio and the font
 * is scaled by the same ratio. Otherwise the group takes the background actor's own size. The
 * touch flag is only stored and returned.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;

public class HomeScreenButton extends Group {

	
	
	private SmartLabel label;
	public EmptyAbstractActorLight button_bg;
	private boolean isTouchEnable=true;

	public HomeScreenButton(String text, TextureRegion _region, float width,
			float height, boolean DIPActive, Label.LabelStyle style) {
		button_bg = new EmptyAbstractActorLight(width, height, DIPActive);
		button_bg.setTextureRegion(_region, true);
		if (DIPActive) {
			width = width * AppSettings.getWorldSizeRatio();
			height = height * AppSettings.getWorldSizeRatio();

			setWidth(width);
			setHeight(height);
		} else {
			setWidth(button_bg.getWidth());
			setHeight(button_bg.getHeight());
		}

		// With no style given, the default home-screen font is used in black.
		if (style == null) {
			style = new Label.LabelStyle();
			style.font = FontResources.getHomeScreenButtonFont();
			style.fontColor = Color.BLACK;
		}
		// This scales the font object itself, so any other label drawing with the same font object
		// changes size too.
		if (DIPActive)
			style.font.getData().setScale(AppSettings.getWorldSizeRatio());
		label = new SmartLabel(text, style);
		label.setWidth(getWidth());
		label.setHeight(getHeight());
		label.setAlignment(Align.center);

		// The label is raised by 8% of its height; a 100-high label sits at y 8.
		label.setY(label.getHeight() * 0.08f);

		addActor(button_bg);
		addActor(label);
	}

	/**
	 * Puts the label's left edge at the horizontal middle and its top edge at the group's top.
	 */
	public void setLablePositionOut() {
		label.setPosition(getWidth() * 0.5f, this.getHeight() - label.getHeight());
	}
	
	public void setText(String str) {
		this.label.setText(str);	
		this.label.invalidate();
	}

	/**
	 * Same as the full constructor, using the default label style.
	 */
	public HomeScreenButton(String text, TextureRegion _region, float width,
			float height, boolean DIPActive) {
		this(text, _region, width, height, DIPActive, null);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	public void setTouchEnable(boolean isTouch) {
		
		this.isTouchEnable=isTouch;
	}
	
	public boolean isTouchEnable() {
		return isTouchEnable;
	}
	
}
