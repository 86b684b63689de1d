/*
 * Empty group exposing a mutable static int for the crown medal type.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Medals extends Group {
	public static int MEDAL_TYPE_CROWN=0;
}
