/*
 * String keys naming the three achievement kinds used by the game: trophy, crown and medal.
 */
package in.veltafen.hangman.ui.scenes;

public interface AchievementType {
	public static final String TYPE_TROPHY = "TYPE_TROPHY";
	public static final String TYPE_CROWN = "TYPE_CROWN";
	public static final String TYPE_MEDAL = "TYPE_MEDAL";
}
