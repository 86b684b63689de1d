/*
 * Subclass of SceneDirector whose six setup hooks all do nothing and whose getScene returns null,
 * so a caller using it as a director gets no Scene back.
 */
package in.veltafen.hangman.ui.scenes.directors;

import in.veltafen.hangman.ui.scenes.Scene;

public class ChallengeSceneDirector extends SceneDirector  {
    @Override public void gatherActors() {

    }

    @Override public void configureActors() {

    }

    @Override public void setupActorsEntryTimings() {

    }

    @Override public void setupActorsExitTimings() {

    }

    @Override public void setupActorsAnimation() {

    }

    @Override public void setupActorsRoleOnUserInteraction() {

    }

    @Override public Scene getScene() {

        return null;
    }
}
