/*
 * Screen that hosts the scene system. Its constructor registers the stage, the game and itself
 * with the SceneManager singleton, switches to a SplashScreen scene and populates it, logging the
 * time around the load. The back key, pause and resume are forwarded to SceneManager. setCamera
 * computes a viewport that covers the world's target size at the current screen ratio, stores the
 * results in AppSettings, and hands the camera to both SceneManager and the stage.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.moribitotech.mtx.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.TimeLogger;
import in.veltafen.hangman.ui.scenes.SceneManager;

public class CenterScreen extends AbstractScreen {


    /**
     * Cast from the Game passed to the constructor; any Game that is not a HangmanGame throws
     * ClassCastException.
     */
    private HangmanGame game;



    private void setCamera() {
        float screenSizeRatioWW = AppSettings.WORLD_TARGET_WIDTH / AppSettings.SCREEN_W;
        float screenSizeRatioHW = AppSettings.WORLD_TARGET_HEIGHT / AppSettings.SCREEN_H;
        // Scale the viewport by the larger of the two ratios
        if (screenSizeRatioWW > screenSizeRatioHW) {
            // Using the larger ratio makes the viewport at least as large as the world on both
            // axes, so the whole world fits and the surplus falls on one axis.
            AppSettings.VIEWPORT_TARGET_WIDTH = (int) (AppSettings.SCREEN_W * screenSizeRatioWW);
            AppSettings.VIEWPORT_TARGET_HEIGHT = (int) (AppSettings.SCREEN_H * screenSizeRatioWW);
        } else {
            AppSettings.VIEWPORT_TARGET_WIDTH = (int) (AppSettings.SCREEN_W * screenSizeRatioHW);
            AppSettings.VIEWPORT_TARGET_HEIGHT = (int) (AppSettings.SCREEN_H * screenSizeRatioHW);
        }
        // For example, a 480x800 world on a 1080x1920 screen gives ratios of 0.444 and 0.417, so
        // the viewport is 480x853.
        OrthographicCamera oc = new OrthographicCamera(
                AppSettings.VIEWPORT_TARGET_WIDTH,
                AppSettings.VIEWPORT_TARGET_HEIGHT);
        // Half of the surplus on each axis: in the example above, 0 for x and (853 - 800) / 2 = 26
        // for y after truncation.
        AppSettings.VIEWPORT_X_ADJUSTMENT = (int) ((AppSettings.VIEWPORT_TARGET_WIDTH - AppSettings.WORLD_TARGET_WIDTH) / 2f);
        AppSettings.VIEWPORT_Y_ADJUSTMENT = (int) ((AppSettings.VIEWPORT_TARGET_HEIGHT - AppSettings.WORLD_TARGET_HEIGHT) / 2f);
        // Centring the camera at half the viewport minus the adjustment leaves equal margins
        // around the world; in the example the camera sits at (240, 400.5).
        oc.position.set(
                ((AppSettings.VIEWPORT_TARGET_WIDTH / 2f)) - AppSettings.VIEWPORT_X_ADJUSTMENT,
                ((AppSettings.VIEWPORT_TARGET_HEIGHT / 2f)) - AppSettings.VIEWPORT_Y_ADJUSTMENT, 0);
        // The same camera goes to both SceneManager and the stage's viewport, so they share one
        // projection.
        SceneManager.getInstance().setMultiDeviceSupportCamera(oc);
        getStage().getViewport().setCamera(oc);

    }

    public CenterScreen(Game game, String screenName) {
        super(game, screenName);
        this.game = (HangmanGame) game;
        TimeLogger.logTime("loading splash ");
        loadSplashScreen();
        TimeLogger.logTime("splash loading done");
    }

    private void loadSplashScreen() {
        // Registers the stage, the game and this screen with SceneManager before the first scene
        // change; SplashScreen is built with the same stage and this screen.
        SceneManager.getInstance().setStage(getStage());
        SceneManager.getInstance().setGameObj(game);
        SceneManager.getInstance().setCenterScreen(this);
        SceneManager.getInstance().changeScene(null, new SplashScreen(getStage(), this));

        // Asks SceneManager to populate the scene right after the change.
        updateScene();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

    }

    public void updateScene() {
        SceneManager.getInstance().populateScene();
    }

    @Override
    public void keyBackPressed() {
        SceneManager.getInstance().keyBackPressed();
    }

    public void changeScreen(AbstractScreen screen) {
        // A null screen is ignored, and the current screen stays active.
        if (screen != null) {
            getGame().setScreen(screen);
        }
    }


    @Override
    public void resume() {
        super.resume();
        // The screen resumes first; only then is SceneManager told.
        SceneManager.getInstance().resume();
    }


    @Override
    public void pause() {
        super.pause();
        // The screen pauses first; only then is SceneManager told.
        SceneManager.getInstance().pause();
    }


    @Override
    public void dispose() {
        super.dispose();
    }
}
