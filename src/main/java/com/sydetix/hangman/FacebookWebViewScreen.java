/*
 * Shows a web login or logout page in a WebView, or skips the page and posts account data to the
 * server, depending on the "TYPE" extra. A modal progress dialog, held in a static field and
 * tracked by isProgressBarRunning, blocks input while pages load. Each WebViewClient subclass
 * shows the dialog when a page starts and dismisses it when the page ends or fails. When a login
 * page finishes at a "callback" URL, fetchFbData sends device data through the network layer. The
 * static networkCallBack then dismisses the dialog and either finishes currentActivity or shows a
 * network error whose OK button finishes it.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;

import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class FacebookWebViewScreen extends CustomBaseActivity{
	
	WebView webView;
	public String TYPE = null;
	boolean isErrorCome = false;
	boolean isProgressBarRunning = false;
	boolean isActivityRunning = false;
	
	// refrence wrapper obeject  
	ReferenceWrapper referenceWrapper; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
       
        isActivityRunning = true;
        // With no extras, type stays "Login". Callers that pass extras must include a "TYPE"
        // string, because type reaches type.equals below.
        Bundle bun = getIntent().getExtras();
        String type = "Login";
        if(bun!=null) {
        	
        	type = bun.getString("TYPE");
        }
        TYPE = type;
        
        referenceWrapper =  ReferenceWrapper.getRef(this);
        
        // "Recreate" sets no layout. It shows the progress dialog and requests data with the
        // stored auth token, and it sets currentActivity so networkCallBack can close this screen.
        if(type.equals("Recreate")) {
        
	        disableUserIntraction();
	        currentActivity = this;
	        fetchFbData(referenceWrapper.getFacebookAuthToken());
        }else if(type.equals("Logout")) {
        	
        	
        	// Logout mode loads the logout URL with a client that only toggles the progress dialog
        	// and reports errors; the close button finishes the screen.
        	setContentView(R.layout.facebookwebview);
        	disableUserIntraction();
        	webView = (WebView) findViewById(R.id.faecbookwebview);
        
        MyWebViewClientLogout theClient = new MyWebViewClientLogout(); 
        webView.setWebViewClient(theClient);
        webView.loadUrl( MyConfig.URL_FB_LOGOUT );
        
        
        ImageView closeView = (ImageView) findViewById(R.id.closeButton);
        closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        } else {
        
	        setContentView(R.layout.facebookwebview);
	       
	        getIntent();
	        // Any other type is treated as login. Cookies, saved HTTP auth, usernames and form
	        // data are wiped so the login page opens without an earlier session.
	        CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieManager.setAcceptCookie(true);
			WebViewDatabase.getInstance(getApplicationContext()).clearHttpAuthUsernamePassword(); 
			WebViewDatabase.getInstance(getApplicationContext()).clearUsernamePassword();
			WebViewDatabase.getInstance(getApplicationContext()).clearFormData();
			
	        currentActivity = this;
	        disableUserIntraction();
	        webView = (WebView) findViewById(R.id.faecbookwebview);
	        WebSettings webSettings = webView.getSettings();
	        // No cache plus cleared history and cache means every page load is fetched fresh.
	        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	        webSettings.setJavaScriptEnabled(true);
	        webView.clearHistory();
	        webView.clearFormData();
	        webView.clearCache(true);
	        MyWebViewClient theClient = new MyWebViewClient(); 
	        webView.setWebViewClient(theClient);
	       
	        webSettings.setJavaScriptEnabled(true);
			// The device id is appended to the login URL. isErrorCome is reset so that
			// onPageFinished evaluates the URLs of this load.
			String fb_url = MyConfig.FB_LOGIN_URL + ReferenceWrapper.phoneId; 
			isErrorCome = false;
	        webView.loadUrl( fb_url);
	        
	      
	        ImageView closeView = (ImageView) findViewById(R.id.closeButton);
	        closeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
        }
		}

	public static Activity currentActivity;
	/**
	 * The flag is cleared before dismissing, so repeated calls do nothing. A dialog shown by
	 * another instance is left alone while this instance's flag is false.
	 */
	public void enableUserIntraction() {
		if(progressDialog!=null && isProgressBarRunning) {
			isProgressBarRunning = false;
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Static so the static networkCallBack can dismiss it.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * On success it finishes currentActivity. On failure it posts an alert on that activity's UI
	 * thread, and OK finishes the activity. When back has cleared currentActivity, only the dialog
	 * is dismissed.
	 */
	public static void networkCallBack(boolean success) {
		
		if(progressDialog!=null) {
			progressDialog.dismiss();
		}
		
		if(currentActivity!=null && success) {
			
			currentActivity.finish();
			
		} 
		
		if(!success&&currentActivity!=null) {
			currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(currentActivity)
			             .setIcon(android.R.drawable.ic_dialog_alert)
			             .setMessage(Messages.ERROR_NETWORK)
			             .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                 public void onClick(DialogInterface dialog, int which) {
			         			currentActivity.finish();
			                	dialog.dismiss();
			                 }
			             })
			             .show();
				}
			});	
		}
	}
	
	
	
	/**
	 * Shows at most one dialog per instance. After back clears isActivityRunning, page callbacks
	 * no longer show new dialogs.
	 */
	public void disableUserIntraction()
	{
		if(!isProgressBarRunning && isActivityRunning)
		{
			isProgressBarRunning = true;
			progressDialog = ProgressDialog.show(this, "","Loading. Please wait....", true);
		}
		
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
	       
	
			if(keyCode==KeyEvent.KEYCODE_BACK) {
				// Clearing currentActivity stops a later networkCallBack from finishing or
				// alerting on this screen.
				if(currentActivity!=null) {
					currentActivity = null;
				}
				enableUserIntraction();
				// enableUserIntraction clears the flag whenever a dialog exists, so the key is
				// consumed only when the flag is set without a dialog.
				if(isProgressBarRunning)
				return true;
				if(TYPE.equals("Logout")) {
					
				}
				isActivityRunning = false;
			}	
		return super.onKeyDown(keyCode, event);
	    }
	
	public void showErrorMessage() {
		// Runs on the UI thread because WebView callbacks call it. OK finishes the screen.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				enableUserIntraction();
				new AlertDialog.Builder(FacebookWebViewScreen.this)
	             .setIcon(android.R.drawable.ic_dialog_alert)
	             .setMessage(Messages.ERROR_NETWORK)
	             .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                 public void onClick(DialogInterface dialog, int which) {
	                 	FacebookWebViewScreen.this.finish();
	                	dialog.dismiss();
	                 }
	             })
	             .show();
			}
		});
	}
	
	
	/**
	 * here we just intertept each url and skim through all url to se if string "callback" is contained in it. if it is 
	 * contained then we go ahead else just show warning to user and unlock the gui for him.
	 * 
	 *
	 */
	private class MyWebViewClient extends WebViewClient {

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        Log.e("shouldOverrideUrlLoading", url);
	        // Every navigation is loaded inside this WebView, and returning true keeps it from
	        // leaving for another app.
	        view. loadUrl( url);
	        return true;

	    }

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        Log.e("onPageStarted", url);
	        disableUserIntraction();
	        super.onPageStarted(view, url, favicon);
	        

	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	
	    	// URL checks run only in Login mode. A URL with "login.php" unlocks the form. A
	    	// "graph.facebook" URL keeps the dialog up. A "callback" URL without "permissions"
	    	// keeps input locked and calls fetchFbData(null); for example ".../callback?code=x"
	    	// does this. Any other URL shows the error alert.
	    	if(TYPE.equals("Login")) {
	    	
	    	if(!isErrorCome) {
	    		Log.e("onPageFinished", url);
	    	
	    		if(url.indexOf("login.php")>-1) {
	    			enableUserIntraction();
	    		} else if(url.indexOf("graph.facebook") > -1) {
	    			
	    			
	    		}else if(url.indexOf("callback") > -1) {
	    		
	    		if(url.indexOf("permissions") > -1) {
	    			
	    		} else {
	    			//dont enable user interaction here as we must wait to get facebook data
    				disableUserIntraction();
    				fetchFbData(null);
    			}
	    		}
	    		else 	{
	    			enableUserIntraction();
	    			showErrorMessage();
	    		}
	    	} else {
	    		// After onReceivedError loads its error text, that load ends here; isErrorCome
	    		// makes it only dismiss the dialog and skip the URL checks.
	    		enableUserIntraction();
	    	}
	    	}
	    
	    	super.onPageFinished(view, url);

	    }

	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	// Login mode replaces the page with plain error text and sets isErrorCome so that the
	    	// resulting onPageFinished skips the URL checks.
	    	if(TYPE.equals("Login")) {
	    	isErrorCome = true;
	        view.loadData("Error in Network", "text/html", "utf-8");
	    	}
	    	enableUserIntraction();
			showErrorMessage();
	        super.onReceivedError(view, errorCode, description, failingUrl);
	    }
	}
	
	
	private class MyWebViewClientLogout extends WebViewClient {

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        Log.e("onPageStarted", url);
	        disableUserIntraction();
	        super.onPageStarted(view, url, favicon);
	        

	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    		
	    	enableUserIntraction();
	    	super.onPageFinished(view, url);

	    }

	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	enableUserIntraction();
			showErrorMessage();
	        super.onReceivedError(view, errorCode, description, failingUrl);
	    }
	}
	
	/**
	 * Values are added in a fixed order: device id (or "1234" when null), time zone id (or empty),
	 * then the token, which is appended only when it is non-null. The request is followed by a
	 * "Server FB data" log entry.
	 */
	private void fetchFbData(String token) {
		
		MitrVector postData = new MitrVector();
		
		String deviceID = (ReferenceWrapper.phoneId == null) ? "1234" : ReferenceWrapper.phoneId;
		 postData.addElement(new MitrString(deviceID));
		
		 Calendar cal = Calendar.getInstance();
		 TimeZone tim = cal.getTimeZone();
		 String timezone = tim.getID();
		 if(timezone == null)timezone = "";
		 postData.addElement(new MitrString(timezone));
		 
		 if(token!=null) {
		 postData.addElement(new MitrString(token));
		 }
		 
		 ReferenceWrapper.getNetworkOS().getGprsData("FB_DATA", "FB_DATA", postData);
		 sendLog("Server FB data");
	}
	
	/**
	 * Sends phone id, device name and message in that order, with null ids or names sent as empty
	 * strings.
	 */
	private void sendLog(String data) {
		
		String phoneID = ReferenceWrapper.phoneId;
		if(phoneID == null)phoneID="";

		String phonename = ReferenceWrapper.deviceName;
		if(phonename == null)phonename="";
		
		MitrVector mvec = new MitrVector();
		mvec.addElement(new MitrString(phoneID));
		mvec.addElement(new MitrString(phonename));
		mvec.addElement(new MitrString(data));
		
		ReferenceWrapper.getNetworkOS().getGprsData("fb_LOGS", "fb_LOGS", mvec);
	}
	  
	
	@Override
	public String getScreenName() {
		// Fixed identifier returned for this screen.
		return "FACEBOOK_WEB_SCREEN";
	}
}
