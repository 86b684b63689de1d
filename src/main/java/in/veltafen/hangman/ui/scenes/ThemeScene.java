/*
 * Builds and runs the theme-picker screen: a scroll pane wraps a group sized to the theme land
 * scaled by the world size ratio, holding a background image, the shared balloon cloud and one
 * animated label per theme id. Tapping a label switches to a ClassicGameScene for that theme,
 * while the back button or back key returns to HomeScene unless the tutorial is active, in which
 * case only a tutorial message is shown. A header strip and title start off-screen and slide in,
 * and the first draw scrolls the pane once to a fixed starting spot. Disposing the scene disposes
 * every Disposable child of the group.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractActorLight;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.TuteHelper;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.resources.ThemeResource;
import in.veltafen.hangman.ui.actors.BalloonCloud;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.ThemeLable2;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.Random;

public class ThemeScene extends Scene {

	private Group _group;
	private ScrollPane pane;
	private BalloonCloud balloonCloud;
	/**
	 * Cleared after the first draw so the starting scroll in draw runs only once, after super.draw
	 * has laid out the pane and its scroll limits exist.
	 */
	private boolean isScrollingFirstTime = true;

	private HomeScreenButton daily;
	private HomeScreenButton themeTittle;

	/**
	 * Offsets the strip and title were pushed off-screen by; the slide-in actions move by the
	 * negated values to bring them back.
	 */
	private float displacementDaily;
	private float displacementTitle;

	private AbstractActorLight title ;

	/**
	 * initializeScene must run before anything else because it creates the pane and group that
	 * draw and dispose read.
	 */
	public ThemeScene(Stage stage) {
		super(stage);
		initializeScene();
		setSceneState(4);

		SceneManager.getInstance().hideAds();

		// In tutorial mode the user is prompted on entry, and the same prompt blocks leaving in
		// keyBackPressedV2.
		if(TuteHelper.isTuteActive()){
			PopupUtils.showTuteMsg(this, "Please try a theme. :-)",new PopupActionCallback() {
				@Override public void onAgree(int context) {}});
		}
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
	public void resume() {
		super.resume();

	}

	@Override
	public void exitOut() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void initializeScene() {

		final float boundWidth =ThemeResource.THEME_LAND_WIDTH, boundHeight =ThemeResource.THEME_LAND_HEIGHT;


		balloonCloud =  SceneManager.getInstance().getBalloonsCloud();


		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultMediumFont();

		_group = new Group();


		// The group's size is in world units, theme-land size times the world size ratio, and it
		// sets how far the pane can scroll.
		_group.setBounds(0, 0, boundWidth * AppSettings.getWorldSizeRatio(),
				boundHeight * AppSettings.getWorldSizeRatio());
		pane = new ScrollPane(_group);

		balloonCloud.setSize(boundWidth * AppSettings.getWorldSizeRatio(),boundHeight * AppSettings.getWorldSizeRatio());
		balloonCloud.updateCloudMovingRange();

		// This centring scroll is replaced on the first draw by the scroll to 65% of the maximum
		// X.
		pane.scrollTo(
				(pane.getWidth() - getWidth())/2,
				(pane.getHeight() - getHeight())/2,
				getWidth()/2,
				getHeight()/2);


		pane.setFillParent(true);
		pane.setOverscroll(false, false);



		Drawable tBg = new TextureRegionDrawable(TextureAssets.old_splash_bg);
		Image imgbg = new Image(tBg, Scaling.stretch);
		imgbg.setSize(boundWidth * AppSettings.getWorldSizeRatio(), boundHeight * AppSettings.getWorldSizeRatio());

		imageBackground = imgbg;

		balloonCloud.setSize(_group.getWidth(),_group.getHeight());

		_group.addActor(imgbg);
		_group.addActor(balloonCloud);

		populateThemeLand(_group);

		addActor(pane);

		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(
				TextureAssets.old_backBtn.getRegionWidth(),
				TextureAssets.old_backBtn.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_backBtn, true);
		backBtn.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				// In tutorial mode the back button does not leave; keyBackPressedV2 shows the
				// tutorial prompt and returns.
				if(TuteHelper.isTuteActive()){
					keyBackPressedV2();
					return;
				}
				// Children are disposed before the scene change; unlike the back key, this path
				// also plays the touch sound.
				dispose();

				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);

				SceneManager.getInstance().changeScene(ThemeScene.this,new HomeScene(getStage()));
				SceneManager.getInstance().populateScene();
				super.touchUp(event, x, y, pointer, button);
			}

		});
		backBtn.setPosition(0, 0);

		addActor(backBtn);

		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getDailyTitleFont();

		daily = new HomeScreenButton("Select Theme",
				TextureAssets.common_stripBg,
				TextureAssets.common_stripBg.getRegionWidth(),
				TextureAssets.common_stripBg.getRegionHeight(),
				true,
				style1);

		// Right-aligned at 90% of the height, then shifted right by its own width so it starts
		// fully off-screen.
		daily.setPosition(getWidth() - daily.getWidth(),getHeight() * 0.9f);
		displacementDaily=	daily.getWidth();
		daily.moveBy(displacementDaily, 0);


		TextureRegion titleTexture = TextureAssets.common_hangmanTitle;

		// The title is drawn at half its texture size.
		title = new AbstractActorLight(titleTexture.getRegionWidth()/2,titleTexture.getRegionHeight()/2,true) {};
		title.setTextureRegion(titleTexture,true);

		// Vertically centred on the header strip: strip y plus half the height difference.
		title.setPosition(0,daily.getY() + (daily.getHeight() - title.getHeight())/2);

		// Negative so the title starts off the left edge, mirroring the strip on the right.
		displacementTitle = -title.getWidth();
		title.moveBy(displacementTitle,0);

		addActor(daily);
		addActor(title);

		// slide the header strip and title back into view
		daily.addAction(Actions.delay(.2F,Actions.moveBy(-displacementDaily,0,.1f)));
		title.addAction(Actions.delay(.2F,Actions.moveBy(-displacementTitle,0,.1f)));


	}

	/**
	 * Adds one label per theme id to the group, with a progress fill, a position from
	 * ThemeResource and an endless pulse-and-flip animation; the ThemeResource lookups and
	 * colorCodes are indexed by i, so they must cover every theme id.
	 */
	private void populateThemeLand(Group group) {


		final String[] themeId = ThemeData.getThemesId();

		// Fixed seed, so the staggered start delays come out the same on every visit.
		Random rnd = new Random(200);


		System.out.println("ThemeScene.populateThemeLand");

		for (int i = 0; i < themeId.length; i++) {


			// Final copy of i so the tap listener opens the theme this label was built for.
			final int themeIndex = i;



			final ThemeLable2 _label = new ThemeLable2(
					ThemeResource.getThemeName(i),
					ThemeResource.getThemeIcon(i),
					ThemeResource.getBackgroundThemeIcon(i),
					FontResources.getThemeLabelFont(),
					ThemeResource.colorCodes[i]);
			_label.addListener(new ActorGestureListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {


					AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
					System.out.println("======ThemeScene.populateThemeLand(...).new ActorGestureListener() {...}.touchUp()");
					SceneManager.getInstance().changeScene(ThemeScene.this,
							new ClassicGameScene(ThemeScene.this.getStage(),
									null, null, themeId[themeIndex],null));
					SceneManager.getInstance().populateScene();
				}

			});

			float wordsPlayed =PermanentStore.getInstance().getLastIndexForTheme(themeId[i]);





			float totalWords =	ThemeData.getWords(themeId[i]).size();

			System.out.println("\nwords played : " + wordsPlayed);
			System.out.println("\ntotal words : " + totalWords);

			// Float division: 30 played of 120 words fills 0.25; zero total words gives NaN or
			// Infinity, not an exception.
			_label.setFillPercentage(wordsPlayed/totalWords);

			Vector2 pos = ThemeResource.getThemePosition(i);
			// Theme positions count from the top-right corner and mark the label's centre: pos
			// (100, 50) with an 80 by 60 label gives x = W - 100 - 40, y = H - 50 - 30.
			_label.setPosition(ThemeResource.THEME_LAND_WIDTH - pos.x
							- _label.getWidth()/ 2,
					ThemeResource.THEME_LAND_HEIGHT - pos.y
							- _label.getHeight()/ 2);

			// Centred origin so the scale pulses and the flip grow and shrink around the label's
			// middle.
			_label.setOrigin(_label.getWidth()/2,_label.getHeight()/2);



			// a random number of pulses followed by a flip, repeated forever
			Random random = new Random();
			// Three to five pulses per cycle, because nextInt(3) yields 0 to 2.
			int count = random.nextInt(3) + 3;
			// One extra slot holds the flip step after the pulses.
			Action[] actions = new Action[count + 1];

			// abs(nextFloat - 0.5) lies in 0 to 0.5, so each pulse half lasts 0.5 to 1.0 seconds.
			float duration = .5f + Math.abs(random.nextFloat() - .5F);

			int j = 0;

			for (j = 0; j < count; j++) {

				actions[j] = Actions.delay(0f, Actions.sequence(
						Actions.scaleTo(.9f, .9f, duration, Interpolation.sineOut),
						Actions.scaleTo(1.2f, 1.2f, duration, Interpolation.sineIn)));

			}
			// Loop exit leaves j equal to count, the last slot: scale X to zero, flip while
			// edge-on, then scale back to full.
			actions[j] = Actions.sequence(Actions.scaleTo(0, 1, 0.2f),new Action() {

				@Override
				public boolean act(float delta) {
					_label.flip();
					return true;
				}
			} ,Actions.scaleTo(1, 1, 0.2f));

			// One of 0, 0.1 or 0.2 seconds added to the start delay to stagger labels.
			float time = (float) rnd.nextInt(3) / 10;



			_label.addAction(
					Actions.delay(.5f + time, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, .2f),Actions.scaleTo(1, 1, .2f),Actions.forever (Actions.sequence(actions)))));



			// Labels start invisible at scale zero; the delayed action pops them to 1.3, settles
			// at 1, then loops forever.
			_label.setScale(0);

			group.addActor(_label);

		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Done after super.draw so getMaxX reflects the laid-out pane; scrolls to 65% of the
		// horizontal range at the bottom edge.
		if (isScrollingFirstTime) {
			pane.scrollTo(
					pane.getMaxX() * .65F,
					0f,
					getWidth()/2,
						getHeight());
			isScrollingFirstTime = false;
		}
	}

	@Override
	public void eventOccurred(int eventType, int eventData, Object source,
							  Object data) {

	}

	/**
	 * Shared by the back key and the back button during the tutorial: shows the prompt and stays;
	 * otherwise disposes children and goes to HomeScene without a sound.
	 */
	public void keyBackPressedV2() {

		if(TuteHelper.isTuteActive()){
			PopupUtils.showTuteMsg(this, "Please try a theme. :-)",new PopupActionCallback() {
				@Override public void onAgree(int context) {}});

			return;
		}

		dispose();

		SceneManager.getInstance().changeScene(ThemeScene.this,new HomeScene(getStage()));
		SceneManager.getInstance().populateScene();
	}

	@Override
	public void keyMenuPressed() {

	}

    @Override
    public void dispose() {

        // Only the group's Disposable children are disposed; they stay attached to the group.
        Array<Actor> children = _group.getChildren();

        if(children!=null){
            for(int i=0;i<children.size;i++){

                Actor a = children.get(i);

                if(a instanceof Disposable){

                    Disposable d = (Disposable)a;

                    d.dispose();
                }

            }
        }

    }

	@Override
	public void keyBackPressed() {
		keyBackPressedV2();
	}
}
