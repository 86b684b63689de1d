/*
 * Empty class with no fields or methods, declared in this package.
 */
package in.veltafen.hangman;

public class ProfilePicManager {
}
