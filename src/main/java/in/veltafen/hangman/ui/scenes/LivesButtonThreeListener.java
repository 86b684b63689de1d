/*
 * On touch-up, this listener sets NotificationTestBed.currentNotificationType to the Facebook
 * lives-requested type and runs EffectCreator.create_SC_BTN on the given HomeScreenButton. It then
 * passes the event to the superclass, so its effect matches the other two lives-button listeners.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.effects.EffectCreator;

import in.veltafen.hangman.notifications.NotificationTestBed;
import in.veltafen.hangman.ui.actors.HomeScreenButton;

class LivesButtonThreeListener extends ActorGestureListener {

	private final TestScene testScene;
	private final HomeScreenButton homeButton;

	LivesButtonThreeListener(TestScene testScene, HomeScreenButton homeButton) {
		super();
		this.testScene = testScene;
		this.homeButton = homeButton;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		NotificationTestBed.currentNotificationType = "notif_facebook_lives_requested";
		EffectCreator.create_SC_BTN(homeButton, 1.1f, 1.1f, .3f, null, false);
		super.touchUp(event, x, y, pointer, button);
	}
}
