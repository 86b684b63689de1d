/*
 * Plays short game sound effects through one shared SoundManager obtained from getInstance. Each
 * play method first checks ChallengeUtils.isSoundEnabled, so nothing is created or played when
 * sound is off. On first use it creates a MediaPlayer for its own raw resource and caches it in a
 * field, so later calls reuse that player. If creation returns null, nothing plays, and because
 * the field stays null the next call tries creation again.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.media.MediaPlayer;

import com.sydetix.hangman.challenge.ChallengeUtils;

public class SoundManager {
    
    /**
     * Created lazily by getInstance; the check-then-create there has no locking.
     */
    private static SoundManager instance;
    /**
     * Each player is built from the context passed on its first play call and is kept for the rest
     * of the instance's life.
     */
    private MediaPlayer winSound;
    private MediaPlayer loseSound;
    private MediaPlayer challengeWinSound;
    private MediaPlayer challengeLoseSound;
    private MediaPlayer wrongLetterSound;
    private MediaPlayer rightLetterSound;

    private SoundManager() {}

    public void playWinningSound(Context context) {
        if (ChallengeUtils.isSoundEnabled(context)) {
            if (winSound == null) {
                winSound = MediaPlayer.create(context, R.raw.wins);
            }
            // MediaPlayer.create returns null when the resource cannot be prepared, so this guard
            // skips playback instead of throwing.
            if (winSound != null) {
                winSound.start();
                // Looping and volume are set after start and apply to the playback already
                // running; 1 is the player's full scale, relative to the stream volume.
                winSound.setLooping(false);
                winSound.setVolume(1, 1); // Set volume to maximum
            }
        }
    }

    public void playLosingSound(Context context) {
        if (ChallengeUtils.isSoundEnabled(context)) {
            if (loseSound == null) {
                loseSound = MediaPlayer.create(context, R.raw.loses);
            }
            if (loseSound != null) {
                loseSound.start();
                loseSound.setLooping(false);
                loseSound.setVolume(1, 1); // Set volume to maximum
            }
        }
    }

    public static SoundManager getInstance() {
        if(instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Follows the same check, create-once and play steps as playWinningSound, with its own
     * resource and field.
     */
    public void playChallengeWonSound(Context context) {
        if (ChallengeUtils.isSoundEnabled(context)) {
            if (challengeWinSound == null) {
                challengeWinSound = MediaPlayer.create(context, R.raw.played);
            }
            if (challengeWinSound != null) {
                challengeWinSound.start();
                challengeWinSound.setLooping(false);
                challengeWinSound.setVolume(1, 1); // Set volume to maximum
            }
        }
    }
    
    /**
     * Same pattern as playWinningSound, using a separate cached player.
     */
    public void playChallengeLoseSound(Context context) {
        if (ChallengeUtils.isSoundEnabled(context)) {
            if (challengeLoseSound == null) {
                challengeLoseSound = MediaPlayer.create(context, R.raw.loose_sound_1);
            }
            if (challengeLoseSound != null) {
                challengeLoseSound.start();
                challengeLoseSound.setLooping(false);
                challengeLoseSound.setVolume(1, 1); // Set volume to maximum
            }
        }
    }

    /**
     * Same pattern, with the player created once and reused on later calls.
     */
    public void playWrongLetterSound(Context context) {
        if (ChallengeUtils.isSoundEnabled(context)) {
            if (wrongLetterSound == null) {
                wrongLetterSound = MediaPlayer.create(context, R.raw.blast_1);
            }
            if (wrongLetterSound != null) {
                wrongLetterSound.start();
                wrongLetterSound.setLooping(false);
                wrongLetterSound.setVolume(1, 1); // Set volume to maximum
            }
        }
    }

    /**
     * Same pattern again, with the player cached in rightLetterSound.
     */
    public void playRightLetterSound(Context context) {
        if (ChallengeUtils.isSoundEnabled(context)) {
            if (rightLetterSound == null) {
                rightLetterSound = MediaPlayer.create(context, R.raw.button_tap_1);
            }
            if (rightLetterSound != null) {
                rightLetterSound.start();
                rightLetterSound.setLooping(false);
                rightLetterSound.setVolume(1, 1); // Set volume to maximum
            }
        }
    }
}
