package in.veltafen.sessionmutil;

/**
 * The rewards portal as the game sees it: achievements reached, the portal itself and its home
 * screen icon. The platform (MainActivity) implements it.
 */
public interface GarmezaInterface {
	public boolean isSessionMAvailable();

	public void logAchievement(String achievementId);

	public void openPortal();

	/**
	 * Rewards reached but not yet claimed in the portal; shown as a count on the icon.
	 */
	public int getUnclaimedAchievement();

	public void showIcon(boolean value);

	public void setPosition(float x, float y, float screenHeight, float scaleFactor);
}
