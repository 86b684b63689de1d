/*
 * An empty class with no fields or methods.
 */
package in.veltafen.hangman.utils.storage;

public class GameSceneUIStateSaver {
}
