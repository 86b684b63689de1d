package in.veltafen.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * A vertical three-slice background that fills its width and height: the top and bottom caps keep
 * their proportions at the full width, and the centre stretches over what is left between them.
 */
public class SmartImage extends Actor {

	private TextureRegion top;
	private TextureRegion center;
	private TextureRegion bottom;
	private boolean textureActive;

	/**
	 * With DIPActive the size is multiplied by the world size ratio; with textureActive false
	 * nothing is drawn.
	 */
	public SmartImage(float width, float height, TextureRegion top,
			TextureRegion center, TextureRegion bottom, boolean DIPActive,
			boolean textureActive) {
		this.top = top;
		this.center = center;
		this.bottom = bottom;
		this.textureActive = textureActive;
		float ratio = DIPActive ? AppSettings.getWorldSizeRatio() : 1;
		setSize(width * ratio, height * ratio);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!textureActive)
			return;
		Color old = batch.getColor().cpy();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// Each cap takes at most half the height, so a short image still shows both.
		float topH = capHeight(top);
		float bottomH = capHeight(bottom);
		if (bottom != null)
			batch.draw(bottom, getX(), getY(), getWidth(), bottomH);
		if (center != null)
			batch.draw(center, getX(), getY() + bottomH, getWidth(), getHeight() - topH - bottomH);
		if (top != null)
			batch.draw(top, getX(), getY() + getHeight() - topH, getWidth(), topH);
		batch.setColor(old);
	}

	private float capHeight(TextureRegion cap) {
		if (cap == null || cap.getRegionWidth() == 0)
			return 0;
		return Math.min(getHeight() / 2, cap.getRegionHeight() * getWidth() / cap.getRegionWidth());
	}
}
