/*
 * An image-button actor that draws a second, centred image over its own, chosen between an active
 * and an inactive region by setActive. isActive reports the last value passed there.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class ToggleImageButton extends EmptyAbstractActorLight {

	private TextureRegion active;
	private TextureRegion inactive;
	private EmptyAbstractActorLight state;
	private boolean isActive;

	public ToggleImageButton(TextureRegion active, TextureRegion inactive, float width, float height, boolean dipActive) {
		super(width, height, dipActive);
		this.active = active;
		this.inactive = inactive;
		state = new EmptyAbstractActorLight(active.getRegionWidth(), active.getRegionHeight(), true);
		state.setTextureRegion(this.active, true);
	}
	
	/**
	 * Only the overlay's region changes here; the button's own texture and size stay as they were.
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;
		if (isActive) {
			state.setTextureRegion(active, true);
		} else {
			state.setTextureRegion(inactive, true);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// state is not a child (an actor holds none), so it is drawn here, centred on the button.
		state.setPosition(getX() + (getWidth() - state.getWidth()) / 2, getY() + (getHeight() - state.getHeight()) / 2);
		state.draw(batch, parentAlpha);
	}
	
	public boolean isActive() {
		return isActive;
	}

}
