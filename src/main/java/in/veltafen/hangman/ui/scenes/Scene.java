package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;

abstract public class Scene extends AbstractWorldScene2d implements SceneEventListener, SystemKeyListener, Disposable {

	private Array<Actor> passedActors;
	protected ScenePlayerListener playerListener;
	
	private int sceneState;
	
	public Scene(Stage stage) {
		super(0, 0, AppSettings.WORLD_TARGET_WIDTH + (AppSettings.VIEWPORT_X_ADJUSTMENT * 2),
				AppSettings.WORLD_TARGET_HEIGHT + (AppSettings.VIEWPORT_Y_ADJUSTMENT * 2));
		setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		setStage(stage);
	}
	
	@Override
	public void resume() {

	}
	
	/**
	 * This method adds the actors passed from the previous scene to the current scene so that 
	 * it is available on the current scene
	 */
	public void addActorsFromPreviousScene(Actor actor, int zIndex) {
		if(actor != null) {
			
			if(passedActors == null) {
				passedActors = new Array<Actor>();
			}
			passedActors.add(actor);
			
			addActorAt(zIndex, actor);
		}
	}
	
	
	/**
	 * Sets up the contents of the scene
	 */
	abstract protected void initializeScene();
	
	/**
	 * It could be linked to any event source going to change the event of this scene
	 */
	abstract public void eventOccurred(int eventID, int eventSource, Object data1, Object data2);
	
	public void setPlayerListener(ScenePlayerListener playerListener) {
		this.playerListener = playerListener;
	}
	
	public ScenePlayerListener getPlayerListener() {
		return playerListener;
	}
	
	public int getSceneState() {
		return sceneState;
	}
	
	public void setSceneState(int sceneState) {
		this.sceneState = sceneState;
	}
	
}
