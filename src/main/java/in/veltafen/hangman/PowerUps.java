/*
 * String keys for hints, chances used, and the win streak.
 */
package in.veltafen.hangman;

public interface PowerUps {
    String HINT = "HINT";
    String CHANCES_USED = "CHANCES_USED";
    String STREAK = "STREAK";
}
