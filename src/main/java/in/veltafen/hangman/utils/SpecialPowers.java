/*
 * Declares an empty public class with no fields or methods.
 */
package in.veltafen.hangman.utils;

public class SpecialPowers {

}
