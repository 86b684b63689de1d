package in.veltafen.hangman.utils.network.facebook;

/**
 * This class will be used to connect to facebook
 *
 */
public class FacebookBridge {

	private FacebookConnectionListener connectionListener;
	
	public FacebookBridge( FacebookConnectionListener listener ){
		
		this.connectionListener = listener;
	}
	
	
	/**
	 * returns three default users for the given challenge
	 * 
	 * @param challengeNumber
	 * @return
	 */
	public FbUser[] getFbUsersOnChallenge( int challengeNumber ){
		
		// Three new users with no name, scores or id; challengeNumber is not read.
		FbUser[] users = new FbUser[3];
		for(int i=0; i<users.length; i++) {
			users[i] = new FbUser();
		}
	
		return users;
	}

	/**
	 * notifies the listener of the login result
	 * 
	 * @param userName
	 * @param password
	 */
	public void loginToFacebook(String userName, String password) {
		
			// Always reports LOGIN_FAILED with code 0; the credentials are ignored.
			if( connectionListener != null ) {
				connectionListener.eventOccured(FacebookConnectionListener.LOGIN_FAILED, 0, null, null);
			}
	}
	
}
