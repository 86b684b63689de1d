package in.veltafen.games.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import in.veltafen.logger.SpiceLoggerAgent;

import org.json.JSONObject;

public class NotifClickListenerActivity extends Activity {

	/* Notification Click Listener Activity launches the game activity after putting the parameters
		from the push message data into the launch intent */
	
	/* for update and info notifications the intent action is the package name followed by '.' and the notification type */
	
	public static final String NOTIF_UPDATE = "NOTIF_UPDATE"; // use it as it is as an action
	public static final String NOTIF_INFO = "NOTIF_INFO"; // use it as it is as an action
	
	public static final String NOTIF_TITLE = "NOTIF_TITLE"; 
	public static final String NOTIF_MESSAGE = "NOTIF_MSG"; 
	public static final String NOTIF_ADDITIONAL_MESSAGE = "NOTIF_ADDITIONAL_MESSAGE"; 
	
	
	private static String notifDataString = null; // raw data of the last clicked notification
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		String pkgName = this.getPackageName();
		
		Intent notifIntent = this.getPackageManager().getLaunchIntentForPackage(pkgName);

		notifIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// extract parameters from extras
		if (getIntent().getExtras() != null && // and there are additional extras
				getIntent().getExtras().getString("notif_data") != null && // notification parameters were supplied using Bundle keyed by notif_data
				getIntent().getExtras().getString("notif_data").length() != 0 ) {

			try {
				
				NotifClickListenerActivity.notifDataString = getIntent().getExtras().getString("notif_data");
				
				JSONObject jsonNotifData = new JSONObject(NotifClickListenerActivity.notifDataString);
				
				String notifType = jsonNotifData.getString("notif_type");


				SpiceLoggerAgent.internalLogNotifClicked(notifType);
				
				
				// extract data from JSON object to put it into intent
				
				notifIntent.putExtra(NotifClickListenerActivity.NOTIF_TITLE, 
						jsonNotifData.getString("notif_title"));
				
				notifIntent.putExtra(NotifClickListenerActivity.NOTIF_MESSAGE, 
						jsonNotifData.getString("notif_msg"));
				if(jsonNotifData.has("notif_additional_message")){
					notifIntent.putExtra(NotifClickListenerActivity.NOTIF_ADDITIONAL_MESSAGE, 
							jsonNotifData.getString("notif_additional_message"));
				}else{
					notifIntent.putExtra(NotifClickListenerActivity.NOTIF_ADDITIONAL_MESSAGE, 
							jsonNotifData.getString("notif_msg"));
				}
				
				if (notifType.equalsIgnoreCase("NOTIF_UPDATE") ||
						notifType.equalsIgnoreCase("NOTIF_INFO")) {
					
					notifIntent.setAction(pkgName + "." + notifType );
					
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}  // extras exist
		
		NotifClickListenerActivity.this.startActivity(notifIntent);
		
		NotifClickListenerActivity.this.finish();
	}
	
	public static String getNotificationData() {
		
		String notifData = NotifClickListenerActivity.notifDataString;
		NotifClickListenerActivity.notifDataString = null; // reset so that stale data is not reused
		
		return notifData;
			
	}
	
	
}
