package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.hangman.ui.scenes.directors.SceneDirector;
import in.veltafen.hangman.utils.gamecontrolpanel.GameController;

/**
 * Scene with every lifecycle, input and event hook left empty; the constructor ignores its
 * controller and director arguments and only calls the empty initializeScene.
 */
public class TmpScene extends Scene {

	public TmpScene(Stage stage, GameController gameControlPanel,
                    SceneDirector sceneDirector) {
		super(stage);
		initializeScene();

	}

	@Override
	public void start() {

	}

	@Override
	public void enterIn() {

	}

	@Override
	public void play() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void exitOut() {

	}

	@Override
	public void keyBackPressed() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void keyMenuPressed() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void initializeScene() {
	}

	@Override
	public void eventOccurred(int eventType, int eventData, Object source,
			Object data) {
	}

}
