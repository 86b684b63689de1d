/*
 * Contract for logging the active screen's name and named events grouped by category.
 */
package in.veltafen.hangman.utils;

public interface GALogger {

	public void logActiveScreen(String screenName);

	public void logEvent(String catagory, String eventName);
}
