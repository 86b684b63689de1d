/*
 * Carries one Facebook request: the sender's user id and resolved FbUser, its request id, display
 * title and description, and the FBRequestDefinition giving its type. The two-argument constructor
 * stores the definition directly without going through setDefinition, while the no-argument one
 * leaves every field null for the setters to fill.
 */
package in.veltafen.hangman.resources;

import in.veltafen.hangman.notifications.NotificationKeys;
import in.veltafen.hangman.ui.scenes.FBRequestDefinition;
import in.veltafen.hangman.utils.network.facebook.FbUser;

public class FbRequest {
	private String title;
	private String description;
	private String facebookUserId;
	private FbUser facebookUser;
	private FBRequestDefinition definition;
	private String requestID;

	public FbRequest(String userId, FBRequestDefinition definition) {
		this.facebookUserId = userId;
		this.definition = definition;
	}

	public FbRequest() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FBRequestDefinition getDefinition() {
		return definition;
	}

	public void setDefinition(FBRequestDefinition definition) {
		this.definition = definition;

		// A null definition is accepted, but a non-null one must return a non-null request type
		// because equalsIgnoreCase is called on it; the match against the lives keys ignores case.
		if (definition != null) {
			String requestType = definition.getRequestType();
			if (requestType
					.equalsIgnoreCase(NotificationKeys.TYPE_FACEBOOK_LIVES_RECEIVED)) {

			} else if (requestType
					.equalsIgnoreCase(NotificationKeys.TYPE_FACEBOOK_LIVES_REQUESTED)) {

			}
		}
	}

	public String getFacebookUserId() {
		return facebookUserId;
	}

	public void setFacebookUserId(String facebookUserId) {
		this.facebookUserId = facebookUserId;
	}

	public FbUser getFacebookUser() {
		return facebookUser;
	}

	public void setFacebookUser(FbUser facebookUser) {
		this.facebookUser = facebookUser;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
}
