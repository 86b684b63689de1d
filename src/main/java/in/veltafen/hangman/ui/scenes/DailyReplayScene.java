/*
 * Lets the player page through a row of daily and weekly status views, and leave for DailyScene.
 * The constructor builds ten views and hides all of them except the one for the requested date; it
 * also adds a title label and a row of dots that mark the current view. A fling on any view calls
 * scrollLeft or scrollRight, which slide the outgoing and incoming views by one screen width over
 * half a second. animComplete blocks new flings until the outgoing view is hidden. initializeScene
 * builds a separate layout: a Play, Continue or Replay button and a scrollable list of the day's
 * words, chosen from indices held in PermanentStore.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.TuteHelper;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.daily.DailyDataLoadedCallback;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.helpers.AnimationCompletionListener;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;

public class DailyReplayScene extends Scene {

	/**
	 * There is one dot per entry in groups, indexed the same way; only the dot at currentIndex is
	 * focused.
	 */
	private DotActor[] dotArray;
	/**
	 * Slot of the visible view; it stays -1 until initializeScene2 finds the slot whose date
	 * equals date.
	 */
	private int currentIndex = -1;
	private ReplayGroups[] groups;
	/**
	 * False while a slide is running; the action that hides the outgoing view sets it back to
	 * true, and the fling listener checks it.
	 */
	public boolean animComplete = true;
	private MyDate date;
	private Label name;
	private long inTime;
	private long start;
	private boolean isMix;
	/**
	 * Set while a popup from keyBackPressedV2 is open, so repeated presses do not stack more
	 * popups; each popup callback clears it.
	 */
	private boolean freezeScreen;
	private EmptyAbstractActorLight dotFocused;
	private EmptyAbstractActorLight dotNormal;
	
	public DailyReplayScene(Stage stage, MyDate date, boolean isMixedPack) {
		super(stage);
		this.date = date;
		this.isMix = isMixedPack;
		inTime = System.currentTimeMillis();
		initializeScene2();
		SceneManager.getInstance().hideAds();
	}
	
	@Override
	public void start() {
		
	}
	
	@Override
	public void enterIn() {
		
	}
	
	@Override
	public void play() {
		
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void exitOut() {
		
	}
	
	@Override
	public void stop() {
		
	}
	
	@Override
	public void keyBackPressed() {
		closeScreenAndMoveBack(true);
	}
	
	public void keyBackPressedV2(){
		if (freezeScreen == false){
			freezeScreen = true;
		// While the tutorial is active, leaving is refused with a message; otherwise an
		// interstitial ad is requested before the confirmation is shown.
		if(TuteHelper.isTuteActive()) {					
			PopupUtils.showTuteMsg(DailyReplayScene.this, "Please complete the tutorial. :-)", new PopupActionCallback() {			
				@Override
				public void onAgree(int context) {				
					freezeScreen = false;
				}
			});
			
		}else{
			SceneManager.getInstance().showInterstitialAds();
			PopupUtils.showQuitConfirmation(DailyReplayScene.this, new YesNoCallback() {
				
				@Override
				public void onReject(int ctxt) {
					freezeScreen = false;
	
				}
				
				@Override
				public void onAccept(int ctxt) {
					// Accepting leaves by the same path as the back key, then unfreezes the
					// screen.
					closeScreenAndMoveBack(true);
					freezeScreen = false;
				}
			}, "Are you sure you want to leave?" );
		}	
		}
	}

	
	protected void closeScreenAndMoveBack(boolean backPressed) {
		// Goes back to a new DailyScene, whichever view is shown; populateScene runs after the
		// swap.
		SceneManager.getInstance().changeScene(this, new DailyScene(getStage()));
		SceneManager.getInstance().populateScene();
	}
	
	@Override
	public void keyMenuPressed() {
		
	}
	
	@Override
	public void dispose() {
		
	}

	protected void setupBackground() {
		// The splash texture is stretched to the full scene size, ignoring its aspect ratio.
		Drawable d = new TextureRegionDrawable(TextureAssets.old_splash_bg);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setWidth(getWidth());
		imgbg.setHeight(getHeight());
		addActor(imgbg);
	}

	private void initializeScene2() {
		setupBackground();
		
		// The header band is as wide as the screen, as tall as its texture scaled by the world
		// size ratio, and pinned to the top edge.
		EmptyAbstractActorLight headerBg = new EmptyAbstractActorLight(AppSettings.SCREEN_W, TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
		headerBg.setTextureRegion(TextureAssets.old_headerBg, true);
		headerBg.setPosition(0, getHeight() - headerBg.getHeight());
		addActor(headerBg);
		
		
		SwipeGestureListener listener = new SwipeGestureListener();
		// The last slot always holds a WeeklyStatusView(0); the loop below fills slots 8 down to 0
		// with day views and weekly views.
		groups = new ReplayGroups[10];
		groups[groups.length-1] = new WeeklyStatusView(0, isMix);
		// A capture listener sees the fling before child actors handle the touch, so swiping works
		// anywhere on a view.
		groups[groups.length-1].addCaptureListener(listener);
		groups[groups.length-1].setVisible(false);
		addActor(groups[groups.length-1]);
		int weekShown = 0;
		for(int i = groups.length-2; i >= 0; i--) {
			
			System.out.println("DailyReplayScene.initializeScene2()---" + i);
			// The argument is 8 - (i + weekShown), so slots 8, 7 and 6 get 0, 1 and 2. If the day
			// in slot 5 (argument 3) has day of week 1, slot 4 becomes a weekly view and weekShown
			// becomes 1. Slot 3 then gets 8 - 4 = 4, so the day values stay consecutive with no
			// gap for the weekly slot.
			MyDate d = new MyDate((groups.length-2 - (i+weekShown)));
			groups[i] = new DailyStatusView(d, this, isMix);
			addActor(groups[i]);
			groups[i].setVisible(false);
			groups[i].addCaptureListener(listener);
			// The loop runs downward, so only the first match, the highest slot, is kept.
			if(d.equals(date) && currentIndex == -1) { //know the index to show
				currentIndex = i;
			}
			// The extra decrement of i uses up a slot for the weekly view; the i>0 test keeps it
			// from writing below slot 0.
			if(d.getDayOfWeek() == 1 && i>0) {
				//create weekly view
				i--;
				weekShown++;
				groups[i] = new WeeklyStatusView(1, isMix);
				addActor(groups[i]);
				groups[i].addCaptureListener(listener);
				groups[i].setVisible(false);
			}
		}
		// Needs currentIndex to have been set by a matching date above; every other view stays
		// hidden until it is scrolled in.
		groups[currentIndex].setVisible(true);
		addGroupName();
		addDots();
		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(), TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(),true);
		backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon, true);
		backBtn.addListener(new ActorGestureListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// dispose is empty in this class, so the tap acts like the back key.
				dispose();
				keyBackPressed();				
				super.touchUp(event, x, y, pointer, button);
				
			}
			
		});
		backBtn.setPosition(0, 0);
		// The on-screen back button is attached only on iOS; on other platforms it is built but
		// never added.
		if(Gdx.app.getType() == Application.ApplicationType.iOS) {
			addActor(backBtn);
		}
	}
	
	private void addDots() {
		float gap = getWidth() * 0.02f;
		// Centres the row: initGap is half of the width left over after n dots and n-1 gaps. For
		// example, with width 480, a dot 16 wide and ten dots, gap is 9.6 and initGap is (480 -
		// 160 - 86.4) / 2 = 116.8.
		final float initGap = (getWidth() - (groups.length) * new DotActor().getWidth() - (groups.length-1) * gap) / 2;
		dotArray = new DotActor[groups.length];
		float y = getHeight() * 0.88f;
		for(int i = 0; i < dotArray.length; i++) {
			dotArray[i] = new DotActor();
			// Dot i sits at initGap + i * (dot width + gap); every dot shares the same y, at 88%
			// of the height.
			dotArray[i].setPosition(i * gap + initGap +  dotArray[i].getWidth() * i, y);
			addActor(dotArray[i]);
		}
		// Focus is applied here so the current slot is marked before any swipe.
		updateDots();
	}
	
	/**
	 * Focuses the dot at currentIndex and unfocuses every other dot, so it must run after each
	 * change to currentIndex.
	 */
	private void updateDots() {
		for(int i = 0; i < dotArray.length; i++) {
			if(i == currentIndex) {
				dotArray[i].setFocused(true);
			} else {
				dotArray[i].setFocused(false);
			}
		}
	}
	
	private void addGroupName() {
		final Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDailySceneTitleFont();
		// The label spans the full width with centred text; updateName then sets the upper-case
		// text and the final position.
		name = new Label(groups[currentIndex].getGroupName(), style);
		name.setAlignment(Align.center);
		name.setWidth(getWidth());
		addActor(name);
		updateName(groups[currentIndex].getGroupName());
	}
	
	private void updateName(String groupName) {
		// The label is detached and added again after its text and position change; its y is 92.5%
		// of the screen height, and x centres it by its width.
		name.remove();
		name.setText(groupName.toUpperCase());
		name.setPosition((AppSettings.SCREEN_W  - name.getWidth()) / 2, AppSettings.SCREEN_H * 0.925f);
		addActor(name);
	}
	
	private void addSeperationLine() {
		// A divider 90% of the screen wide, centred, at 85% of the screen height.
		EmptyAbstractActorLight  line1 = new EmptyAbstractActorLight(AppSettings.SCREEN_W * 0.9f, TextureAssets.old_dailyScreen_ribbonDivLine.getRegionHeight(), true);
		line1.setTextureRegion(TextureAssets.old_dailyScreen_ribbonDivLine, true);
		line1.setPosition((getWidth() - line1.getWidth()) / 2, AppSettings.SCREEN_H * 0.85f);
		addActor(line1);
	}
	
	public void scrollLeft() {
		// Stops at the last slot, which holds the WeeklyStatusView(0); otherwise the index moves
		// up by one.
		if(currentIndex < groups.length-1) {
			System.out.println("DailyReplayScene.scrollLeft()--" + currentIndex);
			animComplete = false;
			// Post-increment: prevIndex keeps the old slot while currentIndex already points at
			// the incoming view.
			final int prevIndex = currentIndex++;
			final ReplayGroups moveOutGroup = groups[prevIndex];
			final ReplayGroups moveInGroup = groups[currentIndex];
			// The incoming view starts just past the right edge, so moving both views by -SCREEN_W
			// brings it to x 0 while the outgoing view slides off to the left.
			moveInGroup.setPosition(AppSettings.SCREEN_W, moveInGroup.getY());
			moveInGroup.setVisible(true);
			// The title and dots update when the slide starts, not when it ends.
			updateName(moveInGroup.getGroupName());
			updateDots();
			// The custom Action runs after the half-second move; it hides the outgoing view and
			// re-enables flings, and returning true ends it.
			moveOutGroup.addAction(Actions.sequence(Actions.moveBy(-AppSettings.SCREEN_W, 0, 0.5f), new Action() {
				
				@Override
				public boolean act(float arg0) {
					moveOutGroup.setVisible(false);
					animComplete = true;
					return true;
				}
			}));
			moveInGroup.addAction(Actions.sequence(Actions.moveBy(-AppSettings.SCREEN_W, 0, 0.5f)));
		}
	}
	
	public void scrollRight() {
		// Mirror of scrollLeft: it stops at slot 0, the incoming view enters from minus its own
		// width, and both views move right by SCREEN_W.
		if(currentIndex > 0) {
			System.out.println("DailyReplayScene.scrollRight()--" + currentIndex);
			animComplete = false;
			final int prevIndex = currentIndex--;
			final ReplayGroups moveOutGroup = groups[prevIndex];
			final ReplayGroups moveInGroup = groups[currentIndex];
			moveInGroup.setPosition(-moveInGroup.getWidth(), moveInGroup.getY());
			moveInGroup.setVisible(true);
			updateName(moveInGroup.getGroupName());
			updateDots();
			moveOutGroup.addAction(Actions.sequence(Actions.moveBy(AppSettings.SCREEN_W, 0, 0.5f), new Action() {
				
				@Override
				public boolean act(float arg0) {
					moveOutGroup.setVisible(false);
					animComplete = true;
					return true;
				}
			}));
			moveInGroup.addAction(Actions.sequence(Actions.moveBy(AppSettings.SCREEN_W, 0, 0.5f)));
		}
	}
	
	@Override
	protected void initializeScene() {
		// Builds the day's play layout: the background, a banner for the date and pack type near
		// the top, the start button and, once some words have been played, the word list.
		setBackgroundTexture(TextureAssets.common_screen_bg_center, Scaling.stretch,true, true);
		
		DailyUtils.getPackNameForDate(date, isMix);		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDailyTitleFont();
		TextureAtlas.AtlasRegion region = DailyUtils.getBannerForDate(date, isMix);
		EmptyAbstractActorLight banner = new EmptyAbstractActorLight(region.getRegionWidth(), region.getRegionHeight(),true);
		banner.setTextureRegion(region, true);
		banner.setPosition((getWidth() - banner.getWidth()) / 2, getHeight() * 0.80f);
		addActor(banner);
		int index;
		if(isMix){
			// Start index: the stored replay index; for today, the regular progress index instead;
			// and the pack size once the pack is marked completed under its theme name.
			index = PermanentStore.getInstance().getLastReplayIndexForDate(date);
		}else{
			index = PermanentStore.getInstance().getLastReplayIndexForDateVocab(date);
		}
		
			
		
		
		if(date.equals(MyDate.getCurrentDate())){		
			if(isMix){
				index = PermanentStore.getInstance().getLastIndexForDate(date);
			}else{
				index = PermanentStore.getInstance().getLastIndexForDateVocab(date);
			}
			
		}

		if(PermanentStore.getInstance().isDailyPackCompletedForDate(date, getThemeName())){
			index = getMaxPackSize();
		}
		String text;		
		// Zero means nothing has been played yet.
		if(index == 0)
			text = "Play";
		else
			text = "Continue";
		
		// At or past 20 words (mixed) or 10 (vocab), the stored replay index is reset and the
		// button reads Replay. For example, a completed mixed pack on day of week 1 gives index
		// 25, which passes 20, so the button shows Replay.
		if(isMix){
			if(index >= 20) {
				PermanentStore.getInstance().setLastReplayIndexForDate(date, 0); //reset index;
				text = "Replay";
			}
		}else{
			if(index >= 10) {
				PermanentStore.getInstance().setLastReplayIndexForDateVocab(date, 0); //reset index;
				text = "Replay";
			}
		}
		
		final HomeScreenButton btnPlay = new HomeScreenButton(text, TextureAssets.img_home_screen_btn, LayoutSettings.SCENE_BUTTON.x, LayoutSettings.SCENE_BUTTON.y, true);
		btnPlay.setOrigin(btnPlay.getWidth() / 2.0f, btnPlay.getHeight() / 2.0f);
		btnPlay.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Earlier actions are cleared so a new touch does not run on top of a previous
				// effect.
				btnPlay.clearActions();
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// The scene switch waits until the button animation has completed.
				EffectCreator.create_SC_SHK_BTN(btnPlay, 1.0f, 1.0f, 0, 0, 0, null, false, new AnimationCompletionListener() {
					@Override
					public void animationCompleted() {
						if(isMix){
							PermanentStore.getInstance().getLastIndexForDate(date);
						}else{
							PermanentStore.getInstance().getLastIndexForDateVocab(date);
						}
						
						ArrayList<WordData> gameData = null;
						if(isMix){							
							gameData = DailyUtils.getGameForDate(date);
						}else{
							gameData = DailyUtils.getGameForDateVocab(date);
						}
						
						// With no cached data, a loading popup stays up while the pack is fetched.
						// On success the game scene is built from data read again after loading;
						// on failure a toast is shown. The popup is removed in both cases.
						if(gameData == null) {
							Group popup = PopupUtils.showLoadingPopup(DailyReplayScene.this);
							final ArrayList<WordData> list = gameData;
							DailyUtils.loadDataForDate(date, new DailyDataLoadedCallback() {
								
								@Override
								public void onDataLoad(boolean dataLoaded) {
									if(dataLoaded){
										
									SceneManager.getInstance().changeScene(DailyReplayScene.this,new DailyGameScene(getStage(), isMix ? DailyUtils.getGameForDate(date) : DailyUtils.getGameForDateVocab(date), isMix ?"Mixed" : "Vocab",isMix,date));
									
									SceneManager.getInstance().populateScene();
									PopupUtils.showToast(DailyReplayScene.this,"Pack loaded successfully.");
									}
									else{
										PopupUtils.showToast(DailyReplayScene.this, "Can't load pack. Try again later.");
									}
									popup.remove();
								}
							});
						} else {
							// Cached data goes straight to DailyGameScene, labelled Mixed or
							// Vocab.
							SceneManager.getInstance().changeScene(DailyReplayScene.this,new DailyGameScene(getStage(), gameData, isMix ?"Mixed" : "Vocab", isMix,date));
							
							SceneManager.getInstance().populateScene();
							
						}
						
					}
				});
				
				
			}
		});
		
		
		btnPlay.setPosition((getWidth() - btnPlay.getWidth()) / 2 ,getHeight() * 0.70f);
		addActor(btnPlay);
		
		float paneWid = AppSettings.SCREEN_W * 0.8f;
		Group group = new Group();
		// The list is shown for Continue and Replay but not for Play.
		if(!text.equals("Play")) { //show words only if replay is allowed!
			
			int count = 0;
			if(isMix){
				// Rows shown: today's progress index, the replay index for other dates, or the
				// full pack size once the pack is completed.
				count = PermanentStore.getInstance().getLastIndexForDate(date);	
			}else{
				count = PermanentStore.getInstance().getLastIndexForDateVocab(date);
			}
			
			if(!date.equals(MyDate.getCurrentDate())){
				if(isMix){
					count = PermanentStore.getInstance().getLastReplayIndexForDate(date);
				}else{
					count = PermanentStore.getInstance().getLastReplayIndexForDateVocab(date);
				}
			}
			
			
			if(PermanentStore.getInstance().isDailyPackCompletedForDate(date, getThemeName())){
				count = getMaxPackSize();
			}
			ArrayList<WordData> gameData = null;
			if(isMix){
				gameData = DailyUtils.getGameForDate(date);
			}else{
				gameData = DailyUtils.getGameForDateVocab(date);
			}
			
			
			// Stops at count, and shows no rows when no data is cached for the date.
			for(int i = 0; gameData != null && i < count; i++) {
				Label.LabelStyle style1 = new Label.LabelStyle();
				
				if(isMix){
					// Each word's font is picked from its stored status, so rows look different by
					// outcome.
					style1.font = FontResources.getDilyPackTableHeadingFont(DailyUtils.getWordStatusForDate(date, i));
				}else{
					style1.font = FontResources.getDilyPackTableHeadingFont(DailyUtils.getWordStatusForDateVocab(date, i));
				}
				
				final String txt = gameData.get(i).getWordData();
				Label word = new Label(txt, style1);
				word.addListener(new ActorGestureListener() {
					
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						// Tapping a word opens a web search for it, with spaces turned into plus
						// signs.
						Gdx.net.openURI("https://www.google.co.in/search?q=" + txt.replace(' ', '+'));
						
					}
				});
				// Each word is placed at the group's current height and the group then grows to
				// cover it, so the first word ends up at the bottom and later ones stack upward.
				word.setPosition((paneWid - word.getWidth()) / 2, group.getHeight());
				group.setSize(paneWid, word.getY() + word.getHeight());
				group.addActor(word);
			}
			float height = Math.min(group.getHeight(), AppSettings.SCREEN_H * 0.6f); //at max, where the height fills screen... anything above that needs to be scrollable
			ScrollPane pane = new ScrollPane(group);
			// For example, with screen height 800 and a list 600 high, height is min(600, 480) =
			// 480 and the pane's y is (560 - 480) / 2 = 40, which centres it in the lower 70%.
			pane.setBounds((AppSettings.SCREEN_W - paneWid) / 2, (AppSettings.SCREEN_H * 0.70f - height) / 2, paneWid, height);
			// The background is 5% of the screen height taller than the pane and shifted down by
			// half of that (20 on an 800-high screen), so it overhangs equally above and below.
			EmptyAbstractActorLight panBg = new EmptyAbstractActorLight(pane.getWidth(), pane.getHeight() + AppSettings.SCREEN_H * 0.05f, false);
			panBg.setTextureRegion(TextureAssets.dailyReplay_wordListBg, true);
			panBg.setPosition(pane.getX(), pane.getY() - AppSettings.SCREEN_H * 0.025f);
			addActor(panBg);
			addActor(pane);
		}
		final EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(), TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(),true);
		backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon, true);
		backBtn.addListener(new ActorGestureListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				dispose();
				keyBackPressed();				
				super.touchUp(event, x, y, pointer, button);
				
			}
			
		});
		backBtn.setPosition(0, 0);
		if(Gdx.app.getType() == Application.ApplicationType.iOS) {
			addActor(backBtn);
		}

	}
	@Override
	public void eventOccurred(int action, int keyname, Object arg2, Object arg3) {
		
		
	}
	
	private int getMaxPackSize(){
		// Mixed packs hold 25 words on day of week 1 and 20 on other days; vocab packs hold 10.
		return isMix ? date.getDayOfWeek() == 1? 25 : 20 : 10;
	}
	
	private String getThemeName(){
		// The name under which completion is stored, also passed on to DailyGameScene.
		return isMix ? "Mixed" : "Vocab";
	}
	
	private class SwipeGestureListener extends ActorGestureListener {
		
		@Override
		public void fling(InputEvent event, float velocityX, float velocityY, int button) {
			System.out.println("DailyReplayScene.SwipeGestureListener.fling()-----velX:" + velocityX + "     velY:" + velocityY);
			float val = Math.abs(velocityX);
			System.out.println("DailyReplayScene.SwipeGestureListener.fling()----absX:" + val);
			// Flings during a slide are dropped, so currentIndex cannot move again before the
			// first slide ends.
			if(!animComplete)
					return;
			// A leftward fling (negative x velocity) shows the next slot and a rightward one the
			// previous; zero horizontal velocity does nothing, and vertical speed is ignored.
			if(velocityX < 0) {
				scrollLeft();
			} else if(velocityX > 0) {
				scrollRight();
			}
			
		}
	}

}
