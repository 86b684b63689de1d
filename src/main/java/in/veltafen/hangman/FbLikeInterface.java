/*
 * Lets shared code show or hide a Facebook like button.
 */
package in.veltafen.hangman;

public interface FbLikeInterface {
	
	public void showFbLikeButton(boolean show);

}
