/*
 * Single-method callback that hands its implementer one boolean activity flag.
 */
package in.veltafen.hangman.challenge;

public interface ChallengeActiveCallback {
    void onChallengeActive(boolean isActive);
}
