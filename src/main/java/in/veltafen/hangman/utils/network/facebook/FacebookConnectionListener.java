package in.veltafen.hangman.utils.network.facebook;

// this interface will caputure all the events that may occur during interaction
// with facebook, such as login, 
// below mentioned are the event IDs 

public interface FacebookConnectionListener {

	public static final int	LOGIN_SUCCESSFUL = 0X0000FFFF;
	/**
	 * LOGIN_FAILED is 0, the default value of an int field, so an unset event id reads as a failed
	 * login.
	 */
	public static final int LOGIN_FAILED = 0X00000000;
	public static final int REQUEST_FAILED = 0X00000001;
	public static final int REQUEST_OK = 0X0000FFF0;
	
	/**
	 * this function will be called to handle the events that occurs during connection with a facebook
	 * 
	 * @param event_id
	 * @param code
	 * @param data
	 * @param extra
	 */
	public void eventOccured(int event_id, int code, Object data, Object extra);
	 
}
