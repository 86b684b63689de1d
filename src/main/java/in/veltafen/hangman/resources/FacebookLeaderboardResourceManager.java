/*
 * Provides one shared instance, created on the first getInstance call, through which a challenge
 * leaderboard load is requested by challenge number.
 */
package in.veltafen.hangman.resources;

public class FacebookLeaderboardResourceManager {

	private static FacebookLeaderboardResourceManager instance;

	public static FacebookLeaderboardResourceManager getInstance() {
		if (instance == null)
			instance = new FacebookLeaderboardResourceManager();
		return instance;
	}

	public void loadFacebookLeaderboardForChallenge(int challengeNumber) {

	}

}
