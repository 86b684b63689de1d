/*
 * Abstract contract for building a Scene: six void hooks for gathering and configuring actors,
 * their entry and exit timings, animation and touch roles, plus getScene to obtain the result; the
 * class itself enforces no call order.
 */
package in.veltafen.hangman.ui.scenes.directors;

import in.veltafen.hangman.ui.scenes.Scene;

public abstract class SceneDirector {
    public abstract void gatherActors();
    public abstract void configureActors();
    public abstract void setupActorsEntryTimings();
    public abstract void setupActorsExitTimings();
    public abstract void setupActorsAnimation();
    public abstract void setupActorsRoleOnUserInteraction();
    public abstract Scene getScene();
}
