/*
 * Tracks one hangman challenge: words played, correct words and current streak measured against
 * targets, plus an optional time limit, hints used and a running score. setActive records the
 * start time and starts a shared static java.util.Timer; each of its ticks is posted to the libGDX
 * game thread, advances the elapsed seconds, updates the label and loses the challenge when the
 * limit runs out. After each word, updateChallengeStateOnWordCompletion decides whether the
 * challenge is won, lost or continues, and saves it through ChallengeUtils. Winning and losing
 * both stop the timer, log the end, reset the game counter and show a popup that can offer the
 * next challenge.
 */
package in.veltafen.hangman.challenge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.ui.scenes.GameScene;
import in.veltafen.hangman.ui.scenes.GlobalCoinHelper;
import in.veltafen.hangman.ui.scenes.GarmezaHelper;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.logger.Action;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.Timer;
import java.util.TimerTask;

public class ChallengeImpl  implements Chellenge {

	private int id;
	/**
	 * Number of correct words to reach, or the streak length to reach when isStreak is set.
	 */
	private int targetCorrectCount;
	private int activeCorrectCount;
	private int activeStreakCount;
	private int targetTotalCount;
	private int activeTotalCount;
	/**
	 * Compared directly with activeTimeLimit, which grows by one per one-second tick, so both hold
	 * seconds as this class uses them.
	 */
	private long targetTimeLimitML;
	/**
	 * Elapsed seconds of the timed challenge; resetChallenge sets it to -1.
	 */
	private long activeTimeLimit;
	private boolean hintAvailable;
	private boolean isActive;
	private boolean isStreak;
	private boolean isUltra;
	private boolean isComplete;
	private boolean isMistakesAllowed;
	private String msg;
	private String themeName;
	private Label timeLable;
	/**
	 * Kept so a timer tick can show the lose popup on the scene that was active.
	 */
	public Scene scene;
	private WordCompletionCallback timeCompleteCallback;
	/**
	 * Streak length after the most recent won word; a lost word does not clear it.
	 */
	private int lastStreakLength;
	private int noOfHintsUsed;
	/**
	 * Sum of word scores plus the 100-point win bonus; resetChallenge leaves it unchanged.
	 */
	private int challengeScore;
	/**
	 * Zero means the clock has not started; it is set on the first activation and cleared on win
	 * or reset.
	 */
	private long startTime;



	/**
	 * True while a timer runs; it stops a second timer from starting and makes already queued
	 * ticks do nothing after cancelTimer.
	 */
	private boolean increamentTimer;
	/**
	 * One timer is shared by every instance, so starting or cancelling it affects any challenge
	 * that started it.
	 */
	private static Timer timer = new Timer();
	/**
	 * A cancelled java.util.Timer cannot schedule again, so a fresh one replaces it on each start.
	 */
	private void startTimeManagementThread(Label timeLable) {
		if(timer!=null){
			timer.cancel();
		}
		timer = new Timer();
		// The first tick comes after one second, then one every second, on the timer's own
		// background thread, which hands each tick to the game thread.
		timer.scheduleAtFixedRate(new TimeManagementTask(timeLable), 1000, 1000);
	}


	@Override public String toString() {
		return "id:"+id+",correct:"+targetCorrectCount+",total:"+targetTotalCount+",time:"+targetTimeLimitML+
			",hint:"+hintAvailable+",active:"+isActive+",isUltra:"+isUltra+",isMistakeAllowed:"+isMistakesAllowed+",msg:"+msg;
	}
	/**
	 * Saved progress is passed in so a stored challenge resumes where it stopped; startTime is not
	 * passed and begins at zero.
	 */
	public ChallengeImpl(int id, int targetCorrectCount, int activeCorrectCount, int activeStreakCount,
						 int targetTotalCount, int activeTotalCount, long targetTimeLimitML,
						 long activeTimeLimit, boolean hintAvailable, boolean isActive, boolean isStreak,
						 boolean isUltraMode,boolean isComplete, boolean isMistakesAllowed, String msg) {
		this.id = id;
		this.targetCorrectCount = targetCorrectCount;
		this.activeCorrectCount = activeCorrectCount;
		this.activeStreakCount = activeStreakCount;
		this.targetTotalCount = targetTotalCount;
		this.activeTotalCount = activeTotalCount;
		this.targetTimeLimitML = targetTimeLimitML;
		this.activeTimeLimit = activeTimeLimit;
		this.hintAvailable = hintAvailable;
		this.isActive = isActive;
		this.isStreak = isStreak;
		this.isUltra = isUltraMode;
		this.isComplete = isComplete;
		this.isMistakesAllowed = isMistakesAllowed;
		this.msg = msg;
	}

	public int getId() {
		return id;
	}

	public int getTargetCorrectCount() {
		return targetCorrectCount;
	}

	public int getActiveCorrectCount() {
		return activeCorrectCount;
	}

	public int getActiveStreakCount() {
		return activeStreakCount;
	}

	public int getTargetTotalCount() {
		return targetTotalCount;
	}

	public int getActiveTotalCount() {
		return activeTotalCount;
	}

	public long getTargetTimeLimitML() {
		return targetTimeLimitML;
	}

	public long getActiveTimeLimit() {
		return activeTimeLimit;
	}

	public boolean isHintAvailable() {
		return hintAvailable;
	}

    public boolean isActive() { return isActive; }

	public boolean isStreak() {
		return isStreak;
	}

	public boolean isUltra() {
		return isUltra;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public String getMsg() {
		return msg;
	}
	/**
	 * Scene and theme are stored even when deactivating; passing false only clears the flag and
	 * leaves any running timer as it is.
	 */
	public void setActive(boolean b,String themeName,Label timeLable, Scene scene) {
		this.scene = scene;
		this.themeName = themeName;
		isActive = b;
		if(isActive) {
			if (startTime == 0) {
				//Challenge starting time is current time when user starts first challenge
				startTime = System.currentTimeMillis();
			}
		}
		if(b){
			this.timeLable = timeLable;
			System.out.println("------------active timer start");
			startTimerIfApplicable();
		}
	}

	/**
	 * Starts only when no timer runs, the challenge is timed, time remains and a label exists;
	 * with a limit of 120 and 30 seconds used it starts, and with 120 used it does not.
	 */
	public void startTimerIfApplicable() {
		if (!increamentTimer && targetTimeLimitML > 0 && activeTimeLimit < targetTimeLimitML && timeLable != null){
			increamentTimer = true;
			startTimeManagementThread(timeLable);
		}
	}

	public void setTimeCompleteCallback(WordCompletionCallback timeCompleteCallback) {
		this.timeCompleteCallback = timeCompleteCallback;
	}

	/**
	 * Makes the label visible as soon as the task is built, before the first tick.
	 */
	private class TimeManagementTask extends TimerTask
	{
		private Label timeLable;

		public TimeManagementTask(Label timeLable){
			this.timeLable = timeLable;
			timeLable.setVisible(true);

		}
		@Override
		public void run() {
			// Ticks come from the timer thread, so the work is queued to run on the game thread,
			// where the label and challenge state are changed.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					tick();
				}
			});
		}

		private void tick() {
			// A tick queued just before cancelTimer can still run; the flag makes it return
			// without counting.
			if(!increamentTimer){
				System.out.println("--------timer stoped time:"+getTimeAsString());
				return;
			}
			activeTimeLimit++;
			timeLable.setText(getTimeAsString());
			System.out.println("--------timer running time:"+getTimeAsString());
			if(targetTimeLimitML-activeTimeLimit<30){

			}

			// With a limit of 60, the sixtieth tick gives 60 - 60 = 0 and the challenge is lost.
			if(targetTimeLimitML-activeTimeLimit<=0){
				challengeLose("OUT_OF_TIME",timeCompleteCallback,scene,timeLable);
				timeLable.setVisible(false);
			}
		}
	}
  //Challenge duration in seconds since the start time
	public int getChallengeDuration(){
		// Integer division drops the remainder, so 2999 ms gives 2 seconds.
		return (int) ((System.currentTimeMillis() - startTime)/1000);
	}

	/**
	 * Logs before resetting so the reported word count and duration are the played values, then
	 * resets, so the challenge is saved already cleared.
	 */
	protected void challengeLose(final String reason, WordCompletionCallback timeCompleteCallback, final Scene scene, final Label timeLable) {
		AudioResources.getInstance().play(HangmanSound.CHALLENGE_LOOSE);
		int duration = getChallengeDuration();
        SpiceLoggerAgent.logChallengeEnd(Action.CHALLENGE_LOOSE,reason,""+id,themeName,""+activeTotalCount,
                duration,getScore(),null,themeName,""+noOfHintsUsed,null,0,
                SettingsManager.getInstance().isSoundOn());
		ChallengeUtils.onChallengeFinished();
        resetChallenge();
		ChallengeUtils.saveThisChallenge(this);
		ChallengeUtils.resetGameCounter();
        addLoseLayout(timeCompleteCallback,scene,timeLable);
	}

    /**
     * Clears progress and stops the timer, but leaves the score, hints used, last streak length
     * and isComplete unchanged.
     */
    public void resetChallenge() {
        startTime = 0;
        isActive = false;
        activeCorrectCount = 0;
        activeStreakCount = 0;
        activeTimeLimit = -1;
        activeTotalCount = 0;
        cancelTimer();
    }

    /**
     * NO ends play; YES offers the next challenge. Either way, the word callback finally receives
     * false.
     */
    private void addLoseLayout(final WordCompletionCallback timeCompleteCallback, final Scene scene, final Label timeLable) {
	    System.out.println("ChallengeImpl.addLoseLayout");

        Label.LabelStyle labelStyle = new Label.LabelStyle();

        labelStyle.font = FontResources.getDefaultLargeFont();
        labelStyle.fontColor = new Color(0.227f,0.156f,0.015f,1);
        AudioResources.getInstance().play(HangmanSound.CHALLENGE_LOOSE);
        PopupUtils.showChallenge_Win_and_loose_Popup(scene, "", "YES", "NO", new YesNoCallback() {
            @Override
            public void onReject(int ctxt) {
                if (timeCompleteCallback!=null) timeCompleteCallback.onWordComplete(false);
            }

            @Override
            public void onAccept(int ctxt) {
                ChallengeUtils.showNextChallenge(scene, new ChallengeThrowResponceListener() {
                    @Override
                    public void onChallengeReject(ChallengeImpl challenge) {
                        if (timeCompleteCallback!=null) timeCompleteCallback.onWordComplete(false);
                    }

                    @Override
                    public void onChallengeAccept(ChallengeImpl challenge) {
                        if (timeCompleteCallback!=null) timeCompleteCallback.onWordComplete(false);
                    }
                },themeName,timeLable);
            }
        }, -1, GlobalCoinHelper.getGlobalCoins(), false, "CHALLENGE LOST");
    }

    /**
     * Asks the player whether to take this challenge and passes the answer, with this instance, to
     * the listener.
     */
    public void throwThisChallenge( Scene scene, final ChallengeThrowResponceListener challengeThrowResponceListener) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();

        labelStyle.font = FontResources.getDefaultLargeFont();
        labelStyle.fontColor = new Color(0.227f,0.156f,0.015f,1);
        PopupUtils.showChallenge_Popup_to_Take_Challenge(scene,"Winning challenges earns you bonus coins.", "YES", "NO", new YesNoCallback() {
            @Override
            public void onReject(int ctxt) {
                challengeThrowResponceListener.onChallengeReject(ChallengeImpl.this);
            }
            @Override
            public void onAccept(int ctxt) {
                challengeThrowResponceListener.onChallengeAccept(ChallengeImpl.this);
            }
        }, -1, -1, false,labelStyle);

    }

    protected void openUltraDescriptionScreen() {

    }

    private void setHeadingText(Label challengeHeading) {
        challengeHeading.setText("Challenge "+id);
    }

    /**
     * Formats elapsed seconds as minutes and zero-padded seconds; 125 gives "2:05".
     */
    private String getTimeAsString() {
		int min = (int)(activeTimeLimit/60);
		int _sec = (int)(activeTimeLimit%60);
		String sec = _sec<10?"0"+_sec:""+_sec;
		return min+":"+sec;
	}

	public int getActiveCorrectCountOrStreakCountForChallenge() {
    	return isStreak?activeStreakCount:activeCorrectCount;
	}

	/**
	 * Order matters: the word is counted, then mistakes may turn it into a loss, then score, hints
	 * and streak are updated. Only after that does it check whether the target is still reachable,
	 * whether it was reached, and whether the words ran out.
	 */
	public void updateChallengeStateOnWordCompletion(boolean isWin, int num_of_wrong_chars,
                                                     GameScene gameScene, int score, boolean isHintUsed, WordCompletionCallback wordCompletionCallback, Label timeLable){
        activeTotalCount++;
        // When mistakes are not allowed, a word solved with even one wrong letter counts as a loss
        // and breaks the streak.
        if(!isMistakesAllowed && num_of_wrong_chars>0){
            isWin = false;
        }
		challengeScore+=score;
		if(isHintUsed){
			noOfHintsUsed++;
		}
        if (isWin){
            activeStreakCount++;
            activeCorrectCount++;
            lastStreakLength = activeStreakCount;
        } else {
            activeStreakCount = 0;
        }


        if (isStreak) {
            // Loses early when too few words remain to reach the target; with 10 words in all, a
            // streak target of 5, 7 words played and a streak of 1, 3 < 4 ends the challenge.
            if(targetTotalCount-activeTotalCount < targetCorrectCount - activeStreakCount) {
                callLosingWithDelay(gameScene,"OUT_OF_WORDS",wordCompletionCallback,timeLable);
                return;
            }
        } else if(targetTotalCount-activeTotalCount < targetCorrectCount - activeCorrectCount){
            // Same check against the total of correct words; this early return skips the save
            // below, but challengeLose saves on its own.
            callLosingWithDelay(gameScene,"OUT_OF_WORDS",wordCompletionCallback,timeLable);
            return;
        }
		// The finally block saves the challenge on every path from here, including win, loss and
		// continue.
		try {


			if (isStreak && activeStreakCount >= targetCorrectCount) {
			callWinningWithDelay(gameScene,wordCompletionCallback,timeLable);
			return;
		} else if (!isStreak && activeCorrectCount >= targetCorrectCount) {

			callWinningWithDelay(gameScene,wordCompletionCallback,timeLable);
			return;
		} else if (activeTotalCount >= targetTotalCount) {
			callLosingWithDelay(gameScene, "OUT_OF_WORDS",wordCompletionCallback,timeLable);
			return;
		}
		}finally{
			ChallengeUtils.saveThisChallenge(this);
		}
		// True tells the caller the challenge goes on and the next word can be played.
		if(wordCompletionCallback!= null) wordCompletionCallback.onWordComplete(true);
	}

	/**
	 * The win is processed at once; the ad logic waits three seconds on a new thread, not on the
	 * game thread.
	 */
	private void callWinningWithDelay(final GameScene gameScene,final WordCompletionCallback wordCompletionCallback,final Label timeLable) {
		challengeWon(gameScene,wordCompletionCallback,timeLable);
		Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						Thread.sleep(3000);
					}catch(Exception e){} //Ignore
					if(HangmanGame.isAdEnabled()){
						//Show a video ad once the app has been running for more than 5 minutes
                        if( System.currentTimeMillis() - SceneManager.getInstance().getAppLaunchTime() > 5*60*1000){
                            SceneManager.getInstance().showVideoAd();
                        } else {
                           SceneManager.getInstance().getNativeAppEventHandler().raiseKiipEvent("challenge_win", new PopupActionCallback() {
                                @Override
                                public void onAgree(int context) {
                                    //nothing to do
                                }
                            });
                        }
                    }
                }
			});
		t.start();
	}

	/**
	 * The lose popup is set up first, then an interstitial ad is requested straight away.
	 */
	private void callLosingWithDelay(Scene gameScene,String reason, final WordCompletionCallback wordCompletionCallback, final Label timeLable) {
		challengeLose(reason,wordCompletionCallback,gameScene,timeLable);

        SceneManager.getInstance().showInterstitialAds();
	}

	/**
	 * startTime is cleared only after logging, so the logged duration is the real one and the next
	 * activation restarts the clock.
	 */
	private void challengeWon(final GameScene gameScene, final WordCompletionCallback wordCompletionCallback, final Label timeLable) {
        AudioResources.getInstance().play(HangmanSound.CHALLENGE_WIN);
		isComplete = true;
		isActive = false;
        ChallengeUtils.onChallengeFinished();
        ChallengeUtils.saveThisChallenge(this);
        ChallengeUtils.resetGameCounter();
		cancelTimer();
        challengeScore+=100;
		// Each win adds 100 global coins as well as 100 to the challenge score.
		GlobalCoinHelper.addGlobalCoins(100);

		addWinLayout(gameScene,themeName, wordCompletionCallback,timeLable);
		GarmezaHelper.challengeWin();

		SpiceLoggerAgent.logChallengeEnd(Action.CHALLENGE_WIN,"CHALLENGE_WON",""+id,themeName,""+activeTotalCount,
				getChallengeDuration(),getScore(),null,themeName,""+noOfHintsUsed,null,0,
				SettingsManager.getInstance().isSoundOn());
		startTime = 0;

	}

	private void addWinLayout(final GameScene gameScene, String themeName, final WordCompletionCallback wordCompletionCallback,
                              final Label timeLable) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = FontResources.getDefaultLargeFont();
        labelStyle.fontColor = new Color(0.227f,0.156f,0.015f,1);
        PopupUtils.showChallenge_Win_and_loose_Popup(gameScene,"message win", "yes", "no", new YesNoCallback() {
            @Override
            public void onReject(int ctxt) {
                if (wordCompletionCallback!=null) wordCompletionCallback.onWordComplete(false);
            }

            @Override
            public void onAccept(int ctxt) {
                ChallengeUtils.showNextChallenge(gameScene, new ChallengeThrowResponceListener() {
                    @Override
                    public void onChallengeReject(ChallengeImpl challenge) {
                        if (wordCompletionCallback!=null) wordCompletionCallback.onWordComplete(false);
                    }

                    @Override
                    public void onChallengeAccept(ChallengeImpl challenge) {
                        if (wordCompletionCallback!=null) wordCompletionCallback.onWordComplete(false);
                    }
                },ChallengeImpl.this.themeName,timeLable);
            }
        }, -1, GlobalCoinHelper.getGlobalCoins(), true,"CHALLENGE WON");
    }

	/**
	 * The flag is cleared before cancelling so ticks already queued on the game thread are
	 * ignored.
	 */
	public void cancelTimer() {
		if(timer!=null){
			increamentTimer = false;
			timer.cancel();
			System.out.println("--------timer stoped time==========:"+getTimeAsString());
		}
	}

	public boolean isMistakesAllowed() {
		return isMistakesAllowed;
	}

	public void setActiveCorrectCount(int activeCorrectCount) {
		this.activeCorrectCount = activeCorrectCount;
	}

	public void setActiveStreakCount(int activeStreakCount) {
		this.activeStreakCount = activeStreakCount;
	}

	/**
	 * The int argument widens to the long field.
	 */
	public void setActiveTimeLimit(int activeTimeLimit) {
		this.activeTimeLimit = activeTimeLimit;
	}

	public void setActiveTotalCount(int activeTotalCount) {
		this.activeTotalCount = activeTotalCount;
	}

	public int getLastStreakLength() {
		return lastStreakLength;
	}
	/**
	 * Setting this to true stops startTimerIfApplicable from starting a timer.
	 */
	public void setIncreamentTimer(boolean b) {
		this.increamentTimer = b;
	}

	public void setLastStreakLength(int lastStreakLength) {
		this.lastStreakLength = lastStreakLength;
	}

	public int getScore() {
		return challengeScore;
	}

	public int getNoOfHintsUsed() {
		return noOfHintsUsed;
	}

	public void ondestroy() {

	}

	public void setId(int id) {
		this.id = id;
	}

}
