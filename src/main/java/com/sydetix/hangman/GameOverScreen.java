/*
 * Shows the end-of-round screen of the hangman game and closes itself about three seconds later.
 * onCreate reads RESULT, POPUP_SHOWN and CURRENT_THEME from the launching intent. It then picks
 * the challenge layout (classic game with an active challenge for the theme) or the normal layout,
 * and fills it in. For the challenge layout, initVars finds and styles the views, alignVars sizes
 * them as fractions of the screen, and initFaceContainer builds a grid of progress faces. A
 * bakToGame thread waits, then posts to handler, which calls back into the game screen and
 * finishes the activity; faces queued in dropingList are animated falling once the window has
 * focus.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetix.hangman.challenge.ChallengeImpl;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.hangman.wrapper.CustomBaseActivity;

import in.spice.anim.animation.ObjectAnimator;
import in.veltafen.ads.AndroidAdsHandler;

import java.util.ArrayList;
import java.util.Random;

public class GameOverScreen extends CustomBaseActivity {
	private static int popup_shownCount = 0;

	private static long lastTimeAdShown = System.currentTimeMillis();
	
	private TextView score;
	private View rays;
	private View stars;
	private View congo;
	private TextView xp;
	private LinearLayout faceContainer;
	private View faceBoard;
	
	private TextView motivatingText;
	private TextView motivatingTextBorder;
	
	private TextView targetText;
	private TextView targetTextBorder;
	
	private AndroidAdsHandler bannerAd;

	
	/**
	 * Screen size in pixels, set in onCreate before any layout code runs; alignVars and the
	 * padding in initFaceContainer scale everything from these two values.
	 */
	private int w,h;
	
	private String theme;

	/**
	 * Gates onKeyDown; every branch of onCreate sets it false, so while it stays false key presses
	 * are swallowed.
	 */
	boolean isBackActive = false;

	ReferenceWrapper ref;
	/**
	 * Sad faces queued by initFaceContainer after a lost streak; onWindowFocusChanged drains and
	 * clears the list.
	 */
	ArrayList<ImageView> dropingList = new ArrayList<ImageView>();
	
	RelativeLayout animLayer = null;
	
	/**
	 * One entry is picked at random by initVars for a win, and one from negetiveMsgs for a loss.
	 */
	private String[] positiveMsgs = new String[]{ " Amazing show!\nKeep it up!" ,
		                                      "Doing well!\nKeep going!" ,
		                                      "Great show!"  ,
		                                      "Excellent!!\nYou're a star!" ,
		                                      "Good going!\nKeep guessing!" ,
		                                      "You're on the roll!\n Don't stop now!" };
	private String[] negetiveMsgs = new String[]{
	                                      "Try once again!" ,
	                                      "Don't worry!\n Try next!" ,
	                                      "Ohh.. don't be sad!\n Play again!" ,
	                                      "Better luck \n next time!"
	                                      };
	
	private Random random = new Random();

	boolean achievementPopupActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bun = getIntent().getExtras();

		Display d = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		w = dm.widthPixels;
		h = dm.heightPixels;
		
		// The winning sound plays for any non-zero value, while the branches below test for
		// exactly 1.
		int result = bun.getInt("RESULT"); // 0 //Lose
											// 1 //Won
		if (result != 0) {
			SoundManager.getInstance().playWinningSound(getApplicationContext());
		}
		boolean popupShouldDisplay = bun.getBoolean("POPUP_SHOWN");

		ref = ReferenceWrapper.getRef(this);

		theme = bun.getString("CURRENT_THEME");
		
		// When POPUP_SHOWN is true no content view is set; only the close timer starts.
		if (popupShouldDisplay) {
			startBackToGameScreenThread();
		} else {
			
			// The challenge layout is used only for game_type 0 with an active challenge, and the
			// challenge's timer increment is switched off while this screen shows.
			if ( ChallengeUtils.getActiveChallenge(this, theme) != null && ref.game_type == 0){
				ChallengeUtils.getActiveChallenge(this, theme).setIncreamentTimer(false);
				setContentView(R.layout.gameover_new_popup);
				Log.d("gameover", "gameover_new_popup");
				initGameOverLayout(result);
			}else {
				Log.d("gameover", "gameover_normal");
				setContentView(R.layout.gameover_normal);
			}

			// These static flags are updated once per game-over screen shown without POPUP_SHOWN.
			ReferenceWrapper.isshowReviewPopup = true;
			ReferenceWrapper.wordPlayCount++;
			 
			if (ref.game_type == 0) {

				if (result == 1) {

					// Congratulation layout

					isBackActive = false;

					// The challenge layout already got its header in initVars, so the
					// congratulations image is set only on the normal layout, which holds
					// R.id.result.
					if ( ChallengeUtils.getActiveChallenge(this, theme) != null && ref.game_type == 0){
					}else {
						constructPopUp_Win_Lose();
					}

					startBackToGameScreenThread();

				}
				else {

					isBackActive = false;

					if ( ChallengeUtils.getActiveChallenge(this, theme) != null && ref.game_type == 0){
					}else {
						ImageView imgv = (ImageView) findViewById(R.id.result);
						imgv.setImageResource(R.drawable.sorrytxt);
					}
					
					// Unlike startBackToGameScreenThread, this thread is not stored in
					// gameOverThread, so when handler fires it leaves isscrrenchange true.
					bakToGame bakToGamescreen = new bakToGame();
					bakToGamescreen.start();
				}
					
			} else if ( ReferenceWrapper.getRef(this).game_type == 1 ) {
			    if ( result == 1 ) {

					// Congratulation layout
					constructPopUp_Win_Lose();
					
					isBackActive = false;

					startBackToGameScreenThread();
					
					int totalDailyWin = ref.correctWordPlay;
					
					// For example, a pack size of 10 with 8 words played leaves 2, which selects
					// DailyWinFinalMessages[1].
					int numberofwordsLeft = GameScreenDaily.dailyGamePackSize - ref.numberOfPlayedInDaily;

					String message = "";
					
					if(numberofwordsLeft == 2){
						message = Messages.DailyWinFinalMessages[1];	
					} else if(numberofwordsLeft == 1){
						message = Messages.DailyWinFinalMessages[0];	
					} else if( result == 1 && totalDailyWin < 21 && totalDailyWin > 0){
						message = Messages.DailyWinMessages[totalDailyWin - 1];
					}
					
					TextView text = (TextView) findViewById(R.id.textView1);
					text.setText(message);
					
				} else {
					
					// Sorry layout

					isBackActive = false;
					ImageView imgv = (ImageView) findViewById(R.id.result);
					imgv.setImageResource(R.drawable.sorrytxt);
					startBackToGameScreenThread();
				}
				
			}

		}
		
	}
	/**
	 * initVars must run first because alignVars sets layout params on the views it looks up.
	 */
	private void initGameOverLayout(int result) {
		initVars(result);
		alignVars(result);
	}
	
	private void alignVars(int result) {
		// Each size and margin is a fraction of the screen; for example, on a 720-pixel-wide
		// screen the stars are 405 px wide with a 157 px left margin.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)(w*0.5625), (int)(h*0.2046875));
		lp.leftMargin=(int)(w*0.2180555555555556);
		lp.topMargin=(int)(h*0.00859375);
		stars.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams((int)(w*0.6916666666666667), (int)(h*0.10703125));
		lp.leftMargin=(int)(w*0.1458333333333333);
		lp.topMargin=(int)(h*0.178125);
		congo.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams((int)(w*0.888888888888889), (int)(h*0.34296875));
		lp.leftMargin=(int)(w*0.0527777777777778);
		lp.topMargin=(int)(h*0.36796875);
		faceBoard.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams((int)(w*0.3638888888888889), (int)(h*0.07265625));
		lp.leftMargin=(int)(w*0.0347222222222222);
		lp.topMargin=(int)(h*0.3375);
		score.setLayoutParams(lp);
		

		lp = new RelativeLayout.LayoutParams((int)(w*0.3097222222222222), (int)(h*0.07421875));
		lp.leftMargin=(int)(w*0.6638888888888889);
		lp.topMargin=(int)(h*0.334375);
		xp.setLayoutParams(lp);
		
		
		// Rays, the outline text and the filled text get identical rectangles, so the stroke
		// outline sits exactly over the filled text.
		lp = new RelativeLayout.LayoutParams((int)(w*0.7555555555555556) ,(int)(h*0.32109375));
		lp.leftMargin=(int)(w*0.1458333333333333);
		lp.topMargin=(int)(h*0.64375);
		rays.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams((int)(w*0.7555555555555556) ,(int)(h*0.32109375));
		lp.leftMargin=(int)(w*0.1458333333333333);
		lp.topMargin=(int)(h*0.64375);
		motivatingTextBorder.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams((int)(w*0.7555555555555556) ,(int)(h*0.32109375));
		lp.leftMargin=(int)(w*0.1458333333333333);
		lp.topMargin=(int)(h*0.64375);
		motivatingText.setLayoutParams(lp);
		
		initFaceContainer(result);
		
	}
	
	// Lays out one face per target win, at most five per row
	private void initFaceContainer(int result) {
		
		// Padding is also a screen fraction, 4.5% of the width and 3% of the height on each side.
		faceContainer.setPadding((int)(w*0.045), (int)(h*0.03), (int)(w*0.045), (int)(h*0.03));
		ChallengeImpl challenge = ChallengeUtils.getActiveChallenge(this, theme);
		
		// Integer division gives the last row index; for example, a target of 7 gives (7 − 1) / 5
		// = 1, so two rows.
		int lastRow = (challenge.getTargetCorrectCount() - 1)/5;
		
		float tempSum;
		float rowNum = challenge.getTargetCorrectCount();
		
		// Rows share the height equally; two rows get weight 0.5 each.
		float rowHeightWeigh = 1f/(lastRow+1);
		float faceWidthWeigh = 1f;
		for ( int i =0; i <= lastRow; i++ ) {
			LinearLayout singleRow = new LinearLayout(getApplicationContext());
			singleRow.setOrientation(LinearLayout.HORIZONTAL);
			singleRow.setGravity(Gravity.CENTER);
			singleRow.setWeightSum(1.0f);
			faceContainer.addView(singleRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, rowHeightWeigh));
			
			// A full row gets weight 0.2 per face, and a partial row gets 1 / remaining. Math.min
			// keeps the narrowest weight seen so far. For a target of 7, row 0 uses 0.2 with 5
			// faces; row 1 would use 0.5 but stays at 0.2 with 2 faces, so faces keep one width
			// and the partial row is centred by the gravity.
			tempSum = rowNum/5f >= 1 ? .2f : (1f/rowNum);
			faceWidthWeigh = Math.min(faceWidthWeigh, tempSum);
			int end = (int)(rowNum/5f >= 1 ? 5  : rowNum);
			rowNum -= end;
			
			for ( int j=0; j < end; j++ ) {
				ImageView face = new ImageView(getApplicationContext());
				face.setPadding((int)(w*0.01), (int)(h*0.01), (int)(w*0.01), (int)(h*0.01));
				int countOfTotalCorrect = challenge.getActiveCorrectCountOrStreakCountForChallenge();
				// A negative count is clamped to 0 so the comparisons below start from the first
				// face.
				if ( countOfTotalCorrect < 0 ) countOfTotalCorrect = 0;
				RelativeLayout imageHolder = new RelativeLayout(getApplicationContext());
				singleRow.addView(imageHolder, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, faceWidthWeigh));
				
				imageHolder.addView(face, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
				
				// The face index is i*5+j. After a lost streak, every face up to and including the
				// last streak length gets a sad face queued for dropping. A default face is
				// inserted beneath it at child index 0, so that face shows once the sad one falls
				// away.
				if ( challenge.isStreak() && result == 0 && i*5+j <= challenge.getLastStreakLength() ) {
					face.setImageResource(R.drawable.sad_face);
					dropingList.add(face);
					face =  new ImageView(getApplicationContext());
					face.setPadding((int)(w*0.01), (int)(h*0.01), (int)(w*0.01), (int)(h*0.01));
					face.setImageResource(R.drawable.default_face);
					imageHolder.addView(face, 0 ,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
				} else if ( i*5+j < countOfTotalCorrect ) {
					face.setImageResource(R.drawable.happy_face);
				} else if ( i*5+j > countOfTotalCorrect) {
					face.setImageResource(R.drawable.default_face);
				} else {
					if ( result != 1 ) {
						face.setImageResource(R.drawable.sad_face);
					} else {
						face.setImageResource(R.drawable.default_face);
					}
				}
			}
			
		}
	}
	
	/**
	 * Moves one queued face out of its grid cell into the animation layer at the same on-screen
	 * position, then fades it while moving it 300 px down. When the animation finishes, the
	 * listener hides it.
	 */
	private void startFaceDropAnim(final ImageView imageView, final int i) {
		Log.v("GameOverScreen.startFaceDropAnim()", "droping --- " + i);
		animLayer = (RelativeLayout) findViewById(R.id.word_completion_anim_layer);
		animLayer.setVisibility(View.VISIBLE);
		ViewGroup viewGroup  = (ViewGroup)imageView.getParent();
		// These locals shadow the screen-size fields and hold the face's own measured size.
		int w = imageView.getWidth();
		int h = imageView.getHeight();
		// Position and parent are read before removeView, while the face is still attached to the
		// grid.
		float top = Utils.findTopRelatedToView(imageView, imageView.getRootView());
		float left = Utils.findLeftRelatedToView(imageView, imageView.getRootView());
		
		viewGroup.removeView(imageView);
		
		android.widget.RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
		rlp.leftMargin = (int) left;
		rlp.topMargin  = (int) top;
		animLayer.addView(imageView, rlp);
		
		AnimationHelper helper = new AnimationHelper(2);

		// The alpha keyframes keep the face opaque for the first half, then fade it to 0.
		ObjectAnimator a1 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 1, 1, 1, 0.7f, 0.4f, 0.2f, 0);
		
		ObjectAnimator t1 = ObjectAnimator.ofFloat(imageView, "translationY", 0, 300);
		
		AnimCompleteListener listener = new AnimCompleteListener() {
			
			@Override
			public void onAnimComplete() {
				imageView.setVisibility(View.INVISIBLE);
			}
		};
		// AnimBunch receives 500 and i * 50, so each later face in the queue gets a larger second
		// value; the third face gets 100.
		helper.addBunch(new AnimBunch(500, i * 50, listener, new View[]{imageView}, a1,t1));
	
	}

	private void initVars(int result) {
		
		bannerAd = Utils.initMediation_GameScreen_Top_Banner(this, R.id.adLayout);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/dawncastlebold.ttf");
		stars = findViewById(R.id.gameover_stars);
		congo = findViewById(R.id.gameover_congratz);
		
		// On a loss, the header shows the sorry image and the stars are hidden.
		if (result == 0) {
			congo.setBackgroundResource(R.drawable.sorrytxt);
			stars.setVisibility(View.INVISIBLE);
		}
		
		faceBoard = findViewById(R.id.gameover_face_board);
		faceContainer = (LinearLayout) findViewById(R.id.gameover_face_are_layout);
		targetTextBorder = (TextView) findViewById(R.id.gameover_target_text_border);
		
		// The border view draws only a one-pixel stroke outline of the text; targetText draws the
		// same text filled in black beneath it.
		targetTextBorder.setTypeface(font);
		targetTextBorder.getPaint().setStyle(Paint.Style.STROKE);
        targetTextBorder.getPaint() .setStrokeWidth(1);
		
		targetText =  (TextView) findViewById(R.id.gameover_target_text);
		targetText.setTypeface(font);
		targetText.setTextColor(Color.BLACK);
		// Both target views must be found before this call, since it writes text into both.
		setTargetText();
		
		xp = (TextView) findViewById(R.id.xp);
		xp.setTypeface(font);
		xp.setText(""+ChallengeUtils.getXP(this.getApplicationContext()));
		
		score = (TextView) findViewById(R.id.score);
		score.setTypeface(font);
		score.setText(""+ChallengeUtils.getScore(this));
		
		rays = findViewById(R.id.gameover_rays);
		
		String txt = "";
		if ( result == 1 ) {
			txt = positiveMsgs[random.nextInt(positiveMsgs.length)];
		} else {
			txt = negetiveMsgs[random.nextInt(negetiveMsgs.length)];
		}
		
		motivatingTextBorder = (TextView) findViewById(R.id.gameover_motivative_text_border);
		motivatingTextBorder.setTypeface(font);
		motivatingTextBorder.setText(txt);
		motivatingTextBorder.getPaint().setStyle(Paint.Style.STROKE);
		motivatingTextBorder.getPaint().setStrokeWidth(1);

		
		motivatingText = (TextView) findViewById(R.id.gameover_motivative_text);
		motivatingText.setTypeface(font);
		motivatingText.setTextColor(Color.WHITE);
		motivatingText.setText(txt);
		
	}
	

	/**
	 * Produces texts such as "Streak of 5" for streak challenges or "Win 5" otherwise, from the
	 * challenge's target count.
	 */
	private void setTargetText() {
		ChallengeImpl active = ChallengeUtils.getActiveChallenge(this, theme);
		String text = "";
		if ( active.isStreak() ) {
			text = "Streak of " + active.getTargetCorrectCount();
		} else {
			text = "Win "+ active.getTargetCorrectCount();
		}
		targetText.setText(text);
		targetTextBorder.setText(text);
	}
	

	/**
	 * Always sets the congratulations image, whatever the result; the current layout must contain
	 * R.id.result.
	 */
	private void constructPopUp_Win_Lose() {
		
		ImageView imgv = (ImageView) findViewById(R.id.result);
		imgv.setImageResource(R.drawable.congratz);

	}
	
	public void adsLayout(View view) {
	}

	Thread gameOverThread;
	/**
	 * The stored thread reference is what lets handler clear isscrrenchange after its first run.
	 */
	public void startBackToGameScreenThread() {
		gameOverThread = new bakToGame();
		gameOverThread.start();
	}

	public class bakToGame extends Thread {

		@Override
		public void run() {
			try {
				// After 3000 ms a message with what = 0 goes to handler. Handler was created with
				// the activity on the main thread, so the game callback and finish run there
				// rather than on this thread.
				Thread.sleep(3000);
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Defaults to true, so key events are consumed unless isBackActive is set.
		boolean b=true;
		if(isBackActive){
			// Clearing isscrrenchange here stops a later timer message from calling onBack a
			// second time.
			if(achievementPopupActive){
				isscrrenchange=false;
					// Navigate user back to Main Screen with showing global score
					ReferenceWrapper.isshowGlobalScore = true;
					GameScreenBase game  = ref.getGameClassic();
					game.onBack();
			}
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}
	
	
	/**
	 * Guards handler so the game callback runs only while this is true; it is cleared only when
	 * gameOverThread is set or from onKeyDown.
	 */
	boolean isscrrenchange=true;
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Navigate user back to Main Screen with showing global score
			if (isscrrenchange) {
				// With no braces, this check covers only the assignment below; the rest of the
				// block runs whenever isscrrenchange was true.
				if(gameOverThread!=null)
					isscrrenchange=false;
				ReferenceWrapper.isshowGlobalScore = true;
				GameScreenBase game  = ref.getGameClassic();
				// The classic game reference may be null, in which case only this activity is
				// finished.
				if (game != null) {
					game.onBack();
				}
				finish();
				Intent add = new Intent();
				add.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				setResult(Activity.RESULT_OK, add);
			}
		}
	};
	
	@Override 
	protected void onDestroy() { 
		super.onDestroy();
		// Drawables are unbound and the banner is destroyed so they do not outlive the activity.
		Util.unbindAllDrawables(this);
		if ( bannerAd != null ) {
			bannerAd.destroy();
		}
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
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if ( hasFocus ) {
			// One second after the window gains focus, any queued faces are dropped. Clearing the
			// list and resetting the last streak length means a later focus change, or a later
			// visit, does not drop them again.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if ( dropingList.size() > 0 ) {
						
						// Hide the animation layer once the drops are over
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								// The layer stays null when no drop ran, so there is nothing to
								// hide.
								if ( animLayer != null ) {
									try {
										animLayer.setVisibility(View.INVISIBLE);
									} catch (Exception e) {
										
									}
									animLayer = null;
								}
							}
						}, 10000);
						
						int i = 0;
						// Each drop gets its queue index, which spaces the animations 50 units
						// apart. A failure on one face is logged and the rest still run.
						for (ImageView v : dropingList ) {
							try {
								startFaceDropAnim(v, i++);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						dropingList.clear();
						ChallengeUtils.getActiveChallenge(GameOverScreen.this, theme).setLastStreakLength(0);
					}
				}
			}, 1000);
		}
	}
	@Override
	public String getScreenName() {
		// Returns the fixed name this screen reports to the base activity.
		return "GANE_OVER_SCREEN";
	}

}
