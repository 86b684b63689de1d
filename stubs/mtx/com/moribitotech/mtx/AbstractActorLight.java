// Replaces the library com.moribitotech.mtx (not on any registry): a light textured actor, written from the game's callers.
package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * An actor that draws its texture region over its bounds, with its colour, alpha, origin, scale
 * and rotation, while the texture is active. With DIPActive the given size is multiplied by the
 * world size ratio.
 */
public abstract class AbstractActorLight extends Actor {

	private TextureRegion textureRegion;
	private boolean textureActive;

	public AbstractActorLight(TextureRegion region, boolean textureActive, float x, float y, float width, float height) {
		setTextureRegion(region, textureActive);
		setBounds(x, y, width, height);
	}

	public AbstractActorLight(float width, float height, boolean DIPActive) {
		float ratio = DIPActive ? AppSettings.getWorldSizeRatio() : 1f;
		setSize(width * ratio, height * ratio);
	}

	public AbstractActorLight(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	/** The size stays; null or an inactive texture draws nothing. */
	public void setTextureRegion(TextureRegion region, boolean textureActive) {
		this.textureRegion = region;
		this.textureActive = textureActive;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (textureRegion == null || !textureActive) {
			return;
		}
		float packed = batch.getPackedColor();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
		batch.setPackedColor(packed);
	}
}
