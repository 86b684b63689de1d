/*
 * A Group with one SmartLabel field, two constructors taking text (one also taking a background
 * region, width and height), and a setText method.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class StreakLabel extends Group {

	private SmartLabel text;

	public StreakLabel(String text) {
		
	}
	
	public StreakLabel(String text, TextureRegion background, float width, float height) {
		
	}

	public void setText(String text) {
		
	}

}
