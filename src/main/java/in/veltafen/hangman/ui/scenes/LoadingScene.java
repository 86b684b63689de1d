/*
 * A single shared splash scene shown while resources load, with a background, a title near the
 * top, a centred logo and a loading icon set to spin. It is built once on the first getInstance
 * call. On every frame, act advances ResourceManager and detaches the scene once the reported
 * status reaches 1.0. stop detaches it as well, so either path ends the splash.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.ResourceManager;
import in.veltafen.hangman.resources.TextureAssets;

/**
 * A sub-class of {@link Scene} that is being used for loading processes
 */
public class LoadingScene extends Scene {

	public EmptyAbstractActorLight splashLoading;
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static LoadingScene instance;
	private EmptyAbstractActorLight veltaFen_logo;
	private EmptyAbstractActorLight splashHangmanTitle;
	
	private LoadingScene(Stage stage) {
		super(stage);
		initializeScene();
	}
	
	public static LoadingScene getInstance(){
		
		// Built with the stage SceneManager holds at the first call; later calls return the same
		// object even if that stage changes.
		if(instance == null){
			
			instance = new LoadingScene(SceneManager.getInstance().getStage());
		}
		return instance;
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
	public void act(float delta) {
		super.act(delta);
		// Progress is updated before it is read, so the check sees this frame's status. The
		// comparison is exact float equality, so removal happens only when the status is precisely
		// 1.0.
		ResourceManager.getInstance().updateStatus();
		// a status of 1 means loading has completed
		if(ResourceManager.getInstance().getStatus() == 1.0f){
			
			remove();
			
		}
		
	}

	@Override
	public void exitOut() {

	}

	@Override
	public void stop() {
		remove();
	}

	@Override
	public void keyBackPressed() {

	}

	@Override
	public void keyMenuPressed() {
		
	}

	@Override
	public void dispose() {

	}

	@Override
	public void eventOccurred(int eventType, int eventValue, Object source,
			Object data) {
		
	}
	
	@Override
	protected void initializeScene() {
		
		setBackgroundTexture(TextureAssets.common_screen_bg_center, Scaling.stretch, true, false);
		
		splashHangmanTitle = new EmptyAbstractActorLight(TextureAssets.common_hangmanTitle.getRegionWidth(), TextureAssets.common_hangmanTitle.getRegionHeight(),true);
		// Centred horizontally with its top edge half its height below the screen top. Example:
		// height 800 and title height 100 give y = 650, so its top sits at 750.
		splashHangmanTitle.setPosition((getWidth()-splashHangmanTitle.getWidth())/2f, getHeight() - (splashHangmanTitle.getHeight()*1.5f));
		splashHangmanTitle.setTextureRegion(TextureAssets.common_hangmanTitle, true);
		addActor(splashHangmanTitle);
		
		//spice lab 
		veltaFen_logo = new EmptyAbstractActorLight(TextureAssets.common_spice_labs_logo.getRegionWidth(), TextureAssets.common_spice_labs_logo.getRegionHeight(), false);
		veltaFen_logo.setTextureRegion(TextureAssets.common_spice_labs_logo, true);
		// Centred in both directions.
		veltaFen_logo.setPosition((getWidth()-veltaFen_logo.getWidth())/2f, (getHeight()-veltaFen_logo.getHeight())/2f);
		
		addActor(veltaFen_logo);
		
		
		//loading icon

		splashLoading = new EmptyAbstractActorLight(TextureAssets.common_loading_icon.getRegionWidth(), TextureAssets.common_loading_icon.getRegionHeight(),true);
		splashLoading.setTextureRegion(TextureAssets.common_loading_icon, true);

		// Origin at the centre so the rotation spins the icon in place.
		splashLoading.setOrigin(splashLoading.getWidth()/2f, splashLoading.getHeight()/2f);
		// Centred horizontally, and raised by 30% of the vertical space left over.
		splashLoading.setPosition((getWidth()-splashLoading.getWidth())/2f, (getHeight()-splashLoading.getHeight())*.3f);

		// Turns 360 degrees every 5 seconds, repeating without end.
		splashLoading.addAction(Actions.forever(Actions.rotateBy(360, 5)));
		
	}

	

}
