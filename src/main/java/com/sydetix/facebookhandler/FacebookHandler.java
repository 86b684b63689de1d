/*
 * Drives Facebook sign-in, re-sign-in and sign-out for the game, then posts the account data to
 * the game server. login and reLogin authorize through the Facebook SDK and, on success, call
 * fetchFbData, which sends a FB_DATA request built from the phone ID, timezone, token and a score.
 * networkCallBack, a static entry point that takes a success flag, closes the progress dialog and
 * then either shows a network error or fires the stored Facebookcallback. Because the activity,
 * callback and progress dialog are static, networkCallBack uses whatever the most recent handler
 * call stored. The type field records which flow started, and fetchFbData reads it to pick the
 * score it sends.
 */
package com.sydetix.facebookhandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.Messages;
import com.sydetix.hangman.ReferenceWrapper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.TimeZone;

public class FacebookHandler 
{

	/**
	 * SDK client supplied by the caller; every flow here authorizes, reads tokens and logs out
	 * through it.
	 */
	private Facebook facebook = null;
	/**
	 * One listener instance, registered with SessionEvents by each flow, that saves the session on
	 * auth success and clears it when logout finishes.
	 */
	private SessionListener mSessionListener = new SessionListener();
	/**
	 * Static so the static networkCallBack can reach them; each login, reLogin, recreateTheme,
	 * logout or fetchFbData(callback) call overwrites the callback.
	 */
	static Activity activity;
	static Facebookcallback facebookcallback;
	private static final String[] PERMISSIONS = new String[] { "read_stream" };
	ReferenceWrapper referenceWrapper;
	/**
	 * Static and shared: disableUserIntraction replaces it, while enableUserIntraction and
	 * networkCallBack dismiss it.
	 */
	static ProgressDialog progressDialog; 
	/**
	 * Holds login, relogin or logout (1, 2, 3) for the flow last started, and is 0 until one
	 * starts; fetchFbData sends a score of 0 only when it is relogin.
	 */
	int type=0;
	int login = 1;
	int relogin=2;
	int logout = 3;
	public FacebookHandler(Activity activity,Facebook  facebook)
	{ 
		FacebookHandler.activity=activity;
		this.facebook=facebook;
		referenceWrapper = ReferenceWrapper.getRef(activity);
	}
	/**
	 * Restores any saved session before authorizing, then on success posts the FB_DATA request
	 * with the new access token; every failure path, including cancel, reports through
	 * SessionEvents.onLoginError and shows no dialog here.
	 */
	public void login(final Facebookcallback facebookcallback)
	{  
		type = login;
		   SessionStore.restore(facebook, activity);
	        SessionEvents.addAuthListener(mSessionListener);
	        SessionEvents.addLogoutListener(mSessionListener);
	     	FacebookHandler.facebookcallback=facebookcallback;
		facebook.authorize(activity, PERMISSIONS,
				new Facebook.DialogListener() {
					@Override
					public void onComplete(Bundle values) 
					{  
						SessionEvents.onLoginSuccess();
						fetchFbData(facebook.getAccessToken());
					}
					@Override
					public void onFacebookError(FacebookError error) 
					{
						 
						SessionEvents.onLoginError(error.getMessage());
					}
					@Override
					public void onError(DialogError e) 
					{
						SessionEvents.onLoginError(e.getMessage());

					}
					@Override
					public void onCancel()
					{
						SessionEvents.onLoginError("cancel");
					}
		});
	}
	/**
	 * Works like login except that it skips restoring the stored session, passes an explicit
	 * activity code to authorize, and makes fetchFbData send a score of 0 instead of the global
	 * score.
	 */
	public void reLogin(final Facebookcallback facebookcallback){ 
		type = relogin;
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);
		FacebookHandler.facebookcallback=facebookcallback;
		facebook.authorize(activity, PERMISSIONS,
				32665, new Facebook.DialogListener() {
					@Override
					public void onComplete(Bundle values) 
					{   
						SessionEvents.onLoginSuccess();
						fetchFbData(facebook.getAccessToken());
						
					}
					@Override
					public void onFacebookError(FacebookError error) 
					{   
						SessionEvents.onLoginError(error.getMessage());
					}
					@Override
					public void onError(DialogError e) 
					{   
						SessionEvents.onLoginError(e.getMessage());
					}
					@Override
					public void onCancel() 
					{   SessionEvents.onLoginError("cancel");
						 
					}
		});
	}

	/**
	 * Reconnects without an authorize dialog: it restores the stored session, shows a progress
	 * dialog and asks the logger to fetch the friend list, leaving type as it was.
	 */
	public void recreateTheme(Facebookcallback facebookcallback)
	{
		FacebookHandler.facebookcallback=facebookcallback;
		   SessionStore.restore(facebook, activity);
	        SessionEvents.addAuthListener(mSessionListener);
	        SessionEvents.addLogoutListener(mSessionListener);
	        disableUserIntraction("Loging in. Please wait....");
	        referenceWrapper.getLogger().fetchFriendList();
	}
	  /**
	   * Signs out behind a progress dialog; a non-null response counts as success, and anything
	   * else ends in showErrorMessage.
	   */
	  public void logout(final Facebookcallback facebookcallback) {
		  
		  
		  type = logout;
			disableUserIntraction("Logging out. Please wait....");
		  
		   SessionStore.restore(facebook, activity);
	        SessionEvents.addAuthListener(mSessionListener);
	        SessionEvents.addLogoutListener(mSessionListener);
	     	FacebookHandler.facebookcallback=facebookcallback;
	        // The SDK runner performs the logout off the calling thread and reports through the
	        // listener below.
	        AsyncFacebookRunner asyncRunner=new AsyncFacebookRunner(facebook); 
	        asyncRunner.logout(activity, new AsyncFacebookRunner.RequestListener(){

				@Override
				public void onComplete(String response, Object state) {
					
					 // Success order is: SessionEvents notified, stored LOGIN record deleted,
					 // dialog dismissed, app logout handled, then the callback. The callback used
					 // here is the method parameter, not the static field.
					 if(response!=null){
		                    SessionEvents.onLogoutFinish();
		                    ReferenceWrapper.getRef(FacebookHandler.activity).getOs().deleteRecordObject("LOGIN");
		                    enableUserIntraction();
		                    
		                    ReferenceWrapper.getRef(activity).handleLogout();
		                    facebookcallback.facebookFinalCallBack();
		                    
					 }
		                  else 	showErrorMessage();
					
					
				}

				@Override
				public void onIOException(IOException e, Object state) {
					
					showErrorMessage();
				}

				@Override
				public void onFileNotFoundException(FileNotFoundException e,
						Object state) {
					
					showErrorMessage();
				}

				@Override
				public void onMalformedURLException(MalformedURLException e,
						Object state) {
					
					showErrorMessage();
				}

				@Override
				public void onFacebookError(FacebookError e, Object state) {
					
					showErrorMessage();
				}});
	        
	    }
	/**
	 * Keeps SessionStore in step with SessionEvents; auth failure and logout begin need no action.
	 */
	private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener 
	{
		@Override
		public void onAuthSucceed() 
		{
			SessionStore.save(facebook, activity);
		}
		@Override
		public void onAuthFail(String error) 
		{
		}
		@Override
		public void onLogoutBegin() 
		{
		}
		@Override
		public void onLogoutFinish()
		{
			SessionStore.clear(activity);
		}
	}
	
	  /**
	   * Lets callers post FB data for an already active Session, storing the callback for
	   * networkCallBack.
	   */
	  public void fetchFbData(final Facebookcallback facebookcallback)
	  {  
		FacebookHandler.facebookcallback=facebookcallback;
		fetchFbData(Session.getActiveSession().getAccessToken());  
	  }

	  /**
	   * Builds the FB_DATA post as [phone ID, timezone ID, access token, score]. The token is left
	   * out when null, so the list then has three entries. Example: a relogin with token t posts
	   * [id, zone, t, 0].
	   */
	  private void fetchFbData(String accessToken) 
	  {   
		 
		String phoneID = ReferenceWrapper.phoneId;
		  
		  // Falls back to a fixed default ID when none is known.
		  if(phoneID==null)
			  phoneID ="1234";
		  
		  MitrVector postData = new MitrVector();
		  postData.addElement(new MitrString(phoneID));
		   
			
		  Calendar cal = Calendar.getInstance();
		  TimeZone tim=cal.getTimeZone();
		  String timezone=tim.getID();
		  if(timezone==null)
			{
				timezone ="";
			}
		  postData.addElement(new MitrString(timezone));
	   if(accessToken!=null)   
			 postData.addElement(new MitrString(accessToken));
	  
	   if(type==relogin)
		   postData.addElement(new MitrInteger(0));
	    else
		   postData.addElement(new MitrInteger(ReferenceWrapper.GLOBAL_SCORE));

	   
	   // The result is not handled in this method.
	   ReferenceWrapper.getNetworkOS().getGprsData("FB_DATA", "FB_DATA", postData);
	    
	   sendLog("Server FB data");
	  }
	  
	  /**
	   * Posts [phone ID, device name, message] to fb_LOGS, using empty strings for an unknown ID
	   * or name.
	   */
	  private void sendLog(String message)
	  {
		  String phoneID = ReferenceWrapper.phoneId;
		  if (phoneID == null) {
			phoneID = "";
		}
		  String phonename = ReferenceWrapper.deviceName;
		  if (phonename == null) {
			 phonename = "";
		}
		  
		  MitrVector mvec = new MitrVector();
		  mvec.addElement(new MitrString(phoneID));
		  mvec.addElement(new MitrString(phonename));
		  mvec.addElement(new MitrString(message));
		  
		  
		  ReferenceWrapper.getNetworkOS().getGprsData("fb_LOGS", "fb_LOGS", mvec);
		  
	  }
	  

    /**
     * Static, so it can be called without a handler reference. The progress dialog is dismissed
     * either way. A false status shows a network error alert on the UI thread if an activity is
     * set, and a true status fires the stored callback if there is one.
     */
    public static void  networkCallBack(boolean status)
    {   
    	
    	if(progressDialog!=null)
    		progressDialog.dismiss();
    	 if(!status)
    	 {    
    		 if(activity!=null){
    		
    		activity.runOnUiThread(new Runnable() {
				public void run() {

					new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(Messages.ERROR_NETWORK)

					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							}).show();


				}
			});
    	 
    	 
    		 }
    	 
    	 }
    	  else{
    		  if(facebookcallback!=null)
    		  facebookcallback.facebookFinalCallBack();
    	  }
    }

    /**
     * Dismisses any progress dialog and shows the network error alert, both posted to the UI
     * thread, so the logout request listener can call it.
     */
    public void  showErrorMessage()
    {    
        
    	 activity.runOnUiThread(new Runnable() {
				public void run() {

		    	    	enableUserIntraction() ;

					new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(Messages.ERROR_NETWORK)

					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							}).show();


				}
			});
    	
    }
    
    /**
     * Dismisses any current dialog first, so the static field never loses track of one still
     * showing; the new dialog is indeterminate with an empty title.
     */
    public void disableUserIntraction(CharSequence msg)
    {

      enableUserIntraction() ;
      
        
                 progressDialog = ProgressDialog.show(activity, "", msg, true);
        

    }
    public void enableUserIntraction()
    {

        if(progressDialog!=null)
               progressDialog.dismiss();
    }

   
}
