/*
 * Declares an empty class with no fields or methods.
 */
package in.veltafen.hangman.resources;

public class TextureResources {
}
