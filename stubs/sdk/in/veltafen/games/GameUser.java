// Stand-in for the games SDK's player: a player without a Facebook id is not connected, and logging out cannot reach the service.
package in.veltafen.games;

public class GameUser {

	private final String userName;
	private final String fbId;

	public GameUser(String userName, String fbId) {
		this.userName = userName;
		this.fbId = fbId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserFBId() {
		return fbId;
	}

	public boolean isUserFbConnected() {
		return fbId != null;
	}

	public void logoutFacebookUser(GameUserLogoutCallback callback) {
		callback.done(false);
	}
}
