package in.veltafen.hangman.challenge;

/**
 * Marker interface with no members.
 */
public interface Chellenge {
	/**interface for Challenge specification*/
}
