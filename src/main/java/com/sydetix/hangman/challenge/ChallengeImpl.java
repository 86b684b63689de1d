/*
 * Models one hangman challenge: its fixed targets (a number of wins or a streak length, a word
 * budget, an optional time limit and mode flags), its live progress counters, and the popups shown
 * around it. throwThisChallenge shows a start popup and hands the player's choice to a listener;
 * setActive then records the start time and may start a once-per-second timer. Each finished word
 * goes through updateChallengeStateOnWordCompletion, which updates the counters, saves them and,
 * after a 3000 ms delay, calls challengeWon or challengeLose. Those methods stop the timer,
 * persist the result and show a win or lose popup with a banner ad. State is shared through a
 * single static Timer and through the popupShown and challengeCompleted flags on the game screen,
 * and ondestroy releases the ad handlers.
 */
package com.sydetix.hangman.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetix.hangman.AnimBunch;
import com.sydetix.hangman.AnimationHelper;
import com.sydetix.hangman.GameScreenBase;
import com.sydetix.hangman.GameScreenClassic;
import com.sydetix.hangman.HangmanMisLogging;
import com.sydetix.hangman.R;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.SoundManager;
import com.sydetix.hangman.Util;
import com.sydetix.hangman.Utils;
import com.sydetix.hangman.WordCompletionCallback;

import in.spice.anim.animation.ObjectAnimator;
import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.logger.Action;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps two groups of values: targets fixed at construction, and active counters that change
 * during play. The active counters are saved through ChallengeUtils.saveThisChallenge after each
 * word, and they are reset when the challenge is lost.
 */
public class ChallengeImpl implements Chellenge{
	
	private int id;
	/**
	 * Number of wins needed or, when isStreak is set, the length of the run of consecutive wins
	 * needed.
	 */
	private int targetCorrectCount;
	private int activeCorrectCount;
	/**
	 * Consecutive wins so far; any word that does not count as a win sets it back to 0.
	 */
	private int activeStreakCount;
	/**
	 * Word budget: the most words the player may attempt before the challenge is lost.
	 */
	private int targetTotalCount;
	private int activeTotalCount;
	/**
	 * Compared directly with activeTimeLimit's count of elapsed seconds; a value of 0 or less
	 * means setActive never starts the timer.
	 */
	private long targetTimeLimitML;
	/**
	 * Seconds elapsed, counted up by TimeManagementTask and shown as minutes:seconds;
	 * challengeLose sets it to -1.
	 */
	private long activeTimeLimit;
	private boolean hintAvailable;
	private boolean isActive;
	private boolean isStreak;
	private boolean isUltra;
	private boolean isComplete;
	/**
	 * Checked on every timer tick; while false the ticks still fire but change nothing.
	 */
	private boolean increamentTimer;
	private boolean isMistakesAllowed;
	private String msg;
	/**
	 * Sum of the per-word scores passed to updateChallengeStateOnWordCompletion, plus 100 added by
	 * challengeWon.
	 */
	private int challengeScore;
	private int noOfHintsUsed;
	/**
	 * Wall-clock milliseconds when the challenge was first activated; 0 means not started, and
	 * both win and loss set it back to 0.
	 */
	private long startTime;
	private RelativeLayout ribbon;
	private TextView ribbonText;
	private TextView ribbonTextBorder;
	private View stars;
	private View next;
	private TextView score;
	private TextView xp;
	private ImageView wonImage;
	private View bg;
	private String themeName;
	/**
	 * Static, so one Timer is shared by every instance; starting a new one cancels the previous
	 * one, whichever instance owns it.
	 */
	private static Timer timer = new Timer();
	/**
	 * Streak length recorded at the most recent win; a loss resets activeStreakCount but leaves
	 * this value unchanged.
	 */
	private int lastStreakLength;
	/**
	 * Banner handlers created by the lose, start and win popups respectively, released in
	 * ondestroy.
	 */
	AndroidAdsHandler ad1,ad2,ad3;
	/**
	 * Runs the delayed win and loss callbacks on the looper of the thread that built this object.
	 */
	Handler handler=new Handler();
	
	@Override
	public String toString() {
		// Lists the targets and mode flags only; the active counters, score and hint count are not
		// included.
		return "id:"+id+",correct:"+targetCorrectCount+",total:"+targetTotalCount+",time:"+targetTimeLimitML+",hint:"+hintAvailable+",active:"+isActive+",isUltra:"+isUltra+",isMistakeAllowed:"+isMistakesAllowed+",msg:"+msg;
	}
	
	/**
	 * The active arguments restore saved progress, so a challenge can be rebuilt partway through
	 * rather than only from zero.
	 */
	public ChallengeImpl(int id,int targetCorrectCount,int activeCorrectCount,int activeStreakCount, int targetTotalCount, int activeTotalCount,
			long targetTimeLimitML, long activeTimeLimit, boolean hintAvailable, boolean isActive, boolean isStreak,
			boolean isUltraMode,boolean isComplete,boolean isMistakesAllowed,String msg) {
		super();
		this.id = id;
		this.targetCorrectCount =targetCorrectCount;
		this.activeCorrectCount=activeCorrectCount;
		this.activeStreakCount=activeStreakCount;
		this.targetTotalCount = targetTotalCount;
		this.activeTotalCount = activeTotalCount;
		this.targetTimeLimitML = targetTimeLimitML;
		this.activeTimeLimit = activeTimeLimit;
		this.hintAvailable = hintAvailable;
		this.isActive = isActive;
		this.isStreak = isStreak;
		this.isUltra = isUltraMode;
		this.isComplete = isComplete;
		this.isMistakesAllowed=isMistakesAllowed;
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

	public boolean isActive() {
		return isActive;
	}
	
	public boolean isStreak() {
		return isStreak;
	}
	
	public boolean isUltra(){
		return isUltra;
	}
	
	public boolean isComplete() {
		return isComplete;
	}
	
	public String getMsg() {
		return msg;
	}
	
	/**
	 * Also stores the theme name, which later log calls and the next-challenge chain use.
	 */
	public void setActive(boolean isActive,Activity activity,String themeName){
		Log.v("ChallengeImpl.setActive()", "setting challenge as active....");
		this.themeName = themeName; 
		this.isActive=isActive;
		// The start time is set only while it is 0, so calling setActive again on a running
		// challenge keeps the original duration.
		if(this.isActive && startTime == 0)
			this.startTime = System.currentTimeMillis();
		View timerView = activity.findViewById(R.id.timerView);
		// The timer starts only if there is a limit, time remains and the activity has a TextView
		// timerView. Example: limit 120 with 45 elapsed starts it; with 120 elapsed it does not.
		if(isActive && targetTimeLimitML > 0 && activeTimeLimit<targetTimeLimitML &&  timerView != null && timerView instanceof TextView){
			Log.v("ChallengeImpl.setActive()", "challenge include timer so activating timer now...");
			increamentTimer = true;
			startTimeManagementThread(activity,(TextView)timerView);
		}
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so a fresh Timer replaces it. The first
	 * tick comes after 1000 ms, and then one tick follows every 1000 ms.
	 */
	private void startTimeManagementThread(Activity activity,TextView tv) {
		if(timer != null){
			Log.v("ChallengeImpl.startTimeManagementThread()", "canceling old timer....");
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimeManagementTask(activity, tv), 1000, 1000);
	}
	
	/**
	 * Integer division truncates, so 61999 ms after the start gives 61.
	 */
	public int getChallengeDuration(){
		return (int) ((System.currentTimeMillis() - startTime)/1000);
	}

	/**
	 * Ends the challenge as lost, logs it, wipes all progress and saves the wiped state so it can
	 * be replayed from zero. It then stops the timer and shows the lose popup; isComplete is left
	 * unchanged.
	 */
	protected void challengeLose(Activity a,String reason,WordCompletionCallback callback) {
		Log.v("ChallengeImpl.challengeLose()", "game lost....");
		int timeTaken = getChallengeDuration();
		// Logging comes before the reset so the record carries the final word count, score and
		// hints rather than zeros.
		HangmanMisLogging.logChallengeEnd(Action.CHALLENGE_LOOSE, reason, this, activeTotalCount+"", timeTaken, this.getScore(),themeName,noOfHintsUsed);
		ChallengeUtils.onChallengeFinished();
		startTime = 0;
		this.isActive = false;
		this.challengeScore = 0;
		this.noOfHintsUsed = 0;
		this.activeCorrectCount = 0;
		this.activeStreakCount = 0;
		// With -1, the activeTimeLimit < targetTimeLimitML test in setActive holds on a replay,
		// and the first tick brings the count to 0, shown as 0:00.
		this.activeTimeLimit = -1;
		this.activeTotalCount = 0;
		ChallengeUtils.saveThisChallenge(a, this);
		ChallengeUtils.resetGameCounter(a);
		// Expects the activity to contain a view with id timerView.
		a.findViewById(R.id.timerView).setVisibility(View.INVISIBLE);
		cancelTimer();
		addLoseLayout(a,callback);
		
		SoundManager.getInstance().playChallengeLoseSound(a);
	}

	/**
	 * Reuses the lose popup if it is already in the activity's view tree; otherwise it inflates it
	 * and adds it full-screen over the existing content. The activity must be a GameScreenClassic
	 * because of the cast below.
	 */
	private void addLoseLayout(final Activity a,WordCompletionCallback callback) {
		View finalView=a.findViewById(R.id.challenge_fail_layout);
		if(finalView==null){
			LayoutInflater mInflater = a.getLayoutInflater();
			View addView=mInflater.inflate(R.layout.challenge_fail_new, null);
			finalView=addView.findViewById(R.id.challenge_fail_layout);
			a.addContentView(finalView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		initChallengeFailLayout(finalView,(GameScreenClassic)a,callback);
		finalView.setClickable(true);

		Log.d("ads presents imp lose",""+ad1);
		Log.d("adparentLayout imp",""+finalView);
		if(finalView!=null)
		{
			ad1=Utils.initMediation_ChallengeEndPopup_Top_Banner(a, R.id.adLayoutChallengeFailPopup_Top_Banner);
		}
	
		
	}

	/**
	 * Sets popupShown and challengeCompleted on the screen while the popup is up; both buttons
	 * clear them again.
	 */
	private void initChallengeFailLayout(final View view,final GameScreenClassic activity,WordCompletionCallback callback) {
		
		activity.popupShown=true;
		activity.challengeCompleted = true;
		
		Typeface pirulenRgBold=Typeface.createFromAsset(view.getContext().getAssets(), "fonts/JungleFeverNF.ttf");
		Typeface dawnCastleBold=Typeface.createFromAsset(view.getContext().getAssets(), "fonts/dawncastlebold.ttf");
		
		ImageView loseImage = (ImageView)view.findViewById(R.id.loseImage);
		ImageView replay = (ImageView)view.findViewById(R.id.replay);
		ImageView back = (ImageView)view.findViewById(R.id.back);
		// The header is drawn twice: a white-filled copy and a copy stroked in black, which
		// together give outlined text.
		TextView tìle = (TextView)view.findViewById(R.id.headerComplete);
		tìle.setTextColor(Color.WHITE);
		tìle.setTypeface(dawnCastleBold);
		TextView tìleBorder = (TextView)view.findViewById(R.id.headerComplete_border);
		tìleBorder.setTypeface(dawnCastleBold);
		tìleBorder.setTextColor(Color.BLACK);
		tìleBorder.getPaint().setStyle(Paint.Style.STROKE);
		tìleBorder.getPaint().setStrokeWidth(1);
		TextView score=(TextView)view.findViewById(R.id.score);
		TextView xp=(TextView)view.findViewById(R.id.xp);
		// The lose image animates only when its drawable is an AnimationDrawable; any other
		// drawable is shown as is.
		Drawable _pEntranceAnim = loseImage.getDrawable();
        if (_pEntranceAnim instanceof AnimationDrawable) {
            AnimationDrawable pAnim = (AnimationDrawable) _pEntranceAnim;
            pAnim.start();
        }
		// Score and XP come from the stored totals in ChallengeUtils, not from this challenge's
		// own challengeScore, which challengeLose has already zeroed.
		score.setText(""+ChallengeUtils.getScore(activity));
		score.setTypeface(dawnCastleBold);
		xp.setText(""+ChallengeUtils.getXP(activity));
		xp.setTypeface(dawnCastleBold);
		view.setVisibility(View.VISIBLE);
		activity.popupShown=true;
	
		// Replay marks the challenge active again and saves it straight away. It sets isActive
		// directly instead of calling setActive, so no timer is started and no start time is
		// recorded here.
		replay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				view.setVisibility(View.INVISIBLE);
				activity.popupShown=false;
				activity.challengeCompleted = false;
				ReferenceWrapper.isshowGlobalScore=true;
				activity.onBack();
		 		Intent intent  = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ChallengeImpl.this.isActive = true;
				ChallengeUtils.saveThisChallenge(activity, ChallengeImpl.this);
				activity.setBackGroundImage();
				// The callback gets false here, as on every popup exit, whereas a word that ends
				// neither in a win nor a loss reports true.
				if(callback!=null)
					callback.onWordComplete(false);
				HangmanMisLogging.logChallengeStart(ChallengeImpl.this,themeName);
				
			}
		});
		// Back only dismisses the popup and returns to the game screen; the challenge stays
		// inactive as challengeLose left it.
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				view.setVisibility(View.INVISIBLE);
				activity.popupShown=false;
				activity.challengeCompleted = false;
				ReferenceWrapper.isshowGlobalScore=true;
				activity.onBack();
		 		Intent intent  = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if(callback!=null)
					callback.onWordComplete(false);
			}
		});
	
	}
	
	
	///////////////////////////////////////////////// challenge start view
	public void throwThisChallenge(final Activity activity,final ChallengeThrowResponceListener listener){
		
		// Same reuse-or-inflate pattern as the lose popup, using the start-popup layout.
		View finalView=activity.findViewById(R.id.challenge_start_base_layout);
		if(finalView==null){
			LayoutInflater mInflater = activity.getLayoutInflater();
			View addView=mInflater.inflate(R.layout.challenge_start_new, null);
			finalView=addView.findViewById(R.id.challenge_start_base_layout);
			activity.addContentView(finalView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// The activity must be a GameScreenBase, because initStartChallengeView sets its
		// popupShown flag.
		initStartChallengeView(finalView,listener,(GameScreenBase) activity);
		finalView.setClickable(true);

		Log.d("ads presents imp condn",""+ad2);
		Log.d("adparentLayout imp",""+finalView);
		if(finalView!=null)
		{
			ad2=Utils.initMediation_ChallengeCondition_Top_Banner(activity, R.id.adLayoutChallengeStartNewPopup_Top_Banner);
		}
	
	}

	/**
	 * Fills the start popup with the heading, XP, message, target, word budget and mode. It then
	 * wires play and back to the listener.
	 */
	private void initStartChallengeView(final View view, final ChallengeThrowResponceListener listener,final GameScreenBase activity) {
		activity.popupShown = true;
		view.setVisibility(View.VISIBLE);
		
		String dawnCastleFontPath = "fonts/dawncastlebold.ttf";
		Typeface pirulenRgBold=Typeface.createFromAsset(view.getContext().getAssets(), "fonts/JungleFeverNF.ttf");
		Typeface dawnCastleBold=Typeface.createFromAsset(view.getContext().getAssets(), dawnCastleFontPath);
		TextView challenge = (TextView) view.findViewById(R.id.challenge);
		challenge.setTypeface(dawnCastleBold);
		TextView challengeBorder = (TextView) view.findViewById(R.id.challenge_border);
		challengeBorder.setTypeface(dawnCastleBold);
		challengeBorder.getPaint().setStyle(Paint.Style.STROKE);
		challengeBorder.getPaint().setStrokeWidth(1);
		setHeadingText(challenge,challengeBorder);
		TextView xp = (TextView) view.findViewById(R.id.xp);
		TextView message = (TextView) view.findViewById(R.id.message);
		TextView target =(TextView) view.findViewById(R.id.target);
		TextView constraint=(TextView) view.findViewById(R.id.constraint);
		TextView mode=(TextView) view.findViewById(R.id.mode);
		View back=view.findViewById(R.id.back);
		View play=view.findViewById(R.id.play);
		xp.setTypeface(dawnCastleBold);
		xp.setText(""+ChallengeUtils.getXP(activity.getApplicationContext()));
		target.setTypeface(dawnCastleBold);
		constraint.setTypeface(dawnCastleBold);
		mode.setTypeface(dawnCastleBold);
		message.setText(this.getMsg());
		message.setTypeface(dawnCastleBold);
		// For example, a target of 3 reads "Streak of 3" in streak mode and "3 wins" otherwise.
		String targetText;
		if(isStreak)
			targetText = "Streak of "+targetCorrectCount;
		else
			targetText=targetCorrectCount+" wins";
		target.setText("Target : "+targetText);
		
		// The constraint shown is the word budget, targetTotalCount, and never the time limit.
		constraint.setText("Constraint : "+targetTotalCount+" words");
		// Only one mode label is shown, chosen in this order: Ultra wins over everything, then No
		// Mistake when mistakes are not allowed, then Blind when hints are off, else Normal.
		// Example: not Ultra, mistakes allowed, no hints gives Blind.
		String modeText ;
		if(isUltra)
			modeText = "Ultra";
		else
			if(!isMistakesAllowed)
				modeText ="No Mistake";
			else
				if(!hintAvailable)
					modeText="Blind";
				else
					modeText="Normal";
		modeText = "Mode : "+modeText;
		mode.setText(Html.fromHtml(modeText));
		
		//ultra information
		if(isUltra)
		{
		// The question mark shows only in Ultra mode and opens a screen describing that mode;
		// otherwise it is removed from the layout with GONE.
		ImageView questionMark = (ImageView)view.findViewById(R.id.questionMark);
		questionMark.setVisibility(View.VISIBLE);
		questionMark.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				openUltraDescriptionScreen(view.getContext());
			}
		});
		}
		else
		{
			ImageView questionMark = (ImageView)view.findViewById(R.id.questionMark);
			questionMark.setVisibility(View.GONE);
		}
		// One listener serves both buttons and branches on the clicked view's id. Either button
		// hides the popup and clears popupShown before calling the listener, and only accepting
		// logs a challenge start.
		OnClickListener listener2 = new OnClickListener() {
			public void onClick(View v) {
				view.setVisibility(View.INVISIBLE);
				activity.popupShown=false;
				switch (v.getId()) {
				case R.id.play:
					listener.onChallengeAccept(ChallengeImpl.this);
					HangmanMisLogging.logChallengeStart(ChallengeImpl.this,themeName);
					break;
				case R.id.back:
					listener.onChallengeReject(ChallengeImpl.this);
					break;
				default:
					break;
				}
			}
		};
		
		back.setOnClickListener(listener2);
		play.setOnClickListener(listener2);
	}

	protected void openNoMistakeDescriptionScreen(Context context) {
		
		
	}
	/**
	 * Launches UltraDescriptionScreen as a separate activity from the popup view's context.
	 */
	protected void openUltraDescriptionScreen(Context context) {
		
		Intent intent = new Intent(context, UltraDescriptionScreen.class);
		context.startActivity(intent);
	}

	/**
	 * Both views get the same text so that the stroked border copy lines up with the filled text.
	 */
	private void setHeadingText(TextView challenge,TextView challengeBorder) {
		challenge.setText("Challenge "+id);
		challengeBorder.setText("Challenge "+id);
	}
	
	/**
	 * Formats elapsed seconds as minutes and zero-padded seconds, for example 125 gives 2:05 and 9
	 * gives 0:09.
	 */
	private String getTimeAsString() {
		int minute = (int) (activeTimeLimit/60);
		int second = (int) (activeTimeLimit%60);
		String secondString = second<10?("0"+second):(""+second);
		return minute+":"+secondString;
	}

	/**
	 * run executes on the Timer's background thread; it only posts work to the timer view, so the
	 * counter update, the text and the loss check all happen on the UI thread.
	 */
	private class TimeManagementTask extends TimerTask{
		
		private TextView tv;
		private Activity activity;

		/**
		 * Creating the task makes the timer view visible at once, before the first tick.
		 */
		public TimeManagementTask(Activity a,TextView tView){
			this.tv = tView;
			this.tv.setVisibility(View.VISIBLE);
			this.activity = a;
			Log.v("ChallengeImpl.startTimeManagementThread()", "new timer created....");
		}
		
		@Override
		public void run() {
			this.tv.post(new Runnable() {
				public void run() {
					if(increamentTimer){
						activeTimeLimit++;
						Log.v("ChallengeImpl.TimeManagementTask.run().new Runnable() {...}.run()", "active time is..."+activeTimeLimit);
						tv.setText(getTimeAsString());
						// Turns the text red once fewer than 30 seconds remain; for example, with
						// a limit of 120 and 91 elapsed, 29 remain.
						if(targetTimeLimitML - activeTimeLimit < 30)
							tv.setTextColor(Color.RED);
						// Running out of time ends the challenge at once, without the 3000 ms
						// delay and with a null callback. The view is hidden and reset to white so
						// the next timed run starts in white.
						if((targetTimeLimitML - activeTimeLimit) <= 0){
							challengeLose(activity, "OUT_OF_TIME", null);
							tv.setVisibility(View.GONE);
							tv.setTextColor(Color.WHITE);
						}
					}
				}
			});
		}
		
		
	}
	
	/**
	 * Returns the counter that measures progress toward targetCorrectCount in the current mode.
	 */
	public int getActiveCorrectCountOrStreakCountForChallenge(){
		if(isStreak)
			return activeStreakCount;
		else
			return activeCorrectCount;
	}

	
	/**
	 * Counts one attempted word, applies the mode rules to decide whether it counts as a win, and
	 * updates the score, hints and streak. It then schedules a loss, schedules a win or reports
	 * that play continues.
	 */
	public void updateChallengeStateOnWordCompletion(boolean win,int num_of_wrong_chars,GameScreenClassic a,int score,boolean isHintUsed,WordCompletionCallback callback) {
		Log.v("ChallengeImpl.updateChallengeStateOnWordCompletion()", "win:"+win+"    num:"+num_of_wrong_chars);
		activeTotalCount++;
		// In modes without mistakes, a solved word with any wrong letter still counts as a loss
		// for the challenge.
		if(!isMistakesAllowed && num_of_wrong_chars > 0)
			win = false;
		// The word's score is added whether or not the word counts as a win.
		challengeScore = challengeScore + score;
		if(isHintUsed)
			noOfHintsUsed++;
		if(win){
			activeStreakCount++;
			activeCorrectCount++;
			this.lastStreakLength = activeStreakCount; 
		}else{
			activeStreakCount = 0;
		}
		Log.v("ChallengeImpl.updateChallengeStateOnWordCompletion()", "games remain:"+(targetTotalCount - activeTotalCount)+"  win remain:"+(targetCorrectCount - activeCorrectCount));
		// Ends early once even winning every remaining word cannot reach the target. Example:
		// target 5 wins in 8 words, and after 6 words only 2 wins, so 2 words remain for 3 needed
		// wins. This test uses activeCorrectCount in streak mode as well.
		if(targetTotalCount - activeTotalCount < targetCorrectCount - activeCorrectCount ){
			callLosingWithDelay(a,"OUT_OF_WORDS",callback);
			return;
		}
		
		// The finally block saves progress on every path below, including the returns that
		// schedule a win or a loss.
		try{
			// A streak win needs the current run to reach the target; total wins spread across
			// broken runs do not count.
			if(isStreak && activeStreakCount >= targetCorrectCount) {
				callWinningWithDelay(a, callback);
				return;
			}
			if(!isStreak && activeCorrectCount >= targetCorrectCount) {
				callWinningWithDelay(a, callback);
				return;
			}
			// The budget is used up without the target being reached, so the challenge is lost.
			if(activeTotalCount >= targetTotalCount) {
				callLosingWithDelay(a,"OUT_OF_WORDS",callback);
				return;
			}
		}finally{
			ChallengeUtils.saveThisChallenge(a, this);
		}
		// This runs whenever no earlier branch returned, that is when no win or loss was scheduled.
		if(callback != null)
			callback.onWordComplete(true);
	}

	/**
	 * Sets popupShown at once, then runs challengeWon 3000 ms later on this object's handler.
	 */
	private void callWinningWithDelay(final GameScreenClassic activity,final WordCompletionCallback callback) {
		activity.popupShown=true;
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				challengeWon(activity,callback);
			}
		}, 3000);
	}

	/**
	 * Same delayed pattern as a win; the reason string is passed through to challengeLose for
	 * logging.
	 */
	private void callLosingWithDelay(final GameScreenClassic activity,final String reason,final WordCompletionCallback callback) {
		activity.popupShown=true;
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				challengeLose(activity,reason,callback);
			}
		}, 3000);
	}
	
	/**
	 * Marks the challenge complete and inactive, saves it, resets the game counter and awards 1
	 * XP. It stops the timer, adds 100 points, then shows the win popup, plays the sound and logs
	 * the result.
	 */
	private void challengeWon(final GameScreenClassic a,final WordCompletionCallback callback) {
		Log.v("ChallengeImpl.challengeWon()", "challenge completed successfuly....");
		
		this.isComplete = true;
		this.isActive = false;
		a.challengeCompleted = true;
		
		ChallengeUtils.onChallengeFinished();
		ChallengeUtils.saveThisChallenge(a, this);
		ChallengeUtils.resetGameCounter(a);
		ChallengeUtils.addXP(a.getApplicationContext(),1);
		
		cancelTimer();
		a.findViewById(R.id.timerView).setVisibility(View.INVISIBLE);
		
		Log.v("score", "score before 100 points:"+ChallengeUtils.getScore(a));
		// The 100-point bonus goes both to this challenge's score and to the global score held by
		// ReferenceWrapper.
		this.challengeScore+=100;
		ReferenceWrapper.getRef(a).addGlobalScore(100);
		Log.v("score", "score after 100 points:"+ChallengeUtils.getScore(a));
		
		addWinLayout(a,themeName,callback);
		SoundManager.getInstance().playChallengeWonSound(a);
		
		Util.logSessionMAction("challenge_win");
		
		// Logged before startTime is cleared, so getChallengeDuration still measures from the real
		// start.
		HangmanMisLogging.logChallengeEnd(Action.CHALLENGE_WIN, "CHALLENGE_WON", this, activeTotalCount+"", getChallengeDuration(), getScore(),themeName,noOfHintsUsed);
		
		startTime = 0;
	}

	/**
	 * Shows the win popup and its banner, then shows an interstitial on the win banner's handler
	 * when Utils.showVideoAd allows one.
	 */
	private void addWinLayout(final GameScreenClassic activity,final String theme,WordCompletionCallback callback) {
		
		View finalView1=activity.findViewById(R.id.challenge_complete_layout);
		if(finalView1==null){
			LayoutInflater mInflater = activity.getLayoutInflater();
			View addView=mInflater.inflate(R.layout.challenge_complete_layout_new, null);
			finalView1=addView.findViewById(R.id.challenge_complete_layout);
			activity.addContentView(finalView1, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		finalView1.setClickable(true);
		initChallengeCompleteLayout1(finalView1,activity,theme,callback);
		
		Log.d("ads presents imp win",""+ad1);
		Log.d("adparentLayout imp",""+finalView1);
		if(finalView1!=null)
		{
			ad3=Utils.initMediation_ChallengeEndPopup_Top_Banner(activity, R.id.adLayoutChallengeWinPopup_Top_Banner);
		}
		// Depends on ad3 having just been assigned above.
		if(Utils.showVideoAd(null)){
			ad3.showInterstitial();
		}
		
	
	}

	/**
	 * initViews must run first because it fills the fields that alignViews positions. Alignment
	 * runs once per activity because the popup view, and the layout params set on it, are reused.
	 */
	private void initChallengeCompleteLayout1(final View view, final GameScreenClassic activity, final String theme,final WordCompletionCallback callback) {
		initViews(view, activity, theme,callback);
		if (!activity.isWinPopupAligned) {
			alignViews(activity);
			activity.isWinPopupAligned = true;
		}
	}

	/**
	 * Sizes and places each win-popup part as a fraction of the screen in pixels. Example on
	 * 720x1280: the background becomes 576x609 with a left margin of 72 and a top margin of 428.
	 */
	private void alignViews(final GameScreenClassic activity) {
		Display display = activity.getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int screenWidth = outMetrics.widthPixels;
		int screenHeight = outMetrics.heightPixels;
		
		//background
		RelativeLayout.LayoutParams layoutParam= new RelativeLayout.LayoutParams((int)(screenWidth*0.8),(int)(screenHeight*0.476562));
		layoutParam.leftMargin=(int)(screenWidth*0.1);
		layoutParam.topMargin=(int)(screenHeight*0.334375);
		bg.setLayoutParams(layoutParam);
		
		//stars
		RelativeLayout.LayoutParams layoutParam2= new RelativeLayout.LayoutParams((int)(screenWidth*0.5625),(int)(screenHeight*0.2046875));
		layoutParam2.leftMargin=(int)(screenWidth*0.2180555555555556);
		layoutParam2.topMargin=(int)(screenHeight*0.10859375);
		stars.setLayoutParams(layoutParam2);
		
		//ribbon bg
		RelativeLayout.LayoutParams layoutParam7= new RelativeLayout.LayoutParams((int)(screenWidth*0.96),(int)(screenHeight*0.121875));
		layoutParam7.leftMargin=(int)(screenWidth*0.02);
		layoutParam7.topMargin=(int)(screenHeight*0.26953125);
		ribbon.setLayoutParams(layoutParam7);
		
		//score
		RelativeLayout.LayoutParams layoutParam3= new RelativeLayout.LayoutParams((int)(screenWidth*0.369444),(int)(screenHeight*0.071875));
		layoutParam3.leftMargin=(int)(screenWidth*0.075);
		layoutParam3.topMargin=(int)(screenHeight*0.40396);
		score.setLayoutParams(layoutParam3);
		
		//xp
		RelativeLayout.LayoutParams layoutParam4= new RelativeLayout.LayoutParams((int)(screenWidth*0.3083333),(int)(screenHeight*0.071875));
		layoutParam4.leftMargin=(int)(screenWidth*0.6097222222222222);
		layoutParam4.topMargin=(int)(screenHeight*0.40546875);
		xp.setLayoutParams(layoutParam4);
		
		//next 
		RelativeLayout.LayoutParams layoutParam5= new RelativeLayout.LayoutParams((int)(screenWidth*0.2513888888888889),(int)(screenHeight*0.125));
		layoutParam5.leftMargin=(int)(screenWidth*0.3902777777777778);
		layoutParam5.topMargin=(int)(screenHeight*0.73671875);
		next.setLayoutParams(layoutParam5);
		
		//won image
		RelativeLayout.LayoutParams layoutParam6= new RelativeLayout.LayoutParams((int)(screenWidth*0.6430555555555556),(int)(screenHeight*0.16015625));
		layoutParam6.leftMargin=(int)(screenWidth*0.1875);
		layoutParam6.topMargin=(int)(screenHeight*0.51250);
		wonImage.setLayoutParams(layoutParam6);
		
		//ribbon text
		RelativeLayout.LayoutParams layoutParam8= new RelativeLayout.LayoutParams((int)(screenWidth*0.7491666666666666),(int)(screenHeight*0.07578125));
		layoutParam8.leftMargin=(int)(screenWidth*0.1236111111111111);
		layoutParam8.topMargin=(int)(screenHeight*0.2765625);
		ribbonText.setLayoutParams(layoutParam8);
		
		//ribbon text border
		RelativeLayout.LayoutParams layoutParam9= new RelativeLayout.LayoutParams((int)(screenWidth*0.7491666666666666),(int)(screenHeight*0.07578125));
		layoutParam9.leftMargin=(int)(screenWidth*0.1236111111111111);
		layoutParam9.topMargin=(int)(screenHeight*0.2765625);
		ribbonTextBorder.setLayoutParams(layoutParam9);
			}

	/**
	 * Looks up the win popup's child views and stores them in fields, sets fonts and values, wires
	 * the next button and starts the entrance animations.
	 */
	private void initViews(final View view, final GameScreenClassic activity, final String theme,final WordCompletionCallback callback) {
		Typeface pirulenRgBold=Typeface.createFromAsset(activity.getAssets(), "fonts/Hobo.ttf");
		Typeface dawnCastleBold=Typeface.createFromAsset(activity.getAssets(), "fonts/dawncastlebold.ttf");
		view.setVisibility(View.VISIBLE);
		activity.popupShown = true;
		stars=view.findViewById(R.id.gameover_stars);
		bg=view.findViewById(R.id.win_popup_bg);
		ribbon=(RelativeLayout) view.findViewById(R.id.win_popup_ribbon);
		ribbonText=(TextView) view.findViewById(R.id.win_popup_ribbon_text);
		ribbonText.setTypeface(dawnCastleBold);
		ribbonText.setTextColor(Color.WHITE);
		ribbonTextBorder=(TextView) view.findViewById(R.id.win_popup_ribbon_text_border);
		ribbonTextBorder.setTypeface(dawnCastleBold);
		ribbonTextBorder.setTextColor(Color.BLACK);
		ribbonTextBorder.getPaint().setStyle(Paint.Style.STROKE);
		ribbonTextBorder.getPaint().setStrokeWidth(1);
		xp =(TextView)view.findViewById(R.id.xp);
		xp.setTypeface(dawnCastleBold);
		xp.setText(""+ChallengeUtils.getXP(view.getContext()));
		score=(TextView)view.findViewById(R.id.score);
		score.setTypeface(dawnCastleBold);
		score.setText(""+ChallengeUtils.getScore(activity));
		
		wonImage=(ImageView) view.findViewById(R.id.wonImage);
		Drawable _pEntranceAnim = wonImage.getDrawable();
        if (_pEntranceAnim instanceof AnimationDrawable) {
            AnimationDrawable pAnim = (AnimationDrawable) _pEntranceAnim;
            pAnim.start();
        }
		// Next hides this popup and throws the following challenge in the same theme; accepting
		// also refreshes the background. Both outcomes report false to the callback.
		next=view.findViewById(R.id.win_popup_next_btn);
		next.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				view.setVisibility(View.INVISIBLE);
				activity.popupShown = false;
				activity.challengeCompleted = false;
				ChallengeUtils.throwNextChallenge(activity,new ChallengeThrowResponceListener() {
					@Override
					public void onChallengeReject(ChallengeImpl challenge) {
						if(callback != null)
							callback.onWordComplete(false);
					}
					
					@Override
					public void onChallengeAccept(ChallengeImpl challenge) {
						activity.setBackGroundImage();
						if(callback != null)
							callback.onWordComplete(false);
					}
				},theme);
			}
		});
		
		
		// The ribbon and both ribbon texts shrink from 3x to normal size together over 500 ms.
		ObjectAnimator animX = ObjectAnimator.ofFloat(ribbon,"scaleX",3,1);
		ObjectAnimator animY = ObjectAnimator.ofFloat(ribbon,"scaleY",3,1);
		ObjectAnimator animTextX = ObjectAnimator.ofFloat(ribbonText,"scaleX",3,1);
		ObjectAnimator animTextY = ObjectAnimator.ofFloat(ribbonText,"scaleY",3,1);
		ObjectAnimator animTextXBorder = ObjectAnimator.ofFloat(ribbonTextBorder,"scaleX",3,1);
		ObjectAnimator animTextYBorder = ObjectAnimator.ofFloat(ribbonTextBorder,"scaleY",3,1);
		AnimBunch ribbonAnims = new AnimBunch(500, 0, null, new View[]{ribbon,ribbonText,ribbonTextBorder},animY, animX, animTextY,animTextX,animTextYBorder,animTextXBorder);
		AnimationHelper helper = new AnimationHelper(2);
		helper.addBunch(ribbonAnims);
		
		// The stars scale up from nothing on both axes over 1000 ms, after the ribbon group in the
		// same helper.
		helper.addScaling(stars, 1000, 0, 0, 1, 0, 1, null, null);
		
		// Score slides in from 500 px to the left and XP from 500 px to the right.
		ObjectAnimator animScoreX = ObjectAnimator.ofFloat(score,"translationX",-500,0f);
		ObjectAnimator animXpX = ObjectAnimator.ofFloat(xp,"translationX",500,0f);
		AnimBunch scoreAnims = new AnimBunch(500, 0, null, new View[]{score,xp},animScoreX,animXpX);
		helper.addBunch(scoreAnims);
		
		// The keyframes keep the next button at full size for most of each 1000 ms cycle before it
		// grows to 1.2. The pulse starts after 4000 ms and restarts forever.
		ObjectAnimator animX1 = ObjectAnimator.ofFloat(next,"scaleX",1,1,1,1f,1.2f);
		ObjectAnimator animY1 = ObjectAnimator.ofFloat(next,"scaleY",1,1,1,1f,1.2f);
		animX1.setDuration(1000);
		animX1.setStartDelay(4000);
		animY1.setDuration(1000);
		animY1.setStartDelay(4000);
		animX1.setRepeatCount(ObjectAnimator.INFINITE);
		animY1.setRepeatCount(ObjectAnimator.INFINITE);
		animX1.setRepeatMode(ObjectAnimator.RESTART);
		animY1.setRepeatMode(ObjectAnimator.RESTART);
		animX1.start();
		animY1.start();
	}

	/**
	 * Because the timer is static, this stops whichever challenge's timer is running; the Timer
	 * object stays assigned and is replaced on the next start.
	 */
	public void cancelTimer(){
		if(timer != null){
			Log.v("ChallengeImpl.cancelTimer()", "canceling timer...");
			timer.cancel();
		}
	}


	public boolean isMistakesAllowed() {
		return isMistakesAllowed;
	}
	/**
	 * This and the following setters restore saved progress into a rebuilt challenge.
	 */
	public void setActiveCorrectCount(int correctactiveword)
	{
		this.activeCorrectCount=correctactiveword;
	}
	public void setActiveStreakCount(int concompletechallenge)
	{
		this.activeStreakCount=concompletechallenge;
	}
	public void setActiveTimeLimit(int time)
	{
		this.activeTimeLimit=time;
	}
	public void setActiveTotalCount(int time)
	{
	this.activeTotalCount=time;	
	}
	public int getLastStreakLength() {
		return lastStreakLength;
	}

	/**
	 * Pauses or resumes the counting without cancelling the shared timer.
	 */
	public void setIncreamentTimer(boolean increamentTimer) {
		this.increamentTimer = increamentTimer;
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
	
	/**
	 * Releases whichever of the three banner handlers have been created.
	 */
	public void ondestroy()
	{
		if(ad1!=null)
		{
			ad1.destroy();
		}
		if(ad2!=null)
		{
			ad2.destroy();
		}
		if(ad3!=null)
		{
			ad3.destroy();
		}
	}
}
