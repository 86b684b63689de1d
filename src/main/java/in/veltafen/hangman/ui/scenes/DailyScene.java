/*
 * Builds the daily-challenge screen. The constructor asks DailyUtils to load today's packs, recent
 * packs, the multiplier and scores, then lays out the screen. The layout has a header, two
 * tappable pack fields (mixed and vocab), three history rows that open DailyReplayScene, and a
 * weekly score row. Tapping a pack field opens an info popup. Accepting it either retries loading,
 * opens the replay screen for a finished pack, or starts DailyGameScene. The freezScreen flag is
 * shared between these popups and keyBackPressed, so the back key is ignored while a popup is
 * open.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.daily.DailyDataLoadedCallback;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.BalloonCloud;
import in.veltafen.hangman.ui.actors.DailyPackField;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;

/**
 * Each scene switch in this class calls SceneManager.changeScene and then populateScene, in that
 * order.
 */
public class DailyScene extends Scene {

    /**
     * Passed to DailyGameScene as the theme of the vocab pack.
     */
    public final static String THEME_NAME_VOCAB = "Vocab";
    /**
     * showGameCompleteScreen tests for this constant with ==, so only this exact reference, not an
     * equal string, makes it open the mixed replay.
     */
    public final static String THEME_NAME_MIXED = "Mixed";

    private HomeScreenButton daily;
    private BalloonCloud balloonCloud;
    /**
     * Field for today's mixed pack; built and wired in initializeScene.
     */
    private DailyPackField mixed;
    /**
     * Protected so DailySceneTute can move this field above its tutorial shade.
     */
    protected DailyPackField vocab;

    /**
     * Set to true when a pack tap opens its info popup, and back to false on either popup answer;
     * while true, keyBackPressed returns at once.
     */
    private boolean freezScreen;

    /**
     * The DailyUtils calls run before initializeScene, which reads today's packs, pack names and
     * scores through DailyUtils. Subclass overrides of initializeScene therefore also run inside
     * this constructor.
     */
    public DailyScene(Stage stage) {
        super(stage);
        setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);

        DailyUtils.loadData(null);
        DailyUtils.loadLast7DayPacks();
        DailyUtils.updateMultiplier();
        DailyUtils.fetchDailyScores();

        SceneManager.getInstance().hideAds();

        initializeScene();
        // inTime is recorded only after the whole layout is built, so the back-key delay counts
        // from the end of construction.
        setSceneState(4);

        inTime = System.currentTimeMillis();
    }


    /**
     * Construction time in milliseconds, used as a one-second guard on the back key.
     */
    private long inTime;

    /**
     * enterIn has no body here, so start does nothing unless a subclass overrides enterIn.
     */
    @Override
    public void start() {
        enterIn();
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

    }

    @Override
    public void exitOut() {

    }

    @Override
    public void stop() {

    }

    /**
     * Leaves for HomeScene unless a popup is open or at most 1000 ms have passed since
     * construction. For example, with inTime 5000, a press at 5800 (difference 800) is ignored and
     * one at 6001 proceeds. The back button calls this too, so the same guard applies to it.
     */
    @Override
    public void keyBackPressed() {
        if (freezScreen || System.currentTimeMillis() - inTime <= 1000)
            return;

        dispose();
        SceneManager.getInstance().changeScene(this, new HomeScene(getStage()));
        SceneManager.getInstance().populateScene();
    }

    @Override
    public void keyMenuPressed() {

    }

    /**
     * Has no body, so the dispose calls in keyBackPressed and the back button do nothing in this
     * class.
     */
    @Override
    public void dispose() {

    }

    @Override
    public void eventOccurred(int eventId, int value, Object first, Object second) {

    }


    /**
     * Added before every other actor, so the stretched full-scene image is drawn beneath the rest.
     * Protected so subclasses can supply a different background.
     */
    protected void setupBackground(){
        Drawable background = new TextureRegionDrawable(TextureAssets.old_splash_bg);
        Image backgroundImage = new Image(background, Scaling.stretch);
        backgroundImage.setWidth(getWidth());
        backgroundImage.setHeight(getHeight());
        addActor(backgroundImage);
    }


    @Override
    public void initializeScene() {
        setupBackground();
        // add Header
        EmptyAbstractActorLight headerBg = new EmptyAbstractActorLight(AppSettings.SCREEN_W, TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        headerBg.setTextureRegion(TextureAssets.old_headerBg, true);
        headerBg.setPosition(0, getHeight()-headerBg.getHeight());
        addActor(headerBg);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getDailyTitleFont();
        final Label header = new Label("DAILY", style);
        // Centred using the label's own width; the baseline sits at 92.5% of the screen height.
        header.setPosition((getWidth() - header.getWidth())/2, AppSettings.SCREEN_H * 0.925f);
        addActor(header);

        //Current packs
        final MyDate date = MyDate.getCurrentDate();
        // Today's saved progress for the mixed pack. The branches below read 0 as not started and
        // a value at or above the pack size as finished. For example, with a 10-word pack, index 4
        // gives "Few words left!" and index 10 gives "Pack completed!".
        final int index = PermanentStore.getInstance().getLastIndexForDate(date);
        final ArrayList<WordData> normalGame = DailyUtils.getCurrentDateGame();
        String txt1, txt2;
        // A null pack means today's data is not available; the tap handler then retries loading
        // instead of starting a game.
        if(normalGame ==null){
            txt1 = "Error Loading Pack";
            txt2 = "Tap to try again";
        }else {
            if(index == 0){
                txt1 = "New pack available!";
                txt2 = "Tap here to play!";
            }else if(index >= normalGame.size()){
                txt1 = "Pack completed!";
                txt2 = "Come back tomorrow!";
            }else{
                txt1 = "Few words left!";
                txt2 = "Complete the pack!";
            }
        }
        // The true argument selects the mixed pack name; the vocab field passes false. The field's
        // height is 16% of the world target height.
        mixed = new DailyPackField(TextureAssets.old_classicScreen_DEFAULT,  DailyUtils.getPackNameForDate(date, true), txt1, txt2, AppSettings.WORLD_TARGET_WIDTH, AppSettings.WORLD_TARGET_HEIGHT * .16f);
        mixed.setPosition((getWidth() - mixed.getWidth())/2, AppSettings.SCREEN_H * 0.73f);
        // index and date are captured once, at layout time, so the popup and the finished-pack
        // check use the values from when this scene was built.
        mixed.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                freezScreen = true;
                PopupUtils.showDailyPackInfoMsg_inPopup(index, DailyScene.this, "", new YesNoCallback() {
                    @Override
                    public void onReject(int ctxt) {
                        freezScreen = false;
                    }

                    @Override
                    public void onAccept(int ctxt) {
                        freezScreen = false;
                        // Reads the pack again instead of using the list from layout, so the null
                        // check reflects DailyUtils at the moment the player accepts.
                        final ArrayList<WordData> normalGame = DailyUtils.getCurrentDateGame();
                        if(normalGame ==null){ // then retry
                            // The loading popup is removed in the callback on both success and
                            // failure.
                            final Group  popup = PopupUtils.showLoadingPopup(DailyScene.this);
                            DailyUtils.loadData(new DailyDataLoadedCallback() {
                                @Override
                                public void onDataLoad(boolean dataLoaded) {
                                    if(dataLoaded){
                                        // On success, a fresh DailyScene is built, which runs the
                                        // constructor's loading calls and the whole layout again.
                                        // The toast is then shown on this scene.
                                        SceneManager.getInstance().changeScene(DailyScene.this, new DailyScene(getStage()));
                                        SceneManager.getInstance().populateScene();
                                        PopupUtils.showToast(DailyScene.this, "Pack loaded successfully.");
                                    }else{
                                        PopupUtils.showToast(DailyScene.this, "Can't load pack. Try again later.");
                                    }
                                    popup.remove();
                                }
                            });
                        }else {
                            // Uses the index captured at layout, so a pack finished before this
                            // scene was built opens today's replay instead of a game.
                            if (index >= normalGame.size()) {// if game completed go to replay screen
                                showGameCompleteScreen(THEME_NAME_MIXED);
                            } else {
                                // The boolean matches the one given to getPackNameForDate for this
                                // pack (true for mixed), and the date is the one read at layout.
                                SceneManager.getInstance().changeScene(DailyScene.this, new DailyGameScene(getStage(), normalGame, THEME_NAME_MIXED, true, date));
                                SceneManager.getInstance().populateScene();
                            }
                        }
                    }
                });
            }
        });
        // Centring the origin makes any scaling or rotation of the field act around its middle.
        mixed.setOrigin(mixed.getWidth()/2, mixed.getHeight()/2);
        addActor(mixed);
        EmptyAbstractActorLight line1 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line1.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        // Placed at the mixed field's y, which is its bottom edge.
        line1.setPosition((getWidth() - line1.getWidth())/2, mixed.getY() );
        addActor(line1);

        //Current vocab packs
        final int indexVocab = PermanentStore.getInstance().getLastIndexForDateVocab(date);
        final ArrayList<WordData> vocabGame = DailyUtils.getCurrentDateGameVocab();
        if(vocabGame ==null){
            txt1 = "Error Loading Pack";
            txt2 = "Tap to try again";
        }else {
            if(indexVocab == 0){
                txt1 = "New pack available!";
                txt2 = "Tap here to play!";
            }else if(indexVocab >= vocabGame.size()){
                txt1 = "Pack completed!";
                txt2 = "Come back tomorrow!";
            }else{
                txt1 = "Few words left!";
                txt2 = "Complete the pack!";
            }
        }
        vocab = new DailyPackField(TextureAssets.old_classicScreen_DICTIONARY, DailyUtils.getPackNameForDate(date, false), txt1, txt2, AppSettings.WORLD_TARGET_WIDTH, AppSettings.WORLD_TARGET_HEIGHT * .16f);
        // Stacked below the mixed field, leaving a gap of 10% of its own height. For example, with
        // a height of 100, its bottom sits 110 units below the mixed field's bottom, which leaves
        // 10 units between them.
        vocab.setPosition((getWidth() - vocab.getWidth())/2, mixed.getY() - vocab.getHeight() * 1.1f);
        vocab.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                freezScreen = true;
                // Same flow as the mixed field, with two differences: a successful retry shows no
                // toast, and a finished pack passes "Dictionary" instead of THEME_NAME_MIXED, so
                // showGameCompleteScreen opens the non-mixed replay.
                PopupUtils.showDailyPackInfoMsg_inPopup(indexVocab, DailyScene.this, "", new YesNoCallback() {

                    @Override
                    public void onAccept(int ctxt) {
                        freezScreen = false;
                        final ArrayList<WordData> vocabGame = DailyUtils.getCurrentDateGameVocab();
                        if(vocabGame ==null){ // then retry
                            final Group  popup = PopupUtils.showLoadingPopup(DailyScene.this);
                            DailyUtils.loadData(new DailyDataLoadedCallback() {
                                @Override
                                public void onDataLoad(boolean dataLoaded) {
                                    if(dataLoaded){
                                        SceneManager.getInstance().changeScene(DailyScene.this, new DailyScene(getStage()));
                                        SceneManager.getInstance().populateScene();
                                    }else{
                                        PopupUtils.showToast(DailyScene.this, "Can't load pack. Try again later.");
                                    }
                                    popup.remove();
                                }
                            });
                        }
                        else {
                            if (indexVocab >= vocabGame.size()) {// if game completed go to replay screen
                                showGameCompleteScreen("Dictionary");
                            } else {
                                SceneManager.getInstance().changeScene(DailyScene.this, new DailyGameScene(getStage(), vocabGame, THEME_NAME_VOCAB, false, date));
                                SceneManager.getInstance().populateScene();
                            }
                        }
                    }

                    @Override
                    public void onReject(int ctxt) {
                        freezScreen = false;
                    }
                });
            }
        });
        vocab.setOrigin(vocab.getWidth()/2, vocab.getHeight()/2);
        addActor(vocab);
        EmptyAbstractActorLight line2 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line2.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        // Sits directly under the vocab field's bottom edge.
        line2.setPosition((getWidth() - line2.getWidth())/2, vocab.getY() - line2.getHeight() );
        addActor(line2);

        // add Old Packs label
        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.font = FontResources.get_themeTitleFont();
        Label oldPacks = new Label("Old Packs/Your Scores", style2);
        // Centred horizontally and placed 1.5 label heights below line2.
        oldPacks.setPosition((AppSettings.SCREEN_W - oldPacks.getWidth())/2, line2.getY() - oldPacks.getHeight() * 1.5f);
        addActor(oldPacks);
        // line3 is never added to the scene; its y serves only as the anchor for the first history
        // row.
        EmptyAbstractActorLight line3 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line3.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        line3.setPosition((getWidth() - line3.getWidth())/2, oldPacks.getY());

        // show last day pack
        Group group = new Group();
        group.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.06f);
        group.setPosition(0, line3.getY() - group.getHeight());
        EmptyAbstractActorLight arrow = new EmptyAbstractActorLight(TextureAssets.old_dailyScreen_arrowrightfocus.getRegionWidth(), TextureAssets.old_dailyScreen_arrowrightfocus.getRegionHeight(),true);
        arrow.setTextureRegion(TextureAssets.old_dailyScreen_arrowrightfocus, true);
        // The arrow is set in 2% of the row width from the left and centred vertically.
        arrow.setPosition(group.getWidth() * 0.02f, (group.getHeight() - arrow.getHeight())/2);
        group.addActor(arrow);
        Label.LabelStyle style3 = new Label.LabelStyle();
        style3.font = FontResources.get_theme_decsFont();
        Label lastDay1 = new Label(DailyUtils.getPackNameForDate(new  MyDate(1), true), style3);
        lastDay1.setPosition(AppSettings.SCREEN_W * 0.1f, (group.getHeight() - lastDay1.getHeight())/2);
        Label lastDay1score = new Label("("+ DailyUtils.getDailyScoreForDate(new  MyDate(1)) + ")", style3);
        // Centres the score within the rightmost 20% of the screen: x = 0.8W + (0.2W − w)/2. For
        // example, with W = 480 and w = 40, x = 384 + 28 = 412. The y value uses the name label's
        // height, not the score's.
        lastDay1score.setPosition(AppSettings.SCREEN_W * 0.8f + (AppSettings.SCREEN_W * 0.2f - lastDay1score.getWidth())/2, (group.getHeight() - lastDay1.getHeight())/2);
        EmptyAbstractActorLight line4 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line4.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        line4.setPosition((getWidth() - line4.getWidth())/2, 0 );
        group.addActor(lastDay1);
        group.addActor(lastDay1score);
        group.addActor(line4);
        // With these children untouchable, a hit on them resolves to the group, whose listener
        // handles the tap.
        lastDay1.setTouchable(Touchable.disabled);
        lastDay1score.setTouchable(Touchable.disabled);
        line4.setTouchable(Touchable.disabled);
        // Unlike the pack fields, a history row opens its replay directly, with no popup and
        // without setting freezScreen.
        group.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SceneManager.getInstance().changeScene(DailyScene.this, new DailyReplayScene(getStage(), new MyDate(1), true ));
                SceneManager.getInstance().populateScene();
            }
        });
        addActor(group);


        Group group2 = new Group();
        group2.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.06f);
        group2.setPosition(0, group.getY() - group2.getHeight());
        EmptyAbstractActorLight arrow1 = new EmptyAbstractActorLight(TextureAssets.old_dailyScreen_arrowrightfocus.getRegionWidth(), TextureAssets.old_dailyScreen_arrowrightfocus.getRegionHeight(),true);
        arrow1.setTextureRegion(TextureAssets.old_dailyScreen_arrowrightfocus, true);
        // Positioned using group's sizes, which equal group2's because every row uses the same
        // dimensions.
        arrow1.setPosition(group.getWidth() * 0.02f, (group.getHeight() - arrow1.getHeight())/2);
        group2.addActor(arrow1);
        // style3 is the same object that was given to the row-one labels; this line reassigns its
        // font.
        style3.font = FontResources.get_theme_decsFont();
        Label lastDay11 = new Label(DailyUtils.getPackNameForDate(new  MyDate(2), true), style3);
        lastDay11.setPosition(AppSettings.SCREEN_W * 0.1f, (group2.getHeight() - lastDay11.getHeight())/2);
        Label lastDay1score1 = new Label("("+ DailyUtils.getDailyScoreForDate(new  MyDate(2)) + ")", style3);
        lastDay1score1.setPosition(AppSettings.SCREEN_W * 0.8f + (AppSettings.SCREEN_W * 0.2f - lastDay1score1.getWidth())/2, (group2.getHeight() - lastDay11.getHeight())/2);
        EmptyAbstractActorLight line41 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line41.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        line41.setPosition((getWidth() - line41.getWidth())/2, 0 );
        group2.addActor(lastDay11);
        group2.addActor(lastDay1score1);
        group2.addActor(line41);
        lastDay11.setTouchable(Touchable.disabled);
        lastDay1score1.setTouchable(Touchable.disabled);
        line41.setTouchable(Touchable.disabled);
        group2.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SceneManager.getInstance().changeScene(DailyScene.this, new DailyReplayScene(getStage(), new MyDate(2), true ));
                SceneManager.getInstance().populateScene();
            }
        });
        addActor(group2);


        Group group3 = new Group();
        group3.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.06f);
        group3.setPosition(0, group2.getY() - group3.getHeight());
        EmptyAbstractActorLight arrow2 = new EmptyAbstractActorLight(TextureAssets.old_dailyScreen_arrowrightfocus.getRegionWidth(), TextureAssets.old_dailyScreen_arrowrightfocus.getRegionHeight(),true);
        arrow2.setTextureRegion(TextureAssets.old_dailyScreen_arrowrightfocus, true);
        // Also uses group's dimensions, which match group3's.
        arrow2.setPosition(group.getWidth() * 0.02f, (group.getHeight() - arrow2.getHeight())/2);
        group3.addActor(arrow2);
        style3.font = FontResources.get_theme_decsFont();
        Label lastDay12 = new Label(DailyUtils.getPackNameForDate(new  MyDate(3), true), style3);
        lastDay12.setPosition(AppSettings.SCREEN_W * 0.1f, (group3.getHeight() - lastDay12.getHeight())/2);
        Label lastDay1score2 = new Label("("+ DailyUtils.getDailyScoreForDate(new  MyDate(3)) + ")", style3);
        lastDay1score2.setPosition(AppSettings.SCREEN_W * 0.8f + (AppSettings.SCREEN_W * 0.2f - lastDay1score2.getWidth())/2, (group3.getHeight() - lastDay12.getHeight())/2);
        EmptyAbstractActorLight line42 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line42.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        line42.setPosition((getWidth() - line42.getWidth())/2, 0 );
        group3.addActor(lastDay12);
        group3.addActor(lastDay1score2);
        group3.addActor(line42);
        lastDay12.setTouchable(Touchable.disabled);
        lastDay1score2.setTouchable(Touchable.disabled);
        line42.setTouchable(Touchable.disabled);
        group3.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SceneManager.getInstance().changeScene(DailyScene.this, new DailyReplayScene(getStage(), new MyDate(3), true ));
                SceneManager.getInstance().populateScene();
            }
        });
        addActor(group3);


        // groupLine is never added to the scene; it only reserves one row's height, so group4 sits
        // one row lower.
        Group groupLine = new Group();
        groupLine.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.06f);
        groupLine.setPosition(0, group3.getY() - groupLine.getHeight());
        EmptyAbstractActorLight line43 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line43.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        line43.setPosition((getWidth() - line43.getWidth())/2, 0 );
        groupLine.addActor(line43);

        Group group4 = new Group();
        group4.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H * 0.06f);
        group4.setPosition(0, groupLine.getY() - group4.getHeight());
        // The font on the shared style3 is switched to the theme title font for the weekly row.
        style3.font = FontResources.get_themeTitleFont();
        Label lastDay13 = new Label("Your Weekly Score", style3);
        lastDay13.setPosition(AppSettings.SCREEN_W * 0.1f, (group4.getHeight() - lastDay13.getHeight())/2);
        // getScoreForWeek(0, true) supplies the value shown in brackets. This row has no listener,
        // so tapping it does nothing.
        Label lastDay1score3 = new Label("("+ DailyUtils.getScoreForWeek(0, true) + ")", style3);
        lastDay1score3.setPosition(AppSettings.SCREEN_W * 0.8f + (AppSettings.SCREEN_W * 0.2f - lastDay1score3.getWidth())/2, (group4.getHeight() - lastDay13.getHeight())/2);
        EmptyAbstractActorLight line44 = new EmptyAbstractActorLight(getWidth(), TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        line44.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        line44.setPosition((getWidth() - line44.getWidth())/2, 0 );
        group4.addActor(lastDay13);
        group4.addActor(lastDay1score3);
        lastDay13.setTouchable(Touchable.disabled);
        lastDay1score3.setTouchable(Touchable.disabled);
        line44.setTouchable(Touchable.disabled);
        addActor(group4);


        // The back button is placed at the bottom-left and added only when running on iOS. Its tap
        // calls dispose and then keyBackPressed, so the one-second and popup guards still apply.
        EmptyAbstractActorLight  backBtn = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(), TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(), true);
        backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon, true);
        backBtn.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dispose();
                keyBackPressed();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        backBtn.setPosition(0, 0);
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
            addActor(backBtn);
    }

    protected void showGameCompleteScreen(String themeName) {
        // Opens the replay for today. The flag is true only when themeName is the THEME_NAME_MIXED
        // reference itself: the mixed field passes the constant and gets true, while the vocab
        // field passes "Dictionary" and gets false.
        SceneManager.getInstance().changeScene(this, new DailyReplayScene(getStage(), MyDate.getCurrentDate(), themeName == THEME_NAME_MIXED ));
        SceneManager.getInstance().populateScene();
    }
}
