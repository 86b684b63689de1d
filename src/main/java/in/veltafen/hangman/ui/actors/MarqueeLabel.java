package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Label that moves left across a fixed-width group and re-enters from the right.
 */
public class MarqueeLabel extends Group {
	private SmartLabel label;
	/**
	 * Units per second, so at 60 fps the label moves about 3.3 units per frame.
	 */
	private float speed=200;

	public MarqueeLabel(String text, Label.LabelStyle style, float width) {
		label = new SmartLabel(text, style);
		addActor(label);
		this.setWidth(width);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float x = label.getX();

		x -= speed * delta;
		// once the label has fully scrolled off the left edge, restart it from the right edge
		if (label.getWidth() + x < 0) {
			x = this.getWidth();
		}
		label.setX(x);
	}

	public void setText(String txt) {
		this.label.setText(txt);
	}

	public void invalidate() {
		this.label.invalidate();
		
	}

}
