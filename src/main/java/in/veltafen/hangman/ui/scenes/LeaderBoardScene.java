/*
 * A Scene subclass whose constructor only passes the stage to Scene. Every override has an empty
 * body, so it draws and handles nothing of its own. It does not override resume, and
 * initializeScene is never called from its constructor.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class LeaderBoardScene extends Scene {

    public LeaderBoardScene(Stage stage) {
        super(stage);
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

    }

    @Override
    public void keyMenuPressed() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void eventOccurred(int eventType, int eventValue, Object source, Object data) {

    }

    @Override
    protected void initializeScene() {

    }
}
