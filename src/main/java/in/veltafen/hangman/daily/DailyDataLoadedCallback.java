/*
 * Receives a single boolean outcome when a daily pack load finishes.
 */
package in.veltafen.hangman.daily;

public interface DailyDataLoadedCallback
{
	public void onDataLoad(boolean status);
}
