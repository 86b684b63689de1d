/*
 * Integer codes that AudioResources.play switches on; BACKGROUND_THEME (0) goes through the music
 * path, and every other code goes through the sound-effect switch.
 */
package in.veltafen.hangman.audio;

public interface HangmanSound {

    int BACKGROUND_THEME = 0;
    int WORD_WIN = 1;
    int WORD_LOOSE = 2;
    int BUTTON_TOUCH = 3;
    int CHALLENGE_WIN = 4;
    int CHALLENGE_LOOSE = 5;
    int HANGMAN_TITLE_ENTRY = 6;
    int POPUP_ENTRY_EXIT = 7;
    int ACHIEVEMENTS_UNLOCKED = 8;
    int TIMER_RUNNING = 9;
    int HIGHLIGHTING = 10;
    int SPECIAL_POWER_UPS = 11;
    int LETTERS_BREAK = 12;
    int BOX_SLIDE = 13;
    int HANGMAN_BODY_PIECES = 14;
    int SCREEN_CHANGE = 15;
    int CORRECT_LETTER_TOUCH = 31;
    int INCORRECT_LETTER_TOUCH = 47;
}
