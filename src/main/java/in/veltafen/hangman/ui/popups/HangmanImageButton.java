/*
 * Bakes a text label into the button's own texture. The constructor fetches the popup button font
 * and measures the text. initialize then draws the current region and the text into an off-screen
 * frame buffer and replaces the region with the result. It needs the region, size and position set
 * first, and it must run where GL calls are allowed.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.hangman.resources.FontResources;

import java.util.Random;

/**
 * Image button with text rendered into its texture
 */
public class HangmanImageButton extends SmartModel {
	private BitmapFont _font;
	private String text = "";
	private Label insidetext;
	private float textWidth, textHeight;
	private float fontScale = 0.3f;

	public HangmanImageButton(String text, float width, float height,
			Random rnd, boolean DIPActive) {
		super(width, height, rnd, DIPActive);
		Label.LabelStyle LS = new Label.LabelStyle();
		this.text = text;
		// load font for this button
		if (_font == null)
			_font = FontResources.getPopupButtonFont();
		LS.font = _font;
		LS.fontColor = Color.WHITE;
		insidetext = new Label(text, LS);
		textWidth = FontResources.getBoundsWidth(_font, text);
		textHeight = FontResources.getBoundsHeight(_font, text);
	}

	public void initialize() {
		float width = getWidth();
		float height = getHeight();

		// The buffer dimensions are rounded up to powers of two, so 300 by 90 gives 512 by 128,
		// and the button fills only part of it.
		int w = MathUtils.nextPowerOfTwo((int) getWidth());
		int h = MathUtils.nextPowerOfTwo((int) getHeight());

		FrameBuffer fbo = new FrameBuffer(Pixmap.Format.RGBA8888, w, h, false);
		Batch _batch = new SpriteBatch();
		fbo.begin();
		_batch.begin();
		_batch.draw(getTextureRegion(), getX(), getY(), this.getOriginX(),
				this.getOriginY(), getWidth(), getHeight(), this.getScaleX(),
				this.getScaleY(), this.getRotation());
		// draw the text here too
		_font.draw(_batch, text, getX() + (getWidth()-textWidth)/2,
				getY() + (getHeight()-textHeight)/2);

		_batch.end();
		_batch.dispose();
		fbo.end();
		Texture t = fbo.getColorBufferTexture();

		// frame buffer textures are upside down
		TextureRegion region = new TextureRegion(t);
		region.flip(false, true);

		// The new region covers the whole power-of-two buffer texture, not only the area the
		// button was drawn in.
		setTextureRegion(region, true);
	}
}
