/*
 * Runs the classic Hangman game screen on top of GameScreenBase. It picks or restores a word,
 * builds the word slots and keypad, and scores each finished word. Challenge mode sits on top of
 * this: the challenge that ChallengeUtils reports for the current theme changes the background,
 * can force the hint on, receives each word result, and is reset when the screen is freshly
 * started or finished. Word progress survives screen recreation through static ReferenceWrapper
 * fields (restoreVecClassic and the key tables) and the saved Bundle (previousBun). onBack resets
 * the per-word fields and calls createGameLayout again to start the next round.
 */
package com.sydetix.hangman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.handler.AchievementHandler;
import com.sydetix.handler.MailHandler;
import com.sydetix.hangman.challenge.ChallengeActiveCallback;
import com.sydetix.hangman.challenge.ChallengeImpl;
import com.sydetix.hangman.challenge.ChallengeThrowResponceListener;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreStruct;

import in.veltafen.logger.Action;

import java.util.ArrayList;
import java.util.Hashtable;

public class GameScreenClassic extends GameScreenBase {

	/**
	 * Set in onCreate and cleared by the first onStart, so only the start that follows creation
	 * wipes an active challenge; starts after a stop leave it alone.
	 */
	private boolean isAfterCreate;
	public boolean isWinPopupAligned;
	/**
	 * Only intializeWord assigns this; words taken from the restore vector or the bundle keep
	 * whatever value it already had, and createLayout shows it as the label text.
	 */
	private String tag;
	/**
	 * Counts onBack rounds since the last interstitial was actually shown; it is reset only when
	 * one is shown.
	 */
	private int onBackCount = 0;
	private long lastTimeInterstitialAdShown = 0;
	/**
	 * While this is false and popupShown is set, onBack returns at once without starting a new
	 * round.
	 */
	public boolean challengeCompleted;
	/**
	 * Wall-clock milliseconds of the latest onPause, read by onResume to shift startTime past the
	 * pause.
	 */
	private long pauseTime = 0;

	

	/**
	 * The active challenge releases its state first, then ChallengeUtils, and only then the base
	 * teardown runs.
	 */
	protected void onDestroy() {
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName); 
		if(challenge != null){
			challenge.ondestroy();
		}
		ChallengeUtils.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * Restarts the challenge timer that onPause cancelled, then corrects the word timer so the
	 * time away is not counted.
	 */
	protected void onResume() {
		//for the challenge we need to resume it.
		super.onResume();
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName); 
		if(challenge != null){
			challenge.setIncreamentTimer(true);
		}
		
		// Worked example: a word started at 10,000 ms, paused at 25,000 and resumed at 40,000
		// gives startTime 10,000 + 15,000 = 25,000, excluding the 15 s away. A startTime of 0 (no
		// word timed) or one not older than pauseTime restarts timing from now.
		if (startTime != 0 && startTime < pauseTime) {
			startTime += System.currentTimeMillis() - pauseTime;
		} else {
			startTime= System.currentTimeMillis();
		}
		
		// Forwards the resume to the ad publisher object held by Utils, when one exists.
		if (Utils.getVunglePub() != null) {
			Utils.getVunglePub().onResume();
		}
	}

	
	@Override
	public void onBackPressed() {
		
		HangmanMisLogging.logScreenChange("DAILY_START_POPUP","DAILY_SCORE_SCREEN");
		super.onBackPressed();
	}
	

	@Override
	public void onStart() {
		// Runs only on the start that directly follows onCreate, so any challenge left active from
		// a previous visit is ended before play begins.
		if (isAfterCreate) {
			clearCurrentChallenge();
			isAfterCreate = false;
		}
		super.onStart();
	}

	/**
	 * Ends the active challenge: stops its timer, reports it finished, marks it inactive for this
	 * theme, zeroes its counters, sets the time limit to -1 and persists it. finish() repeats this
	 * and also resets the game counter.
	 */
	private void clearCurrentChallenge() {
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this,themeName); 
		if(challenge != null){
			challenge.cancelTimer();
			ChallengeUtils.onChallengeFinished();
			challenge.setActive(false, this,themeName);
			challenge.setActiveCorrectCount(0);
			challenge.setActiveStreakCount(0);
			challenge.setActiveTimeLimit(-1);
			challenge.setActiveTotalCount(0);
			ChallengeUtils.saveThisChallenge(this, challenge);
			Log.v("word clearing data", "------cleared-----");
		}
	}
	
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Stops the challenge timer while the screen is hidden; onResume turns it back on.
	 */
	protected void onPause() {
		super.onPause();
		if(ChallengeUtils.getActiveChallenge(this,themeName)!=null)
		{
		ChallengeUtils.getActiveChallenge(this,themeName).cancelTimer();
		}
		pauseTime = System.currentTimeMillis();
		
	}

	protected void onCreate(Bundle savedInstanceState) {
		
		// Assigned before super.onCreate, so ref and game_type 0 are already in place while the
		// base class is created.
		ref=ReferenceWrapper.getRef(getApplicationContext());
		ref.game_type=0;
		isAfterCreate = true;
		super.onCreate(savedInstanceState);
		
	}

	/**
	 * Runs only when a review popup is flagged, either statically or on the ref, and clears the
	 * static flag at once so a later call does not repeat it. The like popup and the review dialog
	 * are checked independently, so both can appear together.
	 */
	public void showFaceBookLikePopup() {
		if (ReferenceWrapper.isshowReviewPopup || ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup) {
			ReferenceWrapper.isshowReviewPopup = false;
			// A like popup is opened only while neither the LIKE_USER nor the FACEBOOK_CHECK_BOX
			// record exists and the play count is a nonzero multiple of FACEBOOK_POPUP_COUNT; with
			// a setting of 10, counts 10, 20 and 30 qualify and 0 never does.
			if (ReferenceWrapper.getRef(getApplicationContext()).getOs().getRecordObject("LIKE_USER") == null && ReferenceWrapper.wordPlayCount != 0 && ReferenceWrapper.wordPlayCount % (MyConfig.FACEBOOK_POPUP_COUNT) == 0 && ReferenceWrapper.getRef(getApplicationContext()).getOs().getRecordObject("FACEBOOK_CHECK_BOX") == null) {
				Intent i = new Intent(getApplicationContext(), PopupScreen.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				HangmanMisLogging.logScreenChange("CLASSIC_GAME_SCREEN","POPUP_SCREEN");
				startActivity(i);
			}

			// The ref flag is set true while the dialog is open; every button and a cancel clear
			// it again, so it is true only for a dialog still pending.
			if ( ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup || (ReferenceWrapper.wordPlayCount != 0 && ReferenceWrapper.wordPlayCount % (MyConfig.REVIEW_POPUP_COUNT) == 0)) {
				if (ReferenceWrapper.getRef(getApplicationContext()).getOs().getRecordObject("REVIEW_DONE") == null) {
					ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup = true;
					new AlertDialog.Builder(GameScreenClassic.this).setIcon(R.drawable.logo).setTitle("REVIEW").setMessage(Messages.FACEBOOK_REVIEW_MESSAGE).setPositiveButton("Review now", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup = false;
							dialog.dismiss();
							ReferenceWrapper.getRef(getApplicationContext()).getLogger().sendReviewLogs();
							// The REVIEW_DONE record blocks the review dialog from appearing
							// again.
							ReferenceWrapper.getRef(getApplicationContext()).getOs().addRecords("REVIEW_DONE", new MitrInteger(1));
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sydetix.hangman"));
							browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(browserIntent);
						}
					}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup = false;
							dialog.dismiss();
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface arg0) {
							if (ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup) {
								ReferenceWrapper.getRef(getApplicationContext()).showReviewPopup = false;
							}
						}
					}).show();
				}
			}
		}
	}

	/**
	 * checkForChallenge decides the challenge state and then calls back into createLayout, which
	 * runs whatever flag is passed. The total game count is bumped after checkForChallenge
	 * returns; every fifth total (5, 10, 15) shows the plus-one dialog.
	 */
	public void createGameLayout() {
		
		checkForChallenge(new ChallengeActiveCallback() {
			
			@Override
			public void onChallengeActive(boolean active) {
				createLayout();
			}
		});
		
		
		ChallengeUtils.increaseTotalGameCount(this);
		
		if(ChallengeUtils.getTotalGameCount(this) % 5 == 0){
			showPlusOneDialog();
		}
	}

	/**
	 * Picks the word in this order: the stored restore vector when it has data and the theme is
	 * unchanged, then the saved bundle, then a fresh word from the theme handler. It then builds
	 * every view that depends on the word.
	 */
	private void createLayout() {
		MitrVector serverPopupHolder = ReferenceWrapper.getRef(getApplicationContext()).newServerPopups();
		if (serverPopupHolder != null) {
			startServerPopup(serverPopupHolder);
		}
		 
		setBackGroundImage();
		// The global score is shown only on a fresh creation with no saved bundle, and only once
		// per raised flag.
		if (previousBun == null && ReferenceWrapper.isshowGlobalScore) {
			ReferenceWrapper.isshowGlobalScore = false;
			globalScore();
		}
		// Makes sure the restore storage exists before it is read below.
		if (ReferenceWrapper.restoreVecClassic == null) {
			ReferenceWrapper.getRef(getApplicationContext()).intializeRestore(-1);
		}
		TextView hintText = (TextView) findViewById(R.id.hint2);
		hintText.setText("Tap here to display hint!");
		hintText.setSelected(true);

		// Element 0 of the restore vector holds word, hint, theme and level as MitrStrings in that
		// order; restore reads the pressed keys from element 1 and the hint state from element 2.
		if (ReferenceWrapper.restoreVecClassic != null && ReferenceWrapper.restoreVecClassic.size() > 0 && themeHandler.lastThemeIndex == themeHandler.themeIndex) {
			MitrVector wordVec = (MitrVector) ReferenceWrapper.restoreVecClassic.elementAt(0);
			if (wordVec != null && wordVec.size() > 0) {
				currentWord = new HangManWord();
				currentWord.word = ((MitrString) wordVec.elementAt(0)).toString();
				currentWord.hint = ((MitrString) wordVec.elementAt(1)).toString();
				currentWord.theme = ((MitrString) wordVec.elementAt(2)).toString();
				currentWord.level = ((MitrString) wordVec.elementAt(3)).toString();
				word = currentWord.word;
				

				hint = currentWord.hint;
			}else if (previousBun != null) {
				getBundledGame();
			}else{
				ReferenceWrapper.getRef(getApplicationContext()).intializeRestore(-1);
				intializeWord();
			}
		} 
		else if (previousBun != null) {
			getBundledGame();
		}else {
			ReferenceWrapper.getRef(getApplicationContext()).intializeRestore(-1);
			intializeWord();
		}
		// These steps need word and hint set above, because the slots and keypad are laid out for
		// the chosen word.
		setWordLayout();
		registerKeypadButtons();
		setButtonFocusable();
		getAchievementContainer();
		TextView txtViewForThemeLabel = (TextView) findViewById(R.id.textView1);
		themeName.toUpperCase();
		String name = tag;
		txtViewForThemeLabel.setText(name);
		addHandlingOnScreen();
	}

	/**
	 * Calls super.finish first, then fully resets and saves the active challenge and its game
	 * counter, as clearCurrentChallenge does.
	 */
	public void finish() {
		super.finish();
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName);

		if(challenge != null){
			challenge.cancelTimer();
			ChallengeUtils.onChallengeFinished();
			challenge.setActive(false, this,themeName);
			challenge.setActiveCorrectCount(0);
			challenge.setActiveStreakCount(0);
			challenge.setActiveTimeLimit(-1);
			challenge.setActiveTotalCount(0);
			ChallengeUtils.saveThisChallenge(this, challenge);
			ChallengeUtils.resetGameCounter(this);
		}
	}
	

	
	/**
	 * Expects the starting intent to carry extras; the SCREEN flag selects challenge mode. Outside
	 * challenge mode the callback fires at once with false. In challenge mode an active challenge
	 * is continued; otherwise one is offered when the challenge counter is a multiple of 5,
	 * including 0.
	 */
	private void checkForChallenge(ChallengeActiveCallback callback) {
		boolean showChallenge = getIntent().getExtras().getBoolean("SCREEN",false);
		if(!showChallenge)
		{
			callback.onChallengeActive(false);
		}
		else
		{
			ChallengeUtils.increamentGameCount(getApplicationContext());
			ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName);
			if(challenge != null)
			{
				setBackGroundImage();
				if(challenge.getActiveTotalCount() > 0)
				{
					// Worked example: target 10 and active 3 shows "7 words to go!"; nothing is
					// shown before the first counted word.
					Toast.makeText(getApplicationContext(), challenge.getTargetTotalCount() - challenge.getActiveTotalCount()+" words to go!", Toast.LENGTH_LONG).show();
					Log.v("GameScreenClassic.checkForChallenge()",challenge.getActiveTotalCount()+"--"+challenge.getTargetTotalCount());
				}
				// The callback runs createLayout synchronously, so currentWord is already chosen
				// when the forced hint below is applied to it.
				callback.onChallengeActive(false);
				if(!challenge.isMistakesAllowed()){
					// State 2 matches the branch in restore that shows the hint without adding a
					// hangman step.
					ReferenceWrapper.getRef(this).restoreStateHint(2, currentWord);
					isHintClicked=true;
					TextView txtview=(TextView)findViewById(R.id.hint2);
					txtview.setText(hint);
				}
			}
			else if(ChallengeUtils.getChallengeCounter(getApplicationContext()) % 5 == 0)
			{
				// Accepting switches to the challenge background before the layout is built;
				// rejecting builds the normal layout.
				ChallengeUtils.throwNextChallenge(this, new ChallengeThrowResponceListener() {

					@Override
					public void onChallengeReject(ChallengeImpl challenge) {
						callback.onChallengeActive(false);
					}

					@Override
					public void onChallengeAccept(ChallengeImpl challenge) {
						setBackGroundImage();
						callback.onChallengeActive(true);
					}
					
				},themeName);
				
			}else{
				callback.onChallengeActive(true);
			}
		}
	}
	
	
	/**
	 * An active challenge gets the fixed challenge background. Otherwise the view is hidden and
	 * then shown with the theme image stored under themeName plus ".jpg"; with no stored image it
	 * stays GONE.
	 */
	public  void setBackGroundImage(){
		ImageView mainLayout =null;
		mainLayout = (ImageView)findViewById(R.id.background);
		
		if(mainLayout!=null){
		if(ChallengeUtils.getActiveChallenge(this, themeName)!=null){
			mainLayout.setVisibility(View.VISIBLE);
			mainLayout.setBackgroundResource(R.drawable.challenge_game_bg);
			mainLayout.invalidate();
			
		}else{
			mainLayout.setVisibility(View.GONE);
			
			
			
			// The theme image is decoded only once. Later calls reapply the decoded bitmap and
			// make it visible again.
			if(isBackgroundShow==false){
				MitrVector  backgroundImageVec = (MitrVector) ReferenceWrapper.getRef(this).backgrounfImage.get(themeName+".jpg");
				if(backgroundImageVec != null && backgroundImageVec.size() > 0 ){	
					MitrResource mr = (MitrResource) backgroundImageVec.elementAt(0);
					if(mr != null){
						isBackgroundShow = true;
						mainLayout.setVisibility(View.VISIBLE);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// Gives the decoder a 16 KB scratch buffer.
						options.inTempStorage = new byte[16 * 1024];
						byte [] bte = mr.getData();
						bMap = BitmapFactory.decodeByteArray(bte, 0, bte.length,options);
						// Clears any resource background, such as the challenge one, before the
						// decoded bitmap is applied.
						mainLayout.setBackgroundResource(0);
						BitmapDrawable bitmapDrawable = new BitmapDrawable(bMap);
						mainLayout.setBackgroundDrawable(bitmapDrawable);
					}
				}
			}else{
				MitrVector  backgroundImageVec = (MitrVector) ReferenceWrapper.getRef(this).backgrounfImage.get(themeName+".jpg");
				if(backgroundImageVec != null && backgroundImageVec.size() > 0 ){	
					mainLayout.setVisibility(View.VISIBLE);
					mainLayout.setBackgroundDrawable(new BitmapDrawable(bMap));
				}
			}
		}
		}
	}
	/**
	 * Replays the stored guesses onto a freshly built screen, but only while the theme index is
	 * unchanged. Each stored key is either revealed in every matching slot or counted as a wrong
	 * guess that advances the hangman drawing, and the hint state is then reapplied.
	 */
	public void restore() {
		if (themeHandler.lastThemeIndex == themeHandler.themeIndex) {
			if(ReferenceWrapper.restoreVecClassic==null){
				ReferenceWrapper.getRef(this).intializeRestore(-1);
			}else if (ReferenceWrapper.restoreVecClassic != null && ReferenceWrapper.restoreVecClassic.size() > 0) {
				MitrVector wordVec = (MitrVector) ReferenceWrapper.restoreVecClassic.elementAt(0);
				if (wordVec != null && wordVec.size() > 0) {
					rightClicked = ReferenceWrapper.restoreIndexClassic;
					String wordStore = ((MitrString) wordVec.elementAt(0)).toString();
					MitrVector previousKeyVec = (MitrVector) ReferenceWrapper.restoreVecClassic.elementAt(1);
					if (previousKeyVec != null && previousKeyVec.size() > 0) {
						for (int i = 0; i < previousKeyVec.size(); i++) {
							gameStarted = true;
							String name = ((MitrString) previousKeyVec.elementAt(i)).toString();
							// Worked example: word "APPLE" and stored key "P" reveals slots 1 and
							// 2; key "Z" adds one wrong guess and marks the key wrong.
							int found = wordStore.indexOf(name);
							if (found >= 0) {
								for (int j = 0; j < wordStore.length(); j++) {
									if (wordStore.charAt(j) == name.charAt(0)) {
										// Each letter slot's view id is its position in the word.
										FrameLayout frame = (FrameLayout) findViewById(j);
										updateGameScreen(wordStore.charAt(j), frame);
									}
								}
								setRestore(name, -1);
							} else {
								number_of_character++;
								updateHangmanCharactor(number_of_character);
								setRestore(name, R.drawable.wrong);
							}
						}
					}
				}
				// Hint state 1 means the hint cost a hangman step and it is charged again; state 2
				// shows the hint with no step.
				MitrInteger isclick = (MitrInteger) ReferenceWrapper.restoreVecClassic.elementAt(2);
				if (isclick != null) {
					if (isclick.intValue() == 1) {
						gameStarted = true;
						isHintClicked = true;
						number_of_character++;
						updateHangmanCharactor(number_of_character);
						TextView txtview = (TextView) findViewById(R.id.hint2);
						txtview.setText(hint);
						txtview.setSelected(true);
					} else if (isclick.intValue() == 2) {
						gameStarted = true;
						isHintClicked = true;
						TextView txtview = (TextView) findViewById(R.id.hint2);
						txtview.setText(hint);
						txtview.setSelected(true);
					}

				}

		}
		// These tables are copied whenever the theme matches, including when the restore vector
		// was just initialised.
		keyAlreadyPressedClassic = ReferenceWrapper.restoreKeyPressedClassic;
		hash = ReferenceWrapper.restoreRightKeyPressedClassic;
		} else {
			// On a theme change nothing is replayed; the new index is recorded for the next
			// comparison.
			themeHandler.lastThemeIndex = themeHandler.themeIndex;

		}
	}

	/**
	 * The bundle must come from onSaveInstanceState, which always stores STATUS. "newword" means
	 * the screen was saved before any guess, so the same word is reloaded with empty key tables;
	 * any other status draws a new word.
	 */
	public void getBundledGame() {
		if (previousBun.getString("STATUS").equals("newword")) {
			currentWord = new HangManWord();
			currentWord.word = previousBun.getString("Word");
			currentWord.hint = previousBun.getString("hint");
			currentWord.theme = previousBun.getString("theme");
			currentWord.level = previousBun.getString("level");
			word = currentWord.word;
			hint = currentWord.hint;
			rightClicked = previousBun.getInt("Index");
			ReferenceWrapper.restoreIndexClassic = rightClicked;
			ReferenceWrapper.restoreKeyPressedClassic = new Hashtable<String, Integer>();
			ReferenceWrapper.restoreRightKeyPressedClassic = new Hashtable<String, Integer>();

		} else {
			intializeWord();
		}

	}

	/**
	 * Items are matched by title text, so the titles in the menu resource must equal these strings
	 * exactly.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().equals("New Game")) {
			String themeName=ref.getThemeHandler().currentTheme.getName();
			ref.getLogger().setThemeExit(themeName);
			ref.setGameClassicNull();
			// Setting isHelpAndAchievPress makes the next onBack replay the stored guesses and
			// keep isAdClicked.
			isHelpAndAchievPress = true;
			finish();
			Intent i = new Intent(this, ClassicLanding.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}
		else if (item.getTitle().equals("Stats/Achievements")) {
			isHelpAndAchievPress = true;
			Intent scoreIntent = new Intent(this, Stats_AchievementsScreen.class);
			scoreIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(scoreIntent, 0);
			return true;
		}
		
		else if (item.getTitle().equals("Help")) {
			isHelpAndAchievPress = true;
			Intent i = new Intent(this, HelpScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(i, 0);
			return true;
		}
		else if (item.getTitle().equals("Back")) {
			ref.setGameClassicNull();
			Intent scoreIntent=new Intent(this,ClassicLanding.class);
			scoreIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(scoreIntent, 0);
		
			return false;
		}
		else if (item.getTitle().equals("Feedback")) {
			HangmanMisLogging.logFeedBackClicked(getScreenName());
			MailHandler.sendFeedBackMail(this);
			return true;
		}
		else if (item.getTitle().equals("Settings")) {
			Intent i = new Intent(this, PushSettingScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		}
		else if (item.getTitle().equals("Send Review")) {
			HangmanMisLogging.logReviewClicked(getScreenName());
			ReferenceWrapper.getRef(this).getLogger().sendReviewLogs();
			// Records REVIEW_DONE exactly as the review dialog does, so that dialog is not shown
			// afterwards.
			ReferenceWrapper.getRef(this).getOs().addRecords("REVIEW_DONE", new MitrInteger(1));
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sydetix.hangman"));
			browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(browserIntent);
			return true;
		}
		else if (item.getTitle().equals("Share with Friend")) {
			MailHandler.sendShareMail(this, getScreenName());
			ReferenceWrapper.getRef(this).getLogger().sendShareMailLogs(ReferenceWrapper.count_wordsplayed_daily_and_classic_across_sessions, ReferenceWrapper.count_classic_achievements, "0");
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * Draws a new word from the theme handler, resets the key tables and slot index, and starts
	 * the word timer. Words marked hintAlwaysOn get the hint shown free, using hint state 2.
	 */
	public void intializeWord() {
		startTime=System.currentTimeMillis();
		ReferenceWrapper.restoreKeyPressedClassic = new Hashtable<String, Integer>();
		ReferenceWrapper.restoreRightKeyPressedClassic = new Hashtable<String, Integer>();
		currentWord = ReferenceWrapper.getRef(this).getThemeHandler().getWord(true, getAssets(), getApplicationContext());
		ref.getLogger().setThemeEnter(ref.getThemeHandler().currentTheme.getName());
		// Only the word is uppercased; the hint and tag are kept exactly as they were given.
		word = currentWord.word.toUpperCase();
		Log.v("cheat", word);
		hint = currentWord.hint;
		Log.v("cheat", hint);
		 tag=currentWord.tag;
		Log.v("cheat", tag);
		rightClicked = 0;
		ReferenceWrapper.restoreIndexClassic = 0;
		index++;
		
		
		if(currentWord.hintAlwaysOn)
		{
			ReferenceWrapper.getRef(this).restoreStateHint(2, currentWord);
			isHintClicked = true;
			TextView txtview=(TextView)findViewById(R.id.hint2);
			txtview.setText(hint);
		}
		
		if(ChallengeUtils.getActiveChallenge(this,themeName)!=null)
		{
			HangmanMisLogging.logChallengeWordStart(currentWord.word, currentWord.tag,ChallengeUtils.getActiveChallenge(this,themeName).getId(),themeName);
		}
		else
		{
			HangmanMisLogging.logClassicWordStart(themeName, currentWord.word, currentWord.tag);
		}
	}

	/**
	 * Only a word with no guesses yet is saved in full; once play has begun the status "nonewword"
	 * makes getBundledGame draw a new word unless the restore vector supplies one first.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		if (!gameStarted) {
			outState.putString("Word", currentWord.word);
			outState.putString("hint", currentWord.hint);
			outState.putString("theme", currentWord.theme);
			outState.putString("level", currentWord.level);
			outState.putString("STATUS", "newword");
			outState.putInt("Index", rightClicked);
		} else {
			outState.putString("STATUS", "nonewword");
		}
		super.onSaveInstanceState(outState);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(getApplicationContext());
		inflater.inflate(R.menu.gamescreenmenu, menu);
		menu.findItem(R.id.new_game);
		// Restyles the platform's icon menu item views with a white text colour, a selector
		// background and the normal font size. The restyling is posted to a Handler, so it runs
		// after the view has been returned. Other names, and failed inflation, return null so
		// default inflation goes on.
		getLayoutInflater().setFactory(new LayoutInflater.Factory() {
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {

					try { // Ask our inflater to create the view
						LayoutInflater f = getLayoutInflater();
						final View view = f.createView(name, null, attrs);
						new Handler().post(new Runnable() {
							public void run() {
								view.setBackgroundResource(R.drawable.selectormenu);
								((TextView) view).setTextColor(Color.WHITE);
								 ((TextView) view).setTextSize(GameScreenConfig.NORMAL_FONT_SIZE);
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

	/**
	 * Scores the finished word, updates the global score, the active challenge, the per-theme
	 * statistics and achievements, then logs the result with its play time. Without a challenge
	 * the callback is completed here with true; with one, the callback goes to the challenge
	 * instead.
	 */
	@Override
	public void actionOnWordCompletion(boolean didWin,WordCompletionCallback callback) {
		Log.v("score", "before:"+ChallengeUtils.getScore(this));
		int points = 0 ;
		// Worked example: 3 wrong guesses give 9 − 3 + 1 = 7, plus 10 for a win makes 17; 9 wrong
		// give 0 + 10 = 10; any loss scores 0.
		if((9 - number_of_character) == 0){
			points = 0;
		}else{
			points = (9 - number_of_character)+1;
		}
		if (didWin) {
			points += 10;		
		}
		else{
			points=0;
		}
		Log.v("score", "adding Score:"+points);
		ReferenceWrapper.getRef(this).addGlobalScore(points);
		Log.v("score", "new score:"+ChallengeUtils.getScore(this));
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, themeName);
		if(challenge != null){
			challenge.updateChallengeStateOnWordCompletion(didWin, number_of_character, this,points,isHintClicked,callback);
		}
		correctIndex = new ArrayList<Integer>();
		scoreHandler.scoreUpdate(ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName(), ScoreHandler.UPDATE_TYPE_GAME_PLAYED, 0);
		if (didWin) {
			ScoreStruct glsc = scoreHandler.getScoreStruct(ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName(), true);
			// The streak is read before the win is recorded, so the check below compares against
			// the value before this win.
			int global_continuous_win = glsc.Continuos_win;

			scoreHandler.scoreUpdate(ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName(), ScoreHandler.UPDATE_TYPE_GAME_WIN, points);
			glsc = scoreHandler.getScoreStruct(ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName(), true);
			
			// Win-total medals are awarded at exactly 5, 10, 25, 50 and 100 wins.
			if(glsc.Total_Games_Win==100||glsc.Total_Games_Win==50||glsc.Total_Games_Win==25||glsc.Total_Games_Win==10||glsc.Total_Games_Win==5)
			{
				AchievementHandler.new_achievement = 2;
				ReferenceWrapper.getRef(this).count_classic_achievements++;
				ReferenceWrapper.getRef(this).setDailyClassicCombinedScore();
			}
			else{
				AchievementHandler.new_achievement = 0;
			}
			ScoreStruct session_sc = scoreHandler.getScoreStruct(ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName(), false);
			// Worked example: a global streak of 4 before this win becomes 5, and a session streak
			// of 5 exceeds 4, so a streak achievement is given; the global streak must reach
			// exactly 5, 10 or 20.
			if (session_sc.Continuos_win > global_continuous_win && (glsc.Continuos_win == 20 || glsc.Continuos_win == 10 || glsc.Continuos_win == 5)) {
				AchievementHandler.new_achievement = 1;
				ReferenceWrapper.getRef(this).count_classic_achievements++;
				ReferenceWrapper.getRef(this).setDailyClassicCombinedScore();
			}
		} else if (!didWin) {
			scoreHandler.scoreUpdate(ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName(), ScoreHandler.UPDATE_TYPE_RESET_CONTINOUS_WIN, 0);

		}
		
		// Seconds since startTime. onResume moves startTime past the pause, so time spent paused is not counted.
		// Zeroing it here marks that no word is being timed.
		int timedifference=(int)((System.currentTimeMillis()-startTime)/1000);
		startTime=0;
		if(ChallengeUtils.getActiveChallenge(this,themeName)!=null)
		{
			
			if(didWin){
				HangmanMisLogging.logChallengeWordWin(currentWord.word, currentWord.tag, points, ChallengeUtils.getActiveChallenge(this,themeName).getId(),timedifference,isHintClicked,themeName,keyPressed	);
			}else{
				HangmanMisLogging.logChallengeWordLose(Action.LOOSE, "CHANCES EXHAUSTED", currentWord.word, currentWord.tag, ChallengeUtils.getActiveChallenge(this,themeName).getId(),timedifference,isHintClicked,themeName,keyPressed);
			}
			
		}
		else
		{
			if(didWin ){
				HangmanMisLogging.logClassicWordWin(themeName,currentWord.word, currentWord.tag, points, timedifference,isHintClicked,keyPressed);
			}
			else
			{
				HangmanMisLogging.logClassicWordLose(Action.LOOSE, "CHANCES EXHAUSTED", themeName,currentWord.word, currentWord.tag,timedifference,isHintClicked,keyPressed);
			}
			
		}
		// Cleared so the next word's log starts with no keys.
		keyPressed = "";
		super.actionOnWordCompletion(didWin,callback);
		if(challenge == null && callback != null){
			callback.onWordComplete(true);
		}
		
		Log.v("word complete", "word completed GameScreenClassic----"+currentWord.word);
	
	}

	/**
	 * Gathers the session and global score structs, the current orientation and the screen size,
	 * and sends them with the win or loss flag; the two branches differ only in that flag.
	 */
	public void sendLog(boolean MisWordWin) {

		ScoreStruct sc = ReferenceWrapper.getRef(this).getScoreHandler().getScoreStruct(themeName, false);
		ScoreStruct gc = ReferenceWrapper.getRef(this).getScoreHandler().getScoreStruct(themeName, true);
		String orientation = "LANDSCAPE";
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = "PORTRAIT";
		}

		int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		if (MisWordWin) {
			ReferenceWrapper.getRef(this).getLogger().sendLog(currentWord, adstruct, true, isAdClicked, number_of_character, sc, gc, isHintClicked, "", new MitrVector(),orientation,screenWidth,screenHeight,this);
		} else {
			ReferenceWrapper.getRef(this).getLogger().sendLog(currentWord, adstruct, false, isAdClicked, number_of_character, sc, gc, isHintClicked, "", new MitrVector(),orientation,screenWidth,screenHeight,this);	

		}
	}

	/**
	 * Returns an empty vector unless the SAVE_DATA record and a handle both exist. Otherwise the
	 * order is handle, theme, achieveSreak, goalStreak, goalWin, achieveWin, GLOBAL_SCORE.
	 */
	private MitrVector getUserScoreVec(ScoreStruct gc) {
		MitrVector userScoreVec = new MitrVector();
		if (ReferenceWrapper.getRef(this).getOs().getRecordObject("SAVE_DATA") != null) {
			String userServerKey = this.ref.getFacebookHandle();
			if (userServerKey != null) {
				userScoreVec.addElement(new MitrString(userServerKey));
				String theme = currentWord.theme;
				userScoreVec.addElement(new MitrString(theme));
				int achieveSreak = gc.achieveSreak;
				userScoreVec.addElement(new MitrInteger(achieveSreak));
				int goalStreak = gc.goalStreak;
				userScoreVec.addElement(new MitrInteger(goalStreak));
				int goalWin = gc.goalWin;
				userScoreVec.addElement(new MitrInteger(goalWin));
				int achieveWin = gc.achieveWin;
				userScoreVec.addElement(new MitrInteger(achieveWin));
				int i=ReferenceWrapper.getRef(this).GLOBAL_SCORE;
				userScoreVec.addElement(new MitrInteger(i));
			}

		}
		return userScoreVec;
	}

	/**
	 * Does nothing on this screen.
	 */
	public void showGlobalScore() {
	}
	
	/**
	 * Does nothing on this screen.
	 */
	public void endDailyPack(int mode) {
	}
	
 
/**
 * Starts the next round: it may show an interstitial, resets every per-word field, rebuilds the
 * layout, replays the stored guesses after a Help or Stats visit, and then shows either the review
 * popup or the token-expiry popup.
 */
@Override
public void onBack() {
	Log.d("WordCompletionTest","onBack() called, onBackCount:"+onBackCount);
	if(popupShown && challengeCompleted == false){
		Log.d("WordCompletionTest","onBack()  inside called, interstitial called");
		return;
	}else{
		onBackCount++;
		boolean isAdShown = false;
		// An interstitial is tried from the fourth call on, and only when more than 180,000 ms
		// (three minutes) have passed since the last one was shown.
		if(onBackCount > 3 && (System.currentTimeMillis()-lastTimeInterstitialAdShown) > (1000*60*3)){
			if(ad != null){
				isAdShown = ad.showInterstitial();
				if(isAdShown){
					lastTimeInterstitialAdShown = System.currentTimeMillis();
					onBackCount = 0;
				}
			}
			Log.d("WordCompletionTest","onBack() called, isAdShown:"+isAdShown);
			
		}
		MitrVector vec = (MitrVector) ReferenceWrapper.getRef(this).getOs().getRecordObject("Facebook_1");
		gameStarted = false; 
		isHintClicked = false; 
		if (!isHelpAndAchievPress) 
			isAdClicked = 0; 
		isWordComplete = false; 
		checkForComplete = false; 
		number_of_character = 0;
		wordLength = 0;
		hangmanStatus = 0;
		isRunning = true;
		rightClicked = 0;
		
			keyAlreadyPressedClassic = new Hashtable<String, Integer>();
			hash = new Hashtable<String, Integer>();
		setvisiblty();
		createGameLayout();
		if (ReferenceWrapper.ADS_TYPE == ReferenceWrapper.ADS_SELF)
			adSelf();
		if (isHelpAndAchievPress) {
			restore();
			isHelpAndAchievPress = false;
		}
		if (ref.showReviewPopup) {
			showFaceBookLikePopup();
		} else {
			showFacebookAccesTokenExpirePopup();
		}
		
	}
}
	
	/**
	 * Rebuilds the medal row from scratch, adding one icon for each of medal indices 0 to 7
	 * achieved in the current theme.
	 */
	public void getAchievementContainer() {
		LinearLayout.LayoutParams li;
		LinearLayout lit = (LinearLayout) findViewById(R.id.achuevmentLayout);
		lit.removeAllViews();
		for (int i = 0; i < 8; i++) {
			boolean winMedal = ReferenceWrapper.getRef(this).getAchievementHandler().isMedalAchieved(i,themeName);
			if (winMedal) {
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setBackgroundResource(R.drawable.achieveicon);
				lit.addView(imageView);

				// fixed icon size only on screens larger than "large"
				if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL && (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL && (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
					// The sizes are in pixels; this branch also catches an undefined screen size.
					li = new LinearLayout.LayoutParams(40, 50);
					imageView.setLayoutParams(li);

				}
			}
		}
	}
	
	/**
	 * While a completed word is on screen, every key is consumed, including back, so no input
	 * reaches the base class.
	 */
	public boolean onKeyDown(int keycode, KeyEvent e) {
		if (isWordComplete) {
			return true;
		}
			return super.onKeyDown(keycode, e);
		}


	/**
	 * Used as the screen name in the feedback and review logs and in the share mail.
	 */
	public String getScreenName() {
		return "CLASSIC_GAME_SCREEN";
	}

}
