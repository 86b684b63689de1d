/*
 * Coordinates which Scene is shown on one shared scene2d Stage, and drives ads and remote ad
 * configuration. changeScene only records the outgoing scene as previous and the incoming one as
 * current; populateScene then clears the stage, disposes the previous scene, adds and starts the
 * current one, so the two must be called in that order. Pause, resume and the back key are
 * forwarded to the current scene, and resume also reaches the registered listeners. Ad calls go
 * through an injected AdsHandler gated by HangmanGame.isAdEnabled(), and updateAppConfigurations
 * downloads properties on a background thread that replace the banner source and interstitial
 * order those calls use.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.AbstractScreen;

import in.veltafen.ads.AdsHandler;
import in.veltafen.hangman.BannerAdManager;
import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.ui.actors.BalloonCloud;
import in.veltafen.hangman.utils.GALogger;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.utils.NativeAppEventHandler;

import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

public class SceneManager{

	private Stage stage;

	private Array<SceneEventListener> listeners;
	/**
	 * Assigned both by getInstance and by the constructor itself, so the first construction
	 * becomes the shared instance.
	 */
	public static SceneManager instance;
	
	// The current scene which is being played and active 
	private Scene currentScene;
	
	// The previous scene which was last active and is disposed when the current scene is populated
	private Scene previousScene;
	
	/**
	 * Stack used only by pushScene and changeToPreviousScene; changeScene does not touch it.
	 */
	private Array<Scene> scenes;
	private AbstractScreen centerScreen;

	public static final int SPLASH_SCENE = 0;
	public static final int HOME_SCENE = 1;
	public static final int GAME_SCENE = 2;
	public static final int THEME_SCENE = 3;
	public static final int ACHIEVEMENT_SCENE = 4;
	public static final int CHALLENGE_SCENE = 5; 
	public static final int CHALLENGE_GAMESCENE = 6;
	public static final int DAILY_GAMESCENE = 7;
	public static final int CLASSIC_GAMESCENE = 8;
	public static final int SHOP_SCENE = 9;
	
	private Random rnd;
	private BalloonCloud balloonsCloud;
	
	//in order to keep the camera backup while using libgdx camera
	private Camera originalCamera;
	private OrthographicCamera multiDeviceSupportCamera;
	private PerspectiveCamera multiDeviceSupportCameraV1;

	private HangmanGame game;
	
	private long appLaunchTime;
	private long lastTimeAdShown;
	 
	/**
	 * 60000 ms, compared against differences of System.currentTimeMillis() values.
	 */
	private final int ONE_MINUTES = 1000 * 60;

	private AdsHandler handler;
	private GALogger gaLogger;

	public boolean iosConfigurationActive = true;

	private boolean showingAdFirstTime = true;

	/**
	 * Default source until a downloaded BANNER_ADS_SRC replaces it.
	 */
	private String bannerAdsSource = "admob";
	/**
	 * Replaced as a whole array from the download callback rather than edited in place; volatile
	 * makes the new reference visible to the thread that later reads it in the delayed
	 * interstitial action.
	 */
	private volatile String[] interstitialSourcePriority = new String[] { "admob", "chartboost", "mopub", "mobilecore" };
	/**
	 * Starts at construction time, so the first interstitial waits a full gap unless the stored
	 * frequency is 0.
	 */
	private long lastInterstitialShownTime = System.currentTimeMillis();

	public Random getRandom(){
		return rnd;
	}

	public static SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}

		return instance;
	}

	private NativeAppEventHandler nativeAppEventHandler;

	private SceneManager() {
		setAppLaunchTime(System.currentTimeMillis()); 
		downloadingConfigurations = false;
		// Allows three download requests in total: each downloadConfigurations call decrements
		// this and failed retries only while it stays above zero.
		noOfAttempt = 3;
		
		scenes = new Array<Scene>();
		instance = this;
		currentScene = null;
		previousScene = null;
		rnd = new Random();

		setBalloonsCloud(new BalloonCloud());
	}
	
	public void setGameObj(HangmanGame game) {
		setGame(game);
	}
	public void setAdHandler(AdsHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * The showingAdFirstTime flag is shared by all three banner methods, so whichever runs first
	 * calls initAds once, and later calls only show the banner.
	 */
	public void showBannerAds() {
		if (HangmanGame.isAdEnabled()) {
			if (handler != null) {
				if(showingAdFirstTime){
					handler.initAds(true);
					showingAdFirstTime = false;
				}
				handler.showBannerAd(12, 14, AdsHandler.BANNER_TYPE_SMALL,bannerAdsSource);
			}
		}
	}

	public boolean showCrossPromotion() {
		if(handler!=null){
			return handler.showCrossPromotionInterstial();
		}
		else{
			return false;
		}
	}
	
	public void showLargeBannerAds() {
		if (HangmanGame.isAdEnabled()) {
			if (handler != null) {
				if(showingAdFirstTime){
					handler.initAds(true);
					showingAdFirstTime = false;
				}
				
				handler.showBannerAd(12, 14, AdsHandler.BANNER_TYPE_LARGE,bannerAdsSource);
			}
		}
	}
	
	/**
	 * Behaves like showBannerAds but passes 10 instead of 12 as the first argument to
	 * showBannerAd.
	 */
	public void showAdds(int vertical, int horizontal) {
		if (HangmanGame.isAdEnabled()) {
			if (handler != null) {
				if(showingAdFirstTime){
					handler.initAds(true);
					showingAdFirstTime = false;
				}
				handler.showBannerAd(10, 14, AdsHandler.BANNER_TYPE_SMALL,bannerAdsSource);
			}
		}
	
	}
	
	public void hideAds() {
		if (handler != null) {
			handler.hideAdds();
		}
	}
	
	public Stage getStage() {
		return stage;
	}

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	/**
	 * This method does not add any scene but it makes the specified scene the current one
	 * and remembers the given current scene as the previous one.
	 * @param nextScene
	 */
	public void changeScene(Scene currentScene, Scene nextScene) {

		// The argument, not the field, becomes previous, so passing null for currentScene means
		// populateScene disposes nothing.
		previousScene = currentScene;
		this.currentScene = nextScene;

		// Home scene needs the game reference before it is populated.
		if(nextScene instanceof HomeScene)
		{
			((HomeScene)nextScene).setGameObj(getGame());
		}

		
		// Simple class names, left null when a scene is null, are what both loggers receive.
		String pres = null;
		String Ns = null;
		if (currentScene != null) {
			pres = currentScene.getClass().getSimpleName();
		}
		if(nextScene != null)
		{
			Ns = nextScene.getClass().getSimpleName();
		}

		System.out.println("Prev:" + pres);
		System.out.println("Next:" + Ns);

		if(gaLogger!=null)
		{
			gaLogger.logActiveScreen(Ns);
		}
		SpiceLoggerAgent.logScreenEvent(pres, Ns);
	}

	public void pushScene(Scene scene){
		scenes.add(scene);
	}

	/**
	 * This method will move back to the previous scene. 
	 */
	public void changeToPreviousScene(){
		// Pops the top pushed scene into previousScene and makes the new top current; it needs at
		// least two pushed scenes, and the stage only changes once populateScene runs.
		previousScene = scenes.pop();
		currentScene = scenes.get(scenes.size - 1);
	}
	
	/**
	 * this method allows to pass any passed actor to the current scene
	 */
	public  void passActorsToNextScreen(Actor actor, int zIndex){
		if(actor != null){
			// currentScene must already be set; the scene records the actor and inserts it at
			// zIndex among its children.
			currentScene.addActorsFromPreviousScene(actor, zIndex);
		}
	}
	
	public void populateScene() {
		if(currentScene == null) {
			// A null current scene ends the application.
			System.exit(0);
		} else {	
			// Clearing first removes the old scene from the stage before it is disposed below.
			stage.clear();
			if(previousScene != null){
				previousScene.dispose();
				previousScene = null;
			}
			stage.addActor(currentScene);
			// start() runs after the scene is on the stage.
			currentScene.start();
			AudioResources.getInstance().play(HangmanSound.SCREEN_CHANGE);
		}
		
		
		long currentTime = System.currentTimeMillis();
		if(currentTime - lastTimeAdShown >= ONE_MINUTES && !(currentScene instanceof GameScene))
		{
		}
	}
	
	public void showInterstitialAds(){
		if(HangmanGame.isAdEnabled()){
			// Stored frequency is in minutes; times 60 gives seconds, e.g. 3 becomes 180.
			long timeGap = PermanentStore.getInstance().getIntrestitialTimeFrequency() * 60;//interstitial ad shown time gap in seconds
			long curTime = System.currentTimeMillis();
			// Milliseconds divided by 1000, so e.g. 185400 ms elapsed is 185 s, which passes a 180
			// s gap.
			long timeElapsed = (curTime - lastInterstitialShownTime)/1000;
			// A gap of 0 shows an interstitial on every call.
			if(timeGap == 0 || timeElapsed >= timeGap){
				// The timestamp is reset even when handler is null, so the gap restarts
				// regardless.
				lastInterstitialShownTime = System.currentTimeMillis();
				if(handler!=null){
					// The interstitial fires one second later, when the stage acts; returning true
					// from act ends the action after one run.
					stage.addAction(Actions.delay(1, new Action() {
						
						@Override
						public boolean act(float delta) {
							handler.showInterstitial(interstitialSourcePriority);
							return true;
						}
					}));
				}
			}
		}
	}
	
	public void addActorToCurrentScene(Actor actor){
		stage.addActor(actor);
	}
	
	public AbstractScreen getCenterScreen() {
		return centerScreen;
	}

	public void setCenterScreen(AbstractScreen screen) {
		this.centerScreen = screen;
	}

	public float getScreenSecondsTime(){
		// Returns 0 until a center screen has been set.
		return centerScreen != null ? centerScreen.getSecondsTime() : 0;
	}

	public float getStateTime(){
		return centerScreen != null ? centerScreen.getStateTime() : 0;
	}
	
	public void keyBackPressed() {
		System.out.println("======SceneManager.keyBackPressed()");
		if(currentScene != null){
			currentScene.keyBackPressed();
		}
	}

	public BalloonCloud getBalloonsCloud() {
		// Recreated if it was set to null.
		if(balloonsCloud == null){
			balloonsCloud = new BalloonCloud();
		}
		return balloonsCloud;
	}
	
	public void setBalloonsCloud(BalloonCloud balloonsCloud) {
		this.balloonsCloud = balloonsCloud;
	}

	public Camera getOriginalCamera() {
		return originalCamera;
	}

	public void setOriginalCamera(Camera originalCamera){
		this.originalCamera = originalCamera;
	}
	public OrthographicCamera getMultiDeviceSupportCamera() {
		return multiDeviceSupportCamera;
	}
	
	public PerspectiveCamera getMultiDeviceSupportPerspectiveCamera() {
		return multiDeviceSupportCameraV1;
	}

	public void setMultiDeviceSupportCamera(OrthographicCamera multiDeviceSupportCamera) {
		this.multiDeviceSupportCamera = multiDeviceSupportCamera;
	}
	/**
	 * Overload for perspective cameras, stored in its own field apart from the orthographic one.
	 */
	public void setMultiDeviceSupportCamera(PerspectiveCamera multiDeviceSupportCamera) {
		this.multiDeviceSupportCameraV1 = multiDeviceSupportCamera;
	}
	
	public void pause() {
		if(currentScene != null){
			currentScene.pause();
		}
	}

	public void resume() {
		Gdx.app.log("profileBytes", "resume from SceneManager");
		if (currentScene != null) {
			currentScene.resume();
		}
		if(listeners!=null){
			// Listeners are resumed in the order they were added, after the current scene.
			for(int i=0;i<listeners.size;i++){
				SceneEventListener listener=listeners.get(i);
				listener.resume();
			}
		}
		else
		{
			Gdx.app.log("profileBytes", "listeners are null");
		}	

	}
	
	public long getLastTimeAdShown() {
		return lastTimeAdShown;
	}

	public void setLastTimeAdShown(long lastTimeAdShown) {
		this.lastTimeAdShown = lastTimeAdShown;
	}


	
	public void showLoadingScene() {
		stage.addActor(LoadingScene.getInstance());
	}

	public void addSceneEventListener(SceneEventListener listener){
		Gdx.app.log("profileBytes", "addSceneEventListener called from SceneManager");
		if(listeners==null){
			listeners=new Array<SceneEventListener>();
		}
		// Duplicates are allowed; removeSceneEventListener matches by identity and removes only
		// the first occurrence.
		listeners.add(listener);
	}
	
	public void removeSceneEventListener(SceneEventListener listener){
		if(listeners != null){
			listeners.removeValue(listener, true);
		}
	}
	
	public void removeAllListeners(){
		if(listeners != null){
			listeners.clear();
		}
	}

	public void gameUserUpdated() {
		
		
	}
	public void showVideoAd() {
		try {
			if (HangmanGame.isAdEnabled()) {
				if (handler != null)
					handler.showVideoAd();
			}
		} catch (Exception e) {
			
		}
	}
	

	public long getAppLaunchTime() {
		return appLaunchTime;
	}

	public void setAppLaunchTime(long appLaunchTime) {
		this.appLaunchTime = appLaunchTime;
	}

	public HangmanGame getGame() {
		return game;
	}

	public void setGame(HangmanGame game) {
		this.game = game;
	}
	
	
	public GALogger getGaLogger() {
		return gaLogger;
	}

	public void setGaLogger(GALogger gaLogger) {
		this.gaLogger = gaLogger;
	}

	public void setNativeAppEventHandler(
			NativeAppEventHandler nativeAppEventHandler) {
		this.nativeAppEventHandler = nativeAppEventHandler;
	}

	public NativeAppEventHandler getNativeAppEventHandler() {
		return nativeAppEventHandler;
	}
	private int noOfAttempt;
	private boolean downloadingConfigurations;  
	public void updateAppConfigurations(){
		// The flag blocks a second download while one is pending; every response callback clears
		// it.
		if(!downloadingConfigurations){
			downloadingConfigurations = true;
			new Thread(new Runnable() {
				@Override   
				public void run() {
					downloadConfigurations();
				}
			}).start();
		}
		
	}

	private void downloadConfigurations(){
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET); 
			httpRequest.setUrl("http://config.example:8080/AppConfigurations/hangman/HangmanAppConfig.properties");

			Gdx.app.log("AdsSdk", "updating App configurations");
			httpRequest.setTimeOut(10000);

			// Trace: 3 to 2, fail, retry; 2 to 1, fail, retry; 1 to 0, fail, stop. The counter is
			// never reset, so later calls make one request each without retrying.
			noOfAttempt--;
			Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					// Cleared on any response, so a new updateAppConfigurations call can start
					// another download.
					downloadingConfigurations = false;
					// Only status 200 is parsed; other statuses are logged with no retry.
					if(httpResponse.getStatus().getStatusCode() == 200){

						InputStream resultStream = httpResponse.getResultAsStream();
						Properties properties = new Properties();

						try{
							properties.load(resultStream);
							Gdx.app.log("AdsSdk", "ads properties successfully downloaded from server");

						}catch(Exception e){
							Gdx.app.log("AdsSdk", "exception occured while downloading configurations from server:"+e.toString());
							Gdx.app.log("AdsSdk", "setting default properties...");
							// Defaults apply only when loading the stream throws.
							properties.setProperty("BANNER_ADS_SRC", "admob");
							properties.setProperty("INTERSTITIAL_PRIORITY_ORDER", "admob,chartboost,mopub");
						}

						bannerAdsSource = properties.getProperty("BANNER_ADS_SRC");
						Gdx.app.log("AdsSdk", "bannerAdsSource : "+bannerAdsSource);
						// A missing key falls back to the built-in source.
						if(bannerAdsSource == null){
							bannerAdsSource = "admob";
						}

						String priority_order = properties.getProperty("INTERSTITIAL_PRIORITY_ORDER");
						if(priority_order != null){
							// For example " admob , mopub" becomes two trimmed entries; a value
							// that splits to nothing, such as ",", keeps the current array.
							String[] priorities = priority_order.split(",");
							String[] sources = priorities.length > 0 ? new String[priorities.length] : interstitialSourcePriority;
							Gdx.app.log("AdsSdk", "priority_order : "+priority_order);
							for(int i=0; i<priorities.length; i++){
								sources[i] = priorities[i].trim();
							}
							interstitialSourcePriority = sources;
						}
						 // Both values may be null when their keys are absent and are passed to
						 // BannerAdManager as they are.
						 String classicSceneBannerAdUrl =
					                properties.getProperty("CLASSIC_SCENE_BANNER_AD_URL");
					          String downloadURL = properties.getProperty("DOWNLOAD_URL");
					          Gdx.app.log("AppConfig", "banner ad url : " + classicSceneBannerAdUrl);

					          BannerAdManager.getInstance().updateBanner(  classicSceneBannerAdUrl,
					              downloadURL);
					}
					else{
						Gdx.app.log("AdsSdk", "some error occured while downloading properties from from server...result status: "+httpResponse.getStatus().getStatusCode());
					}
				}

				@Override
				public void failed(Throwable t) {
					downloadingConfigurations = false;
					Gdx.app.log("AdsSdk", "updateAppConfigurations() exception occured : "+t.toString());
					// Retries synchronously from this callback while attempts remain.
					if(noOfAttempt>0){
						downloadConfigurations();
					}
				}

				@Override
				public void cancelled() {
					downloadingConfigurations = false;
					Gdx.app.log("AdsSdk", "updateAppConfigurations() downloading cancelled");
				}
			});

		
	}

}
