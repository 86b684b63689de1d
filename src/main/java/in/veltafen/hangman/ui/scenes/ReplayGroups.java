/*
 * Abstract scene2d Group whose subclasses each supply a name via getGroupName.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ReplayGroups extends Group{

	public abstract String getGroupName();

}
