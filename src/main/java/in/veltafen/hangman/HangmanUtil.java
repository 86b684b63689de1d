/*
 * Empty interface type declared in the hangman package, with no methods.
 */
package in.veltafen.hangman;

public interface HangmanUtil {
}
