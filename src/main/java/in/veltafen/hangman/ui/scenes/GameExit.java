/*
 * Exit-confirmation scene with a full-screen background, a popup that asks whether to exit, and an
 * exit button below it. The constructor hides the like button, builds the actors, then shows large
 * banner ads. Pressing back returns to HomeScene, but only once and only when at least one second
 * has passed since the scene was built. Tapping the button ends the process.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;

public class GameExit extends Scene {

	private SmartLabel label;
	
	/**
	 * Set to false after the first accepted back press, so repeated presses cannot queue more than
	 * one scene change.
	 */
	public boolean isKeyBackPressEnabled = true;
	/**
	 * Set once when the scene is built and used as the start of the one-second back-key delay.
	 */
	private long keyPressedTime = System.currentTimeMillis();
	
	public GameExit(Stage stage) {
		super(stage);
		GlobalAccess.fbLikeButtonHandler.showFbLikeButton(false);
		initializeScene();
		SceneManager.getInstance().showLargeBannerAds();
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
	public void exitOut() {
		
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void keyBackPressed() {
				// Example: a press 800 ms after construction is ignored, while a press at 1200 ms,
				// with the flag still true, switches to HomeScene.
				if (System.currentTimeMillis() - keyPressedTime >= 1*1000 && isKeyBackPressEnabled) {
					isKeyBackPressEnabled = false;
					SceneManager.getInstance().changeScene(this, new HomeScene(getStage()));
					SceneManager.getInstance().populateScene();

				}
	}

	@Override
	public void keyMenuPressed() {
		
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	protected void initializeScene() {
		// The background must be added before the popup, because scene2d draws children in the
		// order they were added.
		setupBackGround();
		setupPopup();
	}
	
	private void setupPopup() {

		// The group takes the popup texture's size, so the label below is laid out relative to the
		// popup image.
		Group bgGroup = new Group();
		
		final EmptyAbstractActorLight bg = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_exit_popup.getRegionWidth(), TextureAssets.old_homeScreen_exit_popup.getRegionHeight(), true);
		bg.setTextureRegion(TextureAssets.old_homeScreen_exit_popup, true);
				
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.addActor(bg);
		
		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		label = new SmartLabel("Do you really want to exit the game?", style);
		// The label is 80% of the popup wide and the full popup high, and its text is centred
		// inside that box.
		label.setWidth(bgGroup.getWidth()*0.8f);
		label.setHeight(bgGroup.getHeight());
		label.setAlignment(Align.center);
		label.setWrap(true);
		// Uses 0.55 of the spare width, which sets the label a little right of centre; for a
		// 400-wide popup the label is 320 wide at x 44, where exact centring would be 40.
		label.setX((bgGroup.getWidth() - label.getWidth())*0.55f);
		bgGroup.addActor(label);
		
		// Centred horizontally, with the popup's bottom edge at 65% of the scene height; the
		// button goes at 55%, just below it.
		bgGroup.setPosition((getWidth() - bgGroup.getWidth())/2.0f, getHeight()*0.65f);
		addActor(bgGroup);
		
		final EmptyAbstractActorLight bgButton = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_exit_button.getRegionWidth(), TextureAssets.old_homeScreen_exit_button.getRegionHeight(), true);
		bgButton.setTextureRegion(TextureAssets.old_homeScreen_exit_button, true);
		addActor(bgButton);
		
		bgButton.setPosition((getWidth() - bgButton.getWidth())/2.0f, getHeight()*0.55f);
		
		bgButton.addListener(new ActorGestureListener(){
			@Override
			public void touchDown(	InputEvent event, float x,float y,int pointer,int button){
				// Shows the focused texture while the button is held down.
				bgButton.setTextureRegion(TextureAssets.old_homeScreen_exit_button_Focus, true);
				super.touchDown(event, x,y,pointer,button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button){
				bgButton.setTextureRegion(TextureAssets.old_homeScreen_exit_button, true);
				// Ends the process with status 0; this call does not return.
				System.exit(0); 
				super.touchUp(event, x,y,pointer,button);
			}
		});
	}
	
	/**
	 * Replaces the popup text; label is assigned during construction, so this is usable once the
	 * constructor has finished.
	 */
	public void setTodayMsg(String msg){
		label.setText(msg);
	}
	
	private void setupBackGround() {
		// Sized to the full screen rather than to the texture, so the splash image covers the
		// whole display.
		final EmptyAbstractActorLight bg = new EmptyAbstractActorLight(AppSettings.SCREEN_W, AppSettings.SCREEN_H, false);
		bg.setTextureRegion(TextureAssets.old_splash_bg, true);
		addActor(bg);
	}

	@Override
	public void eventOccurred(int arg0, int arg1, Object arg2, Object arg3) {
		
		
	}
}
