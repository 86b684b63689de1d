/*
 * Runs the daily-pack variant of the hangman game screen on top of the shared base screen: it
 * picks words from a pack, scores each finished word and saves per-pack progress. Each word starts
 * in createGameLayout, which calls initGameScreen to load the pack id, score counters and bonus
 * factors, sets up restore storage, then takes the word from saved restore data, the saved
 * instance bundle or a fresh pick before drawing the keypad, label and progress bar. restore
 * replays saved guesses onto that layout, actionOnWordCompletion scores a finished word and stores
 * it through updateScore, and endDailyPack chooses the next screen. Most state sits in static
 * fields of the reference wrapper, split by the three daily themes and by whether
 * ref.dailyPackType is -1 or another kind. onBack resets per-word state and rebuilds the screen
 * for the next word.
 */
package com.sydetix.hangman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.handler.MailHandler;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreDetailStruct;
import com.sydetix.struct.ScoreStruct;

import in.veltafen.logger.Action;

import java.util.Hashtable;

public class GameScreenDaily extends GameScreenBase {
	/**
	 * Shared holder fetched in onCreate; nearly every method reads or writes the pack id, pack
	 * type, counters and running score through it.
	 */
	ReferenceWrapper ref;
	/**
	 * True while showFaceBookLikePopup has launched the popup screen or the review dialog;
	 * showGlobalScore checks it so no score dialog is stacked on that popup.
	 */
	boolean isPopup = false;
	/**
	 * Counts onBack calls since the last interstitial; it is reset to 0 only when an ad is
	 * actually shown.
	 */
	private int onBackCount = 0;
	/**
	 * Set at the end of createGameLayout by comparing the theme label without case.
	 */
	private boolean isThemeVocab;
	/**
	 * Wall-clock millis of the last interstitial shown; starting at 0 lets the three-minute gap
	 * test pass on the first eligible back.
	 */
	private long lastTimeInterstitialAdShown = 0l;
	/**
	 * Millis when the current word was picked in intializeWord; the win, loss and quit logs
	 * measure duration from it in whole seconds.
	 */
	private long startTime;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	 protected void onCreate(Bundle savedInstanceState) { 
		// The reference and game type 1 are set before the base creation runs, so they are already
		// in place for anything the base does while creating the screen.
		ref=ReferenceWrapper.getRef(this);
		ref.game_type=1;
		super.onCreate(savedInstanceState);
		Log.e("DAILY ONCREATE","game screen daily");
	}
	//to fetch initialized value of the game screen
	public void initGameScreen(){
		// Cleared on every setup; onBack sets it back to true just before it calls
		// createGameLayout again.
		ref.isDailyScreenEntryPoint=false;
		
		// pack id not assigned yet: take the latest pack id of the selected theme
		if(ref.dailyPackId==-1){	
			// Each element of the id vector is itself a vector whose element 0, as text, names a
			// theme and whose later elements are packs; the last element of the matching entry is
			// taken and its element 0 is the pack id.
			MitrVector submit=ReferenceWrapper.getRef(this).getDailyPackHandler().getIdVec();
			MitrVector submitOneTheme=new MitrVector();
			for(int i=0;i<submit.size();i++){
				if(ReferenceWrapper.selectedThemeInDaily.equals((((MitrVector)submit.elementAt(i)).elementAt(0).toString()))){
					submitOneTheme=((MitrVector)submit.elementAt(i));
					break;
				}
			}
			ref.dailyPackId=((MitrInteger)((MitrVector)submitOneTheme.elementAt(submitOneTheme.size()-1)).elementAt(0)).intValue();
		}
		// Per-word state starts clean with no hint and no wrong parts; the resumed branch further
		// down may overwrite both.
		isHintClicked=false;	
		number_of_character=0;
		// For type -1 the running score is zeroed here and reloaded from the stored pack record
		// below, so a pack with no stored record starts at 0.
		if(ref.dailyPackType==-1){
			ref.cumlativScoreDaily=0;
		}		
		gameStarted=true;
		currentDailyWordString=null;
		// Type -2 keeps no stored record: word scores, running score and correct count start
		// empty, and the pack size comes from ref.predailyPack; numberOfPlayedInDaily is left as
		// it is.
		if(ref.dailyPackType==-2){
			wordScoreVec=new MitrVector();
			ref.cumlativScoreDaily=0;
			ref.correctWordPlay=0;
			dailyGamePackSize=ref.predailyPack.size();
		}else{
			// Other types load the stored record for this pack and theme; when none exists, word
			// scores, counters and dailyGamePackSize keep whatever values they held before.
			ScoreDetailStruct scoreDetailStruct=ref.getDailyPackHandler().getPackScoresWithParticularId(ref.dailyPackId,ReferenceWrapper.selectedThemeInDaily);
			if(scoreDetailStruct != null){
				wordScoreVec=scoreDetailStruct.Word;
				if(ref.dailyPackType==-1){
					ref.cumlativScoreDaily=scoreDetailStruct.Score;
				}
				ref.numberOfPlayedInDaily=scoreDetailStruct.TotalNumberOfGame;
				ref.correctWordPlay=scoreDetailStruct.Correct;
				dailyGamePackSize=scoreDetailStruct.dailypack.size();
			}
			if(ref.dailyPackType==-1){
				// Takes the word text the pack handler holds; it is dropped again below when the
				// handler reports the current pack as not played.
				currentDailyWordString= ReferenceWrapper.getRef(this).getDailyPackHandler().wordString;// fetch current word
				MitrVector submit=ReferenceWrapper.getRef(this).getDailyPackHandler().getIdVec();
				MitrVector submitOneTheme=new MitrVector();
				for(int i=0;i<submit.size();i++){
					if(ReferenceWrapper.selectedThemeInDaily.equals((((MitrVector)submit.elementAt(i)).elementAt(0).toString()))){
						submitOneTheme=((MitrVector)submit.elementAt(i));
						break;
					}
				}
				// An entry longer than two elements holds at least two packs; the one just before
				// the newest is checked, and if it recorded any valid games that theme's factor
				// becomes 2. Example: entry [theme, packA, packB] has size 3, so packA's record
				// decides the doubling while packB is played.
				if(submitOneTheme!=null && submitOneTheme.size()>2){
					MitrVector lastPack=(MitrVector) submitOneTheme.elementAt(submitOneTheme.size()-2);
					MitrInteger lastIdOfPack=(MitrInteger)lastPack.elementAt(0);
					ScoreDetailStruct scoreDetailStruct1=ref.getDailyPackHandler().getPackScoresWithParticularId(lastIdOfPack.intValue(),ReferenceWrapper.selectedThemeInDaily);
					if(scoreDetailStruct1 !=null && scoreDetailStruct1.NumberOfValidGames>0){
						if(ReferenceWrapper.selectedThemeInDaily.equals("Mixed")){
							scoreFactorForDefaultDailyTheme=2;
						}else if(ReferenceWrapper.selectedThemeInDaily.equals("Dictionary")){
							scoreFactorForDictionary=2;
						}
						else if(ReferenceWrapper.selectedThemeInDaily.equals("Kids")){
							scoreFactorForKids=2;
						}
					}
				}
				// When the handler reports the current pack as not played, its saved in-word state
				// is cleared; otherwise the hint flag and wrong-part count kept by the handler
				// resume the word.
				if(!ref.getDailyPackHandler().isCurrentPackPlayed(ReferenceWrapper.selectedThemeInDaily)){
					ReferenceWrapper.getRef(this).getDailyPackHandler().clearState();
					currentDailyWordString =null;	
				}else{
					isHintClicked=ReferenceWrapper.getRef(this).getDailyPackHandler().hintClicked;
					number_of_character=ReferenceWrapper.getRef(this).getDailyPackHandler().partToLose;
					gameStarted=true;
				}
			}
		}
			
	}

	/**
	 * Runs only when the static or the instance review flag is up, and clears the static one at
	 * once. The like popup screen wins when neither the like record nor the check-box record
	 * exists and the session word count is a non-zero multiple of the like interval; otherwise the
	 * review dialog opens when the instance flag is set or the count is a non-zero multiple of the
	 * review interval, provided no review-done record exists. isPopup is reset first so it
	 * reflects only this call.
	 */
	@Override
	public void showFaceBookLikePopup() {
		isPopup = false;
		if(ReferenceWrapper.isshowReviewPopup||ReferenceWrapper.getRef(this).showReviewPopup){
			ReferenceWrapper.isshowReviewPopup = false;
			if (ReferenceWrapper.getRef(this).getOs()
						.getRecordObject("LIKE_USER") == null
						&& ReferenceWrapper.count_wordsplayed_daily_and_classic_for_current_session != 0
						&& ReferenceWrapper.count_wordsplayed_daily_and_classic_for_current_session % MyConfig.FACEBOOK_POPUP_COUNT == 0
						&& ReferenceWrapper.getRef(this).getOs().getRecordObject("FACEBOOK_CHECK_BOX") == null) {
						isPopup = true;
						Intent i=new Intent(this, PopupScreen.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					
				} else if (ReferenceWrapper.getRef(this).showReviewPopup
						|| (ReferenceWrapper.count_wordsplayed_daily_and_classic_for_current_session != 0
						&& ReferenceWrapper.count_wordsplayed_daily_and_classic_for_current_session % MyConfig.REVIEW_POPUP_COUNT == 0)) {
						if (ReferenceWrapper.getRef(this).getOs()
								.getRecordObject("REVIEW_DONE") == null) {
							isPopup = true;
							// Kept true while the dialog is up; yes, no and cancel each put it
							// back to false.
							ReferenceWrapper.getRef(this).showReviewPopup = true;
							new AlertDialog.Builder(this)
							.setIcon(R.drawable.logo)
							.setTitle("REVIEW")
							.setMessage(Messages.FACEBOOK_REVIEW_MESSAGE)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											ReferenceWrapper.getRef(GameScreenDaily.this).showReviewPopup = false;
											dialog.dismiss();
											// Storing this record stops the dialog on later calls,
											// since it is only built while the record is absent.
											ReferenceWrapper.getRef(GameScreenDaily.this).getOs().addRecords("REVIEW_DONE",
															new MitrInteger(
																	1));
											Intent browserIntent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("market://details?id=com.sydetix.hangman"));
											browserIntent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(browserIntent);
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											ReferenceWrapper.getRef(GameScreenDaily.this).showReviewPopup = false;
											dialog.dismiss();
										}
									})
									.setOnCancelListener(new DialogInterface.OnCancelListener() {
										
										@Override
										public void onCancel(DialogInterface dialog) {
											if(ReferenceWrapper.getRef(GameScreenDaily.this).showReviewPopup)
												ReferenceWrapper.getRef(GameScreenDaily.this).showReviewPopup = false;
											
										}
									})
							.show();
						}
				
				}
		}
	}
	
	/**
	 * Shows at most one score dialog per call, and none when a popup was just raised. A theme
	 * other than the three named ones uses factor 1. After 5, 10 or 15 words the message box
	 * appears except for type -2; after 1 or 3 words with a doubled factor on type -1 the bonus
	 * message appears; otherwise type -1 without a saved bundle shows the global score. Example:
	 * type -1, Kids with factor 2 and 3 words played gives the bonus message.
	 */
	@Override
	public void showGlobalScore() {
		if(!isPopup){
			int scoreFact=1;
			if(ReferenceWrapper.selectedThemeInDaily.equals("Mixed")){
				scoreFact=scoreFactorForDefaultDailyTheme;				
			}else if(ReferenceWrapper.selectedThemeInDaily.equals("Dictionary")){
				scoreFact=scoreFactorForDictionary;
			}
			else if(ReferenceWrapper.selectedThemeInDaily.equals("Kids")){
				scoreFact=scoreFactorForKids;
			}
			if(ref.numberOfPlayedInDaily==5||ref.numberOfPlayedInDaily==10
					||ref.numberOfPlayedInDaily==15){
				if(ref.dailyPackType!=-2){
					messageBox();
				}
			}
			else if((ref.numberOfPlayedInDaily==1||ref.numberOfPlayedInDaily==3)
					&&(scoreFact==2)&&ref.dailyPackType==-1 ){
					messageForBonus();
			}else if (ref.dailyPackType==-1&&previousBun==null){
				globalScore();
			}
		}
	}
	
	/**
	 * Shows the x2 badge only for game type 1 with type -1 and a doubled factor for the selected
	 * theme, else the x1 badge; the badge is made visible in both cases. It reads the factors
	 * initGameScreen sets, so it must run after that call.
	 */
	public void factorImage(){
		int scoreFact=1;
		if(ReferenceWrapper.selectedThemeInDaily.equals("Mixed")){
			scoreFact=scoreFactorForDefaultDailyTheme;				
		}else if(ReferenceWrapper.selectedThemeInDaily.equals("Dictionary")){
			scoreFact=scoreFactorForDictionary;			
		}
		else if(ReferenceWrapper.selectedThemeInDaily.equals("Kids")){
			scoreFact=scoreFactorForKids;			
		}
		if(ReferenceWrapper.getRef(this).getGameType() == 1&& scoreFact==2&&ref.dailyPackType==-1){
			ImageView img=(ImageView)findViewById(R.id.factor);
			img.setVisibility(View.VISIBLE);
			img.setBackgroundResource(R.drawable.x2);
		}else{
			ImageView img=(ImageView)findViewById(R.id.factor);
			img.setVisibility(View.VISIBLE);
			img.setBackgroundResource(R.drawable.x1);
		}
	}
	
	/**
	 * Builds the screen for one word. A pending server popup is shown in place of the full-screen
	 * ad, never both.
	 */
	@Override
	public void createGameLayout() {
		
		MitrVector popupData = ReferenceWrapper.getRef(this).newServerPopups();
		if(popupData != null){
			startServerPopup(popupData);
		}else{
			ReferenceWrapper.getRef(this).showFullScreenAd();
		}
		
	
		ImageView backImage=(ImageView) findViewById(R.id.background);
		backImage.setVisibility(View.GONE);
		// initGameScreen must come first: it fills the pack id, counters and bonus factors that
		// factorImage, the word pick and the progress bar read.
		initGameScreen();
		factorImage();
		//restore priviously saved data
		//first when not previous hangman exist ,second when previous hangman exist then initilaize only second hangman
		if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
			if((ReferenceWrapper.restoreVecDailyMixed==null&&ref.dailyPackType==-1)){
				ReferenceWrapper.getRef(this).intializeRestore(ref.dailyPackType);
			}else if(ReferenceWrapper.restoreVecPreviousDailyMixed==null){
				ReferenceWrapper.getRef(this).intializeRestore(2);
			}
		}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
			if((ReferenceWrapper.restoreVecDailyDictionary==null&&ref.dailyPackType==-1)){
				ReferenceWrapper.getRef(this).intializeRestore(ref.dailyPackType);
			}else if(ReferenceWrapper.restoreVecPreviousDailyDictionary==null){
				ReferenceWrapper.getRef(this).intializeRestore(2);
			}
		}
		else{//for kids theme
			if((ReferenceWrapper.restoreVecDailyKids==null&&ref.dailyPackType==-1)){
				ReferenceWrapper.getRef(this).intializeRestore(ref.dailyPackType);
			}else if(ReferenceWrapper.restoreVecPreviousDailyKids==null){
				ReferenceWrapper.getRef(this).intializeRestore(2);
			}
		}
		
		LayoutInflater mInflaterNew = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Switches the shared game layout to its daily look: daily hint selector, the wrong-guess
		// image, the visible number row and the tap-to-show hint text in place of the plain hint
		// view.
		RelativeLayout hintLayout=(RelativeLayout)this.findViewById(R.id.hintLayout);
		hintLayout.setBackgroundResource(R.drawable.selectoralldaily);	
		ImageView imageView=(ImageView)findViewById(R.id.wrongCharactor);	
		imageView.setBackgroundResource(R.drawable.ten);
		LinearLayout numberLayout=(LinearLayout)this.findViewById(R.id.numberLayout);
		numberLayout.setVisibility(View.VISIBLE);
		TextView textView=(TextView)findViewById(R.id.hint2);
		textView.setVisibility(View.GONE);
		TextView hintText=(TextView)findViewById(R.id.hintdaily2);
		hintText.setVisibility(View.VISIBLE);
		hintText.setText("Tap here to display hint!");
		//get previous and current restored value
		MitrVector restoreVecDaily=null;
		MitrVector restoreVecDailyPrevious=null;
		// The restore vectors are read after the setup above, so a vector created there is picked
		// up here.
		if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
			restoreVecDaily=ReferenceWrapper.restoreVecDailyMixed;
			restoreVecDailyPrevious=ReferenceWrapper.restoreVecPreviousDailyMixed;
		}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
			restoreVecDaily=ReferenceWrapper.restoreVecDailyDictionary;
			restoreVecDailyPrevious=ReferenceWrapper.restoreVecPreviousDailyDictionary;
		}
		else{// for kids theme
			restoreVecDaily=ReferenceWrapper.restoreVecDailyKids;
			restoreVecDailyPrevious=ReferenceWrapper.restoreVecPreviousDailyKids;
		}
		if(ref.dailyPackType==-1){
			//first round for layout initialization
			if(restoreVecDaily!=null && restoreVecDaily.size()>0 && themeHandler.lastThemeIndex==themeHandler.themeIndex){
				MitrVector submmit=null;
				if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
					submmit=(MitrVector) ReferenceWrapper.restoreVecDailyMixed.elementAt(0);
				}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
					submmit=(MitrVector) ReferenceWrapper.restoreVecDailyDictionary.elementAt(0);
				}
				else{
					submmit=(MitrVector) ReferenceWrapper.restoreVecDailyKids.elementAt(0);
				}
				if(submmit!=null&&submmit.size()>0 ){
					currentWord=new HangManWord();
					currentWord.word=((MitrString)submmit.elementAt(0)).toString();
					currentWord.hint=((MitrString)submmit.elementAt(1)).toString();
					currentWord.theme=((MitrString)submmit.elementAt(2)).toString();
					currentWord.level=((MitrString)submmit.elementAt(3)).toString();
					word=currentWord.word;
					hint=currentWord.hint;
					themeName=currentWord.theme;
				}else if(previousBun!=null){
					getBundledGame();
				}else {
					// On this path the restore storage is set up again, in the same null-only way
					// as above, before a fresh word is picked.
					if(restoreVecDaily==null){
						ReferenceWrapper.getRef(this).intializeRestore(ref.dailyPackType);
					}else if(restoreVecDailyPrevious ==null){
						ReferenceWrapper.getRef(this).intializeRestore(2);
					}
					intializeWord();
				}
				
			}else if(previousBun!=null){
				getBundledGame();
			}else{	
				if(restoreVecDaily==null){
					ReferenceWrapper.getRef(this).intializeRestore(ref.dailyPackType);
				}else if(restoreVecDailyPrevious ==null){
					ReferenceWrapper.getRef(this).intializeRestore(2);
				}
				intializeWord();
			}	
		}else{
			//first round for layout initialization
			if(restoreVecDailyPrevious!=null && restoreVecDailyPrevious.size()>0 && themeHandler.lastThemeIndex==themeHandler.themeIndex){
				MitrVector submmit=(MitrVector) restoreVecDailyPrevious.elementAt(0);
				if(submmit!=null&&submmit.size()>0 ){
					currentWord=new HangManWord();
					currentWord.word=((MitrString)submmit.elementAt(0)).toString();
					currentWord.hint=((MitrString)submmit.elementAt(1)).toString();
					currentWord.theme=((MitrString)submmit.elementAt(2)).toString();
					currentWord.level=((MitrString)submmit.elementAt(3)).toString();
					word=currentWord.word;
					hint=currentWord.hint;
					themeName=currentWord.theme;
				}else if(previousBun!=null){
					getBundledGame();
				}else{
					intializeWord();
				}
			}else if(previousBun!=null){
				getBundledGame();
			}else{
				intializeWord();
			}	
		}	

		// common to all the game buttons
		setWordLayout();
		registerKeypadButtons();

		setButtonFocusable();
		//setting text view
		TextView txtViewForThemeLabel=(TextView)findViewById(R.id.textView1);
		//convert to uppercase
		String labelTheme=themeName.toUpperCase();	
		if(labelTheme.equals("MIXED")){		
			labelTheme=themeHandler.storageName;
		}
		txtViewForThemeLabel.setText(labelTheme);
		getDailyProgressBar();
		
		// Every fifth counted game, for example counts 5, 10 and 15, opens the plus-one dialog.
		ChallengeUtils.increaseTotalGameCount(this);
		if(ChallengeUtils.getTotalGameCount(this) % 5 == 0){
			this.showPlusOneDialog();
		}
		Log.v("theme-----------", labelTheme);
		isThemeVocab = labelTheme.equalsIgnoreCase("VOCABULArY");
	}

	/**
	 * Replays saved guesses onto a layout createGameLayout has just built. The restore vector's
	 * element 0 holds word data with the word text at 0, element 1 the guessed letters in order,
	 * and element 2 a hint flag that is 1 when the hint was used. A missing vector only sets up
	 * storage (kind -1 for type -1, kind 3 otherwise) and replays nothing. In every case the
	 * selected theme's key tables are then assigned the saved tables, so both names refer to the
	 * same table objects.
	 */
	@Override
	public void restore(){
		MitrVector restoreVecDaily=null;
		if(ref.dailyPackType==-1){
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				restoreVecDaily=ReferenceWrapper.restoreVecDailyMixed;
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				restoreVecDaily=ReferenceWrapper.restoreVecDailyDictionary;
			}
			else{//kids theme
				restoreVecDaily=ReferenceWrapper.restoreVecDailyKids;
			}
			if(restoreVecDaily==null){
				ReferenceWrapper.getRef(this).intializeRestore(ref.dailyPackType);
			}else if(restoreVecDaily!=null && restoreVecDaily.size()>0){
				MitrVector submmit=null;
				submmit=(MitrVector) restoreVecDaily.elementAt(0);
				if(submmit!=null&&submmit.size()>0){
					// The saved letter index goes to rightClicked before the replay.
					if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
						rightClicked=ReferenceWrapper.restoreIndexDailyMixed;
					}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
						rightClicked=ReferenceWrapper.restoreIndexDailyDictionary;
					}
					else{//kids theme
						rightClicked=ReferenceWrapper.restoreIndexDailyKids;
					}
					String wordStore=((MitrString) submmit.elementAt(0)).toString();
					submmit=(MitrVector) restoreVecDaily.elementAt(1);
					if(submmit!=null&&submmit.size()>0){
						for(int i=0;i<submmit.size();i++){
							gameStarted=true;
							// A guessed letter found in the word reveals every matching position,
							// each slot view being looked up with its position as view id; a
							// letter not in the word adds one wrong part. Example: word APPLE with
							// guesses P then Z reveals slots 1 and 2, then raises
							// number_of_character to 1.
							int wrd=wordStore.indexOf(((MitrString) submmit.elementAt(i)).toString());
							if(wrd>=0){
								for(int k=0;k<wordStore.length();k++){
									if(wordStore.charAt(k)==((MitrString) submmit.elementAt(i)).toString().charAt(0)){
										FrameLayout frameLayout = (FrameLayout)findViewById(k);
										updateGameScreen(wordStore.charAt(k),frameLayout);

									}	
								}
								setRestore(((MitrString) submmit.elementAt(i)).toString(), -1);
							}else{
								number_of_character++;
								updateHangmanCharactor(number_of_character);
								setRestore(((MitrString) submmit.elementAt(i)).toString(), R.drawable.wrong);
							}
						}
					}
				}
				// A used hint adds one more wrong part on top of the replayed misses and puts the
				// hint text back on screen.
				MitrInteger isclick=(MitrInteger) restoreVecDaily.elementAt(2);
				if(isclick!=null){
					if(isclick.intValue()==1){
						gameStarted=true;
						isHintClicked=true;
						number_of_character++;
						updateHangmanCharactor(number_of_character);
						TextView txtview=(TextView)findViewById(R.id.hintdaily2);
						txtview.setText(hint);
					}
				}

			}
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				keyAlreadyPressedDailyMixed=ReferenceWrapper.restoreKeyPressedDailyMixed;
				hash=ReferenceWrapper.restoreRightKeyPressedDailyMixed;
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				keyAlreadyPressedDailyDictionary=ReferenceWrapper.restoreKeyPressedDailyDictionary;
				hash=ReferenceWrapper.restoreRightKeyPressedDailyDictionary;
			}
			else{
				keyAlreadyPressedDailyKids=ReferenceWrapper.restoreKeyPressedDailyKids;
				hash=ReferenceWrapper.restoreRightKeyPressedDailyKids;
			}
		}else {
			// Other pack kinds replay from the previous-pack vector with its own index and key
			// tables, and set up storage kind 3 when it is missing.
			MitrVector restoreVecDailyPrevious=null;
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				restoreVecDailyPrevious=ReferenceWrapper.restoreVecPreviousDailyMixed;
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				restoreVecDailyPrevious=ReferenceWrapper.restoreVecPreviousDailyDictionary;
			}
			else{
				restoreVecDailyPrevious=ReferenceWrapper.restoreVecPreviousDailyKids;
			}
			if(restoreVecDailyPrevious ==null){
				ReferenceWrapper.getRef(this).intializeRestore(3);
			}else if(restoreVecDailyPrevious!= null && restoreVecDailyPrevious.size()>0){
				MitrVector submmit=null;
				submmit=(MitrVector) restoreVecDailyPrevious.elementAt(0);
				if(submmit!=null&&submmit.size()>0){
					if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
						rightClicked=ReferenceWrapper.restoreIndexPreviousDailyMixed;
					}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
						rightClicked=ReferenceWrapper.restoreIndexPreviousDailyDictionary;
					}
					else{
						rightClicked=ReferenceWrapper.restoreIndexPreviousDailyKids;
					}
					String wordStore=((MitrString) submmit.elementAt(0)).toString();
					submmit=(MitrVector) restoreVecDailyPrevious.elementAt(1);
					if(submmit!=null&&submmit.size()>0){
						
						for(int i=0;i<submmit.size();i++){
							gameStarted=true;
							int wrd=wordStore.indexOf(((MitrString) submmit.elementAt(i)).toString());
							if(wrd>=0){
								for(int k=0;k<wordStore.length();k++){
									if(wordStore.charAt(k)==((MitrString) submmit.elementAt(i)).toString().charAt(0)){
										FrameLayout frameLayout = (FrameLayout)findViewById(k);
										updateGameScreen(wordStore.charAt(k),frameLayout);
									}	
								}
								setRestore(((MitrString) submmit.elementAt(i)).toString(), -1);
							}else{
								number_of_character++;
								updateHangmanCharactor(number_of_character);

								setRestore(((MitrString) submmit.elementAt(i)).toString(), R.drawable.wrong);
							}
						}
					}
				}
				MitrInteger isclick=(MitrInteger) restoreVecDailyPrevious.elementAt(2);

				if(isclick!=null){
					if(isclick.intValue()==1){
						gameStarted=true;
						isHintClicked=true;
						number_of_character++;
						updateHangmanCharactor(number_of_character);

						TextView txtview=(TextView)findViewById(R.id.hintdaily2);
						txtview.setText(hint);
					}
				}

			}
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				keyAlreadyPressedDailyMixed=ReferenceWrapper.restoreKeyPressedDailyPreviousMixed;
				hash=ReferenceWrapper.restoreRightKeyPressedDailyPreviousMixed;
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				keyAlreadyPressedDailyDictionary=ReferenceWrapper.restoreKeyPressedDailyPreviousDictionary;
				hash=ReferenceWrapper.restoreRightKeyPressedDailyPreviousDictionary;
			}
			else{
				keyAlreadyPressedDailyKids=ReferenceWrapper.restoreKeyPressedDailyPreviousKids;
				hash=ReferenceWrapper.restoreRightKeyPressedDailyPreviousKids;
			}
		}
	}
	/**
	 * Rebuilds the word from a bundle saved by onSaveInstanceState; callers check that previousBun
	 * is non-null. STATUS newword restores word, hint, theme, level and the letter index, and
	 * gives the selected theme and pack kind fresh empty key tables; any other status picks a new
	 * word.
	 */
	public void getBundledGame(){
		if(previousBun.getString("STATUS").equals("newword")){
			currentWord=new HangManWord();
			currentWord.word=previousBun.getString("Word");
			currentWord.hint=previousBun.getString("hint");
			currentWord.theme=previousBun.getString("theme");
			currentWord.level=previousBun.getString("level");
			word=currentWord.word;
			hint=currentWord.hint;
			themeName=currentWord.theme;
			rightClicked=previousBun.getInt("Index");
			if(ref.dailyPackType==-1){
				if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
					ReferenceWrapper.restoreKeyPressedDailyMixed=new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyMixed=new Hashtable();
				}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
					ReferenceWrapper.restoreKeyPressedDailyDictionary=new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyDictionary=new Hashtable();
				}
				else{
					ReferenceWrapper.restoreKeyPressedDailyKids=new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyKids=new Hashtable();
				}
			}else{
				if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
					ReferenceWrapper.restoreKeyPressedDailyPreviousMixed=new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyPreviousMixed=new Hashtable();
				}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
					ReferenceWrapper.restoreKeyPressedDailyPreviousDictionary=new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyPreviousDictionary=new Hashtable();
				}
				else{
					ReferenceWrapper.restoreKeyPressedDailyPreviousKids=new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyPreviousKids=new Hashtable();
				}
			}
		}else{
			intializeWord();
		}
	}
	// on menu item selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Dispatches on the item's title text, so menu titles must match these strings exactly.
		// Back reuses the back-key handling with a null event; Send Review stores the review-done
		// record before opening the store listing, which also stops the review dialog in
		// showFaceBookLikePopup. Help sets isHelpAndAchievPress, so onBack later keeps the
		// ad-click flag and replays saved guesses. An unmatched title returns false.
		boolean result = true;
		if(item.getTitle().equals("Results")){
			Intent obj = new Intent (this,DailyScoreScreen.class);
			// The score screen is handed this activity and opened with the pack id and a
			// DAILY_GAME origin.
			DailyScoreScreen.setActivityPreDaily(this);
			obj.putExtra("PACK_ID", ref.dailyPackId);
			obj.putExtra("FROM", "DAILY_GAME");
			obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(obj);
		}else if(item.getTitle().equals("Settings")){
			Intent obj = new Intent (this,PushSettingScreen.class);
			obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(obj);
		}
		else if(item.getTitle().equals("Back")){
			this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}else if(item.getTitle().equals("Feedback")){
			HangmanMisLogging.logFeedBackClicked(getScreenName());
			MailHandler.sendFeedBackMail(this);

		}else if(item.getTitle().equals("Share with Friend")){
			MailHandler.sendShareMail(this,getScreenName());
			ReferenceWrapper.getRef(this).getLogger().sendShareMailLogs(ReferenceWrapper.count_wordsplayed_daily_and_classic_across_sessions,ReferenceWrapper.count_classic_achievements,"1");

		}else if(item.getTitle().equals("Send Review")){
			HangmanMisLogging.logReviewClicked(getScreenName());
			ReferenceWrapper.getRef(this).getLogger().sendReviewLogs();
			ReferenceWrapper.getRef(this).getOs().addRecords("REVIEW_DONE", new MitrInteger(1));
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sydetix.hangman"));
			browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(browserIntent);
		}
		else if(item.getTitle().equals("Help")){
			isHelpAndAchievPress=true;
			Intent obj = new Intent (this,HelpScreen.class);
			obj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(obj,0);
		}
		else
		{
			result =  false;
		}
		return result;
	}
	/**
	 * Picks a fresh word and starts its timer. The selected theme's key tables for the active pack
	 * kind are replaced with empty ones so no guess carries over. index rises by one for each word
	 * picked and goes into the start log. Type -2 reads the next replay word by play count; other
	 * types ask the pack handler for the word of ref.dailyPackId.
	 */
	public void intializeWord(){
		startTime = System.currentTimeMillis();
		if(ref.dailyPackType==-1){
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				ReferenceWrapper.restoreKeyPressedDailyMixed=new Hashtable();
				ReferenceWrapper.restoreRightKeyPressedDailyMixed=new Hashtable();
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				ReferenceWrapper.restoreKeyPressedDailyDictionary=new Hashtable();
				ReferenceWrapper.restoreRightKeyPressedDailyDictionary=new Hashtable();
			}
			else{
				ReferenceWrapper.restoreKeyPressedDailyKids=new Hashtable();
				ReferenceWrapper.restoreRightKeyPressedDailyKids=new Hashtable();
			}
		}else{
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				ReferenceWrapper.restoreKeyPressedDailyPreviousMixed=new Hashtable();
				ReferenceWrapper.restoreRightKeyPressedDailyPreviousMixed=new Hashtable();
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				ReferenceWrapper.restoreKeyPressedDailyPreviousDictionary=new Hashtable();
				ReferenceWrapper.restoreRightKeyPressedDailyPreviousDictionary=new Hashtable();
			}
			else{
				ReferenceWrapper.restoreKeyPressedDailyPreviousKids=new Hashtable();
				ReferenceWrapper.restoreRightKeyPressedDailyPreviousKids=new Hashtable();
			}
		}
		index = index + 1;
		if(ref.dailyPackType==-2){
			currentWord=getReplayPackWord();		
		}else{
			currentWord=ReferenceWrapper.getRef(this).getDailyPackHandler().getCurrentWord(ref.dailyPackId);
		}
		// level is first the pack id, then replaced by the reference id when that is set.
		currentWord.level=ref.dailyPackId+"";
		System.out.println("Current word "+currentWord.word);
		word=currentWord.word;
		hint=currentWord.hint;
		themeName=currentWord.theme;
		if(ReferenceWrapper.getRef(this).id!=null)
			currentWord.level=""+(ReferenceWrapper.getRef(this).id.intValue());
		String t;
		
		// Dictionary logs as VOCAB and every other theme as REGULAR; the win, loss and quit logs
		// use the same split.
		if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary))
			t="VOCAB";
		else	
			t="REGULAR";
		
		HangmanMisLogging.logDailyWordStart(""+ref.dailyPackId, t, currentWord.word, currentWord.tag, index);
	}
	/**
	 * Reads the entry at position numberOfPlayedInDaily of ref.predailyPack, so that count must be
	 * below the pack size; entry elements 0 to 2 are word, hint and theme. level is left unset
	 * here and filled in by intializeWord.
	 */
	private HangManWord getReplayPackWord(){
		MitrVector gamePack=(MitrVector) ref.predailyPack.elementAt(ref.numberOfPlayedInDaily);
		HangManWord hm=new HangManWord();
		hm.word=((MitrString)gamePack.elementAt(0)).toString();
		hm.hint=((MitrString)gamePack.elementAt(1)).toString();
		hm.theme=((MitrString)gamePack.elementAt(2)).toString();
		return hm;
	}
	/**
	 * Saves the full word only when gameStarted is false (onBack clears it) or the play count has
	 * reached the pack size, with STATUS newword so getBundledGame rebuilds it. For a word already
	 * under way only STATUS nonewword is saved, so falling back to the bundle picks a new word.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if(!gameStarted){
			outState.putString("Word", currentWord.word);
			outState.putString("hint", currentWord.hint);
			outState.putString("theme", currentWord.theme);
			outState.putString("level", currentWord.level);
			outState.putString("STATUS", "newword");
			outState.putInt("Index", rightClicked);
		}else if(ref.numberOfPlayedInDaily==dailyGamePackSize){
			outState.putString("Word", currentWord.word);
			outState.putString("hint", currentWord.hint);
			outState.putString("theme", currentWord.theme);
			outState.putString("level", currentWord.level);
			outState.putString("STATUS", "newword");
			outState.putInt("Index", rightClicked);
		}else {
			outState.putString("STATUS", "nonewword");	
		}
		super.onSaveInstanceState(outState);
	}
	/**
	 * Inflates the daily menu and installs a layout factory that styles icon menu item views with
	 * the menu selector, normal font size and white text. The styling is posted to a handler so it
	 * runs after the view has been returned and set up; any other view name, or a failed creation,
	 * returns null so the inflater falls back to its default. Always returns true so the menu is
	 * shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflator = new MenuInflater(getApplicationContext());
		inflator.inflate(R.menu.gamescreenmenudaily, menu);
		// style the menu item views as they are inflated
		LayoutInflater factory = getLayoutInflater();

		factory.setFactory(new LayoutInflater.Factory(){

			@Override
			public View onCreateView(final String name,
					final Context   context,
					final AttributeSet attrs){
				if(name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")){
					try { // Ask our inflater to create the view
						LayoutInflater f = getLayoutInflater();
						final View view = f.createView(name, null, attrs);
						new Handler().post(new Runnable() {
							public void run() {
								view.setBackgroundResource(R.drawable.selectormenu);
								((TextView) view).setTextSize(GameScreenConfig.NORMAL_FONT_SIZE);
								((TextView) view).setTextColor(Color.WHITE);
							}
						});
						return	view;
					}catch (InflateException e) {

					} catch (ClassNotFoundException e) {

					}
				}
				return null;
			}});
		return true;
	}

	/**
	 * Scores and records a finished word. The play count rises first, so the log struct and the
	 * later pack-end check include this word. A win on type -1 scores the remaining chances times
	 * the theme factor plus 10 and adds that to the global score; other types score the remaining
	 * chances only; a loss scores 0. Example: Mixed with factor 2 and 3 wrong parts gives
	 * (9-3+1)*2+10 = 24; the same win on type -2 gives 7.
	 */
	@Override
	public void actionOnWordCompletion(boolean isWin,WordCompletionCallback wordCompletionCallback) {
		ref.numberOfPlayedInDaily ++;
		currentDailyWordString =null;	
		ScoreStruct scoreStruct = new ScoreStruct();
		scoreStruct.Total_Games_Played = ref.numberOfPlayedInDaily;
		scoreStruct.Total_Games_Win = ref.correctWordPlay;
		scoreStruct.Continuos_win = 1024;

		int score = 0;
		
		// Orientation and raw display size go into the per-word log.
		String orientation = "LANDSCAPE";
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			orientation= "PORTRAIT";

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		if (isWin){
			ref.correctWordPlay++;
			scoreStruct.Total_Games_Win = ref.correctWordPlay;
			if(ref.dailyPackType==-1){
				// remaining chances times the theme factor, plus a fixed bonus of 10
				if(ReferenceWrapper.selectedThemeInDaily.equals("Mixed")){
					score=((9-number_of_character+1)*scoreFactorForDefaultDailyTheme);
				}else if(ReferenceWrapper.selectedThemeInDaily.equals("Dictionary")){
					score=((9-number_of_character+1)*scoreFactorForDictionary);
				}
				else if(ReferenceWrapper.selectedThemeInDaily.equals("Kids")){
					score=((9-number_of_character+1)*scoreFactorForKids);
				}
				score=score+10;
				ReferenceWrapper.getRef(this).addGlobalScore(score);
			}
			else{
				score=9-number_of_character+1;
			}
			ReferenceWrapper.getRef(this).getLogger().sendLog(currentWord,adstruct, true, isAdClicked, number_of_character, scoreStruct,null,isHintClicked,"",new MitrVector(),orientation,screenWidth,screenHeight,this);

		}	else {
			ReferenceWrapper.getRef(this).getLogger().sendLog(currentWord,adstruct, false, isAdClicked, number_of_character, scoreStruct,null,isHintClicked,"",new MitrVector(),orientation,screenWidth,screenHeight,this);
		}
		// Every word, won or lost, appends one entry to the word score list and adds the same
		// amount to the running score.
		wordScoreVec.addElement(new MitrInteger(score));
		ref.cumlativScoreDaily=ref.cumlativScoreDaily+score;
		// Type -2 only updates the combined score and stores nothing per pack; type -1 clears the
		// handler's saved in-word state before the pack record is written.
		if(ref.dailyPackType==-2){
			ReferenceWrapper.getRef(this).updateDailyClassicCombinedScore(isWin);
		}else{

			if(ref.dailyPackType==-1){
				ReferenceWrapper.getRef(this).getDailyPackHandler().clearState();
			}
			updateScore();
		}       
		// Seconds from the word pick to now, rounded down.
		int duration  =  (int) ((System.currentTimeMillis() - startTime)/1000L) ;
		String themeType="";
		if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
			themeType = "VOCAB";
		}
		else{
			themeType = "REGULAR";
		}

		if(isWin)
			HangmanMisLogging.logDailyWordWin(""+ref.dailyPackId, themeType, currentWord.word,currentWord.tag, score, index,
					duration, isHintClicked, keyPressed);
		else HangmanMisLogging.logDailyWordLose(Action.LOOSE, ""+ref.dailyPackId, "CHANCES EXHAUSTED", themeType, currentWord.word, currentWord.tag, index,
				duration, isHintClicked, false, keyPressed);
		// The callback runs before the base handling.
		wordCompletionCallback.onWordComplete(true);
		super.actionOnWordCompletion(isWin, wordCompletionCallback);
	}


	/**
	 * The pack is done once the play count equals the pack size. For type -1 the completion bonus
	 * is stored and the end popup shows the new score; other kinds close this screen and open the
	 * score screen for the pack. In both cases the pack result goes to the logger after the screen
	 * switch. Otherwise the game-over screen opens with the result, theme and word, and its result
	 * comes back to this activity.
	 */
	@Override
	public void endDailyPack(int isWin) {
		Log.i("AdsTest", "endDailyPack() called");
		if(ref.numberOfPlayedInDaily ==dailyGamePackSize){
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				Util.logSessionMAction("VOCAB_PACK_COMPLETE");
			}else{
				Util.logSessionMAction("DAILY_PACK_COMPLETE");
			}
			if(ref.dailyPackType==-1){
				//+25% score completion pack , in case of current pack
				int scoredaily = extraPackPoints();
				final Intent nextIntent=new Intent(this,DailyEndPopupScreen.class);
				DailyEndPopupScreen.setActivityPre(this);
				nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextIntent.putExtra("SCORE", scoredaily);
				startActivity(nextIntent);
			}else{
				finish();
				final Intent nextIntent=new Intent(this,DailyScoreScreen.class);
				nextIntent.putExtra("PACK_ID",ref.dailyPackId);
				nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nextIntent);
			}
			Logger logger = ReferenceWrapper.getRef(this).getLogger();
			logger.sendResult(ref.dailyPackId,ReferenceWrapper.selectedThemeInDaily, ref.cumlativScoreDaily,wordScoreVec,this);
			
		}else{
			final Intent nextIntent=new Intent(this,GameOverScreen.class);
			nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			nextIntent.putExtra("RESULT", isWin);
			nextIntent.putExtra("CURRENT_THEME", themeName);
			nextIntent.putExtra("CURRENT_WORD", currentWord.word);

			startActivityForResult(nextIntent, 0);
		}
	}
	//adds the 25% pack completion bonus to the stored pack score
	private int extraPackPoints(){
		
		// Adds a quarter of the stored pack score, rounded down by integer division, and writes it
		// back. Example: 90 gives 90*25/100 = 22 extra, 112 in all. The stored record must exist,
		// since it is used without a null check.
		ScoreDetailStruct scoreDetailStruct=ref.getDailyPackHandler().getPackScoresWithParticularId(ref.dailyPackId,ReferenceWrapper.selectedThemeInDaily);
		int packRewardPoint = scoreDetailStruct.Score*25/100;
		scoreDetailStruct.Score=scoreDetailStruct.Score+packRewardPoint;
		ref.getDailyPackHandler().updatePackScoresForTheme(ReferenceWrapper.selectedThemeInDaily,ref.dailyPackId,scoreDetailStruct);
		return scoreDetailStruct.Score;
	}

	/**
	 * Return the correct-word count and the running pack score held on the shared reference.
	 */
	public int getTotatCorrectWordPlay(){
		return ref.correctWordPlay;

	}
	public int getCommulativScoreDaily(){
		return ref.cumlativScoreDaily;

	}
	/**
	 * Writes this pack's progress for the selected theme, starting a blank record when none is
	 * stored. Type -1 writes correct count, score, played count and valid games; other types
	 * except -2 write only the played count; the word score list is written for every type. A
	 * record with an empty top header has its rating, percentile and top word cleared.
	 */
	public void updateScore(){
		MitrInteger pId=new MitrInteger(ref.dailyPackId);
		ScoreDetailStruct scoreDetailStruct=ref.getDailyPackHandler().getPackScoresWithParticularId(pId.intValue(),ReferenceWrapper.selectedThemeInDaily);
		if(scoreDetailStruct==null){
			scoreDetailStruct=new ScoreDetailStruct();
		}

		if(ref.dailyPackType==-1){
			scoreDetailStruct.Correct=ref.correctWordPlay;
			scoreDetailStruct.Score=ref.cumlativScoreDaily;
			scoreDetailStruct.TotalNumberOfGame=ref.numberOfPlayedInDaily;
			scoreDetailStruct.NumberOfValidGames=ref.numberOfPlayedInDaily;
		}else if(ref.dailyPackType!=-2){
			scoreDetailStruct.TotalNumberOfGame=ref.numberOfPlayedInDaily;
		}
		scoreDetailStruct.Word=wordScoreVec;

		if(scoreDetailStruct.topHeader.equals("") ){
			scoreDetailStruct.Rating=0;
			scoreDetailStruct.Percentile="";
			scoreDetailStruct.topHeader="";
			scoreDetailStruct.TopWord=null;
		}
		ref.getDailyPackHandler().updatePackScoresForTheme(ReferenceWrapper.selectedThemeInDaily,pId.intValue(),scoreDetailStruct);
	}

	/**
	 * Does nothing here; the per-word logs are sent from actionOnWordCompletion.
	 */
	@Override
	public void sendLog(boolean status) {

	}

	/**
	 * Resets and rebuilds the screen for the next word. An interstitial is tried only after more
	 * than three backs and more than 180000 ms (3 minutes) since the last one; a declined or
	 * failed ad leaves the counter running. Example: the fourth back with the last ad 200 s ago
	 * passes both tests. Per-word state, the saved letter index for the selected theme and pack
	 * kind, and the key tables are then reset before createGameLayout builds the next word.
	 */
	@Override
	public void onBack(){	
		onBackCount++;
		boolean isAdShown = false;
		if(onBackCount>3 && (System.currentTimeMillis()-lastTimeInterstitialAdShown)> 180000L){
			try {
				if(ad!=null) {
					isAdShown= ad.showInterstitial();
					if (isAdShown) {
						lastTimeInterstitialAdShown = System.currentTimeMillis();
						onBackCount=0;
					}
				}	
				Log.d("Ads","onBack() called, isAdShown:"+isAdShown);

			}catch (Exception e) {
				e.printStackTrace();
			}

		}
		ref.game_type=1;
		MitrVector fbRecord = (MitrVector)ReferenceWrapper.getRef(this).getOs().getRecordObject("Facebook_1");
		gameStarted=false;
		isHintClicked=false;
		// A help visit keeps the ad-click flag for the word being resumed.
		if(!isHelpAndAchievPress){
			isAdClicked=0;
		}
		checkForComplete=false;
		number_of_character=0;
		wordLength=0;
		hangmanStatus = 0;
		isWordComplete=false;
		isRunning=true;
		if(ref.dailyPackType==-1){
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				ReferenceWrapper.restoreIndexDailyMixed=0;
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				ReferenceWrapper.restoreIndexDailyDictionary=0;
			}
			else{
				ReferenceWrapper.restoreIndexDailyKids=0;
			}
		}else{
			if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
				ReferenceWrapper.restoreIndexPreviousDailyMixed=0;
			}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
				ReferenceWrapper.restoreIndexPreviousDailyDictionary=0;
			}
			else{
				ReferenceWrapper.restoreIndexPreviousDailyKids=0;
			}
		}
		rightClicked=0;
		if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
			keyAlreadyPressedDailyMixed=new Hashtable();
		}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
			keyAlreadyPressedDailyDictionary=new Hashtable();
		}
		else{
			keyAlreadyPressedDailyKids=new Hashtable();
		}
		hash=new Hashtable();
		setvisiblty();
		// Marks this rebuild as an entry; initGameScreen clears it again inside createGameLayout.
		ref.isDailyScreenEntryPoint=true;
		createGameLayout();
		// After help, the saved guesses are replayed onto the new layout and the flag is dropped.
		if(isHelpAndAchievPress){
			restore();
			isHelpAndAchievPress=false;
		}
		// The review popup and the token popup are alternatives; showGlobalScore follows and stays
		// quiet if a popup set isPopup.
		if(ref.showReviewPopup){
			showFaceBookLikePopup();
		}else{
			showFacebookAccesTokenExpirePopup();
		}
		showGlobalScore();
		if(ReferenceWrapper.ADS_TYPE==ReferenceWrapper.ADS_SELF)
			adSelf();
		int duration  =  (int) ((System.currentTimeMillis() - startTime)/1000L) ;
		if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
		}
	}
	
	/**
	 * Rebuilds the medal row from scratch, adding one icon for each of the 8 medal slots won in
	 * the current theme. On any screen size class other than small, normal or large the icons get
	 * a fixed 70 by 70 size; otherwise they keep their natural size.
	 */
	public void getAchievementContainer(){
		LinearLayout frameLayout=(LinearLayout)findViewById(R.id.achuevmentLayout);
		frameLayout.removeAllViews();
		for(int i=0;i<8;i++){
			boolean winMedal=ReferenceWrapper.getRef(this).getAchievementHandler().isMedalAchieved(i, ReferenceWrapper.getRef(this).getThemeHandler().currentTheme.getName());
			if(winMedal){
				ImageView imageView=new ImageView(this.getApplicationContext());
				imageView.setBackgroundResource(R.drawable.achieveicon);
				frameLayout.addView(imageView);
				if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL) &&
						((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL) &&
						((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) ) {
					LinearLayout.LayoutParams params= new LinearLayout.LayoutParams( 70,  70);
					imageView.setLayoutParams(params);
				}
			}
		}
	}
	//bar for daily mode
	public void getDailyProgressBar(){
		// Redraws the score text and the progress bar. The green part is the container width
		// divided by the pack size times the words played, truncated, and white fills the rest.
		// Example: width 200, 10 words, 3 played gives 60 green, 140 white and a pointer left
		// margin of 60. Half the pointer width is kept as side margin so the pointer fits at both
		// ends, and the vertical margin centres the bar within the pointer height.
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.dailyScoringLayout);
		rl.setVisibility(View.VISIBLE);
		TextView tv=(TextView)findViewById(R.id.scoring);
		tv.setText(ref.cumlativScoreDaily+"");
		FrameLayout f=(FrameLayout)findViewById(R.id.progressBar);
		f.removeAllViews();
		int left_right_Margin=GameScreenConfig.PROGRESS_BAR_POINTER_WIDTH/2;
		float floatFactor=GameScreenConfig.PROGRESS_BAR_CONTAINER_WIDTH/(float)dailyGamePackSize ;
		float floatWidthOfGreenSpace=floatFactor*ref.numberOfPlayedInDaily;
		int widthOfGreenSpace=(int)floatWidthOfGreenSpace;
		int widthOfGWhiteSpace=GameScreenConfig.PROGRESS_BAR_CONTAINER_WIDTH-widthOfGreenSpace;
		int top_bottom_Margin=(GameScreenConfig.PROGRESS_BAR_POINTER_WIDTH-GameScreenConfig.PROGRESS_BAR_CONTAINER_HEIGHT)/2;
		// Three layers stack in one frame: the green and white split first, the border image over
		// it, and the pointer row on top.
		FrameLayout mainFrameLayout=new FrameLayout(this.getApplicationContext());
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(GameScreenConfig.PROGRESS_BAR_CONTAINER_WIDTH+GameScreenConfig.PROGRESS_BAR_POINTER_WIDTH,GameScreenConfig.PROGRESS_BAR_POINTER_WIDTH);
		lp1.gravity=Gravity.CENTER;
		mainFrameLayout.setLayoutParams(lp1);
		LinearLayout linearlayout=new LinearLayout(mainFrameLayout.getContext());
		linearlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.gravity=Gravity.CENTER;
		linearlayout.setLayoutParams(lp2);
		mainFrameLayout.addView(linearlayout);
		LinearLayout mainbarLayout=new LinearLayout(mainFrameLayout.getContext());
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mainbarLayout.setLayoutParams(lp3);
		mainFrameLayout.addView(mainbarLayout);
		//bar image
		ImageView imageView=new ImageView(this.getApplicationContext());
		imageView.setBackgroundResource(R.drawable.barborder);
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(GameScreenConfig.PROGRESS_BAR_CONTAINER_WIDTH, GameScreenConfig.PROGRESS_BAR_CONTAINER_HEIGHT);
		lp4.setMargins(left_right_Margin, top_bottom_Margin, left_right_Margin, top_bottom_Margin);
		imageView.setLayoutParams(lp4);
		mainbarLayout.addView(imageView);
		//left side color and set image
		ImageView leftSideColor=new ImageView(this.getApplicationContext());
		leftSideColor.setBackgroundResource(R.drawable.barbg2);
		LinearLayout.LayoutParams lp11=new LinearLayout.LayoutParams(widthOfGreenSpace, LinearLayout.LayoutParams.MATCH_PARENT);
		lp11.setMargins(left_right_Margin, top_bottom_Margin, 0, top_bottom_Margin);
		leftSideColor.setLayoutParams(lp11);
		linearlayout.addView(leftSideColor);
		//right side color and set image
		ImageView rightSideColor=new ImageView(this.getApplicationContext());
		rightSideColor.setBackgroundResource(R.drawable.barbg);
		LinearLayout.LayoutParams lp12=new LinearLayout.LayoutParams(widthOfGWhiteSpace, LinearLayout.LayoutParams.MATCH_PARENT);
		lp12.gravity=Gravity.CENTER;
		lp12.setMargins(0, top_bottom_Margin, left_right_Margin, top_bottom_Margin);
		rightSideColor.setLayoutParams(lp12);
		linearlayout.addView(rightSideColor);
		LinearLayout layout2=new LinearLayout(mainFrameLayout.getContext());
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout2.setLayoutParams(lp5);
		mainFrameLayout.addView(layout2);
		ImageView imageView1=new ImageView(this.getApplicationContext());
		imageView1.setBackgroundResource(R.drawable.barpointer);
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(GameScreenConfig.PROGRESS_BAR_POINTER_WIDTH, GameScreenConfig.PROGRESS_BAR_POINTER_WIDTH);
		lp6.leftMargin=widthOfGreenSpace;
		imageView1.setLayoutParams(lp6);
		layout2.addView(imageView1);
		f.addView(mainFrameLayout);
	}

	/**
	 * Back is always consumed; while a word is in play it opens the quit popup with a message
	 * chosen by progress, and nothing happens once the word is complete. Thresholds use integer
	 * percentages: with 20 words, 15 or more played gives the remaining-words text (5 left at 15),
	 * 10 to 14 the half-played text and fewer the score-factor text. Type -1 uses the current-pack
	 * texts throughout, while other types get the plain quit text below 75%.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!isWordComplete){
				String message=Messages.QUIT_DAILY_MODE;
		        if(ref.numberOfPlayedInDaily>= dailyGamePackSize*75/100){
		        	int diffValue=dailyGamePackSize-ref.numberOfPlayedInDaily;
		        	if(ref.dailyPackType==-1){
		        		message=Messages.getQuitDailyModeTextCurrentPack(diffValue);
		        	}else{
		        		message=Messages.getQuitDailyModeText(diffValue);
		        	}
		        }
		        else if(ref.numberOfPlayedInDaily>= dailyGamePackSize*50/100 && ref.numberOfPlayedInDaily < dailyGamePackSize*75/100) {
		        	if(ref.dailyPackType==-1){
		        		message=Messages.QUIT_DAILY_MODE_HALF_PLAYED;
		        	}else{
		        		message=Messages.QUIT_DAILY_MODE;
		        	}
		        }else{
		        	if(ref.dailyPackType==-1){
		        		message=Messages.QUIT_DAILY_MODE_SCORE_FACTOR;
		        	}else{
		        		message=Messages.QUIT_DAILY_MODE;
		        	}
		        }
				DailyExitPopupScreen.setActivityPre(this);
				//pass params for analytics
		        Intent i=new Intent(this,DailyExitPopupScreen.class);
		        // Dictionary counts as VOCAB and other themes as REGULAR, matching the word logs.
		        String t;
		    	if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary))
		    		t="VOCAB";//Vocabulary
		    	else	
		    		t="REGULAR";//regular
		        int duration  =  (int) ((System.currentTimeMillis() - startTime)/1000L) ;
		        i.putExtra("packName", t);
		        i.putExtra("word", currentWord.word);
		        i.putExtra("tag", currentWord.tag);
		        i.putExtra("index", index);
		        i.putExtra("duration", duration);
		        i.putExtra("hintUsed", isHintClicked);
		        i.putExtra("keyPressed", keyPressed);
		        //analytics end
		        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        i.putExtra("Message", message); 
		        startActivity(i);
		        
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Fixed name passed to the feedback, share and review logs in the menu handling.
	 */
	@Override
	public String getScreenName() {
		return "DAILY_GAME_SCREEN";
	}
	

}
