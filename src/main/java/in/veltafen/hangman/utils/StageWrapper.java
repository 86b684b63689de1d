/*
 * Stage subclass that sets its viewport's world size to the given width and height.
 */
package in.veltafen.hangman.utils;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class StageWrapper extends Stage {

	public StageWrapper(float width, float height, boolean flag) {
		getViewport().setWorldSize(width, height);
	}

}
