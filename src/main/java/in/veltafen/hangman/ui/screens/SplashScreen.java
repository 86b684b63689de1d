/*
 * Runs the splash scene: it draws a stretched background and plays a timed set of actor
 * animations. After more than a second of scene time it starts one background thread, which loads
 * the other screens' assets and the daily and challenge data. That thread starts a second thread
 * that fetches interstitial frequencies into PermanentStore. The worker thread and the render loop
 * share the AssetsLoaded flag, and the face animation's callback sets isAnimDone. On every frame
 * after both are set and the resource manager reports full status, act waits briefly for native
 * init, then assigns the assets, starts the music and switches once to HomeScene.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActor;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.TimeLogger;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.challenge.ChallengeDB;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.ResourceManager;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.network.NetworkUtils;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class SplashScreen extends Scene {

    /**
     * Set on the render loop through postRunnable when the face animation ends; act does nothing
     * toward the home switch until it is true.
     */
    private boolean isAnimDone;
    /**
     * Once true, the final asset assignment and scene switch in act are skipped on every later
     * frame.
     */
    private boolean loadAssetsCalled;
    /**
     * Guards the background loading thread so that act starts it only once.
     */
    private boolean AssetsLoadedStarted = false;
    private boolean actFirstTimecalled;

    /**
     * Together with waitingTimeStart, this times the wait for native init; WAITING_MAX_TIME is in
     * milliseconds because it is compared with System.currentTimeMillis differences.
     */
    private boolean sdkwaitingClockStarted = false;
    private long waitingTimeStart;
    private long WAITING_MAX_TIME=1000l;

    CenterScreen centerScreen;

    public SplashScreen(Stage stage, CenterScreen centerScreen) {
        super(stage);
        this.centerScreen = centerScreen;
        // Called from the constructor, so the splash assets are loaded and the animations queued
        // before the scene first acts.
        initializeScene();
    }

    @Override
    public void start() {
    }

    @Override
    protected void initializeScene() {

        // Added first so that every later actor draws on top of it, since scene2d draws children
        // in the order they were added.
        setupBackGround();

        //load assets needed for the splash screen only
        ResourceManager.getInstance().load_old_Splash(true);
        // The splash texture regions read by add_splashAnimation and setupBackGround must be
        // loaded at this point.
        TextureAssets.loadSplashAssets();
        FontResources.loadSplashFont();

        //setup splash animation
        add_splashAnimation(new Runnable() {
            @Override
            public void run() {
                // Defers the flag write to a later pass of the render loop instead of setting it
                // inside the action.
                Gdx.app.postRunnable(new Runnable() {
                    
                    @Override
                    public void run() {
                        isAnimDone = true;

                    }
                });

            }
        });
    }

    /**
     * Written by the background loading thread when it begins and read by act on the render
     * thread.
     */
    boolean AssetsLoaded = false;

    private void loadAssetsofOtherScreens() {
        loadAllAssests();
    }

    /**
     * Builds the timeline in seconds: the name and logo move from 1 to 2, the glow fades in from 2
     * to 2.5, the face grows from 2.4 to 2.9, and then callback runs.
     */
    private void add_splashAnimation(Runnable callback) {
        //create Name Animation
        Group nameAnimation = new Group();
        EmptyAbstractActorLight imgbg = new EmptyAbstractActorLight(TextureAssets.old_splash_name_Animation.getRegionWidth(), TextureAssets.old_splash_name_Animation.getRegionHeight(), true);
        imgbg.setTextureRegion(TextureAssets.old_splash_name_Animation, true);
        nameAnimation.addActor(imgbg);
        // Starts just above the top edge (y equals the scene height) and slides down until its top
        // lines up with the top edge.
        nameAnimation.setPosition((getWidth() - imgbg.getWidth()) / 2, getHeight());
        System.out.println("callleddddd    animation");
        nameAnimation.addAction(Actions.delay(1, Actions.moveTo((getWidth() - imgbg.getWidth()) / 2, getHeight() - imgbg.getHeight(), 1, Interpolation.swingIn)));

        //face Glow
        Group faceGlow = new Group();
        EmptyAbstractActorLight imgfaceGlow = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
        imgfaceGlow.setTextureRegion(TextureAssets.old_splash_face_bgGlow, true);
        faceGlow.addActor(imgfaceGlow);
        faceGlow.setPosition(0, 0);
        imgfaceGlow.addAction(Actions.fadeOut(0));
        // The zero-length fadeOut hides the glow at once, so it stays invisible until the delayed
        // fadeIn.
        imgfaceGlow.addAction(Actions.delay(2, Actions.fadeIn(0.5f, Interpolation.bounceOut)));

        //faceSmileyAni
        Group face = new Group();
        EmptyAbstractActorLight imgface = new EmptyAbstractActorLight(TextureAssets.old_splash_faceAnimation.getRegionWidth(), TextureAssets.old_splash_faceAnimation.getRegionHeight(), true);
        imgface.setTextureRegion(TextureAssets.old_splash_faceAnimation, true);
        face.addActor(imgface);
        face.setPosition((getWidth() - imgface.getWidth()) / 2, getHeight() - imgface.getHeight() * 1.3f);
        // The origin is set to the centre so that the scale actions grow the face out from its
        // middle.
        face.setOrigin(imgface.getWidth() / 2, imgface.getHeight() / 2);
        face.addAction(Actions.scaleTo(0, 0));
        // The custom Action runs after the 2.4 s delay and the 0.5 s scale, at about 2.9 s; it
        // returns true, so callback runs once and the sequence completes.
        face.addAction(Actions.sequence(Actions.delay(2.4f, Actions.scaleTo(1, 1, 0.5f, Interpolation.bounceOut)), new Action() {

            @Override
            public boolean act(float arg0) {
                callback.run();
                return true;
            }
        }));

        //logo name animation
        Group spicename = new Group();
        EmptyAbstractActorLight imgSpice = new EmptyAbstractActorLight(TextureAssets.old_splash_spice_Labs.getRegionWidth(), TextureAssets.old_splash_spice_Labs.getRegionHeight(), true);
        imgSpice.setTextureRegion(TextureAssets.old_splash_spice_Labs, true);
        spicename.addActor(imgSpice);
        // Starts fully below the bottom edge and rises to a y equal to its own height.
        spicename.setPosition((getWidth() - imgSpice.getWidth()) / 2, -imgSpice.getHeight());
        spicename.addAction(Actions.delay(1, Actions.moveTo((getWidth() - imgSpice.getWidth()) / 2, imgSpice.getHeight(), 1, Interpolation.swingOut)));


        //add acting
        addActor(faceGlow);
        addActor(nameAnimation);
        addActor(face);
        addActor(spicename);

        final EmptyAbstractActor loadingImage = new EmptyAbstractActor(TextureAssets.old_splash_Loading.getRegionWidth(), TextureAssets.old_splash_Loading.getRegionHeight(), true);
        loadingImage.setTextureRegion(TextureAssets.old_splash_Loading, false);
        addActor(loadingImage);

        // Its vertical position uses 35% of AppSettings.SCREEN_H rather than the scene height that
        // the other actors use.
        loadingImage.setPosition((getWidth() - loadingImage.getWidth()) / 2, AppSettings.SCREEN_H * .35f);

        // At 2.9 s, the same moment the face callback fires, the texture region is set again with
        // the second argument true.
        loadingImage.addAction(Actions.delay(2.9f, new Action() {
            @Override
            public boolean act(float delta) {
                loadingImage.setTextureRegion(TextureAssets.old_splash_Loading, true);
                return true;
            }
        }));

    }

    /**
     * Queues the home, classic and remaining assets; act polls for their completion through
     * updateStatus and getStatus.
     */
    private void loadAllAssests() {
        ResourceManager.getInstance().load_old_Home(false);
        ResourceManager.getInstance().load_old_Classic(false);
        ResourceManager.getInstance().loadOtherAssets();
    }


    private void setupBackGround() {
        // Stretched to the scene's full width and height, whatever the aspect ratio of the region.
        Drawable d = new TextureRegionDrawable(TextureAssets.old_splash_bg);
        Image imgbg = new Image(d, Scaling.stretch);
        imgbg.setWidth(this.getWidth());
        imgbg.setHeight(this.getHeight());
        addActor(imgbg);
    }

    @Override
    public void play() {


    }

    @Override
    public void stop() {
    }


    @Override
    public void eventOccurred(int eventID, int singlePlayerPlayer2, Object data, Object args) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void act(float delta) {
        // Advances the actions first, so the face callback can fire before the checks below run.
        super.act(delta);
  
        

        //time to load all dynamic assets at runtime
        if (getSecondsTime() > 1f && !AssetsLoadedStarted) {
            AssetsLoadedStarted = true;
            // The loading runs off the render thread; nothing joins this thread, and act learns of
            // progress only through AssetsLoaded and the resource manager status.
            new Thread() {
                @Override
                public void run() {
                    TimeLogger.logTime("loading of assets started");
                    AssetsLoaded = true;
                    loadAssetsofOtherScreens();
                    TimeLogger.logTime("CHECKING_TIME--1");
                    
                    //call here to make sure this is accessed in background
                    DailyUtils.loadData(null);
                    DailyUtils.loadLast7DayPacks();
                    ChallengeDB.getInstance();
                    TimeLogger.logTime("CHECKING_TIME--2");

                    // A nested thread, so the network fetch does not hold up the outer loading
                    // thread.
                    new Thread(){
                        @Override
                        public void run() {
                            NetworkUtils.updateInterestitialTimeAndWordGap(new NetworkUtils.FetchListener() {
                                @Override
                                public void fetchingFailed() {
                                   
                                }

                                @Override
                                public void dailyDataFatched(String data) {
                                   
                                    // The response must hold at least two lines: the word
                                    // frequency first, then the time frequency. For example,
                                    // "3\n120" stores 3 and 120.
                                    String[] lines= data.trim().split("\n");
                                    PermanentStore.getInstance().setIntrestitialWordFrequency(Integer.parseInt(lines[0]));
                                    PermanentStore.getInstance().setIntrestitialTimeFrequency(Integer.parseInt(lines[1]));

                                }
                            });
                            super.run();
                        }
                    }.start();
                    
                 

                }
            }.start();
        }
   
        if (isAnimDone) {
            TimeLogger.logTime("CHECKING_TIME--3");
            // Polled each frame once the animation is done, so getStatus below reflects the latest
            // progress.
            ResourceManager.getInstance().updateStatus();
            TimeLogger.logTime("CHECKING_TIME--3.5");
            if (ResourceManager.getInstance().getStatus() == 1.0f && AssetsLoaded) {

                //check sdk already initialized? wait at most WAITING_MAX_TIME, then go on anyway
                if(!HangmanGame.isAndroidNativeInitialized
                        && (!sdkwaitingClockStarted || System.currentTimeMillis()-waitingTimeStart<=WAITING_MAX_TIME)){
                    
                    // The first qualifying frame starts the clock and returns; later frames return
                    // while 1000 ms or less has passed. If native init never finishes, the code
                    // goes on at the first frame after 1000 ms.
                    if(!sdkwaitingClockStarted){
                        waitingTimeStart= System.currentTimeMillis();
                        sdkwaitingClockStarted=true;
                    }
                    
                    // Skips the rest of this frame; act checks again on the next frame.
                    return;
                }
          

                // The assets are assigned, the fonts set and the sounds loaded only after the
                // manager reports a status of exactly 1.0f.
                if (!loadAssetsCalled) {
                    TimeLogger.logTime("loading of assets completed");
                    TimeLogger.logTime("CHECKING_TIME--4");
                    TextureAssets.load_all_Old_Assetes();
                    TimeLogger.logTime("CHECKING_TIME--5");
                    ResourceManager.getInstance().assignFonts();
                    TimeLogger.logTime("CHECKING_TIME--6");
                    AudioResources.getInstance().loadSoundsAssets();
                    TimeLogger.logTime("CHECKING_TIME--7");
                    TimeLogger.logTime("loading all sounds done");
                    // Sounds must be loaded above before BACKGROUND_THEME is played here.
                    AudioResources.getInstance().play(HangmanSound.BACKGROUND_THEME); //now starting the background music
                    TimeLogger.logTime("playing bg");
                    TimeLogger.logTime("CHECKING_TIME--8");

                    load_HomeScreen();

                }
                loadAssetsCalled = true;
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void keyBackPressed() {

    }

    @Override
    public void enterIn() {

    }

    @Override
    public void exitOut() {

    }

    @Override
    public void keyMenuPressed() {

    }

    /**
     * Migrates the stored data and passes the notification setting to the native handler, then
     * swaps in a HomeScene on the same stage and populates it. The back button is enabled last,
     * only after the home scene is in place.
     */
    private void load_HomeScreen() {
        SceneManager.getInstance().getGame().migrateData();
        SceneManager.getInstance().getNativeAppEventHandler().setNotificationStatus(SettingsManager.getInstance().isNotificationOn());
        Scene homeScene=new HomeScene(getStage());
        SceneManager.getInstance().changeScene(this, homeScene);
        SceneManager.getInstance().populateScene();
        TimeLogger.logTime("home scene populated");
        System.out.println("Timeeeeeeeeeeeeeeeeeeeee");
        
        //back button activation
        centerScreen.setBackButtonActive(true);
    }

    private void load_ClassicScreen() {
    }


}
