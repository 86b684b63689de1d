/*
 * Keeps one libGDX AssetManager behind a lazily created singleton and wraps it with per-screen
 * load, unload and lookup methods for texture atlases, along with sound, font and game content
 * loading. Each atlas load method queues its path. Passing true makes it block in finishLoading;
 * otherwise the asset arrives only as updateStatus is called again and again, and getStatus
 * reports the progress. Unload methods release an atlas only when it is fully loaded, and several
 * of them call a matching TextureAssets unload step. Most getters return null for an atlas that is
 * not loaded, while getBGAtlas and the get_Old_ getters call AssetManager.get directly, so they
 * need the atlas loaded beforehand. loadOtherAssets runs the startup sequence: it queues the
 * old-style atlases and the sounds, refreshes scene configuration, loads classic and challenge
 * content, and hands the manager to FontResources.
 */
package in.veltafen.hangman.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import in.veltafen.hangman.TimeLogger;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.challengeresources.ChallengeDataLoader;
import in.veltafen.hangman.utils.contentresource.ClassicDataLoader;

public class ResourceManager {

    /**
     * Created on the first getInstance call and never reset here, so every caller shares one
     * AssetManager and one set of loaded assets.
     */
    private static  ResourceManager instance ;
    /**
     * Each path is handed unchanged to AssetManager, which a plain new AssetManager() resolves as
     * an internal file, so it must match a packed atlas in the app's assets. The same string is
     * the key for load, isLoaded, get and unload.
     */
    private  String bgAtlas ="data/bg/bg.atlas";
    private  String achiementAtlas ="data/achievment/achievment.atlas";
    private  String  challengescreenAtlas ="data/challengescreen/challengescreen.atlas";
    private  String commonAtlas ="data/common/common.atlas";
    private  String  dailyscreenAtlas ="data/dailyscreen/dailyscreen.atlas";
    private  String  dailyReplayScreenAtlas ="data/dailyscreen/dailyReplay.atlas";
    private  String  gameScreenAtlas="data/gamescreen/gamescreen.atlas";
    private  String  homescreenAtlas ="data/homescreen/homescreen.atlas";
    private  String  popupsAtlas ="data/popups/popups.atlas";
    private  String  shopAtlas ="data/shop/shop.atlas";
    private  String  themeScreenAtlas ="data/themescreen/themescreen.atlas";



    /*********************Game Sounds*****************************/

    public  String btn_pressed="sounds/button_tap_1.mp3";
    public  String wordWin="sounds/wins.mp3";
    public  String wordLoose="sounds/loses.mp3";
    public  String challenge_loose="sounds/loose_sound_1.mp3";
    public  String challenge_win ="sounds/played.mp3";
    /**
     * This is the same file as btn_pressed, and so are timer_tick, swap and screen_transition.
     * AssetManager keys assets by file name, so getSound with any of these fields returns the one
     * loaded Sound for that file.
     */
    public  String correct_btn_tap ="sounds/button_tap_1.mp3";
    public  String incorrect_btn_tap ="sounds/blast_1.mp3";
    public  String bg_music="sounds/bg_music.mp3";
    public  String timer_tick="sounds/button_tap_1.mp3";
    public  String swap="sounds/button_tap_1.mp3";
    public  String screen_transition  = "sounds/button_tap_1.mp3";

    /******************** old game Assets start ***********************/
    private String old_Bg ="hangmanOld/data/bg/bg.atlas";
    private String old_splashAtlas ="hangmanOld/data/splashScreen/splash.atlas";
    private String old_homeScreenAtlas ="hangmanOld/data/homeScreen/homeScreen.atlas";
    private String old_classicScreenAtlas ="hangmanOld/data/classicScreen/classicScreen.atlas";
    private String old_gameScreenAtlas="hangmanOld/data/gameScreen/gameScreen.atlas";
    private String old_dailyScreenAtlas  ="hangmanOld/data/dailyScreen/dailyScreen.atlas";







    /**
     * Every load, unload, getter and progress method goes through this one manager, and it lives
     * as long as the singleton.
     */
    private AssetManager assetsManager;



    /**
     * Private, so instances come only from getInstance; the manager is built here, before any load
     * call can use it.
     */
    private ResourceManager(){
        assetsManager = new AssetManager();
    }


    /**
     * The first call builds the instance and each later call returns that same object; there is no
     * locking around the null check.
     */
    public static ResourceManager getInstance(){

        if(instance ==null){
            instance = new ResourceManager();

        }
    return  instance;
    }


    /**
     * Every load method follows this pattern: queue the path as a TextureAtlas, and when
     * blockUntilFinished is true call finishLoading. That call waits for everything in the queue,
     * not just this atlas. With false, the atlas becomes readable only after updateStatus has run
     * enough times.
     */
    public void loadAchievementAtlas(boolean blockUntilFinished){
        assetsManager.load(achiementAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    /**
     * The isLoaded check matters because AssetManager.unload throws for a name it does not hold,
     * so a repeat call, or a call before loading, does nothing. An atlas still waiting in the
     * queue does not count as loaded and is left alone.
     */
    public void unloadloadAchievementAtlas(){
        if (assetsManager.isLoaded(achiementAtlas)){
            assetsManager.unload(achiementAtlas);
        }

    }
    public void loadShopAtlas(boolean blockUntilFinished){
        assetsManager.load(shopAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public void unloadShopAtlas(){
        if (assetsManager.isLoaded(shopAtlas)){
            assetsManager.unload(shopAtlas);
        }

    }
    /**
     * Unlike the screen getters below, this reads without an isLoaded check, so loadBG must have
     * completed first or AssetManager.get fails.
     */
    public TextureAtlas getBGAtlas(){
        return assetsManager.get(bgAtlas, TextureAtlas.class);

    }

    public void loadCommonAtlas(boolean blockUntilFinished){
        assetsManager.load(commonAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public void loadDailyReplayAtlas(boolean blockUntilFinished){
        assetsManager.load(dailyReplayScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }

    public void loadBG(boolean blockUntilFinished){
        assetsManager.load(bgAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }

    public void unloadCommonAtlas(){
        if (assetsManager.isLoaded(commonAtlas)){
            assetsManager.unload(commonAtlas);
        }

    }
    public void unloadDailyReplayAtlas(){
        if (assetsManager.isLoaded(dailyReplayScreenAtlas)){
            assetsManager.unload(dailyReplayScreenAtlas);
        }


    }



    public void loadHomeScreenCommonAtlas(boolean blockUntilFinished){
        assetsManager.load(homescreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }

    /**
     * TextureAssets' home-screen unload step runs before the atlas is released, and it runs even
     * when the atlas was never loaded.
     */
    public void unloadHomeScreenCommonAtlas(){
        TextureAssets.unloadHomeScreenAssets();
        if (assetsManager.isLoaded(homescreenAtlas)){
            assetsManager.unload(homescreenAtlas);
        }


    }
    public void loadThemeScreenCommonAtlas(boolean blockUntilFinished){

        assetsManager.load(themeScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }

    /**
     * Here the atlas is released first and TextureAssets' theme-screen step runs afterwards.
     */
    public void unloadThemeScreenCommonAtlas(){
        if (assetsManager.isLoaded(themeScreenAtlas)){
            assetsManager.unload(themeScreenAtlas);
        }
        TextureAssets.unloadThemeScreenAssets();

    }

    public void loadDailyScreenAtlas(boolean blockUntilFinished){
        assetsManager.load(dailyscreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }


    public void unloadDailyScreenAtlas(){
        TextureAssets.unloadDailyScreenAssets();
        if (assetsManager.isLoaded(dailyscreenAtlas)){
            assetsManager.unload(dailyscreenAtlas);
        }


    }


    public void loadGameScreenAtlas(boolean blockUntilFinished){
        assetsManager.load(gameScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }

    public void unloadGameScreenAtlas(){
        TextureAssets.unloadGameScreenAssets();

        if (assetsManager.isLoaded(gameScreenAtlas)){
            assetsManager.unload(gameScreenAtlas);
        }


    }

    public void loadChallengeScreenAtlas(boolean blockUntilFinished){
        assetsManager.load(challengescreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }

    public void unloadChallengeScreenAtlas(){
        TextureAssets.unloadChallengeMapScreenAssets();
        if (assetsManager.isLoaded(challengescreenAtlas)){
            assetsManager.unload(challengescreenAtlas);
        }


    }




    public void loadPopupScreenAtlas(boolean blockUntilFinished){

        assetsManager.load(popupsAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public void unloadPopupsAtlas(){
        TextureAssets.unloadPopupsAssets();
        if (assetsManager.isLoaded(popupsAtlas)){
            assetsManager.unload(popupsAtlas);
        }


    }

    /**
     * Returns null instead of failing when the atlas is absent or still queued, so callers can
     * test for null. The other screen getters below follow the same rule.
     */
    public TextureAtlas getHomeScreenAtlas(){
        return  (assetsManager.isLoaded(homescreenAtlas))? assetsManager.get(homescreenAtlas, TextureAtlas.class):null;

    }

    public TextureAtlas getDailyScreenAtlas(){
        return  (assetsManager.isLoaded(dailyscreenAtlas))? assetsManager.get(dailyscreenAtlas, TextureAtlas.class):null;

    }


    public TextureAtlas getThemeScreenAtlas(){
        return  (assetsManager.isLoaded(themeScreenAtlas))? assetsManager.get(themeScreenAtlas, TextureAtlas.class):null;

    }

    public TextureAtlas getPopupsAtlas(){
        return  (assetsManager.isLoaded(popupsAtlas))? assetsManager.get(popupsAtlas, TextureAtlas.class):null;

    }

    public TextureAtlas getChallengeMapAtlas(){
        return  (assetsManager.isLoaded(challengescreenAtlas))? assetsManager.get(challengescreenAtlas, TextureAtlas.class):null;

    }



    public TextureAtlas getGameScreenAtlas(){
        return  (assetsManager.isLoaded(gameScreenAtlas))? assetsManager.get(gameScreenAtlas, TextureAtlas.class):null;

    }
    public TextureAtlas getShopScreenAtlas(){
        return  (assetsManager.isLoaded(shopAtlas))? assetsManager.get(shopAtlas, TextureAtlas.class):null;

    }

    public TextureAtlas getAchievementScreenAtlas(){
        return  (assetsManager.isLoaded(achiementAtlas))? assetsManager.get(achiementAtlas, TextureAtlas.class):null;

    }
    public TextureAtlas getCommonAtlas(){
        return  (assetsManager.isLoaded(commonAtlas))? assetsManager.get(commonAtlas, TextureAtlas.class):null;

    }

    public TextureAtlas getDailyReplayAtlas(){
        return  (assetsManager.isLoaded(dailyReplayScreenAtlas))? assetsManager.get(dailyReplayScreenAtlas, TextureAtlas.class):null;

    }


    /**
     * Queues only the old game and daily atlases, without blocking; the other old atlases have
     * their own load methods.
     */
    public  void loadAllAssets(){

load_old_Game(false);
load_old_Daily(false);

    }

    public  void loadAllAssetsAtOnce(){

    }

    /**
     * The atlases and sounds are only queued here and nothing in this method waits for them. The
     * content and font steps therefore run while those assets may still be pending until
     * updateStatus works through the queue.
     */
    public void loadOtherAssets(){

        loadAllAssets();
        loadSounds();
        SceneManager.getInstance().updateAppConfigurations();
        loadContent();
        loadFonts();

    }

    /**
     * Queues seven entries without blocking, and btn_pressed and correct_btn_tap name the same
     * file. timer_tick, swap and screen_transition are not queued themselves, but they share that
     * file, so getSound finds them once it has loaded.
     */
    public void loadSounds(){
        assetsManager.load(btn_pressed, Sound.class);
        assetsManager.load(wordLoose,Sound.class);
        assetsManager.load(wordWin,Sound.class);
        assetsManager.load(challenge_win,Sound.class);
        assetsManager.load(challenge_loose,Sound.class);
        assetsManager.load(correct_btn_tap,Sound.class);
        assetsManager.load(incorrect_btn_tap,Sound.class);


    }

    public Music getBGMusic(){
        return  null;

    }
    /**
     * Looks up by file path, so pass one of the public sound fields. A sound that is missing or
     * not yet loaded is logged under the tag MusicTest and yields null, so callers must handle
     * null.
     */
    public Sound getSound(String sound){
        if(assetsManager.isLoaded(sound)) {
            return assetsManager.get(sound, Sound.class);    
        }else{

            Gdx.app.log("MusicTest","sound "+sound+" is null");

        }
        return  null;
    }

    /**
     * Runs synchronously on the caller's thread: first the classic theme check, then challenge
     * data loading. TimeLogger marks before and after each step time them.
     */
    public void loadContent(){
        TimeLogger.logTime("loding content started");

        TimeLogger.logTime("loding content started Classic data download from server ");
        ClassicDataLoader.checkForThemeUpdation();
        TimeLogger.logTime("loding content started Classic data download from server Done");

        ChallengeDataLoader.loadChallengeDataV2();
        TimeLogger.logTime("loding content done");
    }


    /**
     * Passes the shared manager, so font loading uses the same AssetManager as the atlases and
     * sounds.
     */
    public void loadFonts(){
        FontResources.loadFonts(assetsManager);
    }

    /**
     * Advances the queue by one step. With non-blocking loads this must be called repeatedly until
     * getStatus reaches 1.
     */
    public void updateStatus(){
        assetsManager.update();
    }

    /**
     * Fraction from 0 to 1 of the queued work that has finished; for example, 3 of 4 assets done
     * gives about 0.75, and an empty queue reports 1.
     */
    public float getStatus(){
        return  assetsManager.getProgress();
    }

    public void load_old_bg(boolean blockUntilFinished){
        assetsManager.load(old_Bg, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    /**
     * Reads with AssetManager.get directly, so load_old_bg must have finished first; the other
     * get_Old_ methods work the same way.
     */
    public TextureAtlas get_Old_BgAtlas(){
        return assetsManager.get(old_Bg, TextureAtlas.class);

    }
    public void load_old_Splash(boolean blockUntilFinished){
        assetsManager.load(old_splashAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public TextureAtlas get_Old_SplashAtlas(){
        return assetsManager.get(old_splashAtlas, TextureAtlas.class);

    }
    public void load_old_Home(boolean blockUntilFinished){
        assetsManager.load(old_homeScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public TextureAtlas get_Old_HomeAtlas(){
        return assetsManager.get(old_homeScreenAtlas, TextureAtlas.class);

    }
    public void load_old_Classic(boolean blockUntilFinished){
        assetsManager.load(old_classicScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public TextureAtlas get_Old_ClassicAtlas(){
        return assetsManager.get(old_classicScreenAtlas, TextureAtlas.class);

    }
    public void load_old_Game(boolean blockUntilFinished){
        assetsManager.load(old_gameScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public TextureAtlas get_Old_GameAtlas(){
        return assetsManager.get(old_gameScreenAtlas, TextureAtlas.class);

    }
    public void load_old_Daily(boolean blockUntilFinished){
        assetsManager.load(old_dailyScreenAtlas, TextureAtlas.class);
        if(blockUntilFinished)
            assetsManager.finishLoading();

    }
    public TextureAtlas get_Old_DailyAtlas(){
        return assetsManager.get(old_dailyScreenAtlas, TextureAtlas.class);

    }

    /**
     * Separate from loadFonts; both hand FontResources the one shared AssetManager, so fonts see
     * the same loaded state as atlases and sounds.
     */
    public  void assignFonts(){
        FontResources.assignFonts(assetsManager);
    }


}
