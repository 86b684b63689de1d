/*
 * Runs the landing screen for the classic mode. It shows three pages in a pager: a theme list with
 * three rotating promoted-theme cards, a Facebook login and play page, and a daily-pack page with
 * recent results. Theme data comes from the shared ThemeHandler. Persisted flags such as
 * "FBTheme", "FACEBOOK_LOGIN_TYPE" and "LOGIN" are read from the record store behind
 * ReferenceWrapper.getOs(), and daily packs come from the daily pack handler. The field slide_no
 * holds the visible page; setNextHeader sets it, and onResume, onActivityResult and
 * onPrepareOptionsMenu branch on it. The thread classes here post to Handlers instead of touching
 * views, and each Handler checks the destroyed flag that onDestroy sets after nulling the views.
 */
package com.sydetix.hangman;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.android.Facebook;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sessionm.api.SessionM;
import com.sydetix.facebookhandler.FacebookHandler;
import com.sydetix.facebookhandler.Facebookcallback;
import com.sydetix.handler.DailyPackRequestHandler;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.hangman.wrapper.CustomViewPager;
import com.sydetix.listener.ViewPagerAdapter;
import com.sydetix.rotationTheme.DisplayNextView;
import com.sydetix.rotationTheme.Flip3dAnimation;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.struct.ScoreDetailStruct;
import com.sydetix.themes.management.ThemeHandler;

import in.spice.anim.animation.ObjectAnimator;
import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.games.FriendsListListener;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.games.GameUserLogoutCallback;
import in.veltafen.games.impl.FBUtilAndroidActivity;
import in.veltafen.games.impl.GamesSDKImpl;

import java.util.Hashtable;
import java.util.Vector;

/**
 * initiateFBLogin and fetchFriendsList are called unqualified but not defined here, so they come
 * from FBUtilAndroidActivity. That superclass supplies the SDK login and friends-list plumbing
 * that openFacebookFromSDK and onCreate rely on.
 */
public class ClassicLanding extends FBUtilAndroidActivity implements ScreenUpdaterCallback {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass handles the result first. After that, the Facebook authorize callback
		// gets the result only while facebookAuthorizeStart is set, and the flag is cleared at
		// once so a later, unrelated result is not fed to the SDK.
		super.onActivityResult(requestCode, resultCode, data);
		if (facebookAuthorizeStart) {
			facebook.authorizeCallback(requestCode, resultCode, data);
			facebookAuthorizeStart = false;
		}
		// Request code 10 rebuilds the theme list, because the set of last played themes that
		// addThemes reads can change while another screen is open.
		if (requestCode == 10) {
			addThemes();
		}

		// Request code 6 is the one showLogout passes when it opens the browser logout screen, so
		// returning from that screen resets the Facebook page to its logged-out layout.
		if (requestCode == 6) {
			updateGuiAfterLogout();
		}
		// On the daily page the pack rows and the header star are redrawn, since the launched
		// screen may have played or updated a pack.
		if (slide_no == 2) {
			showDailyScreen(dailyView);
			showStarImage();
		}
	}

	/**
	 * The four lifecycle overrides here forward every start, resume, pause and stop to the
	 * SessionM singleton, so its session state follows this activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		SessionM.getInstance().onActivityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SessionM.getInstance().onActivityStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SessionM.getInstance().onActivityStart(this);
	}

	@Override
	protected void onResume() {
		// The refresh depends on the page that was showing when the activity left the foreground.
		// Page 0 rebuilds the promoted cards and the theme list and also refreshes the Facebook
		// and daily views. super.onResume runs only after all of this.
		SessionM.getInstance().onActivityResume(this);
		// The rejected-challenge flag is cleared each time the landing screen comes back to the
		// front.
		ChallengeUtils.setChallengeRejected(getApplicationContext(), false);
		if (slide_no == 2) {
			showDailyScreen(dailyView);
			showStarImage();
			updateGui();
		}
		if (slide_no == 1) {
			updateGui();
		}
		if (slide_no == 0) {
			serPrmotionalThemeNew();
			addThemes();
			updateGui();
			showDailyScreen(dailyView);
		}
		showPopup();
		super.onResume();
	}

	private void showPopup() {
	}

	/**
	 * Refreshes the three promoted cards that setPrmotionalTheme has already bound, so it must run
	 * after that method has filled textView1..3, imageView1..3, star1..3 and homeimageView1..3.
	 * Each getHomeScreenAdvTheme call supplies the theme for the next card, taken in the order 1,
	 * 2, 3. A name with no bundled icon, for which getImageId returns R.drawable.icon, falls back
	 * to a downloaded "<name>-icon.png" record. For example "Nature" maps to natureicon, while an
	 * unlisted name such as "Space" looks up "Space-icon.png".
	 */
	private void serPrmotionalThemeNew() {
		homeScreenAdvStruct1 = themeHandler.getHomeScreenAdvTheme();
		// type is empty, so the title reads "Name (tagLine)", for example "Kids (New Theme)".
		String type = "";
		textView1.setText(homeScreenAdvStruct1.getName() + " ("
				+ homeScreenAdvStruct1.tagLine + ")" + type);

		textViewDesc1.setText(homeScreenAdvStruct1.desc);

		int iconId = getImageId(homeScreenAdvStruct1.getName());

		if (iconId == R.drawable.icon) {
			MitrResource mr = (MitrResource) ReferenceWrapper
					.getRef(getApplicationContext()).getOs().getRecordObject(
							homeScreenAdvStruct1.getName() + "-icon.png");
			// With no stored icon record, or bytes that do not decode, the card keeps whatever
			// icon it already showed.
			if (mr != null) {
				byte[] bte = mr.getData();

				Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0, bte.length);

				if (bMap3 != null) {
					setIconImageFromServer(bMap3, imageView1);
				}
			}
		} else {
			imageView1.setBackgroundResource(getImageId(homeScreenAdvStruct1
					.getName()));
		}
		// Here the star depends on the tag line text matching "New Theme" exactly. The first
		// binding in setPrmotionalTheme decides by the numeric type field instead.
		if (homeScreenAdvStruct1.tagLine.equals("New Theme")) {
			star1.setBackgroundResource(R.drawable.starimg);
		} else {
			star1.setBackgroundResource(0);
		}
		// A "<name>-Homeicon.png" record, when present, becomes the image drawn over the
		// recommendcon background that setPrmotionalTheme set. If BitmapFactory cannot decode the
		// bytes it returns null, and setImageBitmap(null) clears the image.
		MitrResource mr = (MitrResource) ReferenceWrapper
				.getRef(getApplicationContext()).getOs().getRecordObject(
						homeScreenAdvStruct1.getName() + "-Homeicon.png");
		if (mr != null) {
			byte[] bte = mr.getData();

			Bitmap bMap2 = BitmapFactory.decodeByteArray(bte, 0, bte.length);

			homeimageView1.setImageBitmap(bMap2);
		}

		homeScreenAdvStruct2 = themeHandler.getHomeScreenAdvTheme();
		textView2.setText(homeScreenAdvStruct2.getName() + " ("
				+ homeScreenAdvStruct2.tagLine + ")" + type);

		textViewDesc2.setText(homeScreenAdvStruct2.desc);
		iconId = getImageId(homeScreenAdvStruct2.getName());

		if (iconId == R.drawable.icon) {
			MitrResource mr1 = (MitrResource) ReferenceWrapper
					.getRef(getApplicationContext()).getOs().getRecordObject(
							homeScreenAdvStruct2.getName() + "-icon.png");

			if (mr1 != null) {
				byte[] bte = mr1.getData();

				Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0, bte.length);
				if (bMap3 != null) {
					setIconImageFromServer(bMap3, imageView2);
				}
			}
		} else {
			imageView2.setBackgroundResource(getImageId(homeScreenAdvStruct2
					.getName()));
		}

		if (homeScreenAdvStruct2.tagLine.equals("New Theme")) {
			star2.setBackgroundResource(R.drawable.starimg);
		} else {
			star2.setBackgroundResource(0);
		}

		MitrResource mr1 = (MitrResource) ReferenceWrapper
				.getRef(getApplicationContext()).getOs().getRecordObject(
						homeScreenAdvStruct2.getName() + "-Homeicon.png");
		if (mr1 != null) {
			byte[] bte = mr1.getData();

			Bitmap bMap4 = BitmapFactory.decodeByteArray(bte, 0, bte.length);

			homeimageView2.setImageBitmap(bMap4);
		}

		homeScreenAdvStruct3 = themeHandler.getHomeScreenAdvTheme();
		textView3.setText(homeScreenAdvStruct3.getName() + " ("
				+ homeScreenAdvStruct3.tagLine + ")" + type);

		textViewDesc3.setText(homeScreenAdvStruct3.desc);
		iconId = getImageId(homeScreenAdvStruct3.getName());

		if (iconId == R.drawable.icon) {
			MitrResource mr2 = (MitrResource) ReferenceWrapper
					.getRef(getApplicationContext()).getOs().getRecordObject(
							homeScreenAdvStruct3.getName() + "-icon.png");
			if (mr2 != null) {
				byte[] bte = mr2.getData();

				Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0, bte.length);
				if (bMap3 != null) {
					setIconImageFromServer(bMap3, imageView3);
				}
			}
		} else {
			// iconId already holds getImageId for card 3, so it is reused rather than looked up a
			// second time as for cards 1 and 2.
			imageView3.setBackgroundResource(iconId);
		}

		if (homeScreenAdvStruct3.tagLine.equals("New Theme")) {
			star3.setBackgroundResource(R.drawable.starimg);
		} else {
			star3.setBackgroundResource(0);
		}
		MitrResource mr2 = (MitrResource) ReferenceWrapper
				.getRef(getApplicationContext()).getOs().getRecordObject(
						homeScreenAdvStruct3.getName() + "-Homeicon.png");
		if (mr2 != null) {
			byte[] bte = mr2.getData();

			Bitmap bMap6 = BitmapFactory.decodeByteArray(bte, 0, bte.length);

			homeimageView3.setImageBitmap(bMap6);
		}
	}

	/**
	 * Binds the three promoted cards from classicComponentView. It sets each card container to the
	 * full screen width so the flip animation turns a full-width card, and it hides cards 2 and 3
	 * so that only card 1 shows at first. It fills the title and description text views and the
	 * icons, and it sets the home image to the recommendcon background. Title and description are
	 * setSelected(true), which lets single-line marquee text scroll.
	 */
	private void setPrmotionalTheme() {

		homeScreenAdvStruct1 = themeHandler.getHomeScreenAdvTheme();
		l1 = (LinearLayout) classicComponentView
				.findViewById(R.id.rotateComponent1);
		int width = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		l1.setLayoutParams(li);

		textView1 = (TextView) classicComponentView
				.findViewById(R.id.prmotiontoptext1);
		String type = "";
		textView1.setText(homeScreenAdvStruct1.getName() + " ("
				+ homeScreenAdvStruct1.tagLine + ")" + type);
		textView1.setSelected(true);
		textViewDesc1 = (TextView) classicComponentView
				.findViewById(R.id.prmotionbottomtext1);
		textViewDesc1.setText(homeScreenAdvStruct1.desc);
		textViewDesc1.setSelected(true);

		imageView1 = (ImageView) classicComponentView
				.findViewById(R.id.prmotionthemeicon1);
		star1 = (ImageView) classicComponentView.findViewById(R.id.star1);
		// At first binding the star shows when the theme's type field is 1.
		if (homeScreenAdvStruct1.type == 1) {
			star1.setBackgroundResource(R.drawable.starimg);
		} else {
			star1.setBackgroundResource(0);
		}
		if (getImageId(homeScreenAdvStruct1.getName()) == R.drawable.icon) {
			MitrResource mr = (MitrResource) ReferenceWrapper
					.getRef(getApplicationContext()).getOs().getRecordObject(
							homeScreenAdvStruct1.getName() + "-icon.png");
			if (mr != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();

				// A 16384-byte scratch buffer is handed to the decoder for its temporary storage.
				options.inTempStorage = new byte[16384];

				byte[] bte = mr.getData();

				Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0,
						bte.length, options);

				if (bMap3 != null) {
					setIconImageFromServer(bMap3, imageView1);
				}
			}
		} else {
			imageView1.setBackgroundResource(getImageId(homeScreenAdvStruct1
					.getName()));
		}

		homeimageView1 = (ImageView) classicComponentView
				.findViewById(R.id.homeiconimage1);

		homeimageView1.setBackgroundResource(R.drawable.recommendcon);

		LinearLayout raotatetab1 = (LinearLayout) classicComponentView
				.findViewById(R.id.re1);
		raotatetab1.setOnClickListener(onClickListener);
		// All three card containers get id 1001, which equals SERVER_THEME. onClickListener skips
		// that id in its last branch, so tapping a card does not start a game.
		raotatetab1.setId(1001);

		homeScreenAdvStruct2 = themeHandler.getHomeScreenAdvTheme();
		l2 = (LinearLayout) classicComponentView
				.findViewById(R.id.rotateComponent2);
		l2.setVisibility(View.GONE);
		width = getWindowManager().getDefaultDisplay().getWidth();

		li = new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		l2.setLayoutParams(li);

		textView2 = (TextView) classicComponentView
				.findViewById(R.id.prmotiontoptext2);
		textView2.setText(homeScreenAdvStruct2.getName() + " ("
				+ homeScreenAdvStruct2.tagLine + ")" + type);
		textView2.setSelected(true);
		textViewDesc2 = (TextView) classicComponentView
				.findViewById(R.id.prmotionbottomtext2);
		textViewDesc2.setText(homeScreenAdvStruct2.desc);
		textViewDesc2.setSelected(true);
		imageView2 = (ImageView) classicComponentView
				.findViewById(R.id.prmotionthemeicon2);
		star2 = (ImageView) classicComponentView.findViewById(R.id.star2);
		if (homeScreenAdvStruct2.type == 1) {
			star2.setBackgroundResource(R.drawable.starimg);
		} else {
			star2.setBackgroundResource(0);
		}
		if (getImageId(homeScreenAdvStruct2.getName()) == R.drawable.icon) {
			MitrResource mr = (MitrResource) ReferenceWrapper
					.getRef(getApplicationContext()).getOs().getRecordObject(
							homeScreenAdvStruct2.getName() + "-icon.png");
			if (mr != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();

				options.inTempStorage = new byte[16384];

				byte[] bte = mr.getData();

				Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0,
						bte.length, options);

				if (bMap3 != null) {
					setIconImageFromServer(bMap3, imageView2);
				}
			}
		} else {
			imageView2.setBackgroundResource(getImageId(homeScreenAdvStruct2
					.getName()));
		}
		homeimageView2 = (ImageView) classicComponentView
				.findViewById(R.id.homeiconimage2);

		homeimageView2.setBackgroundResource(R.drawable.recommendcon);
		LinearLayout raotatetab2 = (LinearLayout) classicComponentView
				.findViewById(R.id.re2);
		raotatetab2.setOnClickListener(onClickListener);
		raotatetab2.setId(1001);

		homeScreenAdvStruct3 = themeHandler.getHomeScreenAdvTheme();
		l3 = (LinearLayout) classicComponentView
				.findViewById(R.id.rotateComponent3);
		l3.setVisibility(View.GONE);
		width = getWindowManager().getDefaultDisplay().getWidth();

		li = new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		l3.setLayoutParams(li);

		textView3 = (TextView) classicComponentView
				.findViewById(R.id.prmotiontoptext3);
		textView3.setText(homeScreenAdvStruct3.getName() + " ("
				+ homeScreenAdvStruct3.tagLine + ")" + type);
		textView3.setSelected(true);
		textViewDesc3 = (TextView) classicComponentView
				.findViewById(R.id.prmotionbottomtext3);
		textViewDesc3.setText(homeScreenAdvStruct3.desc);
		textViewDesc3.setSelected(true);
		imageView3 = (ImageView) classicComponentView
				.findViewById(R.id.prmotionthemeicon3);
		star3 = (ImageView) classicComponentView.findViewById(R.id.star3);
		if (homeScreenAdvStruct3.type == 1) {
			star3.setBackgroundResource(R.drawable.starimg);
		} else {
			star3.setBackgroundResource(0);
		}
		int iconId = getImageId(homeScreenAdvStruct3.getName());
		if (iconId == R.drawable.icon) {
			MitrResource mr = (MitrResource) ReferenceWrapper
					.getRef(getApplicationContext()).getOs().getRecordObject(
							homeScreenAdvStruct3.getName() + "-icon.png");

			if (mr != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();

				options.inTempStorage = new byte[16384];

				byte[] bte = mr.getData();

				Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0,
						bte.length, options);

				if (bMap3 != null) {
					setIconImageFromServer(bMap3, imageView3);
				}
			}
		} else {
			imageView3.setBackgroundResource(iconId);
		}

		homeimageView3 = (ImageView) classicComponentView
				.findViewById(R.id.homeiconimage3);

		homeimageView3.setBackgroundResource(R.drawable.recommendcon);
		LinearLayout raotatetab3 = (LinearLayout) classicComponentView
				.findViewById(R.id.re3);
		raotatetab3.setOnClickListener(onClickListener);
		raotatetab3.setId(1001);
	}

	/**
	 * Sizes the icon by the display density. For example, a 48x48 bitmap at density 2.0 gets a
	 * 96x96 layout, and the bitmap is drawn as a background stretched to that size. The params are
	 * FrameLayout.LayoutParams, so the ImageView must sit inside a FrameLayout. Gravity is set on
	 * the same params object after it is attached and takes effect at the next layout pass.
	 */
	private void setIconImageFromServer(Bitmap bmap, ImageView imageIcon) {
		float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;

		int newHeight = (int) (bmap.getHeight() * scale);
		int newWidth = (int) (bmap.getWidth() * scale);
		@SuppressWarnings("deprecation")
		Drawable d = new BitmapDrawable(this.getResources(), bmap);

		FrameLayout.LayoutParams il = new FrameLayout.LayoutParams(newWidth,
				newHeight);

		imageIcon.setLayoutParams(il);
		il.gravity = Gravity.CENTER;
		imageIcon.setBackgroundDrawable(d);
	}

	public void openFacebook() {
		// The requested orientation is locked to the current one before login starts, so a
		// rotation during the login flow does not recreate the activity.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// MyConfig.FACEBOOK_LOGIN_TYPE equal to "BROWSER", in any letter case, opens the web login
		// screen. null or any other value uses the SDK login.
		if (MyConfig.FACEBOOK_LOGIN_TYPE != null) {
			if (MyConfig.FACEBOOK_LOGIN_TYPE.equalsIgnoreCase("BROWSER")) {
				Intent i = new Intent(getApplicationContext(),
						FacebookWebViewScreen.class);
				startActivity(i);
			} else {
				openFacebookFromSDK();
			}
		} else {
			openFacebookFromSDK();
		}
	}

	/**
	 * Does nothing unless the games SDK reports a current user, and in that case shows no dialog.
	 * On success it calls intializeRestore(-1) and deletes the "FBTheme" record, which is the flag
	 * this class checks before allowing Facebook play and drawing the logged-in layout. It then
	 * redraws the Facebook and daily pages. On failure it only shows a toast.
	 */
	public void logoutFromSDK() {

		GameUser user = GamesSDKImpl.getGamesSdk().getCurrentGameUser();
		if (user != null) {
			facebookHandler.disableUserIntraction("Logging out. Please wait....");
			user.logoutFacebookUser(new GameUserLogoutCallback() {

				@Override
				public void done(boolean success) {
					facebookHandler.enableUserIntraction();
					if (success) {
						Toast.makeText(getApplicationContext(),
								"Successfully logged out.", Toast.LENGTH_LONG)
								.show();

						referenceWrapper.intializeRestore(-1);
						ReferenceWrapper.getRef(getApplicationContext())
								.getOs().deleteRecordObject("FBTheme");
						updateGuiAfterLogout();
						showDailyScreen(dailyView);
					} else {
						Toast.makeText(getApplicationContext(),
								"Failed to logout.", Toast.LENGTH_LONG).show();
					}
				}
			});
		}

	}

	/**
	 * The progress dialog stays up through both steps, login and then fetchFbData, with only its
	 * text changing. It is dismissed in the runnable posted after the data fetch, or at once on
	 * cancel.
	 */
	private void openFacebookFromSDK() {

		facebookHandler.disableUserIntraction("Logging in. Please wait....");

		initiateFBLogin(new GameUserLoginCallBack() {

			@Override
			public void done(GameUser user) {

				HangmanMisLogging.logFbLoginDone(getScreenName());

				Toast.makeText(getApplicationContext(),
						"Successfully logged in.", Toast.LENGTH_LONG).show();

				facebookHandler.disableUserIntraction("Loading. Please wait....");
				facebookHandler.fetchFbData(new Facebookcallback() {

					@Override
					public void facebookFinalCallBack() {
						// The data callback posts to handler, which was created with the activity,
						// so the view refresh runs on the main thread. The friends-list result is
						// ignored.
						handler.post(new Runnable() {

							@Override
							public void run() {
								updateGui();
								showDailyScreen(dailyView);
								Util.logSessionMAction("facebook_login");
								facebookHandler.enableUserIntraction();
							}
						});
						fetchFriendsList(new FriendsListListener() {

							@Override
							public void done(boolean success) {
							}
						});

					}
				});
			}

			@Override
			public void cancelled() {
				HangmanMisLogging.logFbLoginFailed(getScreenName());
				facebookHandler.enableUserIntraction();
				Toast.makeText(getApplicationContext(), "login failed",
						Toast.LENGTH_LONG).show();

			}
		});

	}

	/**
	 * Marks the game as classic, type 0, and launches or resumes according to the chosen theme and
	 * level. Level 3 runs startNewGame in ultra mode. A sub-theme index other than -1 only stores
	 * the level and launches nothing from here. For example, levelNumber 3 with subThemeIndex -1
	 * sets currentLevel to 3 and calls startNewGame(true, true, ...). levelNumber 1 with
	 * subThemeIndex 2 only sets currentLevel to 1.
	 */
	private void startClassicGame(boolean fromFacebookScreen) {

		ReferenceWrapper ref = ReferenceWrapper
				.getRef(getApplicationContext());
		ref.setGameType(0);

		if (themeHandler.currentTheme.getName().equals("Facebook")) {
			ReferenceWrapper.getRef(getApplicationContext()).getOs()
					.getRecordObject("FBTheme");
		}

		// This branch runs only when the selected theme is the one played last. With
		// showNewClassicGame set it starts a fresh game and returns early. The ultra check here
		// reads the shared currentLevel, while the block below reads levelNumber.
		if (themeHandler.lastPlayedGame == themeHandler.themeIndex) {

			if (referenceWrapper.showNewClassicGame) {

				if (ReferenceWrapper.currentLevel == 3) {
					ReferenceWrapper.currentLevel = levelNumber;
					if (themeHandler.subThemeIndex == -1) {
						startNewGame(true, true, fromFacebookScreen);
					}
				} else {
					if (themeHandler.subThemeIndex != -1) {
						ReferenceWrapper.currentLevel = levelNumber;
					} else {
						ReferenceWrapper.currentLevel = levelNumber;
						startNewGame(true, false, fromFacebookScreen);
						// showNewClassicGame is cleared only on the non-ultra path that has no sub
						// theme.
						referenceWrapper.showNewClassicGame = false;
					}
				}
				referenceWrapper.getLogger().backgroundImageFetchingGprsCall();
				return;
			}

			// startLastGame only resets the scroll indices and syncs levelNumber. Control then
			// continues to the level block below, which starts a new game unless a sub theme is
			// set.
			if (referenceWrapper.game_type == 0) {
				startLastGame();
			}

		}

		if (levelNumber == 3) {
			ReferenceWrapper.currentLevel = levelNumber;
			if (themeHandler.subThemeIndex == -1) {
				startNewGame(true, true, fromFacebookScreen);
			}
		} else {
			if (themeHandler.subThemeIndex != -1) {
				ReferenceWrapper.currentLevel = levelNumber;
			} else {
				ReferenceWrapper.currentLevel = levelNumber;
				startNewGame(true, false, fromFacebookScreen);
			}
		}

		referenceWrapper.getLogger().backgroundImageFetchingGprsCall();
	}

	/**
	 * Copies the shared ReferenceWrapper.currentLevel into levelNumber whenever they differ, so
	 * the next level check in startClassicGame sees the stored level.
	 */
	private void startLastGame() {
		referenceWrapper.setGameType(0);
		themeHandler.resetIndexAfterScrolling();
		if (levelNumber != ReferenceWrapper.currentLevel) {
			levelNumber = ReferenceWrapper.currentLevel;
		}

	}

	private void startNewGame(boolean updateTheme, boolean isUltraMode,
			boolean fromFaceBookScreen) {
		// When updateTheme is true, ThemeHandler picks the next classic game with the score
		// handler. Otherwise only the post-scroll indices are reset. The ultra flag is set on the
		// shared classic game object before GameScreenClassic is started with request code 0 and
		// CLEAR_TOP.
		referenceWrapper.setGameType(0);

		if (updateTheme) {
			themeHandler.newClassicGame(referenceWrapper.getScoreHandler());
		} else {
			themeHandler.resetIndexAfterScrolling();
		}

		// the facebook theme can only be started once the user is logged in
		if (!themeHandler.currentTheme.getName().equals("Facebook")
				|| (themeHandler.currentTheme.getName().equals("Facebook") && ReferenceWrapper
						.getRef(getApplicationContext()).getOs()
						.getRecordObject("FBTheme") != null)) {
			GameScreenBase gameScreen = referenceWrapper.getGameClassic();
			if (isUltraMode) {
				gameScreen.setGameUltra();
			}

			ReferenceWrapper.isshowGlobalScore = true;
			Intent i = new Intent(getApplicationContext(), GameScreenClassic.class);
			// "SCREEN" carries isGameClassic, which is true only when onCreate opened the landing
			// on the classic page.
			i.putExtra("SCREEN", isGameClassic);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (fromFaceBookScreen) {
				i.putExtra("SCREEN_FACEBOOK", "facebook");
			}
			HangmanMisLogging.logScreenChange(
					"CLASSIC_GAME_SCREEN", screenName);
			startActivityForResult(i, 0);
		}
	}

	/**
	 * The Facebook client is static, so it is shared by every instance of this activity.
	 * intializeFaceBookId replaces it in each onCreate before FacebookHandler is built around it.
	 */
	static Facebook facebook = null;
	FacebookHandler facebookHandler;
	boolean isLogoutFacebookClick = false;

	/**
	 * A stored "FACEBOOK_APP_ID" record, when present, overrides MyConfig.FACEBOOK_ID as the app
	 * id for the new client.
	 */
	public void intializeFaceBookId() {
		String appid = MyConfig.FACEBOOK_ID;
		if (ReferenceWrapper.getRef(getApplicationContext()).getOs() != null) {
			if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
					.getRecordObject("FACEBOOK_APP_ID") != null) {
				appid = ((MitrString) ReferenceWrapper
						.getRef(getApplicationContext()).getOs()
						.getRecordObject("FACEBOOK_APP_ID")).toString();
			}
		}

		facebook = new Facebook(appid);

	}

	/**
	 * The onClickListener ignores clicks from views with this id. The promoted cards use the same
	 * value, 1001.
	 */
	public static int SERVER_THEME = 1001;
	public static boolean isComeFromDaily = false;
	/**
	 * Button kinds for a daily pack status: status 0 maps to START, 1 to UPDATE and 2 to CONTINUE
	 * in showDailyScreen.
	 */
	private static int BUTTON_TYPE_UPDATE = 1;
	private static int BUTTON_TYPE_CONTINUE = 2;
	private static int BUTTON_TYPE_START = 3;
	boolean facebookAuthorizeStart = false;
	/**
	 * Ratio of screen width to a base width, set by setScaleFavtor. openWebView divides pixel
	 * widths by it.
	 */
	float scale = 0;
	/**
	 * The pager's pages keyed by index strings: "0" is classic, "1" is Facebook and "2" is daily.
	 * Each entry holds a header stacked above its content.
	 */
	Hashtable<String, View> landingPages = new Hashtable<String, View>();
	CustomViewPager landingPagesSwitcher;
	public ReferenceWrapper referenceWrapper = null;
	public View classicComponentView;
	/**
	 * Copied from ReferenceWrapper.currentLevel in onCreate. Level 3 selects ultra mode in
	 * startClassicGame.
	 */
	public int levelNumber = 0;
	public int rotationNumber = 0;
	/**
	 * changeRotation cycles 1, 2, 3, 1 in roataionHandler and picks which card applyRotation
	 * turns. It starts at 0, so the first tick takes the else branch, sets it to 1 and turns card
	 * l1.
	 */
	public int changeRotation = 0;
	/**
	 * Shared counter: roataionHandler adds one per rotation tick, and showDailyScreen resets it to
	 * 0 and reuses it to count old-pack rows.
	 */
	public int count = 0;
	public int bitmapSize = 2048;
	/**
	 * The visible page: 0 is classic, 1 is Facebook and 2 is daily. setNextHeader and the click
	 * listeners update it.
	 */
	public int slide_no = 0;
	/**
	 * Set when the plugin web view fails to load and cleared on a link tap. While it is set, the
	 * back key skips web history.
	 */
	public boolean is_error = false;
	public boolean loadingFinished = true;
	public boolean redirect = false;
	/**
	 * Set in onPageStarted, so openWebView loads the Facebook plugin only once per activity
	 * instance.
	 */
	public boolean isWebViewLoaded = false;
	public View facebookView = null;
	public MitrVector facebookImage = new MitrVector();
	public rotationTheme rotationThread = null;
	public static final int POP_UP_LEVEL_SELECTION = 1;
	public static final int POP_UP_HOMESCREEN = 2;
	/**
	 * The three page titles. Their count also sets how many dots setDots creates and setCurrentDot
	 * walks through.
	 */
	public MitrVector headerStringVec;
	public View dailyView;
	public MyThemeStruct homeScreenAdvStruct1;
	public MyThemeStruct homeScreenAdvStruct2;
	public MyThemeStruct homeScreenAdvStruct3;
	public LinearLayout l1;
	public LinearLayout l2;
	public LinearLayout l3;
	public TextView textView1;
	public TextView textView2;
	public TextView textView3;
	public TextView textViewDesc1;
	public TextView textViewDesc2;
	public TextView textViewDesc3;
	public ImageView imageView1;
	public ImageView imageView2;
	public ImageView imageView3;
	public ImageView star1;
	public ImageView star2;
	public ImageView star3;
	public ImageView homeimageView1;
	public ImageView homeimageView2;
	public ImageView homeimageView3;
	public ViewFlipper vf;
	RelativeLayout layout;
	ThemeHandler themeHandler;
	public ProgressBar progbar;
	public WebView webview;
	AndroidAdsHandler ads;
	ProgressDialog progressDialog;
	private String screenName;
	View header_facebook;
	View header_classic;
	View header_daily;
	private Typeface dawn;
	private Typeface hobo;
	/**
	 * True only when onCreate opened the classic page. startNewGame passes it to the game screen
	 * as "SCREEN".
	 */
	private boolean isGameClassic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a prior splash launch this instance finishes and restarts the app at
		// SplashActivity. None of the setup below runs, so every view field stays null.
		if (!SplashActivity.LAUNCHED) {
			try {
				finish();
			} catch (Exception e) {

			}
			Intent intent = new Intent(getApplicationContext(),
					SplashActivity.class);
			startActivity(intent);

		} else {
			// Registers this activity with LeaderBoardHelper as the object for its Facebook calls.
			LeaderBoardHelper.fbUtils = this;
			hobo = Typeface.createFromAsset(getAssets(), "fonts/Hobo.ttf");
			dawn = Typeface.createFromAsset(getAssets(), "fonts/dawncastlebold.ttf");
			isWebViewLoaded = false;

			// The Facebook client must exist before FacebookHandler is built around it, and scale
			// must be set before openWebView uses it.
			intializeFaceBookId();
			facebookHandler = new FacebookHandler(this, facebook);

			setScaleFavtor();

			referenceWrapper = ReferenceWrapper
					.getRef(getApplicationContext());

			referenceWrapper.getLogger().updateRequest(referenceWrapper,
					getApplicationContext());

			if (referenceWrapper.isUserFBLoggedOn()) {
				referenceWrapper.getLogger().isFbLoginCall();
			}

			referenceWrapper.setClassicScreen(this);
			levelNumber = ReferenceWrapper.currentLevel;
			// The window theme is applied after super.onCreate but before setContentView, because
			// the theme must be in place before the content view is inflated.
			setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
			setContentView(R.layout.classic);

			ReferenceWrapper ref = ReferenceWrapper
					.getRef(getApplicationContext());

			// Constant is constructed only to run its constructor with the application context.
			// The instance is not kept.
			new Constant(getApplicationContext());

			themeHandler = ref.getThemeHandler();

			/*
			 * tab register for left, mid, right tab if user press the left or
			 * right tab
			 */
			tabRegister();

			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			facebookView = inflater.inflate(R.layout.facebook, null);

			/*
			 * this is the main outer layout of the classic screen that hosts
			 * the classic, facebook and daily pages
			 */
			LinearLayout classicLayout = (LinearLayout) this
					.findViewById(R.id.classicInner2);

			Vector mVec = new Vector();

			LayoutInflater inflater1 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			classicComponentView = inflater1.inflate(R.layout.classicview_list,
					null);
			mVec.addElement(classicComponentView);
			View view = classicComponentView.findViewById(R.id.mixedPlay);
			// The mixed-play view opens an external store listing through ACTION_VIEW instead of
			// starting a game.
			view.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.sydetix.hangmanpro"));
							startActivity(browserIntent);
						}
					});
			addAnimToStartButton(view);
			/* stretch the facebook container to the screen width */
			int width = getWindowManager().getDefaultDisplay().getWidth();
			LinearLayout facebookTop = (LinearLayout) facebookView
					.findViewById(R.id.fac);
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
					width, ViewGroup.LayoutParams.WRAP_CONTENT);
			facebookTop.setLayoutParams(l);

			ImageButton facebookLogin = (ImageButton) facebookView
					.findViewById(R.id.facebooklogin1);
			facebookLogin.setOnClickListener(onClickListener);

			ImageButton facebookplButton = (ImageButton) facebookView
					.findViewById(R.id.facebookplay);
			facebookplButton.setOnClickListener(onClickListener);

			mVec.addElement(facebookView);

			LayoutInflater inflater2 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			dailyView = inflater2.inflate(R.layout.daily, null);

			ScrollView dailyTop = (ScrollView) dailyView
					.findViewById(R.id.scrollView1);
			LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(width,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dailyTop.setLayoutParams(li);
			mVec.addElement(dailyView);

			// Paging is turned off on the custom pager, so pages change only from code through
			// setCurrentItem, from the dots, the intent extras or the tab handlers.
			landingPagesSwitcher = new CustomViewPager(getApplicationContext());
			ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(landingPages);
			landingPagesSwitcher.setAdapter(pagerAdapter);
			landingPagesSwitcher.setPagingEnabled(false);

			int landingPagesIndex = 0;
			LayoutInflater inflater3 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			header_classic = inflater3.inflate(R.layout.header_classic, null);
			((TextView) header_classic.findViewById(R.id.tab2))
					.setTypeface(dawn);

			// Each page is a vertical LinearLayout holding its header above its content, stored
			// under its index string in landingPages.
			LinearLayout fullLayout = new LinearLayout(getApplicationContext());
			fullLayout.setOrientation(LinearLayout.VERTICAL);
			fullLayout.addView(header_classic);
			fullLayout.addView(classicComponentView);
			landingPages.put(landingPagesIndex + "", fullLayout);
			landingPagesIndex++;

			LayoutInflater inflater4 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			header_facebook = inflater4.inflate(R.layout.header_facebook, null);
			((TextView) header_facebook.findViewById(R.id.tab2))
					.setTypeface(dawn);

			fullLayout = new LinearLayout(getApplicationContext());
			fullLayout.setOrientation(LinearLayout.VERTICAL);
			fullLayout.addView(header_facebook);
			fullLayout.addView(facebookView);
			landingPages.put(landingPagesIndex + "", fullLayout);
			landingPagesIndex++;

			LayoutInflater inflater5 = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			header_daily = inflater5.inflate(R.layout.header_daily, null);
			((TextView) header_daily.findViewById(R.id.tab2)).setTypeface(dawn);
			fullLayout = new LinearLayout(getApplicationContext());
			fullLayout.setOrientation(LinearLayout.VERTICAL);
			fullLayout.addView(header_daily);
			fullLayout.addView(dailyView);
			landingPages.put(landingPagesIndex + "", fullLayout);
			landingPagesIndex++;

			classicLayout.addView(landingPagesSwitcher);
			// The daily list is drawn before the pager page is chosen, so it is ready on whichever
			// page opens.
			showDailyScreen(dailyView);

			if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
					.getRecordObject("FBTheme") != null) {
				if (slide_no == 1) {
					updateGui();
				}
			}

			// addThemes and setPrmotionalTheme both need themeHandler and classicComponentView,
			// which are set above.
			addThemes();

			setPrmotionalTheme();
			// rotates the promoted themes every 7 seconds
			rotationThread = new rotationTheme();
			rotationThread.start();

			headerStringVec = new MitrVector();

			headerStringVec.addElement(new MitrString("SELECT THEME"));
			headerStringVec.addElement(new MitrString("FACEBOOK"));
			headerStringVec.addElement(new MitrString("DAILY"));

			// The dots are created before setNextHeader, so setCurrentDot can find their ids 10000
			// to 10002. slide_no is forced to 0 before the intent-driven page choice below.
			setDots();
			slide_no = 0;
			setNextHeader(0);
			removeStarImage();

			// Pending push data deletes the "PUSH_DATA" record, so the server popup is considered
			// once. The popup activity starts only when the landing message vector has more than 4
			// entries. Without push data a daily pack request is made instead. Daily scores are
			// requested in both cases.
			boolean isServerPopupRequired = referenceWrapper
					.hasPushData(true);
			if (isServerPopupRequired) {
				ref.getOs().deleteRecordObject("PUSH_DATA");

				Intent i = new Intent(getApplicationContext(),
						ServerPopupScreen.class);
				MitrVector landingScreenMessages = ref
						.getLandingMessageVector();
				ref.getDailyPackHandler().getPopupMessages();

				ServerPopupScreen.setActivty(getApplicationContext());

				if (landingScreenMessages.size() > 4) {
					i.putExtra("MESSAGE", POP_UP_HOMESCREEN);
					startActivity(i);
				}

			} else {

				DailyPackRequestHandler.getDailyPack(ref);
			}

			DailyPackRequestHandler.getDailyScore(ReferenceWrapper
					.getRef(getApplicationContext()));

			// A "LOGOUT" value saved by onSaveInstanceState restarts the logout flow after the
			// activity is recreated.
			if (savedInstanceState != null) {
				if (savedInstanceState.getString("LOGOUT") != null) {
					showLogout();
				}
			}

			// The listener is attached before setCurrentItem, so a page change from the pager also
			// reaches setNextHeader. setNextHeader is called explicitly here as well.
			landingPagesSwitcher.setOnPageChangeListener(pageChangeListener);
			View portalView = null;
			// Intent extras "SCREEN_FACEBOOK" and "SCREEN_DAILY" pick the starting page. Each page
			// header has its own portal button, and only the starting page's button gets the click
			// listener.
			if (getIntent().getBooleanExtra("SCREEN_FACEBOOK", false)) {
				setNextHeader(1);
				landingPagesSwitcher.setCurrentItem(1);
				portalView = header_facebook.findViewById(R.id.portalButton);
			} else if (getIntent().getBooleanExtra("SCREEN_DAILY", false)) {
				setNextHeader(2);
				landingPagesSwitcher.setCurrentItem(2);
				portalView = header_daily.findViewById(R.id.portalButton);
			} else {
				setNextHeader(0);
				landingPagesSwitcher.setCurrentItem(0);
				isGameClassic=true;
				portalView = header_classic.findViewById(R.id.portalButton);
			}

			if (portalView != null) {
				portalView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The SessionM portal opens only when the session state is STARTED_ONLINE.
						// Otherwise a toast says it is unavailable. The click is logged in either
						// case.
						if (SessionM.getInstance().getSessionState() == SessionM.State.STARTED_ONLINE) {
							SessionM.getInstance().presentActivity(
									SessionM.ActivityType.PORTAL);
						} else {
							Toast.makeText(getApplicationContext(),
									"SessionM Portal is currently unavailable.",
									Toast.LENGTH_SHORT).show();
						}
						HangmanMisLogging
								.logSessionMClicked("CLASSIC_LANDING_SCREEN");
					}
				});
			}

			// The Facebook page is brought to its logged-in or logged-out layout whatever the
			// starting page is. The friends-list result is ignored.
			updateGui();
			setFacebookLabelVisibleOnUpgrade();

			fetchFriendsList(new FriendsListListener() {

				@Override
				public void done(boolean success) {
				}
			});

		}
	}

	private void addAnimToStartButton(View view) {
		// Both axes get the values 1, 1, 1, 1, 1.2 over a 1000 ms cycle. The view holds its normal
		// size for most of each cycle, swells to 1.2 at the end, then RESTART snaps it back to 1.
		ObjectAnimator transX = ObjectAnimator.ofFloat(view, "scaleX",
				new float[] { 1f, 1f, 1f, 1f, 1.20f });

		ObjectAnimator transY = ObjectAnimator.ofFloat(view, "scaleY",
				new float[] { 1f, 1f, 1f, 1f, 1.20f });

		transX.setDuration(1000);
		transY.setDuration(1000);

		transX.setRepeatCount(ObjectAnimator.INFINITE);
		transY.setRepeatCount(ObjectAnimator.INFINITE);

		transX.setRepeatMode(ObjectAnimator.RESTART);
		transY.setRepeatMode(ObjectAnimator.RESTART);

		transX.start();
		transY.start();
	}

	/**
	 * Returns true only on the first call ever, when it also stores a "SESSION" record of 0. Every
	 * later call finds the record and returns false.
	 */
	private boolean isFirstTime() {

		if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
				.getRecordObject("SESSION") == null) {
			ReferenceWrapper
					.getRef(getApplicationContext())
					.getOs()
					.addRecords("SESSION", new MitrInteger(0));
			return true;
		} else {
			return false;
		}
	}

	public void setFacebookLabelVisibleOnUpgrade() {
		// The "updatesfacebook" label shows while data has not been updated and no "upgrade"
		// record exists. In any other case the hide path runs.
		if (!ReferenceWrapper.dataHasBeenUpdated
				&& referenceWrapper.getOs().getRecordObject("upgrade") == null) {
			if (header_facebook != null) {
				TextView updateFacebookWhenUpgrade = (TextView) header_facebook
						.findViewById(R.id.updatesfacebook);
				if (updateFacebookWhenUpgrade != null) {
					updateFacebookWhenUpgrade.setVisibility(View.VISIBLE);
				}
			}

		} else {
			setFacebookLabelGoneOnUpgrade();
		}
	}

	public void setFacebookLabelGoneOnUpgrade() {
		// The label is hidden only when this activity is at the top of the running task. A thread
		// then posts to handler, which does the view work on the main thread.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			if (am.getRunningTasks(1).get(0).topActivity.getClassName().equals(
					"com.sydetix.hangman.ClassicLanding")) {
				updateFacebookHeader();

			}
		}
	}

	public void updateFacebookHeader() {
		updateGuiFacebookHeader guiFacebookHeader = new updateGuiFacebookHeader();
		guiFacebookHeader.start();
	}

	/**
	 * Reads the daily pack list, where each entry holds the theme name at index 0 and, as its last
	 * element, a vector with the current pack id at 0 and the pack name at 1. The star is
	 * rewritten for every theme, so its final state comes from the last theme in the list. The
	 * "updates" label shows while a pack request is RUNNING. On pages 0 and 1 the star is cleared
	 * again, so it appears only on the daily page.
	 */
	public void showStarImage() {
		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();

		for (int i = 0; i < idVec.size(); i++) {

			MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i);
			MitrVector vector = (MitrVector) idVecForOneTheme
					.elementAt(idVecForOneTheme.size() - 1);

			MitrString themeName = (MitrString) idVecForOneTheme.elementAt(0);
			if (!referenceWrapper.getDailyPackHandler().isCurrentPackPlayed(
					themeName.toString())) {
				ImageView star = (ImageView) header_daily
						.findViewById(R.id.starImage);
				star.setBackgroundResource(R.drawable.starimg);
			} else {
				ImageView star = (ImageView) header_daily
						.findViewById(R.id.starImage);
				star.setBackgroundResource(0);
			}
		}

		if (DailyPackRequestHandler.last_update_request_status == DailyPackRequestHandler.RUNNING) {
			TextView txt = (TextView) header_daily.findViewById(R.id.updates);
			txt.setVisibility(View.VISIBLE);
		}

		if (slide_no == 1 || slide_no == 0) {
			ImageView star = (ImageView) header_daily
					.findViewById(R.id.starImage);
			star.setBackgroundResource(0);
		}

	}

	/**
	 * Hides the daily "updates" label on page 0 for every theme. On page 1 it hides the label only
	 * while some theme's current pack is unplayed. On page 2 the label is left as it is, and with
	 * an empty pack list it is never touched. The star is cleared on pages 0 and 1.
	 */
	public void removeStarImage() {
		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();

		for (int i = 0; i < idVec.size(); i++) {

			MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i);
			MitrVector temp = (MitrVector) idVecForOneTheme
					.elementAt(idVecForOneTheme.size() - 1);
			MitrInteger packId = (MitrInteger) temp.elementAt(0);

			MitrString themeName = (MitrString) idVecForOneTheme.elementAt(0);
			if (!referenceWrapper.getDailyPackHandler().isCurrentPackPlayed(
					themeName.toString()) && slide_no == 1) {

				TextView txt = (TextView) header_daily
						.findViewById(R.id.updates);
				txt.setVisibility(View.GONE);
			} else if (slide_no == 0) {

				TextView txt = (TextView) header_daily
						.findViewById(R.id.updates);
				txt.setVisibility(View.GONE);
			}
		}

		if (slide_no == 1 || slide_no == 0) {
			ImageView star = (ImageView) header_daily
					.findViewById(R.id.starImage);
			star.setBackgroundResource(0);
		}

	}

	/**
	 * Reached through the updateGui Handler after Update's thread posts to it. It hides the
	 * "updates" label and redraws the daily list and star.
	 */
	public void updateLandingScreenDaily() {
		TextView txt = (TextView) header_daily.findViewById(R.id.updates);
		if(txt != null){
			txt.setVisibility(View.GONE);
		}
		showDailyScreen(dailyView);
		showStarImage();
	}

	/**
	 * Starts a thread only to post to the updateGui Handler, so the redraw itself runs on the main
	 * thread. onUdateScreen calls this.
	 */
	public void Update() {
		updateGuiDaily guiDaily = new updateGuiDaily();
		guiDaily.start();

	}

	public void onUdateScreen() {
		Update();
	}

	private void applyRotation(float start, float end) {
		// The pivot is the centre of card l1. All three cards share the screen width set in
		// setPrmotionalTheme.
		float centerX = l1.getWidth() / 2.0f;
		float centerY = l1.getHeight() / 2.0f;
		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		// Each turn lasts 500 ms and accelerates. fillAfter keeps the card at its end angle of 90
		// degrees. DisplayNextView receives the current changeRotation and all three cards.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(changeRotation, l1,
				l2, l3));
		// changeRotation has already been advanced by roataionHandler. A value of 1 turns l1, 2
		// turns l2 and any other value turns l3.
		if (changeRotation == 1) {
			l1.startAnimation(rotation);
		} else if (changeRotation == 2) {
			l2.startAnimation(rotation);
		} else {
			l3.startAnimation(rotation);
		}
	}

	/**
	 * Each run posts one message. progressBarHandler alternates, so the first post shows the
	 * progress dialog and the next one dismisses it.
	 */
	public class progressBar extends Thread {
		public void run() {
			if (!destroyed) {
				Message ms = new Message();
				progressBarHandler.sendMessage(ms);
			}
		}
	}

	/**
	 * Rebuilds the theme list from getAllThemes, reading indices 9 down to 0, so that vector needs
	 * at least ten entries. The layout is emptied first so repeated calls do not stack rows. Each
	 * row gets a divider, and its click view carries the theme index as its id for
	 * onClickListener. The Facebook and Mixed themes are left out of this list.
	 */
	private void addThemes() {
		MitrVector data = themeHandler.getAllThemes();

		TextView selectThemeTV = (TextView) classicComponentView
				.findViewById(R.id.classic_screen_select_theme);
		selectThemeTV.setTypeface(dawn);

		LinearLayout classicThemeLayout = (LinearLayout) classicComponentView
				.findViewById(R.id.themeArea);
		classicThemeLayout.removeAllViews();

		int count = 0;
		for (int i = 9; i >= 0; i--) {
			count++;
			int index = ((MitrInteger) data.elementAt(i)).intValue();
			// An index past the theme count is stale. It is removed from the static last-played
			// stack, which is then saved again under "STACK".
			if (index >= themeHandler.themes.size()) {
				ThemeHandler.lastPlayedThemesStack.removeElement(index);
				referenceWrapper.getOs().addRecords("STACK",
						ThemeHandler.lastPlayedThemesStack);
				count--;
			} else {
				MyThemeStruct my = (MyThemeStruct) themeHandler.themes
						.elementAt(index);
				
				if (my.getName().equals("Facebook")
						|| my.getName().equals("Mixed")) {
					continue;
				}

				String name = my.getName();
				// A name containing "N_" anywhere loses its first two characters, so "N_Cricket"
				// becomes "Cricket". Any name containing "MISCELLANEOUS" shows as "JUST FUN".
				if (name.indexOf("N_") != -1) {
					name = name.substring(2);
				}
				
				if(name.contains("MISCELLANEOUS")){
					name = "JUST FUN";
				}
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View listview = inflater.inflate(
						R.layout.classicthemecomponent, null);

				classicThemeLayout.addView(listview);

				ImageView imageLine = new ImageView(getApplicationContext());
				LinearLayout.LayoutParams liparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				imageLine.setLayoutParams(liparam);
				imageLine.setBackgroundResource(R.drawable.popupdivline);

				classicThemeLayout.addView(imageLine);

				TextView themeName = (TextView) listview
						.findViewById(R.id.toptext);

				themeName.setText(name);
				TextView descName = (TextView) listview
						.findViewById(R.id.bottomtext);

				descName.setText(my.desc);
				descName.setSelected(true);
				ImageView imageIcon = (ImageView) listview
						.findViewById(R.id.themeicon);

				// The bundled icon is looked up by the display name, for example "Cricket" gives
				// cricketicon. The downloaded icon record is looked up by the stored name, for
				// example "N_Cricket-icon.png".
				int iconId = getImageId(name);
				if (iconId == R.drawable.icon) {
					MitrResource mr = (MitrResource) ReferenceWrapper
							.getRef(getApplicationContext()).getOs()
							.getRecordObject(my.getName() + "-icon.png");

					if (mr != null) {

						BitmapFactory.Options options = new BitmapFactory.Options();

						options.inTempStorage = new byte[16384];

						byte[] bte = mr.getData();

						Bitmap bMap3 = BitmapFactory.decodeByteArray(bte, 0,
								bte.length, options);

						if (bMap3 != null) {
							setIconImageFromServer(bMap3, imageIcon);
						}
					}

				} else {
					imageIcon.setBackgroundResource(iconId);
				}

				LinearLayout clTheme = (LinearLayout) listview
						.findViewById(R.id.clTheme);
				clTheme.setLongClickable(false);

				clTheme.setOnClickListener(onClickListener);
				clTheme.setId(index);

			}
		}
		classicThemeLayout.invalidate();
	}

	/**
	 * Sends one rotation message, then sleeps 7000 ms, and repeats while running is true. An
	 * interrupt is logged and the loop continues.
	 */
	public class rotationTheme extends Thread {

		private boolean running = true;

		public void run() {
			while (running) {
				try {
					Message msg = new Message();

					msg.what = 0;

					msg = roataionHandler.obtainMessage();

					roataionHandler.sendMessage(msg);

					Thread.sleep(7000);
				} catch (InterruptedException e) {
					e.printStackTrace();

				}
			}
		}

		/**
		 * Called from onDestroy. The loop ends after its current sleep, so one more message can
		 * arrive, and roataionHandler drops it because destroyed is already true.
		 */
		public void stopMe() {
			running = false;
		}
	}

	/**
	 * Receives messages from updateGuiFacebookHeader and runs the runnable posted in
	 * openFacebookFromSDK. A message hides the upgrade label and refreshes the Facebook page when
	 * "FBTheme" exists.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!destroyed) {
				TextView updateFacebookWhenUpgrade = (TextView) header_facebook
						.findViewById(R.id.updatesfacebook);

				if (updateFacebookWhenUpgrade != null) {
					updateFacebookWhenUpgrade.setVisibility(View.GONE);
				}

				if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
						.getRecordObject("FBTheme") != null) {
					updateGui();
				}
			}
		}
	};

	/**
	 * This Handler field shares its name with the updateGui() method. onDestroy sets it to null,
	 * and updateGuiDaily checks for that before posting.
	 */
	public Handler updateGui = new Handler() {
		public void handleMessage(Message msg) {
			if (!destroyed)
				updateLandingScreenDaily();
		}
	};

	public Handler roataionHandler = new Handler() {

		// Each tick advances the card cycle 1, 2, 3, 1 and starts a 0 to 90 degree flip on the
		// card chosen by the new value. rotationNumber holds the card that comes next after it.
		public void handleMessage(Message msg) {
			if (!destroyed) {
				count++;

				if (changeRotation == 1) {
					rotationNumber = 3;
					changeRotation = 2;
					applyRotation(0f, 90f);
				} else if (changeRotation == 2) {
					rotationNumber = 1;
					changeRotation = 3;
					applyRotation(0f, 90f);
				} else {
					rotationNumber = 2;
					changeRotation = 1;
					applyRotation(0f, 90f);
				}

			}

		}
	};

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The clicked view's id selects the action. The two Facebook buttons are matched by
			// resource id. Theme rows carry their theme index as id, and ids equal to SERVER_THEME
			// are ignored.
			final int index = v.getId();
			if (index == R.id.facebooklogin1) {

				// With an "FBTheme" record, the login button plays at once: it selects the fixed
				// index 1 and starts a game marked as coming from the Facebook page. Without the
				// record it starts login. The play button acts only when the record exists.
				if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
						.getRecordObject("FBTheme") != null) {

					ClassicLanding.this.themeHandler.themeIndex = 1;
					ClassicLanding.this.themeHandler.serCuurnetThemeByIndex(1);
					startClassicGame(true);
				} else {
					openFacebook();
					HangmanMisLogging.logFbLoginClicked(getScreenName());
				}
			} else if (index == R.id.facebookplay) {

				if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
						.getRecordObject("FBTheme") != null) {

					ClassicLanding.this.themeHandler.themeIndex = 1;
					ClassicLanding.this.themeHandler.serCuurnetThemeByIndex(1);
					startClassicGame(true);
				}
			} else if (index != SERVER_THEME) {

				themeHandler.themeIndex = index;
				themeHandler.serCuurnetThemeByIndex(index);
				startClassicGame(false);
			}
		}
	};

	/**
	 * isBackPressed tracks whether the mainExit overlay is showing. While it is showing, onKeyDown
	 * swallows the menu key.
	 */
	public void exitVisible() {
		isBackPressed = true;
		LinearLayout l = (LinearLayout) this.findViewById(R.id.mainExit);
		l.setVisibility(View.VISIBLE);
	}

	public void exitGone() {
		isBackPressed = false;
		LinearLayout l = (LinearLayout) this.findViewById(R.id.mainExit);
		l.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isHandled = true;

		// Every key press is logged under "CLASSIC", not only back presses.
		Log.e("CLASSIC", "BACK PRESSED");
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (isLogoutFacebookClick) {
				isLogoutFacebookClick = false;
			}
			// Back steps through the plugin web view's history when it can go back and no load
			// error is recorded. Otherwise the default handling runs, which reaches onBackPressed.
			if (webview != null && webview.canGoBack() && !is_error) {
				webview.goBack();
			} else {
				isHandled = super.onKeyDown(keyCode, event);
			}

		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& isBackPressed) {
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	/**
	 * Matches theme names without regard to letter case, and the first match wins. Several names
	 * share an icon, for example "Music 2011" and "Pop Music" both map to musicicon. Any other
	 * name returns R.drawable.icon, which callers treat as the signal to try a downloaded icon
	 * record. themeName must not be null.
	 */
	public int getImageId(String themeName) {
		if (themeName.equalsIgnoreCase("Miscellaneous")
				|| themeName.equalsIgnoreCase("Just Fun")) {
			return R.drawable.default_icon;
		} else if (themeName.equalsIgnoreCase("Mixed")) {
			return R.drawable.mixedicon;
		} else if (themeName.equalsIgnoreCase("Facebook")) {
			return R.drawable.facebookicon;
		} else if (themeName.equalsIgnoreCase("Nature")) {
			return R.drawable.natureicon;
		} else if (themeName.equalsIgnoreCase("People")) {
			return R.drawable.peopleicon;
		} else if (themeName.equalsIgnoreCase("Dictionary")) {
			return R.drawable.dictionaryicon;
		} else if (themeName.equalsIgnoreCase("Hollywood")) {
			return R.drawable.hollywoodicon;
		} else if (themeName.equalsIgnoreCase("Music")) {
			return R.drawable.musicicon;
		} else if (themeName.equalsIgnoreCase("Business")) {
			return R.drawable.businessicon;
		} else if (themeName.equalsIgnoreCase("Movies")) {
			return R.drawable.moviesicon;
		} else if (themeName.equalsIgnoreCase("Kids")) {
			return R.drawable.kidsicon;
		} else if (themeName.equalsIgnoreCase("Places")) {
			return R.drawable.placesicon;
		} else if (themeName.equalsIgnoreCase("Canada")) {
			return R.drawable.canadaicon;
		} else if (themeName.equalsIgnoreCase("Just Names")) {
			return R.drawable.justnamesicon;
		} else if (themeName.equalsIgnoreCase("UK")) {
			return R.drawable.ukicon;
		} else if (themeName.equalsIgnoreCase("India")) {
			return R.drawable.indiaicon;
		} else if (themeName.equalsIgnoreCase("Tennis")) {
			return R.drawable.tennisicon;
		} else if (themeName.equalsIgnoreCase("Mexico")) {
			return R.drawable.mexicoicon;
		} else if (themeName.equalsIgnoreCase("NFL")) {
			return R.drawable.nflicon;
		} else if (themeName.equalsIgnoreCase("Just-Names")) {
			return R.drawable.justnamesicon;
		} else if (themeName.equalsIgnoreCase("Actor")) {
			return R.drawable.actoricon;
		} else if (themeName.equalsIgnoreCase("Actress")) {
			return R.drawable.actressicon;
		} else if (themeName.equalsIgnoreCase("Music 2011")
				|| themeName.equalsIgnoreCase("Rock Music")
				|| themeName.equalsIgnoreCase("Music 2010")) {
			return R.drawable.musicicon;
		} else if (themeName.equalsIgnoreCase("Movies 2011")
				|| themeName.equalsIgnoreCase("Classic Movies")
				|| themeName.equalsIgnoreCase("Movies 2010")
				|| themeName.equalsIgnoreCase("French Cinema")) {
			return R.drawable.moviesicon;
		} else if (themeName.equalsIgnoreCase("Basketball")) {
			return R.drawable.basketballicon;
		} else if (themeName.equalsIgnoreCase("United Kingdom")) {
			return R.drawable.ukicon;
		} else if (themeName.equalsIgnoreCase("Spanish")) {
			return R.drawable.spanishicon;
		} else if (themeName.equalsIgnoreCase("Indonesia")) {
			return R.drawable.indonesia;
		} else if (themeName.equalsIgnoreCase("Ice Hockey")) {
			return R.drawable.icehockeyicon;
		} else if (themeName.equalsIgnoreCase("Lifestyle")) {
			return R.drawable.lifestyleicon;
		} else if (themeName.equalsIgnoreCase("Christmas")) {
			return R.drawable.christmas;
		} else if (themeName.equalsIgnoreCase("Pop Music")) {
			return R.drawable.musicicon;
		} else if (themeName.equalsIgnoreCase("Romantic Movies")) {
			return R.drawable.moviesicon;
		} else if (themeName.equalsIgnoreCase("Baseball")) {
			return R.drawable.baseballicon;
		} else if (themeName.equalsIgnoreCase("Europe")) {
			return R.drawable.europeanplacesicon;
		} else if (themeName.equalsIgnoreCase("Guess The Brand")) {
			return R.drawable.brandicon;
		} else if (themeName.equalsIgnoreCase("Riddles")) {
			return R.drawable.riddleicon;
		} else if (themeName.equalsIgnoreCase("Soccer")) {
			return R.drawable.soccericon;
		} else if (themeName.equalsIgnoreCase("Television")) {
			return R.drawable.tvicon;
		} else if (themeName.equalsIgnoreCase("Venezuela")) {
			return R.drawable.venezuelaicon;
		} else if (themeName.equalsIgnoreCase("Women Special")) {
			return R.drawable.womensicon;
		} else if (themeName.equalsIgnoreCase("South Africa")) {
			return R.drawable.southafricaicon;
		} else if (themeName.equalsIgnoreCase("US Politicians")) {
			return R.drawable.uspoliticiansicon;
		} else if (themeName.equalsIgnoreCase("Cricket")) {
			return R.drawable.cricketicon;
		} else if (themeName.equalsIgnoreCase("Bollywood")) {
			return R.drawable.bollywoodicon;
		} else if (themeName.equalsIgnoreCase("Valentine Special")) {
			return R.drawable.valentineicon;
		} else if (themeName.equalsIgnoreCase("Mobile Games")) {
			return R.drawable.specialicon;
		} else if (themeName.equalsIgnoreCase("Guess The Brands")) {
			return R.drawable.brandicon;
		} else if (themeName.equalsIgnoreCase("Personalities")) {
			return R.drawable.peopleicon;
		} else if (themeName.equalsIgnoreCase("Sports")) {
			return R.drawable.baseballicon;
		}
		return R.drawable.icon;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = new MenuInflater(getApplicationContext());
		// The inflated items are replaced in onPrepareOptionsMenu, which removes and re-adds them
		// for each page.
		inflater.inflate(R.menu.listscreenmenu, menu);
		menu.findItem(R.id.new_game);
		LayoutInflater lif = getLayoutInflater();
		// The factory restyles only the icon-menu item views. Returning null for any other name
		// leaves inflation to the default path.
		lif.setFactory(new LayoutInflater.Factory() {
			public View onCreateView(String name, Context context,
					AttributeSet attrs) {
				if (name
						.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
					try { // Ask our inflater to create the view
						LayoutInflater f = getLayoutInflater();
						final View view = f.createView(name, null, attrs);
						/*
						 * The background gets refreshed each time a new item is
						 * added the options menu. So each time Android applies
						 * the default background we need to set our own
						 * background. This is done using a thread giving the
						 * background change as runnable object
						 */
						new Handler().post(new Runnable() {
							public void run() {
								view.setBackgroundResource(R.drawable.selectormenu);
								((TextView) view).setTextColor(Color.WHITE);
							}
						});
						return view;
					} catch (InflateException e) {
					} catch (ClassNotFoundException e) {
					}
				}
				return null;
			}
		});

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Every known item is removed, then the set for the current page is added. Any slide_no
		// other than 0, 1 or 2 returns false, so no menu appears.
		boolean showMenu = false;
		if (slide_no == 0) {
			showMenu = true;
			removeMenu(menu);
			menu.add(0, R.id.setting, 1, R.string.setting);
			menu.add(0, R.id.helpm, 3, R.string.helpmenu);
			menu.add(0, R.id.exitmen, 4, R.string.exitmenu);
		} else if (slide_no == 1) {
			showMenu = true;
			removeMenu(menu);
			menu.add(0, R.id.setting, 1, R.string.setting);
			// On the Facebook page, Logout needs both the "FBTheme" and "LOGIN" records, Recreate
			// needs only "FBTheme", and without "FBTheme" a Login item is offered.
			if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
					.getRecordObject("FBTheme") != null) {
				if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
						.getRecordObject("LOGIN") != null) {
					menu.add(0, R.id.logoutm, 1, R.string.logout);
				}
				menu.add(0, R.id.recreatetheme, 2, R.string.recreate);

				menu.add(0, R.id.helpm, 3, R.string.helpmenu);
				menu.add(0, R.id.exitmen, 4, R.string.exitmenu);

			} else {
				menu.add(0, R.id.loginm, 1, R.string.login);
				menu.add(0, R.id.helpm, 2, R.string.helpmenu);
				menu.add(0, R.id.exitmen, 3, R.string.exitmenu);
			}
		} else if (slide_no == 2) {
			showMenu = true;
			removeMenu(menu);
			menu.add(0, R.id.setting, 1, R.string.setting);
			menu.add(0, R.id.dailyscore, 1, R.string.dailyscore);
			menu.add(0, R.id.vocabscore, 1, R.string.vocabscore);
			MitrVector idVec = referenceWrapper.getDailyPackHandler()
					.getIdVec();
			boolean showUpdate = false;

			for (int i = 0; i < idVec.size(); i++) {
				MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				MitrString themeName = (MitrString) idVecForOneTheme
						.elementAt(0);

				int gameStatus = referenceWrapper.getDailyPackHandler()
						.getGameStatus(themeName.toString());

				// Update is offered when any daily theme has game status 1.
				if (gameStatus == 1)
					showUpdate = true;
			}

			if (showUpdate) {
				menu.add(0, R.id.update, 1, R.string.update);
			}
			menu.add(0, R.id.exitmen, 4, R.string.exitmenu);
		}
		return showMenu;
	}

	/**
	 * Menu.removeItem does nothing for ids that are absent, so this can run before any of these
	 * items exist.
	 */
	public void removeMenu(Menu menu) {
		menu.removeItem(R.id.setting);
		menu.removeItem(R.id.recreatetheme);
		menu.removeItem(R.id.exitmen);
		menu.removeItem(R.id.helpm);
		menu.removeItem(R.id.loginm);
		menu.removeItem(R.id.logoutm);
		menu.removeItem(R.id.dailyscore);
		menu.removeItem(R.id.vocabscore);
		menu.removeItem(R.id.update);

	}

	public void recreateBySDK() {
		// The recreate callback is moved onto the UI thread before the redraw, and the redraw is
		// skipped once the activity is destroyed.
		facebookHandler.recreateTheme(new Facebookcallback() {

			@Override
			public void facebookFinalCallBack() {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (!destroyed)
							updateGui();
					}
				});
			}
		});
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Items are matched by title text, so the menu title strings must equal these literals
		// exactly.
		boolean isHandled = true;
		if (item.getTitle().equals("Recreate Theme")) {
			// "Recreate Theme" posts through a short thread to logoutHandler, which then picks the
			// browser or SDK recreate on the main thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					logoutHandler.sendEmptyMessage(0);

				}
			}).start();
		} else if (item.getTitle().equals("Help")) {
			Intent i = new Intent(getApplicationContext(), HelpScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(i, 0);
		} else if (item.getTitle().equals("Register")) {
			// nothing to do
		} else if (item.getTitle().equals("Exit")) {
			finish();
		} else if (item.getTitle().equals("Settings")) {
			Intent i = new Intent(getApplicationContext(),
					PushSettingScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (item.getTitle().equals("Level")) {

			// The dialog offers levels 0 to 2, preselected from the "Level" record. The choice
			// updates both the shared currentLevel and that record. Level 3, which means ultra
			// mode, cannot be chosen here.
			final CharSequence[] items = { "Relaxed", "Thinker", "Maestro" };

			AlertDialog.Builder alert = new AlertDialog.Builder(
					ClassicLanding.this);

			alert.setTitle("Select the level");

			int mylevel = 0;

			MitrInteger level = (MitrInteger) ReferenceWrapper.getRef(
					getApplicationContext()).getOs().getRecordObject("Level");

			if (level != null)
				mylevel = level.intValue();

			alert.setSingleChoiceItems(items, mylevel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int item) {
							dialog.dismiss();

							ReferenceWrapper.currentLevel = item;
							ReferenceWrapper
									.getRef(getApplicationContext())
									.getOs()
									.addRecords("Level", new MitrInteger(item));
						}
					});

			alert.create();

			alert.show();

		} else if (item.getTitle().equals("Stats/Achievements")) {
			Intent i = new Intent(getApplicationContext(),
					Stats_AchievementsScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(i, 0);
		} else if (item.getTitle().equals("Login")) {
			openFacebook();
		} else if (item.getTitle().equals("Daily Hangman Results")) {
			// The results items need an entry in the pack list for their theme. The pack id is
			// read from element 0 of that entry's last element.
			MitrVector idVec = referenceWrapper.getDailyPackHandler()
					.getIdVec();

			ReferenceWrapper.selectedThemeInDaily = "Mixed";
			MitrVector idVecForOneTheme = new MitrVector();
			for (int i = 0; i < idVec.size(); i++) {
				if (ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector) idVec
						.elementAt(i)).elementAt(0).toString())) {
					idVecForOneTheme = (MitrVector) idVec.elementAt(i);
					break;
				}
			}

			MitrVector listVec = idVecForOneTheme;
			MitrVector temp = (MitrVector) listVec.elementAt(listVec.size() - 1);
			int packid = ((MitrInteger) temp.elementAt(0)).intValue();

			Intent i = new Intent(getApplicationContext(), DailyScoreScreen.class);
			i.putExtra("PACK_ID", packid);
			startActivity(i);
			return true;

		} else if (item.getTitle().equals("Vocab Pack Results")) {
			MitrVector idVec = referenceWrapper.getDailyPackHandler()
					.getIdVec();

			ReferenceWrapper.selectedThemeInDaily = "Dictionary";

			MitrVector idVecForOneTheme = new MitrVector();
			for (int i = 0; i < idVec.size(); i++) {
				if (ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector) idVec
						.elementAt(i)).elementAt(0).toString())) {
					idVecForOneTheme = (MitrVector) idVec.elementAt(i);
					break;
				}
			}

			MitrVector listVec = idVecForOneTheme;
			MitrVector temp = (MitrVector) listVec.elementAt(listVec.size() - 1);
			int packid = ((MitrInteger) temp.elementAt(0)).intValue();

			Intent i = new Intent(getApplicationContext(),
					DailyScoreScreen.class);
			i.putExtra("PACK_ID", packid);
			startActivity(i);
			return true;

		} else if (item.getTitle().equals("Update")) {

			// Clears the status before requesting. The "updates" label is shown only if the status
			// is RUNNING by the time getDailyPack returns.
			DailyPackRequestHandler.last_update_request_status = DailyPackRequestHandler.FAILURE;

			DailyPackRequestHandler.getDailyPack(referenceWrapper);

			if (DailyPackRequestHandler.last_update_request_status == DailyPackRequestHandler.RUNNING) {
				((TextView) header_daily.findViewById(R.id.updates))
						.setVisibility(View.VISIBLE);
			}

			// The stored date time is reset, so showDailyScreen's time check restarts from this
			// manual update.
			referenceWrapper.setDateTime();

			return true;
		} else if (item.getTitle().equals("Logout")) {
			showLogout();
		} else {
			isHandled = false;
		}
		return isHandled;

	}

	public void showLogout() {
		isLogoutFacebookClick = true;
		isLogoutFacebookClick = false;

		// Unlike openFacebook, logout reads the login type from the stored "FACEBOOK_LOGIN_TYPE"
		// record. The browser path calls handleLogout and opens the web screen with request code
		// 6. onActivityResult then redraws the logged-out layout.
		if (referenceWrapper.getOs().getRecordObject("FACEBOOK_LOGIN_TYPE") != null) {
			if (((MitrString) referenceWrapper.getOs().getRecordObject(
					"FACEBOOK_LOGIN_TYPE")).toString().equalsIgnoreCase(
					"BROWSER")) {
				referenceWrapper.handleLogout();

				Intent i = new Intent(getApplicationContext(),
						FacebookWebViewScreen.class);
				HangmanMisLogging.logScreenChange(
						"FACEBOOK_WEB_SCREEN", screenName);
				i.putExtra("TYPE", "Logout");
				startActivityForResult(i, 6);
			} else {
				logoutFromSDK();
			}
		} else {
			logoutFromSDK();
		}
	}

	/**
	 * Toggles the exit overlay, showing it when hidden and hiding it when shown.
	 */
	private void exit() {
		if (!isBackPressed) {
			exitVisible();
		} else {
			exitGone();
		}
	}

	boolean isBackPressed = false;
	boolean isProgressBarShown = false;

	public void showErrorMessage() {
		// Runs on the UI thread, dismisses any progress dialog first, then shows the network error
		// alert with a single OK button.
		runOnUiThread(new Runnable() {
			public void run() {
				ClassicLanding.this.enableUserIntraction();
				AlertDialog.Builder alertOk = new AlertDialog.Builder(
						ClassicLanding.this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(Messages.ERROR_NETWORK)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
				alertOk.show();
			}
		});
	}

	Handler progressBarHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!destroyed) {
				if (!isProgressBarShown) {
					disableUserIntraction();
					isProgressBarShown = true;
				} else {
					enableUserIntraction();
					isProgressBarShown = false;
				}
			}
		}
	};

	/**
	 * Chooses how to recreate the Facebook theme. The browser login type opens the web screen with
	 * "TYPE" set to "Recreate", and anything else, including no stored type, uses recreateBySDK.
	 */
	Handler logoutHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!destroyed) {
				if (referenceWrapper.getOs().getRecordObject(
						"FACEBOOK_LOGIN_TYPE") != null) {
					if (((MitrString) referenceWrapper.getOs()
							.getRecordObject("FACEBOOK_LOGIN_TYPE"))
							.toString().equalsIgnoreCase("BROWSER")) {
						Intent i = new Intent(getApplicationContext(),
								FacebookWebViewScreen.class);
						i.putExtra("TYPE", "Recreate");
						startActivity(i);
					} else {
						recreateBySDK();
					}
				} else {
					recreateBySDK();
				}
			}
		}
	};

	public static final int HOME_THEME_RECOMMENDED = 0;
	public static final int HOME_THEME_NEW_THEME = 1;
	public static final int HOME_THEME_NEW_WORDS = 2;

	/**
	 * Each call creates a new dialog and keeps only that one. enableUserIntraction dismisses the
	 * dialog last created, so calls must alternate with it.
	 */
	public void disableUserIntraction() {
		progressDialog = ProgressDialog.show(ClassicLanding.this, "",
				"Loading. Please wait....", true);
	}

	public void enableUserIntraction() {

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void updateGui() {

		FrameLayout playframeLayout2 = (FrameLayout) facebookView
				.findViewById(R.id.playframeLayout2);

		FrameLayout loginframeLayout2 = (FrameLayout) facebookView
				.findViewById(R.id.loginframeLayout2);

		LinearLayout welcomeTextLayout = (LinearLayout) facebookView
				.findViewById(R.id.textwithoutlogin);

		LinearLayout welcomefacebookLayout = (LinearLayout) facebookView
				.findViewById(R.id.welcomeuserLayout);

		TextView facebookUser = (TextView) facebookView
				.findViewById(R.id.welcomeuser);

		LinearLayout differentfacebookLayout = (LinearLayout) facebookView
				.findViewById(R.id.differentuserLayout);

		// The logged-in layout needs both the "FBTheme" record and a Facebook handle on
		// ReferenceWrapper. The user name comes from the in-memory value when it is non-empty,
		// otherwise from the stored "FACEBOOK_USER_NAME", and is shown in quotes.
		if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
				.getRecordObject("FBTheme") != null
				&& referenceWrapper.getFacebookHandle() != null) {
			showFacebookAchievements(true);
			playframeLayout2.setVisibility(View.VISIBLE);
			loginframeLayout2.setVisibility(View.GONE);

			welcomeTextLayout.setVisibility(View.GONE);
			welcomefacebookLayout.setVisibility(View.VISIBLE);
			differentfacebookLayout.setVisibility(View.VISIBLE);
			if (facebookUser != null) {

				if (ReferenceWrapper.facebookNameOfUser != null
						&& !ReferenceWrapper.facebookNameOfUser.equals("")) {
					facebookUser.setText("\"" + ReferenceWrapper.facebookNameOfUser
							+ "\"");
				} else {
					MitrString name = (MitrString) ReferenceWrapper
							.getRef(getApplicationContext())
							.getOs()
							.getRecordObject("FACEBOOK_USER_NAME");
					if (name != null) {
						facebookUser.setText("\"" + name.toString() + "\"");
					}
				}

			}

			LinearLayout differentUser = (LinearLayout) facebookView
					.findViewById(R.id.differentLayout2);
			// The different-user listener is set again on every refresh, replacing the previous
			// one.
			differentUser.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// log the user in again, through the browser or the SDK
					if (referenceWrapper.getOs().getRecordObject(
							"FACEBOOK_LOGIN_TYPE") != null) {
						if (((MitrString) referenceWrapper.getOs()
								.getRecordObject("FACEBOOK_LOGIN_TYPE"))
								.toString().equalsIgnoreCase("BROWSER")) {
							Intent i = new Intent(getApplicationContext(),
									FacebookWebViewScreen.class);
							startActivity(i);
						} else {
							reloginBySDK();

						}
					} else {
						reloginBySDK();
					}
				}
			});
		} else {
			showFacebookAchievements(false);
			playframeLayout2.setVisibility(View.GONE);
			loginframeLayout2.setVisibility(View.VISIBLE);

			welcomeTextLayout.setVisibility(View.VISIBLE);
			welcomefacebookLayout.setVisibility(View.GONE);
			differentfacebookLayout.setVisibility(View.GONE);
		}
	}

	public void reloginBySDK() {
		// Clearing the token and its expiry makes the SDK sign in afresh. After the callback,
		// intializeRestore(-1) and the redraws run on the UI thread unless the activity is
		// destroyed.
		facebook.setAccessToken(null);
		facebook.setAccessExpires(0);
		facebookHandler.reLogin(new Facebookcallback() {

			@Override
			public void facebookFinalCallBack() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (!destroyed) {
							referenceWrapper.intializeRestore(-1);
							updateGui();
							showDailyScreen(dailyView);
						}
					}
				});

			}
		});
	}

	/**
	 * Puts the Facebook page into the logged-out layout: login and welcome text visible, and the
	 * user, play and achievement blocks gone.
	 */
	public void updateGuiAfterLogout() {
		FrameLayout faceboolLoginButton1 = (FrameLayout) facebookView
				.findViewById(R.id.loginframeLayout2);
		faceboolLoginButton1.setVisibility(View.VISIBLE);

		LinearLayout welcomeTextLayout = (LinearLayout) facebookView
				.findViewById(R.id.textwithoutlogin);
		welcomeTextLayout.setVisibility(View.VISIBLE);

		LinearLayout welcomefacebookLayout = (LinearLayout) facebookView
				.findViewById(R.id.welcomeuserLayout);
		welcomefacebookLayout.setVisibility(View.GONE);

		FrameLayout playframeLayout2 = (FrameLayout) facebookView
				.findViewById(R.id.playframeLayout2);
		playframeLayout2.setVisibility(View.GONE);

		LinearLayout achievementFulllayout = (LinearLayout) facebookView
				.findViewById(R.id.achievementFulllayout);
		achievementFulllayout.setVisibility(View.GONE);

		LinearLayout differentfacebookLayout = (LinearLayout) facebookView
				.findViewById(R.id.differentuserLayout);
		if (differentfacebookLayout != null) {
			differentfacebookLayout.setVisibility(View.GONE);
		}
	}

	public void openWebView() {

		progbar = (ProgressBar) facebookView.findViewById(R.id.progressBar1);
		// Loads the Facebook like-box plugin once per activity, and only when the progress bar
		// view exists. Width is in units of scale. For example, a normal screen 720 px wide has
		// scale 720/320 = 2.25, giving (720 - 30) / 2.25 = 306. Small screens subtract 20 and use
		// height 130, normal screens keep height 162, large screens use a fixed 370 or 430 by raw
		// width with height 230, and other sizes use 780 by 300.
		if (progbar != null && !isWebViewLoaded) {
			progbar.setVisibility(View.VISIBLE);
			webview = (WebView) facebookView.findViewById(R.id.webView1);
			webview.setBackgroundColor(Color.TRANSPARENT);
			
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			int mWidth = (int) ((getWindowManager().getDefaultDisplay()
					.getWidth() - 20) / scale);
			int widt = 780;
			int mHeight = 162;
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
				mWidth = (int) ((getWindowManager().getDefaultDisplay()
						.getWidth() - 20) / scale);
				mHeight = 130;
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				mWidth = (int) ((getWindowManager().getDefaultDisplay()
						.getWidth() - 30) / scale);
			} else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				float ss = getBaseContext().getResources()
						.getDisplayMetrics().density;
				mHeight = 230;
				int disWidth = getWindowManager().getDefaultDisplay()
						.getWidth();
				if (disWidth <= 600) {
					mWidth = 370;
				} else {
					mWidth = 430;
				}

			} else {
				mWidth = widt;
				mHeight = 300;
			}

			// The iframe's inline style fixes its height at 90px, while the computed height is
			// passed only as a plugin parameter.
			final String facebookPluginIframeWithHeader = "<iframe src=\"http://www.facebook.com/plugins/likebox.php?href=http%3A%2F%2Fwww.facebook.com%2Fpages%2FHangman%2F149357561813434&amp;width="
					+ mWidth
					+ "&amp;colorscheme=light&amp;show_faces=true&amp;border_color&amp;stream=false&amp;header=false&amp;height="
					+ mHeight
					+ "\" scrolling=\"yes\" frameborder=\"0\" style=\"border:none; overflow:hidden; width:"
					+ mWidth
					+ "px; height:90px;\" allowTransparency=\"true\"></iframe>";

			webview.setWebViewClient(new WebViewClient() { 

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// On a load error the view shows a blank page and is_error is set, so the back
					// key no longer steps through this view's history.
					view.loadUrl("about:blank");
					is_error = true;
					super.onReceivedError(view, errorCode, description,
							failingUrl);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					is_error = false;
					// Every link tapped inside the plugin opens MyConfig.FACEBOOK_PAGE_URL in an
					// external ACTION_VIEW activity. Returning true keeps the web view on the
					// plugin.
					url = url.replace("www", "m");
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse(MyConfig.FACEBOOK_PAGE_URL)));

					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap bitmap) {

					try {
						loadingFinished = false;
						isWebViewLoaded = true;

					} catch (Exception e) {
						e.printStackTrace();
					}
					super.onPageStarted(view, url, bitmap);
				}

				@Override
				public void onPageFinished(WebView view, String url) {

					// The spinner is hidden when loading finishes, unless the activity is
					// destroyed or redirect is set.
					if (!destroyed && !redirect) {
						loadingFinished = true;
						progbar.setVisibility(View.GONE);
					}

					super.onPageFinished(view, url);

				}
			});

			WebSettings webSettings = webview.getSettings();
			// JavaScript is enabled for the plugin to run, and LOAD_NO_CACHE fetches it fresh on
			// each load.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webview.loadData(facebookPluginIframeWithHeader, "text/html",
					"utf-8");

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle objSave) {
		// "SLIDE_NO" is saved for pages 1 and 2 and stored as null for page 0. "LOGOUT" set to "1"
		// makes onCreate rerun showLogout after the activity is recreated.
		if (slide_no == 1 || slide_no == 2) {
			objSave.putString("SLIDE_NO", slide_no + "");
		} else {
			objSave.putString("SLIDE_NO", null);
		}

		if (isLogoutFacebookClick) {
			objSave.putString("LOGOUT", "1");
		} else {
			objSave.putString("LOGOUT", null);
		}
		super.onSaveInstanceState(objSave);
	}

	View.OnClickListener onClickListener2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// tab1 steps the page index down by one and tab3 steps it up. setNextHeader acts only
			// on 0, 1 and 2.
			if (v.getId() == R.id.tab1) {
				slide_no--;
				setNextHeader(slide_no);
			} else if (v.getId() == R.id.tab3) {
				slide_no++;
				setNextHeader(slide_no);
			}
		}
	};

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int screen) {
			setNextHeader(screen);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	public void tabRegister() {
		TextView tab1 = (TextView) this.findViewById(R.id.tab1);
		Typeface.createFromAsset(getAssets(), "fonts/Hobo.ttf");
		// dawn is already loaded in onCreate before tabRegister runs, so the tab font is available
		// here.
		tab1.setTypeface(dawn);
		if (tab1 != null) {
			tab1.setOnClickListener(onClickListener2);
		}
		TextView tab2 = (TextView) this.findViewById(R.id.tab2);
		if (tab2 != null) {

			tab2.setOnClickListener(onClickListener2);
		}
		TextView tab3 = (TextView) this.findViewById(R.id.tab3);
		if (tab3 != null) {
			tab3.setOnClickListener(onClickListener2);
		}
	}

	/**
	 * Applies page number 0, 1 or 2: border colour, slide_no, the screenName used in logging,
	 * dots, and star and labels. Page 1 also refreshes the Facebook view and the daily list and
	 * starts the one-time plugin load. Any other number changes nothing.
	 */
	public void setNextHeader(int number) {
		LinearLayout l = (LinearLayout) this
				.findViewById(R.id.borderLayout);
		if (number == 0) {
			l.setBackgroundResource(R.drawable.greenborder);
			slide_no = 0;
			screenName = "CLASSIC_LANDING_CLASSIC_SCREEN";
			setCurrentDot();
			removeStarImage();
		} else if (number == 2) {
			l.setBackgroundResource(R.drawable.redborder);
			slide_no = 2;
			screenName = "CLASSIC_LANDING_DAILY_SCREEN";
			setCurrentDot();
			showStarImage();
		} else if (number == 1) {
			l.setBackgroundResource(R.drawable.blueborder);
			slide_no = 1;
			screenName = "CLASSIC_LANDING_FACEBOOK_SCREEN";
			setCurrentDot();
			removeStarImage();
			setFacebookLabelVisibleOnUpgrade();
			if (ReferenceWrapper.getRef(getApplicationContext()).getOs()
					.getRecordObject("FBTheme") != null) {
				if (slide_no == 1) {
					updateGui();
				}
			}

			showDailyScreen(dailyView);
			openWebView();
		}
	}
	
	private void setCurrentDot(){
		ImageView currentDot = null;
		// Every dot is reset to c1, then the dot with id 10000 + slide_no gets c2. For example,
		// slide_no 2 highlights view 10002.
		for(int i = 0;i<headerStringVec.size();i++){
			currentDot = (ImageView)this.findViewById(10000+i);
			if(currentDot!=null){
				currentDot.setImageResource(R.drawable.c1);
			}
		}
		currentDot = (ImageView)this.findViewById(10000+slide_no);
		if(currentDot!=null){
			currentDot.setImageResource(R.drawable.c2);
		}
	}

	View.OnClickListener doatClick =  new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // A dot's id minus 10000 is its page, so id 10001 moves the pager to page 1 with a
			 // smooth scroll.
			 slide_no = v.getId() - 10000;
			 landingPagesSwitcher.setCurrentItem(slide_no, true);
			 setNextHeader(slide_no);
			
		}
	};
	
	public void setDots(){
		LinearLayout dotLayout = (LinearLayout) this.findViewById(R.id.dotLayout);
		// One dot is created per header title, with wider margins on large screens. The dot
		// container itself is set to GONE.
		dotLayout.setVisibility(View.GONE);
		if(dotLayout!=null){
			for(int i = 0;i<headerStringVec.size();i++){
				ImageView dots = new ImageView(getApplicationContext());
				dots.setImageResource(R.drawable.c1);
				
				LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
					li.setMargins(20, 4, 15, 4);
				}else{
					li.setMargins(10, 4, 8, 4);
				}
				li.gravity =Gravity.CENTER;
				dots.setLayoutParams(li);
				
				dots.setId(10000+i);
				dotLayout.addView(dots);

				dots.setOnClickListener(doatClick);
			}
			
		}
	}

	public void setStart() {
	}

	/**
	 * Reads the titles at slide_no - 1 and slide_no + 1, so slide_no must be 1, the middle of
	 * three. For page 1 the tabs read "THEME", "FACEBOOK" and "DAILY", the last five characters of
	 * "SELECT THEME" and the first five of "DAILY".
	 */
	public void setLeftMidRight() {
		TextView tab1 = (TextView) this.findViewById(R.id.tab1);
		if (tab1 != null) {
			tab1.setVisibility(View.VISIBLE);
			tab1.setText(conertToLeftString(((MitrString) headerStringVec.elementAt(slide_no - 1))
					.toString()));
			tab1.setTypeface(dawn);
		}

		TextView tab2 = (TextView) this.findViewById(R.id.tab2);
		if (tab2 != null) {
			tab2.setVisibility(View.VISIBLE);
			tab2.setText(((MitrString) headerStringVec.elementAt(slide_no)).toString());
			tab2.setTypeface(dawn);
		}

		TextView tab3 = (TextView) this.findViewById(R.id.tab3);
		if (tab3 != null) {
			tab3.setVisibility(View.VISIBLE);
			tab3.setText(conertToRightString(((MitrString) headerStringVec
					.elementAt(slide_no + 1)).toString()));
			tab3.setTypeface(dawn);
		}
	}

	/**
	 * Needs slide_no of at least 1 and hides tab3. For page 2 the left tab shows "EBOOK", the last
	 * five characters of "FACEBOOK".
	 */
	public void setLast() {
		TextView tab1 = (TextView) this.findViewById(R.id.tab1);
		if (tab1 != null) {
			tab1.setVisibility(View.VISIBLE);
			tab1.setText(conertToLeftString(((MitrString) headerStringVec.elementAt(slide_no - 1))
					.toString()));
			tab1.setTypeface(dawn);
		}

		TextView tab2 = (TextView) this.findViewById(R.id.tab2);
		if (tab2 != null) {
			tab2.setVisibility(View.VISIBLE);
			tab2.setText(((MitrString) headerStringVec.elementAt(slide_no))
					.toString());
			tab2.setTypeface(dawn);
		}

		TextView tab3 = (TextView) this.findViewById(R.id.tab3);
		if (tab3 != null) {
			tab3.setVisibility(View.GONE);
			tab3.setTypeface(dawn);
		}
	}

	/**
	 * Both helpers need strings of at least five characters, otherwise substring throws.
	 */
	private String conertToLeftString(String left) {
		int length = left.length();
		return left.substring(length - 5, length);
	}

	private String conertToRightString(String left) {
		return left.substring(0, 5);
	}

	public void showDailyScreen(View dailyView) {

		// When getDateTimeDiff reports true, the daily pack is requested again and the stored time
		// is reset. The status is cleared to FAILURE first, so a later check for RUNNING reflects
		// only this request.
		if (referenceWrapper.getDateTimeDiff()) {
			DailyPackRequestHandler.last_update_request_status = DailyPackRequestHandler.FAILURE;
			DailyPackRequestHandler.getDailyPack(referenceWrapper);
			referenceWrapper.setDateTime();
		}

		// One row is inflated for each daily theme. Its tag holds the theme name for
		// dailyClickListener.
		LinearLayout dailyLayout = (LinearLayout) dailyView
				.findViewById(R.id.innerdailyGameLayout);

		dailyLayout.removeAllViews();
		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();
		
		String messageText="";
		for (int i = 0; i < idVec.size(); i++) {

			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View dailyViewComp = inflater.inflate(
					R.layout.dailythemecomponent, null);

			dailyLayout.addView(dailyViewComp);

			dailyViewComp.setOnClickListener(dailyClickListener);
			
			MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i);
			MitrVector temp = (MitrVector) idVecForOneTheme
					.elementAt(idVecForOneTheme.size() - 1);
			int id = ((MitrInteger) temp.elementAt(0)).intValue();

			MitrString themeName = (MitrString) idVecForOneTheme.elementAt(0);
			dailyViewComp.setTag(themeName.toString());
			ScoreDetailStruct scoreDetailStruct = referenceWrapper
					.getDailyPackHandler().getPackScoresWithParticularId(id,
							themeName.toString());

			if (scoreDetailStruct != null) {
				scoreDetailStruct.Percentile = messageText;
			}

			MitrVector homeScreenMessage = referenceWrapper
					.getLandingMessageVector();

			int buttonType = 0;
			int gameStatus = referenceWrapper.getDailyPackHandler()
					.getGameStatus(themeName.toString());

			// The message comes from the landing message vector by status: status 0 takes entry 0
			// plus the start suffix when that suffix is non-empty, status 1 takes entry 3 plus the
			// results suffix, and status 2 takes entry 1 plus the continue suffix. messageText is
			// declared outside the loop, so any other status keeps the previous row's text.
			if (gameStatus == 0) {
				messageText = homeScreenMessage.elementAt(0).toString();
				if(!Messages.LANDING_START_BUTTON_MESSAGE2.equals("")){
					messageText += Messages.LANDING_START_BUTTON_MESSAGE2;
				}
				showStarImage();
				buttonType = BUTTON_TYPE_START;
			} else if (gameStatus == 1) {
				messageText = homeScreenMessage.elementAt(3).toString();
				messageText += Messages.LANDING_RESULTS_BUTTON_MESSAGE2;
				buttonType = BUTTON_TYPE_UPDATE;
			} else if (gameStatus == 2) {
				messageText = homeScreenMessage.elementAt(1).toString();
				messageText += Messages.LANDING_CONTINUE_BUTTON_MESSAGE2;
				buttonType = BUTTON_TYPE_CONTINUE;
			}

			MitrVector lastGames = (MitrVector) idVecForOneTheme
					.elementAt(idVecForOneTheme.size() - 1);
			MitrString gameName = (MitrString) lastGames.elementAt(1);
			MitrString gameTime = new MitrString(gameName.toString());

			ImageView themeIcon = (ImageView) dailyViewComp
					.findViewById(R.id.themeicon);
			// Mixed uses specialicon, Dictionary uses dictionaryicon, and every other daily theme
			// uses kidsicon.
			if (themeName.toString().equals("Mixed")) {
				themeIcon.setBackgroundResource(R.drawable.specialicon);
			} else if (themeName.toString().equals("Dictionary")) {
				themeIcon.setBackgroundResource(R.drawable.dictionaryicon);
			} else {
				themeIcon.setBackgroundResource(R.drawable.kidsicon);
			}

			TextView todaysPackName = (TextView) dailyViewComp
					.findViewById(R.id.todayDailypackText);

			todaysPackName.setText(gameName.toString());
			TextView todaysPackMessage = (TextView) dailyViewComp
					.findViewById(R.id.todayDailypackMessage);
			todaysPackMessage.setText(messageText);
		}

		/* FOR OLD PACKS INFORMATION*/
		MitrVector resultVec = getCurrentWeekResults("Mixed");
		// count is reset here and then counts the old-pack rows, so the padding below knows how
		// many placeholders to add.
		count = 0;
		MitrVector dailyResultVec = (MitrVector) resultVec.elementAt(3);
		LinearLayout oldPacksLayout = (LinearLayout) dailyView
				.findViewById(R.id.oldpackslayout);
		oldPacksLayout.removeAllViews();

		ImageView imageLine = new ImageView(getApplicationContext());
		LinearLayout.LayoutParams liparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imageLine.setLayoutParams(liparam);

		imageLine.setBackgroundResource(R.drawable.popupdivline);

		oldPacksLayout.addView(imageLine);
		if (dailyResultVec != null && dailyResultVec.size() > 0) {
			int endIndex = -1;
			int startingIndex = -1;
			// With NO_OLD_PACK_SHOW equal to 1, only the entry at size - 3 is shown, and only when
			// there are more than two results. For example, size 3 shows index 0. Otherwise the
			// last NO_OLD_PACK_SHOW entries are shown, for example indices 1 and 2 when the limit
			// is 2 and the size is 3, or every entry when the size is within the limit.
			if(GameScreenConfig.NO_OLD_PACK_SHOW == 1){
				if(dailyResultVec.size()>2){
					startingIndex = dailyResultVec.size()-3;
					endIndex = startingIndex+1;
				}
			}else if (dailyResultVec.size() > GameScreenConfig.NO_OLD_PACK_SHOW) {

				startingIndex = dailyResultVec.size()
						- GameScreenConfig.NO_OLD_PACK_SHOW;
				endIndex = dailyResultVec.size();

			} else {

				startingIndex = 0;
				endIndex = dailyResultVec.size();

			}
			for (int i = startingIndex; i < endIndex; i++) {

				count++;
				MitrVector result = (MitrVector) dailyResultVec.elementAt(i);

				MitrInteger packId = (MitrInteger) result.elementAt(0);
				String packName = result.elementAt(1).toString();

				String packScore = "( "
						+ ((MitrInteger) result.elementAt(2)).intValue()
						+ " )";
				// Each result row reads "( score )", for example "( 42 )". A pack named "-" shows
				// "-" as its score.
				if ("-".equals(packName)) {
					packScore = "-";
				}

				oldPacksLayout.addView(getLayoutForOldPacks(packName,
						packScore, packId.intValue()));

				ImageView imageLine1 = new ImageView(getApplicationContext());
				LinearLayout.LayoutParams liparam1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				imageLine1.setLayoutParams(liparam1);
				imageLine1.setBackgroundResource(R.drawable.popupdivline);
				oldPacksLayout.addView(imageLine1);
			}

		}

		// Placeholder rows named "-" fill the list up to NO_OLD_PACK_SHOW. getLayoutForOldPacks
		// makes them unclickable.
		if (count < GameScreenConfig.NO_OLD_PACK_SHOW) {
			for (int i = count; i < GameScreenConfig.NO_OLD_PACK_SHOW; i++) {
				count++;
				String packName = "-";
				String packScore = "-";

				oldPacksLayout.addView(getLayoutForOldPacks(packName,
						packScore, 0));

				ImageView imageLine1 = new ImageView(getApplicationContext());
				LinearLayout.LayoutParams liparam1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				imageLine1.setLayoutParams(liparam1);
				imageLine1.setBackgroundResource(R.drawable.popupdivline);
				oldPacksLayout.addView(imageLine1);
			}
		}
	}

	/**
	 * Logs the click, records the selected theme and reads the current pack id from the theme's
	 * entry, which must exist in the pack list. Status 1 opens the score screen. Status 2, or a
	 * stored "DAILY_CHECK_BOX" record, goes straight to the game. Any other status shows the start
	 * popup first.
	 */
	public void openDailyPack(String themeName) {
		referenceWrapper.addRecordClicked();
		ReferenceWrapper.selectedThemeInDaily = themeName;
		referenceWrapper.dailyPackType = -1;

		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();

		MitrVector idVecForOneTheme = new MitrVector();
		for (int i = 0; i < idVec.size(); i++) {
			if (themeName.equals(((MitrVector) idVec.elementAt(i))
					.elementAt(0).toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}

		referenceWrapper.dailyPackId = ((MitrInteger) ((MitrVector) idVecForOneTheme
				.elementAt(idVecForOneTheme.size() - 1)).elementAt(0))
				.intValue();

		referenceWrapper.dailyPackResultIndex = -1;
		int gameStatus = referenceWrapper.getDailyPackHandler().getGameStatus(
				themeName);
		ReferenceWrapper.getRef(getApplicationContext()).setGameType(1);
		referenceWrapper.PLAY_FROM_SCREEN = "Landing";
		if (gameStatus == 1) {
			Intent i = new Intent(getApplicationContext(),
					DailyScoreScreen.class);
			HangmanMisLogging.logScreenChange(
					"DAILY_SCORE_SCREEN", screenName);
			i.putExtra("PACK_ID",
					referenceWrapper.dailyPackId);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(i, 0);
		} else if (isCheckDailyBoxClicked() || gameStatus == 2) {

			setDailyGameScreen(true,true);
		} else {

			Intent i = new Intent(getApplicationContext(),
					DailyStartPopupScreen.class);
			HangmanMisLogging.logScreenChange(
					"DAILY_START_POPUP", screenName);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(i, 0);
		}
	}

	/**
	 * Only checks whether a "DAILY_CHECK_BOX" record exists. Its value is not read.
	 */
	public boolean isCheckDailyBoxClicked() {
		MitrObject obj = ReferenceWrapper
				.getRef(getApplicationContext())
				.getOs()
				.getRecordObject("DAILY_CHECK_BOX");
		if (obj != null)
			return true;
		else
			return false;
	}

	public void setDailyGameScreen(boolean activateScreen,boolean newGame) {
		// Relies on selectedThemeInDaily, which openDailyPack sets first, to find the current pack
		// id. Game type 1 marks a daily game, and newGame adds "NEW GAME" = 1 to the intent.
		referenceWrapper.dailyPackType = -1;

		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();

		MitrVector idVecForOneTheme = new MitrVector();
		for (int i = 0; i < idVec.size(); i++) {
			if (ReferenceWrapper.selectedThemeInDaily
					.equals(((MitrVector) idVec.elementAt(i)).elementAt(0)
							.toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}

		referenceWrapper.dailyPackId = ((MitrInteger) ((MitrVector) idVecForOneTheme
				.elementAt(idVecForOneTheme.size() - 1)).elementAt(0))
				.intValue();

		referenceWrapper.dailyPackResultIndex = -1;

		ReferenceWrapper.getRef(getApplicationContext()).game_type = 1;
		referenceWrapper.dailyPackType = -1;
		ReferenceWrapper.isshowGlobalScore = true;
		referenceWrapper.isDailyScreenEntryPoint = true;
		Intent i = new Intent(getApplicationContext(),
				GameScreenDaily.class);
		HangmanMisLogging.logScreenChange(
				"DAILY_GAME_SCREEN", screenName);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(newGame){
			i.putExtra("NEW GAME",1);
		}
		startActivityForResult(i, 0);

	}

	/**
	 * Returns [totalScore, totalCorrect, totalWords, results]. Each result is [packId, packName,
	 * score], with score 0 when no score detail exists, and only packs with a score detail add to
	 * the totals.
	 */
	private MitrVector getCurrentWeekResults(String themeName) {
		MitrVector completeResult = new MitrVector();
		MitrVector dailyResults = new MitrVector();
		int totalScore = 0;
		int totalCorrect = 0;
		int totalWords = 0;

		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();

		MitrVector idVecForOneTheme = new MitrVector();
		for (int i = 0; i < idVec.size(); i++) {
			if (themeName.equals(((MitrVector) idVec.elementAt(i))
					.elementAt(0).toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}

		int count = 0;
		MitrVector temp, result;
		// The walk starts one before the last element, which is the current pack, and goes down to
		// index 2, at most three steps, so index 1 is never read. For example, with an entry of
		// size 6 the results are the packs at indices 4, 3 and 2, newest first.
		int i = (idVecForOneTheme.size() - 1) - 1;

		while (count < 3 && i > 1) {
			if(i < 0)
				break;
			count++;
			result = new MitrVector();
			temp = (MitrVector) idVecForOneTheme.elementAt(i);
			ScoreDetailStruct scoreDetailStruct = referenceWrapper
					.getDailyPackHandler().getPackScoresWithParticularId(
							((MitrInteger) temp.elementAt(0)).intValue(),
							themeName);
			if (scoreDetailStruct != null) {
				result.addElement(temp.elementAt(0));
				result.addElement(temp.elementAt(1));
				result.addElement(new MitrInteger(scoreDetailStruct.Score));


				totalScore += scoreDetailStruct.Score;
				totalCorrect += scoreDetailStruct.Correct;
				totalWords += scoreDetailStruct.NumberOfValidGames;
			} else {
				result.addElement(temp.elementAt(0));
				result.addElement(temp.elementAt(1));
				result.addElement(new MitrInteger(0));
			}

			dailyResults.addElement(result);
			i--;
		}


		completeResult.addElement(new MitrInteger(totalScore));
		completeResult.addElement(new MitrInteger(totalCorrect));
		completeResult.addElement(new MitrInteger(totalWords));
		completeResult.addElement(dailyResults);

		return completeResult;
	}

	public RelativeLayout getLayoutForOldPacks(String packName, String score,
			int id) {
		// Row height is GameScreenConfig.OLD_PACK_LAYOUT_HEIGHT converted from dp. The row id is
		// the pack id, which onClickListener3 reads. Only real packs, not "-" placeholders, get
		// the click listener and the selector background.
		RelativeLayout re = new RelativeLayout(getApplicationContext());
		LinearLayout linLayout;
		RelativeLayout.LayoutParams rli = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Converter
						.dpToPx(getApplicationContext(),
								GameScreenConfig.OLD_PACK_LAYOUT_HEIGHT));
		rli.setMargins(10, 10, 10, 10);
		re.setPadding(0, 5, 0, 5);
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			re.setPadding(0, 10, 0, 10);
		}
		re.setLayoutParams(rli);
		re.setId(id);
		if (!packName.equals("-")) {
			re.setOnClickListener(onClickListener3);
		}

		re.setId(id);
		linLayout = new LinearLayout(getApplicationContext());
		linLayout.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout.LayoutParams rli1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rli1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rli1.addRule(RelativeLayout.CENTER_VERTICAL);
		rli1.setMargins(33, 0, 0, 0);
		linLayout.setLayoutParams(rli1);

		re.addView(linLayout);
		// Real packs get a bullet image with a 10 px right margin. Placeholders get an empty
		// spacer with a 32 px right margin in place of the bullet. The score text is aligned to
		// the row's right edge.
		if (!packName.equals("-")) {
			re.setBackgroundResource(R.drawable.selectortext);

			LinearLayout arrowLayout = new LinearLayout(getApplicationContext());
			LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lin.gravity = Gravity.CENTER;
			lin.setMargins(0, 0, 10, 0);
			arrowLayout.setLayoutParams(lin);
			ImageView i = new ImageView(getApplicationContext());
			i.setImageResource(R.drawable.txtbulletleft);
			LinearLayout.LayoutParams lin1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lin1.gravity = Gravity.CENTER;
			i.setLayoutParams(lin1);
			arrowLayout.addView(i);
			linLayout.addView(arrowLayout);
		} else {
			LinearLayout arrowLayout = new LinearLayout(getApplicationContext());
			LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lin.gravity = Gravity.CENTER;
			lin.setMargins(0, 0, 32, 0);
			arrowLayout.setLayoutParams(lin);
			linLayout.addView(arrowLayout);
		}

		TextView text1 = new TextView(getApplicationContext());
		text1.setText(packName);
		text1.setTextColor(Color.BLACK);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,GameScreenConfig.NORMAL_FONT_SIZE);
		linLayout.addView(text1);

		TextView text2 = new TextView(getApplicationContext());
		text2.setText(score);
		text2.setTextColor(Color.BLACK);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,GameScreenConfig.NORMAL_FONT_SIZE);
		RelativeLayout.LayoutParams rli2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rli2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rli2.setMargins(0, 0, 35, 0);
		text2.setLayoutParams(rli2);
		re.addView(text2);

		return re;
	}

	View.OnClickListener dailyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the theme name that showDailyScreen set on the row.
			final String themeName = (String) v.getTag();
			openDailyPack(themeName);
		}
	};

	TextView pockChangeMsgView = null;

	View.OnClickListener onClickListener3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The row id is the pack id set in getLayoutForOldPacks. The old-pack rows come from
			// Mixed results, so the selected daily theme is set to "Mixed" before the score screen
			// opens.
			int packid = v.getId();

			MitrVector idVec = referenceWrapper.getDailyPackHandler()
					.getIdVec();

			ReferenceWrapper.selectedThemeInDaily = "Mixed";
			MitrVector idVecForOneTheme = new MitrVector();
			for (int i = 0; i < idVec.size(); i++) {
				if (ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector) idVec
						.elementAt(i)).elementAt(0).toString())) {
					idVecForOneTheme = (MitrVector) idVec.elementAt(i);
					break;
				}
			}

			Intent i = new Intent(getApplicationContext(),
					DailyScoreScreen.class);
			HangmanMisLogging.logScreenChange(
					"DAILY_SCORE_SCREEN", screenName);
			i.putExtra("PACK_ID", packid);
			startActivity(i);
		}
	};

	public void setScaleFavtor() {

		// Large screens use a base width of 480 and others 320. For example, an 800 px large
		// screen gives about 1.667, and a 480 px normal screen gives 1.5.
		final int screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			scale = screenWidth / 480.0f;
		} else {
			scale = screenWidth / 320.0f;

		}

	}

	@Override
	protected void onDestroy() {
		// The rotation thread is stopped and the views are released. destroyed is set last.
		// Handler messages run on the main thread, the same thread as this method, so no message
		// can see the views half cleared, and every later message is dropped by the destroyed
		// checks.
		super.onDestroy();

		if (ads != null) {
			ads.destroy();
		}

		vf = null;
		classicComponentView = null;
		referenceWrapper = null;
		facebookView = null;
		facebookImage = null;
		headerStringVec = null;
		if (rotationThread != null) {
			rotationThread.stopMe();
			rotationThread = null;
		}
		dailyView = null;
		homeScreenAdvStruct1 = null;
		homeScreenAdvStruct2 = null;
		homeScreenAdvStruct3 = null;
		l1 = null;
		l2 = null;
		l3 = null;
		textView1 = null;
		textView2 = null;
		textView3 = null;
		textViewDesc1 = null;
		textViewDesc2 = null;
		textViewDesc3 = null;
		imageView1 = null;
		imageView2 = null;
		imageView3 = null;
		star1 = null;
		star2 = null;
		star3 = null;
		homeimageView1 = null;
		homeimageView2 = null;
		homeimageView3 = null;
		layout = null;
		themeHandler = null;
		progbar = null;
		webview = null;
		facebookHandler = null;
		landingPagesSwitcher = null;
		header_daily = null;
		header_classic = null;
		landingPages = null;
		updateGui = null;
		destroyed = true;
		Util.unbindAllDrawables(this);
	}

	private boolean destroyed = false;

	/**
	 * Keeps the achievements block hidden on the Facebook page on every call.
	 */
	public void showFacebookAchievements(boolean isShow) {
		LinearLayout ll = (LinearLayout) facebookView
				.findViewById(R.id.achievementFulllayout);
		ll.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back returns to the home activity with CLEAR_TOP, then the default handling finishes
		// this one.
		Intent i = new Intent(getApplicationContext(),
				HangmanHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		HangmanMisLogging.logScreenChange("HOME_SCREEN",
				screenName);
		startActivity(i);
		super.onBackPressed();
	}

	/**
	 * A fixed name for login logging. It does not change with the page, unlike the screenName
	 * field set by setNextHeader.
	 */
	private String getScreenName() {
		return "CLASSIC_LANDING_SCREEN";
	}

	public class updateGuiDaily extends Thread {
		public void run() {
			// The Handler is copied into a local first, so onDestroy setting the field to null
			// between the check and the post cannot cause a null call.
			Handler h = updateGui;
			if (!destroyed && h != null) {
				Message msg = h.obtainMessage();
				h.sendMessage(msg);
			}
		}
	}

	public class updateGuiFacebookHeader extends Thread {
		public void run() {
			// Posts one message to handler, whose main-thread code hides the upgrade label and
			// refreshes the Facebook page.
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

}
