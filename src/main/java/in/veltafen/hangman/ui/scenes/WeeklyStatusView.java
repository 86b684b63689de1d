/*
 * Lays out one week's daily-challenge summary in three columns centred at 20%, 50% and 80% of the
 * width. A week of 0 shows the current week, and any other value shows last week. The top row
 * holds icons, captions and totals for score, correct count and ranking, followed by a
 * DAYS/SCORE/RANKING heading, a divider and one row per date. isMix is passed to every DailyUtils
 * lookup and picks the score source, and getGroupName returns the week's caption.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.MyDate;

public class WeeklyStatusView extends ReplayGroups{

	private boolean isMix;
	private String groupName;

	public WeeklyStatusView(final int week,boolean isMix) {

		super();

		// Height is 87% of the screen, and all later y values are relative to this group.
		setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H*.87f);
		this.isMix = isMix;

		groupName = week == 0 ? "Current Week" : "Last Week";


		// Icon size is fixed at 110 and is not scaled by the world size ratio.
		float width = 110;
		float height = 110;

		EmptyAbstractActorLight scoreIcon = new EmptyAbstractActorLight(width, height, true);

		scoreIcon.setTextureRegion(TextureAssets.old_dailyScreen_scoreIcon, true);

		scoreIcon.setPosition(getWidth()*.20f - scoreIcon.getWidth()/2, getHeight()*.87f);

		EmptyAbstractActorLight correctIcon = new EmptyAbstractActorLight(width, height, true);
		correctIcon.setTextureRegion(TextureAssets.old_dailyScreen_correctIcon, true);

		correctIcon.setPosition(getWidth()*.50f - correctIcon.getWidth()/2,  getHeight()*.87f );



		EmptyAbstractActorLight rankingIcon = new EmptyAbstractActorLight(width,  height, true);
		rankingIcon.setTextureRegion(TextureAssets.old_dailyScreen_ratingIcon, true);

		rankingIcon.setPosition(getWidth()*.80f - rankingIcon.getWidth()/2,  getHeight()*.87f);



		Label.LabelStyle style = new Label.LabelStyle();

		style.font = FontResources.get_theme_decsFont();

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(

				TextureAssets.old_dailyScreen_scoreBg_blue.getRegionWidth(),
				TextureAssets.old_dailyScreen_scoreBg_blue.getRegionHeight(), true);

		bg.setTextureRegion(TextureAssets.old_dailyScreen_scoreBg_blue, true);

		// Horizontally centred, with its top edge level with the middle of the icons: y = icon y -
		// bg height + icon height / 2.
		bg.setPosition((getWidth() - bg.getWidth()) / 2, rankingIcon.getY() - bg.getHeight() + rankingIcon.getHeight()/2);

		addActor(bg);

		addActor(rankingIcon);
		addActor(scoreIcon);
		addActor(correctIcon);

		Label scoreLabel = new Label("Score", style);
		scoreLabel.setPosition(getWidth()*.20f - scoreLabel.getWidth()/2, scoreIcon.getY() - scoreLabel.getHeight()*1.5f);
		addActor(scoreLabel);

		Label correctLabel = new Label("Correct", style);
		correctLabel.setPosition(getWidth()*.50f - correctLabel.getWidth()/2, correctIcon.getY() - correctLabel.getHeight()*1.5f);
		addActor(correctLabel);

		Label rankingLabel = new Label("Ranking", style);
		rankingLabel.setPosition(getWidth()*.80f - rankingLabel.getWidth()/2, rankingIcon.getY() - rankingLabel.getHeight()*1.5f);
		addActor(rankingLabel);


		// The same style object is reused with the title font for the three total values below.
		style.font = FontResources.get_themeTitleFont();


		Label score = new Label(String.valueOf(DailyUtils.getScoreForWeek(week,isMix)), style);
		score.setPosition(getWidth()*.20f - score.getWidth()/2, scoreLabel.getY() - score.getHeight()*1.5f);
		addActor(score);

		Label correctCount = new Label(String.valueOf(DailyUtils.getCorrectCountForWeek(week,isMix)), style);
		// All three values are measured from the score caption's y; the captions share one height
		// because their icons do.
		correctCount.setPosition(getWidth()*.50f - correctCount.getWidth()/2, scoreLabel.getY() - correctCount.getHeight()*1.5f);
		addActor(correctCount);

		// The current week always shows NA without asking DailyUtils for a ranking.
		Label ranking = new Label(week ==0 ? "NA" : String.valueOf(DailyUtils.getRankingForWeek(week,isMix)), style);
		ranking.setPosition(getWidth()*.80f - ranking.getWidth()/2, scoreLabel.getY() - ranking.getHeight()*1.5f);
		addActor(ranking);

		Label.LabelStyle headingLabel =  new Label.LabelStyle();
		headingLabel.font = FontResources.get_themeTitleFont();

		Label daysLabel = new Label("DAYS",headingLabel);
		// Headings sit 2.5 of their own heights below the bottom of the background strip.
		daysLabel.setPosition(getWidth()*.20f - daysLabel.getWidth()/2, bg.getY()-daysLabel.getHeight()*2.5f);
		addActor(daysLabel);

		Label scoreLabel2 = new Label("SCORE",headingLabel);
		scoreLabel2.setPosition(getWidth()*.50f - scoreLabel2.getWidth()/2, bg.getY()-scoreLabel2.getHeight()*2.5f);
		addActor(scoreLabel2);

		Label rankingLabel2 = new Label("RANKING",headingLabel);
		rankingLabel2.setPosition(getWidth()*.80f - rankingLabel2.getWidth()/2, bg.getY()-rankingLabel2.getHeight()*2.5f);
		addActor(rankingLabel2);


		EmptyAbstractActorLight themeDiv = new EmptyAbstractActorLight(AppSettings.SCREEN_W, TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight()*AppSettings.getWorldSizeRatio(), false);
		themeDiv.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine,true);

		addActor(themeDiv);
		// The full-width divider sits directly under the RANKING heading.
		themeDiv.setPosition(0, rankingLabel2.getY() - themeDiv.getHeight());




		Array<MyDate> dates;

		if(week == 0){

			dates =  DailyUtils.getCurrentWeekDates();
		}
		else{

			dates =  DailyUtils.getLastWeekDates();
		}

		MyDate currentDate = MyDate.getCurrentDate();
		// Row counter starting at 1 and advanced for every date, scored or blank, so rows keep
		// date order.
		int i =1;

		// past and current days show their scores, future days get placeholder rows
		for (MyDate myDate : dates) {


			// Dates for which compaire returns zero or less get real scores; the rest get dash
			// rows.
			if(myDate.compaire(currentDate) <= 0){

				// The row offset is the title font's line height times i times 2.5, so the third
				// date sits 7.5 line heights down; scored rows count from the divider, blank rows
				// from the RANKING heading.
				addScoreForDate(myDate,  themeDiv.getY()- FontResources.getBoundsHeight(style.font, " ")*i++*2.5f);
			}
			else{

				addBlankData(rankingLabel2.getY()-FontResources.getBoundsHeight(style.font, " ")*i++*2.5f);

			}

		}
	}

	/**
	 * Places a dash centred in each of the three columns at height y.
	 */
	private void addBlankData(float y) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		Label name =  new Label("-", style);
		name.setPosition(getWidth()*.20f-name.getWidth()/2, y);
		addActor(name);

		Label score =  new Label("-", style);
		score.setPosition(getWidth()*.50f - score.getWidth()/2, y);
		addActor(score);

		Label ranking =  new Label("-", style);
		ranking.setPosition(getWidth()*.80f - ranking.getWidth()/2, y);
		addActor(ranking);
	}

	private void addScoreForDate(MyDate myDate, float y) {

		Label.LabelStyle style = new Label.LabelStyle();

		style.font = FontResources.get_theme_decsFont();
		Label name =  new Label(DailyUtils.getPackNameForDate(myDate,isMix), style);
		// The pack name is left-aligned at 7% of the width, while the other two cells are centred
		// on their columns.
		name.setPosition(getWidth()*.07f, y);
		addActor(name);

		// isMix chooses between the two daily score sources; the value is shown in parentheses.
		Label score =  new Label("(" +(isMix ?DailyUtils.getDailyScoreForDate(myDate) : DailyUtils.getDailyScoreForDateVocab(myDate) )+ ")", style);
		score.setPosition(getWidth()*.50f - score.getWidth()/2, y);
		addActor(score);

		Label ranking =  new Label(DailyUtils.getDailyRankingForDate(myDate,isMix), style);
		ranking.setPosition(getWidth()*.80f - ranking.getWidth()/2, y);
		addActor(ranking);
	}


	@Override
	public String getGroupName() {
		return groupName;
	}


}
