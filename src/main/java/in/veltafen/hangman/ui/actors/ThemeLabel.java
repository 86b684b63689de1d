/*
 * Draws a theme tile as a single actor: a white disc with a progress arc set by setFillPercentage,
 * then an icon on top, and, while flip has the back image showing, the theme name centred over it.
 * Inside draw, rendering switches from the stage's Batch to a ShapeRenderer and back. All
 * instances share one static ShapeRenderer, which the constructor counts and dispose releases when
 * the count falls to zero.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class ThemeLabel extends EmptyAbstractActorLight implements Disposable {

	private boolean isForeGroundVisible = true;

	private TextureRegion icon;

	private TextureRegion foregroundIcon;

	private float iconWidth;

	private float iconHeight;

	private String themeName;

	private BitmapFont _font;

	private Color color;

	private SmartLabel label;

	private TextureRegion backImage;

	private float fontWidth;

	private float radius;

	private float arcAngle;

	private static ShapeRenderer renderer;

	/**
	 * Number of live instances that share the renderer.
	 */
	private static int rendererUsers;

	public ThemeLabel(String themeName, TextureRegion icon,
			TextureRegion backImage, BitmapFont _font, Color color) {
		super(icon.getRegionWidth(), icon.getRegionHeight(), true);
		this.themeName = themeName;
		this.icon = icon;
		foregroundIcon = icon;
		this.backImage = backImage;
		this.iconWidth = icon.getRegionWidth();
		this.iconHeight = icon.getRegionHeight();
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = _font;
		label = new SmartLabel(themeName, style);
		label.setWidth(iconWidth);
		label.setHeight(iconHeight);
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setColor(color);
		// The label keeps the region's raw size, while the icon's drawn size is scaled by the
		// world size ratio. The disc radius below uses the scaled height.
		iconWidth *= AppSettings.getWorldSizeRatio();
		iconHeight *= AppSettings.getWorldSizeRatio();
		if (renderer == null) {
			renderer = new ShapeRenderer();
		}
		rendererUsers++;
		radius = iconHeight * 0.6f;
		arcAngle = 60;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Each call switches between the foreground and back images, and draw shows the name label
	 * only while the back image is showing.
	 */
	public void flip() {
		if (isForeGroundVisible) {
			this.icon = backImage;
			label.setVisible(true);
			isForeGroundVisible = false;
		} else {
			this.icon = foregroundIcon;
			label.setVisible(false);
			isForeGroundVisible = true;
		}
	}

	/**
	 * The argument is a fraction, not 0 to 100: 0.25 gives a 90-degree arc and 1 a full circle.
	 */
	public void setFillPercentage(float percent) {
		this.arcAngle = 360 * percent;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The batch must be ended before the ShapeRenderer begins. The renderer copies the batch's
		// matrices so the shapes land in the same coordinates as the icon.
		batch.end();
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		renderer.setColor(Color.WHITE);
		renderer.circle(getX() + getOriginX(), getY() + getOriginY(), radius
				* getScaleY());
		renderer.setColor(Color.GRAY);
		// The arc starts at 90 minus arcAngle and sweeps arcAngle degrees, so it always ends at
		// the top; the default 60 covers 30 to 90. Its radius is one unit larger than the disc.
		renderer.arc(getX() + getOriginX(), getY() + getOriginY(),
				(radius + 1) * getScaleY(), 90 - arcAngle, arcAngle);
		renderer.setColor(Color.BLACK);
		renderer.arc(getX() + getOriginX(), getY() + getOriginY(),
				(radius + 1) * getScaleY(), 90 - arcAngle, arcAngle);
		renderer.end();
		batch.begin();
		// The icon is drawn after the shapes, so it sits on top of the disc; it is centred on the
		// actor and uses the actor's origin, scale and rotation.
		batch.draw(icon, (getX() + (getWidth() - iconWidth) / 2),
				(getY() + (getHeight() - iconHeight) / 2), getOriginX(),
				getOriginY(), iconWidth, iconHeight, getScaleX(), getScaleY(),
				getRotation());
		if (!this.isForeGroundVisible) {
			label.setScale(getScaleX(), getScaleY());
			label.setPosition(
					getX() + (getWidth() - label.getWidth()) / 2,
							getY()+ (getHeight() - label.getHeight()) / 2 
							);
			label.draw(batch, parentAlpha);
		}
	}

	@Override
	public void dispose() {
		// The renderer is static, so it is released only when the last ThemeLabel is disposed;
		// the next constructor creates a new one.
		rendererUsers--;
		if (renderer != null && rendererUsers <= 0) {
			rendererUsers = 0;
			renderer.dispose();
			renderer = null;
		}
		if (_font != null) {
			_font.dispose();
		}
		if (icon != null) {
			icon = null;
		}
	}

}
