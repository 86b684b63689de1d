package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

/**
 * A horizontal bar filled from the left by the progress fraction: a dark track and a green fill.
 * The size is in layout units, scaled by the world size ratio.
 */
public class ProgressBar extends Actor {

	private float progress;

	public ProgressBar(int width, int height) {
		setSize(width * AppSettings.getWorldSizeRatio(), height * AppSettings.getWorldSizeRatio());
	}

	/**
	 * The fraction done, from 0 to 1; values outside are clamped.
	 */
	public void setProgress(float progress) {
		this.progress = MathUtils.clamp(progress, 0f, 1f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color old = batch.getColor().cpy();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(TextureAssets.old_gameScreen_blackBg, getX(), getY(), getWidth(), getHeight());
		if (progress > 0)
			batch.draw(TextureAssets.old_classicScreen_bgGreen, getX(), getY(), getWidth() * progress, getHeight());
		batch.setColor(old);
	}
}
