// Replaces the library com.moribitotech.mtx (not on any registry): the world group of scenes and popups, written from the game's callers.
package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

/** A group with the given bounds, a background actor and a timer of the seconds it has acted. */
public class AbstractWorldScene2d extends Group {

	protected boolean logActive;
	protected Actor imageBackground;
	private float secondsTime;

	public AbstractWorldScene2d(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	@Override
	public void act(float delta) {
		secondsTime += delta;
		super.act(delta);
	}

	public float getSecondsTime() {
		return secondsTime;
	}

	/** Adds the region as an image child; called before the content, so it draws beneath it. */
	public Actor setBackgroundTexture(TextureRegion region, Scaling scaling, boolean fillParent, boolean touchable) {
		Image image = new Image(new TextureRegionDrawable(region), scaling);
		image.setFillParent(fillParent);
		setBackgroundTexture(image, touchable);
		return image;
	}

	public void setBackgroundTexture(Actor background, boolean touchable) {
		if (!touchable) {
			background.setTouchable(Touchable.disabled);
		}
		imageBackground = background;
		addActor(background);
	}
}
