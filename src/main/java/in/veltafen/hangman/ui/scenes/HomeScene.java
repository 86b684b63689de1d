/*
 * Builds and runs the game's home menu as a libGDX scene2d scene. It shows a background, splash
 * title art, a coin/score badge, a settings button, play and daily buttons, an optional gift
 * button when ads are on, and a bottom strip of share, follow and like links. The constructor
 * writes the game's ad check into PermanentStore and then calls initializeScene, which adds actors
 * in the order they are drawn, back to front. Button listeners swap textures on touchDown and
 * touchUp; play and daily run a short scale bounce whose final custom Action calls changeScreen,
 * which hands the stage to another scene through the SceneManager singleton. keyBackPressed and
 * configureSetting share the boardShown and _settingsShown flags to decide whether a back press
 * closes the leaderboard or moves on to GameExit.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.IScreen;
import com.moribitotech.mtx.InputIntent;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.hangman.BannerAdManager;
import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.TimeLogger;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.helpers.HomeSceneButtons;
import in.veltafen.hangman.helpers.HomeSceneEnvironment;
import in.veltafen.hangman.helpers.HomeSceneInstructions;
import in.veltafen.hangman.notifications.NotificationTestBed;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.BalloonCloud;
import in.veltafen.hangman.ui.actors.ChallengeMetricBoard;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.InstructionsSideScreen;
import in.veltafen.hangman.ui.actors.RibbonButton;
import in.veltafen.hangman.ui.actors.SessionMIcon;
import in.veltafen.hangman.ui.actors.SettingsCallbackListener;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.popups.LeaderBoard;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.screens.ClassicScene;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.ClassicDataLoader;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.ArrayList;

/**
 * Several IScreen lifecycle callbacks are left empty here. The scene's work happens in the
 * constructor, in the listeners attached during initializeScene, and in changeScreen,
 * keyBackPressed and configureSetting.
 */
public class HomeScene extends Scene implements IScreen, SettingsCallbackListener {
    public HomeScreenButton btnChallenge;
    public HomeScreenButton btnClassic, btnDaily;
    public ArrayList<SmartModel> flowers;
    public ArrayList<SmartModel> backgroundBalloons;
    public EmptyAbstractActorLight mountains;
    public EmptyAbstractActorLight splashLoading;
    public TableModel menuTable;
    public InstructionsSideScreen instructions;
    public EmptyAbstractActorLight gameName;
    public BalloonCloud balloonCloud;
    public EmptyAbstractActorLight btnSwipeForInstructions;
    public EmptyAbstractActorLight btnSwipeForMenu;
    public RibbonButton btnFacebook;
    public RibbonButton btnSetting;
    public RibbonButton btnHelp;
    public EmptyAbstractActorLight currentSwipeButtonOnScreen;
    public ChallengeMetricBoard btnLeaderboard;
    public SessionMIcon btnGift;
    protected final float SPLASH_TIME = 6;
    protected final float GAME_NAME_LOOP_ANIMATION_TIME = 3;
    protected float gameNameAnimationTimer;
    protected EmptyAbstractActorLight splashHangmanTitle;
    protected boolean isSplashCompleted;
    protected boolean isMenuActive;
    protected LeaderBoard leaderBoard;
    protected float touchDragInterval;
    protected InputIntent inputIntent;
    protected HomeSceneInstructions jungleMainMenuScreenInstructions;
    protected HomeSceneButtons jungleMainMenuScreenButtons;
    protected HomeSceneEnvironment jungleMainMenuScreenEnvironment;
    protected boolean boardShown;
    /**
     * Cleared the first time back leads to GameExit, so later back presses on this same instance
     * can't queue another exit scene.
     */
    public boolean isKeyBackPressEnabled = true;
    /**
     * Time in milliseconds of the last handled back press. keyBackPressed compares against it to
     * ignore presses less than a second apart.
     */
    private long keyPressedTime;
    private long inTime;
    /**
     * A fresh instance field, so it is false when the constructor tests it, and every new
     * HomeScene builds its actors.
     */
    private boolean shown;
    protected boolean drawSelf = true;
    private Label coins;
    private HangmanGame game;
    private EmptyAbstractActorLight play;
    private EmptyAbstractActorLight fbPlay;
    private EmptyAbstractActorLight dailyPlay;
    private EmptyAbstractActorLight starIcon;
    private EmptyAbstractActorLight noAdsBtn;
    private EmptyAbstractActorLight veltaFen_logo;
    private EmptyAbstractActorLight settingBtn;
    private EmptyAbstractActorLight leaderboardBtn;
    private static boolean crossPromotionShown = false;

    private Group coinsGroup;

    public HomeScene(Stage stage) {
        super(stage);

        TimeLogger.logTime("initiatating home scene");

        // Seeding the debounce timestamp here means any back press within the first second after
        // construction is ignored.
        keyPressedTime = System.currentTimeMillis();
        SceneManager.getInstance().hideAds();
        inTime = System.currentTimeMillis();

        // The game's current ad check is copied into PermanentStore. A true result stores ads as
        // not disabled; a false result stores them as disabled.
        boolean checkAds = SceneManager.getInstance().getGame().checkAdsEnabled();
        System.out.println("HomeScene.HomeScene" + HangmanGame.isAdEnabled() + " " + checkAds);
        if (checkAds)
            PermanentStore.getInstance().setAdsDesabled(false);

        else
            PermanentStore.getInstance().setAdsDesabled(true);

        System.out.println("HomeScene.HomeScene" + HangmanGame.isAdEnabled() + " " + PermanentStore.getInstance().isAdsEnabled());

        if (!shown) {
            initializeScene();

            SpiceLoggerAgent.logSettings(PermanentStore.getInstance().isNotificationOn(), PermanentStore.getInstance().isMusicOn(), PermanentStore.getInstance().isPushServiceEnabled());
            TimeLogger.logTime("settings logged");
            TimeLogger.logTime("home scene shown");

            // The like button is shown when the home scene is built. The leaderboard, settings and
            // scene-change paths hide it again.
            GlobalAccess.fbLikeButtonHandler.showFbLikeButton(true);

            shown = true;
        }

        // Runs on every construction, after the scene's actors have been added.
        BannerAdManager.getInstance().download();

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Stretched to the scene's full size and added first, so every actor added later draws on top
     * of it.
     */
    protected void setupBackground() {
        Drawable d = new TextureRegionDrawable(TextureAssets.old_splash_bg);
        Image imgbg = new Image(d, Scaling.stretch);
        imgbg.setWidth(getWidth());
        imgbg.setHeight(getHeight());
        addActor(imgbg);
    }

    @Override
    public void setUpScreenElements() {
    }

    @Override
    public void setUpInfoPanel() {
    }

    @Override
    public void setUpMenu() {
    }

    /**
     * Id 0 opens the classic game, id 1 opens the daily game, and id 2 only shows a loading popup
     * over this scene. Any other id does nothing. The balloon cloud reference is handed to
     * SceneManager before the switch, for every id.
     */
    public void changeScreen(int screenId) {
        SceneManager.getInstance().setBalloonsCloud(balloonCloud);

        switch (screenId) {
            case 0:

                TimeLogger.logTime("HomeScene.changeScreen___Classic data uploading start");
                // The boolean result of loading the classic content is passed unchanged to
                // ClassicScene's constructor, so the new scene learns whether the load succeeded.
                boolean dataLoadlocal = ClassicDataLoader.loadAll();
                TimeLogger.logTime("HomeScene.changeScreen___Classic data uploading Done" + dataLoadlocal);

                GlobalAccess.fbLikeButtonHandler.showFbLikeButton(false);

                Scene classicScene = new ClassicScene(getStage(), dataLoadlocal);
                // Every scene transition in this class calls changeScene and then populateScene,
                // in that order.
                SceneManager.getInstance().changeScene(this, classicScene);
                SceneManager.getInstance().populateScene();

                break;
            case 1:
                GlobalAccess.fbLikeButtonHandler.showFbLikeButton(false);

                final Scene dailyScene = new DailyScene(getStage());

                SceneManager.getInstance().changeScene(this, dailyScene);
                SceneManager.getInstance().populateScene();

                break;
            case 2:
                // Stays on the home scene. No scene change is made for this id.
                PopupUtils.showLoadingPopup(this);
                break;
            default:
        }
    }

    @Override
    public void keyBackPressed() {
        // Debounce: with the last handled press at 4400 ms, a press at 5000 ms gives 600, which is
        // under 1000, so it returns. Ignored presses don't update keyPressedTime.
        if (System.currentTimeMillis() - keyPressedTime < 1000)
            return;

        // If the leaderboard popup is open, back only closes it, restores the like button and
        // clears the flag. The exit path is not taken.
        if (boardShown) {
            keyPressedTime = System.currentTimeMillis();
            leaderBoard.remove();
            boardShown = false;
            GlobalAccess.fbLikeButtonHandler.showFbLikeButton(true);

        } else {
            keyPressedTime = System.currentTimeMillis();

            // An interstitial is requested on every handled back press that isn't closing the
            // leaderboard. This happens even when the settings screen is open or exit is already
            // disabled.
            SceneManager.getInstance().showInterstitialAds();
            // The exit scene is entered only once per instance, and never while the settings
            // screen is marked as shown.
            if (isKeyBackPressEnabled && !_settingsShown) {
                isKeyBackPressEnabled = false;
                SceneManager.getInstance().changeScene(this, new GameExit(getStage()));
                SceneManager.getInstance().populateScene();
            }
        }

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

        // super.resume is skipped while NotificationTestBed.isAppJustLaunched is true.
        if (NotificationTestBed.isAppJustLaunched == false) {
            super.resume();
        }
    }

    @Override
    public void exitOut() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void keyMenuPressed() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Call order sets draw order and one dependency. The background goes at the back, then the
     * splash art, the coin badge, settings, play and daily buttons, the optional gift button, and
     * finally the share strip on top. addLootiseButton reads settingBtn's position, so addSettings
     * must run before it.
     */
    @Override
    protected void initializeScene() {
        setupBackground();

        TimeLogger.logTime("background done");
        // gameName is removed from its parent only when it has been assigned. A null value is
        // skipped.
        if (gameName != null) {
            TimeLogger.logTime("removing game name");
            gameName.remove();
            TimeLogger.logTime("game name removed");
        }
        add_splashAnimation();

        TimeLogger.logTime("hangman added");
        addcoins();
        TimeLogger.logTime("coins added");
        addSettings();
        TimeLogger.logTime("settings added");
        placeSessionMButton();
        TimeLogger.logTime("session m added");
        TimeLogger.logTime("leaderboard added");
        addPlayButton();
        TimeLogger.logTime("play added");

        TimeLogger.logTime("fb added");
        addDailyButton();
        TimeLogger.logTime("daily added");

        TimeLogger.logTime("HomeScene: " + HangmanGame.isAdEnabled());

        // The gift button is added only when ads are enabled. When it is skipped, btnGift keeps
        // whatever value it already had.
        if (HangmanGame.isAdEnabled()) {
            addLootiseButton();
        }
        addShareButtons();
    }

    /**
     * Builds a bottom strip 8% of the scene height, left at the group's default position. It holds
     * three groups, each 30% of the strip width, laid left to right: share, follow, like. Each
     * group has an icon and a label beside it, and the whole group reacts to touch.
     */
    private void addShareButtons() {
        Group bgGroup = new Group();
        bgGroup.setSize(getWidth(), getHeight() * 0.08f);
        addActor(bgGroup);

        Image image = new Image(TextureAssets.old_gameScreen_tag_Bg);
        image.setSize(getWidth(), getHeight() * 0.08f);
        bgGroup.addActor(image);

        Image fb = new Image(TextureAssets.old_homeScreen_fbLike);
        // Icons are squares 90% of the strip height and centered vertically. With a 64 px strip,
        // each icon is 57.6 px and sits at y = 3.2.
        fb.setSize(bgGroup.getHeight() * 0.9f, bgGroup.getHeight() * 0.9f);
        fb.setY((bgGroup.getHeight() - fb.getHeight()) / 2);

        Image shareButton = new Image(TextureAssets.old_homeScreen_shareIcon);
        shareButton.setSize(bgGroup.getHeight() * 0.9f, bgGroup.getHeight() * 0.9f);
        shareButton.setY((bgGroup.getHeight() - shareButton.getHeight()) / 2);

        Image twitterButton = new Image(TextureAssets.old_homeScreen_TwitterIcon);
        twitterButton.setSize(bgGroup.getHeight() * 0.9f, bgGroup.getHeight() * 0.9f);
        twitterButton.setY((bgGroup.getHeight() - twitterButton.getHeight()) / 2);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.get_themeTitleFont();

        SmartLabel share = new SmartLabel("Share", style);
        share.setHeight(shareButton.getHeight());

        SmartLabel twitter = new SmartLabel("Follow", style);
        twitter.setHeight(twitterButton.getHeight());

        SmartLabel like = new SmartLabel("Like", style);
        like.setHeight(fb.getHeight());

        Group shareGroup = new Group();
        shareGroup.setSize(bgGroup.getWidth() * 0.3f, bgGroup.getHeight());
        shareGroup.addActor(shareButton);
        // Each label starts 1.2 icon widths from the icon's x. With a 57.6 px icon at x 0, the
        // label starts at 69.12.
        share.setX(shareButton.getX() + shareButton.getWidth() + shareButton.getWidth() * 0.2f);
        // Groups are placed with 3% gaps. On a 480 px wide scene, share sits at x 24 with width
        // 144, follow at 24 + 144 + 14.4 = 182.4, and like at 182.4 + 144 + 14.4 = 340.8.
        shareGroup.setX(bgGroup.getWidth() * 0.05f);
        shareGroup.addActor(share);

        Group twitterGroup = new Group();
        twitterGroup.setSize(bgGroup.getWidth() * 0.3f, bgGroup.getHeight());
        twitterGroup.addActor(twitterButton);
        twitter.setX(twitterButton.getX() + twitterButton.getWidth() + twitterButton.getWidth() * 0.2f);
        twitterGroup.setX(shareGroup.getX() + shareGroup.getWidth() + bgGroup.getWidth() * 0.03f);
        twitterGroup.addActor(twitter);

        Group likeGroup = new Group();
        likeGroup.setSize(bgGroup.getWidth() * 0.3f, bgGroup.getHeight());
        likeGroup.addActor(fb);
        like.setX(fb.getX() + fb.getWidth() + fb.getWidth() * 0.2f);
        likeGroup.setX(twitterGroup.getX() + twitterGroup.getWidth() + getWidth() * 0.03f);
        likeGroup.addActor(like);

        bgGroup.addActor(likeGroup);
        bgGroup.addActor(shareGroup);
        bgGroup.addActor(twitterGroup);

        // A touch-up anywhere in the follow group logs the event, opens the Twitter page and calls
        // GarmezaHelper.gPlusDone. All three run only when feedBackHelper is set.
        twitterGroup.addListener(new ActorGestureListener() {

            @Override
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                if (GlobalAccess.feedBackHelper != null && GlobalAccess.feedBackHelper != null && GlobalAccess.feedBackHelper != null) {
                    SpiceLoggerAgent.logCustomEvent("Follow", "Twitter");
                    GlobalAccess.feedBackHelper.redirectToTwitterPage();

                    GarmezaHelper.gPlusDone();
                }
                super.touchUp(e, x, y, pointer, button);
            }

        });

        // Share does nothing when shareAppHelper is null. Otherwise it logs the event and then
        // opens the share flow.
        shareGroup.addListener(new ActorGestureListener() {

            @Override
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                if (GlobalAccess.shareAppHelper != null) {
                    SpiceLoggerAgent.logCustomEvent("Share", "AllMedium");
                    GlobalAccess.shareAppHelper.ShareAppThroughAllMeduim();
                }
            }
        });

        likeGroup.addListener(new ActorGestureListener() {

            @Override
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {

                // Unlike the follow handler, this one calls GarmezaHelper.fbLikeDone before
                // redirecting to the Facebook page.
                if (GlobalAccess.feedBackHelper != null) {
                    SpiceLoggerAgent.logCustomEvent("Follow", "Facebook");
                    GarmezaHelper.fbLikeDone();
                    GlobalAccess.feedBackHelper.redirectToFacebookPage();
                }
            }
        });


    }

    /**
     * Places the button at leaderboardBtn's x, so addLeaderBoardButton must have run first or
     * leaderboardBtn is null. Touch down shows the focus texture and touch up restores it, then
     * starts a purchase behind a loading popup.
     */
    private void addNoAdsButton() {
        noAdsBtn = new EmptyAbstractActorLight(TextureAssets.old_home_screen_no_ads.getRegionWidth(),
                TextureAssets.old_home_screen_no_ads.getRegionHeight(), true);
        noAdsBtn.setTextureRegion(TextureAssets.old_home_screen_no_ads, true);
        noAdsBtn.setPosition(leaderboardBtn.getX(), AppSettings.SCREEN_H * 0.85f);
        noAdsBtn.addListener(new ActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

                noAdsBtn.setTextureRegion(TextureAssets.old_home_screen_no_ads_focus, true);
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                noAdsBtn.setTextureRegion(TextureAssets.old_home_screen_no_ads, true);

                // The popup group is kept so the purchase callbacks can remove it. Both success
                // and failure remove it. Success also marks ads disabled in HangmanGame and
                // removes noAdsBtn and btnGift from the stage.
                final Group group = PopupUtils.showLoadingPopup(HomeScene.this);
                PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener() {

                    @Override
                    public void cancelledPurchase() {
                    }

                    @Override
                    public void successfulPurchase(String appItemId) {
                        System.out.println("Successful purchase........... " + appItemId);
                        HangmanGame.setAdsDesabled();
                        noAdsBtn.remove();
                        btnGift.remove();
                        group.remove();

                    }

                    @Override
                    public void failedPurchase() {
                        System.out.println("failed purchse .......");
                        group.remove();
                    }
                };

                // The product id and the last startPurchase argument depend on whether the app
                // runs on Android or on another platform.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    HangmanGame.getBiller().startPurchase("no_ads_4", purchaseFinishedListener, false);
                } else {
                    HangmanGame.getBiller().startPurchase("in.veltafen.apps.hangman.NoAds", purchaseFinishedListener,
                            true);
                }

            }
        });
        this.addActor(noAdsBtn);
    }

    /**
     * Sits at settingBtn's x, at 85% of screen height, just below the settings button at 92%.
     * Touch down shows the focus texture and touch up restores it before opening the portal
     * through GlobalAccess.sessionM.
     */
    private void addLootiseButton() {
        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.font = FontResources.get_theme_decsFont();
        style2.fontColor = Color.WHITE;

        btnGift = new SessionMIcon(TextureAssets.old_homeScreen_sessionM_Button,
                TextureAssets.old_gameScreen_sessionm_circle, style2);
        btnGift.setPosition(settingBtn.getX(), AppSettings.SCREEN_H * 0.85f);
        btnGift.setVisible(true);

        btnGift.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Here super.touchDown runs before the texture swap, the reverse of the other
                // buttons. This only changes when the base handler runs, not the result.
                super.touchDown(event, x, y, pointer, button);
                btnGift.img.setTextureRegion(TextureAssets.old_homeScreen_sessionM_Button_Focus, true);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                super.touchUp(event, x, y, pointer, button);
                btnGift.img.setTextureRegion(TextureAssets.old_homeScreen_sessionM_Button, true);
                GlobalAccess.sessionM.openPortal();

            }
        });
        addActor(btnGift);

    }

    private void placeSessionMButton() {
    }

    /**
     * Placed top-left at 4% of width and 92% of height. Touch up hides the like button, sets
     * boardShown and keeps the returned LeaderBoard, so keyBackPressed can later remove it.
     */
    private void addLeaderBoardButton() {
        leaderboardBtn = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_Leaderboard.getRegionWidth(),
                TextureAssets.old_homeScreen_Leaderboard.getRegionHeight(), true);
        leaderboardBtn.setTextureRegion(TextureAssets.old_homeScreen_Leaderboard, true);
        leaderboardBtn.setPosition(AppSettings.SCREEN_W * 0.04f, AppSettings.SCREEN_H * 0.92f);
        this.addActor(leaderboardBtn);
        leaderboardBtn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

                leaderboardBtn.setTextureRegion(TextureAssets.old_homeScreen_Leaderboard_Focus, true);
                super.touchDown(event, x, y, pointer, button);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                leaderboardBtn.setTextureRegion(TextureAssets.old_homeScreen_Leaderboard, true);

                GlobalAccess.fbLikeButtonHandler.showFbLikeButton(false);
                boardShown = true;
                leaderBoard = PopupUtils.showGlobalLeaderBoard(HomeScene.this, null);
                super.touchUp(event, x, y, pointer, button);

            }
        });

    }

    private void addPlayButton() {
        play = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_play_Button.getRegionWidth(),
                TextureAssets.old_homeScreen_play_Button.getRegionHeight(), true);
        play.setTextureRegion(TextureAssets.old_homeScreen_play_Button, true);
        // Centered horizontally at 32% of screen height. With a 480 px screen and a 200 px button,
        // x = 140. The origin is set to the center so the scale bounce grows around the middle.
        play.setPosition((AppSettings.SCREEN_W - play.getWidth()) / 2f, AppSettings.SCREEN_H * 0.32f);
        play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);
        this.addActor(play);

        final EmptyAbstractActorLight newthemeRibbon = new EmptyAbstractActorLight(
                TextureAssets.old_homeScreen_newThemeRibbionOnHome.getRegionWidth(),
                TextureAssets.old_homeScreen_newThemeRibbionOnHome.getRegionHeight(), true);
        newthemeRibbon.setTextureRegion(TextureAssets.old_homeScreen_newThemeRibbionOnHome, false);
        // Added after the play button, so it draws above it.
        this.addActor(newthemeRibbon);
        newthemeRibbon.setOrigin(newthemeRibbon.getWidth() / 2, newthemeRibbon.getHeight() / 2);
        // Offset from the play button's corner by 15% of its width and 13.5% of its height. For a
        // 200 x 100 button at x 140, the ribbon sits at x 170, 13.5 px above the button's y.
        newthemeRibbon.setPosition((AppSettings.SCREEN_W - play.getWidth()) / 2f + play.getWidth() * 0.15f,
                AppSettings.SCREEN_H * 0.32f + play.getHeight() * 0.135f);

        play.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Clearing actions cancels a bounce already running, so rapid taps don't stack
                // sequences or call changeScreen twice from one button.
                play.clearActions();
                AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
                // The scene change runs only after the 0.1 s grow and 0.1 s shrink, about 0.2 s
                // after touch up. The custom Action returns true, so it finishes after one call.
                play.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.elasticOut),
                        Actions.scaleTo(1, 1, 0.1f), new Action() {

                            @Override
                            public boolean act(float delta) {
                                changeScreen(0);
                                return true;
                            }
                        }));
                // The ribbon gets the same bounce without a trailing action, so it scales in step
                // with the button.
                newthemeRibbon.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f,
                        Interpolation.elasticOut), Actions.scaleTo(1, 1, 0.1f)));

                super.touchUp(event, x, y, pointer, button);
            }
        });

        // Show the ribbon when any theme is still marked as new
        final String[] themeId = ThemeData.getThemesId();
        // Null statuses are skipped and the comparison ignores case. The loop doesn't stop at the
        // first match, but repeated matches apply the same texture again.
        if (themeId != null) {
            for (int i = 0; i < themeId.length; i++) {
                if (PermanentStore.getInstance().getThemeStatus(themeId[i]) != null
                        && PermanentStore.getInstance().getThemeStatus(themeId[i]).equalsIgnoreCase("NEW")) {
                    newthemeRibbon.setTextureRegion(TextureAssets.old_homeScreen_newThemeRibbionOnHome, true);
                }
            }
        }
    }

    /**
     * Placed at the lower left, at 3% of width and 17% of height, and centered on its origin for
     * the bounce. After the bounce, touch up calls changeScreen(2), which only shows the loading
     * popup.
     */
    private void addFacebookButton() {
        fbPlay = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_FB_Button.getRegionWidth(),
                TextureAssets.old_homeScreen_FB_Button.getRegionHeight(), true);
        fbPlay.setTextureRegion(TextureAssets.old_homeScreen_FB_Button, true);
        fbPlay.setPosition(AppSettings.SCREEN_W * 0.03f, AppSettings.SCREEN_H * 0.17f);
        fbPlay.setOrigin(fbPlay.getWidth() / 2, fbPlay.getHeight() / 2);
        this.addActor(fbPlay);

        fbPlay.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                fbPlay.clearActions();
                AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
                fbPlay.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.elasticOut),
                        Actions.scaleTo(1, 1, 0.1f), new Action() {

                            @Override
                            public boolean act(float delta) {
                                changeScreen(2);
                                return true;
                            }
                        }));
                super.touchUp(event, x, y, pointer, button);
            }
        });

        EmptyAbstractActorLight themeDiv = new EmptyAbstractActorLight(AppSettings.SCREEN_W,
                TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight()
                        * AppSettings.getWorldSizeRatio(), false);
        themeDiv.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        themeDiv.setPosition(0, AppSettings.SCREEN_H * 0.16f);
    }

    private void addDailyButton() {
        // Centered horizontally at 17% of screen height, below the play button at 32%.
        dailyPlay = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_daily_Button.getRegionWidth(),
                TextureAssets.old_homeScreen_daily_Button.getRegionHeight(), true);
        dailyPlay.setTextureRegion(TextureAssets.old_homeScreen_daily_Button, true);
        dailyPlay.setPosition((AppSettings.SCREEN_W - dailyPlay.getWidth()) / 2f,
                AppSettings.SCREEN_H * 0.17f);
        dailyPlay.setOrigin(dailyPlay.getWidth() / 2, dailyPlay.getHeight() / 2);
        this.addActor(dailyPlay);

        // Star marker when today's daily game hasn't been played yet
        if (!MyDate.getCurrentDate().equals(DailyUtils.getLastDailyPlayedDate())) {
            // The star is pinned to the daily button's top-right corner. With the button at x 140
            // and 200 wide, a 40 px star sits at x 300. starIcon stays null when the dates match,
            // which is why the listener checks it for null.
            starIcon = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_starming.getRegionWidth(),
                    TextureAssets.old_homeScreen_starming.getRegionHeight(), true);
            starIcon.setTextureRegion(TextureAssets.old_homeScreen_starming, true);
            starIcon.setPosition(dailyPlay.getX() + dailyPlay.getWidth() - starIcon.getWidth(), dailyPlay.getY()
                    + dailyPlay.getHeight() - starIcon.getHeight());
            this.addActor(starIcon);
        }

        dailyPlay.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                dailyPlay.clearActions();
                AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
                dailyPlay.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.elasticOut),
                        Actions.scaleTo(1, 1, 0.1f), new Action() {

                            @Override
                            public boolean act(float delta) {
                                // The star is removed just before leaving for the daily scene,
                                // once the bounce has finished.
                                if (starIcon != null) {
                                    starIcon.remove();
                                }
                                changeScreen(1);
                                return true;
                            }
                        }));

                if (starIcon != null) {
                    starIcon.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f,
                            Interpolation.elasticOut), Actions.scaleTo(1, 1, 0.1f)));
                }

                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Builds three layers. A full-screen glow sits at the origin. The name art is centered and
     * touches the top edge. The face is centered and placed 1.3 face heights below the top. Adding
     * them as glow, name, face keeps the face drawn above the rest.
     */
    private void add_splashAnimation() {
        Group nameAnimation = new Group();
        EmptyAbstractActorLight imgbg = new EmptyAbstractActorLight(
                TextureAssets.old_splash_name_Animation.getRegionWidth(),
                TextureAssets.old_splash_name_Animation.getRegionHeight(), true);
        imgbg.setTextureRegion(TextureAssets.old_splash_name_Animation, true);
        nameAnimation.addActor(imgbg);
        nameAnimation.setPosition((getWidth() - imgbg.getWidth()) / 2f, getHeight() - imgbg.getHeight());

        Group faceGlow = new Group();
        EmptyAbstractActorLight imgfaceGlow = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
        imgfaceGlow.setTextureRegion(TextureAssets.old_splash_face_bgGlow, true);
        faceGlow.addActor(imgfaceGlow);
        faceGlow.setPosition(0, 0);

        Group face = new Group();
        EmptyAbstractActorLight imgface = new EmptyAbstractActorLight(
                TextureAssets.old_splash_faceAnimation.getRegionWidth(),
                TextureAssets.old_splash_faceAnimation.getRegionHeight(), true);
        imgface.setTextureRegion(TextureAssets.old_splash_faceAnimation, true);
        face.addActor(imgface);
        // With an 800 px scene and a 200 px face, y = 800 - 260 = 540. The origin is set to the
        // face's center for any later scaling.
        face.setPosition((getWidth() - imgface.getWidth()) / 2f, getHeight() - imgface.getHeight() * 1.3f);
        face.setOrigin(imgface.getWidth() / 2f, imgface.getHeight() / 2f);

        this.addActor(faceGlow);
        this.addActor(nameAnimation);
        this.addActor(face);

    }

    private void addSettings() {
        settingBtn = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_setting_Button.getRegionWidth(),
                TextureAssets.old_homeScreen_setting_Button.getRegionHeight(), true);
        settingBtn.setTextureRegion(TextureAssets.old_homeScreen_setting_Button, true);
        // Placed top-right at 85% of width and 92% of height. addLootiseButton reuses this x for
        // the gift button.
        settingBtn.setPosition(AppSettings.SCREEN_W * 0.85f, AppSettings.SCREEN_H * 0.92f);
        this.addActor(settingBtn);

        settingBtn.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

                settingBtn.setTextureRegion(TextureAssets.old_homeScreen_setting_Button_Focus, true);
                super.touchDown(event, x, y, pointer, button);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                settingBtn.setTextureRegion(TextureAssets.old_homeScreen_setting_Button, true);

                GlobalAccess.fbLikeButtonHandler.showFbLikeButton(false);

                // Setting type 4 is one of the two values configureSetting acts on.
                configureSetting(4);

                super.touchUp(event, x, y, pointer, button);
            }
        });

    }

    /**
     * Builds an XP badge whose label always reads "000". The label is centered in the right 60% of
     * the badge: with a 200 px badge and a 60 px label, x = 80 + (120 - 60) / 2 = 110.
     */
    private void addXp() {
        Group group = new Group();
        EmptyAbstractActorLight coinBg = new EmptyAbstractActorLight(
                TextureAssets.old_homeScreen_xp_BG.getRegionWidth(),
                TextureAssets.old_homeScreen_xp_BG.getRegionHeight(), true);
        coinBg.setTextureRegion(TextureAssets.old_homeScreen_xp_BG, true);
        group.setSize(coinBg.getWidth(), coinBg.getHeight());
        group.addActor(coinBg);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getHomeScreenButtonFont();

        Label label = new Label("" + "000", style);
        label.setPosition(group.getWidth() * 0.4f + (group.getWidth() * 0.6f - label.getWidth()) / 2f,
                (group.getHeight() - label.getHeight()) / 2f);
        group.addActor(label);
        group.setPosition(AppSettings.SCREEN_W * 0.47f, AppSettings.SCREEN_H * 0.9f);

        this.addActor(group);

    }

    private void addcoins() {
        coinsGroup = new Group();
        EmptyAbstractActorLight coinBg = new EmptyAbstractActorLight(
                TextureAssets.old_homeScreen_coinBg.getRegionWidth(),
                TextureAssets.old_homeScreen_coinBg.getRegionHeight(), true);
        coinBg.setTextureRegion(TextureAssets.old_homeScreen_coinBg, true);
        coinsGroup.setSize(coinBg.getWidth(), coinBg.getHeight());
        coinsGroup.addActor(coinBg);

        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = FontResources.get_themeTitleFont();

        Label.LabelStyle decsStyle = new Label.LabelStyle();
        decsStyle.font = FontResources.get_theme_decsFont();

        TimeLogger.logTime("coin bg added");
        // The coin count is read once, when the label is built.
        coins = new Label("" + GlobalCoinHelper.getGlobalCoins(), titleStyle);

        // The coin and "score" labels both span the whole badge. One is aligned to the bottom and
        // the other to the top, so they stack inside it.
        coins.setSize(coinBg.getWidth(), coinBg.getHeight());
        coins.setAlignment(Align.center);
        // This call replaces the alignment set on the line above. Align.bottom with no left or
        // right bit still centers the text horizontally in libGDX.
        coins.setAlignment(Align.bottom);

        Label score = new Label("score", decsStyle);

        score.setSize(coinBg.getWidth(), coinBg.getHeight());
        score.setAlignment(Align.top);
        TimeLogger.logTime("coin lable added");
        coinsGroup.addActor(coins);
        coinsGroup.addActor(score);
        // Centered horizontally at 92% of screen height. A 160 px badge on a 480 px screen sits at
        // x 160.
        coinsGroup.setPosition((AppSettings.SCREEN_W - coinsGroup.getWidth()) / 2f,
                AppSettings.SCREEN_H * 0.92f);
        this.addActor(coinsGroup);
    }

    @Override
    public void eventOccurred(int eventType, int intValue, Object data, Object extra) {
    }

    /**
     * Splits the friend list on commas and each entry on colons. Only entries with exactly three
     * parts are added under "facebook", passing the parts in the order 2, 0, 1, so "a:b:c" becomes
     * add("facebook", "c", "a", "b").
     */
    protected void loadFbFriendsData() {
        String friendListStr = null;

        Gdx.app.log("facebooktest", "friendlist:" + friendListStr);

        if (friendListStr != null) {
            String[] friends = friendListStr.split(",");
            for (String s : friends) {
                String[] friendData = s.split(":");
                if (friendData.length == 3) {
                    ThemeData.add("facebook", friendData[2], friendData[0], friendData[1]);
                }
            }
        }
    }

    /**
     * Set when the settings screen opens and cleared by the popup's callback. While it is true,
     * keyBackPressed won't move on to GameExit.
     */
    private boolean _settingsShown;

    @Override
    public void configureSetting(int settingType) {
        // Types 4 and 7 share one path and every other type is ignored. The flag is set first, so
        // a back press during the transition is already blocked. Then the scene icon is hidden,
        // the stage switches to SettingScreen with this scene as its listener, and the settings
        // popup is shown with a Runnable that clears the flag.
        switch (settingType) {
            case 4:
            case 7:
                _settingsShown = true;
                GlobalAccess.sessionM.showIcon(false);
                SceneManager.getInstance().changeScene(this, new SettingScreen(getStage(), this));
                SceneManager.getInstance().populateScene();
                PopupUtils.showSettingsPopup(this, this, true, new Runnable() {
                    @Override
                    public void run() {
                        _settingsShown = false;
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
    }

    /**
     * Stores the game reference in the private game field.
     */
    public void setGameObj(HangmanGame hangmanGame) {
        this.game = hangmanGame;

    }

}
