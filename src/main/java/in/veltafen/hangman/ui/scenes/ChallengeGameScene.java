/*
 * Runs one hangman challenge over the words of a theme, advancing word by word until
 * ChallengeProgressEvaluator reports a win or a loss. Each key press in keyPressed updates the
 * shared ChallengeScoreCard. evaluateScore then either fails the challenge, finishes it (saving
 * scores, granting achievements, showing leaderboard popups), or continues through the
 * word-completion animation and onAgree back into updateQuiz. act drives the clock from
 * elapseTime; freezeTimerForTime adds a grace period, and timerStoppedAt keeps the clock value
 * while a popup, pause or back press interrupts play. freezeScreen makes sure a word end or a back
 * press is handled only once until a popup answers through onAgree.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.LeaderBoardRow;
import in.veltafen.hangman.TuteHelper;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.CharacterEmptyAbstractActorLight;
import in.veltafen.hangman.ui.actors.HangmanTagView;
import in.veltafen.hangman.ui.actors.HangmanWordCompletionStates;
import in.veltafen.hangman.ui.actors.KeyStroke;
import in.veltafen.hangman.ui.actors.StreakLabel;
import in.veltafen.hangman.ui.actors.Timer;
import in.veltafen.hangman.ui.actors.UserResponseBox;
import in.veltafen.hangman.ui.popups.ChallengeHighScorePopup;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.ScoreBeatenPopup;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.ui.scenes.directors.SceneDirector;
import in.veltafen.hangman.userstats.ChallengeProgressEvaluator;
import in.veltafen.hangman.userstats.ChallengeScoreCard;
import in.veltafen.hangman.userstats.ScoreEvaluator;
import in.veltafen.hangman.utils.LivesUtils;
import in.veltafen.hangman.utils.challengeresources.Challenge;
import in.veltafen.hangman.utils.challengeresources.ChallengeData;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.gamecontrolpanel.GameController;
import in.veltafen.hangman.utils.network.facebook.FbUser;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.Action;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.ArrayList;

public class ChallengeGameScene extends GameScene implements PopupActionCallback {

	/**
	 * Passed to the GameScene constructor as the scene's mode.
	 */
	public static final int CHALLENGE_MODE_NORMAL = 0;
    /**
     * Hangman stages per word; a word is lost when getHangmanStatus() + 1 reaches this value, so
     * status 9 ends the word.
     */
    private static final int TOTAL_CHANCES_PER_WORD = 10;
    /**
     * Divisor for the medal thresholds in onWordCompleted; at 1 the thresholds of 5, 10 and 20
     * words are used unchanged.
     */
    private static final int achievement_scale=1;
	private String themeId;
	private ArrayList<WordData> wordData;
	private String themeName;
	private Challenge challenge;
	private ChallengeScoreCard scoreCard;
	private boolean isTimerActive;
	private Timer timer;
	/**
	 * Stored total for this challenge, read once in the constructor; 0 is treated as "no earlier
	 * score" when checking whether the player beat their own score.
	 */
	private int oldScore;

	/**
	 * Time limit from the challenge metric; values above 10000 mean the challenge has no timer.
	 */
	private float targetTime;
	/**
	 * Starts at -2 so the countdown shows two extra seconds once the initial two-second freeze has
	 * passed, e.g. a 60 s limit first passes 62 to the timer.
	 */
	private float elapseTime = -2;
	private String _gameType = "Challenge";
        /**
         * Set when a word is solved or hanged so later key presses are ignored; cleared again by
         * updateQuiz.
         */
        private boolean isKeyboardDesable;
        private int currentChallengeNumber=0;
	/**
	 * isLifeConsumed becomes true on the first letter pressed, so quitting after that costs a
	 * life. isChallengeEnded stops the timeout in act from firing again until reset clears it.
	 */
	private boolean isLifeConsumed=false,isChallengeEnded;
        /**
         * Clock value saved when play is interrupted; onAgree, the quit-rejection callback and
         * resume copy it back into elapseTime, because act keeps adding to elapseTime while popups
         * are shown.
         */
        private float timerStoppedAt;
        /**
         * Seconds that act subtracts before elapseTime starts advancing; set to 2 again on resume
         * and when the player cancels quitting.
         */
        private float freezeTimerForTime=2;
	/**
	 * True while a popup or end-of-word animation owns the screen; onWordCompleted and
	 * keyBackPressedV2 do nothing while it is set.
	 */
	private boolean freezeScreen;
	private StreakLabel currentScoreLabel, progressLabel;
	/**
	 * Compared with the rank found in getBeatenUser; a beaten user counts only if the new rank is
	 * better than this value.
	 */
	private int userInitialtRank = Integer.MAX_VALUE;
	private ArrayList<LeaderBoardRow> users;
	private Label.LabelStyle streakFontStyle;
	private int challenge_duration, duration;
	/**
	 * Both timestamps are taken when the scene is built. challenge_start measures the whole
	 * challenge for logChallengeEnd, and start is reset after each word so onWordCompleted logs
	 * per-word durations.
	 */
	private long challenge_start = System.currentTimeMillis(), start = System.currentTimeMillis();
	private int duration_when_paused=(int)(start/1000), challenge_duration_when_paused=(int)(challenge_start/1000);
	/**
	 * Set when an achievement scene is opened; while it is non-null, the back key is forwarded to
	 * it instead of opening the quit dialog.
	 */
	private AchievementEventPassingBridge bridge;

	/**
	 * Builds the timer and shows the first word before logging the start, because the start log
	 * reads currentWordData, which only updateQuiz sets.
	 */
	public ChallengeGameScene(Stage stage, GameController gameController, SceneDirector director, Challenge challenge, String themeId) {
		super(stage,ChallengeGameScene.CHALLENGE_MODE_NORMAL,null,themeId);
		this.themeId = themeId;
		wordData = ThemeData.getWords(themeId);
		themeName = themeId;
		this.challenge = challenge;
		oldScore = PermanentStore.getInstance().getScoreTotalForChallenge(challenge.getChallengeNumber());

		if(this.challenge.getMetric().getCurrentMode() == 1){
		}else if(this.challenge.getMetric().getCurrentMode() != 2){

		}	scoreCard = new ChallengeScoreCard();

        // A timer actor is created only when the limit is 10000 or less; without it, isTimerActive
        // stays false and act never ends the challenge on time.
        targetTime = challenge.getMetric().getTimeConstraint();
		if(targetTime > 10000) {
            isTimerActive = false;
        }else {
            isTimerActive = true;
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = FontResources.getTimerFont();
			style.fontColor = Color.BLACK;
			timer = new Timer(challenge.getMetric().getTimeConstraint(), TextureAssets.game_timer_bg, style,
					false, true, true);
			// This first position is replaced a few lines later, when the timer is moved to the
			// right edge of the tag view and added to it.
			timer.setPosition(AppSettings.WORLD_TARGET_WIDTH - timer.getWidth(), AppSettings.WORLD_TARGET_HEIGHT * 0.5f);
            timer.setPlayTickSound(SettingsManager.getInstance().isSoundOn());
			if (timer != null) {
				HangmanTagView v = getTagView();
				timer.setPosition(v.getWidth() - timer.getWidth(), 0);
				v.addActor(timer);
			}
		}
		// updateQuiz adds one to this stored index before reading a word, so a stored value of 3
		// shows the word at index 4.
		currentQuizIndex = PermanentStore.getInstance().getChallengeQuizeIndexForTheme(themeId);
		updateQuiz();

		// Challenge numbers are zero-based; this gives a one-based, two-digit label, e.g. 4
		// becomes "05" and 11 becomes "12". The same format is repeated wherever chNumber is
		// built.
		String chNumber = (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : "" + (challenge.getChallengeNumber() + 1);
		SpiceLoggerAgent.logChallengeStart(Action.CHALLENGE_START, chNumber, themeName, SettingsManager.getInstance().isSoundOn(), "Default", currentWordData.getWordData(), currentWordData.getTag(), "");

		updateLeaderboard();
	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// During the freeze, elapseTime does not move, so the countdown holds its value.
		if(freezeTimerForTime > 0) {
            freezeTimerForTime -= delta;
        }else{
			elapseTime += delta;
		}
        // The remaining time is targetTime - elapseTime. The timer is only updated while that
        // value is not negative, so the display stops at zero. Once elapseTime passes targetTime,
        // the elapsed time is recorded and the challenge is evaluated once; isChallengeEnded
        // blocks repeats until reset.
        if(isTimerActive) {
            if(!isChallengeEnded) {
                if(timer != null) {
                    float t = (targetTime - (elapseTime));
                    if(t >= 0) {
                        timer.setTimeElapsed(t);
                    }
                    if(elapseTime > targetTime) {
                        updateScoreCard();
                        evaluateScore();
                        isChallengeEnded = true;
                    }
                }
            }
        }
	}
	
	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
	}
	
	/**
	 * Copies the current clock into the score card so ChallengeProgressEvaluator and the loss
	 * popup see the time used.
	 */
	public void updateScoreCard() {
        scoreCard.setTimeElapsed(elapseTime);
	}
	
	/**
	 * Moves to the next challenge from ChallengeData with a fresh score card and a new word;
	 * nothing happens once currentChallengeNumber exceeds the total number of challenges.
	 */
	public void updateToNextChallenge() {
        currentChallengeNumber++;
		if(currentChallengeNumber <= ChallengeData.getTotalNumberOfChallenges()){
            challenge = ChallengeData.getChallenge(currentChallengeNumber);
            scoreCard = new ChallengeScoreCard();
			updateQuiz();
		}
	}
	
	/**
	 * The result codes handled in evaluateScore are 0 for failed, 1 for completed, and 2 for
	 * continue with the next word.
	 */
	public int evaluateAgainstCurrentChallenge() {
		return ChallengeProgressEvaluator.evaluate(challenge, scoreCard);
	}
	
	/**
	 * Places the player's new score on a local FbUser and asks getBeatenUser for the first
	 * leaderboard entry it beats. Returns false when there is none, and evaluateScore then shows
	 * the plain win popup itself. Otherwise both users are registered as scene event listeners and
	 * one of two popups is shown, each of which clears those listeners and leads to the challenge
	 * win popup. The method returns true, so the caller does not show a second win popup.
	 */
	public boolean evaluateScoreAgainstLeaderboardFriends() {
		FbUser user = new FbUser();
		user.setScoreForChallenge(challenge.getChallengeNumber(), PermanentStore.getInstance().getScoreTotalForChallenge(challenge.getChallengeNumber()));
		int previousScore = user.getScoreForChallenge(challenge.getChallengeNumber());
		int currentScore = scoreCard.getScore();
		user.setScoreForChallenge(challenge.getChallengeNumber(), scoreCard.getScore());
		
		final FbUser beatenuser = getBeatenUser(user.getScoreForChallenge(challenge.getChallengeNumber()));
		if (beatenuser == null) {
			return false;
		}else {
			SceneManager.getInstance().addSceneEventListener(user);
			SceneManager.getInstance().addSceneEventListener(beatenuser);
		}
		// Rank 1 means the player is now first, so a high-score popup slides down from the top
		// edge to the centre in 0.3 s with its own win sound.
		if(beatenuser.getRank() == 1){
			final FbUser currentUser = user;
			ChallengeHighScorePopup cp = new ChallengeHighScorePopup(user.getUserProfilePic(), user.getUserFirstName(), user.getScoreForChallenge(challenge.getChallengeNumber()),
					"CONGRATS!", "You have made high score on Challenge " + (challenge.getChallengeNumber() + 1), new PopupActionCallback() {
				@Override
				public void onAgree(int context) {
					currentUser.clearListeners();
					beatenuser.clearListeners();
					switch (context) {
						case PopupUtils.POPUP_CLOSED:
							PopupUtils.showChallengeWinPopup(ChallengeGameScene.this, ChallengeGameScene.this, challenge.getChallengeNumber(),
									scoreCard.getAverageNumberOfStarsEarned(), scoreCard.getScore());
							break;
					}
				}
			});
			cp.setPosition((getWidth() - cp.getWidth()) / 2f, getHeight());
			cp.addAction(Actions.moveTo(cp.getX(), (getHeight() - cp.getHeight()) / 2f, 0.3f, Interpolation.swingOut));
			addActor(cp);
			AudioResources.getInstance().play(HangmanSound.CHALLENGE_WIN);
			return true;
		}else{
			final FbUser winningUser = user;
			final FbUser losingUser = beatenuser;
			String losingUserName = losingUser.getUserFirstName();
			String winningUserName = winningUser.getUserFirstName();
			int losingUserScore = losingUser.getScoreForChallenge(challenge.getChallengeNumber());
			int winningUserScore = winningUser.getScoreForChallenge(challenge.getChallengeNumber());

			ScoreBeatenPopup sp = new ScoreBeatenPopup(user.getUserProfilePicActor(), winningUserName, winningUserScore,
					beatenuser.getUserProfilePicActor(), losingUserName, losingUserScore, "CONGRATS!",
					"You have beaten " + losingUserName, new PopupActionCallback() {
				@Override
				public void onAgree(int context) {
					winningUser.clearListeners();
					losingUser.clearListeners();
					switch (context) {
						case PopupUtils.POPUP_CLOSED:
							PopupUtils.showChallengeWinPopup(ChallengeGameScene.this, ChallengeGameScene.this, challenge.getChallengeNumber(),
									scoreCard.getAverageNumberOfStarsEarned(), scoreCard.getScore());
							break;
						// Context 12 from the score-beaten popup shows an info popup first and
						// then the regular win popup.
						case 12:
							PopupUtils.showInfoPopup(ChallengeGameScene.this, new PopupActionCallback() {
								@Override
								public void onAgree(int context) {
									PopupUtils.showChallengeWinPopup(ChallengeGameScene.this, ChallengeGameScene.this,
											challenge.getChallengeNumber(), scoreCard.getAverageNumberOfStarsEarned(),
											scoreCard.getScore());
								}
							}, "Some facebook BRAG message UI will come here", context, 0, false, true, null);
							break;
					}
				}
			});
			// Unlike the high-score popup, this one is placed centred right away, without an entry
			// animation.
			sp.setPosition((getWidth() - sp.getWidth()) / 2f, (getHeight() - sp.getHeight()) / 2f);
			addActor(sp);
		return true;
		}
	}
	
	@Override
	public void keyPressed(KeyStroke keyStroke){
        char ch = keyStroke.getAlphabet();
        // '<' leaves for the challenge list right away, before the keyboard-disabled check, so it
        // works even after a word has ended.
        if (ch == '<') {
            SceneManager.getInstance().changeScene(this, new ChallengeScene(getStage(), null, null));
            SceneManager.getInstance().populateScene();
            return;
        }else if (isKeyboardDesable) return;
            Array<CharacterEmptyAbstractActorLight> ans = new Array<CharacterEmptyAbstractActorLight>();
            // showCharacter returns how many positions in the word match ch. The last argument is
            // true only in mode 1, the same mode in which correct keys stay enabled below.
            int noOfCharactersFound = showCharacter(ch, true, ans, challenge.getMetric().getCurrentMode() == 1);
            if (!isLifeConsumed) {
                isLifeConsumed = true;
            }
			// A wrong letter advances the hangman drawing and uses one of the challenge's chances.
			// When the used chances reach the metric's limit, the challenge fails right away and
			// the timer stops.
			if (noOfCharactersFound == 0) {
				// noOfCharactersFound==0 implies ** wrong ** input from player
				setHangmanStatus(getHangmanStatus() + 1);
				scoreCard.setNoOfChancesUsed(scoreCard.getNoOfChancesUsed() + 1);
				AudioResources.getInstance().play(HangmanSound.INCORRECT_LETTER_TOUCH);
                keyStroke.setEnabled(false, KeyStroke.STATE_WRONG);
				updateScoreCard();
				if (challenge.getMetric().getNoOfChances() <= scoreCard.getNoOfChancesUsed()) {
					isTimerActive = false;
					performChallengeFailed();
                }
			}
			else {
			AudioResources.getInstance().play(HangmanSound.CORRECT_LETTER_TOUCH);
            setCurrentWordCharacterCount(getCurrentWordCharacterCount() + noOfCharactersFound);
                // In mode 1 a correctly guessed key stays enabled. In other modes it is disabled
                // like a wrong key, with STATE_RIGHT instead of STATE_WRONG.
                if(challenge.getMetric().getCurrentMode() != 1) {
                    keyStroke.setEnabled(false, KeyStroke.STATE_RIGHT);
                }
			}
            // Exhausted chances alone enter this block, but neither inner branch acts unless the
            // word is also solved or hanged. The solved case is checked first, so a word finished
            // on the same press that would hang it counts as a win.
            if((getHangmanStatus() + 1 >= TOTAL_CHANCES_PER_WORD) ||
                (scoreCard.getNoOfChancesUsed() >= challenge.getMetric().getNoOfChances()) ||
                    (getCurrentWordCharacterCount() >= currentWordData.getTotalCharacter())
                    ) {
				if(getCurrentWordCharacterCount() >= currentWordData.getTotalCharacter()) {
                    isKeyboardDesable = true;
					// The word score depends on how many hangman stages were used out of
					// TOTAL_CHANCES_PER_WORD; the won word also extends the streak and counts as
					// played.
					int score = ScoreEvaluator.getCurrentWordScore(getHangmanStatus() + 1, TOTAL_CHANCES_PER_WORD);
                    scoreCard.setScore(scoreCard.getScore() + score);
                    scoreCard.setNoOfWordsWin(scoreCard.getNoOfWordsWin() + 1);
                    scoreCard.setStreak(scoreCard.getStreak() + 1);
                    scoreCard.setNoOfWordsPlayed(scoreCard.getNoOfWordsPlayed() + 1);
                    evaluateScore();
				} else if(getHangmanStatus() + 1 >= TOTAL_CHANCES_PER_WORD) {
                    isKeyboardDesable = true;
                    // full hangman completed
                    scoreCard.setStreak(0);
                    scoreCard.setNoOfWordsPlayed(scoreCard.getNoOfWordsPlayed() + 1);
                    evaluateScore();
                }
            }
	}

	/**
	 * Reads isPlayingNewChallenge before setLastPlayedChallenge runs in case 1. A first-time win
	 * therefore still counts as new for the trophy and crown checks that follow.
	 */
	private void evaluateScore() {
		System.out.println("\n store : currentQuizIndex " + PermanentStore.getInstance().getLastIndexForTheme(themeId));
		boolean isPlayingNewChallenge = (challenge.getChallengeNumber() > PermanentStore.getInstance().getLastPlayedChallengeIndex());
		int evaluateAgainstCurrentChallenge = evaluateAgainstCurrentChallenge();
		switch (evaluateAgainstCurrentChallenge) {
		case 0:
            checkWordCompleted(false);
            isTimerActive = false;
			performChallengeFailed();
			break;
		// The completion order matters: the store is updated before the point total is summed, and
		// the trophy check runs before any popups. In tutorial mode, the leaderboard check, star
		// saving and crown check are skipped, and the player goes to the daily tutorial scene.
		case 1:
            checkWordCompleted(false);
            isTimerActive = false;
            SceneManager.getInstance().hideAds();
            PermanentStore.getInstance().setLastPlayedChallenge(challenge.getChallengeNumber());
			PermanentStore.getInstance().setScoreTotalForChallenge(challenge.getChallengeNumber(), scoreCard.getScore());
			GarmezaHelper.checkForChallengeNum(challenge.getChallengeNumber());
			GarmezaHelper.checkForAttemptsTaken(challenge.getChallengeNumber());
			// A non-zero oldScore means the challenge had a stored score before this run, so
			// beating it counts as crossing one's own score.
			if(oldScore != 0  && scoreCard.getScore() > oldScore) {
				GarmezaHelper.selfScoreCrossed();
			}
			logChallengeEnd(true);
			checkForPointWalaAchievement(null,isPlayingNewChallenge);
			if (TuteHelper.isTuteActive()) {
				freezeScreen = true;
				PopupUtils.showTuteMsg(this, "Congratz..play daily now..", new PopupActionCallback() {
					@Override
					public void onAgree(int context) {
						SceneManager.getInstance().changeScene(ChallengeGameScene.this, new DailySceneTute(getStage()));
						SceneManager.getInstance().populateScene();
					}
				});
			}
			else {
				if(evaluateScoreAgainstLeaderboardFriends() == false) {
					freezeScreen = true;
					AudioResources.getInstance().play(HangmanSound.CHALLENGE_WIN);
					PopupUtils.showChallengeWinPopup(this, this, challenge.getChallengeNumber(),
							scoreCard.getAverageNumberOfStarsEarned(), scoreCard.getScore());
				}
				PermanentStore.getInstance().setNumberOfStarsEanedOnChallenge(challenge.getChallengeNumber(), scoreCard.getAverageNumberOfStarsEarned());
				checkForCrownAchievement(challenge.getChallengeNumber(), this, isPlayingNewChallenge);
			}
			break;
		// The challenge is still running; screen input is frozen until the trophy check calls
		// back, which it does whether or not a trophy popup appears, and then the next word is
		// handled.
		case 2:
			freezeScreen = true;
			checkForPointWalaAchievement(new PopupActionCallback() {
				@Override
				public void onAgree(int context) {
					freezeScreen = false;
					checkWordCompleted(true);
				}
			}, isPlayingNewChallenge);
			break;
		default:
			break;
		}
	}

	/**
	 * Grants a crown when a new challenge whose one-based number is a multiple of ten is
	 * completed, e.g. index 9 (challenge 10) or 19 (challenge 20). Listeners are removed from
	 * SceneManager first. On accept, the achievement scene is opened and its bridge is stored on
	 * the scene so the back key can reach it.
	 */
	private static void checkForCrownAchievement(int challengeNumber, final ChallengeGameScene scene,boolean isPlayingNewChallenge) {
		SceneManager.getInstance().removeAllListeners();
		boolean achieved = (isPlayingNewChallenge && (((challengeNumber + 1) % (10)) == 0));
		if (achieved) {
			PermanentStore.getInstance().earnCrown();
			SpiceLoggerAgent.logAchivement("TYPE_CROWN", (challengeNumber + 1) < 10? "0" + (challengeNumber + 1) : (challengeNumber + 1) + "");
			GarmezaHelper.logAchivement("TYPE_CROWN");
			YesNoCallback callback = new YesNoCallback() {
				@Override
				public void onReject(int ctxt) {
				}
				@Override
				public void onAccept(int ctxt) {
					scene.bridge = AchievementUtils.popAchievementScene(scene, scene.getWidth() / 2f, scene.getHeight() / 2f,true,ChallengeGameScene.class.getSimpleName());
				}
			};
            PopupUtils.showAchievementPopup(scene, callback, "You've earned a crown", PopupUtils.ACHIEVEMENT_RECIEVED, PopupUtils.ACHIEVEMENT_TYPE_CROWN);
		}
	}

	/**
	 * Costs one life, shows the loss popup with zero stars, logs the loss, and adds one to the
	 * stored attempt count for this challenge.
	 */
	private void performChallengeFailed() {
        SceneManager.getInstance().hideAds();
        LivesUtils.decreaseLifeByOne();
        freezeScreen = true;
        AudioResources.getInstance().play(HangmanSound.CHALLENGE_LOOSE);
        PopupUtils.showChallengeLoosePopup(this, this, challenge.getChallengeNumber(), 0,
                scoreCard.getScore(), scoreCard.getRemark());
        logChallengeEnd(false);

		PermanentStore.getInstance().setAttemptsTakenForChallenge(challenge.getChallengeNumber(), PermanentStore.getInstance().getAttemptsTakenForChallenge(challenge.getChallengeNumber()) + 1);

    }

	/**
	 * Sums the stored totals of all earlier challenges plus this run's score and stores the result
	 * as total challenge points. A trophy is earned on a new challenge when that total in
	 * thousands exceeds the trophy count: with 2350 points and 1 trophy, 2350 / 1000 = 2 > 1, so
	 * one trophy is added. At most one trophy is added per call. The callback, when given, runs on
	 * accept, on reject, and when no trophy is earned.
	 */
	private void checkForPointWalaAchievement(final PopupActionCallback popupActionCallback, boolean isPlayingNewChallenge) {
		int tScr = 0;
		for (int i = 0; i< challenge.getChallengeNumber(); i++) {
			tScr += PermanentStore.getInstance().getScoreTotalForChallenge(i);
		}
		tScr += scoreCard.getScore();
		PermanentStore.getInstance().setTotalChallengePoints(tScr);
		boolean achieved = (isPlayingNewChallenge && (PermanentStore.getInstance().getTrophyCount() < (tScr / 1000)) && (tScr > 0));
		if (achieved) {
			PermanentStore.getInstance().earnTrophy();
			SpiceLoggerAgent.logAchivement("TYPE_TROPHY", (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : (challenge.getChallengeNumber() + 1) + "");
			GarmezaHelper.logAchivement("TYPE_TROPHY");
			PopupUtils.showAchievementPopup(this, new YesNoCallback() {
				@Override
				public void onReject(int ctxt) {
					if(popupActionCallback != null) {
						popupActionCallback.onAgree(0);
					}
				}
				@Override
				public void onAccept(int ctxt) {
					if(popupActionCallback != null) {
						popupActionCallback.onAgree(0);
					}
					bridge = AchievementUtils.popAchievementScene(ChallengeGameScene.this, getWidth() / 2f, getHeight() / 2f,true,ChallengeGameScene.class.getSimpleName());
				}
			}, "You've earned a trophy", PopupUtils.ACHIEVEMENT_RECIEVED, PopupUtils.ACHIEVEMENT_TYPE_TROPHY);
		} else {
			if(popupActionCallback != null) {
				popupActionCallback.onAgree(0);
			}
		}
	}

	/**
	 * b chooses between the win and loss actions. The duration is whole seconds since the scene
	 * was built, and the array holds hints used, streak and hangman status, in that order.
	 */
	private void logChallengeEnd(boolean b) {
		challenge_duration = (int) ((System.currentTimeMillis() - challenge_start) / 1000);
		String chNumber = (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : "" + (challenge.getChallengeNumber() + 1);
		SpiceLoggerAgent.logChallengeEnd(b? Action.CHALLENGE_WIN: Action.CHALLENGE_LOOSE, scoreCard.getRemark(), chNumber, themeName, scoreCard.getNoOfWordsPlayed() + "", challenge_duration, scoreCard.getScore(),
                new int[]{scoreCard.getNoOfHintsUsed(), scoreCard.getStreak(), hangmanStatus.getStatus()},
                currentWordData.getWordData(), currentWordData.getTag(), "", 0, SettingsManager.getInstance().isSoundOn());
	}

	@Override
	public void reset() {
		super.reset();
        isChallengeEnded = false;
	}
	@Override
	public void updateQuiz() {
		reset();
        isKeyboardDesable = false;
		PermanentStore.getInstance().setChallengeQuizeIndexForTheme(themeId, currentQuizIndex + 1);
		currentQuizIndex = PermanentStore.getInstance().getChallengeQuizeIndexForTheme(themeId);
		if(currentQuizIndex < wordData.size()) {
			currentWordData = wordData.get(currentQuizIndex);
			setHint(currentWordData.getHint(), new Runnable() {
                @Override
                public void run() {
                System.out.println("HintBox.setHint(...).new Runnable() {...}.run()==stopped callback");
                }
			});
            if(scoreCard.getNoOfHintsUsed() > challenge.getMetric().getNoOfHintsAvailable()) {
                setHintEnable(false);
            }
            setWord(currentWordData.getWordData());
        	setTag(currentWordData.getTag());
        	onWordStart();
        } else {
            // wrap around to the first word of the theme
            if(wordData.size() != 0) {
                // The recursive call adds one to this index before reading it, so storing -1
                // makes the word at index 0 the one shown. With an empty word list nothing is set
                // and no recursion happens.
                PermanentStore.getInstance().setChallengeQuizeIndexForTheme(themeId, -1);
                currentQuizIndex = PermanentStore.getInstance().getChallengeQuizeIndexForTheme(themeId);
                updateQuiz();
            }
        }
		gameState = 0;
		if(scoreCard.getNoOfHintsUsed()>=challenge.getMetric().getNoOfHintsAvailable()) {
		}
	}

	@Override
	protected void onDataListComplete() {
		
	}

	/**
	 * Logs each word start with the one-based challenge label as both challenge and level fields.
	 */
	@Override
	protected void onWordStart() {
		String chNumber = (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : "" + (challenge.getChallengeNumber() + 1);
		SpiceLoggerAgent.logGameStart(Action.START, _gameType, chNumber, themeName, chNumber, currentWordData.getTag(), PermanentStore.getInstance().isSoundOn(), "DEFAULT", currentWordData.getWordData(), currentWordData.getTag(),"");
	}

	@Override
	protected void onWordCompleted(final boolean result, final String reason, final int[] powers, final int noOfStars, final int wrongAttempts, final boolean showWordEnd) {
		if (freezeScreen == false) {
			freezeScreen = true;
		    this.timerStoppedAt = elapseTime;
            isTimerActive = false;
			scoreCard.setTotalStarsEarned(scoreCard.getTotalStarsEarned() + noOfStars);
			if (result) {
					// Only words won on a challenge not yet completed add to the stored word-win
					// counter used for medals.
					final boolean isPlayingNewChallenge = (challenge.getChallengeNumber() > PermanentStore.getInstance().getLastPlayedChallengeIndex());
					int medalCount = 0;
					if (isPlayingNewChallenge) {
						PermanentStore.getInstance().setCurrentWordWinForChallenges(PermanentStore.getInstance().getCurrentWordWinForChallenges() + 1);
					}
					// number of won words needed for the next medal
					switch (PermanentStore.getInstance().getMedalCount()) {
						case 0: medalCount = 5;
							break;
						case 1:	medalCount = 10;
							break;
						default:medalCount = 20;
							break;
					}
					// A medal is earned when the counter is an exact multiple of the threshold,
					// e.g. with one medal owned the threshold is 10, so the counter reaching 20
					// earns another.
					boolean achieved = (isPlayingNewChallenge &&
							(PermanentStore.getInstance().getCurrentWordWinForChallenges() % (medalCount / achievement_scale) == 0) &&
							(PermanentStore.getInstance().getCurrentWordWinForChallenges() > 0));
					if (achieved) {
						PermanentStore.getInstance().earnMedal();
						String chNumber = (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : "" + (challenge.getChallengeNumber() + 1);
						SpiceLoggerAgent.logAchivement("TYPE_MEDAL", chNumber);
						GarmezaHelper.logAchivement("TYPE_MEDAL");
						// The medal popup opens after 0.3 s. The action returns true, so it runs
						// only once, and both popup answers still play the win sound and show the
						// completion animation.
						addAction(Actions.delay(0.3f, new com.badlogic.gdx.scenes.scene2d.Action() {
							@Override
							public boolean act(float delta) {
								PopupUtils.showAchievementPopup(ChallengeGameScene.this, new YesNoCallback() {
									@Override
									public void onReject(int ctxt) {
									    AudioResources.getInstance().play(HangmanSound.WORD_WIN);
                                        if(showWordEnd) {
                                            showWordCompletionAnimation(result, noOfStars);
                                        }
									}
									@Override
									public void onAccept(int ctxt) {
									    AudioResources.getInstance().play(HangmanSound.WORD_WIN);
                                        if(showWordEnd) {
                                            showWordCompletionAnimation(result, noOfStars);
                                        }
                                        bridge = AchievementUtils.popAchievementScene(ChallengeGameScene.this, getWidth() / 2f, getHeight() / 2f, true,ChallengeGameScene.class.getSimpleName());
									}
								}, "You've earned a medal", PopupUtils.ACHIEVEMENT_RECIEVED, PopupUtils.ACHIEVEMENT_TYPE_MEDAL);
								return true;
							}
						}));
					} else {
					    AudioResources.getInstance().play(HangmanSound.WORD_WIN);
                        if(showWordEnd) {
                            showWordCompletionAnimation(result, noOfStars);
                        }
					}
			} else {
                if(showWordEnd) {
                    showWordCompletionAnimation(result, noOfStars);
                }
			}
			// Measures this word's duration since the previous word ended, then restarts start for
			// the next word.
			duration = (int) ((System.currentTimeMillis() - start) / 1000);
			start = System.currentTimeMillis();
			String chNumber = (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : "" + (challenge.getChallengeNumber() + 1);
			SpiceLoggerAgent.logGameEnd(result ? Action.WIN : Action.LOOSE, reason, _gameType, chNumber,
					themeName, chNumber, currentWordData.getTag(), duration, getScore(wrongAttempts), powers,
					currentWordData.getWordData(), currentWordData.getTag(), "", 0, SettingsManager.getInstance().isSoundOn());
		}
	}

	/**
	 * Packs values into one number for the game-end log: streak × 10000 + wrong attempts × 100 +
	 * score, e.g. streak 2, 3 wrong, score 450 gives 20750.
	 */
	private int getScore(int wrongAttempts) {
		return ((PermanentStore.getInstance().getCurrentStreak() * 10000) + (wrongAttempts * 100)) + scoreCard.getScore();
	}

	@Override
	public void initializeScene() {
		super.initializeScene();
		// In tutorial mode, a short instruction popup is shown over the scene once it is set up.
		if (TuteHelper.isTuteActive()) {
			PopupUtils.showTuteMsg(this, "Complete this challenge.", new PopupActionCallback() {
				@Override
				public void onAgree(int context) {

				}
			});
		}
	}

	/**
	 * Shows the word result and then continues play through onAgree, triggered either by a tap on
	 * the result actor or automatically after the score label's sequence ends, about 4.6 s later
	 * (1 + 0.3 + 3 + 0.3). The one-element agreed array is shared by both paths so onAgree runs
	 * only once.
	 */
	private void showWordCompletionAnimation(final boolean result, int noOfStars) {
		String remark = "CONGRATS!\nScore : " + scoreCard.getScore() + "\n" +
                (challenge.getMetric().getTargetNumberOfWordsToWin() - scoreCard.getNoOfWordsWin()) + " words to Win   ";
		final HangmanWordCompletionStates actor = getWordCompletionActor();
        // Shrinks the hangman drawing to nothing over 0.5 s while the result actor is shown.
        getHangmanStatusActor().addAction(Actions.scaleTo(0, 0, 0.5f));
		// The completion actor is reused for every word, so it is detached and its old actions are
		// cleared before a new animation starts.
		actor.remove();
		actor.clearActions();
		if (result) {
		    AudioResources.getInstance().play(HangmanSound.WORD_WIN);
			actor.showAnimation(result, 0.5f, noOfStars);
			// A win is placed at 40% of the scene height, and a loss at the top edge.
			actor.setPosition((getWidth() - actor.getWidth()) / 2f, getHeight() * 0.4f);
		} else {
		    actor.showAnimation(result, 0.5f, noOfStars);
			actor.setPosition((getWidth() - actor.getWidth()) / 2f, getHeight() - actor.getHeight());
		}
		final boolean[] agreed = new boolean[1];
		final ActorGestureListener tapListener = new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				actor.removeListener(this);
				if (!agreed[0]) {
					agreed[0] = true;
					onAgree(result ? PopupUtils.WORD_WIN : PopupUtils.WORD_LOOSE);
				}
			}
		};
		actor.addListener(tapListener);
		addActor(actor);
		UserResponseBox box = getUserResponseBox();

		box.setOrigin(box.getWidth() / 2f, box.getHeight() / 2f);
		float scalex = box.getScaleX();
		float scaley = box.getScaleY();
		// Pulses the response box to 110% after 0.5 s and then back to the scale it had before.
		box.addAction(Actions.delay(0.5f, Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.swingOut),
                Actions.scaleTo(scalex, scaley, 0.3f, Interpolation.swingOut)
        )));
		if (streakFontStyle == null) {
			streakFontStyle = new Label.LabelStyle();
			streakFontStyle.font = FontResources.getDefaultMediumFont();
		}
		// Both labels are created on first use and only have their text changed afterwards.
		if (currentScoreLabel == null) {
			currentScoreLabel = new StreakLabel("Score : " + scoreCard.getScore());
		}
		currentScoreLabel.setText("Score : " + scoreCard.getScore());
		if (progressLabel == null) {
			progressLabel = new StreakLabel("Progress : " + scoreCard.getNoOfWordsWin() + " / " + challenge.getMetric().getTargetNumberOfWordsToWin());
		}
		// The progress metric is chosen in priority order. A target score shows score / target.
		// Otherwise a streak target shows streak / target. Otherwise words won / words needed is
		// shown, e.g. "Progress : 3 / 5".
		progressLabel.setText("Progress : " + (challenge.getMetric().getTargetScore() > 0? scoreCard.getScore():
                (challenge.getMetric().getStreak() > 0? scoreCard.getStreak(): scoreCard.getNoOfWordsWin()))
				+ " / " + ((challenge.getMetric().getTargetScore() > 0)? challenge.getMetric().getTargetScore():
                (challenge.getMetric().getStreak() > 0?challenge.getMetric().getStreak(): challenge.getMetric().getTargetNumberOfWordsToWin())));

		// The score label starts off-screen at the left and the progress label off-screen at the
		// right. Each slides to the centre, waits 3 s, and leaves through the opposite side.
		currentScoreLabel.setPosition(-currentScoreLabel.getWidth(), getGameKeyBoard().getY() + (getGameKeyBoard().getHeight() * 0.55f));
		progressLabel.setPosition(getWidth(), getGameKeyBoard().getY() + (getGameKeyBoard().getHeight() * 0.15f));
		
		currentScoreLabel.addAction(Actions.delay(1, Actions.sequence(
				Actions.moveTo((getWidth() - currentScoreLabel.getWidth()) / 2f, 
						getGameKeyBoard().getY() + (getGameKeyBoard().getHeight() * 0.55f), 0.3f, Interpolation.swingOut),
				Actions.delay(3f, Actions.moveTo(getWidth(), currentScoreLabel.getY(), 0.3f)),
				new com.badlogic.gdx.scenes.scene2d.Action(){
					// The final step of the score label's sequence removes the label and the
					// result actor, and calls onAgree if the player has not tapped already.
					@Override
					public boolean act(float delta) {
						currentScoreLabel.remove();
						actor.remove();
						actor.removeListener(tapListener);
						if(agreed[0]) {
							return true;
						}
						agreed[0] = true;
						if(result) {
							onAgree(PopupUtils.WORD_WIN);
						}else {
							onAgree(PopupUtils.WORD_LOOSE);
						}
						return true;
					}
				}
				)));
		progressLabel.addAction(Actions.delay(1, Actions.sequence(
				Actions.moveTo((getWidth() - progressLabel.getWidth())/ 2f, getGameKeyBoard().getY() + (getGameKeyBoard().getHeight() * 0.15f),
						0.3f, Interpolation.swingOut),
				Actions.delay(3f, Actions.moveTo(-progressLabel.getWidth(), progressLabel.getY(), 0.3f)),
				new com.badlogic.gdx.scenes.scene2d.Action(){
					@Override
					public boolean act(float delta) {
						progressLabel.remove();
						return true;
					}
				}
				)));
		addActor(currentScoreLabel);
		addActor(progressLabel);
		
	}

	@Override
	public void onAgree(int context) {
		freezeScreen = false;
		switch (context) {
            case PopupUtils.WORD_WIN:
            case PopupUtils.WORD_LOOSE:
                // Both continue with the next word and resume the clock from where the word
                // ended.
                isTimerActive = true;
                // Restores the clock saved when the word ended, undoing the time act added while
                // the animation was shown.
                elapseTime = timerStoppedAt;
                updateQuiz();
                break;
			// Restarts the countdown from zero.
			case PopupUtils.CHALLENGE_INFO:
                elapseTime = 0;
				timer.setTimeElapsed(elapseTime);
				break;
			case PopupUtils.CHALLENGE_WIN:
				SceneManager.getInstance().removeAllListeners();
				boolean isPlayingNew = (challenge.getChallengeNumber() > PermanentStore.getInstance().getLastPlayedChallengeIndex());
				// This branch grants a crown when the zero-based challenge index is a multiple of
				// ten, e.g. index 0, 10 or 20. When a crown is shown, the scene stays open until
				// the popup is answered.
				boolean achieved = (isPlayingNew && ((challenge.getChallengeNumber() % 10) == 0));
				if (achieved) {
					PermanentStore.getInstance().earnCrown();
					SpiceLoggerAgent.logAchivement("TYPE_CROWN", (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : (challenge.getChallengeNumber() + 1) + "");
					GarmezaHelper.logAchivement("TYPE_CROWN");
					YesNoCallback callback = new YesNoCallback() {
						@Override
						public void onReject(int ctxt) {
						}
						@Override
						public void onAccept(int ctxt) {
							bridge = AchievementUtils.popAchievementScene(ChallengeGameScene.this, getWidth() / 2f, getHeight() / 2f,true,ChallengeGameScene.class.getSimpleName());
						}
					};
					PopupUtils.showAchievementPopup(this, callback, "You've earned a crown", PopupUtils.ACHIEVEMENT_RECIEVED, PopupUtils.ACHIEVEMENT_TYPE_CROWN);
					break;
				}
				// no crown earned: falls through to returning to the challenge list
			case PopupUtils.CHALLENGE_LOOSE:
				SceneManager.getInstance().removeAllListeners();
				SceneManager.getInstance().changeScene(this, new ChallengeScene(getStage(), null, null));
				SceneManager.getInstance().populateScene();
				break;
			// Replays the challenge from scratch: a fresh score card, a clock at zero, and a
			// running timer only if this challenge has one.
			case PopupUtils.CHALLENGE_PLAY:
				SceneManager.getInstance().showAdds(10, 14);
				scoreCard = new ChallengeScoreCard();
				elapseTime = 0;
				isTimerActive = timer != null;
				if(timer != null)
					timer.setTimeElapsed(elapseTime);
				updateQuiz();
				break;
            case PopupUtils.POPUP_CLOSED:
            case PopupUtils.CHALLENGE_QUIT:
                SceneManager.getInstance().removeAllListeners();
                SceneManager.getInstance().changeScene(this, new ChallengeScene(getStage(), null, null));
                SceneManager.getInstance().populateScene();
                break;
			// Shows the challenge description and leaderboard with the stored score; answering
			// that popup calls back into onAgree.
			case PopupUtils.CHALLENGE_REPLAY:
				SceneManager.getInstance().removeAllListeners();
				freezeScreen = true;
				PopupUtils.showChallengeInfoWithLeaderBoard(this, challenge.getChallengeNumber(), challenge.getDescription(), this, 
						PermanentStore.getInstance().getScoreTotalForChallenge(challenge.getChallengeNumber()));
				break;
			default:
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

    /**
     * An open achievement scene takes the back press first. Otherwise, if nothing is frozen, the
     * clock is saved and stopped before a dialog is shown. In tutorial mode, quitting is refused.
     * Rejecting the quit dialog resumes the clock with a two-second grace period. Accepting it
     * costs a life only if a letter was pressed, logs the quit, and returns to the challenge list.
     */
    public void keyBackPressedV2() {
		if (bridge != null) {
			bridge.onBackPressed();
			bridge = null;
        }else if(!freezeScreen) {
            freezeScreen = true;
            timerStoppedAt = elapseTime;
            isTimerActive = false;
			if (TuteHelper.isTuteActive()) {
				PopupUtils.showTuteMsg(this, "Please complete the tutorial. :-)", new PopupActionCallback() {
					@Override
					public void onAgree(int context) {
						freezeScreen = false;
					}
				});
			} else {
                SceneManager.getInstance().showInterstitialAds();
				PopupUtils.showQuitConfirmation(this, new YesNoCallback() {
					@Override
					public void onReject(int ctxt) {
                        SceneManager.getInstance().showBannerAds();
						freezeScreen = false;
                        elapseTime = ChallengeGameScene.this.timerStoppedAt;
                        freezeTimerForTime = 2f;
                        isTimerActive = true;
					}

					@Override
					public void onAccept(int ctxt) {
                        if(isLifeConsumed) {
                            LivesUtils.decreaseLifeByOne();
                        }
                        scoreCard.setRemark("Challenge Quit");
                        challenge_duration = (int) ((System.currentTimeMillis() - challenge_start) / 1000);
                        String chNumber = (challenge.getChallengeNumber() + 1) < 10? "0" + (challenge.getChallengeNumber() + 1) : "" + (challenge.getChallengeNumber() + 1);
                        SpiceLoggerAgent.logChallengeEnd(Action.CHALLENGE_QUIT, scoreCard.getRemark(), chNumber, themeName,
                                scoreCard.getNoOfWordsPlayed() + "", challenge_duration, scoreCard.getScore(),
                                new int[]{scoreCard.getNoOfHintsUsed(), scoreCard.getStreak(), hangmanStatus.getStatus()},
                                currentWordData.getWordData(), currentWordData.getTag(), "", 0, SettingsManager.getInstance().isSoundOn());
						freezeScreen = false;
						SceneManager.getInstance().changeScene(ChallengeGameScene.this,
                                new ChallengeScene(getStage(),null,null));
                        SceneManager.getInstance().populateScene();
					}
				}, "Are you sure you want to leave?");
			}
		}
    }

	@Override
    public void pause() {
        super.pause();
        timerStoppedAt = elapseTime;
    }

    @Override
    public void resume() {
        // Restores the saved clock with a two-second grace period and writes it to the score card.
        super.resume();
        elapseTime = timerStoppedAt;
        freezeTimerForTime = 2f;
        updateScoreCard();
    }

	private void updateLeaderboard() {
	}

	/**
	 * Scans the cached leaderboard from the last entry backwards and stops at the first entry with
	 * a lower score than score. That entry's rank is its distance from the end plus one: with 5
	 * rows, the row at index 4 gives rank 1. The user is returned only if that rank is better than
	 * userInitialtRank; otherwise, or when no row scores lower or the list is null, null is
	 * returned.
	 */
	private FbUser getBeatenUser(int score) {
		Gdx.app.log("HighScoreTest","My score:"+ score);
		FbUser user = new FbUser();

		if (this.users != null) {
				for (int i = users.size() - 1; i >= 0; i--) {

					int userInitialtRank = this.userInitialtRank;
					if (score > users.get(i).score) {
						int userFinalRank = (users.size() - 1) - i;

						Gdx.app.log("HighScoreTest","User Name: "
								+ users.get(i).userName + "; score:"
								+ users.get(i).score);

						if (userFinalRank < userInitialtRank) {
							user.setUserName(users.get(i).userName);
							user.setRank(userFinalRank+1);
							user.setScoreForChallenge(challenge.getChallengeNumber(), users.get(i).score);
							user.setFbUserId(users.get(i).fbUserId);
						} else {
							user = null;
						}
						return user;
					}
				}
				return null;
		}
		return null;
	}
}
