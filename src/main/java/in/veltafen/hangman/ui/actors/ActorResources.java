/*
 * Declares an empty public class with no fields or methods.
 */
package in.veltafen.hangman.ui.actors;

public class ActorResources {
}
