/*
 * Platform hook that shows a video ad and returns a boolean.
 */
package in.veltafen.hangman;

public interface VideoAdHandlerInterface {

    public boolean showVideoAd();
}
