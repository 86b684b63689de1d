/*
 * Builds a two-page, swipeable history panel of recent daily packs: a "Mixed" page and a "Vocab"
 * page, each with a heading, a column title row, a divider line and a table with one row per
 * previous date showing pack name, score and grade. The mixed group starts at x=0 and the vocab
 * group one view width to its right. A shared fling listener sets currentPage, moves the two
 * indicator dots through setDots and slides both groups by one width through setPage. animComplete
 * blocks further flings until a slide ends. Tapping a pack name opens a replay of that date, or
 * shows a popup when today's pack is already completed.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.AbstractGroupLight;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.scenes.DailyReplayScene;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class DailyHistoryView extends AbstractGroupLight {
	
	private AbstractGroupLight mixGroup, vocabGroup;
	private EmptyAbstractActorLight dotFocused, dotNormal;
	private Vector2 pos1, pos2;
	private static final int PAGE_MIXED=0, PAGE_VOCAB=1;
	private int currentPage; 
	protected boolean animComplete=true;
	private Scene scene;
	
	public DailyHistoryView(float width, float height, float x, float y, Scene scene){
		
		// Bounds must be set first, because addDots and both table builders size and place
		// everything from getWidth and getHeight.
		setBounds(x, y, width, height);
		this.scene=scene;
		
		// addDots creates the dot actors and pos1/pos2 that setDots reads, so it has to run before
		// setDots.
		addDots();
		setDots();
		
		// A single listener instance serves both groups, so a fling on either page drives the same
		// currentPage and animComplete state.
		SwipeGestureListener listener=new SwipeGestureListener();
		prepareMixedTable(listener);
		prepareVocabTable(listener);
	}

	private void prepareMixedTable( EventListener swipeListener) {
		// The page uses 91% of the view height, which leaves the strip from 92% upward to the
		// dots.
		mixGroup=new AbstractGroupLight(0,0,getWidth(),0.91f*getHeight()) {};
		mixGroup.addCaptureListener(swipeListener);
		
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=FontResources.getDilyPackTableHeadingFont(false);
		Label label=new Label("Mixed".toUpperCase(), style);
		label.setPosition((getWidth()-label.getWidth())/2,mixGroup.getHeight()-label.getHeight());
		
		TableModel title=new TableModel();
		title.setWidth(mixGroup.getWidth());
		title.setHeight(0.1f*mixGroup.getHeight());
		// The title row sits directly under the heading label and is 10% of the group height tall.
		title.setPosition(0, label.getY()-title.getHeight());
		
		Label packName=new Label("Pack Name",style);
		Label score=new Label("Score",style);
		Label ranking=new Label("Grade",style);
		
		title.add(packName).center().expand();
		title.add(score).center().expand();
		title.add(ranking).center().expand();
		
		
		TextureRegion line=TextureAssets.img_daily_line;
		EmptyAbstractActorLight lineImage=new EmptyAbstractActorLight(AppSettings.SCREEN_W, line.getRegionHeight(), true);
		lineImage.setTextureRegion(line,true);
		lineImage.setPosition(0, title.getY()-lineImage.getHeight());
		
		TableModel mixTable=new TableModel();
		mixTable.setWidth(mixGroup.getWidth());
		// The data rows fill the bottom 75% of the group, starting at y=0.
		mixTable.setHeight(0.75f*mixGroup.getHeight());
		mixTable.setPosition(0, 0);
		
		Label.LabelStyle style1=new Label.LabelStyle();
		style1.font=FontResources.getDailyScreenHistoryViewSubTextFont();
		fillTable(mixTable, style1,true);
		
		mixGroup.addActor(title);
		mixGroup.addActor(label);
		mixGroup.addActor(lineImage);
		mixGroup.addActor(mixTable);
		
		
		addActor(mixGroup);
	}

	/**
	 * Adds one row per date from MyDate.getPreviousDates(7): pack name, score and grade, each in a
	 * left-aligned, expanding cell. isMix selects the pack name, the score getter and the
	 * completion key ("Mixed" or "Vocab") used for each row.
	 */
	private void fillTable(TableModel table, Label.LabelStyle style, final boolean isMix) {
		Color clr=style.fontColor;
		
		Array<MyDate> dates=MyDate.getPreviousDates(7); 
		
		System.out.println("==========================="+DailyUtils.score_fteched+"==========================================");
		for (final MyDate myDate : dates) {
			
			Label packName=new Label("  "+DailyUtils.getPackNameForDate(myDate,isMix), style);
			
			packName.addListener(new ActorGestureListener(){
				@Override
				public void tap(InputEvent event, float x, float y,
						int count, int button) {
					// The popup is shown only for today's row when that pack is already completed.
					// Past dates, and today when not yet completed, go to DailyReplayScene for
					// that date and pack kind.
					if(myDate.equals(MyDate.getCurrentDate()) && PermanentStore.getInstance().isDailyPackCompletedForDate(myDate,isMix?"Mixed":"Vocab")){
						PopupUtils.showDailyPackComplete(scene, null, "You have already played today's pack. Come back tomorrow.");
					}else{
						// The new scene is handed to changeScene before populateScene is called on
						// the manager.
						SceneManager.getInstance().changeScene(scene, new DailyReplayScene(getStage(),myDate,isMix));
						SceneManager.getInstance().populateScene();
					}
					super.tap(event, x, y, count, button);
				}
			});
			
			String dailyScoreForDate=isMix?DailyUtils.getDailyScoreForDate(myDate):DailyUtils.getDailyScoreForDateVocab(myDate);
			Label score = new Label(dailyScoreForDate, style);
			Label ranking=new Label(DailyUtils.getDailyRankingForDate(myDate,isMix), style);
			
			table.add(packName).expand().left();
			table.add(score).expand().left();
			table.add(ranking).expand().left();
			
			System.out.println("======"+myDate+":"+dailyScoreForDate);
			// Ends the current row, so the next date starts a new line of three cells.
			table.row();
		}
		
		// Puts back the font color that was read from the style on entry.
		style.fontColor=clr;
	}

	private void prepareVocabTable( EventListener swipeListener) {
		// Same layout as the mixed page, but the group starts at x=getWidth(), one full width to
		// the right, so it is out of view until a swipe slides it in.
		vocabGroup=new AbstractGroupLight(getWidth(),0,getWidth(),0.91f*getHeight()) {};
		vocabGroup.addListener(swipeListener);
		
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=FontResources.getDilyPackTableHeadingFont(false);
		Label label=new Label("Vocab".toUpperCase(), style);
		label.setPosition((getWidth()-label.getWidth())/2,vocabGroup.getHeight()-label.getHeight());
		
		TableModel title=new TableModel();
		title.setWidth(vocabGroup.getWidth());
		title.setHeight(0.1f*vocabGroup.getHeight());
		title.setPosition(0, label.getY()-title.getHeight());
		
		Label packName=new Label("Pack Name",style);
		Label score=new Label("Score",style);
		Label ranking=new Label("Grade",style);
		
		title.add(packName).center().expand();
		title.add(score).center().expand();
		title.add(ranking).center().expand();
		
		TextureRegion line=TextureAssets.img_daily_line;
		EmptyAbstractActorLight lineImage=new EmptyAbstractActorLight(line.getRegionWidth(),line.getRegionHeight(), true);
		lineImage.setTextureRegion(line,true);
		lineImage.setPosition(0, title.getY()-lineImage.getHeight());
		
		TableModel vocabTable=new TableModel();
		vocabTable.setWidth(vocabGroup.getWidth());
		vocabTable.setHeight(0.75f*vocabGroup.getHeight());
		vocabTable.setPosition(0, 0);
		
		Label.LabelStyle style1=new Label.LabelStyle();
		style1.font=FontResources.getDailyScreenHistoryViewSubTextFont();
		// false makes fillTable use the vocab score getter and the "Vocab" completion key.
		fillTable(vocabTable, style1,false);
		
		vocabGroup.addActor(title);
		vocabGroup.addActor(label);
		vocabGroup.addActor(lineImage);
		vocabGroup.addActor(vocabTable);
		
		addActor(vocabGroup);
	}

	/**
	 * The focused dot sits at pos1 for the mixed page and at pos2 for the vocab page, and the
	 * normal dot takes the other slot.
	 */
	private void setDots(){
		if(currentPage==PAGE_MIXED){
			dotFocused.setPosition(pos1.x, pos1.y);
			dotNormal.setPosition(pos2.x, pos2.y);
		}else{
			dotNormal.setPosition(pos1.x, pos1.y);
			dotFocused.setPosition(pos2.x, pos2.y);
		}
	}
	
	private void addDots(){
		TextureRegion dot_focus=TextureAssets.img_daily_dot1;
		TextureRegion dot_normal=TextureAssets.img_daily_dot2;
		
		dotFocused=new EmptyAbstractActorLight(dot_focus.getRegionWidth(), dot_focus.getRegionHeight(), true);
		dotNormal=new EmptyAbstractActorLight(dot_normal.getRegionWidth(), dot_normal.getRegionHeight(), true);
		
		dotFocused.setTextureRegion(dot_focus,true);
		dotNormal.setTextureRegion(dot_normal,true);
		
		// The origin is centered so any scaling or rotation of the dots happens around their
		// middle.
		dotFocused.setOrigin(dotFocused.getWidth()/2,dotFocused.getHeight()/2);
		dotNormal.setOrigin(dotNormal.getWidth()/2,dotNormal.getHeight()/2);
		
		float wid=getWidth();
		// The gap between the two dots is 6% of the view width.
		float gap=wid*0.06f;
		
		pos1=new Vector2();
		// Example: width 480 gives gap 28.8. With two 20-wide dots,
		// pos1.x=(480-20-20-28.8)/2=205.6 and pos2.x=205.6+20+28.8=254.4.
		pos1.x=(wid-dotFocused.getWidth()-dotNormal.getWidth()-gap)/2;
		// Both dots share a y of 92% of the height, just above the 91%-tall page groups.
		pos1.y=0.92f*getHeight();
		
		pos2=new Vector2();
		pos2.x=pos1.x+dotFocused.getWidth()+gap;
		pos2.y=0.92f*getHeight();
		
		addActor(dotFocused);
		addActor(dotNormal);
	}

	private void setBackgroundTexture(TextureAtlas.AtlasRegion img_daily_red_box) {
		EmptyAbstractActorLight bg=new EmptyAbstractActorLight(0, 0, getWidth(), getHeight());
		bg.setTextureRegion(img_daily_red_box,true);
		addActor(bg);
	}
	
	/**
	 * Slides both groups one view width toward the current page, or does nothing if that page is
	 * already in place. Example with width 480: on PAGE_VOCAB with vocabGroup at 480, the
	 * displacement is -480, so mixGroup moves from 0 to -480 and vocabGroup from 480 to 0 over
	 * 0.4s. Returning to PAGE_MIXED with mixGroup at -480 gives +480 and reverses the slide.
	 */
	public void setPage() {
		float xDisplacement = 0;
		if(currentPage==PAGE_MIXED && mixGroup.getX()!=0){
			xDisplacement = getWidth();
		}else if(currentPage==PAGE_VOCAB && vocabGroup.getX()!=0){
			xDisplacement = -getWidth();
		}
		if(xDisplacement!=0){
			mixGroup.addAction(Actions.moveTo(mixGroup.getX()+xDisplacement, mixGroup.getY(), 0.4f));
			// Only the vocab group's sequence clears animComplete, once its move ends. Both moves
			// last 0.4s, so they finish together.
			vocabGroup.addAction(Actions.sequence(Actions.moveTo(vocabGroup.getX()+xDisplacement, vocabGroup.getY(), 0.4f),new Action(){
				@Override
				public boolean act(float delta) {
					animComplete=true;
					return true;
				}
			}));
		}else{
			// Nothing needs to move, so the lock is cleared at once. Without this, animComplete
			// would stay false and block every later fling.
			animComplete=true;
		}
	}
	
	/**
	 * Turns a horizontal fling on either page into a page change. Vertical velocity plays no part
	 * in the decision.
	 */
	private class SwipeGestureListener extends ActorGestureListener{
		@Override
		public void fling(InputEvent event, float velocityX, float velocityY,
				int button) {
			
			System.out.println("DailyHistoryView.SwipeGestureListener.fling()-----velX:"+velocityX+"     velY:"+velocityY);
			float absVelocityX=Math.abs(velocityX);
			System.out.println("DailyHistoryView.SwipeGestureListener.fling()----absX:"+absVelocityX);
			// Flings that arrive while a slide is still running are dropped.
			if(animComplete){
				animComplete=false;
				// swipe right shows the mixed page, swipe left the vocab page
				if(velocityX>0){
					currentPage=PAGE_MIXED;
				}else if(velocityX<0){
					currentPage=PAGE_VOCAB;
				}
					
				// When velocityX is exactly 0, currentPage is unchanged, so setPage finds nothing
				// to move and clears the lock.
				setDots();
				setPage();
			}
		}
	}	
}
