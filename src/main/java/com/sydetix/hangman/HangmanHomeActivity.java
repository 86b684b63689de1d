/*
 * Runs the game's home screen: it sends the user to SplashActivity if the app was not launched
 * through it, otherwise it builds the menu, an exit overlay with an ad banner and an embedded
 * Facebook like-box web view. onCreate wires the menu buttons and computes the scale, and onResume
 * then refreshes score and XP, loads the web view once and shows the cross-promotion popup. The
 * back key toggles the exit overlay rather than leaving, and tapping the overlay finishes the
 * activity. The destroyed flag keeps late SessionM and web view callbacks from touching views
 * after onDestroy.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sessionm.api.SessionM;
import com.sessionm.ui.BadgeView;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.hangman.wrapper.CustomBaseActivity;
import com.veltafen.android.crosspromotion.CrossPromotion;

import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.games.impl.GamesSDKImpl;
import in.veltafen.hangman.utils.MyDate;

public class HangmanHomeActivity extends CustomBaseActivity implements
		OnClickListener {

	/**
	 * Property key under which onCreate stores the current date, formatted by getDateAsFileName.
	 */
	private static final String LAST_GAME_PLAYED = "LAST_GAME_PLAYED";
	/**
	 * Property key holding the home-screen notification setting as the string "true" or "false".
	 */
	public static final String IS_NOTIFICATION_ENABLE = "IS_NOTIFICATION_ENABLE";

	private BadgeView portalBadger;

	/**
	 * Ad handler created by insertExitScreenLayout for the exit overlay; it shows the interstitial
	 * in updateExitVisibility and is destroyed in onDestroy.
	 */
	private AndroidAdsHandler ads;
	/**
	 * Set only in onDestroy; asynchronous callbacks check it before changing views.
	 */
	boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without the splash launch the activity finishes at once and starts SplashActivity
		// instead, so none of the setup below runs.
		if (!SplashActivity.LAUNCHED) {
			
			try {
				finish();
			} catch (Exception e) {

			}
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
		} else {
			// Both properties are written on every successful home launch, before any layout is
			// inflated.
			GamesSDKImpl
					.getGamesSdk()
					.getGamesUtil()
					.setPropertyString(LAST_GAME_PLAYED,
							MyDate.getCurrentDate().getDateAsFileName());
			GamesSDKImpl
					.getGamesSdk()
					.getGamesUtil()
					.setPropertyString(
							IS_NOTIFICATION_ENABLE,
							ChallengeUtils.isNotificationOnHomeScreenEnabled(this)
									+ "");

			// set main menu view
			try {
				// If the main layout throws InflateException, the second layout is used, so both
				// layouts must define every view id looked up later.
				setContentView(R.layout.activity_home);
			} catch (InflateException e) {
				setContentView(R.layout.activity_home2);
			}
			// The scale must be set here because openWebView, called from onResume, divides by it.
			setScaleFavtor();

			// Cleared so that the first onResume after creation loads the like-box.
			isWebViewLoaded = false;

			// The exit overlay is added on top of the content view, so its views exist before
			// registerButtons and any back press.
			insertExitScreenLayout();
			registerButtons();

			manageDailyIndicator();

			// The portal opens only while the SessionM session is online; the click is logged in
			// either case.
			findViewById(R.id.portalButton).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (SessionM.getInstance().getSessionState() == SessionM.State.STARTED_ONLINE) {
								SessionM.getInstance().presentActivity(
										SessionM.ActivityType.PORTAL);
							} else {
								Toast.makeText(getApplicationContext(),
										"SessionM Portal is currently unavailable.",
										Toast.LENGTH_SHORT).show();
							}
							HangmanMisLogging.logSessionMClicked(getScreenName());
						}
					});

			View globalCoins = findViewById(R.id.homeLeaderboard);
			globalCoins.setClickable(true);
			globalCoins.setFocusable(true);
			globalCoins.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The leaderboard requires a Facebook-connected user; otherwise only a toast
					// is shown.
					if (GamesSDKImpl.getGamesSdk().getCurrentGameUser()
							.isUserFbConnected()) {
						Intent intent = new Intent(getApplicationContext(),
								LeaderBoardActivity.class);
						HangmanMisLogging.logScreenChange("LEADERBOARD_SCREEN",
								"HOME_SCREEN");
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(),
								"Please login with facebook.", Toast.LENGTH_LONG)
								.show();
					}
				}

			});
			Utils.initializeVideoAdUnit(getApplicationContext());
		}
	}

	/**
	 * Shows the daily-challenge marker when the MyDate built with 0 compares greater than the last
	 * daily date saved by ChallengeUtils; onClick saves that same kind of date when daily mode is
	 * opened, which hides the marker again.
	 */
	private void manageDailyIndicator() {
		View view = findViewById(R.id.home_daily_indicator);
		MyDate lastDate = ChallengeUtils
				.getLastDailyPlayedDate(getApplicationContext());
		MyDate curDate = new MyDate(0);
		if (curDate.compaire(lastDate) > 0) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * All four menu buttons route to this activity's onClick, which tells them apart by view id.
	 */
	private void registerButtons() {
		int[] ids = new int[] { R.id.homeClassic, R.id.homeDaily,
				R.id.homeFacebook, R.id.homeSettings };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onSessionStateChanged(SessionM session, SessionM.State state) {
		super.onSessionStateChanged(session, state);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is set after super.onDestroy, and the bitmaps are released before the ad
		// handler is destroyed.
		destroyed = true;
		Util.unbindAllDrawables(this);

		if (ads != null) {
			ads.destroy();
		}
	}

	@Override
	public void onSessionFailed(SessionM session, int errorCode) {
		super.onSessionFailed(session, errorCode);
		// A failed session hides the portal button unless the activity is already destroyed.
		if (!destroyed) {
			ImageView button = (ImageView) findViewById(R.id.portalButton);

			if (button != null) {
				// The portal button keeps its space in the layout.
				button.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Each branch logs the screen change from HOME_SCREEN; classic, Facebook and daily all open
	 * ClassicLanding with a different extra key.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.homeSettings:
			Intent i = new Intent(getApplicationContext(),
					PushSettingScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			HangmanMisLogging.logScreenChange("SETTINGS_SCREEN", "HOME_SCREEN");
			startActivity(i);
			break;

		case R.id.homeClassic:
			HangmanMisLogging.logScreenChange("CLASSIC_LANDING_CLASSIC_SCREEN",
					"HOME_SCREEN");
			switchToNextScreen("SCREEN");

			break;
		case R.id.homeFacebook:
			HangmanMisLogging.logScreenChange("CLASSIC_LANDING_FACEBOOK_SCREEN",
					"HOME_SCREEN");
			switchToNextScreen("SCREEN_FACEBOOK");

			break;
		case R.id.homeDaily:
			HangmanMisLogging.logScreenChange("CLASSIC_LANDING_DAILY_SCREEN",
					"HOME_SCREEN");
			switchToNextScreen("SCREEN_DAILY");
			// Saving the date here is what later hides the daily marker in manageDailyIndicator.
			ChallengeUtils.setLastDailyPlayedDate(getApplicationContext(),
					new MyDate(0));
			break;
		}
	}

	/**
	 * Inflates the exit screen, sizes it to the full display, sets its message from
	 * ReferenceWrapper and makes a tap on it finish the activity.
	 */
	private void insertExitScreenLayout() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View exit_screen_view = layoutInflater.inflate(R.layout.exit_screen,
				null);
		exit_screen_view.setLayoutParams(new LinearLayout.LayoutParams(getWindowManager()
				.getDefaultDisplay().getWidth(), getWindowManager()
				.getDefaultDisplay().getHeight()));
		addContentView(exit_screen_view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		String Text = ReferenceWrapper.getRef(getApplicationContext())
				.getExitDisplayMessage();
		TextView txt = (TextView) findViewById(R.id.exitText);
		txt.setText(Text);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.exitscreen);
		frameLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HangmanMisLogging.logScreenChange(null, "HOME_SCREEN");
				finish();
			}
		});

		// The banner is placed in adLayoutExit; the returned handler is kept for the interstitial
		// and for cleanup.
		this.ads = Utils.initMediation_AppQuitPopup_Middle_Banner(this,
				R.id.adLayoutExit);
	}

	/**
	 * Back never closes the activity directly; it only toggles the exit overlay.
	 */
	@Override
	public void onBackPressed() {
		updateExitVisibility();
	}

	public void updateExitVisibility() {

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainExit);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainExit1);
		// The two exit containers are shown or hidden together; the interstitial is requested only
		// when the overlay is being shown.
		if (linearLayout.getVisibility() == View.VISIBLE) {
			linearLayout.setVisibility(View.GONE);
			relativeLayout.setVisibility(View.GONE);

		} else {
			linearLayout.setVisibility(View.VISIBLE);
			relativeLayout.setVisibility(View.VISIBLE);
			ads.showInterstitial();
		}
	}

	/**
	 * Runs after every return to this screen, so score and XP reflect games played since.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateXP();
		updateScore();
		openWebView();
		showPramotion();
	}

	private void updateScore() {
		int score = ChallengeUtils.getScore(getApplicationContext());
		TextView view = (TextView) findViewById(R.id.gameScore);
		view.setText(score + "");
	}

	private void updateXP() {
		int totalXP = ChallengeUtils.getXP(getApplicationContext());
		TextView view = (TextView) findViewById(R.id.gameXp);
		view.setText(totalXP + "");
	}

	/**
	 * The chosen mode is passed as a boolean extra named by nextString, and the home screen
	 * finishes so it is not left behind ClassicLanding.
	 */
	private void switchToNextScreen(String nextString) {
		Intent i = new Intent(getApplicationContext(), ClassicLanding.class);
		i.putExtra(nextString, true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void showPramotion() {
		String rb = "Try Now";
		String ls = "Later";
		CrossPromotion.getInstance().showPopup(this, rb, ls);
	}

	/**
	 * Becomes true once the like-box page starts loading, which stops later onResume calls from
	 * reloading it.
	 */
	private boolean isWebViewLoaded;

	public void openWebView() {
		final ProgressBar progbar = (ProgressBar) findViewById(R.id.progressBar1);
		// Returns early when the layout has no progress bar or the page was already started.
		if (progbar != null && !isWebViewLoaded) {

			progbar.setVisibility(View.VISIBLE);
			WebView webview = (WebView) findViewById(R.id.webView1);
			webview.setBackgroundColor(Color.TRANSPARENT);
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Width is the display width less a margin, divided by scale; for a 480-pixel normal
			// screen, scale is 480/320 = 1.5 and lwidth = (480 - 30) / 1.5 = 300.
			int lwidth = (int) ((getWindowManager().getDefaultDisplay()
					.getWidth() - 20) / scale);
			int lheight = 162;
			// Screen size class picks the size: small uses a 20-pixel margin and height 130,
			// normal a 30-pixel margin, large a fixed width of 370 or 430 depending on a 600-pixel
			// display width, and other sizes 780 by 300.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {// small
				lwidth = (int) ((getWindowManager().getDefaultDisplay()
						.getWidth() - 20) / scale);
				lheight = 130;
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {// normal
				lwidth = (int) ((getWindowManager().getDefaultDisplay()
						.getWidth() - 30) / scale);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {// large
				float density = getBaseContext().getResources()
						.getDisplayMetrics().density;
				lheight = 230;

				if (getWindowManager().getDefaultDisplay().getWidth() <= 600) {
					lwidth = 370;
				} else {
					lwidth = 430;
				}
			} else {// extra large
				lwidth = 780;
				lheight = 300;
			}
			int width = lwidth;
			// The plugin height is half of lheight, e.g. 162 / 2 = 81 on normal screens, while the
			// iframe style fixes its height at 90 pixels.
			int height = lheight / 2;
			String url = "<iframe src=\"http://www.facebook.com/plugins/likebox.php?href=http%3A%2F%2Fwww.facebook.com%2Fpages%2FExamplePage%2F100000000000000&amp;width="+width+"&amp;colorscheme=light&amp;show_faces=true&amp;border_color&amp;stream=false&amp;header=false&amp;height="
					+ height
					+ "\" scrolling=\"yes\" frameborder=\"0\" "
					+ "style=\"border:none; overflow:hidden; width:"+width+"px; height:90px;\" allowTransparency=\"true\"></iframe>";

			// Load errors replace the page with about:blank so no error page shows inside the home
			// screen.
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					view.loadUrl("about:blank");
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					// Any link followed inside the box opens MyConfig.FACEBOOK_PAGE_URL through an
					// ACTION_VIEW intent, and returning true keeps the web view itself from
					// navigating.
					url = url.replace("www", "m");
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse(MyConfig.FACEBOOK_PAGE_URL)));
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {

					try {
						isWebViewLoaded = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// The progress bar captured by this client is hidden only while the activity
					// is still alive.
					if (!destroyed) {
						progbar.setVisibility(View.GONE);
					}

					super.onPageFinished(view, url);
				}
			});
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// Caching is turned off, and the HTML string is loaded directly rather than from a
			// URL.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webview.loadData(url, "text/html", "utf-8");
		}
	}

	private float scale;

	/**
	 * Scale is the display width over 480 on large screens and over 320 on all others, e.g. 720 /
	 * 320 = 2.25.
	 */
	public void setScaleFavtor() {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			scale = width / 480f;
		} else {
			scale = width / 320f;
		}
	}

	/**
	 * This name is what the portal click logs as the source screen.
	 */
	@Override
	public String getScreenName() {
		return "HOME_SCREEN";
	}

}
