/*
 * The libGDX entry point for the hangman game. The constructor runs before create: it stores the
 * platform hooks in GlobalAccess statics and SceneManager, seeds an in-memory email list and
 * starts a background download that adds to that list. create then loads the old-theme background
 * and the splash font, records the screen size and shows a CenterScreen. From then on, render
 * clears the frame and hands drawing to the active screen. Billing is wired separately:
 * setSkusList builds the product ids, and setQueryInventoryFinishedCallBack builds the callback
 * that turns the returned SKU map into coin pack prices and pushes the current ad flag to the
 * native event handler.
 */
package in.veltafen.hangman;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Logger;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.ads.AdsHandler;
import in.veltafen.biller.AbstractSpiceBiller;
import in.veltafen.biller.QueryInventoryFinishedCallBack;
import in.veltafen.biller.SKU;
import in.veltafen.games.GamesSDK;
import in.veltafen.hangman.daily.MitrStorageApi;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.ResourceManager;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.ui.screens.CenterScreen;
import in.veltafen.hangman.utils.GALogger;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.inapp.SpiceGameCoinPacksDefinitions;
import in.veltafen.logger.PlatformDependencies;
import in.veltafen.sessionmutil.GarmezaInterface;
import in.veltafen.utils.NativeAppEventHandler;
import in.veltafen.utils.PolicyCaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HangmanGame extends Game {

    public static final String SESSIONM_CLICKED = "SESSIONM_CLICKED";
    public static final String WATS_APP_CLICKED = "WATS_APP_CLICKED";
    /**
     * Set by the constructor; checkAdsEnabled compares each of these entries against
     * stringEmailsArrayList.
     */
    public static String[] emails;
    /**
     * Static so getBiller and setAdsDesabled can reach it without an instance; setBiller must run
     * before setAdsDesabled, which dereferences it.
     */
    private static AbstractSpiceBiller biller;
    public static boolean isAndroidNativeInitialized = false;
    Logger logger = new Logger("mis");
    public boolean isCommonContentLoaded = false;
    public boolean isHomeScreenCalled = false;
    public MitrStorageApi mitrStorageApiListener;
    float rectHeight = 0;

    public PolicyCaller getPolicyCaller() {
        return policyCaller;
    }

    public void setPolicyCaller(PolicyCaller policyCaller) {
        this.policyCaller = policyCaller;
    }

    private PolicyCaller policyCaller;

    private QueryInventoryFinishedCallBack queryInventoryFinishedCallBack;
    private ArrayList<String> skusList;

    /**
     * Starts with the four entries added in the constructor and grows as entries arrive from the
     * download callback; an entry already present is not added again.
     */
    private ArrayList<String> stringEmailsArrayList = new ArrayList<String>();

    // After a short delay, fetches a comma separated list of emails and adds it to the known ones
    private void loadPreInAppUser() {

        // The thread waits one second, then, only if the stored ad flag is on, posts a runnable to
        // the libGDX application thread; that runnable sends the GET request.
        Thread downloadThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interruption is swallowed, and the thread simply continues to the ad
                    // check early.
                    sleep(1000);
                } catch (Exception e) {
                }

                if (isAdEnabled()) {
                    Runnable downloadEmailRunnable = new Runnable() {
                        @Override
                        public void run() {
                            HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                            Net.HttpRequest httpRequest = httpRequestBuilder.newRequest()
                                    .method("GET")
                                    .url("http://lists.example:8080/HangManAndroidNoAds/myfile.txt")
                                    .build();
                            // The request is asynchronous; libGDX delivers the listener callbacks
                            // off the rendering thread, so the list is appended from there.
                            Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

                                @Override
                                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                                    String resultString = httpResponse.getResultAsString();
                                    // A body with no comma is ignored entirely. For example, "a@x,
                                    // b@x\n" loses its newline and spaces, becoming "a@x,b@x", and
                                    // splits into two entries.
                                    if (resultString != null && resultString.contains(",")) {
                                        resultString = resultString.replace("\n", "");
                                        resultString = resultString.replace(" ", "");
                                        String[] stringArr = resultString.split(",");
                                        for (String str :
                                                stringArr) {
                                            if (!stringEmailsArrayList.contains(str)) {
                                                stringEmailsArrayList.add(str);
                                            }
                                        }
                                    }
                                }

                                // On failure or cancellation nothing happens, and the list keeps
                                // only the entries it already holds.
                                @Override
                                public void failed(Throwable t) {
                                }

                                @Override
                                public void cancelled() {

                                }
                            });
                        }
                    };
                    Gdx.app.postRunnable(downloadEmailRunnable);
                }
            }
        };

        downloadThread.start();

    }

    /**
     * Returns true as soon as any entry of emails is in stringEmailsArrayList. A null emails
     * array, no match, or any exception thrown during the scan all yield false.
     */
    public boolean checkAdsEnabled() {
        try {
            if (emails != null) {
                for (int i = 0; i < emails.length; i++) {
                    if (stringEmailsArrayList.contains(emails[i])) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reports the ads flag that PermanentStore holds.
     */
    public static boolean isAdEnabled() {
        if (PermanentStore.getInstance().isAdsEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    public SpiceGameCoinPacksDefinitions getSpiceGameCoinPacksDefinitions() {
        return spiceGameCoinPacksDefinitions;
    }

    /**
     * Stays null until the inventory callback's done method runs; each later run replaces it with
     * a new instance.
     */
    protected SpiceGameCoinPacksDefinitions spiceGameCoinPacksDefinitions;

    public QueryInventoryFinishedCallBack getQueryInventoryFinishedCallBack() {
        return queryInventoryFinishedCallBack;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public void setQueryInventoryFinishedCallBack() {
        // Each time done runs, it builds fresh coin pack definitions from the SKU map, sets their
        // prices, and then forwards isAdEnabled to the native event handler held by SceneManager.
        queryInventoryFinishedCallBack = new QueryInventoryFinishedCallBack() {
            @Override
            public void done(HashMap<String, SKU> items) {
                spiceGameCoinPacksDefinitions = new SpiceGameCoinPacksDefinitions(HangmanGame.this);
                spiceGameCoinPacksDefinitions.setCoinPackPrices(items);
                SceneManager.getInstance().getNativeAppEventHandler().setAdsEnabled(isAdEnabled());

            }
        };

    }

    /**
     * The statics are assigned before SceneManager receives this game. loadPreInAppUser comes
     * last, and its thread later relies on Gdx.app and Gdx.net.
     */
    public HangmanGame(PlatformDependencies plateform, GarmezaInterface sessionM,
                       String[] emails, GamesSDK gamesSDK, float appSettingScaleFactor,
                       HangmanShareHelper watsAppInterface) {

        stringEmailsArrayList.add("player.one@example.com");
        stringEmailsArrayList.add("player.two@example.com");
        stringEmailsArrayList.add("player.three@example.com");
        stringEmailsArrayList.add("player.four@example.com");


        System.out.println("HangmanGame.HangmanGame()--");
        logger.debug("HangmanGame.HangmanGame()--");
        GlobalAccess.plateform = plateform;
        GlobalAccess.sessionM = sessionM;
        // The field is static, so a second construction overwrites the array the first one stored.
        HangmanGame.emails = emails;
        GlobalAccess.watsAppInterface = watsAppInterface;
        // This is stored before create, and create then calls AppSettings.setUp.
        AppSettings.GRAPHICS_SCALE_FACTOR = appSettingScaleFactor;
        SceneManager.getInstance().setGame(this);
        loadPreInAppUser();


    }

    private void setInAppItems(){
        setSkusList();
        setQueryInventoryFinishedCallBack();
    }
    /**
     * Builds a new list on every call, holding three ids with NO_ADS_ITEM_ID first.
     */
    public void setSkusList() {
        this.skusList = new ArrayList<String>();
        skusList.add(NoAdsSubscription.NO_ADS_ITEM_ID);
        skusList.add("no_ads_3");
        skusList.add("no_ads_2");

    }

    public void setToastHandle(ToastHandle toastHandle) {
        GlobalAccess.toastHandle = toastHandle;
    }

    public void setAdsHandler(AdsHandler adHandler) {
        SceneManager.getInstance().setAdHandler(adHandler);
    }

    @Override
    public void create() {
        AppSettings.setUp();

        // Load resources for the old theme
        ResourceManager.getInstance().load_old_bg(true);
        TextureAssets.load_oldBgAssets();

        // Load font resources
        FontResources.loadSplashFont();
        // Pixel size is read once here; this class does not update it afterwards.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        CenterScreen startScreen = new CenterScreen(this, "Main Menu");
        setScreen(startScreen);

    }

    @Override
    public void render() {
        // The clear colour is red 1, green 215/255 (about 0.84), blue 0 and alpha 1, an opaque
        // golden yellow.
        Gdx.graphics.getGL20().glClearColor(1.0f, 215 / 255f, 0.0f, 1);

        // Clearing both the colour and depth buffers every frame, before super.render draws the
        // current screen, stops the previous frame from showing through.
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);



        super.render();
    }

    public void updateMISLog() {

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public void setFblikeButtonHendler(FbLikeInterface fblikeHandler) {
        GlobalAccess.fbLikeButtonHandler = fblikeHandler;
    }

    public void setThemeIconHelper(ThemeIconHelperInterface themeIconHelper) {
        GlobalAccess.themeIconHelper = themeIconHelper;
    }

    public void setBiller(AbstractSpiceBiller biller) {
        HangmanGame.biller = biller;
    }

    public static AbstractSpiceBiller getBiller() {
        return HangmanGame.biller;
    }

    private static HangmanGame instance;

    private float width;
    private float height;

    /**
     * Static; throws if setBiller has not stored a biller first.
     */
    public static void setAdsDesabled() {
        getBiller().setNoAdsPurchased(true);

    }

    public void setMitrStorageApiListener(MitrStorageApi listener) {
        mitrStorageApiListener = listener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void migrateData() {
        if (mitrStorageApiListener != null) {
            mitrStorageApiListener.migrateData();
        }
    }

    public void setGALogger(GALogger gaLogger) {
        SceneManager.getInstance().setGaLogger(gaLogger);
    }

    public void setNativeAppEventHandler(NativeAppEventHandler handler) {
        SceneManager.getInstance().setNativeAppEventHandler(handler);
    }
}
