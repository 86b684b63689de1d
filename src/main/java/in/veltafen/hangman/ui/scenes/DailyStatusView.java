/*
 * Builds the status panel for one day's daily pack. It has a header showing the stored score, the
 * correct count over the pack size and the ranking. Below it, a scroll pane holds one row per word
 * reached, a hint line and a play button. isMixTheme is fixed in the constructor and picks the
 * mixed or vocab variant of every store and DailyUtils call. The constructor lays out the header
 * and then calls addDailyStatus. That method works out how far the player got, chooses the button
 * text, and wires the press to open DailyGameScene, loading the pack first when it is not held.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.daily.DailyDataLoadedCallback;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.helpers.AnimationCompletionListener;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;

public class DailyStatusView extends ReplayGroups{
	private SmartLabel label;
	/**
	 * Set only inside addDailyStatus for the subtext label; the constructor uses its own local of
	 * the same name.
	 */
	private LabelStyle style;
	/**
	 * The scene that SceneManager.changeScene leaves when the button is pressed; toasts are shown
	 * on it too.
	 */
	private Scene sceneInstance;
	private boolean isMixTheme;
	/**
	 * Pack name for the date and pack kind, returned by getGroupName.
	 */
	private String groupName;
	public DailyStatusView(final MyDate date,final Scene scene,final boolean isMixPack){
		// The view spans the full screen width and 87% of its height; every position below is a
		// fraction of this size.
		setSize(AppSettings.SCREEN_W,(AppSettings.SCREEN_H*0.87f));
		sceneInstance = scene;
		isMixTheme = isMixPack;
		groupName = DailyUtils.getPackNameForDate(date, isMixPack);
		LabelStyle style = new LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(TextureAssets.old_dailyScreen_dailyGreen_Bg.getRegionWidth(), TextureAssets.old_dailyScreen_dailyGreen_Bg.getRegionHeight(), true);
		bg.setTextureRegion(TextureAssets.old_dailyScreen_dailyGreen_Bg, true);
		// The header background is centred horizontally with its bottom edge at 77% of the view
		// height.
		bg.setPosition((getWidth()-bg.getWidth())/2f, getHeight()*0.77f);
		addActor(bg);
		
		Label score = new Label("Score", style);
		// The three headings are centred on 20%, 50% and 80% of the width, each lowered by 1.5 of
		// its own height from 97% of the view height.
		score.setPosition(getWidth()*0.2f-score.getWidth()/2f, getHeight()*0.97f-(score.getHeight()*1.5f));
		addActor(score);
		
		Label correct = new Label("Correct", style);
		correct.setPosition(getWidth()*0.5f-correct.getWidth()/2f, getHeight()*0.97f-(correct.getHeight()*1.5f));
		addActor(correct);
		
		Label rank = new Label("Ranking", style);
		rank.setPosition(getWidth()*0.8f-rank.getWidth()/2f, getHeight()*0.97f-(rank.getHeight()*1.5f));
		addActor(rank);
		
		// The same style object is reused with the title font for the three result values under
		// the headings.
		style.font = FontResources.get_themeTitleFont();
		// Score is read from the mixed or vocab getter, depending on the pack kind.
		Label scoreResult = new Label(isMixPack?(DailyUtils.getDailyScoreForDate(date)+""):(DailyUtils.getDailyScoreForDateVocab(date)+""), style);
		scoreResult.setPosition(getWidth()*0.2f-scoreResult.getWidth()/2f, score.getY()-(scoreResult.getHeight()*1.5f));
		addActor(scoreResult);

		// Shown as correct count over pack size, e.g. 18 correct in a mixed pack on day 1 of the
		// week reads "18/25".
		Label correctResult = new Label(isMixPack?(DailyUtils.getCorrectCountForDate(date)+"/"+getMaxPackSize(date)):(DailyUtils.getCorrectCountForDateVocab(date)+"/"+getMaxPackSize(date)), style);
		correctResult.setPosition(getWidth()*0.5f-correctResult.getWidth()/2f, score.getY()-(correctResult.getHeight()*1.5f));
		addActor(correctResult);
		
		// Ranking takes the pack flag directly instead of using separate getters.
		Label rankResult = new Label(DailyUtils.getDailyRankingForDate(date, isMixPack)+"", style);
		rankResult.setPosition(getWidth()*0.8f-rankResult.getWidth()/2f, score.getY()-(rankResult.getHeight()*1.5f));
		addActor(rankResult);
		
		LabelStyle headingLabelStyle = new LabelStyle();
		headingLabelStyle.font = FontResources.getDefaultMediumFont();
		addDailyStatus(date);
	}
	
	// Vocab packs hold 10 words; mixed packs hold 25 on day 1 of the week and 20 otherwise
	private int  getMaxPackSize(MyDate date){
		return isMixTheme?date.getDayOfWeek() == 1?25:20:10;
	}
	
	/**
	 * Decides how many words to list and which button to show, then builds the scrollable content
	 * for the date's pack.
	 */
	private void addDailyStatus(final MyDate date){
		// For a date other than today, the count starts from the replay index stored for that
		// date.
		int dailyWordCount =isMixTheme?PermanentStore.getInstance().getLastReplayIndexForDate(date)://current mix replay
			PermanentStore.getInstance().getLastReplayIndexForDateVocab(date);// current vocab replay
		// For today the count is the index of the last word reached, replacing the replay index.
		if(date.equals(MyDate.getCurrentDate())) {
			dailyWordCount =isMixTheme?PermanentStore.getInstance().getLastIndexForDate(date):PermanentStore.getInstance().getLastIndexForDateVocab(date);			
		}
		// A completed pack overrides both with the full pack size, looked up under "Mixed" or
		// "Vocab".
		if(PermanentStore.getInstance().isDailyPackCompletedForDate(date,isMixTheme?"Mixed":"Vocab")){
			dailyWordCount = getMaxPackSize(date);
		}
		String btnText = "";
		// No words reached gives PLAY; any progress gives CONTINUE.
		if(dailyWordCount == 0){
			btnText = "PLAY";
		}else{
			btnText = "CONTINUE";
		}
		// Reaching the pack size gives REPLAY and resets the stored replay index to 0, so a replay
		// begins at the first word. E.g. a completed vocab pack: count 10, REPLAY, ten rows
		// listed.
		if(dailyWordCount>=getMaxPackSize(date)){
			btnText = "REPLAY";
			if(isMixTheme){
				PermanentStore.getInstance().setLastReplayIndexForDate(date, 0);
			}else{
				PermanentStore.getInstance().setLastReplayIndexForDateVocab(date, 0);
			}
		}
		final HomeScreenButton btnPlay = new HomeScreenButton(btnText, TextureAssets.old_dailyScreen_continueButton, TextureAssets.old_dailyScreen_continueButton.getRegionWidth(), TextureAssets.old_dailyScreen_continueButton.getRegionHeight(), true);
		btnPlay.setOrigin(btnPlay.getWidth()/2f, btnPlay.getHeight()/2f);
		// Fixed copy of the count; the row loop and the divider check below read it.
		final int count = dailyWordCount;
		btnPlay.addListener(new ActorGestureListener(){

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Pressing swaps in the focus texture; touchUp restores the normal one.
				btnPlay.button_bg.setTextureRegion(TextureAssets.old_dailyScreen_continueButton_Focus, true);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				btnPlay.button_bg.setTextureRegion(TextureAssets.old_dailyScreen_continueButton, true);
				// Drops any action still running on the button before the shake starts.
				btnPlay.clearActions();
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// The scene change waits until the shake effect reports completion.
				EffectCreator.create_SC_SHK_BTN(btnPlay, 1f, 1f, 0, 0, 0, null, false , new AnimationCompletionListener() {
					

					@Override
					public void animationCompleted() {
						int pos = isMixTheme?PermanentStore.getInstance().getLastIndexForDate(date):PermanentStore.getInstance().getLastIndexForDateVocab(date);
						
						// The pack is read again at press time, so it reflects whatever is held
						// then.
						final ArrayList<WordData> dataStore = (isMixTheme?DailyUtils.getGameForDate(date):DailyUtils.getGameForDateVocab(date));
						// With no pack held, a loading popup is shown while DailyUtils loads the
						// date's data; the scene changes only when the callback reports success.
						if(dataStore==null){
							final Group popup = PopupUtils.showLoadingPopup(DailyStatusView.this);
							DailyUtils.loadDataForDate(date, new DailyDataLoadedCallback() {
								@Override
								public void onDataLoad(boolean dataLoaded) {
									if(dataLoaded){
										// the pack as now stored; the list read before loading was null
										final ArrayList<WordData> list = (isMixTheme?DailyUtils.getGameForDate(date):DailyUtils.getGameForDateVocab(date));
										SceneManager.getInstance().changeScene(sceneInstance,new DailyGameScene(getStage(), list,(isMixTheme?"Mixed":"Vocab"),isMixTheme,date));
										SceneManager.getInstance().populateScene();
										PopupUtils.showToast(sceneInstance, "Pack loaded successfully.");
									}else{
										PopupUtils.showToast(sceneInstance, "Can't load pack. Try again later.");
									}
									// The loading popup is removed after both success and failure.
									popup.remove();
								}
							});
						}else{
							// With the pack already held, the scene switches at once;
							// populateScene follows changeScene on both paths.
							SceneManager.getInstance().changeScene(sceneInstance,new DailyGameScene(getStage(), dataStore,(isMixTheme?"Mixed":"Vocab"),isMixTheme,date));
							SceneManager.getInstance().populateScene();
						}
						
						
						
					}
				});
			}
		});
		
		// Content width is 98% of the screen, and each child is centred against it.
		final float paneWid = AppSettings.SCREEN_W * 0.98f;
		// Provisional position; it is set again once the button's place above the label is known.
		btnPlay.setPosition((paneWid-btnPlay.getWidth())/2f, 0);
		Group group = new Group();
		
		final ArrayList<WordData> wordDataList = (isMixTheme?DailyUtils.getGameForDate(date):DailyUtils.getGameForDateVocab(date));
		
		// Rows stack upward: each item sits at the group's current height plus pad, then the group
		// grows. With a world ratio of 1 the first row starts at y=5. A held wordDataList must hold
		// at least count entries; a pack not held gives no rows.
		for(int i=0; wordDataList != null && i < count; i++){
			LabelStyle labelStyle = new LabelStyle();
			String word = wordDataList.get(i).getWordData();
			String hint = wordDataList.get(i).getHint();
			labelStyle.font = FontResources.getDilyPackTableHeadingFont(isMixTheme?DailyUtils.getWordStatusForDate(date, i):DailyUtils.getWordStatusForDateVocab(date, i));
			TextureRegion icon = isMixTheme?(!DailyUtils.getWordStatusForDate(date, i) ? TextureAssets.old_dailyScreen_cross : TextureAssets.old_dailyScreen_tickSingle):(!DailyUtils.getWordStatusForDateVocab(date, i) ? TextureAssets.old_dailyScreen_cross:TextureAssets.old_dailyScreen_tickSingle);
			DailyStatusWordItem item = new DailyStatusWordItem(word,hint, labelStyle, paneWid, icon, date,(isMixTheme?"Mixed":"Dictionary"));
			// Padding scales with the world size ratio.
			float pad = 5 * AppSettings.getWorldSizeRatio();
			item.setPosition((paneWid-item.getWidth())/2f,(group.getHeight()+pad));
			group.setSize(paneWid, item.getY()+item.getHeight()+pad);
			group.addActor(item);
		}
		// A divider is drawn above the word rows only when at least one word is counted.
		if(count>0){
			EmptyAbstractActorLight line1 = new EmptyAbstractActorLight(AppSettings.SCREEN_W, TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight(), true);
			line1.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
			line1.setPosition((paneWid-line1.getWidth())/2f, (group.getHeight()+10*AppSettings.getWorldSizeRatio()));
			group.setSize(paneWid, line1.getY()+line1.getHeight()+10*AppSettings.getWorldSizeRatio());
			group.addActor(line1);
		}
		
		// PLAY and CONTINUE share one message; REPLAY warns that replaying leaves scores
		// unchanged.
		String labelText = "";
		if(btnText.equalsIgnoreCase("Play")){
			labelText = "Complete the daily pack to check the detailed results!";
		}else if(btnText.equalsIgnoreCase("continue")){
			labelText = "Complete the daily pack to check the detailed results!";
		}else{
			labelText = "Replaying will not affect your scores and rating!";
		}
		
		// Assigns the field, not the constructor's local style.
		style = new LabelStyle();
		style.font = FontResources.getDailyPackSubtextFont();
		style.fontColor = Color.BLACK;
		label = new SmartLabel(labelText,style);
		label.setWidth(AppSettings.SCREEN_W * 0.8f);
		// The label is as tall as the button plus 10 scaled units, with wrapped text centred in
		// that box.
		label.setHeight(btnPlay.getHeight()+10*AppSettings.getWorldSizeRatio());
		label.setWrap(true);
		label.setAlignment(Align.center);
		// The label sits above the divider and the button above the label, so the button ends at
		// the top of the scrolling content.
		label.setPosition((paneWid-label.getWidth())/2f, group.getHeight());
		group.setSize(paneWid, label.getY()+label.getHeight());
		group.addActor(label);
		
		btnPlay.setPosition((paneWid-btnPlay.getWidth())/2f, group.getHeight());
		// A 5-unit scaled margin is kept above the button.
		group.setSize(paneWid, btnPlay.getY()+btnPlay.getHeight()+5*AppSettings.getWorldSizeRatio());
		group.addActor(btnPlay);
		
		// Pane height is the content height capped at 60% of the view height, with its top edge at
		// 70%. E.g. view height 600 gives a cap of 360: content 500 scrolls in a 360-high pane
		// spanning y 60 to 420, while content 200 fits in a pane from 220 to 420.
		float height = Math.min(group.getHeight(),getHeight()*0.6f);
		ScrollPane pane = new ScrollPane(group);
		pane.setBounds((getWidth()-paneWid)/2f,getHeight()*0.7f-height,paneWid,height);
		addActor(pane);
	}
	
	@Override
	public String getGroupName(){
		return groupName;
	}
}
