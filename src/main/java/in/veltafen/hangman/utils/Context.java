package in.veltafen.hangman.utils;

/**
 * A very basic marker interface to denote some context.
 */
public interface Context {
}
