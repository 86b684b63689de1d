/*
 * Builds a flippable theme tile as a group with two children: a front icon, and a back image with
 * the theme name over it. Only one of them is visible at a time. The draw method paints a white
 * disc and progress arc first and then lets the children draw over them. The ShapeRenderer is
 * static and is created by the first constructor call.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class ThemeLable2 extends Group {

	private EmptyAbstractActorLight front;
	private Group back;
	private float radius;
	private float arcAngle;
	private static ShapeRenderer renderer;

	public ThemeLable2(String themeName, TextureRegion icon, TextureRegion backImage, BitmapFont _font, Color color) {
		setWidth(icon.getRegionWidth());
		setHeight(icon.getRegionHeight());
		front = new EmptyAbstractActorLight(getWidth(), getHeight(), true);
		front.setTextureRegion(icon, true); 
		front.setOrigin(front.getWidth() / 2, front.getHeight() / 2);
		// Both images are sized to the group, so this centring resolves to (0, 0).
		front.setPosition((getWidth() - front.getWidth()) / 2, (getHeight() - front.getHeight()) / 2);
		EmptyAbstractActorLight backBg = new EmptyAbstractActorLight(getWidth(), getHeight(), true);
		backBg.setTextureRegion(backImage, true); 
		backBg.setOrigin(backBg.getWidth() / 2, backBg.getHeight() / 2);
		backBg.setPosition((getWidth() - backBg.getWidth()) / 2, (getHeight() - backBg.getHeight()) / 2);
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = _font;
		style.fontColor = color;
		SmartLabel label = new SmartLabel(themeName, style);
		label.setWidth(getWidth());
		label.setHeight(getHeight());
		label.setWrap(true);
		label.setAlignment(Align.center);
		label.setColor(color);
		back = new Group();
		back.addActor(backBg);
		back.addActor(label);
		addActor(front);
		addActor(back);
		back.setVisible(false);
		radius = getHeight() * 0.6f;
		arcAngle = 60;
		// The field is shared, so all ThemeLable2 instances use one renderer.
		if (renderer == null) {
			renderer = new ShapeRenderer();
		}
	}
	public void flip() {
		// The back starts hidden and the front shown, so toggling both flags on every call keeps
		// exactly one face visible.
		back.setVisible(!back.isVisible());
		front.setVisible(!front.isVisible());
	}

	/**
	 * The argument is a fraction of a full turn: 0.5 gives a 180-degree arc that ends at the top.
	 */
	public void setFillPercentage(float percent) {
		this.arcAngle = 360 * percent;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch is paused while the shapes draw, then resumed before super.draw so the
		// children render over the disc.
		batch.end();
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(ShapeRenderer.ShapeType.Filled);
		renderer.setColor(Color.WHITE);
		renderer.circle(getX() + getOriginX(), getY() + getOriginY(), radius
				* getScaleY());
		renderer.setColor(Color.GRAY);
		// The arc spans from 90 minus arcAngle to 90 degrees, with a radius one unit wider than
		// the disc.
		renderer.arc(getX() + getOriginX(), getY() + getOriginY(),
				(radius + 1) * getScaleY(), 90 - arcAngle, arcAngle);
		renderer.setColor(Color.BLACK);
		renderer.arc(getX() + getOriginX(), getY() + getOriginY(),
				(radius + 1) * getScaleY(), 90 - arcAngle, arcAngle);
		renderer.end();
		batch.begin();
		super.draw(batch, parentAlpha);
	}

}
