/*
 * Plays the game's background music and sound effects by HangmanSound code from a lazily created
 * singleton. loadSoundsAssets copies sound handles out of ResourceManager into fields. play then
 * routes each code to the matching field. The music code is gated by the music setting, and every
 * other code by the sound setting. A field that is still null is skipped silently, except for the
 * two challenge sounds, which trigger a reload and one retry.
 */
package in.veltafen.hangman.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.resources.ResourceManager;

public class AudioResources implements HangmanSound {

    private Music bg_Music;
    private Sound btn_tap, wordWin, wordLoose, correct_sound, incorrect_sound, swap, timerTick, sparkle, challenge_win, challenge_loose;
    /**
     * Created on the first getInstance call; being public and static, it can also be read or
     * replaced directly.
     */
    public static AudioResources instance;

    public static AudioResources getInstance() {
        if (instance == null) {
            instance = new AudioResources();
        }
        return instance;
    }

    /**
     * Fills seven of the sound fields from ResourceManager; calling it again overwrites all seven.
     */
    public void loadSoundsAssets() {

        btn_tap = ResourceManager.getInstance().getSound(ResourceManager.getInstance().btn_pressed);
        wordWin = ResourceManager.getInstance().getSound(ResourceManager.getInstance().wordWin);
        wordLoose = ResourceManager.getInstance().getSound(ResourceManager.getInstance().wordLoose);

        correct_sound = ResourceManager.getInstance().getSound(ResourceManager.getInstance().correct_btn_tap);
        incorrect_sound = ResourceManager.getInstance().getSound(ResourceManager.getInstance().incorrect_btn_tap);
        challenge_win = ResourceManager.getInstance().getSound(ResourceManager.getInstance().challenge_win);
        challenge_loose = ResourceManager.getInstance().getSound(ResourceManager.getInstance().challenge_loose);

    }

    public void play(int soundCode) {

        if (soundCode == BACKGROUND_THEME) {
            // Music starts only when the track is loaded, is not already playing and the music
            // setting is on; otherwise the current reference is printed instead.
            if (bg_Music != null && !bg_Music.isPlaying() && SettingsManager.getInstance().isMusicOn()) {
                System.out.println("Playing bg_music");
                bg_Music.setLooping(true);
                bg_Music.play();
            } else {
                System.out.println("bg_music : " + bg_Music);
            }


        } else {

            // With sound off, the method returns before any effect plays.
            if (!SettingsManager.getInstance().isSoundOn())
                return;
            // All other sounds
            switch (soundCode) {
                // Codes with no case here, such as BUTTON_TOUCH (3), match nothing and play no
                // sound.
                case WORD_WIN:
                    if (wordWin != null) {
                        wordWin.play();
                    }
                    break;

                case WORD_LOOSE:
                    if (wordLoose != null) {
                        wordLoose.play();
                    }
                    break;

                case CHALLENGE_WIN:
                    if (challenge_win != null) {
                        challenge_win.play();
                    } else {
                        // A missing challenge sound reloads every sound field, then tries once
                        // more; if the field is still null, nothing plays.
                        loadSoundsAssets();
                        if (challenge_win != null) {
                            challenge_win.play();
                        }
                    }
                    break;
                case CHALLENGE_LOOSE:
                    if (challenge_loose != null) {
                        challenge_loose.play();
                    } else {
                        loadSoundsAssets();
                        if (challenge_loose != null) {
                            challenge_loose.play();
                        }
                    }
                    break;

                case TIMER_RUNNING:
                    if (timerTick != null) {
                        timerTick.play();
                    }
                    break;

                case POPUP_ENTRY_EXIT:
                    if (swap != null) {
                        swap.play();
                    }
                    break;
                // This uses the same swap sound as POPUP_ENTRY_EXIT.
                case BOX_SLIDE:
                    if (swap != null) {
                        swap.play();
                    }
                    break;
                case SCREEN_CHANGE:
                    if (sparkle != null) {
                        sparkle.play();
                    }
                    break;
                case CORRECT_LETTER_TOUCH:
                    if (correct_sound != null) {
                        correct_sound.play();
                        Gdx.app.log("SoundTest", "correct_sound is not null");
                    } else {
                        Gdx.app.log("SoundTest", "correct_sound null");
                    }
                    break;
                case INCORRECT_LETTER_TOUCH:
                    if (incorrect_sound != null) {
                        incorrect_sound.play();
                        Gdx.app.log("SoundTest", "Incorrect_sound is not null");
                    } else {
                        Gdx.app.log("SoundTest", "incorrect_sound is null");

                    }
                    break;


            }
        }

    }

    /**
     * Stops the track only while it is playing and leaves looping switched on.
     */
    public void stopMusic() {
        if (bg_Music != null) {
            bg_Music.setLooping(true);
            if (bg_Music.isPlaying()) {
                bg_Music.stop();
            }
        }
    }

    public void playMusic() {
        // play checks the music setting again, and also whether the track is already playing, so
        // repeated calls do not restart the track.
        if (SettingsManager.getInstance().isMusicOn()) {
            play(HangmanSound.BACKGROUND_THEME);
        }
    }


}
