package in.veltafen.hangman.helpers;

/** Simple interface for listening to events after an animation effect */
public interface AnimationCompletionListener 
{
	/**
	 * Implementations put work here that must wait until the effect has ended.
	 */
	public void animationCompleted();
}
