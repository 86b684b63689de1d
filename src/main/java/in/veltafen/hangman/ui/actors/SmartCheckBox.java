/*
 * Draws a box image with a check image on top, and keeps the checked state only as the check
 * image's visibility, so setChecked and isChecked always agree with what is drawn.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class SmartCheckBox extends Group {

	private EmptyAbstractActorLight checkSign;
	public SmartCheckBox(TextureRegion box, TextureRegion check) {
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(box.getRegionWidth(), box.getRegionHeight(), true);
		bg.setTextureRegion(box, true);
		// The group takes the box's size, and the check sign, added later, draws above the box.
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		checkSign = new EmptyAbstractActorLight(check.getRegionWidth(), check.getRegionHeight(), true);
		checkSign.setTextureRegion(check, true);
		checkSign.setVisible(false); //By default the check sign is invisible.
		addActor(checkSign);
	}
	
	public void setChecked(boolean isChecked) {
		checkSign.setVisible(isChecked);
	}
	
	public boolean isChecked() {
		return checkSign.isVisible();
	}
}
