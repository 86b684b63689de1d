/*
 * Drives one hangman word on an Android game screen shared by the classic and daily modes, with
 * abstract hooks for layout, restore, scores, logging and end-of-pack handling. onCreate builds
 * the screen in a fixed order, and the private click listener routes each keypad letter to
 * clickOnKeyPad. That method either reveals matching letter cells or advances the gallows drawing.
 * After each press, revealed letters, wrong letters and counts are stored into static
 * ReferenceWrapper fields chosen by mode and daily pack, so a later screen can restore them. When
 * a word is won or lost, a WordCompletionCallback is handed to actionOnWordCompletion and may
 * start startThread, whose 300 ms ticks make handler step hangmanStatus through end frames and
 * then open GameOverScreen or call endDailyPack.
 */
package com.sydetix.hangman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.challenge.ChallengeImpl;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.hangman.wrapper.CustomBaseActivity;
import com.sydetix.struct.AddStructs;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreStruct;
import com.sydetix.themes.management.ThemeHandler;

import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.logger.Action;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Subclasses supply createGameLayout, restore, showGlobalScore, sendLog, endDailyPack and onBack;
 * key handling, the gallows drawing, the end animation and the exit popup live here and work
 * through the public fields below.
 */
public abstract class GameScreenBase extends CustomBaseActivity {
	
	/**
	 * Hint text placed into the hint2 or hintdaily2 view when the hint area is tapped; no method
	 * of this class assigns it.
	 */
	public String hint;
	/**
	 * Mode codes compared against ref.game_type throughout; CLASSIC selects the classic restore
	 * fields and black gallows images, DAILY the daily pack fields and brown images.
	 */
	public final int CLASSIC = 0;
	public final int DAILY = 1;
	/**
	 * Count of non-space characters in word, added to by setWordLayout rather than reset there, so
	 * it must start at 0 for each word; a win is detected when rightClicked equals it.
	 */
	public int wordLength = 0;
	public int index = 0;
	/**
	 * Misses plus any hint used on the current word. A value of 9 or more loses the word, and the
	 * daily remaining-guess image shows 10 minus this value.
	 */
	public int number_of_character = 0;
	/**
	 * Step of the end-of-word animation driven by handler: 0, 1, 4, 5 is the losing sequence, 2, 3
	 * the winning one, and 6 is the terminal state in which further ticks match no branch.
	 */
	public int hangmanStatus = 0;
	/**
	 * Letter cells revealed so far, incremented once per revealed cell rather than once per key
	 * press.
	 */
	public int rightClicked = 0;
	int isAdClicked = 0;
	public boolean isUltraMode = false;
	public String word;
	/**
	 * Loop flag for startThread; handler clears it on reaching the terminal step, so the thread
	 * exits after its current sleep.
	 */
	public boolean isRunning = true;
	/**
	 * Set by both completion callbacks; once true, clickOnKeyPad and the click listener ignore
	 * further input for this word.
	 */
	public boolean checkForComplete = false;
	public boolean gameStarted = false;
	public boolean isHelpAndAchievPress = false;
	/**
	 * While true, letter presses, hint taps and the classic back handling are ignored; it is also
	 * forwarded to GameOverScreen as POPUP_SHOWN.
	 */
	public boolean popupShown;
	public String themeName;
	protected String currentDailyWordString = null;
	public boolean isWordComplete = false;
	public static int scoreFactorForDefaultDailyTheme = 1;
	/**
	 * Letters whose last cell has been revealed, each mapped to 2. clickOnKeyPad skips a letter
	 * already here, and fillTheAllWord reveals only letters absent from it.
	 */
	public Hashtable hash = new Hashtable();
	/**
	 * Wrong letters, each mapped to 2: one table for classic and one per daily pack. A miss is
	 * counted only the first time a letter enters the table for the current mode.
	 */
	public Hashtable keyAlreadyPressedClassic = new Hashtable();
	public Hashtable keyAlreadyPressedDailyMixed = new Hashtable();
	public Hashtable keyAlreadyPressedDailyDictionary = new Hashtable();
	public Hashtable keyAlreadyPressedDailyKids = new Hashtable();
	public HangManWord currentWord = new HangManWord();
	public ScoreHandler scoreHandler = null;
	/**
	 * Static, so all instances share it; onCreate sets it to 0 whenever a daily game is entered.
	 */
	protected static int dailyGamePackSize = 20;
	public String levelName;
	public AddStructs adstruct = null;
	/**
	 * Saved instance state kept from onCreate; set to null when the word is won or lost.
	 */
	public Bundle previousBun = null;
	public static int scoreFactor = 1;
	public static int scoreFactorForDictionary = 1;
	public static int scoreFactorForKids = 1;
	public MitrVector wordScoreVec;
	/**
	 * Shared ReferenceWrapper obtained in onCreate. It stays null when onCreate takes the relaunch
	 * branch, which onStop allows for with its null check.
	 */
	ReferenceWrapper ref;
	/**
	 * Limits hints to one per word and is reported in the quit logs written by
	 * executeBackOnClassic.
	 */
	boolean isHintClicked = false;
	boolean isBackgroundShow = false;
	public ThemeHandler themeHandler;
	/**
	 * Session action names logged by actionOnWordCompletion: Complete for every finished word, and
	 * Win in addition on a win.
	 */
	private static final String SESSINM_WIN = "Win";
	private static final String SESSINM_COMPLETE = "Complete";
	public boolean lastClassicAttmpted;

	/**
	 * bMap holds the decoded classic background bitmap that is wrapped into the background view's
	 * drawable.
	 */
	Bitmap bMap, bMap2, bMap3;
	/**
	 * Banner handler from Utils.initMediation_GameScreen_Top_Banner and the exit-popup ad handler;
	 * both are destroyed in onDestroy.
	 */
	protected AndroidAdsHandler ad;
	protected AndroidAdsHandler interstitialAd;
	/**
	 * Hobo typeface loaded by setFonts and reused by updateGameScreen for revealed letters, so
	 * setFonts must run before any letter is revealed for that font to apply.
	 */
	Typeface typeface;
	View vi;
	private AlertDialog alertDialog = null;
	/**
	 * Every pressed letter appended in press order, repeats included; it is sent with the quit
	 * logs and emptied on exit.
	 */
	protected String keyPressed = "";
	/**
	 * URL held in a field so the Yes listener of startServerPopup can read it when tapped.
	 */
	String UpgradeUrl = null;

	public void setGameUltra() {
		isUltraMode = true;
	}
	
	/**
	 * Releases both ad handlers after the superclass teardown; each is null-checked because
	 * onCreate can finish early without creating them.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(ad!=null) ad.destroy();
		if(interstitialAd!=null) interstitialAd.destroy();
	}

	/**
	 * Only the banner handler is destroyed here; the interstitial handler is released in
	 * onDestroy.
	 */
	@Override
	public void finish() {
		super.finish();
		if(ad!=null)ad.destroy();
	}
	/**
	 * Layout hooks called by onCreate in this order: createGameLayout once the content view and
	 * exit popup exist, restore after fonts, key backgrounds and the board are set, and
	 * showGlobalScore after the popups.
	 */
	public abstract void createGameLayout();

	public abstract void restore();

	public abstract void showGlobalScore();

	/**
	 * Builds the screen in a fixed order: content view, exit popup, theme data, subclass layout,
	 * theme icon, fonts and key backgrounds, board, restored state, popups, score, background, ad
	 * hooks and ads. setFonts runs before restore, so any key background that restore changes is
	 * not overwritten by setButtonFocusable.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a completed splash launch the screen closes and the app restarts at
		// SplashActivity; none of the fields below, including ref, are set in that case.
		if (!SplashActivity.LAUNCHED) {
			// Exceptions from finish are swallowed so the restart below still happens.
			try {
				finish();

			} catch (Exception e) {

			}
			Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
			startActivity(intent);
		} else {
			
			isBackgroundShow = false;
			ref = ReferenceWrapper.getRef(getApplicationContext());
			// A daily game not opened from the daily screen is closed and replaced by the Hangman
			// activity before any layout is built.
			if (ref.game_type == DAILY) {
				Log.e("isDailyScreenEntryPoint", ""
						+ ref.isDailyScreenEntryPoint);
				if (!ref.isDailyScreenEntryPoint) {
					finish();
					Intent intent = new Intent(getApplicationContext(),
							Hangman.class);
					startActivity(intent);
					return;
				}
				// The static pack size is zeroed at every daily game start.
				dailyGamePackSize = 0;
			}
			setContentView(R.layout.gamescreennew);
			// The hidden exit popup is added before the subclass layout; its message is rebuilt in
			// enableExit each time the popup is shown.
			insertExitPopupView();
			RelativeLayout popUpLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
			isWordComplete = false;
			// Registers this activity with ReferenceWrapper; executeBackOnClassic with the
			// finish-only code undoes this through setGameClassicNull.
			ref.setGameClassic(this);
			if (savedInstanceState != null) {
				previousBun = savedInstanceState;
			}
			
			themeHandler=ref.getThemeHandler();
			themeName=themeHandler.getCurrentThemeName();
			// Level name is the text form of the static ReferenceWrapper.currentLevel, e.g. 3
			// becomes "3".
			levelName = "" + ReferenceWrapper.currentLevel;
			// correctIndex starts empty at each creation, so ultra-mode skipping does not carry
			// over from an earlier word.
			correctIndex = new ArrayList<Integer>();
			createGameLayout();
			// Daily games always show the fixed daily icon; classic games use setThemeIcon for the
			// current theme.
			if (ReferenceWrapper.getRef(this).game_type == DAILY)
				((ImageView) findViewById(R.id.icontheme))
						.setBackgroundResource(R.drawable.dicon);
			else
				setThemeIcon(themeName);
			scoreHandler = ReferenceWrapper.getRef(this)
					.getScoreHandler();
			setFonts();
			setHangman();
			restore();
			// Only one of the two popups is attempted per creation: the like popup when
			// showReviewPopup is set, otherwise the access-token expiry check.
			if(ReferenceWrapper.getRef(this).showReviewPopup){
				showFaceBookLikePopup();
			}else{
				showFacebookAccesTokenExpirePopup();
			}
			showGlobalScore();
			// The background view starts hidden and is shown only for a classic game whose theme
			// has a stored background image.
			ImageView mainLayout = (ImageView) findViewById(R.id.background);
			
			mainLayout.setVisibility(View.GONE);
			{
				if(ref.game_type == CLASSIC) {
					// Background images are looked up by theme name plus ".jpg", e.g.
					// "Nature.jpg", and only the first resource in the vector is used.
					MitrVector backgroundImageVec = (MitrVector) ReferenceWrapper.getRef(this).backgrounfImage.get(themeName+".jpg");
					if (backgroundImageVec != null && backgroundImageVec.size() > 0) {
						MitrResource mr = (MitrResource) backgroundImageVec.elementAt(0);
						if(mr != null){
							isBackgroundShow = true;
							mainLayout.setVisibility(View.VISIBLE);
							BitmapFactory.Options options = new BitmapFactory.Options();
							// A 16 KB scratch buffer is given to the decoder for this decode.
							options.inTempStorage = new byte[16*1024];
							byte[] bte = mr.getData();
							bMap = BitmapFactory.decodeByteArray(bte, 0, bte.length,options);
							// Clears any background resource from the layout before the decoded
							// bitmap drawable is applied.
							mainLayout.setBackgroundResource(0);
							BitmapDrawable bitmapDrawable = new BitmapDrawable(bMap);
							mainLayout.setBackgroundDrawable(bitmapDrawable);
						}
					}
				}
			}

			addHandlingOnScreen();
			// The post-increment compares the value from before the increment, so askForReview
			// runs only on the creation that moves the static counter from 6 to 7.
			if(ChallengeUtils.GAME_START_COUNT_FOR_REVIEW++ == 6){
				askForReview();
			}
			Log.v("count", "-----------------"+ChallengeUtils.GAME_START_COUNT_FOR_REVIEW);
			// The banner goes into adLayout; the second handler targets the exit popup's ad slot,
			// aligned bottom-centre, and is used later by showAdOnExit.
			ad = Utils.initMediation_GameScreen_Top_Banner(this,R.id.adLayout);
			interstitialAd = Utils.getAdsHandler(this,R.id.adLayoutOnClassicExitPopup);
			interstitialAd.showAdds(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
		}
	}
	/**
	 * Empty review hook called from onCreate when the start counter reaches 6.
	 */
	public void askForReview(){
	}
	/**
	 * Builds the review prompt text around the app name from resources.
	 */
	private String getReviewMsg(){
		return "\n+1 "+getString(R.string.app_name)+" on Google Play Store.\nAnd don't forget to leave a great rating.";
	}
	public void showPlusOneDialog(){
	}
	/**
	 * Ad resume through ref is requested before the superclass onResume.
	 */
	@Override
	protected void onResume() {
		ref.adResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public void globalScore() {
	}

	/**
	 * To show today's bonus factor message
	 */
	public void messageForBonus() {
		// Short toast with fixed text; no score factor field is read.
		Toast.makeText(getApplicationContext(),
				"Your today's bonus factor : x2",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * To show Message "Check Results at end"
	 */
	public void messageBox() {
		Toast.makeText(getApplicationContext(),
				"Check 'Results' at the end!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Override me to show facebook like popup.
	 */
	public void showFaceBookLikePopup() {

	}

	/**
	 * To show Popup for facebook session expire popup and handle the operation
	 */
	public void showFacebookAccesTokenExpirePopup() {

		// The expiry record is read from ref.getOs() and acted on only when its text is exactly
		// "true"; any other value leaves the record in place and shows nothing.
		if (ref.getOs().getRecordObject("ACCESS_TOKEN_EXPIRED") != null) {
			MitrString accessTokenExpirationFlag = (MitrString) ref.getOs()
					.getRecordObject("ACCESS_TOKEN_EXPIRED");
			if (accessTokenExpirationFlag != null
					&& accessTokenExpirationFlag.toString().equals("true")) {

				// The record is deleted before the dialog appears, so the dialog shows once per
				// stored flag even if the user picks Skip.
				ref.handleNetworkErrorFb(this);
				ref.getOs().deleteRecordObject("ACCESS_TOKEN_EXPIRED");
				new AlertDialog.Builder(this)
						.setIcon(R.drawable.logo)
						.setTitle("FACEBOOK ERROR")
						.setMessage(Messages.FB_SESSION_EXPIRED_TEXT)
						.setPositiveButton("Continue",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Continue closes the game and opens ClassicLanding with
										// the SCREEN_FACEBOOK extra; CLEAR_TOP removes any
										// activities above an existing ClassicLanding in the task.
										finish();
										Intent i = new Intent(
												GameScreenBase.this,
												ClassicLanding.class);
										i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										i.putExtra("SCREEN_FACEBOOK",
												"facebook");
										startActivity(i);
									}
								})
						.setNegativeButton("Skip",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
			}
		}
	}

	/**
	 * Chooses the ad hook from the static ReferenceWrapper.ADS_TYPE: adSelf when it equals
	 * ADS_SELF, adOther otherwise; both are empty in this class.
	 */
	public void addHandlingOnScreen() {

		if (ReferenceWrapper.ADS_TYPE == ReferenceWrapper.ADS_SELF) {
			adSelf();
		} else {
			adOther();
		}

	}

	public void adSelf() {
	}
	
	public void adOther() {
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	protected static final String PLUS_ONE_DONE="PLUS_ONE_DONE";
	/**
	 * Exit codes passed to executeBackOnClassic: finish-only also clears the activity's
	 * registration in ReferenceWrapper, and create-classic-landing opens ClassicLanding after
	 * finishing.
	 */
	private static final int EXITHANDLING_FINISH_ONLY=0;
	private static final int EXITHANDLING_CREATE_CLASSIC_LANDING=1;
	private static final int EXITHANDLING_CREATE_MORETHEMES=2;
	/**
	 * send game log 
	 * @param win true for win, false for lose
	 */
	public abstract void sendLog(boolean win);
	/**
	 * Reuses the challenge result overlay if it is already in the hierarchy; otherwise inflates it
	 * and adds it over the whole content, so repeated calls do not stack copies.
	 */
	protected void showGameEndBtwnChallenge(boolean win, ChallengeImpl impl) {
		View view = findViewById(R.id.gameover_challenge_base_layout);
		if(view == null){
			view = getLayoutInflater().inflate(R.layout.gameover_challenge, null);
			addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		}
		initGameOverLayout(view, impl, win);
		view.setVisibility(View.VISIBLE);

	}
		
	/**
	 * Fills the overlay from the challenge counters and hides it one second later through handler.
	 * A posted Runnable is run directly by the Handler and never reaches handleMessage, so this
	 * timer does not advance hangmanStatus.
	 */
	private void initGameOverLayout(final View view, ChallengeImpl impl,boolean win) {
	
		ImageView result = (ImageView) view.findViewById(R.id.result);
		TextView congratz = (TextView) view.findViewById(R.id.conratzText);
		TextView wordLeft = (TextView) view.findViewById(R.id.wordLeft);
		TextView streak = (TextView) view.findViewById(R.id.streak);
		TextView wins = (TextView) view.findViewById(R.id.wins);
	
		// Only a loss sets the result image here.
		if(!win){
			result.setBackgroundResource(R.drawable.sorrytxt_challenge);
		}
		// Both fonts are created from assets on every call.
		Typeface  hobo = Typeface.createFromAsset(getAssets(),"fonts/Hobo.ttf");
		Typeface  dawn = Typeface.createFromAsset(getAssets(),"fonts/dawncastlebold.ttf");
	  
		congratz.setTypeface(hobo);
		wordLeft.setTypeface(dawn);
		streak.setTypeface(dawn);
		wins.setTypeface(dawn);
		
		// The integer subtraction is evaluated before the string concatenation, e.g. target 10
		// with 7 correct gives "3 words to go".
		wordLeft.setText(impl.getTargetCorrectCount()-impl.getActiveCorrectCount() + " words to go");
		streak.setText("Current Streak : " + impl.getActiveStreakCount());
		wins.setText("Current Wins : " + impl.getActiveCorrectCount());
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				view.setVisibility(View.INVISIBLE);
			}
		}, 1000);
	}
	
	/**
	 * Reveals the unrevealed letters after a loss. Cells are found by the position ids from
	 * setWordLayout, spaces are skipped because they have no cell, and letters in hash are skipped
	 * because all their cells already show text.
	 */
	public void fillTheAllWord() {
		for (int i = 0; i < word.length(); i++) {
			if (hash.get(String.valueOf(word.charAt(i))) == null) {
				if (word.charAt(i) != ' ') {
					FrameLayout frame = (FrameLayout) findViewById(i);
					updateGameScreen(word.charAt(i), frame);
				}
			}
		}
	}

	/**
	 * Advances the end animation one step per message from startThread, so with its 300 ms sleep a
	 * loss reaches the end screen on the fourth tick, about 1.2 s, and a win on the second, about
	 * 0.6 s. The losing callback relies on hangmanStatus still being 0, while the winning one sets
	 * it to 2 before the thread starts.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (hangmanStatus == 0) {
				firstTimeHang();
				hangmanStatus = 1;
			} else if (hangmanStatus == 1) {
				secondTimeHang();
				hangmanStatus = 4;
			} else if (hangmanStatus == 4) {
				thirdTimeHang();
				hangmanStatus = 5;
			} else if (hangmanStatus == 2) {
				successTimeHang();
				hangmanStatus = 3;
			} else if (hangmanStatus == 3) {
				// Win ending: state 6 stops further steps and the thread; daily games pass 1 to
				// endDailyPack, classic games open GameOverScreen with RESULT 1 plus the theme,
				// the word and the popup flag.
				hangmanStatus = 6;
				isRunning = false;
				if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
					endDailyPack(1);
				} else {

					Log.d("WordCompletionTest", "hangmanStatus : "
							+ hangmanStatus);
					// popup alert
					Intent i = new Intent(GameScreenBase.this,
							GameOverScreen.class);
					// The result of GameOverScreen comes back to onActivityResult, which only
					// defers to the superclass.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("RESULT", 1);
					i.putExtra("POPUP_SHOWN", popupShown);
					i.putExtra("CURRENT_THEME", themeName);
					i.putExtra("CURRENT_WORD", currentWord.word);
					startActivityForResult(i, 0);
				}

			} else if (hangmanStatus == 5) {
				// Loss ending, the same as the win ending but passing 0 to endDailyPack and as
				// RESULT.
				hangmanStatus = 6;
				isRunning = false;
				if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
					endDailyPack(0);
				} else {
					Log.d("WordCompletionTest", "hangmanStatus : "
							+ hangmanStatus);
					Intent i = new Intent(GameScreenBase.this,
							GameOverScreen.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("RESULT", 0);
					i.putExtra("CURRENT_THEME", themeName);
					i.putExtra("CURRENT_WORD", currentWord.word);
					i.putExtra("POPUP_SHOWN", popupShown);
					startActivityForResult(i, 0);
				}

			}

		}
	};

	// this function deals with game over on daily pack when any of the two
	// conditions meet: word has completed or attempts are done.
	

	abstract public void endDailyPack(int index);

	/**
	 * Called by either completion callback instead of starting the animation when
	 * showGameOverPopup is false.
	 */
	public abstract void onBack();

	/**
	 * Ticker for the end animation: sleeps 300 ms, then sends an empty message to handler on the
	 * UI thread, repeating until isRunning is false. An interrupt is printed and the loop
	 * continues. Each completion callback starts a new instance.
	 */
	public class startThread extends Thread{
		@Override
		public void run(){
			while(isRunning){
				try {
					Thread.sleep(300);
					Message msg = new Message();
					// handleMessage does not examine what; only the arrival of a message matters.
					msg.what=0;
					handler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}
		}
	}

	/**
	 * Final winning frame: board, right leg and happy face layered in that order in the cleared
	 * game frame, with the daily board image for daily games.
	 */
	private void successTimeHang() {

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.gameFrame);
		frameLayout.removeAllViews();
		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.board2);
			frameLayout.addView(img);
		} else {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.board);
			frameLayout.addView(img);
		}
		ImageView img = new ImageView(getApplicationContext());
		img.setBackgroundResource(R.drawable.rightleg);
		frameLayout.addView(img);

		ImageView img1 = new ImageView(getApplicationContext());
		img1.setBackgroundResource(R.drawable.happyface);
		frameLayout.addView(img1);

	}

	/**
	 * First losing frame: the cut board plus hanging image 1, brown for daily and black for
	 * classic; the next two methods repeat this with image 2 and the third image.
	 */
	private void firstTimeHang() {
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.gameFrame);
		frameLayout.removeAllViews();
		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.cutboradhang2);
			frameLayout.addView(img);
		} else {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.cutboradhang);
			frameLayout.addView(img);
		}

		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.hangbrown1);
			frameLayout.addView(img);
		} else {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.hangblack1);
			frameLayout.addView(img);
		}
	}

	private void secondTimeHang() {
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.gameFrame);
		frameLayout.removeAllViews();
		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.cutboradhang2);
			frameLayout.addView(img);
		} else {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.cutboradhang);
			frameLayout.addView(img);
		}
		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			ImageView img3 = new ImageView(getApplicationContext());
			img3.setBackgroundResource(R.drawable.hangbrown2);
			frameLayout.addView(img3);
		} else {
			ImageView img3 = new ImageView(getApplicationContext());
			img3.setBackgroundResource(R.drawable.hangblack2);
			frameLayout.addView(img3);
		}

	}

	private void thirdTimeHang() {
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.gameFrame);
		frameLayout.removeAllViews();
		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.cutboradhang2);
			frameLayout.addView(img);
			ImageView img3 = new ImageView(getApplicationContext());
			img3.setBackgroundResource(R.drawable.hangbrownthird);
			frameLayout.addView(img3);
		} else {
			ImageView img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.cutboradhang);
			frameLayout.addView(img);
			ImageView img3 = new ImageView(getApplicationContext());
			img3.setBackgroundResource(R.drawable.hangblackthird);
			frameLayout.addView(img3);
		}

	}

	/**
	 * Maps 1 to 9 to a digit image, with 1 using the zeros drawable; any other value, such as 0 or
	 * 10, leaves the current image. Daily callers pass 10 minus number_of_character, so the first
	 * miss passes 9 and the ninth passes 1.
	 */
	public void showImage(int number_of_wrong_char) {
		ImageView imag = (ImageView) findViewById(R.id.wrongCharactor);

		if (number_of_wrong_char == 9) {
			imag.setBackgroundResource(R.drawable.nine);
		} else if (number_of_wrong_char == 8) {
			imag.setBackgroundResource(R.drawable.eight);
		} else if (number_of_wrong_char == 7) {
			imag.setBackgroundResource(R.drawable.seven);
		} else if (number_of_wrong_char == 6) {
			imag.setBackgroundResource(R.drawable.six);
		} else if (number_of_wrong_char == 5) {
			imag.setBackgroundResource(R.drawable.five);
		} else if (number_of_wrong_char == 4) {
			imag.setBackgroundResource(R.drawable.four);
		} else if (number_of_wrong_char == 3) {
			imag.setBackgroundResource(R.drawable.three);
		} else if (number_of_wrong_char == 2) {
			imag.setBackgroundResource(R.drawable.two);
		} else if (number_of_wrong_char == 1) {
			imag.setBackgroundResource(R.drawable.zeros);
		}
	}

	/**
	 * Adds a centred black letter TextView to the given cell, in the configured size and the Hobo
	 * typeface. A null cell does nothing; a character outside A to Z still adds a TextView, just
	 * with no text.
	 */
	public void updateGameScreen(char name, FrameLayout framelayout) {
		if (framelayout != null) {
			TextView charactorClickTextView = new TextView(this);
			if (name == 'A') {
				charactorClickTextView.setText("A");
			} else if (name == 'B') {
				charactorClickTextView.setText("B");
			} else if (name == 'C') {
				charactorClickTextView.setText("C");
			} else if (name == 'D') {
				charactorClickTextView.setText("D");
			} else if (name == 'E') {
				charactorClickTextView.setText("E");
			} else if (name == 'F') {
				charactorClickTextView.setText("F");
			} else if (name == 'G') {
				charactorClickTextView.setText("G");
			} else if (name == 'H') {
				charactorClickTextView.setText("H");
			} else if (name == 'I') {
				charactorClickTextView.setText("I");
			} else if (name == 'J') {
				charactorClickTextView.setText("J");
			} else if (name == 'K') {
				charactorClickTextView.setText("K");
			} else if (name == 'L') {
				charactorClickTextView.setText("L");
			} else if (name == 'M') {
				charactorClickTextView.setText("M");
			} else if (name == 'N') {
				charactorClickTextView.setText("N");
			} else if (name == 'O') {
				charactorClickTextView.setText("O");
			} else if (name == 'P') {
				charactorClickTextView.setText("P");
			} else if (name == 'Q') {
				charactorClickTextView.setText("Q");
			} else if (name == 'R') {
				charactorClickTextView.setText("R");
			} else if (name == 'S') {
				charactorClickTextView.setText("S");
			} else if (name == 'T') {
				charactorClickTextView.setText("T");
			} else if (name == 'U') {
				charactorClickTextView.setText("U");
			} else if (name == 'V') {
				charactorClickTextView.setText("V");
			} else if (name == 'W') {
				charactorClickTextView.setText("W");
			} else if (name == 'X') {
				charactorClickTextView.setText("X");
			} else if (name == 'Y') {
				charactorClickTextView.setText("Y");
			} else if (name == 'Z') {
				charactorClickTextView.setText("Z");
			}
			charactorClickTextView.setTextColor(android.graphics.Color.BLACK);
			charactorClickTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					GameScreenConfig.FONT_SIZE);
			charactorClickTextView.setTypeface(typeface);
			FrameLayout.LayoutParams chractorLayoutAfterPressing = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			chractorLayoutAfterPressing.gravity = Gravity.CENTER;
			charactorClickTextView.setGravity(Gravity.CENTER);
			charactorClickTextView.setLayoutParams(chractorLayoutAfterPressing);
			framelayout.addView(charactorClickTextView);

		}
	}
	
	/**
	 * Positions already revealed in an ultra challenge, so a later press of the same letter
	 * reaches the next occurrence; reset in onCreate and by both completion callbacks.
	 */
	protected ArrayList<Integer> correctIndex = new ArrayList<Integer>();
	 /**
	  * Attaches the shared private click listener to the 26 letter keys and the hint area,
	  * skipping any the layout lacks; since the listener is private, the keys respond only after
	  * this runs.
	  */
	 public void registerKeypadButtons() {
         ImageButton keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_A);
         if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }
		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_B);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_C);
		 if (keypadiImageButton != null) {
 	  		  keypadiImageButton.setOnClickListener(mCorkyListener);
         }
		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_D);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_E);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_F);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_G);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_H);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_I);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_J);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_K);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_L);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_M);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_N);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_O);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_P);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_Q);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_R);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_S);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_T);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_U);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_V);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_W);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_X);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_Y);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }

		 keypadiImageButton = (ImageButton) findViewById(R.id.imageButton_Z);
		 if (keypadiImageButton != null) {
       	  keypadiImageButton.setOnClickListener(mCorkyListener);
         }
		RelativeLayout imgView = (RelativeLayout) findViewById(R.id.hintLayout);
		if (imgView != null) {
			imgView.setOnClickListener(mCorkyListener);
		}
      }

	/**
	 * Redraws the gallows for a miss count. Daily games first update the remaining-guess image.
	 * Counts 1 and 2 show one image, 3 to 8 layer the rope under one body part, and any other
	 * value, such as 0 or 9, adds an ImageView with no image to the cleared frame.
	 */
	public void updateHangmanCharactor(int position) {

		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			showImage(10 - number_of_character);
		}
		FrameLayout fra = (FrameLayout) findViewById(R.id.gameFrame);
		// fra and fraLayout are the same gameFrame; clearing it leaves only this step's images.
		fra.removeAllViews();
		ImageView img = new ImageView(getApplicationContext());
		FrameLayout fraLayout = (FrameLayout) findViewById(R.id.gameFrame);

		switch (position) {
		case 1:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.stand2);
			} else
				img.setBackgroundResource(R.drawable.stand);
			break;

		case 2:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);
			break;

		case 3:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);

			// The rope view is added now and img is replaced, so the addView after the switch
			// places the body part over it; cases 4 to 8 repeat this.
			fraLayout.addView(img);
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.face);
			break;

		case 4:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);

			fraLayout.addView(img);
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.body);

			break;

		case 5:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);

			fraLayout.addView(img);
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.lefthand);

			break;

		case 6:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);

			fraLayout.addView(img);
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.righthand);

			break;

		case 7:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);

			fraLayout.addView(img);
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.leftleg);

			break;

		case 8:
			if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
				img.setBackgroundResource(R.drawable.rope2);
			} else
				img.setBackgroundResource(R.drawable.rope);

			fraLayout.addView(img);
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(R.drawable.rightleg);

			break;

		default:
			break;

		}
		fraLayout.addView(img);
	}

	/**
	 * Sets the theme icon from built-in drawables by exact, case-sensitive theme name; several
	 * names share one icon, e.g. "Rock Music" and "Pop Music" both use musicicon. Any other name
	 * is looked up as a stored icon record.
	 */
	public void setThemeIcon(String themeName) {
		ImageView imageView = (ImageView) findViewById(R.id.icontheme);
		if (themeName.equals("Mixed")) {
			imageView.setBackgroundResource(R.drawable.mixedicon);
		} else if (themeName.equals("Facebook")) {
			imageView.setBackgroundResource(R.drawable.facebookicon);
		} else if (themeName.equals("Nature")) {
			imageView.setBackgroundResource(R.drawable.natureicon);
		} else if (themeName.equals("People")) {
			imageView.setBackgroundResource(R.drawable.peopleicon);
		} else if (themeName.equals("Dictionary")) {
			imageView.setBackgroundResource(R.drawable.dictionaryicon);
		} else if (themeName.equals("Hollywood")) {
			imageView.setBackgroundResource(R.drawable.hollywoodicon);
		} else if (themeName.equals("Music")) {
			imageView.setBackgroundResource(R.drawable.musicicon);
		} else if (themeName.equals("Business")) {
			imageView.setBackgroundResource(R.drawable.businessicon);
		} else if (themeName.equals("Movies")) {
			imageView.setBackgroundResource(R.drawable.moviesicon);
		} else if (themeName.equals("Kids")) {
			imageView.setBackgroundResource(R.drawable.kidsicon);
		} else if (themeName.equals("Places")) {
			imageView.setBackgroundResource(R.drawable.placesicon);
		} else if (themeName.equals("Canada")) {
			imageView.setBackgroundResource(R.drawable.canadaicon);
		} else if (themeName.equals("Just Names")) {
			imageView.setBackgroundResource(R.drawable.justnamesicon);
		} else if (themeName.equals("UK")) {
			imageView.setBackgroundResource(R.drawable.ukicon);
		} else if (themeName.equals("India")) {
			imageView.setBackgroundResource(R.drawable.indiaicon);
		} else if (themeName.equals("Tennis")) {
			imageView.setBackgroundResource(R.drawable.tennisicon);
		} else if (themeName.equals("Mexico")) {
			imageView.setBackgroundResource(R.drawable.mexicoicon);
		} else if (themeName.equals("NFL")) {
			imageView.setBackgroundResource(R.drawable.nflicon);
		} else if (themeName.equals("Just-Names")) {
			imageView.setBackgroundResource(R.drawable.justnamesicon);
		} else if (themeName.equals("Actor")) {
			imageView.setBackgroundResource(R.drawable.actoricon);
		} else if (themeName.equals("Actress")) {
			imageView.setBackgroundResource(R.drawable.actressicon);
		} else if (themeName.equals("Music 2011") || themeName.equals("Rock Music") || themeName.equals("Music 2010")) {
			imageView.setBackgroundResource(R.drawable.musicicon);
		} else if (themeName.equals("Movies 2011") || themeName.equals("Classic Movies") || themeName.equals("Movies 2010") || themeName.equals("French Cinema")) {
			imageView.setBackgroundResource(R.drawable.moviesicon);
		} else if (themeName.equals("Basketball")) {
			imageView.setBackgroundResource(R.drawable.basketballicon);
		} else if (themeName.equals("United Kingdom")) {
			imageView.setBackgroundResource(R.drawable.ukicon);
		} else if (themeName.equals("Spanish")) {
			imageView.setBackgroundResource(R.drawable.spanishicon);
		} else if (themeName.equals("Indonesia")) {
			imageView.setBackgroundResource(R.drawable.indonesia);
		} else if (themeName.equals("Ice Hockey")) {
			imageView.setBackgroundResource(R.drawable.icehockeyicon);
		} else if (themeName.equals("Lifestyle")) {
			imageView.setBackgroundResource(R.drawable.lifestyleicon);
		} else if (themeName.equals("Christmas")) {
			imageView.setBackgroundResource(R.drawable.christmas);
		} else if (themeName.equals("Pop Music")) {
			imageView.setBackgroundResource(R.drawable.musicicon);
		} else if (themeName.equals("Romantic Movies")) {
			imageView.setBackgroundResource(R.drawable.moviesicon);
	 	} else if (themeName.equals("Baseball")) {
			imageView.setBackgroundResource(R.drawable.baseballicon);
		} else if (themeName.equals("Europe")) {
			imageView.setBackgroundResource(R.drawable.europeanplacesicon);
		} else if (themeName.equals("Guess The Brand")) {
			imageView.setBackgroundResource(R.drawable.brandicon);
		} else if (themeName.equals("Riddles")) {
			imageView.setBackgroundResource(R.drawable.riddleicon);
		} else if (themeName.equals("Soccer")) {
			imageView.setBackgroundResource(R.drawable.soccericon);
		} else if (themeName.equals("Television")) {
			imageView.setBackgroundResource(R.drawable.tvicon);
		} else if (themeName.equals("Venezuela")) {
			imageView.setBackgroundResource(R.drawable.venezuelaicon);
		} else if (themeName.equals("Women Special")) {
			imageView.setBackgroundResource(R.drawable.womensicon);
		} else if (themeName.equals("South Africa")) {
			imageView.setBackgroundResource(R.drawable.southafricaicon);
		} else if (themeName.equals("US Politicians")) {
			imageView.setBackgroundResource(R.drawable.uspoliticiansicon);
		} else if (themeName.equals("Cricket")) {
			imageView.setBackgroundResource(R.drawable.cricketicon);
		} else if (themeName.equals("Bollywood")) {
			imageView.setBackgroundResource(R.drawable.bollywoodicon);
		} else if (themeName.equals("Valentine Special")) {
			imageView.setBackgroundResource(R.drawable.valentineicon);
		} else if (themeName.equals("Mobile Games")) {
			imageView.setBackgroundResource(R.drawable.specialicon);
		}else if (themeName.equals("Guess The Brands")) {
			imageView.setBackgroundResource(R.drawable.brandicon);
		}
		else {
			// icon of a downloaded theme, stored in the record store
			MitrResource mr = (MitrResource) ReferenceWrapper.getRef(this).getOs()
					.getRecordObject(themeName + "-icon.png");
			// A missing record or a failed decode leaves the icon view untouched.
			if (mr != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inTempStorage = new byte[16 * 1024];
				byte[] bte = mr.getData();
				Bitmap iconBitmap = BitmapFactory.decodeByteArray(bte, 0, bte.length,
						options);
				if (iconBitmap != null) {
					setIconImageFromServer(iconBitmap, imageView);
				}
			}
		}
	}

	/**
	 * Sizes the icon by screen density, e.g. a 40 x 30 bitmap at density 1.5 gives 60 x 45 px with
	 * a 12 px right margin. Gravity and margin are set on the same params object the view now
	 * holds, so they apply at its next layout pass.
	 */
	private void setIconImageFromServer(Bitmap bmap, ImageView imageIcon) {
		float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		int newHeight =(int) (bmap.getHeight() * scale) ;
		int newWidth = (int) (bmap.getWidth() * scale);
		Drawable d = new BitmapDrawable(getResources(), bmap);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				newWidth, newHeight);
		imageIcon.setLayoutParams(layoutParams);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.rightMargin = (int) (8 * scale);
		imageIcon.setBackgroundDrawable(d);
	
	}

	/**
	 * Sets one letter key's background during a restore. name must be a single uppercase letter A
	 * to Z, as any other value finds no button; an id of -1 clears the background instead of
	 * setting a resource.
	 */
	public void setRestore(String name, int id) {
		ImageButton keypadImageButton = null;
		if (name.equals("A")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_A);
		} else if (name.equals("B")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_B);
		} else if (name.equals("C")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_C);
		} else if (name.equals("D")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_D);
		} else if (name.equals("E")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_E);
		} else if (name.equals("F")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_F);
		} else if (name.equals("G")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_G);
		} else if (name.equals("H")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_H);
		} else if (name.equals("I")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_I);
		} else if (name.equals("J")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_J);
		} else if (name.equals("K")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_K);
		} else if (name.equals("L")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_L);
		} else if (name.equals("M")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_M);
		} else if (name.equals("N")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_N);
		} else if (name.equals("O")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_O);
		} else if (name.equals("P")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_P);
		} else if (name.equals("Q")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_Q);
		} else if (name.equals("R")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_R);
		} else if (name.equals("S")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_S);
		} else if (name.equals("T")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_T);
		} else if (name.equals("U")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_U);
		} else if (name.equals("V")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_V);
		} else if (name.equals("W")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_W);
		} else if (name.equals("X")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_X);
		} else if (name.equals("Y")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_Y);
		} else if (name.equals("Z")) {
			keypadImageButton = (ImageButton) findViewById(R.id.imageButton_Z);
		}
		if (id == -1) {
			keypadImageButton.setBackgroundResource(0);
		} else {
			keypadImageButton.setBackgroundResource(id);
		}
	}

	/**
	 * Sizes gameFrame to GameScreenConfig's hangman dimensions, left-aligned directly above the
	 * keypad, and leaves only the empty board, board2 for daily games.
	 */
	public void setHangman() {

		RelativeLayout.LayoutParams rlayParams = null;
		rlayParams = new RelativeLayout.LayoutParams(
				GameScreenConfig.HANGMAN_WIDTH, GameScreenConfig.HANGMAN_HEIGHT);
		rlayParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlayParams.addRule(RelativeLayout.ABOVE, R.id.keypadLayout);
		FrameLayout img = (FrameLayout) findViewById(R.id.gameFrame);
		img.removeAllViews();
		img.setLayoutParams(rlayParams);
		if (ReferenceWrapper.getRef(this).game_type == DAILY) {
			FrameLayout img1 = (FrameLayout) findViewById(R.id.gameFrame);
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setBackgroundResource(R.drawable.board2);
			img1.addView(imageView);
		} else {
			FrameLayout img1 = (FrameLayout) findViewById(R.id.gameFrame);
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setBackgroundResource(R.drawable.board);
			img1.addView(imageView);

		}
	}

	/**
	 * Shows a server-provided upgrade dialog. dataVec must hold at least three MitrString items:
	 * message at 0, URL at 1, title at 2. Yes opens the URL with an ACTION_VIEW intent; No only
	 * dismisses.
	 */
	public void startServerPopup(MitrVector dataVec) {
		Log.e("SERVER POPUP+++++++++++++", "SHOW");
		UpgradeUrl = ((MitrString) dataVec.elementAt(1)).toString();
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.logo)
				.setTitle(((MitrString) dataVec.elementAt(2)).toString())
				.setMessage(((MitrString) dataVec.elementAt(0)).toString())
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Intent.ACTION_VIEW)
										.setData(Uri
												.parse(UpgradeUrl));
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								
								startActivity(intent);
							}

						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Loads the Hobo font into typeface, applies it and the configured size to the 26 keypad
	 * labels, then resets the key backgrounds. Every label view must exist, since the lookups are
	 * not null-checked.
	 */
	public void setFonts() {

		
		 typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Hobo.ttf");
		TextView keypadTextView = (TextView) (findViewById(R.id.textView_A));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_B));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_C));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_D));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_E));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_F));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_G));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_H));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_I));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_J));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_K));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_L));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_M));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_N));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_O));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_P));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_Q));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_R));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_S));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_T));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_U));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_V));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_W));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_X));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_Y));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		keypadTextView = (TextView) (findViewById(R.id.textView_Z));
		keypadTextView.setTypeface(typeface);
		keypadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				GameScreenConfig.FONT_SIZE);
		setButtonFocusable();

	}

	/**
	 * Resets all 26 letter keys to the selector background, overwriting any wrong or cleared key
	 * backgrounds set earlier.
	 */
	public void setButtonFocusable() {
		((ImageButton) (findViewById(R.id.imageButton_A)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_B)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_C)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_D)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_E)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_F)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_G)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_H)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_I)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_J)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_K)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_L)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_M)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_N)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_O)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_P)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_Q)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_R)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_S)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_T)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_U)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_V)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_W)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_X)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_Y)))
				.setBackgroundResource(R.drawable.selector);
		((ImageButton) (findViewById(R.id.imageButton_Z)))
				.setBackgroundResource(R.drawable.selector);
	}

	/**
	 * Handles one letter press. A miss is counted once per letter and either draws the next
	 * gallows step or, at 9 or more, ends the word as lost; a hit reveals matching cells and ends
	 * the word as won once every letter cell is filled. The letter must be uppercase, since
	 * indexOf compares exactly against word.
	 */
	public void clickOnKeyPad(String name, View v) {
		if(!(popupShown)){
			// Appended before the completion check, so presses after the word ends are still
			// recorded.
			keyPressed += name;
		int guess = -1000;
		// Any occurrence makes this a hit; a negative result is a miss.
		guess = word.indexOf(name);
		if(!checkForComplete){
			if(!gameStarted)gameStarted = true;		
		if (guess < 0) {
			// In a challenge that allows no mistakes the count is forced to 9 first, so the
			// increment below gives 10 and the first new miss loses the word.
			ChallengeImpl impl = ChallengeUtils.getActiveChallenge(this, themeName) ;
			if(impl != null && !impl.isMistakesAllowed()) {
				number_of_character = 9;
			}
			SoundManager.getInstance().playWrongLetterSound(this);
			// Picks the wrong-letter table for this mode: classic, or the daily pack named by
			// selectedThemeInDaily, with any pack other than mixed and dictionary using the kids
			// table.
			Hashtable temp = new Hashtable();
			if (ReferenceWrapper.getRef(this).game_type == CLASSIC) {
				temp = keyAlreadyPressedClassic;
			} else if (ReferenceWrapper.selectedThemeInDaily
					.equals(ReferenceWrapper.dailyPackMixed)) {
				temp = keyAlreadyPressedDailyMixed;
			} else if (ReferenceWrapper.selectedThemeInDaily
					.equals(ReferenceWrapper.dailyPackDicitionary)) {
				temp = keyAlreadyPressedDailyDictionary;
			} else {
				temp = keyAlreadyPressedDailyKids;
			}
			// A letter already in the table changes nothing further.
			if (temp.get(name) == null) {
				ReferenceWrapper.getRef(this).restoreState(name, currentWord);
				number_of_character++;
				// Loss branch: the key is marked wrong but left clickable, and the letter is not
				// added to the table.
				if (number_of_character >= 9) {
					ReferenceWrapper.getRef(this).updateDailyClassicCombinedScore(false);

					((ImageButton) findViewById(v.getId()))
							.setBackgroundResource(R.drawable.wrong);

					previousBun = null;

					// Runs only when an override of actionOnWordCompletion calls it, since the
					// version in this class only logs. It clears the pending restore data, reveals
					// the remaining letters, plays the losing sound and logs the loss, then calls
					// onBack or starts the animation thread at hangmanStatus 0.
					WordCompletionCallback wordCompletionCallback = new WordCompletionCallback() {
						public void onWordComplete(boolean showGameOverPopup) {
							correctIndex = new ArrayList<Integer>();
							checkForComplete = true;
							if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
								// Daily restore data is split by dailyPackType: -1 selects the
								// fields without Previous in their name, any other value the
								// Previous fields. Each outer else binds to this if, so the
								// three-way pack choice applies on both sides.
								if(ref.dailyPackType==-1)
								if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackMixed)) {
									ReferenceWrapper.restoreVecDailyMixed = null;
								} else if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackDicitionary)) {
									ReferenceWrapper.restoreVecDailyDictionary = null;
								} else {
									ReferenceWrapper.restoreVecDailyKids = null;
								}
								else
									if (ReferenceWrapper.selectedThemeInDaily
											.equals(ReferenceWrapper.dailyPackMixed)) {
										ReferenceWrapper.restoreVecPreviousDailyMixed = null;
									} else if (ReferenceWrapper.selectedThemeInDaily
											.equals(ReferenceWrapper.dailyPackDicitionary)) {
										ReferenceWrapper.restoreVecPreviousDailyDictionary = null;
									} else {
										ReferenceWrapper.restoreVecPreviousDailyKids = null;
									}
								showImage(10 - number_of_character);
							} else {
								ReferenceWrapper.restoreVecClassic = null;
							}
							fillTheAllWord();
							SoundManager.getInstance().playLosingSound(getApplicationContext());

							sendLog(false);
							isWordComplete = true;
							if(!showGameOverPopup) onBack();
							else new startThread().start(); 
						}
					};

					actionOnWordCompletion(false
							, wordCompletionCallback);
				} else {
					// Below the limit the letter is stored with value 2, and the table object
					// itself is stored in the matching static ReferenceWrapper field so a restore
					// can rebuild the wrong keys.
					if (ReferenceWrapper.getRef(this).game_type == CLASSIC) {
						keyAlreadyPressedClassic.put(name, 2);
						ReferenceWrapper.restoreKeyPressedClassic = keyAlreadyPressedClassic;
					} else {
						if (ReferenceWrapper.selectedThemeInDaily
								.equals(ReferenceWrapper.dailyPackMixed)) {
							keyAlreadyPressedDailyMixed.put(name, 2);
						} else if (ReferenceWrapper.selectedThemeInDaily
								.equals(ReferenceWrapper.dailyPackDicitionary)) {
							keyAlreadyPressedDailyDictionary.put(name, 2);
						} else {
							keyAlreadyPressedDailyKids.put(name, 2);
						}
						if(ref.dailyPackType==-1)
							if (ReferenceWrapper.selectedThemeInDaily
									.equals(ReferenceWrapper.dailyPackMixed)) {
								ReferenceWrapper.restoreKeyPressedDailyMixed = keyAlreadyPressedDailyMixed;
							} else if (ReferenceWrapper.selectedThemeInDaily
									.equals(ReferenceWrapper.dailyPackDicitionary)) {
								ReferenceWrapper.restoreKeyPressedDailyDictionary = keyAlreadyPressedDailyDictionary;
							} else {
								ReferenceWrapper.restoreKeyPressedDailyKids = keyAlreadyPressedDailyKids;
							}
							else
								if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackMixed)) {
									ReferenceWrapper.restoreKeyPressedDailyPreviousMixed = keyAlreadyPressedDailyMixed;
								} else if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackDicitionary)) {
									ReferenceWrapper.restoreKeyPressedDailyPreviousDictionary = keyAlreadyPressedDailyDictionary;
								} else {
									ReferenceWrapper.restoreKeyPressedDailyPreviousKids = keyAlreadyPressedDailyKids;
								}
					}
					// Draws the gallows step for the new count, then marks the key wrong and
					// disables it.
					updateHangmanCharactor(number_of_character);
					ImageButton img = (ImageButton) findViewById(v.getId());
					img.setBackgroundResource(R.drawable.wrong);
					img.setClickable(false);
				}
			}

		} else {
			SoundManager.getInstance().playRightLetterSound(this);
			// A letter already in hash has all its cells shown, so a repeat press does nothing.
			if(hash.get(name) ==null)
			{
			ReferenceWrapper.getRef(this).restoreState(name, currentWord);
			ChallengeImpl impl = ChallengeUtils.getActiveChallenge(this, themeName);
			for (int i = 0; i < word.length(); i++) {
				// Ultra challenges skip cells recorded in correctIndex.
				if(impl != null && impl.isUltra() && correctIndex.contains(i)) continue;
				if (word.charAt(i) == name.charAt(0)) {
					// Cell ids equal character positions, as set by setWordLayout.
					FrameLayout frame = (FrameLayout) findViewById(i);
					
					updateGameScreen(word.charAt(i), frame);
					// k is the letter's next position after i. For "BANANA" and A, cells 1, 3 and
					// 5 are revealed in one press and k is -1 only at 5; in ultra mode three
					// presses reveal 1, then 3, then 5.
					int k=word.indexOf(name, i+1);
					
					// last occurrence of the letter: disable its key

					if(k ==-1)
					{

						// The key's current width and height are written into its params before
						// the background is removed, keeping its size; the key's parent must be a
						// FrameLayout for this cast.
						ImageButton img = (ImageButton) findViewById(v.getId());
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)img.getLayoutParams();
						lp.width=img.getWidth();
						lp.height=img.getHeight();
						img.setBackgroundDrawable(null);
						img.setLayoutParams(lp);
						img.setClickable(false);
						hash.put(name, 2);
					}

					// The same hash object is stored as right-key restore data for the current
					// mode and pack, with the same dailyPackType split as the miss branch.
					if (ReferenceWrapper.getRef(this).game_type == CLASSIC) {
						ReferenceWrapper.restoreRightKeyPressedClassic = hash;
					} else 
					{
						if(ref.dailyPackType==-1)
						if (ReferenceWrapper.selectedThemeInDaily
								.equals(ReferenceWrapper.dailyPackMixed)) {
							ReferenceWrapper.restoreRightKeyPressedDailyMixed = hash;
						} else if (ReferenceWrapper.selectedThemeInDaily
								.equals(ReferenceWrapper.dailyPackDicitionary)) {
							ReferenceWrapper.restoreRightKeyPressedDailyDictionary = hash;
						} else {
							ReferenceWrapper.restoreRightKeyPressedDailyKids = hash;
						}
						else
						if (ReferenceWrapper.selectedThemeInDaily
								.equals(ReferenceWrapper.dailyPackMixed)) {
							ReferenceWrapper.restoreRightKeyPressedDailyPreviousMixed = hash;
						} else if (ReferenceWrapper.selectedThemeInDaily
								.equals(ReferenceWrapper.dailyPackDicitionary)) {
							ReferenceWrapper.restoreRightKeyPressedDailyPreviousDictionary = hash;
						} else {
							ReferenceWrapper.restoreRightKeyPressedDailyPreviousKids = hash;
						}
					}
					// Counted per revealed cell, then stored as the restore index for the current
					// mode and pack.
					rightClicked = rightClicked + 1;
					if (ReferenceWrapper.getRef(this).game_type == DAILY) {
						if(ref.dailyPackType==-1)
							if (ReferenceWrapper.selectedThemeInDaily
									.equals(ReferenceWrapper.dailyPackMixed)) {
								ReferenceWrapper.restoreIndexDailyMixed = rightClicked;
							} else if (ReferenceWrapper.selectedThemeInDaily
									.equals(ReferenceWrapper.dailyPackDicitionary)) {
								ReferenceWrapper.restoreIndexDailyDictionary = rightClicked;
							} else {
								ReferenceWrapper.restoreIndexDailyKids = rightClicked;
							}
							else
								if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackMixed)) {
									ReferenceWrapper.restoreIndexPreviousDailyMixed = rightClicked;
								} else if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackDicitionary)) {
									ReferenceWrapper.restoreIndexPreviousDailyDictionary = rightClicked;
								} else {
									ReferenceWrapper.restoreIndexPreviousDailyKids = rightClicked;
								}
					} else {
						ReferenceWrapper.restoreIndexClassic = rightClicked;
					}
					// Equality with wordLength is the win test, e.g. "NEW YORK" has 7 letter
					// cells, so the seventh revealed cell wins.
					if (rightClicked == wordLength) {
						ReferenceWrapper.getRef(this)
								.updateDailyClassicCombinedScore(true);
						previousBun = null;

						if (ReferenceWrapper.getRef(this).game_type == DAILY) {
							if(ref.dailyPackType==-1)
							if (ReferenceWrapper.selectedThemeInDaily
									.equals(ReferenceWrapper.dailyPackMixed)) {
								ReferenceWrapper.restoreVecDailyMixed = null;
							} else if (ReferenceWrapper.selectedThemeInDaily
									.equals(ReferenceWrapper.dailyPackDicitionary)) {
								ReferenceWrapper.restoreVecDailyDictionary = null;
							} else {
								ReferenceWrapper.restoreVecDailyKids = null;
							}
							else
								if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackMixed)) {
									ReferenceWrapper.restoreVecPreviousDailyMixed = null;
								} else if (ReferenceWrapper.selectedThemeInDaily
										.equals(ReferenceWrapper.dailyPackDicitionary)) {
									ReferenceWrapper.restoreVecPreviousDailyDictionary = null;
								} else {
									ReferenceWrapper.restoreVecPreviousDailyKids = null;
								}
						} else {
							ReferenceWrapper.restoreVecClassic = null;
						}
						
						// Winning callback, also run only by an override of actionOnWordCompletion
						// that calls it: sets hangmanStatus to 2 so the animation takes the
						// winning path, logs the win, then calls onBack or starts the animation
						// thread.
						WordCompletionCallback wordCompletionCallback = new WordCompletionCallback() {
							public void onWordComplete(boolean showGameOverPopup) {
								correctIndex = new ArrayList<Integer>();
								checkForComplete = true;
								hangmanStatus = 2;
								sendLog(true);
								isWordComplete = true;
								if(!showGameOverPopup) onBack();
								else new startThread().start(); 
							}
						};
						actionOnWordCompletion(true
								, wordCompletionCallback);
					} else if(impl != null  && impl.isUltra()) {
						// ultra mode reveals one occurrence per key press
						correctIndex.add(i);
						// Returning ends the whole method after one new cell, so later occurrences
						// wait for later presses.
						return;
					}
				}
			}
		}
			else
			{
				((Integer) hash.get(name)).intValue();
			}
		}
		}
		}
		}

	/**
	 * Logs session actions for a finished word, then checks the theme's score record for exact
	 * streak milestones 5, 10, 20, 25, 50, 75 and 100, e.g. a streak of 10 logs STREAK_OF_10 and
	 * 11 logs nothing. The callback is not invoked here.
	 */
	public void actionOnWordCompletion(boolean win, WordCompletionCallback wordCompletionCallback) {
		Util.logSessionMAction(SESSINM_COMPLETE);
		if(win) {
			Util.logSessionMAction(SESSINM_WIN);	
		}

		ScoreStruct session_sc=scoreHandler.getScoreStruct(themeName, false);
		if(session_sc != null){
			
			if(session_sc.Continuos_win == 5){
				Util.logSessionMAction("STREAK_OF_5");	
			}
			
			if(session_sc.Continuos_win == 10){
				Util.logSessionMAction("STREAK_OF_10");	
			}
			
			if(session_sc.Continuos_win == 20){
				Util.logSessionMAction("STREAK_OF_20");	
			}
			
			if(session_sc.Continuos_win == 25){
				Util.logSessionMAction("STREAK_OF_25");	
			}
			
			if(session_sc.Continuos_win == 50){
				Util.logSessionMAction("STREAK_OF_50");	
			}
			if(session_sc.Continuos_win == 75){
				Util.logSessionMAction("STREAK_OF_75");	
			}
			if(session_sc.Continuos_win == 100){
				Util.logSessionMAction("STREAK_OF_100");	
			}
		}else{
			System.out.println("ScoreStruct is null");
		}
		Log.v("word complete", "word completed----"+currentWord.word);
	}
	
	

	/**
	 * Resets gameFrame to the bare board without changing its size; does nothing if the frame is
	 * absent.
	 */
	public void setvisiblty() {
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.gameFrame);
		if (frameLayout != null) {
			frameLayout.removeAllViews();
			if (ReferenceWrapper.getRef(this).game_type == DAILY) {
				ImageView img = new ImageView(getApplicationContext());
				img.setBackgroundResource(R.drawable.board2);
				frameLayout.addView(img);
			} else {
				ImageView img = new ImageView(getApplicationContext());
				img.setBackgroundResource(R.drawable.board);
				frameLayout.addView(img);
			}
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Stops ads through ref, null-checked because onCreate can return before setting it.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(ref !=null)ref.adStop(this);
	}
/**
 * Builds one cell per non-space character, each with id equal to its position, plus spacers: 1 dp
 * between letters and a wider gap where a space follows. For "NEW YORK", length 8, cells get ids
 * 0, 1, 2, 4, 5, 6, 7, a 15 dp gap follows W, and wordLength grows by 7. Words longer than 14
 * characters use a 5 dp word gap.
 */
public void setWordLayout() {
		
		LinearLayout wordLayout = (LinearLayout) findViewById(R.id.wordLayout);
		wordLayout.removeAllViews();
		int spaceBetweenCharactor=Converter.dpToPx(this,15);
		if(word.length()>14)
		{
			spaceBetweenCharactor=Converter.dpToPx(this,5);
		}
		for (int i = 0; i < word.length(); i++) {
			int spaceWhenSpaceFound;
			if (word.charAt(i) != ' ') {
				wordLength = wordLength + 1;
				FrameLayout charactorLayout = new FrameLayout(
						getApplicationContext());
				LinearLayout.LayoutParams charactorLayoutParamas = new LinearLayout.LayoutParams(
						Converter.dpToPx(this,GameScreenConfig.CHARACTOR_WIDTH),
						Converter.dpToPx(this,GameScreenConfig.CHARACTOR_HEIGHT));
				charactorLayout.setLayoutParams(charactorLayoutParamas);
				// The position id lets updateGameScreen, fillTheAllWord and clickOnKeyPad find
				// this cell with findViewById(i).
				charactorLayout.setId(i);

				ImageView charactorBottomImage = new ImageView(
						getApplicationContext());
				FrameLayout.LayoutParams charactorBottomParamas = new FrameLayout.LayoutParams(
						Converter.dpToPx(this,GameScreenConfig.CHARACTOR_WIDTH),
						Converter.dpToPx(this,GameScreenConfig.CHARACTOR_HEIGHT));
				charactorBottomImage.setLayoutParams(charactorBottomParamas);
				charactorBottomImage.setBackgroundResource(R.drawable.wordblock);
				charactorLayout.addView(charactorBottomImage);

				TextView charactor = new TextView(getApplicationContext());
				FrameLayout.LayoutParams charactorParamas = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				charactor.setLayoutParams(charactorParamas);
				// Blank placeholder label; revealed letters are added as separate TextViews above
				// it.
				charactor.setText(" ");
				charactorLayout.addView(charactor);

				wordLayout.addView(charactorLayout);
				spaceWhenSpaceFound = i + 1;
				
				
				// No spacer follows the last character, and a run of spaces yields one wide gap
				// because spaces get no cell of their own.
				if ((spaceWhenSpaceFound) < word.length()) {
					if (word.charAt(spaceWhenSpaceFound) == ' ') {
						// wider gap between words
						FrameLayout blankLayout = new FrameLayout(
								getApplicationContext());
						LinearLayout.LayoutParams blankLayoutParamas = new LinearLayout.LayoutParams(
								spaceBetweenCharactor,
								Converter.dpToPx(this,GameScreenConfig.CHARACTOR_HEIGHT));
						blankLayout.setLayoutParams(blankLayoutParamas);
						wordLayout.addView(blankLayout);
					} else {
						// narrow gap between letters
						FrameLayout blankLayout = new FrameLayout(
								getApplicationContext());
						LinearLayout.LayoutParams blankLayoutParamas = new LinearLayout.LayoutParams(
								Converter.dpToPx(this,1),
								Converter.dpToPx(this,GameScreenConfig.CHARACTOR_HEIGHT));
						blankLayout.setLayoutParams(blankLayoutParamas);
						wordLayout.addView(blankLayout);
					}
				}
			} 
		}
	}

	/**
	 * Adds the exit confirmation popup, sized to the full display and hidden, and chooses what
	 * leaving does from the launch extras: a SCREEN extra or no extras finish only, a DISCLAMER
	 * string opens ClassicLanding after finishing, and anything else finishes only.
	 */
	private void insertExitPopupView(){
		View exit_screen_view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.classicexitpopup, null);
		exit_screen_view.setLayoutParams(new FrameLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()));
		LinearLayout linearLayout =(LinearLayout) findViewById(R.id.clasiscExitPopupContainer);
		linearLayout.addView(exit_screen_view);
		linearLayout.setVisibility(View.INVISIBLE);
		// A clickable container consumes taps on its area, so while the popup is visible touches
		// there do not reach the game views behind it.
		linearLayout.setClickable(true);
		Bundle bun=getIntent().getExtras();
		
		int exitHandling;
		// The final else binds to if(bun!=null), covering a launch without extras.
		if(bun!=null)
		if(bun.get("SCREEN")!=null)
			exitHandling=EXITHANDLING_FINISH_ONLY;
		else if(bun.getString("DISCLAMER")!=null)
			exitHandling=EXITHANDLING_CREATE_CLASSIC_LANDING;
		else
			exitHandling=EXITHANDLING_FINISH_ONLY;
		else
			exitHandling=EXITHANDLING_FINISH_ONLY;
		
		FrameLayout yesButton = (FrameLayout)findViewById(R.id.yesButton);
		// Copied into a final local so the anonymous listener can capture it.
		final int exitHandlingValue=exitHandling;
		yesButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				 			executeBackOnClassic(exitHandlingValue);
				
			}
			
		});
		FrameLayout noButton = (FrameLayout)findViewById(R.id.noButton);
		noButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				 disableExit();
			}
			
		});

		// Challenge mode appends a warning line to the base message.
		String exitMsg = "Do you really want to leave?";
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName);
		Log.v("GameScreenBase.insertExitPopupView()", "---------challenge:"+challenge);
		if (challenge != null) {
			exitMsg+="\n you will lose all challenge progress.";

		}
		TextView exitTxtView = (TextView) findViewById(R.id.classicpopupbacktext);
		exitTxtView.setText(exitMsg);
		
		
	}


	/**
	 * True while the exit popup is shown; the back key then hides it instead of showing it again.
	 */
	private boolean exitVisible;
	
	/**
	 * A video ad from Utils.showVideoAd is tried first; the interstitial is shown only when that
	 * call returns false.
	 */
	private void showAdOnExit(){
		if(! Utils.showVideoAd(null)){
			interstitialAd.showInterstitial();
		}
	}
	/**
	 * Shows the exit popup with a freshly built message, as the active challenge is looked up
	 * again at this point, then tries to show an ad.
	 */
	private void enableExit(){
		exitVisible = true;
		String exitMsg = "Do you really want to leave?";
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName);
		Log.v("GameScreenBase.insertExitPopupView()", "---------challenge:"+challenge);
		if (challenge != null) {
			exitMsg+="\n you will lose all challenge progress.";

		}
		TextView exitTxtView = (TextView) findViewById(R.id.classicpopupbacktext);
		exitTxtView.setText(exitMsg);
		((LinearLayout) findViewById(R.id.clasiscExitPopupContainer)).setVisibility(View.VISIBLE);
		showAdOnExit();
	}
	
	private void disableExit(){
		exitVisible = false;
		((LinearLayout) findViewById(R.id.clasiscExitPopupContainer)).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Leaves the game from the Yes button: logs the quit as a challenge word loss plus challenge
	 * end when a challenge is active, otherwise as a classic word loss, logs the screen change,
	 * then finishes and acts on the exit code.
	 */
	public void executeBackOnClassic(int exitHandling) {
		boolean isScreenFacebook=false;
		// A missing SCREEN_FACEBOOK extra makes getStringExtra return null; the resulting
		// exception is swallowed and the flag stays false.
		try{isScreenFacebook = getIntent().getStringExtra("SCREEN_FACEBOOK").equals("facebook") == true ? true
				: false;
		}catch(Exception ex){}
		// Whole seconds since startTime, e.g. 95,400 ms gives 95; startTime is then zeroed.
		int duration = (int)((System.currentTimeMillis() - startTime)/1000);
		startTime = 0;
		// The active challenge is looked up again for each value logged.
		if(ChallengeUtils.getActiveChallenge(this, themeName) != null){
			HangmanMisLogging.logChallengeWordLose(Action.QUIT,"QUIT", currentWord.word, currentWord.tag, ChallengeUtils.getActiveChallenge(this, themeName).getId(), duration, isHintClicked, themeName,keyPressed);
			HangmanMisLogging.logChallengeEnd(Action.CHALLENGE_QUIT,"QUIT",ChallengeUtils.getActiveChallenge(this, themeName), ChallengeUtils.getActiveChallenge(this, themeName).getActiveTotalCount()+"", ChallengeUtils.getActiveChallenge(this, themeName).getChallengeDuration(), ChallengeUtils.getActiveChallenge(this, themeName).getScore(), themeName, ChallengeUtils.getActiveChallenge(this, themeName).getNoOfHintsUsed());
		}else{
			HangmanMisLogging.logClassicWordLose(Action.QUIT,"QUIT", themeName, currentWord.word, currentWord.tag, duration, isHintClicked, keyPressed);
		}
		HangmanMisLogging.logScreenChange(isScreenFacebook == true ? "CLASSIC_LANDING_FACEBOOK_SCREEN" :"CLASSIC_LANDING_CLASSIC_SCREEN", "CLASSIC_GAME_SCREEN");
		keyPressed = "";
		finish();
		// Codes other than the two handled cases only finish the activity.
		switch(exitHandling){
			case EXITHANDLING_CREATE_CLASSIC_LANDING:
				Intent i = new Intent(this,ClassicLanding.class);	
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
			case EXITHANDLING_FINISH_ONLY:
				ref.setGameClassicNull();
				break;
		}

	}


	/**
	 * Back toggles the popup: hides it if visible; otherwise, unless popupShown is set, records
	 * the current theme exit with the logger and shows it.
	 */
	public void handleBackOnCLassic(){
		if(exitVisible)disableExit();
		else{
			if(!popupShown){
				if(ref.getThemeHandler().currentTheme!=null)ref.getLogger().setThemeExit(ref.getThemeHandler().currentTheme.getName());
				enableExit();
			}
		}
		
		
	}
	/**
	 * ref.onBackPressed gets the first chance at the back key. Classic games then always consume
	 * it, showing or hiding the exit popup unless popupShown is set; daily games fall through to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ref.onBackPressed(this)) {
				return true;
			}else if(ref.game_type == CLASSIC)
			{
				if(!popupShown){
				handleBackOnCLassic();
				}
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Start time for the quit duration; this class only reads it and zeroes it.
	 */
	protected long startTime;

	

	// Listener for the keypad buttons, the hint layout and the ad layout
	private View.OnClickListener mCorkyListener = new View.OnClickListener() {
		// Does nothing while popupShown is set or after the word is complete. Ad layout taps with
		// the ADS_SELF type open adstruct.url unless its action is moreThemes, and each letter key
		// passes its letter to clickOnKeyPad.
		public void onClick(final View v) {
			if (!(popupShown)) {
				RelativeLayout hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
				hintLayout.getHeight();
				hintLayout.getMeasuredHeight();
				LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
				bottomLayout.getHeight();
				bottomLayout.getMeasuredHeight();
				RelativeLayout keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
				keypadLayout.getHeight();
				keypadLayout.getMeasuredHeight();
				RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adLayout);
				adLayout.getHeight();
				adLayout.getMeasuredHeight();
				LinearLayout wordLayout = (LinearLayout) findViewById(R.id.wordLayout);
				wordLayout.getHeight();
				wordLayout.getMeasuredHeight();
				if (!checkForComplete) {
					System.out.println(v.getId());
					if (v.getId() == R.id.adLayout) {
						if (ReferenceWrapper.ADS_TYPE == ReferenceWrapper.ADS_SELF) {
							isAdClicked = 1;
							if (!adstruct.action.equals("moreThemes")) {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(adstruct.url));
								browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(browserIntent);
							}
						}
					}
					else if (v.getId() == R.id.imageButton_A)
						clickOnKeyPad("A",v);
					else if (v.getId() == R.id.imageButton_B)
						clickOnKeyPad("B",v);
					else if (v.getId() == R.id.imageButton_C)
						clickOnKeyPad("C",v);
					else if (v.getId() == R.id.imageButton_D)
						clickOnKeyPad("D",v);
					else if (v.getId() == R.id.imageButton_E)
						clickOnKeyPad("E",v);
					else if (v.getId() == R.id.imageButton_F)
						clickOnKeyPad("F",v);
					else if (v.getId() == R.id.imageButton_G)
						clickOnKeyPad("G",v);
					else if (v.getId() == R.id.imageButton_H)
						clickOnKeyPad("H",v);
					else if (v.getId() == R.id.imageButton_I)
						clickOnKeyPad("I",v);
					else if (v.getId() == R.id.imageButton_J)
						clickOnKeyPad("J",v);
					else if (v.getId() == R.id.imageButton_K)
						clickOnKeyPad("K",v);
					else if (v.getId() == R.id.imageButton_L)
						clickOnKeyPad("L",v);
					else if (v.getId() == R.id.imageButton_M)
						clickOnKeyPad("M",v);
					else if (v.getId() == R.id.imageButton_N)
						clickOnKeyPad("N",v);
					else if (v.getId() == R.id.imageButton_O)
						clickOnKeyPad("O",v);
					else if (v.getId() == R.id.imageButton_P)
						clickOnKeyPad("P",v);
					else if (v.getId() == R.id.imageButton_Q)
						clickOnKeyPad("Q",v);
					else if (v.getId() == R.id.imageButton_R)
						clickOnKeyPad("R",v);
					else if (v.getId() == R.id.imageButton_S)
						clickOnKeyPad("S",v);
					else if (v.getId() == R.id.imageButton_T)
						clickOnKeyPad("T",v);
					else if (v.getId() == R.id.imageButton_U)
						clickOnKeyPad("U",v);
					else if (v.getId() == R.id.imageButton_V)
						clickOnKeyPad("V",v);
					else if (v.getId() == R.id.imageButton_W)
						clickOnKeyPad("W",v);
					else if (v.getId() == R.id.imageButton_X)
						clickOnKeyPad("X",v);
					else if (v.getId() == R.id.imageButton_Y)
						clickOnKeyPad("Y",v);
					else if (v.getId() == R.id.imageButton_Z)
						clickOnKeyPad("Z",v);
					else if (v.getId() == R.id.hintLayout) {
						// no hint when the active challenge allows none
						if((ChallengeUtils.getActiveChallenge(GameScreenBase.this, themeName) != null) && !ChallengeUtils.getActiveChallenge(GameScreenBase.this, themeName).isHintAvailable()){
							    return;
							}
						// Only one hint per word.
						if(isHintClicked){
							return;
						}
						// A hint costs one gallows step, so it is offered only at 7 or fewer; e.g.
						// at 7 it raises the count to 8, leaving one miss before 9 loses, and at 8
						// the tap does nothing.
						if (number_of_character <= 7) {
							if(!gameStarted)gameStarted = true;		
							// The hint is recorded for restore before the count changes.
							ReferenceWrapper.getRef(GameScreenBase.this).restoreStateHint(1, currentWord);
							isHintClicked = true;
							number_of_character = number_of_character + 1;
							updateHangmanCharactor(number_of_character);
							// Daily and classic layouts have separate hint text views.
							if (ReferenceWrapper.getRef(GameScreenBase.this).game_type == DAILY) {
								TextView txtview = (TextView) findViewById(R.id.hintdaily2);
								txtview.setText(hint);
							} else {
								TextView txtview = (TextView) findViewById(R.id.hint2);
								txtview.setText(hint);
							}
						}
					}
				}
			}
		}
	};
}
