/*
 * Slides the home scene's instructions panel on screen to x = 0, or off to the left by its own
 * width, over half a second; homeScene.instructions must already exist.
 */
package in.veltafen.hangman.helpers;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import in.veltafen.hangman.notifications.NotificationKeys;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class HomeSceneInstructions {

	PopupActionCallback callbackForNotification = new PopupActionCallback() {

		@Override
		public void onAgree(int context) {
			// Only context 0 records the lives-requested notification in PermanentStore; any other
			// context is ignored.
			switch (context) {

			case 0:
				PermanentStore.getInstance().setLatestNotification(
						NotificationKeys.TYPE_FACEBOOK_LIVES_REQUESTED);
				break;
			default:
				break;
			}

		}
	};

	public void sendInInstructions(HomeScene homeScene) {
		homeScene.instructions.addAction(Actions.moveTo(0, 0, 0.5f));
	}

	public void sendAwayInstructions(HomeScene homeScene) {
		homeScene.instructions.addAction(Actions.moveTo(
				(0 - homeScene.instructions.getWidth()), 0, 0.5f));
	}

}
