/*
 * Launches the hangman game inside an Android activity and connects it to the platform. onCreate
 * sets a full-screen window and builds the ads handler and the HangmanGame. It then gives the game
 * callbacks for toasts, the privacy policy, analytics, Kiip moments and stored settings, and adds
 * the libGDX view to the gameView layout. A notification that launched the activity becomes an
 * alert dialog, and the notification service is started if it isn't running. Lifecycle methods
 * forward start, stop, pause, resume and destroy to the analytics referrer, the Kiip helper and
 * the Garmeza SDK in matching pairs.
 */
package com.sydetix.hangman;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.example.spice_referrer.Referrer;
import com.garmeza.sdk.lootsiehybrid.Garmeza;
import com.sydetix.handler.AlertHandler;
import com.sydetix.hangman.mis.PlateformDependencyAndroid;

import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.biller.impl.SpiceIabhelper;
import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.TimeLogger;
import in.veltafen.hangman.ToastHandle;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.utils.GALogger;
import in.veltafen.logger.PlatformDependencies;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.privacypolicylib.PolicyActivity;
import in.veltafen.sessionmutil.GarmezaInterface;
import in.veltafen.utils.NativeAppEventHandler;
import in.veltafen.utils.PolicyCaller;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import me.kiip.basekiiputils.KiipHelper;
import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

/**
 * Hosts the game and acts as its window to native features: the interfaces implemented here are
 * how HangmanGame reaches analytics logging, Kiip moments, native popups and stored settings.
 */
public class MainActivity extends AndroidApplication implements GALogger, KiipHelper.Listener, NativeAppEventHandler {
	
	private HangmanGame app;
	private AndroidAdsHandler mopubHandler;
	private KiipHelper kiipHelper;
	/**
	 * Pixels per layout unit; set only by setScaleFavtor and zero until that runs.
	 */
	private float scale;
	private boolean isWebViewLoaded;
	/**
	 * Set true once onDestroy has run the superclass teardown.
	 */
	boolean destroyed = false;
	private SpiceIabhelper mHelper; //for in app billing.
	/**
	 * The gameView container; openLibGdxView adds the libGDX view into it.
	 */
	public LinearLayout layout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 //for gooogle analytics
		Referrer.getInstance().onCreate(getApplication(), getString(R.string.ga_id), this.getClass().getSimpleName());
		
		//for launch timer.
		TimeLogger.init();
		
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		// Created here because onStart, onStop and raiseKiipEvent use it without a null check, and
		// onStart always follows onCreate.
		kiipHelper = new KiipHelper(this, this);
		
		openLibGdxView();
		
		//--Notifications....
		Intent intent    = getIntent();
		// A launching notification sends its type as the intent action and its title and text as
		// extras. A normal launch leaves them null, and showNotification then does nothing.
		String msgType   = intent.getAction();
		String msgTitle  = intent.getStringExtra("NOTIF_TITLE");
		String msgsubText = intent.getStringExtra("NOTIF_ADDITIONAL_MESSAGE");
		
		showNotification(msgType, msgTitle, msgsubText);
		Garmeza.setActivityContext(this);
		
		//To initiatie push notification service... 
		boolean isRunning = ServiceForNotification.isRunning(getBaseContext());
		// Starts the service only when isRunning reports it stopped, so relaunching the activity
		// doesn't send it a second start.
		if(!isRunning){
			Intent serviceIntent = new Intent(getApplicationContext(), ServiceForNotification.class);
			startService(serviceIntent);
		}
			
		
	}

	
	/**
	 * Builds ads, analytics and the HangmanGame, wires the game's platform callbacks, then creates
	 * the libGDX view and adds it to gameView. fbLayout becomes the area of the Facebook like
	 * button.
	 */
	private void openLibGdxView(){
		
		RelativeLayout layout	=	(RelativeLayout) findViewById(R.id.addLayout);
		
		View fbLayout = findViewById(R.id.relativeLayout1);

		this.layout	= (LinearLayout) findViewById(R.id.gameView);
		
		//------------------------------- INITIALIZE ADS 
		
		mopubHandler	=	new AndroidAdsHandler(this, getString(R.string.mopUpBannerId), getString(R.string.mopUpLargeBannerId), getString(R.string.adMobBannerId), getString(R.string.adMobLargeBannerId), getString(R.string.mopUpFullScreenId), getString(R.string.adMobFullScreenId), getString(R.string.crossPromotionId), R.id.addLayout,getString(R.string.mopUpChartboostAppId),getString(R.string.mopUpChartboostAppSig),getString(R.string.adMobVideoAds));
		mopubHandler.initAds(true);
		
		
		//---------------------------------------------------
		PlatformDependencies dependency	=	PlateformDependencyAndroid.getInstance(getContext());
		
		/**initialize spice stats api**/
		SpiceLoggerAgent.appLaunched();
		//--------------------------------------------------
		
		app = new HangmanGame(dependency, garmezaInterface, logEmailAddress(), null, 1.0f, null);
		// Stays false while the game is constructed and its view created, and turns true only
		// after the view is in the layout.
		HangmanGame.isAndroidNativeInitialized = false;
		app.setNativeAppEventHandler(this);
		GlobalAccess.feedBackHelper = new AndroidFeedBackHelper(this);
		GlobalAccess.shareAppHelper = new AndroidShareHelper(this);
		
		app.setToastHandle(new ToastHandle() {
			@Override
			public void showToast(final String msg) {
		
				// showToast can be called off the UI thread, for example from the libGDX render
				// thread. A Toast must be shown from a thread with a Looper, so the call is posted
				// to the UI thread.
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
					}
				});
			}
		});
		
		FbLikeHandler fblikeHandler	=	new FbLikeHandler(fbLayout);
		
		// The like button starts hidden; the game is given the handler so it can change that.
		fblikeHandler.showFbLikeButton(false);
		
		app.setFblikeButtonHendler(fblikeHandler);
		app.setThemeIconHelper(new ThemeIconUtils());
		
		//----------------------------------------------------
		
		
		
		this.app.setAdsHandler(this.mopubHandler);
		// initializeForView starts the libGDX application for app and returns its view, which
		// appears only once added to a layout.
		View gameView = initializeForView(this.app);
		this.layout.addView(gameView);
		HangmanGame.isAndroidNativeInitialized = true;
		this.app.setGALogger(this);
		
		//----------------------------------------------------------
		
		
		// Handling privacy policy
		this.app.setPolicyCaller(new PolicyCaller() {
			@Override
			public void showPolicy() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs on the UI thread; if starting the policy screen throws, the error
						// is printed and a short toast is shown instead of crashing.
						try {
							Intent privacy = new Intent(getApplicationContext(), PolicyActivity.class);
							startActivity(privacy);
							
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(MainActivity.this, "Unable to load privacy policy.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		
		
	}

	/**
	 * Built as a field initializer, so it already exists when onCreate passes it into HangmanGame.
	 * logAchievement and openPortal call Garmeza only while HangmanGame.isAdEnabled() is true;
	 * otherwise they do nothing.
	 */
	private GarmezaInterface garmezaInterface = new GarmezaInterface(){
		
		@Override
		public boolean isSessionMAvailable() {
			
			return true;
		}

		@Override
		public void logAchievement(String achievementId) {
			
			if(HangmanGame.isAdEnabled() )
				Garmeza.AchievementReached(MainActivity.this, achievementId, "default", null);
		}

		
		@Override
		public void openPortal() {
			
			if(HangmanGame.isAdEnabled())
				Garmeza.showAchievementsPage(MainActivity.this);
		}
		
		@Override
		public int getUnclaimedAchievement(){
			
			//TODO Implement Garmeza SDK
			return 0 ;
		}
		
		@Override
		public void showIcon(boolean value) {
		
			//TODO Implement Garmeza SDK
			
		}
		@Override
		public void setPosition(float x, float y, float screenHeight, float scaleFactor) {
		
			//TODO Implement Garmeza SDK
		
		}
		
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The billing helper gets the first claim on a result. The superclass sees it only when no
		// helper is set or the helper doesn't handle the request code.
		if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
		    super.onActivityResult(requestCode, resultCode, data);
		}
		
	}
	
	private void printHashKey() {
		      try {
		          PackageInfo info = getPackageManager().getPackageInfo(
		                  "com.sydetix.hangman", 
		                  PackageManager.GET_SIGNATURES);
		          for (Signature signature : info.signatures) {
		              MessageDigest md = MessageDigest.getInstance("SHA");
		                md.update(signature.toByteArray());
		                Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		          }
		      } catch (PackageManager.NameNotFoundException e) {
		      } catch (NoSuchAlgorithmException e) {
		      }
		 }
	
	
	private void waitForInit(){
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		// Garmeza.onPause and onResume mirror the activity's pause and resume, each after the
		// superclass call.
		Garmeza.onPause();
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Garmeza.onResume();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The referrer and Kiip helper start here and stop in onStop, so their sessions span the
		// time the activity is visible.
		Referrer.getInstance().onStart(this.getApplication(), this);
		kiipHelper.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Referrer.getInstance().onStop(this.getApplication(), this);
		kiipHelper.onStop(this);
	}
	
	/**
	 * Back is handed entirely to the ads handler, and the superclass is not called, so the
	 * activity doesn't finish here on its own. With no handler, the key does nothing.
	 */
	@Override
	public void onBackPressed() {
	
		if(mopubHandler != null){
			mopubHandler.keyBackPressed();
			return;
		}

	}

	/**
	 * Sets scale from screen width against a base of 480 on large screens and 320 otherwise. For
	 * example, a large screen 960 pixels wide gives 2.0, and a normal one 480 pixels wide gives
	 * 1.5. Only the exact LARGE size class counts as a tablet; XLARGE screens use 320.
	 */
	public void setScaleFavtor(){
		WindowManager m	 = getWindowManager();
		Display d = m.getDefaultDisplay();
		int width	= d.getWidth();
		
		boolean tablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==	Configuration.SCREENLAYOUT_SIZE_LARGE;
		
		if(tablet)
			scale	=	(float)width / 480;
		else
			scale	=	(float)width / 320;
		
			
	}
	
	@Override
	protected void onDestroy() {
		// Garmeza is torn down before the superclass; the billing helper is disposed after it and
		// dropped.
		Garmeza.onDestroy();
		
		super.onDestroy();
		destroyed = true;
		
		
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**Purpose of this method is to log the index screen on logloader.**/
	@Override
	public void logActiveScreen(String screen) {

		// Reports the screen by calling the referrer's onCreate again, with the screen name where
		// launch passed the activity's class name.
		Referrer.getInstance().onCreate(this.getApplication(), getString(R.string.ga_id), screen);

	}

	@Override
	public void logEvent(String name, String value) {
		
		Referrer.getInstance().logCustomEvent(this.getApplication(), this, name, value);
	}

	@Override
	public void onStartSession(KiipHelper helper, Poptart poptart,
			Exception exception) {
		
		
	}

	@Override
	public void onEndSession(KiipHelper helper, Exception exception) {
		
		
	}

	/**
	 * Raise an event with Kiip
	 * @param momentId  id of the moment event
	 * @param callback  callback to get if user presses the 'Ya Baby' button if this happens the
	 * callback argument should be 0
	 * 
	 */
	@Override
	public void raiseKiipEvent(final String momentId, final PopupActionCallback callback) {
		// A Kiip moment is saved only when ads are enabled; otherwise the callback is never
		// called. On finish, a returned poptart is shown by the Kiip helper and the callback is
		// left alone. With no poptart, callback.onAgree(0) runs if a callback was given.
		if (HangmanGame.isAdEnabled()) {
			Kiip.Callback cb = new Kiip.Callback() {
				@Override
				public void onFinished(Kiip kiip, Poptart poptart) {
					Log.d("KIIP", "Moment saved poptart=" + poptart);
					if (poptart != null) {
						kiipHelper.showPoptart(poptart);
					}
					else{
						if(callback != null)
							callback.onAgree(0);
					}
				}

				@Override
				public void onFailed(Kiip kiip, Exception exception) {
					// Failure only logs; the callback is not called.
					Log.e("KIIP", "Failed to save moment " + momentId, exception);
				}
			};

			Kiip.getInstance().saveMoment(momentId, cb);
		}
	}

	@Override
	public void setAdsEnabled(boolean isAdsEnabled) {
		
		// Writes through the PermanentStore singleton. The preferences and context passed here
		// matter only on its first use, since getInstance ignores them afterwards.
		PermanentStore store = PermanentStore.getInstance(this.getSharedPreferences(this.getPackageName(),  Context.MODE_PRIVATE), this);
		store.setBoolean("IS_ADS_ENABLED", isAdsEnabled);
	}

	public String[] logEmailAddress() {
		StringBuffer buf = new StringBuffer();

	    Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
	    Account[] accounts = AccountManager.get(this.getContext()).getAccounts();
	    for (Account account : accounts) {
	        if (emailPattern.matcher(account.name).matches()) {
	            String possibleEmail = account.name;
	            
	            buf.append(possibleEmail+ ",");
	        }
	    }
	    
	    Log.i("Emails", buf.toString());
		String[] ss = null;
		
		try{
			ss	= buf.toString().split(",");
		}catch(Exception e){}
		return ss;
	}
	
	@Override
	public void setNotificationStatus(boolean isNotificationOn) {
		
		PermanentStore store = PermanentStore.getInstance(this.getSharedPreferences(this.getPackageName(),  Context.MODE_PRIVATE), this);
		store.setBoolean("IS_NOTIFICATION_ON", isNotificationOn);
		// Reads the value back, with default true, to log what was committed; setBoolean commits
		// synchronously, so this read sees the new value.
		Log.d("PushReceiver","Setting Notification Status (isNotificationOn) : "+isNotificationOn+ "; status committed as :"+ PermanentStore.getInstance(this.getSharedPreferences(this.getPackageName(),  Context.MODE_PRIVATE), this.getApplicationContext()).getBoolean("IS_NOTIFICATION_ON", true));
	}
	
	@Override
	public void checkForUpdates() {
		
	}

	@Override
	public void showFacebookConnectPopup(final PopupActionCallback callback) {
		
		// A finishing activity can't show a dialog, so the request is dropped and the callback
		// never runs.
		if(isFinishing()){
			Log.d("PushReceiver", "isFinishing() is true... returning");
			return;
		}
		
		// The dialog is built on the UI thread, since the caller may be on another thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				   Drawable icon = getResources().getDrawable(R.drawable.fb_icon);
					
					DialogInterface.OnClickListener leftClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Connect closes the dialog and reports onAgree(0). The callback must
							// be non-null here, as it is called without a check.
							dialog.cancel();
							callback.onAgree(0);
						}
					};
					DialogInterface.OnClickListener rightClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					};
					
					CompoundButton.OnCheckedChangeListener callBackHandler = new CompoundButton.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
							
							if(isChecked)
								callback.onAgree(1);
							else 
								callback.onAgree(2);
						}};
						
					// only the "Connect" button is shown, so no right-button listener is passed
					AlertHandler.showAlert(MainActivity.this, "Connect with Facebook", "Save your score with Facebook & see how you rank against your Facebook friends", "Connect", null, null, icon, leftClickListener, null, null);
					
			}
		});
		
		
	}
	
	
	/**
	 * Shows a launch notification as an alert, matching the type case-insensitively. A type
	 * containing NOTIF_UPDATE gets UPDATE and LATER buttons, one containing NOTIF_INFO gets a
	 * single OK, and any other type shows nothing. Update is checked first, so a type containing
	 * both counts as an update. onCreate calls this directly, so it runs on the UI thread.
	 */
	public void showNotification(final String msgType, final String title, final String message){
		
		Log.d("PushReceiver","Showing notification popup : msgType"+msgType+"; title:"+title+"; subText:"+message);
		
		// If any of the three parts is missing, no dialog is shown.
		if(msgType ==null || title == null || message==null)
			return;
		
		// A dialog can't be shown on a finishing activity, so it returns.
		if(isFinishing()){
			Log.d("PushReceiver", "isFinishing() is true... returning");
			return;
		}
				
				Drawable icon = getResources().getDrawable(R.drawable.app_icon);
				
				DialogInterface.OnClickListener leftClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						
						// Only update alerts act on the left button; for info alerts, OK just
						// closes the dialog.
						if(msgType.toUpperCase().contains("NOTIF_UPDATE".toUpperCase())){
							Intent intent = null;
							 final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
							    try {
							        // Opens the store app's page for this package. If no app
							        // handles that scheme, ActivityNotFoundException sends the
							        // user to the store's web page instead.
							        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
							        startActivity(intent);
							    } catch (android.content.ActivityNotFoundException anfe) {
							    	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
							    	startActivity(intent);
							    }
						}
					
					}
				};
				DialogInterface.OnClickListener rightClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					
					}
				};
					String leftButton		=	null;
				    String rightButton		=	null;
				    
				    if(msgType.toUpperCase().contains("NOTIF_UPDATE".toUpperCase())){
				    	leftButton = "UPDATE";
				    	rightButton = "LATER";
				    }
				    else
				    	if(msgType.toUpperCase().contains("NOTIF_INFO".toUpperCase())){
				    	leftButton = "OK";
				    	rightButton = null;
				    }
				    else 
				    	return;
				    	
				    
				    AlertHandler.showAlert(this, title, message,leftButton, rightButton, null, icon, leftClickListener, rightClickListener, null);
		
	}
	
	     private void openAppStore() {
	    	  final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
	    	    try {
	    	    	 Intent intent =  new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)); 
	    	    	 startActivity(intent);
	    	    } catch (android.content.ActivityNotFoundException anfe) {
	    	    	 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
	    	    	 startActivity(intent);
	    	    }
	    	    
	    }
	
}
