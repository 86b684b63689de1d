/*
 * Runs a classic-mode hangman round for one theme and adds optional challenges on top of the
 * GameScene word flow. Each new word goes through updateQuiz, which looks up the theme's active
 * challenge, hides the timer label unless a timed challenge exists, and may offer a new challenge
 * through checkForChallenge. When a word ends, onWordCompleted logs the result. It then either
 * plays the win/lose animation, whose tap or three-second timeout calls onAgree, or passes the
 * outcome to the active challenge, whose callback loads the next word. The freezScreen flag blocks
 * the back handler while a popup is open. The challenge timer is cancelled on pause, quit prompt
 * and word end, and restarted on resume or when play continues.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.TuteHelper;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.challenge.ChallengeActiveCallback;
import in.veltafen.hangman.challenge.ChallengeImpl;
import in.veltafen.hangman.challenge.ChallengeThrowResponceListener;
import in.veltafen.hangman.challenge.ChallengeUtils;
import in.veltafen.hangman.challenge.WordCompletionCallback;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HangmanWordCompletionStates;
import in.veltafen.hangman.ui.actors.KeyStroke;
import in.veltafen.hangman.ui.actors.StreakLabel;
import in.veltafen.hangman.ui.actors.UserResponseBox;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.ui.scenes.directors.SceneDirector;
import in.veltafen.hangman.ui.screens.ClassicScene;
import in.veltafen.hangman.userstats.ScoreEvaluator;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.ClassicDataLoader;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.gamecontrolpanel.GameController;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.Action;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.Random;

public class ClassicGameScene extends GameScene implements PopupActionCallback{
	private String _gameType="classic";
	private String[] loseMsgs;
	private String[] winMsg;
	/**
	 * Time in milliseconds when the current word started; reset on every word start, word end and
	 * quit so each duration covers one word.
	 */
	private long start;
	/**
	 * Seconds spent on the last word, derived from start; for example 42,500 ms elapsed gives 42
	 * after integer division.
	 */
	private int duration;
	private EmptyAbstractActorLight _hangman_character = null;
	private EmptyAbstractActorLight challengeIcon;
	private Group ultraView;
	/**
	 * True while a challenge offer from checkForChallenge is on screen; the back handler does
	 * nothing while it is set.
	 */
	private boolean challengePopupShown;
	/**
	 * Shared by all instances and only incremented in the back handler's debug print.
	 */
	private static int count=0;
	private static Random random = new Random();
	/**
	 * Given to every getActiveChallenge lookup; when the challenge signals completion, the next
	 * word loads whatever showGameOverPopup says.
	 */
	private WordCompletionCallback timeCompletionCallback=new WordCompletionCallback() {
		
		@Override
		public void onWordComplete(boolean showGameOverPopup) {
			updateQuiz();
		}
	};
	
	/**
	 * When true, checkForChallenge offers a challenge at every counter value instead of every
	 * tenth.
	 */
	private boolean testMode=false;

	public ClassicGameScene(Stage stage, GameController controller,
			SceneDirector sceneDirector, String themeName, TextureRegion themeIcon) {
		super(stage, CLASSIC_MODE, themeIcon, themeName);
		loseMsgs=new String[]{"Ohh.. don't be sad!\nPlay again!",
				"Don't worry!\nTry next!","Better luck\nnext time."};
		
		winMsg=new String[]{"Excellent!!!\nYou are a star!",
				"Doing well!!\nKeep going!","Good going!!\nKeep guessing."};
		// Any challenge left active for this theme is reset before the word list and first word
		// load, so a new scene never resumes old progress.
		clearCurrentChallenge();
		wordData=ThemeData.getWords(themeName);
		updateQuiz();
		SceneManager.getInstance().showAdds(10,14);
	}

	

	@Override
	protected void updateQuiz() {
		super.updateQuiz();
		// The lookup also passes the timer label and time callback, so a timed challenge can drive
		// the label and end the word.
		ChallengeImpl challenge=ChallengeUtils.getActiveChallenge(themeName,timeLable,this,timeCompletionCallback);
		// A time limit of -1 marks a challenge without a timer, so the label is hidden as in the
		// no-challenge case.
		if(challenge==null ||challenge.getTargetTimeLimitML()==-1){
			timeLable.setVisible(false);
		}
		// The callback is empty here; checkForChallenge is called for its side effects: background
		// icon, ultra flag and challenge offers.
		checkForChallenge(new ChallengeActiveCallback() {
			
			@Override
			public void onChallengeActive(boolean isActive) {
			}
		});
		ChallengeUtils.increaseTotalGameCount();
	}
	
	
	
	/**
	 * Handles back navigation: closes the ultra popup if open, then asks for quit confirmation
	 * unless the screen is frozen or a challenge offer is showing.
	 */
	public void keyBackPressedV2(){
		if(ultraView!=null && ultraView.getParent()!=null){
			ultraView.remove();
		}
		if(!freezScreen && !(challengePopupShown)){
			// Set before the popup so a second back press cannot open another prompt; only
			// onReject clears it, because onAccept leaves the scene.
			freezScreen = true;
			if (HangmanGame.isAdEnabled()) {
				// A video ad is only considered once more than 300,000 ms (five minutes) have
				// passed since app launch.
				if (System.currentTimeMillis() - SceneManager.getInstance()
						.getAppLaunchTime() > 300000L)
					SceneManager.getInstance().showVideoAd();
			}
			System.out.println("=======Interestitial shown in classic game screen"+(count++));
				final ChallengeImpl challenge=ChallengeUtils.getActiveChallenge(themeName,timeLable,this,timeCompletionCallback);
				if(challenge!=null){
					// The timer is paused while the prompt is up so time spent deciding does not
					// count against the challenge.
					challenge.cancelTimer();; //stopping timer if any..
				}
				PopupUtils
				.showQuitConfirmation(
						ClassicGameScene.this,
						new YesNoCallback() {
							

							@Override
							public void onReject(int ctxt) {
								freezScreen = false;
								// Rejecting resumes the same challenge captured before the prompt,
								// restarting its timer.
								if (challenge != null) {
									System.out.println("------------active timer start 1");
									challenge.startTimerIfApplicable(); // starting if any..
								}
								SceneManager.getInstance().showAdds(
										10, 14);
							}

							@Override
							public void onAccept(int ctxt) {
								// Leaving discards the challenge's progress, as the prompt text
								// warns.
								clearCurrentChallenge();
								// The facebook theme returns to the home scene; other themes
								// reload classic data and return to the theme list.
								if (themeName.equals("facebook")) {
									SceneManager
											.getInstance()
											.changeScene(
													ClassicGameScene.this,
													new HomeScene(
															getStage()));
								} else {
									boolean dataLoadlocal=ClassicDataLoader.loadAll();
									SceneManager
											.getInstance()
											.changeScene(
													ClassicGameScene.this,
													new ClassicScene(
															getStage(),dataLoadlocal));
								}
								hangmanStatus.clear();
								SceneManager.getInstance().populateScene();
								// Duration is measured from the word start to the moment of
								// quitting.
								duration = (int) ((System
										.currentTimeMillis() - start) / 1000);
								start = System.currentTimeMillis();
								// The quit is logged with the score for zero wrong attempts, plus
								// the hint flag, current streak and hangman status packed into one
								// array.
								SpiceLoggerAgent
										.logGameEnd(
												Action.QUIT,
												"Game Quit",
												_gameType,
												MyDate.getCurrentDate()
														.toString(),
												themeName,
												currentWordData
														.getWordData(),
												currentWordData.getTag(),
												duration,
												getScore(0),
												new int[] {
														hintBox.isHintVisible ? 1
																: 0,
														PermanentStore
																.getInstance()
																.getCurrentStreak(),
														hangmanStatus.getStatus() },
												currentWordData.getWordData(),
												currentWordData.getTag(),
												"",
												0,
												SettingsManager.getInstance()
														.isSoundOn());
							}
						},ChallengeUtils.getActiveChallenge(themeName,timeLable,this,timeCompletionCallback)==null? "Are you sure you want to leave?":"\nDo you really want to leave?\nYou will lose all your challenge progress.");
		}
	}

	@Override
	public void keyPressed(KeyStroke keycode) {
		// A key whose alphabet is '<' acts as the on-screen back button; all other keys go to
		// normal letter handling.
		if (keycode.getAlphabet() == '<'){
			keyBackPressedV2();
		}else{
			super.keyPressed(keycode);
		}
	}
	
	
	
	 @Override
	protected void onWordStart(){
		 SpiceLoggerAgent.logGameStart(Action.START, _gameType, null, themeName, currentWordData.getWordData(),currentWordData.getTag(),SettingsManager.getInstance().isSoundOn(), "DEFAULT", currentWordData.getWordData(), currentWordData.getTag(), "");
		 SceneManager.getInstance().getGaLogger().logEvent("ClassicGamePlay", "WordStart");
		 start=System.currentTimeMillis();
	 }
	
	 @Override
	 protected void onWordCompleted(final boolean result,String reason,int[] powerData,int noOfStars,int wrongAttempts,boolean showWordEnd){
		 GarmezaHelper.logGamePlayed();
		 GarmezaHelper.checkCurrentThemeIndex(currentQuizIndex);
		 // Duration covers the time from onWordStart to now, in whole seconds.
		 duration=(int)((System.currentTimeMillis()-start)/1000);
		 start=System.currentTimeMillis();
		 SpiceLoggerAgent.logGameEnd((result?Action.WIN:Action.LOOSE), reason, _gameType, null,
				 themeName, currentWordData.getWordData(),currentWordData.getTag(), duration, calculateScore(result, wrongAttempts),
				 powerData, currentWordData.getWordData(),currentWordData.getTag(),"",0,SettingsManager.getInstance().isSoundOn());
		 	if(result){
		 		// Only wins add to the global score; losses add nothing.
		 		PermanentStore.getInstance().addScoreToGlobalScore(getScore(wrongAttempts));
		 	}
		 	final ChallengeImpl challenge=ChallengeUtils.getActiveChallenge(themeName,timeLable,this,timeCompletionCallback);
			// Without a challenge the normal completion animation runs and onAgree later loads the
			// next word.
			if(challenge==null){
				showWordCompletionAnimation(result,noOfStars);
			}else{
				// The timer stops before the challenge is updated so time cannot run out while the
				// result is processed.
				challenge.cancelTimer();
				// When the challenge forbids mistakes, it is sent zero wrong attempts for both the
				// state update and the score.
				challenge.updateChallengeStateOnWordCompletion(result,challenge.isMistakesAllowed()? wrongAttempts:0, this,
						calculateScore(result, challenge.isMistakesAllowed()?wrongAttempts:0),hintBox.isHintVisible,new WordCompletionCallback() {
					
					@Override
					public void onWordComplete(boolean showGameOverPopup) {
						// No game-over popup means the challenge continues: the screen is
						// unfrozen, ultra mode cleared and the next word loaded.
						if(!showGameOverPopup){
							freezScreen=false;
							isUltra=false; // removing ultra status once challenge is complete.
							updateQuiz();
						}else{
							Label.LabelStyle labelBigFontStyle=new Label.LabelStyle();
							labelBigFontStyle.font=FontResources.getDefaultLargeFont();
							labelBigFontStyle.fontColor=new Color(0.227f, 0.156f, 0.015f, 1f);
							// Progress shown is the streak count for streak challenges, otherwise
							// the correct count; the last argument reads, for a target of 5,
							// "Streak of 5" or "5 wins".
							PopupUtils.showChallenge_StatusPopup(ClassicGameScene.this,result?"Congrats!":"Sorry, You lose.", result?getWinMsg():getLoseMsg(), challenge.getScore(), challenge.getTargetCorrectCount(),challenge.isStreak() ? challenge.getActiveStreakCount() : challenge.getActiveCorrectCount(), result,"yes","no",new YesNoCallback() {
								
								// Both buttons do the same thing: unfreeze, restart the timer if
								// the challenge has one, and load the next word.
								@Override
								public void onReject(int ctxt) {
									freezScreen=false;
									challenge.startTimerIfApplicable();
									updateQuiz();
								}
								
								@Override
								public void onAccept(int ctxt) {
									freezScreen=false;
									challenge.startTimerIfApplicable();
									updateQuiz();
								}
							},-1,(challenge.isStreak() ? "Streak of "+challenge.getTargetCorrectCount():challenge.getTargetCorrectCount()+" wins"));
						}
					}
				},timeLable);
			}
          int wordGap=PermanentStore.getInstance().getIntrestitialWordFrequency();
		 // An interstitial shows when the quiz index is a multiple of the stored frequency; with a
		 // frequency of 4, at indices 0, 4, 8 and so on.
		 if(currentQuizIndex%wordGap==0){
		  SceneManager.getInstance().showInterstitialAds();
	     }
	        
	 }

	private String getWinMsg(){
		// Picks one of the three messages; nextInt(3) returns 0, 1 or 2, matching the array
		// length.
		return winMsg[ random.nextInt(3)];
	}
	
	private String getLoseMsg(){
		return loseMsgs[ random.nextInt(3)];
	}
	
	private void showWordCompletionAnimation(final boolean result, int noOfStars){
		final HangmanWordCompletionStates _hangmanStatus = getWordCompletionActor();
		// Detaching the actor and clearing its actions drops any earlier parent and pending delay
		// before new ones are attached.
		_hangmanStatus.remove();
		_hangmanStatus.clearActions();
		if(result){
			_hangmanStatus.showAnimation(result, 0.5f, noOfStars);
			AudioResources.getInstance().play(HangmanSound.WORD_WIN);
		}else{
			_hangmanStatus.showAnimation(result, 0.5f, noOfStars);
		}
		// A one-element array so the listener and the delayed action, both anonymous classes, can
		// share and change one flag; whichever runs first calls onAgree, the other returns early.
		final boolean[] agreed = {false};
		final ActorGestureListener agreeListener = new ActorGestureListener(){

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(agreed[0])
					return;
				agreed[0]=true;
				// The listener removes itself so later taps on the actor do nothing.
				_hangmanStatus.removeListener(this);
				onAgree(result ? PopupUtils.WORD_WIN : PopupUtils.WORD_LOOSE);
			}
			
		};
		_hangmanStatus.addListener(agreeListener);
		// If the player does not tap within three seconds, the outcome is sent anyway.
		_hangmanStatus.addAction(Actions.delay(3.0f, new com.badlogic.gdx.scenes.scene2d.Action() {
			
			@Override
			public boolean act(float delta) {
				if(agreed[0])
					return true;
				agreed[0]=true;
				// The timeout path removes the tap listener too, so neither path can report the
				// outcome twice.
				_hangmanStatus.removeListener(agreeListener);
				if(result)
					onAgree(PopupUtils.WORD_WIN);
				else
					onAgree(PopupUtils.WORD_LOOSE);
				return true;
			}
		}));
		
		addActor(_hangmanStatus);
		UserResponseBox responseBox = getUserResponseBox();
		responseBox.setOrigin(responseBox.getWidth()/2, responseBox.getHeight()/2);
		float originalScaleX = responseBox.getScaleX();
		float originalScaleY = responseBox.getScaleY();
		// After half a second the response box grows to 1.1 scale over 0.3 s and returns to its
		// saved scale over another 0.3 s.
		responseBox.addAction(Actions.delay(0.5f, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.swingOut),
				Actions.scaleTo(originalScaleX, originalScaleY, 0.3f, Interpolation.swingOut))));
	}
	
	private int getScore(int wrongCount){
		return ScoreEvaluator.getCurrentWordScore(wrongCount, 9);
	}

	@Override
	public void onAgree(int context) {
		switch (context) {
		case PopupUtils.WORD_WIN:
		case PopupUtils.WORD_LOOSE:
			// Once the tutorial is active and at least five words have been played, a completion
			// message shows; the break skips the default case, so freezScreen stays set until the
			// message is dismissed.
			if(TuteHelper.isTuteActive() && currentQuizIndex>=5){
				PopupUtils.showTuteMsg(this, "Congratz..You have completed the tutorial..\nEnjoy.", new PopupActionCallback() {
					
					@Override
					public void onAgree(int context) {
						TuteHelper.setTuteActivity(false);
						freezScreen=false;
						updateQuiz();
					}
				});
				break;
			}else{
				// After the next word loads, execution falls into the default case, which
				// unfreezes the screen.
				updateQuiz();
			}
		default:
			freezScreen = false;
			break;
		}
	}
	
	
	@Override
	protected String getThemeName() {
		return themeName;
	}

	@Override
	public void keyBackPressed() {
		keyBackPressedV2();
	}
	
	@Override
	protected void onDataListComplete() {
		// Reaching the end of the word list resets this theme's saved index to 0 so the list
		// restarts with the next word.
		freezScreen = true;
		PermanentStore.getInstance().setLastIndexForTheme(getThemeName(), 0);
		updateQuiz();
	}
	
	private void checkForChallenge(ChallengeActiveCallback challengeActiveCallback){
		// The facebook theme never gets challenges.
		if(themeName.equals("facebook") ){
			challengeActiveCallback.onChallengeActive(false);
		}else{
			ChallengeUtils.increamentGameCount();
			ChallengeImpl challenge=ChallengeUtils.getActiveChallenge(themeName, timeLable,this, timeCompletionCallback);
			if(challenge!=null){
				// A found but inactive challenge is activated for this theme and label before its
				// remaining words are shown.
				if(!challenge.isActive()){
					challenge.setActive(true,themeName,timeLable,this);
				}
				if(Gdx.app.getType() == Application.ApplicationType.Android)
					GlobalAccess.toastHandle.showToast((challenge.getTargetTotalCount()-challenge.getActiveTotalCount())+" words to go!");
				isUltra=challenge.isUltra();
				setChallengeBackGroundImage(); //show challange background..
				challengeActiveCallback.onChallengeActive(false);
			}else{
				removeChallengeBgIcon();
				// Without an active challenge, an offer is made when the challenge counter is a
				// multiple of 10, or at any value in test mode.
				if( ChallengeUtils.getChallengeCounter() % (testMode ? 1 : 10)==0){
						challengePopupShown=true;
						ChallengeUtils.throwNextChallenge(this, new ChallengeThrowResponceListener() {
							
							@Override
							public void onChallengeReject(ChallengeImpl challengeImpl) {
								challengePopupShown=false;
								challengeActiveCallback.onChallengeActive(false);
							}
							
							@Override
							public void onChallengeAccept(ChallengeImpl challengeImpl) {
								challengePopupShown=false;
								setChallengeBackGroundImage();
								challengeActiveCallback.onChallengeActive(true);
								isUltra=challengeImpl.isUltra();
								// A no-mistakes challenge opens the hint at once and switches the
								// scene to no-mistake play.
								if(!challengeImpl.isMistakesAllowed()){
									openHint();
									setNoMistakes();
								}
								if(!challengeImpl.isHintAvailable()){
									hintBox.desableHint();;
								}
							}
						},themeName,timeLable);
				}else{
					challengeActiveCallback.onChallengeActive(true);
				}
			}
		}
		
		
		
	}
	
	
	private void removeChallengeBgIcon(){
		if(challengeIcon!=null)
			challengeIcon.remove();
	}

	private void openHint(){
		hintBox.showHint(true);
	}
	
	private void setChallengeBackGroundImage(){
		// A new icon is only built when none exists or the old one was removed, which keeps the
		// icon from being added twice.
		if(challengeIcon==null || challengeIcon.getParent()==null){
			challengeIcon=new EmptyAbstractActorLight(TextureAssets.old_gameScreen_challenge_Icon.getRegionWidth(),TextureAssets.old_gameScreen_challenge_Icon.getRegionHeight(),true);
			
			// The icon sits 1.2 icon widths from the right edge, and above the keyboard and board
			// by 0.4 of its height; with a 480-wide stage and a 50-wide icon, x is 420.
			challengeIcon.setPosition(getStage().getWidth()-(challengeIcon.getWidth()*1.2f), keyboardPosition.y+board.getHeight()+(challengeIcon.getHeight()*0.4f));
			challengeIcon.setTextureRegion(TextureAssets.old_gameScreen_challenge_Icon,true);
			addActor(challengeIcon);
		}
	}

	@Override
	public void resume() {
		// The timer restarts before the base resume so the challenge clock runs again as soon as
		// the game comes back.
		ChallengeImpl challenge=ChallengeUtils.getActiveChallenge(themeName,timeLable,this,timeCompletionCallback);
		if(challenge!=null){
			System.out.println("-------resume called;;;;");
			challenge.startTimerIfApplicable();
		}
		super.resume();
	}
	
	
	@Override
	public void start() {
		super.start();
	}
	
	private StreakLabel bestStreakLabel;
	private StreakLabel currentStreakLabel;
	private Label.LabelStyle streakFontStyle;
	
	/**
	 * Resets an active challenge: stops its timer, marks it finished and inactive, zeroes its
	 * counters, sets its time limit to -1, drops its time callback and saves it.
	 */
	private void clearCurrentChallenge(){
		ChallengeImpl challenge=ChallengeUtils.getActiveChallenge(themeName,timeLable,this,timeCompletionCallback);
		if(challenge!=null){
			challenge.cancelTimer();
			ChallengeUtils.onChallengeFinished();
			challenge.setActive(false,themeName,timeLable,this);
			challenge.setActiveCorrectCount(0);
			challenge.setActiveStreakCount(0);
			challenge.setActiveTimeLimit(-1);
			challenge.setActiveTotalCount(0);
			challenge.setTimeCompleteCallback(null);
			ChallengeUtils.saveThisChallenge(challenge);
	}
	}
	@Override
	public void pause() {
		// The timer is cancelled so time spent in the background does not count against a
		// challenge.
		if(ChallengeUtils.getActiveChallenge(themeName, timeLable,this, timeCompletionCallback)!=null)
			ChallengeUtils.getActiveChallenge(themeName, timeLable,this, timeCompletionCallback).cancelTimer(); // cancelling timer if avalable
		super.pause();
	}

	/**
	 * Stored so the back handler can close this popup view if it is still attached.
	 */
	public void setUltraPopupView(Group view){
		ultraView=view;
	}
	
}
