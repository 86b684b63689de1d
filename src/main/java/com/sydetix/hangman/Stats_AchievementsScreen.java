/*
 * Shows per-theme statistics and achievement medals in a screen whose middle area swaps between
 * two inflated panels. onCreate loads the theme list, restores the selected theme index, shows the
 * statistics panel, and wires the tab buttons and theme arrows to one shared click listener. Tab
 * clicks or D-pad left/right re-inflate the middle panel and refill it. Theme arrows change
 * themeNumber and refill whichever panel MODE_ACTIVE names. The fields myView, themeNumber and
 * MODE_ACTIVE are the shared state every handler reads, and the options menu offers sharing the
 * selected theme's figures by mail.
 */
package com.sydetix.hangman;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.handler.AchievementHandler;
import com.sydetix.handler.MailHandler;
import com.sydetix.hangman.wrapper.CustomBaseActivity;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.struct.ScoreStruct;
import com.sydetix.themes.management.ThemeHandler;

public class Stats_AchievementsScreen extends CustomBaseActivity {

	/**
	 * Index into themeVec of the theme being shown; the arrow handlers keep it between 0 and
	 * themeVec.size() - 1, and it is saved across recreation.
	 */
	int themeNumber;
	MitrVector themeVec;
	ThemeHandler themeHandler;
	String allTimeWin, currentWin;
	String allTimePlay, currentPlay;
	String allTimeStreak, currentStreak;
	/**
	 * Score structs reused by setStatistcisData; gc holds the second fetch made with the true flag
	 * and is used only for the all-time streak.
	 */
	ScoreStruct sc;
	ScoreStruct gc;
	AchievementHandler achHandler;
	/**
	 * Root of the panel currently inside midLayout. It is replaced on every tab switch, so lookups
	 * through it reach the panel on screen.
	 */
	View myView = null;

	/**
	 * MODE_ACTIVE holds ACHIEVEMENT or STATISTICS to say which panel is shown. It starts at 0
	 * until onCreate sets it, and theme changes use it to choose which refill to run.
	 */
	int MODE_ACTIVE = 0, ACHIEVEMENT = 1, STATISTICS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorescreen);
		
		
		// Both handlers come from the app-wide ReferenceWrapper; themeVec is the handler's own
		// list, and the handler's current index is the default selection.
		achHandler = ReferenceWrapper.getRef(this).getAchievementHandler();
		themeHandler = ReferenceWrapper.getRef(this).getThemeHandler();
		themeVec = themeHandler.themes;
		themeNumber = themeHandler.themeIndex;
		// A saved index from onSaveInstanceState wins over the handler's index, e.g. a stored "3"
		// reopens on theme 3 after the activity is recreated.
		if (savedInstanceState != null && savedInstanceState.getString("THEME_INDEX") != null)
			themeNumber = Integer.parseInt(savedInstanceState.getString("THEME_INDEX"));
		// The statistics panel must be inflated and placed in midLayout before setStatistcisData
		// runs, because that method finds its text views through myView.
		myView = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.statistics, null);
		LinearLayout ll = (LinearLayout) myView
				.findViewById(R.id.statisticsLayout);

		LinearLayout ll1 = (LinearLayout) findViewById(R.id.midLayout);
		ll1.removeAllViews();
		ll1.addView(myView);
		setStatistcisData();

		// The label uses the theme struct's name, while the data lookups pass
		// themeHandler.getThemeName(themeNumber).
		MyThemeStruct ms = (MyThemeStruct) themeVec.elementAt(themeNumber);
		String themeName = ms.getName();
		TextView tv = (TextView) findViewById(R.id.themetextscore);
		tv.setText(themeName);

		// Set after the first fill, so theme arrows refill statistics until a tab switch changes
		// the mode.
		MODE_ACTIVE = STATISTICS;

		registerListner();
	}
@Override
protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	
	// Stored as a string so onCreate can read it back with getString and Integer.parseInt.
	outState.putString("THEME_INDEX",themeNumber+"");
	
	
}
	/**
	 * One listener serves the tab buttons, theme arrows and ribbon buttons, dispatching on view
	 * id. Ribbon ids are wired only in setAchievementFocus, so those branches run while myView is
	 * the achievement panel that holds textforAcheievement.
	 */
	private View.OnClickListener myOnClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.achievementButton) {

				setAchievementFocus();
				setAchievementData();

			} else if (v.getId() == R.id.statsButton) {

				setStatisticsFocus();
				setStatistcisData();

			} else if (v.getId() == R.id.themearrowrightscore) {
				
				// Stops at the last theme: with 3 themes, index 1 moves to 2, and a click at 2
				// does nothing. The label and the active panel are refreshed only when the index
				// moves.
				if (themeNumber < themeVec.size() - 1) {
					int temp = themeNumber;
					themeNumber++;
					MyThemeStruct ms = (MyThemeStruct) themeVec
							.elementAt(themeNumber);
					String themeName = ms.getName();
					TextView tv = (TextView) findViewById(R.id.themetextscore);
					tv.setText(themeName);

					if (MODE_ACTIVE == STATISTICS) {
						setStatistcisData();
					} else {
						setAchievementData();
					}

				}
			} else if (v.getId() == R.id.themearrowleftscore) {

				// Index 0 is the lower bound, so a left click there leaves the theme unchanged.
				if (themeNumber > 0) {
					themeNumber--;
					MyThemeStruct ms = (MyThemeStruct) themeVec
							.elementAt(themeNumber);
					String themeName = ms.getName();
					TextView tv = (TextView) findViewById(R.id.themetextscore);
					tv.setText(themeName);

					if (MODE_ACTIVE == STATISTICS) {
						setStatistcisData();
					} else {
						setAchievementData();
					}
				}

			} else if (v.getId() == R.id.ribben1) {

				// Ribbon n shows achievemnetText[n - 1], so ribben1 maps to index 0 and ribben8 to
				// index 7.
				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[0]);

			} else if (v.getId() == R.id.ribben2) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[1]);

			} else if (v.getId() == R.id.ribben3) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[2]);

			} else if (v.getId() == R.id.ribben4) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[3]);

			} else if (v.getId() == R.id.ribben5) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[4]);

			} else if (v.getId() == R.id.ribben6) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[5]);

			} else if (v.getId() == R.id.ribben7) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[6]);

			} else if (v.getId() == R.id.ribben8) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[7]);

			}

		}
	};

	/**
	 * Mirrors the ribbon branches of the click listener, so moving D-pad focus onto a ribbon shows
	 * its text. hasFocus is ignored, so the text is also set when a ribbon loses focus.
	 */
	public View.OnFocusChangeListener myonFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (v.getId() == R.id.ribben1) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[0]);

			} else if (v.getId() == R.id.ribben2) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[1]);

			} else if (v.getId() == R.id.ribben3) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[2]);

			} else if (v.getId() == R.id.ribben4) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[3]);

			} else if (v.getId() == R.id.ribben5) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[4]);

			} else if (v.getId() == R.id.ribben6) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[5]);

			} else if (v.getId() == R.id.ribben7) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[6]);

			} else if (v.getId() == R.id.ribben8) {

				TextView textAchievement = (TextView) myView
						.findViewById(R.id.textforAcheievement);
				textAchievement.setText(AchievementHandler.achievemnetText[7]);

			}

		}
	};

	/**
	 * Wires only views that live in the activity layout. Ribbon buttons belong to the inflated
	 * achievement panel and get their listeners each time that panel is inflated.
	 */
	private void registerListner() {

		FrameLayout button = (FrameLayout) findViewById(R.id.achievementButton);
		button.setOnClickListener(myOnClickListner);

		FrameLayout button1 = (FrameLayout) findViewById(R.id.statsButton);
		button1.setOnClickListener(myOnClickListner);

		ImageView myImageView = (ImageView) findViewById(R.id.themearrowleftscore);
		myImageView.setOnClickListener((myOnClickListner));

		ImageView myImageView1 = (ImageView) findViewById(R.id.themearrowrightscore);
		myImageView1.setOnClickListener((myOnClickListner));

	}

	/**
	 * Fills the six statistics labels for the selected theme. The struct fetched with true
	 * supplies the all-time wins and plays, and the one fetched with false supplies the current
	 * ones; e.g. Total_Games_Win 7 shows as "7 Win(s)". Requires myView to be the statistics
	 * panel.
	 */
	private void setStatistcisData() {

		sc = ReferenceWrapper.getRef(this).getScoreHandler()
				.getScoreStruct(themeHandler.getThemeName(themeNumber), true);

		allTimeWin = "" + sc.Total_Games_Win;
		allTimePlay = "" + sc.Total_Games_Played;

		// sc is overwritten here, so the current streak below reads the struct fetched with false.
		sc = ReferenceWrapper.getRef(this).getScoreHandler()
				.getScoreStruct(themeHandler.getThemeName(themeNumber), false);

		currentWin = "" + sc.Total_Games_Win;
		currentPlay = "" + sc.Total_Games_Played;

		// Fetched again with true so the all-time streak comes from the all-time struct while sc
		// still holds the current one.
		gc = ReferenceWrapper.getRef(this).getScoreHandler()
				.getScoreStruct(themeHandler.getThemeName(themeNumber), true);

		allTimeStreak = "" + gc.Continuos_win;

		currentStreak = "" + sc.Continuos_win;

		TextView text;

		text = (TextView) myView.findViewById(R.id.currentwins);
		text.setText(currentWin + " Win(s)");

		text = (TextView) myView.findViewById(R.id.currentplay);
		text.setText(currentPlay + " play(s)");

		text = (TextView) myView.findViewById(R.id.alltimewin);
		text.setText(allTimeWin + " Win(s)");

		text = (TextView) myView.findViewById(R.id.alltimeplay);
		text.setText(allTimePlay + " play(s)");

		text = (TextView) myView.findViewById(R.id.currentstreakwin);
		text.setText(currentStreak + " Win(s)");

		text = (TextView) myView.findViewById(R.id.alltimestreakwin);
		text.setText(allTimeStreak + " Win(s)");
	}

	/**
	 * Sets each of the eight ribbons to selectorscore_ribbon1 when isMedalAchieved(i, theme) is
	 * true and to selectorscore_ribbon2 otherwise, with medal index i going to ribben(i+1).
	 * Requires myView to be the achievement panel.
	 */
	private void setAchievementData() {

		boolean flag = achHandler.isMedalAchieved(0,
				themeHandler.getThemeName(themeNumber));
		ImageButton button = (ImageButton) myView.findViewById(R.id.ribben1);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(1, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben2);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(2, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben3);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(3, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben4);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(4, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben5);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(5, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben6);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(6, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben7);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);

		flag = achHandler.isMedalAchieved(7, themeHandler
				.getThemeName(themeNumber));
		button = (ImageButton) myView.findViewById(R.id.ribben8);
		if (flag)
			button.setBackgroundResource(R.drawable.selectorscore_ribbon1);
		else
			button.setBackgroundResource(R.drawable.selectorscore_ribbon2);
	}

	/**
	 * Every key still reaches super.onKeyDown, so default focus movement follows this handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// focusId stays 0 when nothing has focus, so no branch below matches.
		View vs = Stats_AchievementsScreen.this.getCurrentFocus();
		int focusId = 0;

		if (vs != null)
			focusId = Stats_AchievementsScreen.this.getCurrentFocus().getId();

		// D-pad left on the achievement tab switches to statistics; on the left arrow it steps
		// back one theme with the same lower bound as the click handler.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

			if (focusId == R.id.achievementButton) {

				setStatisticsFocus();
				setStatistcisData();

			} else if (focusId == R.id.themearrowleftscore) {

				if (themeNumber > 0) {
					themeNumber--;
					MyThemeStruct ms = (MyThemeStruct) themeVec
							.elementAt(themeNumber);
					String themeName = ms.getName();
					TextView tv = (TextView) findViewById(R.id.themetextscore);
					tv.setText(themeName);

					if (MODE_ACTIVE == STATISTICS) {
						setStatistcisData();
					} else {
						setAchievementData();
					}
				}
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

			// D-pad right on the statistics tab opens the achievement panel, matching a click on
			// the achievement tab.
			if (focusId == R.id.statsButton) {

				setAchievementFocus();
				setAchievementData();

			} else if (focusId == R.id.themearrowrightscore) {

				// Same bound as the on-screen arrow. With 5 themes, D-pad right
				// goes no further than index 4.
				if (themeNumber < themeVec.size() - 1) {
					int temp = themeNumber;
					themeNumber++;
					MyThemeStruct ms = (MyThemeStruct) themeVec
							.elementAt(themeNumber);
					String themeName = ms.getName();
					TextView tv = (TextView) findViewById(R.id.themetextscore);
					tv.setText(themeName);

					if (MODE_ACTIVE == STATISTICS) {
						setStatistcisData();
					} else {
						setAchievementData();
					}

				}
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

			// Up from the right arrow moves to the statistics tab only in statistics mode. Up from
			// any of the first four ribbons moves to the achievement tab.
			if (focusId == R.id.themearrowrightscore) {

				if (MODE_ACTIVE == STATISTICS) {
					FrameLayout temp = (FrameLayout) findViewById(R.id.statsButton);
					temp.requestFocus();
				}

			} else if (focusId == R.id.ribben1 || focusId == R.id.ribben2
					|| focusId == R.id.ribben3 || focusId == R.id.ribben4) {

				FrameLayout temp = (FrameLayout) findViewById(R.id.achievementButton);
				temp.requestFocus();

			}

		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Switches the middle area to a freshly inflated achievement panel, swaps the two tab
	 * backgrounds, attaches the focus and click listeners to all eight ribbons, then fills them.
	 * Each call inflates new ribbon views, so the listener wiring must repeat here every time.
	 */
	public void setAchievementFocus() {

		MODE_ACTIVE = ACHIEVEMENT;

		myView = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.achievement, null);
		LinearLayout ll = (LinearLayout) myView
				.findViewById(R.id.achievementLayout);
		LinearLayout ll1 = (LinearLayout) findViewById(R.id.midLayout);
		ll1.removeAllViews();
		ll1.addView(myView);

		FrameLayout statsButton = (FrameLayout) findViewById(R.id.statsButton);
		statsButton
				.setBackgroundResource(R.drawable.selectorscore_non_click_arrow);

		FrameLayout achievementButton = (FrameLayout) findViewById(R.id.achievementButton);
		achievementButton.setBackgroundResource(R.drawable.selectorscore_arrow);

		ImageButton button = (ImageButton) myView.findViewById(R.id.ribben1);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben2);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben3);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben4);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben5);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben6);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben7);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		button = (ImageButton) myView.findViewById(R.id.ribben8);
		button.setOnFocusChangeListener(myonFocusChangeListener);
		button.setOnClickListener(myOnClickListner);

		setAchievementData();
	}

	/**
	 * Inflates a fresh statistics panel and swaps the tab backgrounds but leaves the labels empty;
	 * both callers follow it with setStatistcisData.
	 */
	public void setStatisticsFocus() {

		MODE_ACTIVE = STATISTICS;

		myView = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.statistics, null);
		LinearLayout ll = (LinearLayout) myView
				.findViewById(R.id.statisticsLayout);
		LinearLayout ll1 = (LinearLayout) findViewById(R.id.midLayout);
		ll1.removeAllViews();
		ll1.addView(myView);

		FrameLayout achievementButton = (FrameLayout) findViewById(R.id.achievementButton);
		achievementButton
				.setBackgroundResource(R.drawable.selectorscore_non_click_arrow);

		FrameLayout statsButton = (FrameLayout) findViewById(R.id.statsButton);
		statsButton.setBackgroundResource(R.drawable.selectorscore_arrow);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates the menu, then installs a factory on the activity's LayoutInflater that
		// restyles icon menu items.
		MenuInflater i = new MenuInflater(getApplicationContext());
		i.inflate(R.menu.classicscoremenu, menu);

		getLayoutInflater().setFactory(new LayoutInflater.Factory() {

			@Override
			public View onCreateView(String name, Context context,
					AttributeSet attrs) {

				// Only the framework's icon menu item view is intercepted; returning null for any
				// other name lets normal inflation proceed.
				if (name
						.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
					try { // Ask our inflater to create the view
						LayoutInflater f = getLayoutInflater();
						final View view = f.createView(name, null, attrs);
						// Style the menu item once it has been set up
						new Handler().post(new Runnable() {
							public void run() {
								// sets the background
								view.setBackgroundResource(R.drawable.selectormenu);
								((TextView) view).setTextColor(Color.WHITE);
								((TextView) view)
										.setTextSize(GameScreenConfig.NORMAL_FONT_SIZE);
							}
						});
						return view;
					} catch (InflateException e) {
					} catch (ClassNotFoundException e) {
					}
				}
				// Also reached when createView throws, since both caught exceptions fall through
				// here and leave that item to default inflation.
				return null;
			}
		});
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	  // Matching is by title text, so only the item titled "Share with Friend" is handled and
	  // consumed; any other item returns false.
	  boolean consumed = false;
		// Handle menu item selection
		if (item.getTitle().equals("Share with Friend")) {

			// for selected theme
			MyThemeStruct mt = (MyThemeStruct)ReferenceWrapper.getRef(this).getThemeHandler().themes.elementAt(themeNumber);
			// level_details is read by position. Elements 0 and 1 are strings for theme and level,
			// and elements 3, 4 and 5 are integers for total words, completed words and streak.
			MitrVector level_details = ReferenceWrapper
					.getRef(this).getThemeLevelDetails(mt.getName());
			String theme = ((MitrString) level_details.elementAt(0))
					.toString();
			String level = ((MitrString) level_details.elementAt(1))
					.toString();
			int total_words = ((MitrInteger) level_details.elementAt(3))
					.intValue();
			int words_completed = ((MitrInteger) level_details.elementAt(4))
					.intValue();
			int streak = ((MitrInteger) level_details.elementAt(5)).intValue();
			// The mail is built first, then the same level_details vector goes to the logger
			// tagged "STATS".
			MailHandler.getShareStatsAchievementOnTheme(this, theme, level,
					words_completed, total_words, streak, getScreenName());
			ReferenceWrapper.getRef(this).getLogger()
					.sendStatsAchievementMailLogsOnTheme(level_details, "STATS");

			consumed = true;
		}	
		
		return consumed;
	}
    /**
     * Identifies this screen and is passed into the share mail above.
     */
    @Override
    public String getScreenName() {
    	return "STATS_SCREEN";
    }
}
