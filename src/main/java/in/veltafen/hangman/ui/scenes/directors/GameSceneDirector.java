/*
 * Class with no members; unlike the other directors here it does not extend SceneDirector.
 */
package in.veltafen.hangman.ui.scenes.directors;

public class GameSceneDirector {

}
