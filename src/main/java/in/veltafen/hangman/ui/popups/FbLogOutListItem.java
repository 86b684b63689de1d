/*
 * Builds a check list item labelled by the login state; when that item becomes checked, a loading
 * popup is shown on the given scene.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Group;

import in.veltafen.hangman.ui.actors.SettingsCallbackListener;
import in.veltafen.hangman.ui.scenes.Scene;

public class FbLogOutListItem extends Group{
	private CheckListItem fbButton;
	public FbLogOutListItem(boolean isAlreadyLoggedIn, final SettingsCallbackListener listener,final Scene worldScene){
		fbButton = new CheckListItem(isAlreadyLoggedIn ? "Facebook Logout" : "Facebook Login", new CheckListItemStateChangeListener() {
			@Override
			public void itemStateChanged(boolean isChecked) {
				if(isChecked)PopupUtils.showLoadingPopup(worldScene);
			}
		});
	}
}
