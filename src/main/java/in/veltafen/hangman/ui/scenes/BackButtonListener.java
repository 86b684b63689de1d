/*
 * Returns from the test screen to the home screen on touch-up. It disposes the TestScene, has the
 * SceneManager singleton replace it with a new HomeScene on the same stage, then populates that
 * scene.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BackButtonListener extends ActorGestureListener {

	private final TestScene testScene;

	BackButtonListener(TestScene testScene) {
		super();
		this.testScene = testScene;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		testScene.dispose();
		SceneManager.getInstance().changeScene(testScene, new HomeScene(testScene.getStage()));
		SceneManager.getInstance().populateScene();
		super.touchUp(event, x, y, pointer, button);
	}
}
