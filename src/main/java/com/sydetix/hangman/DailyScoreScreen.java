/*
 * Builds a swipeable score screen for the daily packs of the theme in
 * ReferenceWrapper.selectedThemeInDaily. It holds one page per pack, an optional "Last Week" page
 * right after the pack whose id matches the theme's weekly id, and a final "WEEKLY SCORE" page.
 * onCreate picks the pack to open, then show and getStoreDataFromRecords inflate every page into
 * scorePages and its label into headerStringVec; both must stay in the same order because slide_no
 * indexes both. getScoreDetail loads one pack's record into shared fields that showDailyScore,
 * paintwordsAndHnt and addTopFive read right after, so these calls run in that order for each
 * page. The play, continue, replay, menu and know-more actions map the current slide_no back to a
 * pack entry, set pack fields on ReferenceWrapper and start the daily game or its start popup,
 * finishing this screen and the caller stored by setActivityPreDaily.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.handler.MailHandler;
import com.sydetix.hangman.wrapper.CustomBaseActivity;
import com.sydetix.listener.ViewPagerAdapter;
import com.sydetix.struct.AddStructs;
import com.sydetix.struct.ScoreDetailStruct;

import java.util.Hashtable;

/**
 * Page state lives in instance fields declared further down (slide_no, weeklyScoreIndex and the
 * per-pack score fields), and the page builders overwrite them page by page.
 */
public class DailyScoreScreen extends CustomBaseActivity{
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Holds one label per pager page, in page order; setDots makes one dot per entry, and the
	 * packid -2 search looks for the "Last Week" label here.
	 */
	MitrVector headerStringVec;
	/**
	 * Theme entries from the daily pack handler. Each is a MitrVector whose slot 0 is the theme
	 * name and whose slots 1 and up are packs; each pack holds its MitrInteger id in slot 0 and
	 * its MitrString label in slot 1, and the last slot is treated as today's pack.
	 */
	private MitrVector idVec;
	/**
	 * Overwritten for each word row built and again on each know-more click, so between clicks it
	 * holds the last link computed.
	 */
	private String linkToKnowMore;
	ReferenceWrapper ref;
	ViewPager scorePageSwitcher;
	/**
	 * Caller screen registered by setActivityPreDaily. It is finished and cleared before any game
	 * or popup is started, and on a key press when from is null; being static, it outlives this
	 * instance.
	 */
	static Activity activity = null;
	/**
	 * Score of the theme's last pack, set only by getScoreDetail for that pack and sent in the
	 * share log.
	 */
	private int today_score; 
	public AddStructs adstruct = null;
	/**
	 * Pack id last passed to show.
	 */
	private int olderPackId = 0;

	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// ref caches the ReferenceWrapper used throughout and must be set before show runs.
		ref = ReferenceWrapper.getRef(DailyScoreScreen.this);
				
		Bundle bun = getIntent().getExtras();
		idVec = ref.getDailyPackHandler().getIdVec();
		MitrVector idVecForOneTheme = new MitrVector();

		// Selects the entry for the selected daily theme; the search stops at the first match and
		// leaves an empty vector if none matches.
		for (int i = 0; i < idVec.size(); i++) {
			if (ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}

		// Defaults to the id of the theme's last (today's) pack, so the theme entry must hold at
		// least one pack.
		packid = ((MitrInteger) ((MitrVector) idVecForOneTheme
				.elementAt(idVecForOneTheme.size() - 1))
				.elementAt(0)).intValue();

		// Extras override the default: a missing PACK_ID reads as 0 from Bundle.getInt, and a
		// missing FROM leaves from null, which lets onKeyDown finish the caller. The values -1 and
		// -2 are not pack ids; they ask getStoreDataFromRecords to open the WEEKLY SCORE or Last
		// Week page.
		if (bun != null) {
			packid = bun.getInt("PACK_ID");
			from = bun.getString("FROM");
		}
		// A saved PACK string, when present, wins over both and must parse as an int.
		if (savedInstanceState != null) {
			String p = savedInstanceState.getString("PACK");
			if (p != null) {
				packid = Integer.parseInt(p);
			}
		}
		
		setContentView(R.layout.scoredailymain);				
		// Reset here, then rebuilt by getStoreDataFromRecords inside show.
		headerStringVec = new MitrVector();
		
		LinearLayout flingLayout = (LinearLayout)findViewById(R.id.dailyScoreFlingLayout);
		// The pager is created in code and shares the scorePages table with its adapter; show
		// fills that table afterwards.
		scorePageSwitcher = new ViewPager(getApplicationContext());
				
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(scorePages);
		scorePageSwitcher.setAdapter(pagerAdapter);
		
		scorePageSwitcher.setOnPageChangeListener(pageChaneListener);
		flingLayout.addView(scorePageSwitcher);
			  
		// Order matters: show builds all pages and headers, setDots can then create one dot per
		// header, and setNextHeader marks the dot for the slide_no that show chose. The dot
		// updates made inside show find no dots yet.
		show(packid);
		setDots();
		setNextHeader();
		tabRegister();
		addHandlingOnScreen();
		
		ref.getLogger().sendScoreViewLog("DP");
	}
	
	@Override
	protected void onResume() {
		// Cleared on every resume; onClickListener3 sets it when a know-more link is opened.
		knowMoreClick = false;
		super.onResume();
	}
	
	/**
	 * Stores the screen that opened this one so it can be finished together with this screen when
	 * a game starts.
	 */
	public static void setActivityPreDaily(Activity callerActivity) {
		if (activity != null) {
			activity = null;
		}
		activity = callerActivity;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press finishes the stored caller when from is null, which happens only when the
		// start extras lacked FROM; the event is still passed on.
		if (activity != null && from == null) {
			activity.finish();
			activity = null;

		}
		return super.onKeyDown(keyCode, event);

	}
	
	/**
	 * Keeps the header dots in sync when the user switches between slides
	 */
	ViewPager.OnPageChangeListener pageChaneListener = new ViewPager.OnPageChangeListener() {
		// Keeps slide_no equal to the page the user swiped to, because the play, replay and
		// know-more handlers read it.
		public void onPageSelected(int pageNumber) {
			setNextHeader(pageNumber);		  
		}
		
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		}
		
		public void onPageScrollStateChanged(int arg0) {
			
		}
    };
    
	/**
	 * Finds the page to open for pack id pid and builds every page.
	 */
	public void show(int pid) {
		idVec = ReferenceWrapper.getRef(DailyScoreScreen.this)
				.getDailyPackHandler().getIdVec();
		MitrVector idVecForOneTheme = new MitrVector();

		for (int i = 0; i < idVec.size(); i++) {
			if (ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector) idVec
					.elementAt(i)).elementAt(0).toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}

		olderPackId = pid;
		// index starts as size()-2, the zero-based position of the last pack, and becomes i-1 when
		// entry i holds pid. For example, with packs at entries 1 to 5 and pid at entry 3, index
		// is 2.
		int index = idVecForOneTheme.size() - 2;
		for (int i = 1; i < idVecForOneTheme.size(); i++) {
			MitrVector mv = (MitrVector) idVecForOneTheme.elementAt(i);
			if (mv != null && ((MitrInteger) mv.elementAt(0)).intValue() == pid) {
				index = i - 1;
				break;

			}
		}
		// Weekly-page state is reset before the build. indexFromGameScrren is false only when
		// index is -1, which the default gives for a theme entry holding just its name.
		weeklyScoreIndex = 10;
		foundWeeklyScore = false;
		indexFromGameScrren = false;
		if (index != -1) {
			indexFromGameScrren = true;

		}
		getStoreDataFromRecords(index);
	}

	/**
	 * Fills a scoreweekly page from the handler's stored weekly result for the theme. Slot 2 holds
	 * percentile, rating, score, correct and total in slots 0 to 4, and slot 3 holds the day rows;
	 * it runs only after getStoreDataFromRecords saw a non-null weekly result.
	 */
	private void showWeeklyScore(View view) {

		weeklyResult = ref.getDailyPackHandler().getWeeklyResultForTheme(
				ReferenceWrapper.selectedThemeInDaily);

		MitrVector result = (MitrVector) weeklyResult.elementAt(2);
		String weekly_rating = "" + ((MitrInteger) result.elementAt(1)).intValue();
		String weekly_percentile = result.elementAt(0).toString();
		int weekly_score = ((MitrInteger) result.elementAt(2)).intValue();
		int weekly_correct = ((MitrInteger) result.elementAt(3)).intValue();
		int weekly_total = ((MitrInteger) result.elementAt(4)).intValue();

		addScoreRankForWeekly(weekly_score, weekly_correct + "/" + weekly_total, weekly_rating,
				weekly_percentile, view);

		showTable_Days_Score_Rating((MitrVector) weeklyResult.elementAt(3),
				view);
	}

	
	/**
	 * Fills the final WEEKLY SCORE page from the theme's own pack records, passing NA as rating
	 * and an empty percentile.
	 */
	public void showCurrentWeeklyScore(View view) {

		String themeName = ReferenceWrapper.selectedThemeInDaily;
		MitrVector dailyResultVec = getCurrentWeekResults(themeName);
		int weekly_score = ((MitrInteger) dailyResultVec.elementAt(0)).intValue();
		int weekly_correct = ((MitrInteger) dailyResultVec.elementAt(1)).intValue();
		int weekly_total = ((MitrInteger) dailyResultVec.elementAt(2)).intValue();
		showTable_Days_Score_Rating((MitrVector) dailyResultVec.elementAt(3),
				view);
		String percentile = "";
		addScoreRankForWeekly(weekly_score, weekly_correct + "/" + weekly_total,
				"NA", percentile, view);
	}

	/**
	 * Sums the current week's pack records for themeName and returns [total score, total correct,
	 * total valid games, day rows]. The week starts at entry 1, or at weeklyScoreIndex once a Last
	 * Week page was built, which is the first pack after the one matching the weekly id.
	 */
	private MitrVector getCurrentWeekResults(String themeName) {

		MitrVector completeResult = new MitrVector();
		MitrVector dailyResults = new MitrVector();
		int totalScore = 0;
		int totalCorrect = 0;
		int totalWords = 0;
		int firstDayIndex = 1;

		MitrVector idVecForOneTheme = new MitrVector();

		for (int i = 0; i < idVec.size(); i++) {
			if (themeName.equals(((MitrVector) idVec.elementAt(i)).elementAt(0)
					.toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}

		// foundWeeklyScore is final by now, since the WEEKLY SCORE page is built after every pack
		// page.
		if (foundWeeklyScore) {
			firstDayIndex = weeklyScoreIndex;
		}
		for (int index = firstDayIndex; index < idVecForOneTheme.size(); index++) {

			MitrVector result = new MitrVector();
			MitrVector temp = (MitrVector) idVecForOneTheme.elementAt(index);

			ScoreDetailStruct scoreDetailStruct = ref.getDailyPackHandler()
					.getPackScoresWithParticularId(
							((MitrInteger) temp.elementAt(0)).intValue(),
							themeName);

			// Each day row uses the seven-slot layout that showTable_Days_Score_Rating reads:
			// label in slot 1, score in slot 3, rating text in slot 6, with the rest null. A
			// rating of 0 shows as NA, and a pack with no record shows score 0 and "-".
			if (scoreDetailStruct != null) {
				result.addElement(null);
				result.addElement(temp.elementAt(1));
				result.addElement(new MitrString(themeName));
				result.addElement(new MitrInteger(scoreDetailStruct.Score));
				result.addElement(null);
				result.addElement(null);
				if (scoreDetailStruct.Rating != 0)
					result.addElement(new MitrString(scoreDetailStruct.Rating + ""));
				else
					result.addElement(new MitrString("NA"));
				// Only packs with a record add to the totals; totalWords sums NumberOfValidGames.
				totalScore += scoreDetailStruct.Score;
				totalCorrect += scoreDetailStruct.Correct;
				totalWords += scoreDetailStruct.NumberOfValidGames;
			} else {
				result.addElement(null);
				result.addElement(temp.elementAt(1));
				result.addElement(new MitrString(themeName));
				result.addElement(new MitrInteger(0));
				result.addElement(null);
				result.addElement(null);
				result.addElement(new MitrString("-"));
			}

			dailyResults.addElement(result);
		}

		// Pads to seven rows labelled "-" so the table has at least seven rows. For example, three
		// packs this week give three real rows and four padding rows, while more than seven packs
		// are all kept.
		while (dailyResults.size() < 7) {
			MitrVector result = new MitrVector();
			result.addElement(null);
			result.addElement(new MitrString("-"));
			result.addElement(new MitrString(ReferenceWrapper.selectedThemeInDaily));
			result.addElement(new MitrInteger(0));
			result.addElement(null);
			result.addElement(null);
			result.addElement(new MitrString("-"));
			dailyResults.addElement(result);

		}

		completeResult.addElement(new MitrInteger(totalScore));
		completeResult.addElement(new MitrInteger(totalCorrect));
		completeResult.addElement(new MitrInteger(totalWords));
		completeResult.addElement(dailyResults);

		return completeResult;
	}

	/**
	 * Appends one row per day to weekScoreLayout; a score of 40 shows as (40), and a padding row
	 * labelled "-" shows "-" instead of (0). Rows from the handler's weekly result must use the
	 * same slots as those built by getCurrentWeekResults.
	 */
	private void showTable_Days_Score_Rating(MitrVector dailyResults, View view) {

		LinearLayout weekScoreLayout = (LinearLayout) view
				.findViewById(R.id.weekScoreLayout);

		for (int i = 0; i < dailyResults.size(); i++) {

			MitrVector result = (MitrVector) dailyResults.elementAt(i);

			String packName = result.elementAt(1).toString();
			String packScore = "("
					+ ((MitrInteger) result.elementAt(3)).intValue() + ")";
			if ("-".equals(packName)) {
				packScore = "-";
			}
			String ranking = result.elementAt(6).toString();

			weekScoreLayout.addView(getWeekScoreTable(packName, packScore,
					ranking));

		}

	}

	/**
	 * Writes the weekly totals into the page. The congratulation line appears only when the rating
	 * parses to 1 through 4; NA, a parse failure (left as 0) or 5 and above leave an empty first
	 * line before the percentile.
	 */
	private void addScoreRankForWeekly(int weekly_score, String weeklyCorrect, String weekly_rating, String weekly_percentile,View view) 
	{
		TextView textView = (TextView) view.findViewById(R.id.weekscore);
		textView.setText(""+weekly_score);
		TextView textView1 = (TextView) view.findViewById(R.id.weekcorrect);
		textView1.setText(""+weeklyCorrect);
		TextView textView2 = (TextView) view.findViewById(R.id.weekranking);
		textView2.setText(weekly_rating);
		
		String congratsMsg = "";
		if(weekly_rating!=null && !weekly_rating.equals("NA")){
			
			int rating = 0;
			try{
				rating = MitrInteger.parseInt(weekly_rating);}
			catch(Exception e){
				
			}
			if( rating >0 && rating <5){
				congratsMsg = "Congratz!! You did well!";
			}
		}
		
		TextView textView3 = (TextView) view.findViewById(R.id.weeklyPercentile);
		textView3.setText(congratsMsg+"\n" + weekly_percentile);
	}
	
	/**
	 * index is the pack's entry position in packIdVec (1 for the first pack); paintwordsAndHnt and
	 * addTopFive compare it with the last entry to tell today's pack from older ones.
	 */
	private void showDailyScore(int index, View view, boolean replay, MitrVector packIdVec) {
		
		// These fields are the ones getScoreDetail set for this pack just before. When it found no
		// record, they were reset to their empty values.
		TextView textView = (TextView) view.findViewById(R.id.dailyscore);
		textView.setText(""+score);
		TextView textView1 = (TextView) view.findViewById(R.id.dailycorrect);
		textView1.setText(""+correct);
		TextView textView2 = (TextView) view.findViewById(R.id.dailyranking);
		textView2.setText(""+rating);
		TextView textView3 = (TextView) view.findViewById(R.id.dailyPercentile);
		textView3.setText(""+percentile);
		
		paintwordsAndHnt(index, view, replay, packIdVec);
		addTopFive(index,view);
		
	}
	
	/**
	 * Builds the word list and action buttons of one pack page from scoreVector (per-word scores)
	 * and dailyPackVector (the pack's words). Nothing is added when the record had no word scores.
	 */
	private void paintwordsAndHnt(int index, View view, boolean replay, MitrVector packIdVec) {
		
		if(scoreVector != null)
		{
			// Replay appears only after every word of the pack has a score entry.
			if(scoreVector.size() > 0 && scoreVector.size() == dailyPackVector.size() && replay)
			{
				LinearLayout replayLayout = (LinearLayout) view.findViewById(R.id.replayLayout);
				replayLayout.setVisibility(View.VISIBLE);
				FrameLayout replayButton = (FrameLayout) view.findViewById(R.id.replayButton);
				replayButton.setOnClickListener(new View.OnClickListener() {								
					public void onClick(View v) {
						// This listener reads slide_no at click time, not the page it was built
						// for, and maps it to a pack the same way onClickListener does.
						finish();
						if (activity != null) {
							activity.finish();
							activity = null;

						}
						
						// Clears the saved in-progress game for the theme's category (mixed,
						// dictionary, or any other theme as kids) so the replay starts fresh.
						ref.PLAY_FROM_SCREEN = "Score";
						if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
							ReferenceWrapper.restoreVecPreviousDailyMixed = null;
						}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
							ReferenceWrapper.restoreVecPreviousDailyDictionary = null;												
						}else{
							ReferenceWrapper.restoreVecPreviousDailyKids = null;
						}
						ReferenceWrapper.getRef(DailyScoreScreen.this).setGameType(1);
						// Pages at or after weeklyScoreIndex sit one past their pack because of
						// the Last Week page. For example, weeklyScoreIndex 4 maps page 4 to pack
						// index 3, which is entry 4; with no Last Week page weeklyScoreIndex stays
						// 10.
						int locIndex = slide_no;
						if(weeklyScoreIndex<=slide_no){
							locIndex = slide_no -1;
						}
						MitrVector idVecForOneTheme = new MitrVector();
						
						for(int i = 0 ; i < idVec.size(); i++ ){
							if(ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector)idVec.elementAt(i)).elementAt(0).toString()))
							{
								idVecForOneTheme = (MitrVector)idVec.elementAt(i);
								break;
							}
						}
						
						MitrVector idVecDaily = (MitrVector) idVecForOneTheme.elementAt(locIndex + 1);
						MitrInteger id = (MitrInteger) idVecDaily.elementAt(0);
						ScoreDetailStruct scoreDetailStruct = ReferenceWrapper
								.getRef(DailyScoreScreen.this)
								.getDailyPackHandler()
								.getPackScoresWithParticularId(id.intValue(), ReferenceWrapper.selectedThemeInDaily);
						
						// Replay is marked with dailyPackType -2, distinct from -1 for today's
						// pack and 1 for an older pack in startDailyGame, and the pack's stored
						// words go in predailyPack.
						ref.dailyPackResultIndex = locIndex;
						ref.numberOfPlayedInDaily = 0;
						ref.predailyPack = scoreDetailStruct.dailypack;
						ref.dailyPackType = -2;
						ref.dailyPackId = ((MitrInteger) idVecDaily.elementAt(0)).intValue();
						ReferenceWrapper.isshowGlobalScore = true;
						ref.isDailyScreenEntryPoint = true;
						Intent i = new Intent(DailyScoreScreen.this, GameScreenDaily.class);
						HangmanMisLogging.logScreenChange("DAILY_GAME_SCREEN", "DAILY_SCORE_SCREEN");
						startActivity(i);
						
					}
				});
				
				TextView replaytext = (TextView) view.findViewById(R.id.replayText);				
				replaytext.setText(Messages.DAILY_SCORE_REPLAY);
			}
			// The word list shows for every pack before the last entry, and for today's pack only
			// once all its words are scored. A pack with no record has two empty vectors, so the
			// size test passes and the list stays empty instead of showing the default text.
			if((dailyPackVector != null && scoreVector.size() == dailyPackVector.size()) ||  index < packIdVec.size()-1 )
			{	
				LinearLayout knowMoreLayout = (LinearLayout)view.findViewById(R.id.knowmoreLayout);
				// Rows are capped at the shorter of the two vectors.
				int max = scoreVector.size();
				if(scoreVector.size() > dailyPackVector.size())
				{
					max = dailyPackVector.size();
				}
				for(int i=0; i<max; i++)
				{
					if(i!=0)
					{
						ImageView lineView = new ImageView(getApplicationContext());
						lineView.setBackgroundResource(R.drawable.popupdivline);
						knowMoreLayout.addView(lineView);
					}
					
					// A null score slot counts as 0 and gets a cross.
					MitrInteger score =  (MitrInteger)scoreVector.elementAt(i);
					if(score == null)
					{
						score = new MitrInteger(0);
					}
					MitrVector wordVec = (MitrVector)dailyPackVector.elementAt(i);
					String word = ((MitrString)wordVec.elementAt(0)).toString();
					String hint = ((MitrString)wordVec.elementAt(1)).toString();
					// Only the first word may use its own link from slot 3; the rest always build
					// a search link from the lowercased word. The value is overwritten per row, so
					// after the loop it holds the last row's link.
					if( i == 0 && wordVec.size() >3 )
					{		
						if( wordVec.elementAt(3) != null )
						{
							linkToKnowMore = ((MitrString)wordVec.elementAt(3)).toString();
						}else{
							linkToKnowMore =  Messages.SEARCH_URL + word.toLowerCase();
						}
					}else{
						linkToKnowMore =  Messages.SEARCH_URL + word.toLowerCase();
					}
					
					knowMoreLayout.addView(addWordHint(score.intValue(),word,hint, i));
				}
			}else{
				TextView text = (TextView)view.findViewById(R.id.topFive2);
				text.setVisibility(TextView.VISIBLE);
				text.setText(Messages.DAILY_SCORE_TOPFIVE_DEFAULT);
			}
			
			// Play shows when no word is scored yet and continue when some but not all are; both
			// go through onClickListener.
			if(scoreVector.size() == 0 && replay)
			{
				LinearLayout playButton = (LinearLayout)view.findViewById(R.id.playLayout);
				playButton.setVisibility(View.VISIBLE);
				playButton.setOnClickListener(onClickListener);
			}else if( scoreVector.size() <  dailyPackVector.size() && replay){
				LinearLayout continueButton = (LinearLayout)view.findViewById(R.id.continueLayout);
				continueButton.setVisibility(View.VISIBLE);
				continueButton.setOnClickListener(onClickListener);
			}
		}
	}
	
	/**
	 * Inflates one word row, with a tick for a positive score and a cross for 0 or less. The
	 * know-more button's id is set to the word's position so onClickListener3 can find the word
	 * again in the pack.
	 */
	public View addWordHint(int score, String word, String hint, int position)
	{
		
		LayoutInflater inflator =(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		View view = inflator.inflate(R.layout.knowmoreword, null);
		ImageView sign = (ImageView)view.findViewById(R.id.sign);
		if(score >0)
		{
			sign.setBackgroundResource(R.drawable.tick);
		}else{
			sign.setBackgroundResource(R.drawable.cross);
		}
		TextView text = (TextView) view.findViewById(R.id.word);
		text.setText(word);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, GameScreenConfig.NORMAL_FONT_SIZE);
		TextView text1 = (TextView) view.findViewById(R.id.scoreword);
		text1.setText(""+score);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, GameScreenConfig.NORMAL_FONT_SIZE);
		TextView text2 = (TextView) view.findViewById(R.id.wordhint);
		text2.setText(hint);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, GameScreenConfig.NORMAL_FONT_SIZE);
		ImageView imageView = (ImageView) view.findViewById(R.id.knowmoreButton);
		imageView.setId(position);
		imageView.setOnClickListener(onClickListener3);
		
		return view;
	}
	
	// Does nothing 
	public void addHandlingOnScreen()
	{
		
	}
	
	/**
	 * Builds one day row: the label sits on the left in a fixed width, the score is centred and
	 * the rating is on the right.
	 */
	public RelativeLayout getWeekScoreTable(String packName, String score, String ranking)
	{
		RelativeLayout weekRow = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams rli = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.FILL_PARENT);
		weekRow.setLayoutParams(rli);
		rli.leftMargin=20;
		rli.rightMargin=20;
		
		TextView text1 = new TextView(getApplicationContext());
		text1.setText(packName);
		text1.setTextColor(Color.BLACK);
		text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, GameScreenConfig.NORMAL_FONT_SIZE);
		RelativeLayout.LayoutParams rli1 = new RelativeLayout.LayoutParams(GameScreenConfig.TEXT_WDITH_DAILY_SCORE_SCREEN, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rli1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		text1.setLayoutParams(rli1);
		weekRow.addView(text1);
		
		TextView text11 = new TextView(getApplicationContext());
		text11.setText(score);
		text11.setTextColor(Color.BLACK);
		text11.setTextSize(TypedValue.COMPLEX_UNIT_SP, GameScreenConfig.NORMAL_FONT_SIZE);
		RelativeLayout.LayoutParams rli2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rli2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		text11.setLayoutParams(rli2);
		weekRow.addView(text11);
		
		TextView text12 = new TextView(getApplicationContext());
		text12.setText(ranking);
		text12.setTextColor(Color.BLACK);
		text12.setTextSize(TypedValue.COMPLEX_UNIT_SP, GameScreenConfig.NORMAL_FONT_SIZE);
		RelativeLayout.LayoutParams rli3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rli3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rli3.rightMargin = 20;
		text12.setLayoutParams(rli3);
		weekRow.addView(text12);
		
		return weekRow;
	}
	
	/**
	 * Refreshes the dots for the current slide_no without changing it.
	 */
	public void setNextHeader()
	{
		setCurrentDot();
	}
	
	/**
	 * Resets every dot (ids from 10000 up, one per header) to c1, then marks the dot for slide_no
	 * with c2; dots not yet created are skipped.
	 */
	private void setCurrentDot()
	{
		for(int i=0; i<headerStringVec.size(); i++)
		{
			
			ImageView currentDot = (ImageView) findViewById(i+10000);
			if(currentDot != null)
			{
				currentDot.setBackgroundResource(R.drawable.c1);
			}
		}			
			ImageView currentDot = (ImageView) findViewById(slide_no+10000);
			if(currentDot != null)
			{
				currentDot.setBackgroundResource(R.drawable.c2);
			}
		
	}
	
	/**
	 * Must run after headerStringVec is filled. Each dot gets id 10000 plus its page index so
	 * setCurrentDot and doatClick can map between them; for example, dot 10003 is page 3.
	 */
	public void setDots()
	{
		LinearLayout dotLayout = (LinearLayout)findViewById(R.id.dotLayout);
		if(dotLayout != null)
		{
			for(int i=0; i<headerStringVec.size(); i++)
			{
				ImageView dots = new ImageView(getApplicationContext());
				dots.setBackgroundResource(R.drawable.c1);
				LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				li.setMargins(4, 4, 4, 4);
				li.gravity = Gravity.CENTER;
				dots.setLayoutParams(li);
				dots.setId(i+10000);
				dotLayout.addView(dots);
				dots.setOnClickListener(doatClick);
			}			
		}		
	}
	
	View.OnClickListener doatClick = new View.OnClickListener() {
        public void onClick(View v) {
        	// Derives the page from the tapped dot's id, then moves the pager to it.
        	slide_no = v.getId() - 10000;
        	setNextHeader(slide_no);
        	scorePageSwitcher.setCurrentItem(slide_no);        	
        }
    };
    
	/**
	 * Header tabs for the first page: no left tab, the current label in the middle, and the first
	 * five characters of the next label on the right. It needs a next header of at least five
	 * characters.
	 */
	public void setStart()
	{		
		TextView tab1 = (TextView)findViewById(R.id.tab1);
		if(tab1 != null)
		{
			tab1.setVisibility(TextView.GONE);			
		}
		
		TextView tab2 = (TextView)findViewById(R.id.tab2);
		if(tab2 != null)
		{
			tab2.setVisibility(TextView.VISIBLE);
			tab2.setText(((MitrString)headerStringVec.elementAt(slide_no)).toString());
		}
		
		TextView tab3 = (TextView)findViewById(R.id.tab3);
		if(tab3 != null)
		{
			tab3.setVisibility(TextView.VISIBLE);
			tab3.setText(conertToRightString(((MitrString)headerStringVec.elementAt(slide_no+1)).toString()));
		}
	}
	
	/**
	 * Middle-page variant; it needs headers at slide_no-1 and slide_no+1 and shows the left one by
	 * its last five characters.
	 */
	public void setLeftMidRight()
	{		
		TextView tab1 = (TextView)findViewById(R.id.tab1);
		if(tab1 != null)
		{
			tab1.setVisibility(TextView.VISIBLE);
			tab1.setText(conertToLeftString(((MitrString)headerStringVec.elementAt(slide_no-1)).toString()));
		}
		
		TextView tab2 = (TextView)findViewById(R.id.tab2);
		if(tab2 != null)
		{
			tab2.setVisibility(TextView.VISIBLE);
			tab2.setText(((MitrString)headerStringVec.elementAt(slide_no)).toString());
		}
		
		TextView tab3 = (TextView)findViewById(R.id.tab3);
		if(tab3 != null)
		{
			tab3.setVisibility(TextView.VISIBLE);
			tab3.setText(conertToRightString(((MitrString)headerStringVec.elementAt(slide_no+1)).toString()));
		}		
	}
	
	/**
	 * Last-page variant, which hides the right tab.
	 */
	public void setLast()
	{
		TextView tab1 = (TextView)findViewById(R.id.tab1);
		if(tab1 != null)
		{
			tab1.setVisibility(TextView.VISIBLE);
			tab1.setText(conertToLeftString(((MitrString)headerStringVec.elementAt(slide_no-1)).toString()));
		}
		
		TextView tab2 = (TextView)findViewById(R.id.tab2);
		if(tab2 != null)
		{
			tab2.setVisibility(TextView.VISIBLE);
			tab2.setText(((MitrString)headerStringVec.elementAt(slide_no)).toString());
		}
		
		TextView tab3 = (TextView)findViewById(R.id.tab3);
		if(tab3 != null)
		{
			tab3.setVisibility(TextView.GONE);
		}
	}
	
	/**
	 * Returns the last five characters, so "Last Week" gives " Week"; a label shorter than five
	 * throws StringIndexOutOfBoundsException.
	 */
	private String conertToLeftString(String left){
		int length = left.length();
		return left.substring(length-5, length);
	}
	
	/**
	 * Returns the first five characters, so "Last Week" gives "Last "; the same length rule
	 * applies.
	 */
	private String conertToRightString(String left){
		return left.substring(0, 5);
	}
    
    /**
     * Index of the current page in scorePages and headerStringVec.
     */
    int slide_no = 0;
    /**
     * Page index of the first pack page after the Last Week page, which is also that pack's theme
     * entry index; it stays 10 when no Last Week page was built.
     */
    int weeklyScoreIndex = 10;
    /**
     * Whether the Last Week page was built; at most one is.
     */
    private boolean foundWeeklyScore = false;
    /**
     * Whether show found a usable pack index; it lets getStoreDataFromRecords shift that index
     * once past the Last Week page.
     */
    private boolean indexFromGameScrren = false;
    
    private MitrVector weeklyResult = null;
    /**
     * Per-page scratch values that getScoreDetail sets and that showDailyScore and addTopFive read
     * right after.
     */
    private int score = 0;
    private int correct = 0;
    private String rating = "";
    private String percentile="";
    private MitrVector scoreVector = new MitrVector();
    private MitrVector dailyPackVector = new MitrVector();
    /**
     * Text for the top-five area; DAILY_SCORE_CURRENT marks that no top word was stored, and
     * addTopFive then replaces it.
     */
    private String topfive = Messages.DAILY_SCORE_CURRENT;
    private String topHeader="";
    /**
     * Pack to open: a pack id, or -1 for the WEEKLY SCORE page and -2 for the Last Week page.
     */
    int packid = -1;
    boolean knowMoreClick = false;
	/**
	 * FROM extra, which is null only when extras were present without it.
	 */
	String from = "";
    
    /**
     * Builds every pager page in order, then moves to the page for startIndex or packid. Pack
     * entry i lands on page i-1 before the Last Week page and on page i after it.
     */
    private void getStoreDataFromRecords(int startIndex)
	{
    	idVec = ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getIdVec();
    	String thName = ReferenceWrapper.selectedThemeInDaily;
		
		if(idVec!=null && idVec.size()>0)
		{
			headerStringVec = new MitrVector();
			
			MitrVector idVecForOneTheme = new MitrVector();
			
			for(int i = 0; i < idVec.size(); i++ )
			{
				if(thName.equals(((MitrVector)idVec.elementAt(i)).elementAt(0).toString()))
				{
					idVecForOneTheme = (MitrVector)idVec.elementAt(i);
					break;
				}
			}
			
			MitrVector vecReg = new MitrVector(); 
			int count = 0;
			View view;
			int viewPageIndex = 0;
			
			// Walks the theme's packs in order. For each pack, getScoreDetail must run before
			// showDailyScore because it loads the fields that fill the page.
			for(int i = 1; i < idVecForOneTheme.size(); i++ ) {
				MitrVector temp = (MitrVector)idVecForOneTheme.elementAt(i);
				 
				headerStringVec.addElement(new MitrString(((MitrString)temp.elementAt(1)).toString()));
				
				LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
				view = inflator.inflate(R.layout.scoredaily, null);
				
				getScoreDetail(((MitrInteger)temp.elementAt(0)).intValue(), i, thName);
				showDailyScore(i, view, true, idVecForOneTheme);
				
				LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				View myviewHeader = inflater.inflate(R.layout.header_daily_score, null);
				
				TextView headerText = (TextView)myviewHeader.findViewById(R.id.tab2);
				headerText.setText(((MitrString)temp.elementAt(1)).toString().toUpperCase());
				
				LinearLayout fullLayout = new LinearLayout(this.getApplicationContext());
				fullLayout.setOrientation(LinearLayout.VERTICAL);
				fullLayout.addView(myviewHeader);		
				fullLayout.addView(view);
			    // Pages are keyed by their position as a decimal string: "0", "1" and so on.
			    scorePages.put(viewPageIndex+"", fullLayout);
			    viewPageIndex++;
			    
			    // The Last Week page goes right after the pack whose id equals the theme's weekly
			    // id, and only when a weekly result exists; foundWeeklyScore stops a second
			    // insert.
			    if(ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getWeeklyIDForTheme(thName)!=-1 && !foundWeeklyScore)
				{
						MitrVector idVe = (MitrVector)idVecForOneTheme.elementAt(i);
						int id = ((MitrInteger)idVe.elementAt(0)).intValue();
						if( id == ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getWeeklyIDForTheme(thName) 
								   && ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getWeeklyResultForTheme(thName)!=null )
						{							
							
							
							// For example, a weekly id on entry 3 puts pack pages at 0 to 2, Last
							// Week on page 3 and entry 4 on page 4, so weeklyScoreIndex is 4.
							weeklyScoreIndex = i+1;
							
							headerStringVec.addElement(new MitrString("Last Week"));
														
							foundWeeklyScore = true;
							
							inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
							view = inflator.inflate(R.layout.scoreweekly, null);
							
							showWeeklyScore(view);
							
							inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							
							myviewHeader = inflater.inflate(R.layout.header_daily_score, null);
							headerText = (TextView)myviewHeader.findViewById(R.id.tab2);
							headerText.setText("LAST WEEK".toUpperCase());
							
							fullLayout = new LinearLayout(this.getApplicationContext());
							fullLayout.setOrientation(LinearLayout.VERTICAL);
							fullLayout.addView(myviewHeader);				
							fullLayout.addView(view);										
						    scorePages.put(viewPageIndex+"", fullLayout);
						    viewPageIndex++;							
						}
				}	
				
				count++;
			}
			
			// The WEEKLY SCORE page is always last, so its label is the final entry of
			// headerStringVec.
			headerStringVec.addElement(new MitrString("WEEKLY SCORE".toUpperCase()));

			LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflator.inflate(R.layout.scoreweekly, null);
			showCurrentWeeklyScore(view);
							
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View myviewHeader = inflater.inflate(R.layout.header_daily_score, null);
			TextView headerText = (TextView)myviewHeader.findViewById(R.id.tab2);
			headerText.setText("WEEKLY SCORE");
			// The header id is 200 plus the number of packs plus one.
			myviewHeader.setId(count+200+1);
			
			LinearLayout fullLayout = new LinearLayout(this.getApplicationContext());
			fullLayout.setOrientation(LinearLayout.VERTICAL);
			fullLayout.addView(myviewHeader);				
			fullLayout.addView(view);									
		    scorePages.put(viewPageIndex+"", fullLayout);
		    viewPageIndex++;								
			 
			// Shifts a pack index past the Last Week page once. For example, weeklyScoreIndex 4
			// turns index 3 into page 4, while index 2 stays page 2.
			if(startIndex >= weeklyScoreIndex-1 && indexFromGameScrren==true)
			{
				startIndex = startIndex+1;
				indexFromGameScrren=false;
			}
			
			// Steps to the target one page at a time: -1 reaches the last page, -2 stops at the
			// Last Week label (or the last page if there is none), and any other packid steps
			// startIndex pages. setNextHeader finds no dots yet here; onCreate refreshes them
			// afterwards.
			if(packid == -1)
			{
			 for(int i=0; i<headerStringVec.size()-1; i++)
			 {			
				 slide_no = slide_no+1;
				 scorePageSwitcher.setCurrentItem(slide_no);
				 setNextHeader();
			 }
			}else if(packid == -2){
				for(int i=0; i<headerStringVec.size()-1; i++)
				 {
					if (((MitrString) headerStringVec.elementAt(i)).toString()
							.equals("Last Week")) {
						break;
					} else {
						slide_no = slide_no + 1;
						scorePageSwitcher.setCurrentItem(slide_no);
						setNextHeader();
					}
				 }
			}
			else
			{
				for(int i=0; i<startIndex; i++)
				 {			
					slide_no = slide_no+1;
					scorePageSwitcher.setCurrentItem(slide_no);
					setNextHeader();						 
				 }
				
			}	
			
		}
	}
	
    /**
     * Starts pack index (zero-based, entry index+1) of the selected theme. The last entry is
     * today's pack (dailyPackType -1, result index -1); any other is an older pack (type 1, result
     * index equal to index).
     */
    private void startDailyGame(int index){
    	
    	
    						// Clears the saved in-progress game for the theme's category before
    						// starting.
    						if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackMixed)){
    							ReferenceWrapper.restoreVecPreviousDailyMixed = null;
    						}else if(ReferenceWrapper.selectedThemeInDaily.equals(ReferenceWrapper.dailyPackDicitionary)){
    							ReferenceWrapper.restoreVecPreviousDailyDictionary = null;												
    						}else{
    							ReferenceWrapper.restoreVecPreviousDailyKids = null;
    						}
    						ReferenceWrapper.getRef(DailyScoreScreen.this).setGameType(1);
    						String thName = ReferenceWrapper.selectedThemeInDaily;    							
    						int i = index+1;
    						    						
    						MitrVector idVecForOneTheme = new MitrVector();
    						
    						for(int j = 0; j < idVec.size(); j++ )
    						{
    							if(thName.equals(((MitrVector)idVec.elementAt(j)).elementAt(0).toString()))
    							{
    								idVecForOneTheme = (MitrVector)idVec.elementAt(j);
    								break;
    							}
    						}
    						    						
    						MitrVector idVecDaily = (MitrVector)idVecForOneTheme.elementAt(i);
    						ref.dailyPackId = ((MitrInteger)idVecDaily.elementAt(0)).intValue();
    						   						
    						// The cumulative daily score starts again at 0.
    						ref.cumlativScoreDaily = 0;
    						if( i == idVecForOneTheme.size()-1)
    						{    							
    							ref.dailyPackType = -1;
    							ref.dailyPackResultIndex = -1;
    						}else{
    							ref.dailyPackType = 1;
    							ref.dailyPackResultIndex = index;
    						}
    						
    						boolean flag = false;
    						int loc_status = ref.getDailyPackHandler().getGameStatus(thName);
    						// Older packs always go straight to GameScreenDaily. Today's pack does
    						// so only when the DAILY_CHECK_BOX record exists or the theme status
    						// is 2; otherwise the start popup opens, and both paths finish this
    						// screen and the caller first.
    						if(isCheckDailyBoxClicked() || loc_status == 2 || ref.dailyPackType != -1)
    						{    							
    							finish();
    							if (activity != null) {
    								activity.finish();
    								activity = null;
    							}
    
    							ref.PLAY_FROM_SCREEN = "Score";
    							flag =true;
        						ReferenceWrapper.isshowGlobalScore = true;
        						ref.isDailyScreenEntryPoint = true;
    							Intent ii = new Intent(this,GameScreenDaily.class);
    							HangmanMisLogging.logScreenChange("DAILY_GAME_SCREEN", "DAILY_SCORE_SCREEN");
    							startActivity(ii);
    						}
    						if(flag == false)
    						{
    							finish();
    							if (activity != null) {
    								activity.finish();
    								activity = null;
    							}

    							Intent ii = new Intent(this,DailyStartPopupScreen.class);
    							HangmanMisLogging.logScreenChange("DAILY_START_POPUP", "DAILY_SCORE_SCREEN");
    							ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    							startActivity(ii);
    						}
    	
    }
    
    /**
     * Returns true whenever a DAILY_CHECK_BOX record is stored, whatever it holds.
     */
    public boolean isCheckDailyBoxClicked()
	{  
		boolean flag = true;
		MitrObject obj = ReferenceWrapper.getRef(DailyScoreScreen.this).getOs().getRecordObject("DAILY_CHECK_BOX");
    	if(obj == null)
    	{
    		flag = false;
    	}    	
    	return flag;
	}
   
	
	/**
	 * Loads the record for pack id of theme thName into the shared per-page fields. With no record
	 * every field is reset to empty, so nothing carries over from the previous page; dailyIndex is
	 * the entry position, and the last entry's score also becomes today_score.
	 */
	public void getScoreDetail(int id, int dailyIndex, String thName){
		ScoreDetailStruct scoreDetailStruct = ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getPackScoresWithParticularId(id, thName);
		
		if (scoreDetailStruct != null) {
			scoreVector = scoreDetailStruct.Word;
			dailyPackVector = scoreDetailStruct.dailypack;
			score = scoreDetailStruct.Score;
			MitrVector themeVec = new MitrVector();
			for (int j = 0; j < idVec.size(); j++) {
				if (thName.equals(((MitrVector) idVec.elementAt(j)).elementAt(0).toString())) {
					themeVec = (MitrVector) idVec.elementAt(j);
					break;
				}
			}
			if(dailyIndex == themeVec.size()-1){
				today_score = score;
			}
			correct = scoreDetailStruct.Correct;
			// A stored top-word text also sets topHeader. An absent or empty one falls back to
			// DAILY_SCORE_CURRENT with no header, which addTopFive reads as the no-top-word
			// marker.
			if (scoreDetailStruct.TopWord != null) {
				topfive = scoreDetailStruct.TopWord.toString();
				if (!topfive.equals("")) {
					topHeader = scoreDetailStruct.topHeader;
				}
				if (topfive.equals("")) {
					//If the user does not see top 5 word for current day
					topfive = Messages.DAILY_SCORE_CURRENT;
					topHeader = "";
				}

			} else {
				//If the user does not see top 5 word for current day
				topfive = Messages.DAILY_SCORE_CURRENT;
				topHeader = "";
			}
			// A rating of 0 shows as NA.
			percentile = scoreDetailStruct.Percentile;
			if (scoreDetailStruct.Rating != 0)
				rating = scoreDetailStruct.Rating + "";
			else
				rating = "NA";
		}
		else
		{
			topfive = "";
			topHeader = "";
			scoreVector = new MitrVector();
			dailyPackVector = new MitrVector();
			score = 0;
			correct = 0;
			rating = "";
			percentile = "";
		}
	}
	
	
	//top five
	private void addTopFive(int index, View view)
	{
		// Replaces the DAILY_SCORE_CURRENT marker. Today's pack gets the pack-complete text once
		// every word is scored and keeps the marker otherwise; an older finished pack shows
		// nothing, and an older unfinished one shows the previous-pack text. A pack with no record
		// has an empty topfive and shows empty text.
		if(scoreVector != null)
		{
			// index is the theme entry and is compared with the last entry as it is.
			int dailyChengeIndex = index;
			String thName = ReferenceWrapper.selectedThemeInDaily;
			MitrVector idVecForOneTheme = new MitrVector();

			for (int i = 0; i < idVec.size(); i++) {
				if (thName.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) {
					idVecForOneTheme = (MitrVector) idVec.elementAt(i);
					break;
				}
			}
			
			if(dailyChengeIndex == idVecForOneTheme.size()-1 && topfive.equals(Messages.DAILY_SCORE_CURRENT)) {
				if (scoreVector.size() == dailyPackVector.size()) {
					
					topfive =  Messages.DAILY_SCORE_CURRENT_PACK_COMPLETE;
				}
			} else if (scoreVector.size() == dailyPackVector.size() && topfive.equals(Messages.DAILY_SCORE_CURRENT)) {
				topfive = "";
			} else if (scoreVector.size() < dailyPackVector.size() && topfive.equals(Messages.DAILY_SCORE_CURRENT)) {
				topfive = Messages.DAILY_SCORE_Pervious;
			}
			
			
			TextView text = (TextView)view.findViewById(R.id.topFive);
			text.setVisibility(TextView.VISIBLE);
			text.setText(topfive);
			// The header row is shown only when a header text was loaded.
			if(!topHeader.equals("")){
				LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.topHeaderLayout);
				linearLayout.setVisibility(View.VISIBLE);
				TextView text1 = (TextView)view.findViewById(R.id.topHeader);
				text1.setVisibility(TextView.VISIBLE);
				text1.setText(topHeader);
			}
		}
	}
	/**
	 * Opens the know-more link of the tapped word. The word index comes from the button id set in
	 * addWordHint, and the pack comes from slide_no with the same Last Week shift as the play
	 * handler.
	 */
	View.OnClickListener onClickListener3 = new View.OnClickListener() {		
		public void onClick(View v) {
			knowMoreClick = true;
			// The log gets two entries: the link held before this click, then the one just
			// computed for this word.
			MitrVector logVec = new MitrVector();
			logVec.addElement(new MitrString(linkToKnowMore));
			int indx = v.getId();
			int dailyChengeIndex = slide_no-1;
			if(weeklyScoreIndex>slide_no){
				dailyChengeIndex = slide_no;
			}
			
			MitrVector idVecForOneTheme = new MitrVector();

			for (int i = 0; i < idVec.size(); i++) {
				if (ReferenceWrapper.selectedThemeInDaily.equals(((MitrVector) idVec.elementAt(i)).elementAt(0)
						.toString())) {
					idVecForOneTheme = (MitrVector) idVec.elementAt(i);
					break;
				}
			}
			MitrInteger id = (MitrInteger) ((MitrVector)idVecForOneTheme.elementAt(dailyChengeIndex+1)).elementAt(0);
			ScoreDetailStruct  s1 = ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getPackScoresWithParticularId(id.intValue(), ReferenceWrapper.selectedThemeInDaily);	    			
			MitrVector temp = s1.dailypack;			
			
		    MitrVector wvec =  (MitrVector)temp.elementAt(indx) ;
			String word = ((MitrString)wvec.elementAt(0)).toString();
			// Unlike the rows after the first in paintwordsAndHnt, any word here uses its own link
			// from slot 3 when present.
			if( wvec.size() >3 )
			{
				
				if( wvec.elementAt(3) != null )
				{
					linkToKnowMore = ((MitrString)wvec.elementAt(3)).toString();
				}else{
					linkToKnowMore =  Messages.SEARCH_URL + word.toLowerCase();
				}
			}else{
				linkToKnowMore =  Messages.SEARCH_URL + word.toLowerCase();
			}
			
			
			logVec.addElement(new MitrString(linkToKnowMore));
			ReferenceWrapper.getRef(DailyScoreScreen.this).getLogger().sendKnowMoreLogs(logVec);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkToKnowMore));
			browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(browserIntent);
			
		}
	};
	
	/**
	 * The left tab steps one page back and the right tab one forward; the middle tab falls through
	 * with no action.
	 */
	View.OnClickListener onClickListener2 = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.tab1) {
				slide_no--;
				setNextHeader(slide_no);
				scorePageSwitcher.setCurrentItem(slide_no);
			} else if (v.getId() == R.id.tab3) {			
				slide_no++;
				setNextHeader(slide_no);
				scorePageSwitcher.setCurrentItem(slide_no);
			}
		}
	};
	
	/**
	 * Pager pages keyed by position string; getStoreDataFromRecords fills the table after the
	 * adapter was created with it.
	 */
	private Hashtable<String, View> scorePages = new Hashtable<String, View>();
	
	/**
	 * Play and continue buttons map slide_no to a zero-based pack index that is one lower from
	 * weeklyScoreIndex on; for example, page 5 with weeklyScoreIndex 4 is index 4.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
				int dailyChengeIndex = slide_no;
				if(weeklyScoreIndex<=slide_no){
					dailyChengeIndex = slide_no -1;
				}
				
				startDailyGame(dailyChengeIndex);
		}
	};

	public void onComplete(String response) {
		
	}

	public void onFacebookError(Exception e) {
		
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public String getScreenName() {		
		// This name is also passed to the share mail.
		return "DAILY_SCORE_SCREEN";
	}
	
	public void tabRegister(){
		TextView tab1 = (TextView) this.findViewById(R.id.tab1);
    	if(tab1 != null)
    	{
    		tab1.setOnClickListener(onClickListener2);
    	}
    	TextView tab2 = (TextView)findViewById(R.id.tab2);
    	if(tab2 != null)
    	{
    		tab2.setOnClickListener(onClickListener2);
    	}
    	
    	TextView tab3 = (TextView)findViewById(R.id.tab3);
    	if(tab3 != null)
    	{
    		tab3.setOnClickListener(onClickListener2);
    	}
	}
	
//	Menu & option menu for title bar in daily screen
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu, then installs a factory that restyles the legacy icon menu item
        // views. The styling is posted to run after inflation completes; any other view, or a
        // failed creation, returns null so normal inflation handles it.
        MenuInflater inflater = new MenuInflater(this.getApplicationContext());
        inflater.inflate(R.menu.dailyscoremenu, menu);
        
        this.getLayoutInflater().setFactory(new LayoutInflater.Factory() {			
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
					try {
						final View view = getLayoutInflater().createView(name, null, attrs);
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
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Items are rebuilt each time the menu opens, with both removed first so they never
    	// duplicate.
    	MitrVector idVecForOneTheme = new MitrVector();
    	String thName = ReferenceWrapper.selectedThemeInDaily;
		for (int i = 0; i < idVec.size(); i++) {
				if (thName.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) {
					idVecForOneTheme = (MitrVector) idVec.elementAt(i);
					break;
				}
			}
		
		// slide_no equals the theme entry size only on the WEEKLY SCORE page when a Last Week page
		// exists; for example, 5 packs give size 6 and pages 0 to 6, and there only share is
		// offered. Elsewhere today's pack is offered unless the theme status is 1.
		if(slide_no!=idVecForOneTheme.size()){
			int loc_status = ReferenceWrapper.getRef(DailyScoreScreen.this).getDailyPackHandler().getGameStatus(thName);
			if (loc_status != 1) {
				removeMenu(menu);
				menu.add(0, R.id.todays, 2, R.string.todaysstring);
				menu.add(0, R.id.share, 3, R.string.share);
			} else {
				removeMenu(menu);
				menu.add(0, R.id.share, 3, R.string.share);
			}
		}else{
			removeMenu(menu);
			menu.add(0, R.id.share, 3, R.string.share);
		}
		
		return true;
	}
   
   public void removeMenu(Menu menu){
	   menu.removeItem(R.id.todays);
	   menu.removeItem(R.id.share);
   }
    
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result1 = true;
		// Items are matched by title text, so the string resources must read exactly these titles.
		if (item.getTitle().equals("Todays pack")) {
			startTodayDailyGame(ReferenceWrapper.selectedThemeInDaily);
		} else if (item.getTitle().equals("Share with Friend")) {
			MailHandler.sendShareMail(DailyScoreScreen.this, getScreenName());			
			// The share log includes today_score, the score of the theme's last pack.
			ReferenceWrapper.getRef(DailyScoreScreen.this).getLogger().sendShareMailLogs(ReferenceWrapper.count_wordsplayed_daily_and_classic_across_sessions,today_score,"DAILY SCORE SCREEN");
		} else {
			result1 = false;
		}
		return result1;
	}
	
	/**
	 * Starts the theme's last (today's) pack. Because dailyPackType is fixed at -1, the direct
	 * path depends only on the DAILY_CHECK_BOX record or status 2; otherwise the start popup
	 * opens.
	 */
	public void startTodayDailyGame(String selectedThemeInDaily) {
		ref.addRecordClicked();

		ReferenceWrapper.selectedThemeInDaily = selectedThemeInDaily;

		ref.dailyPackType = -1;

		// This local idVec hides the field and is re-read from the handler.
		MitrVector idVec = ref.getDailyPackHandler().getIdVec();
		MitrVector idVecForOneTheme = new MitrVector();

		for (int i = 0; i < idVec.size(); i++) {
			if (selectedThemeInDaily.equals(((MitrVector) idVec.elementAt(i))
					.elementAt(0).toString())) {
				idVecForOneTheme = (MitrVector) idVec.elementAt(i);
				break;
			}
		}
		ref.dailyPackId = ((MitrInteger) ((MitrVector) idVecForOneTheme
				.elementAt(idVecForOneTheme.size() - 1)).elementAt(0))
				.intValue();
		ref.dailyPackResultIndex = -1;
		ref.addRecordClicked();

		boolean flag = false;
		int loc_status = ref.getDailyPackHandler().getGameStatus(
				selectedThemeInDaily);

		if (isCheckDailyBoxClicked()
				|| loc_status == 2
				|| ref.dailyPackType != -1) {

			finish();
			if (activity != null) {
				activity.finish();
				activity = null;

			}
			ref.PLAY_FROM_SCREEN = "Score";
			flag = true;
			ReferenceWrapper.isshowGlobalScore = true;
			ref.isDailyScreenEntryPoint = true;
			Intent ii = new Intent(this, GameScreenDaily.class);
			startActivity(ii);
		}
		if (flag == false) {
			finish();
			if (activity != null) {
				activity.finish();
				activity = null;

			}

			Intent ii = new Intent(this, DailyStartPopupScreen.class);
			ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}

	}
    
	/**
	 * Sets slide_no and refreshes the dots but does not move the pager.
	 */
	public void setNextHeader(int no){
		slide_no = no;
		setCurrentDot();
	}
}
