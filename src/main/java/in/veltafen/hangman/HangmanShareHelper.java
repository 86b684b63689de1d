/*
 * Hook the game calls to share a text message on WhatsApp.
 */
package in.veltafen.hangman;

public interface HangmanShareHelper {
    void shareOnWhatsApp(String text);
}
