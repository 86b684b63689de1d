/*
 * Holds a request type string and an integer action, set through constructors or setters, with two
 * named action constants.
 */
package in.veltafen.hangman.ui.scenes;

public class FBRequestDefinition {
	public static final int LIVE_REQUESTED = 0;
	/**
	 * Distinct from LIVE_REQUESTED, which is 0.
	 */
	public static final int LIVE_SENT = 0xffff;

	private String requestType;
	private int requestAction;
	
	/**
	 * Leaves the type null and the action 0, which equals LIVE_REQUESTED.
	 */
	public FBRequestDefinition() {
		
	}
	
	/**
	 * The action stays at 0, i.e. LIVE_REQUESTED.
	 */
	public FBRequestDefinition(String requestType) {
		setRequestType(requestType);
	}
	
	public FBRequestDefinition(String requestType, int requestAction) {
		setRequestType(requestType);
		setRequestAction(requestAction);
	}
	
	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public int getRequestAction() {
		return requestAction;
	}

	public void setRequestAction(int requestAction) {
		this.requestAction = requestAction;
	}
	
}
