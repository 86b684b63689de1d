/*
 * Builds the classic-mode theme picker: a stretched background, a header reading SELECT THEME, a
 * banner with a pulsing try-now button, and a scrollable list with one ClassicSceneListItem per
 * theme id from ThemeData. All actors are created in the constructor through initializeScene, and
 * the Scene lifecycle hooks stay empty. Tapping a row loads that theme's words, either from a
 * local CSV or from ThemeData, then hands control to ClassicGameScene through SceneManager. The
 * back key, or the on-screen back button on iOS, returns to HomeScene. Theme NEW/OPEN status is
 * kept in PermanentStore and drives the ribbon shown on each row.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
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
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.BannerAdManager;
import in.veltafen.hangman.challenge.ChallengeUtils;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.scenes.ClassicGameScene;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.contentresource.ClassicDataLoader;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class ClassicScene extends Scene {

	private Group tryNowButton;
	/**
	 * Cleared on the first back press, so repeated presses or taps cannot queue a second HomeScene
	 * change.
	 */
	private boolean isKeyBackPressEnabled = true;
	public boolean dataLoadedFromlocal = true;

	public ClassicScene(Stage gameStage, boolean dataLoadedFromlocal) {
		super(gameStage);
		// Must be assigned before initializeScene runs, because addNo0fTheme copies this value
		// into every row's tap listener.
		this.dataLoadedFromlocal = dataLoadedFromlocal;
		ChallengeUtils.setChallengeRejected(false);
		initializeScene();
		// Runs after the scene is built, so ads stay hidden while this picker is shown.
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
	public void eventOccurred(int eventType, int code, Object notifier, Object argument) {

	}

	@Override
	public void keyBackPressed() {
		if (isKeyBackPressEnabled) {
			// The flag is never set back to true, since this scene is replaced right after.
			isKeyBackPressEnabled = false;
			SceneManager.getInstance().changeScene(this, new HomeScene(getStage()));
			SceneManager.getInstance().populateScene();
		}
	}

	@Override
	public void keyMenuPressed() {

	}

	@Override
	public void dispose() {

	}

	@Override
	protected void initializeScene() {
		// Scene2d draws children in the order they are added, so the background goes first and
		// stays beneath the header, banner and list.
		setupBackground();
		addLabelSelectTheme();
		setupBannerAd();
		addNo0fTheme();

		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(),
				TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon, true);
		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// dispose() has an empty body here, so the tap's effect comes from keyBackPressed.
				dispose();
				keyBackPressed();
				super.touchUp(event, x, y, pointer, button);
			}
		});

		backBtn.setPosition(0, 0);

		// the on-screen back button is only needed on iOS, which has no hardware back key
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			addActor(backBtn);
		}

	}

	private void addLabelSelectTheme() {

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(AppSettings.SCREEN_W,
				TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
		bg.setTextureRegion(TextureAssets.old_headerBg, true);
		addActor(bg);
		// Pins the header to the top edge, because scene2d's y axis grows upward.
		bg.setPosition(0, getHeight() - bg.getHeight());

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDailyTitleFont();

		SmartLabel label = new SmartLabel("SELECT THEME", style);
		label.setWidth(getWidth());
		label.setHeight(bg.getHeight());
		label.setAlignment(Align.center);

		addActor(label);
		label.setPosition(0, getHeight() - bg.getHeight());

	}

	private void addNo0fTheme() {
		final String themeId[] = ThemeData.getThemesId();

		int noOFTheme = themeId.length;

		final Group themeGp = new Group();

		// Row height, using the same formula as ClassicSceneListItem's own height: a block 40 high
		// with ratio 1 gives 40 * 1 * 1.5 = 60.
		float wid = TextureAssets.old_classicScreen_block.getRegionHeight() * AppSettings.getWorldSizeRatio() * 1.5f;

		// Content height is one row per theme plus a fifth of a row of slack; 5 themes at 60 give
		// 5 * 60 + 12 = 312.
		themeGp.setSize(getWidth(), noOFTheme * wid + wid * .2f);

		ScrollPane pane = new ScrollPane(themeGp);
		pane.setSize(getWidth(), getHeight() * .65f);
		// The list fills 65% of the scene height, starting 3% above the bottom; taller content
		// scrolls, with overscroll turned off.
		pane.setBounds(0, getHeight() * .03f, pane.getWidth(), pane.getHeight());

		addActor(pane);
		pane.setOverscroll(false, false);

		for (int i = 0; i < noOFTheme; i++) {

			boolean themeNewOrnotAlreadyOpen;

			// With no stored status, a theme that ThemeData gives a status is saved as NEW and
			// flagged, and one without a status is not flagged. A stored status flags the row only
			// when it equals NEW, ignoring case.
			if (PermanentStore.getInstance().getThemeStatus(themeId[i]) == null) {

				if (ThemeData.getThemeStaus(themeId[i]) != null) {
					themeNewOrnotAlreadyOpen = true;
					PermanentStore.getInstance().setThemeStatus(themeId[i], "NEW");
				} else
					themeNewOrnotAlreadyOpen = false;

			} else {

				if (PermanentStore.getInstance().getThemeStatus(themeId[i]).equalsIgnoreCase("NEW"))
					themeNewOrnotAlreadyOpen = true;
				else
					themeNewOrnotAlreadyOpen = false;
			}

			final ClassicSceneListItem classicSceneItem = new ClassicSceneListItem(i, themeId[i], "", getStage()
					.getWidth(), themeNewOrnotAlreadyOpen);

			themeGp.addActor(classicSceneItem);

			// Rows stack from the top: with 5 themes of height 60, i = 0 sits at y 240 and i = 4
			// at y 0.
			classicSceneItem.setY(classicSceneItem.getHeight() * (noOFTheme - 1 - i));

			final int themeIndex = i;
			// Copied into a final local so the anonymous listener can capture it.
			final boolean dataFromlocal = dataLoadedFromlocal;
			System.out.println("ClassicScene.touchUp" + dataFromlocal);
			classicSceneItem.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Spaces become underscores for the CSV name, e.g. "Ancient History" loads
					// "Ancient_History.csv".
					String fileName = themeId[themeIndex].replaceAll(" ", "_");
					System.out.println("ClassicScene.touchUp" + themeId[themeIndex]);
					System.out.println("ClassicScene.touchUp" + fileName);
					System.out.println("ClassicScene.touchUp" + dataFromlocal);
					// Theme data is loaded before ClassicGameScene is constructed, so the new
					// scene sees the words for this theme.
					if (dataFromlocal) {
						ClassicDataLoader.loadCSVFile(themeId[themeIndex], fileName + ".csv");
					} else {
						ClassicDataLoader.loadThemeFromData(themeId[themeIndex]);
					}
					System.out.println("ClassicScene.touchUp loading done");
					
					// Clears the highlight set in touchDown before the scene is replaced.
					classicSceneItem.setFocused(false);
					SceneManager.getInstance().changeScene(
							ClassicScene.this,
							new ClassicGameScene(getStage(), null, null, themeId[themeIndex], classicSceneItem
									.getIcon()));
					SceneManager.getInstance().populateScene();

					// The first tap moves a NEW theme to OPEN, so its ribbon is no longer shown on
					// later visits.
					if (PermanentStore.getInstance().getThemeStatus(themeId[themeIndex]) != null) {
						if (PermanentStore.getInstance().getThemeStatus(themeId[themeIndex]).equalsIgnoreCase("NEW")) {
							PermanentStore.getInstance().setThemeStatus(themeId[themeIndex], "OPEN");
						}
					}

					super.touchUp(event, x, y, pointer, button);

				}

				@Override
				public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
					super.touchDown(event, x, y, pointer, button);

					// Highlights the row while it is pressed.
					classicSceneItem.setFocused(true);
					System.out.println("ClassicScene.touchDown");
				}

				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
					// A drag scrolls the list instead of selecting, so the highlight is dropped.
					classicSceneItem.setFocused(false);
					System.out.println("ClassicScene.pan");
					super.pan(event, x, y, deltaX, deltaY);
				}
			});
		}

	}

	private void setupBannerAd() {
		Group bannerGp = new Group();

		EmptyAbstractActorLight bannerbg = new EmptyAbstractActorLight(TextureAssets.old_classicScreen_banner.getRegionWidth(),
				TextureAssets.old_classicScreen_banner.getRegionHeight(), true);
		// The actor is sized from the banner texture's size but draws the region returned by
		// BannerAdManager.
		bannerbg.setTextureRegion(BannerAdManager.getInstance().getBannerAdTextureRegion(), true);

		// The group is 10% taller than the banner, leaving a margin above it.
		bannerGp.setSize(getWidth(), bannerbg.getHeight() * 1.1f);

		bannerbg.setPosition((getWidth() - bannerbg.getWidth()) / 2.0f, 0.0f);

		bannerGp.addActor(bannerbg);

		tryNowButton = new Group();

		EmptyAbstractActorLight buttonbg = new EmptyAbstractActorLight(TextureAssets.old_classicScreen_tryNow.getRegionWidth(),
				TextureAssets.old_classicScreen_tryNow.getRegionHeight(), true);
		buttonbg.setTextureRegion(TextureAssets.old_classicScreen_tryNow, true);

		// The button sits 1.8 button widths from the right edge and hangs half its height below
		// the banner group's bottom.
		tryNowButton.setPosition(getWidth() - buttonbg.getWidth() * 1.8f, -buttonbg.getHeight() / 2.0f);
		tryNowButton.addActor(buttonbg);
		// Origin at the button's center, so the pulse scales around its middle.
		tryNowButton.setOrigin(buttonbg.getWidth() / 2.0f, buttonbg.getHeight() / 2.0f);

		bannerGp.addActor(tryNowButton);

		// After one second, it loops forever: a bounce up to 1.2 scale in 0.4s, a 0.2s pause, then
		// a bounce back to 1.0 in 0.4s, for a 1.0s cycle.
		tryNowButton
				.addAction(Actions.delay(
						1,
						Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.4f, Interpolation.bounce),
								Actions.delay(0.2f), Actions.scaleTo(1.0f, 1.0f, 0.4f, Interpolation.bounce)))));

		addListenerOnTryButton();

		Group divLine = new Group();

		EmptyAbstractActorLight divLinebg = new EmptyAbstractActorLight(getWidth(),
				TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
		divLinebg.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);

		// Puts the divider a full button height below the banner, under the hanging try-now
		// button.
		divLine.setPosition(0.0f, -buttonbg.getHeight());
		divLine.addActor(divLinebg);

		bannerGp.addActor(divLine);

		this.addActor(bannerGp);

		// Centers the banner group horizontally and places its top just under the header bar.
		bannerGp.setPosition((getWidth() - bannerGp.getWidth()) / 2.0f, getHeight() - bannerGp.getHeight()
				- TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio());
	}

	private void addListenerOnTryButton() {
		tryNowButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				// iOS always opens a fixed store page. Other platforms use the banner URL from
				// PermanentStore and fall back to a fixed link when it is null.
				if (Gdx.app.getType() == Application.ApplicationType.iOS) {
					Gdx.net
							.openURI("https://itunes.apple.com/in/app/hangman-crossword-by-spice/id944897551?mt=8");
				} else {

					if (PermanentStore.getInstance().getBannerDownloadAdsUrl() != null)
						Gdx.net.openURI(PermanentStore.getInstance().getBannerDownloadAdsUrl());
					else
						Gdx.net.openURI("http://bit.ly/1LrdD4i");
				}

				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	protected void setupBackground() {

		Drawable drawable = new TextureRegionDrawable(TextureAssets.old_splash_bg);
		// Scaling.stretch lets the splash texture fill the whole scene, ignoring its aspect ratio.
		Image imgbg = new Image(drawable, Scaling.stretch);

		imgbg.setWidth(getWidth());
		imgbg.setHeight(getHeight());

		addActor(imgbg);

	}

}
