/*
 * Runs the SDK's single engine, whose static state holds the app and activity contexts, account
 * manager, device probe and Volley queue, plus the flags that gate the public entry points. init
 * stores the app key, creates the one instance and calls forceInit, which rebuilds the network,
 * image-cache and data-model services and then starts InitSequence. InitSequence's wrapped
 * callback later sets sdkInitialized and hands achievements queued before that point to a
 * background command thread. Public calls for achievements, redemption, merging points, account
 * updates and page display check sdkInitialized first. They then start a sequence whose internal
 * callback shows dialogs, refreshes the screens registered through the IUpdatable interfaces and
 * forwards the result to any app callback.
 */
package com.garmeza.sdk.lootsiehybrid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garmeza.sdk.callbacks.IAchievementReached;
import com.garmeza.sdk.callbacks.IGetSessionTokens;
import com.garmeza.sdk.callbacks.IInitializationCallback;
import com.garmeza.sdk.callbacks.ILogData;
import com.garmeza.sdk.callbacks.IMergePointsCallback;
import com.garmeza.sdk.callbacks.IRedeemReward;
import com.garmeza.sdk.callbacks.ISignOutCallback;
import com.garmeza.sdk.callbacks.IUpdateAchievementsCallback;
import com.garmeza.sdk.callbacks.IUpdateUserAccountCallback;
import com.garmeza.sdk.device.Device;
import com.garmeza.sdk.device.ScreenOrientationManager;
import com.garmeza.sdk.lootsiehybrid.sequences.AchievementReachedSequence;
import com.garmeza.sdk.lootsiehybrid.sequences.InitSequence;
import com.garmeza.sdk.lootsiehybrid.sequences.MergePointsSequence;
import com.garmeza.sdk.lootsiehybrid.sequences.RedemptionSequence;
import com.garmeza.sdk.lootsiehybrid.sequences.ResetUserSequence;
import com.garmeza.sdk.lootsiehybrid.sequences.UpdateAchievementPageSequence;
import com.garmeza.sdk.lootsiehybrid.sequences.UpdateUserAccountSequence;
import com.garmeza.sdk.model.Achievement;
import com.garmeza.sdk.model.DataModel;
import com.garmeza.sdk.model.Reward;
import com.garmeza.sdk.model.User;
import com.garmeza.sdk.netutil.NetworkCommand;
import com.garmeza.sdk.netutil.NetworkCommandQueue;
import com.garmeza.sdk.netutil.RESTPostUserLocationTask;
import com.garmeza.sdk.netutil.TrackingSessionAsyncTask;
import com.garmeza.sdk.utils.AlertDialogHelper;
import com.garmeza.sdk.utils.Logs;
import com.garmeza.sdk.utils.GarmezaGlobals;
import com.garmeza.sdk.utils.image.ImageCacheManager;
import com.garmeza.sdk.viewcontrollers.GarmezaPageBorderActivity;
import com.garmeza.sdk.viewcontrollers.VideoAdProvider;
import com.garmeza.sdk.viewcontrollers.base.IUpdatableActivity;
import com.garmeza.sdk.viewcontrollers.base.IUpdatableFragment;
import com.garmeza.sdk.viewcontrollers.base.IUpdatableListActivity;
import com.garmeza.sdk.viewcontrollers.base.IUpdatableListFragment;
import com.garmeza.sdk.viewcontrollers.base.MessageView;
import com.garmeza.sdk.viewcontrollers.base.UpdatableActivity;
import com.garmeza.sdk.viewcontrollers.base.UpdatableFragment;
import com.garmeza.sdk.viewcontrollers.base.UpdatableListActivity;
import com.garmeza.sdk.viewcontrollers.base.UpdatableListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is static, so the one instance made by init or testInit mainly serves as the
 * receiver for instance methods and holds the registered activities and fragments; getInstance
 * returns null until one of those two methods has run.
 */
public class GarmezaEngine implements IUpdatableActivity, IUpdatableFragment, IUpdatableListActivity, IUpdatableListFragment {

    private static final String TAG = "Garmeza Library";
    private static final String APP_KEY = "appkey";
    /**
     * Built from the stored activity by getVideoAdProvider, init, testInit or setActivityContext;
     * stays null while no activity has been supplied.
     */
    private static VideoAdProvider videoAdProvider;

    // Image Cache Variables
    private static int DISK_IMAGECACHE_SIZE = 1024*1024*10;
    /**
     * The size above evaluates to 10 * 1024 * 1024 = 10,485,760; forceInit passes it with this PNG
     * format and quality 100 to ImageCacheManager for the disk cache.
     */
    private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    private static int DISK_IMAGECACHE_QUALITY = 100;

    /** Application context */
    private static Application garmezaAppcontext = null;
    /** Activity context */
    private static Activity garmezaActivityContext = null;

    /** Garmeza instance */
    private static GarmezaEngine garmezaEngineInstance = null;

    /** App specific unique token */
    private static String appId = null;

    /** Garmeza Account Interface */
    private static GarmezaAccountManager garmezaAccountManager = null;

    /** device featured test enabled */
    private static Device device = null;

    /** The flag to identify the SDK is ready */
    private static boolean sdkInitialized = false;

    /**
     * Passed to Device.build in forceInit; nothing in this class changes it from true.
     */
    private static boolean gpsEnabled = true;
    /**
     * Shared by showRewardsPage and showAchievementsPage, so while it is true neither page can be
     * started again.
     */
    private static boolean sdkShowing = false;

    /** Main initialization callback */
    private static InternalInitCallback interalCB = null;
    /** Achievement reached callback */
    private static IAchievementReached achievementCB = null;
    /** Redeem reward callback */
    private static IRedeemReward redeemCB = null;

    /** The orientation manager of Garmeza SDK */
    private static ScreenOrientationManager screenOrientationMgr = null;

    /** Core volley HTTP request queue */
    private static RequestQueue mRequestQueue;

    /**
     * Last latitude,longitude pair from setLocation, formatted with Locale.US so the decimal
     * separator is always a dot; empty until setLocation runs.
     */
    private static String locationStr = "";

    public static final String BOTTOM_LEFT_POSITION = "bottomLeft";
    public static final String BOTTOM_RIGHT_POSITION = "bottomRight";
    public static final String CENTER_LEFT_POSITION = "centerLeft";
    public static final String CENTER_RIGHT_POSITION = "centerRight";
    public static final String TOP_LEFT_POSITION = "topLeft";
    public static final String TOP_RIGHT_POSITION = "topRight";
    public static final String DEFAULT_POSITION = "default";          // Set the server default position

    public static final int RENDER_PORTRAIT = 1;
    public static final int RENDER_LANDSCAPE = 2;
    public static final int RENDER_DEFAULT = 4;

    /** Cache duration in seconds */
    private static int cacheDuration = 300;

    /** Run a queue for achievement posts before the SDK initialized */
    private static ArrayList<NetworkCommand> commandQueue = new ArrayList<NetworkCommand>();
    /**
     * Set when onInitSuccess starts the queue thread; onDestroy treats a non-null value as a
     * running queue, calls finishQueue and nulls it.
     */
    private static Thread commandThread = null;
    /**
     * The Runnable run by commandThread; built in onInitSuccess around the same commandQueue list.
     */
    private static NetworkCommandQueue runnableQueue = null;

    /** Garmeza bar behavior defining */
    private static GARMEZA_NOTIFICATION_CONFIGURATION notificationConfiguration = GARMEZA_NOTIFICATION_CONFIGURATION.notify_to_rewardsPage;

    /**
     * The screen holders below live on the instance, not statically; each setter replaces the
     * previous holder and the update methods call only the current one.
     */
    private UpdatableActivity currentActivity = null;

    private UpdatableListActivity currentListActivity = null;
    /**
     * Keys are chosen by the caller; a second registration under a key already present is ignored
     * until unsetUpdatableListFragment removes it.
     */
    private HashMap<String, UpdatableListFragment> listFragmentMap = new HashMap<String, UpdatableListFragment>();

    private UpdatableFragment currentFragment;
    /**
     * Builds the provider on first use once an activity context exists; returns null while no
     * activity is stored and no provider was made earlier.
     */
    public VideoAdProvider getVideoAdProvider() {
        if (videoAdProvider == null && garmezaActivityContext != null) {
            videoAdProvider = new VideoAdProvider(garmezaActivityContext);
        }
        return videoAdProvider;
    }

    /**
     * Initialize SDK
     * @param legApp Application instance of the app
     * @param appKey App specific unique token
     * @param callback Initialization callback
     */
    public static void init(Application legApp, String appKey, IInitializationCallback callback){
        try {
            // Cleared first so a running engine reports not running, and achievement calls queue
            // again, until the new InitSequence succeeds.
            sdkInitialized = false;

            // Below API level 14 the callback's onInitFailure runs at once; no context, key or
            // instance is stored.
            if (Build.VERSION.SDK_INT < 14) {
                Logs.e(TAG, "Garmeza SDK isn't supported on versions below 4.0 ICE_CREAM_SANDWICH");
                if (callback != null) callback.onInitFailure();
                return;
            }

            // This must come before setApplicationKey, which opens SharedPreferences through
            // garmezaAppcontext.
            garmezaAppcontext = legApp;

            setApplicationKey(appKey);

            // A second init with an instance already present refreshes the context and stored
            // key, then runs forceInit again so InitSequence restarts and the new callback is
            // called.
            if (garmezaEngineInstance != null) {
                DebugLog("Garmeza has already been initialized");
                forceInit(appKey, callback);
            }
            else {
                garmezaEngineInstance = new GarmezaEngine();

                // VideoAdProvider needs an activity; when none was stored before init,
                // getVideoAdProvider or setActivityContext builds it later.
                if( garmezaActivityContext != null ) {
                    videoAdProvider = new VideoAdProvider(garmezaActivityContext);
                } else {
                    Logs.i(TAG, "No Context provided, skipping VideoAdProvider init.");
                }

                forceInit(appKey, callback);
            }
        }
        catch (Exception e){
            // Exceptions are logged and swallowed here, so the app callback gets neither success
            // nor failure when init itself throws.
            Logs.e(TAG, "init:Some Unexpected exception during init()");
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance without storing a context or key and without starting InitSequence, so
     * sdkInitialized keeps its current value and gated calls keep returning early unless init
     * runs.
     */
    public static GarmezaEngine testInit() {
        if (garmezaEngineInstance != null) {
            DebugLog("Garmeza has already been initialized");
        }
        else {
            garmezaEngineInstance = new GarmezaEngine();

            if( garmezaActivityContext != null ) {
                videoAdProvider = new VideoAdProvider(garmezaActivityContext);
            } else {
                Logs.i(TAG, "No Context provided, skipping VideoAdProvider init.");
            }
        }

        return garmezaEngineInstance;
    }

    /**
     * forceInit always replaces this with a new GarmezaAccountManager, so a manager set before
     * init is discarded.
     */
    public static void setGarmezaAccountManager( GarmezaAccountManager inputAccountManager ) {
        garmezaAccountManager = inputAccountManager;
    }

    public static void setApplicationContext( Application legApp ) {
        // Stores the context only; unlike init it writes no key and starts no initialization.
        garmezaAppcontext = legApp;
    }

    /**
     * Initialize SDK
     * @param appKey App specific unique token
     * @param callback Initialization callback
     */
    public static void forceInit(String appKey, IInitializationCallback callback){
        try {
            // From here until InitSequence reports back, gated calls return early and the callback
            // form of AchievementReached queues.
            sdkInitialized = false;

            // Store the app id token
            GarmezaEngine.getInstance().appId = appKey;
            // A fresh manager on each run, built from the application context.
            GarmezaEngine.garmezaAccountManager = new GarmezaAccountManager(GarmezaEngine.garmezaAppcontext);

            // Set the basic init callback
            GarmezaEngine.getInstance();
            // The wrapper sets sdkInitialized and starts the command queue before forwarding to
            // the app callback, which may be null.
            interalCB = new InternalInitCallback(callback);

            // Init the main request HTTP queue
            mRequestQueue = Volley.newRequestQueue(garmezaAppcontext);

            // Initiate image cache manager( Bitmap Cache )
            ImageCacheManager.getInstance().init(
                    garmezaAppcontext,
                    mRequestQueue,
                    garmezaAppcontext.getPackageCodePath(),
                    DISK_IMAGECACHE_SIZE,
                    DISK_IMAGECACHE_COMPRESS_FORMAT,
                    DISK_IMAGECACHE_QUALITY,
                    ImageCacheManager.CacheType.DISK);

            // Init the data model
            DataModel.init();

            // Check whether the device is supported, then start initialization
            screenOrientationMgr = new ScreenOrientationManager();
            // When build returns false, the app callback's onInitFailure runs directly and
            // InitSequence never starts; interalCB is not notified, so sdkInitialized stays false
            // from the start of this method.
            device = new Device(GarmezaEngine.getInstance());

            if (!device.build(gpsEnabled)) {
                Logs.e(TAG, "Garmeza SDK isn't supported on this device!");
                if (callback != null) callback.onInitFailure();
                return;
            }

            // InitSequence later reports success or failure through interalCB, which is the only
            // place sdkInitialized becomes true.
            InitSequence.start(device, appKey, GarmezaEngine.getInstance().interalCB);
        } catch (Exception e){
            Logs.e(TAG, "init:Some Unexpected exception during init()");
            e.printStackTrace();
        }
    }

    // Initializes without a callback
    public static void init(Application legApp, String appKey){
        try {
            // Delegates with a null callback, so the outcome is visible only through isRunning.
            init(legApp, appKey, null);
        }
        catch (Exception e) {
            Logs.e(TAG, "init:Some Unexpected exception during init()");
            e.printStackTrace();
        }
    }

    public static boolean signOut() {
        // The default callback only logs the outcome.
        InternalSignOutCallback signoutCallback = new InternalSignOutCallback();

        return signOut(signoutCallback);
    }

    public static boolean signOut( ISignOutCallback signoutCallback ) {
        try {
            // Starts ResetUserSequence with the stored appId; the method returns false whether or
            // not the start succeeded, so the result is known only through the callback.
            ResetUserSequence.start(GarmezaEngine.getInstance().appId, signoutCallback);
        } catch (Exception e){
            Logs.e(TAG, "signOut:Some Unexpected exception during init()");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Set the logging level.
     *
     * @param loglevel input the log level
    */
    public static void setLogLevel( GarmezaGlobals.GARMEZA_LOGGING_LEVEL loglevel ) {
        GarmezaGlobals.setLogLevel(loglevel);
    }

    /**
     * Set the callback that receives the log data
     *
     * @param callback The callback that the app implements
    */
    public static void setLogCallback( ILogData callback ) {
        Logs.setLogCallback( callback );
    }

    public static boolean isRunning(){
        boolean b = false;

        try {
            // True only after InitSequence succeeds, not as soon as init returns.
            b = sdkInitialized;
        }
        catch (Exception e){
            Logs.e(TAG, "isRunning:Some Unexpected exception during isRunning()");
            e.printStackTrace();
        }
        return b;
    }

    /**
     *
     * @return ArrayList<Reward> A copy of the app's current user rewards
     */
    public static ArrayList<Reward> getUserRewards(){
        // Returns null before initialization, otherwise a new list holding the same Reward
        // objects: callers can add or remove entries without touching DataModel, but changes to a
        // Reward itself are shared.
        ArrayList<Reward> rewardsCopy = null;

        // Check for the sdk init
        if (!sdkInitialized) {
            DebugLog("getUserRewards: sdk is disabled!");
        }
        else {
            List<Reward> rewards = DataModel.userRewards.rewards;

            if (GarmezaGlobals.debugLevel > 0) {
                for (int i = 0; i < rewards.size(); i++) {
                    Reward r = rewards.get(i);
                    DebugLog("reward[%d] %s", i, r.toString());
                }
            }

            rewardsCopy = new ArrayList<Reward>(rewards);
        }

        return rewardsCopy;
    }

    public static ArrayList<Achievement> getAppAchievements(){
        // Same contract as getUserRewards: null before initialization, otherwise a shallow copy of
        // DataModel.app.achievements.
        ArrayList<Achievement> achievementsCopy = null;

        // Check for the sdk init
        if (!sdkInitialized) {
            DebugLog("getAppAchievements: sdk is disabled!");
        }
        else {
            List<Achievement> achievements = DataModel.app.achievements;

            if (GarmezaGlobals.debugLevel > 0 && achievements != null) {
                for (int i = 0; i < achievements.size(); i++) {
                    Achievement a = achievements.get(i);
                    DebugLog("achievement[%d] %s", i, a.toString());
                }
            }

            achievementsCopy = new ArrayList<Achievement>(achievements);
        }

        return achievementsCopy;
    }

    /**
     * App will use this api to notify the Garmeza SDK that the user has reached a specific Achievement.
     *
     * @param a Activity context from which the event is made.
     * @param achievementId Achievement id that is reached.
     */
    public static void AchievementReached(Activity a, String achievementId, final String windowPosition, final IAchievementReached callback){
        // Before initialization the achievement is stored as an ACHIEVEMENT_REACHED command with
        // the app callback, and onInitSuccess later hands it to the queue thread.
        if (!sdkInitialized) {
            // Queue the achievement until the SDK is initialized
            DebugLog("Queuing the achievement: %s", achievementId);
            getInstance();
            // The activity is stored even while queuing, so later popups, such as the daily-limit
            // alert in onGarmezaFailed, have an activity to show on.
            garmezaActivityContext = a;
            NetworkCommand command = new NetworkCommand(NetworkCommand.GARMEZA_COMMAND_TYPE.ACHIEVEMENT_REACHED, achievementId, callback);
            commandQueue.add(command);
        }
        else {
            try {
                getInstance();
                garmezaActivityContext = a;
                getInstance();
                // After this, getCallback and the show methods hand out this wrapper and its app
                // callback.
                achievementCB = new InternalAchievementReachedCallback( callback );
                getInstance();
                AchievementReachedSequence.start(achievementId, achievementCB);
            }
            catch (Exception e) {
                Logs.e(TAG, "ARwithCb:Some Unexpected exception during AchievementReached()");
                e.printStackTrace();
                // An empty message is passed, so a local exception never triggers the lp maxed
                // popup.
                if (callback != null) callback.onGarmezaFailed("");
            }
        }
    }

    public void clearCmdQ(){
        // Drops achievements queued before initialization; after onInitSuccess the same list
        // object is also held by NetworkCommandQueue.
        commandQueue.clear();
    }

    public static void AchievementReached(final Activity a, final String achievementId){
        // Unlike the callback form, this form drops the achievement instead of queuing it while
        // the SDK is not initialized.
        if (!sdkInitialized) {
            DebugLog("AchievementReached: sdk is disabled!");
        }
        else {
            DebugLog("AchievementReached: %s", achievementId);

            try {
                getInstance();
                garmezaActivityContext = a;
                getInstance();
                achievementCB = new InternalAchievementReachedCallback( null );
                getInstance();
                AchievementReachedSequence.start(achievementId, achievementCB);
            }
            catch (Exception e) {
                Logs.e(TAG, "AR:Some Unexpected exception during AchievementReached()");
                e.printStackTrace();
            }
        }
    }

    public static void redeemReward(String emailStr, String rewardIdStr, IRedeemReward callback){
        getInstance();
        // Replaces redeemCB even when one exists, so this callback receives this and any later
        // redemption that reuses the wrapper.
        redeemCB = new InternalRedeemRewardCallback( callback );
        redeemReward(emailStr, rewardIdStr);
    }

    public static void redeemReward(String emailStr, String rewardIdStr){
        // Looks the reward up in DataModel.userRewards by id, ignoring case, and redeems the first
        // match; an unknown id is only logged.
        if (!sdkInitialized) {
            DebugLog("redeemReward: sdk is disabled!");
        }
        else {
            DebugLog("redeemReward: email: %s id: %s", emailStr, rewardIdStr);

            try {
                getInstance();
                // We set a empty callback if no callback is assigned from public API
                if (redeemCB == null) {
                    getInstance();
                    redeemCB = new InternalRedeemRewardCallback(null);
                }

                // Check reward id first
                ArrayList<Reward> rewards = DataModel.userRewards.rewards;
                Reward targetReward = null;
                boolean foundReward = false;
                // foundReward ends the scan at the first match: with ids "A1" then "a1" in the
                // list, a request for "a1" redeems the "A1" entry.
                for (int i = 0; i < rewards.size() && !foundReward; i++) {
                    Reward reward = rewards.get(i);

                    if (reward.id.equalsIgnoreCase(rewardIdStr)) {
                        targetReward = reward;
                        foundReward = true;
                    }
                }

                if (foundReward) {
                    // Null is passed as the callback, so the instance overload keeps the redeemCB
                    // set above.
                    getInstance().redeemReward(emailStr, targetReward, null );
                } else {
                    DebugLog("redeemReward: reward for id not found!");
                }
            } catch (Exception e){
                Logs.e(TAG, "AR:Some Unexpected exception during AchievementReached()");
                e.printStackTrace();
            }
        }
    }

    public void redeemReward(String emailStr, Reward reward, IRedeemReward callback){
        // Skips the id lookup and passes the Reward straight to RedemptionSequence; the callback
        // argument is used only when redeemCB is still null, otherwise the existing wrapper gets
        // the result.
        if (!sdkInitialized) {
            DebugLog("redeemReward: sdk is disabled!");
        }
        else {
            DebugLog("redeemReward: email: %s id: %s name: %s", emailStr, reward.id, reward.name);

            try {
                getInstance();
                // We set a empty callback if no callback is assigned from public API
                if (redeemCB == null) {
                    getInstance();
                    redeemCB = new InternalRedeemRewardCallback( callback );
                }

                getInstance();
                RedemptionSequence.start(reward, redeemCB);
            } catch (Exception e){
                Logs.e(TAG, "AR:Some Unexpected exception during AchievementReached()");
                e.printStackTrace();
            }
        }
    }

    public static void redeemRewardWoEmail(String rewardIdStr, IRedeemReward... optionalCallback){
        // Same lookup as redeemReward(email, id), but it starts RedemptionSequence directly; only
        // the first varargs callback is read, and only when redeemCB is null.
        if (!sdkInitialized) {
            DebugLog("redeemReward: sdk is disabled!");
        }
        else {
            DebugLog("redeemReward: id: %s", rewardIdStr);

            try {
                // Check reward id first
                ArrayList<Reward> rewards = DataModel.userRewards.rewards;
                Reward targetReward = null;
                boolean foundReward = false;
                for (int i = 0; i < rewards.size() && !foundReward; i++) {
                    Reward reward = rewards.get(i);

                    if (reward.id.equalsIgnoreCase(rewardIdStr)) {
                        targetReward = reward;
                        foundReward = true;
                    }
                }

                if (foundReward) {
                    getInstance();
                    // We set a empty callback if no callback is assigned from public API
                    if (redeemCB == null) {
                        getInstance();
                        redeemCB = new InternalRedeemRewardCallback(optionalCallback.length == 0 ? null : optionalCallback[0]);    // Attach the callback if it's there
                    }

                    getInstance();
                    RedemptionSequence.start(targetReward, redeemCB);
                } else {
                    DebugLog("redeemReward: reward for id not found!");
                }
            } catch (Exception e){
                Logs.e(TAG, "AR:Some Unexpected exception during AchievementReached()");
                e.printStackTrace();
            }
        }
    }

    public static void redeemRewardWoEmail(Reward reward, IRedeemReward... optionalCallback){
        // Takes a Reward the caller already holds, so no lookup in DataModel.userRewards happens.
        if (!sdkInitialized) {
            DebugLog("redeemReward: sdk is disabled!");
        }
        else {
            DebugLog("redeemReward: id: %s, name: %s", reward.id, reward.name);

            try {
                getInstance();
                // We set a empty callback if no callback is assigned from public API
                if (redeemCB == null) {
                    getInstance();
                    redeemCB = new InternalRedeemRewardCallback(optionalCallback.length == 0 ? null : optionalCallback[0]);    // Attach the callback if it's there
                }

                getInstance();
                RedemptionSequence.start(reward, redeemCB);
            } catch (Exception e){
                Logs.e(TAG, "Exception during redemption sequence");
                e.printStackTrace();
            }
        }
    }

    /**
     * Merge Points
     * @param emailStr Email to engage an account
     */
    public void mergePoints(String emailStr){
        // The default callback shows a dialog for each result.
        InternalMergePointsCallback mergePointsCallback = new InternalMergePointsCallback();

        mergePoints(emailStr, mergePointsCallback);
    }

    public void mergePoints(String emailStr, IMergePointsCallback mergePointsCallback){
        if (!sdkInitialized) {
            DebugLog("mergePoints: sdk is disabled!");
        }
        else {
            DebugLog("mergePoints: %s", emailStr);
            try {
                // The email goes to MergePointsSequence unchanged; results arrive only through the
                // callback.
                MergePointsSequence.start(emailStr, mergePointsCallback);
            } catch (Exception e) {
                Logs.e(TAG, "AR:Some Unexpected exception during MergePointsSequence()");
                e.printStackTrace();
            }
        }
    }

    public void updateUserAccount(User user){
        // The default callback shows a dialog and, on success, refreshes registered screens.
        InternalUpdateUserAccountCallback callback = new InternalUpdateUserAccountCallback();
        updateUserAccount(user, callback);
    }

    public void updateUserAccount(User user, IUpdateUserAccountCallback updateUserAccountCallback){
        if (!sdkInitialized) {
            DebugLog("updateUserAccount: sdk is disabled!");
        }
        else {
            DebugLog("updateUserAccount: %s", user.email);
            try {
                UpdateUserAccountSequence.start(user, updateUserAccountCallback);
            } catch (Exception e) {
                Logs.e(TAG, "AR:Some Unexpected exception during updateUserAccountSequence()");
                e.printStackTrace();
            }
        }
    }

    public static void onConfigurationChanged(Activity a){
        // Not supported yet
    }

    public Device getDevice() {
        return device;
    }

    public String getLogBuffer() {
        String str = Logs.getBufferDump();
        return str;
    }

    public static void garmezaMessageDialog(String titleStr, String messageStr) {
        if (GarmezaEngine.getInstance().getActivityContext() != null) {
            // Safe to cast because garmezaActivityContext is only ever assigned an Activity.
            final Activity currentActivity = (Activity) GarmezaEngine.getInstance().getActivityContext();

            // The MessageView is anchored to the activity's currently focused view.
            new MessageView(currentActivity, currentActivity.getCurrentFocus(), titleStr, messageStr);
        } else {
            Logs.v(GarmezaEngine.TAG, "message: " + titleStr + " " + messageStr);
        }
    }


    public static void registerUserEmail( String emailStr ) {
        try {
            // Goes through the instance's one-argument mergePoints, so the default merge dialogs
            // appear; before init the null instance throws inside this try and is only logged.
            GarmezaEngine.getInstance().mergePoints(emailStr);
        }
        catch (Exception e){
            Logs.e(TAG, "registerUserEmail: Some Unexpected exception");
            e.printStackTrace();
        }
    }

    public static void getSessionTokens( IGetSessionTokens callback ) {
        // A null callback makes this a no-op.
        if( callback != null ) {
            try {
                if( DataModel.apiSessionToken != null && DataModel.userSessionToken != null ) {
                    // Success needs both DataModel tokens non-null; the result is a two-field
                    // object such as {"apiSessionToken" : "x", "userSessionToken" : "y"},
                    // otherwise the failure callback runs.
                    String jsonStr = "{"
                            + "\"apiSessionToken\" : \"" + DataModel.apiSessionToken + "\", "
                            + "\"userSessionToken\" : \"" + DataModel.userSessionToken +  "\""
                            + "}";
                    callback.onGarmezaGetSessionTokensSucess(jsonStr);
                } else {
                    callback.onGarmezaGetSessionTokensFailed();
                }
            } catch (Exception e) {
                Logs.e(TAG, "getSessionTokens: Some Unexpected exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Show the Rewards page
     * @param a Activity context from which the event is made.
     */
    public static void showRewardsPage(Activity a){
        // Update user achievements list
        final IUpdateAchievementsCallback updateAchievementsCallback = new InternalUpdateAchievementsCallback() ;

        // After UpdateAchievementPageSequence refreshes the data,
        // InternalUpdateAchievementsCallback starts GarmezaPageBorderActivity from the stored
        // activity, passing the current notificationConfiguration.
        if (!sdkInitialized) {
            DebugLog("showRewardsPage: sdk is disabled!");
        }
        else {
            getInstance();
            // sdkShowing stops a second page opening while one is up. It is cleared by
            // onGarmezaBarClosed, setSDKShowing, a failed page update or an exception below;
            // otherwise both show methods stay blocked.
            if (!sdkShowing) {
                try {
                    getInstance();
                    sdkShowing = true;
                    getInstance();
                    // Created here if no achievement call set it, so getCallback returns a wrapper
                    // whose onGarmezaBarClosed clears sdkShowing.
                    if (achievementCB == null) {
                        getInstance();
                        achievementCB = new InternalAchievementReachedCallback(null);
                    }
                    // Stored before the sequence starts because the success callback builds its
                    // intent from getActivityContext.
                    garmezaActivityContext = a;

                    getInstance();
                    UpdateAchievementPageSequence.start(updateAchievementsCallback);
                } catch (Exception e) {
                    Logs.e(TAG, "AR:Some Unexpected exception");
                    e.printStackTrace();

                    getInstance();
                    // Cleared so a failed start does not block later page requests.
                    sdkShowing = false;
                }
            }
            else DebugLog("showAchievementsPage: sdk is showing!");
        }

    }


    /**
     * Show the Achievements page
     * @param a Activity context from which the event is made.
     */
    public static void showAchievementsPage(Activity a){
        // Update user achievements list
        final IUpdateAchievementsCallback callback = new InternalUpdateAchievementsCallbackToAchievementsPage();

        // Same guard and steps as showRewardsPage, but the success callback always asks for the
        // achievements page whatever notificationConfiguration holds.
        if (!sdkInitialized) {
            DebugLog("showAchievementsPage: sdk is disabled!");
        }
        else {
            getInstance();
            if (!sdkShowing) {
                try {
                    getInstance();
                    sdkShowing = true;
                    getInstance();
                    if (achievementCB == null) {
                        getInstance();
                        achievementCB = new InternalAchievementReachedCallback( null );
                    }
                    garmezaActivityContext = a;

                    getInstance();
                    UpdateAchievementPageSequence.start(callback);
                } catch (Exception e) {
                    Logs.e(TAG, "AR:Some Unexpected exception");
                    e.printStackTrace();

                    getInstance();
                    sdkShowing = false;
                }
            }
            else DebugLog("showAchievementsPage: sdk is showing!");
        }

    }

    public IAchievementReached getCallback(){
        getInstance();
        // Creates a wrapper with no app callback when none exists; otherwise returns the wrapper
        // last set by AchievementReached or a show method.
        if (achievementCB == null) {
            getInstance();
            achievementCB = new InternalAchievementReachedCallback( null );
        }

        getInstance();
        return achievementCB;
    }

    public static void showGarmezaButton(Activity a){
    }

    public static void hideGarmezaButton(Activity a){
    }

    private static void DebugLog(String msg, Object... args) {

        // Formatting happens only when debugLevel is above zero; arguments are still evaluated by
        // the caller either way.
        if (GarmezaGlobals.debugLevel > 0) {
            Logs.v(GarmezaEngine.TAG, String.format(msg, args));
        }
    }

    public static void onDestroy(){
        try {
            // Sends the onDestroy tracking event, stops the queue thread if init had started it,
            // then saves network stats.
            DebugLog("onDestroy");

            TrackingSessionAsyncTask task = new TrackingSessionAsyncTask();
            task.execute( "onDestroy" );

            // Stop the command queue thread
            if (commandThread != null) {
                DebugLog("Stop command queue");
                runnableQueue.finishQueue();
                // Nulled so a second onDestroy skips finishQueue.
                commandThread = null;
            }

            // Save the network data
            DataModel.saveNetworkStats();
        }
        catch (Exception e){
            Logs.e(TAG, "ondestroy:Some Unexpected exception");
            e.printStackTrace();
        }
    }

    public static void setRenderingMode(int requestedState) {
        try {
            // Apply the new screen orientation
            if (screenOrientationMgr != null) screenOrientationMgr.setRequestedScreenOrientation(requestedState);
        }
        catch (Exception e) {
            Logs.e(TAG, "rendering:Some Unexpected exception");
            e.printStackTrace();
        }
    }

    public int getScreenOrientation() {
        // Falls back to SCREEN_AUTO when forceInit has not created the manager.
        int orientationState = ScreenOrientationManager.SCREEN_AUTO;
        if (screenOrientationMgr != null) {
            orientationState = screenOrientationMgr.getOrientationState();
        } else {
            Logs.e(GarmezaEngine.TAG, "Orientation class is not running. never happen ever !!");
        }

        return orientationState;
    }

    public ScreenOrientationManager getScreenOrientationManager() {
        return screenOrientationMgr;
    }

    /**
     * This function handles the configuration of various setting of the sdk
     * @param requestedConfiguration
     */
    public static void setConfiguration(GARMEZA_CONFIGURATION requestedConfiguration) {
        try {
            // Only the two cache values change DataModel.networkCacheEnabled; a null argument
            // throws in the switch and is logged by the catch.
            switch (requestedConfiguration) {
                case ENABLE_CACHE:
                    DataModel.networkCacheEnabled = true;
                    break;
                case DISABLE_CACHE:
                    DataModel.networkCacheEnabled = false;
                    break;
            }
        }
        catch (Exception e) {
            Logs.e(TAG, "rendering:Some Unexpected exception");
            e.printStackTrace();
        }
    }

    public static void setNotificationConfiguration(GARMEZA_NOTIFICATION_CONFIGURATION inputNotificationConfig){
        // inputNotificationConfig must not be null: toString runs outside any try, before the
        // assignment.
        GarmezaEngine.DebugLog("GarmezaEngine: setNotificationConfiguration:" + inputNotificationConfig.toString());
        getInstance();
        // Read by InternalUpdateAchievementsCallback, so the change applies from the next
        // showRewardsPage success.
        notificationConfiguration = inputNotificationConfig;
    }

    public GARMEZA_NOTIFICATION_CONFIGURATION getNotificationConfiguration(){
        return notificationConfiguration;
    }

    public GarmezaAccountManager getGarmezaAccountManager() {
        return garmezaAccountManager;
    }

    /**
     * @param inputAppId Sets the App id
     */
    public void setAppId(String inputAppId){
        // Writes the static field shared with forceInit and signOut; the next forceInit overwrites
        // it.
        appId = inputAppId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * commit writes synchronously, so the key is on disk before init continues. It needs
     * garmezaAppcontext to be set first.
     */
    private static void setApplicationKey( String appKey ) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(garmezaAppcontext);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(APP_KEY, appKey);
        editor.commit();
    }

	/**
	 * @return Returns the main Garmeza object
	 */
	public static GarmezaEngine getInstance() {
		// Null until init or testInit creates the instance; callers that dereference it before
		// then throw NullPointerException.
		return garmezaEngineInstance;
	}

	/**
	 * @return Returns the application context
	 */
	public Context getApplicationContext(){
		return garmezaAppcontext;
	}

	/**
	 * @return Returns the last activity context
	 */
    public Context getActivityContext() {
        return garmezaActivityContext;
    }

    /**
     * Sets the current activity context
     * @param inputActivity the current activity context
     */
    public void setActivityContext(Activity inputActivity){
        GarmezaEngine.DebugLog("setActivityContext");

        // The video ad provider is then created or repointed, so it always follows the newest
        // activity.
        garmezaActivityContext = inputActivity;

        if (videoAdProvider == null) {
            videoAdProvider = new VideoAdProvider(inputActivity);
        } else {
            getVideoAdProvider().setActivityContext(garmezaActivityContext);
        }
    }


    public static void setCacheDurationInSeconds(int cacheDurationSec) {
        GarmezaEngine.DebugLog("setCacheDurationInSeconds: %d", cacheDurationSec);
        getInstance();
        cacheDuration = cacheDurationSec;
    }

    public int getCacheDuration() {
        return cacheDuration;
    }

    /**
     * Update the location from app side and send
     *
     * @param latitude
     * @param longitude
     */
    public static void setLocation(float latitude, float longitude) {
        JSONObject obj = new JSONObject();
        try {
            // %f prints six decimals, so 37.5 and -122.25 become "37.500000,-122.250000" under the
            // latlng key.
            obj.put("latlng", String.format(Locale.US,"%f,%f", latitude, longitude));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GarmezaEngine.getInstance();

        // Kept as a plain string for getLocationStr, apart from the JSON that gets sent.
        GarmezaEngine.locationStr = String.format(Locale.US,"%f,%f", latitude, longitude);

        // Sending goes through the private overload; before init the null instance makes this line
        // throw.
        GarmezaEngine.getInstance().setLocation(obj);
    }

    public static String getLocationStr(){
        return locationStr;
    }

    private boolean setLocation(JSONObject json) {
        boolean result = false;

        // Without both session tokens the JSON is handed to InitSequence and false is returned.
        if (DataModel.userSessionToken == null || DataModel.apiSessionToken == null) {
            Logs.e(TAG, "setLocation failure - user session token or api session token is invalid!");

            // Hand the location over to the init sequence
            InitSequence.setLocation(json.toString());
            result = false;
        } else if (DataModel.updateNetwork(GarmezaApi.USER_LOCATION_URL.toString())) {
            // Async execution
            final RESTPostUserLocationTask task = new RESTPostUserLocationTask();
            task.execute( json.toString() );
            result = true;

            DataModel.saveNetworkStats();
        }

        return result;
    }

    public Application getApp(){
        getInstance();
        return garmezaAppcontext;
    }

    public User getUserAccount() {
        // Null before initialization; otherwise the live DataModel.user object, not a copy.
        if (!sdkInitialized) {
            DebugLog("getUserAccount: sdk is disabled!");
            return null;
        }
        else {
            return DataModel.user;
        }
    }

    @Override
    public synchronized void setUpdatable(UpdatableActivity updatable) {
        currentActivity = updatable;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public synchronized void updateCurrentActivity(){
        if (currentActivity != null) currentActivity.updateActivityFromBgThread();
    }

    @Override
    public synchronized void setUpdatableListActivity(UpdatableListActivity updatable) {
        currentListActivity = updatable;
    }

    @Override
    public synchronized void updateCurrentListActivity(){
        if (currentListActivity != null) currentListActivity.updateActivityFromBgThread();
    }

    @Override
    public synchronized void setUpdatableListFragment(UpdatableListFragment updatable, String key) {
        GarmezaEngine.DebugLog("setUpdatableListFragment: %s", key);
        // First registration wins: a key already present keeps its original fragment.
        if (!listFragmentMap.containsKey(key)) listFragmentMap.put(key, updatable);
    }

    @Override
    public synchronized void unsetUpdatableListFragment(String key) {
        GarmezaEngine.DebugLog("unsetUpdatableListFragment: %s", key);
        if (listFragmentMap.containsKey(key)) listFragmentMap.remove(key);
    }

    @Override
    public synchronized void updateCurrentListFragment(){
        // Updates every registered list fragment, in the HashMap's unspecified key order.
        for (String key : listFragmentMap.keySet()) {
            GarmezaEngine.DebugLog("updateCurrentListFragment: %s", key);
            listFragmentMap.get(key).updateFragmentFromBgThread();
        }
    }

    @Override
    public synchronized void setUpdatableFragment(UpdatableFragment updatable) {
        currentFragment = updatable;
    }

    @Override
    public synchronized void updateCurrentFragment(){
        if (currentFragment != null) currentFragment.updateFragmentFromBgThread();
    }


    /** Calls the update for currently instantiated activities and fragments that have subscribed to
     * the {@code IUpdatable} interface.
     */
    public synchronized void updateCurrentActivitiesAndFragments(){
        GarmezaEngine.DebugLog("updateCurrentActivitiesAndFragments");
        // Order is single activity, list activity, each list fragment, then single fragment; the
        // single-holder steps skip nulls.
        updateCurrentActivity();
        updateCurrentListActivity();
        updateCurrentListFragment();
        updateCurrentFragment();
    }

    public void onPause(){
        GarmezaEngine.DebugLog("onPause");
        // onPause and onResume each send a tracking event named after the lifecycle step on a new
        // AsyncTask; both are instance methods, so they are called on getInstance().
        TrackingSessionAsyncTask task = new TrackingSessionAsyncTask();
        task.execute( "onPause" );
    }

    public void onResume(){
        GarmezaEngine.DebugLog("onResume");
        TrackingSessionAsyncTask task = new TrackingSessionAsyncTask();
        task.execute( "onResume" );
    }

    public void setSDKShowing(boolean inputValue){
        GarmezaEngine.DebugLog("setSDKShowing: " + inputValue);
        getInstance();
        // Lets page code set or clear the guard that blocks both show methods.
        sdkShowing = inputValue;
    }

    /**
     * Wraps the app's init callback; forceInit creates a new one on each run.
     */
    static class InternalInitCallback implements IInitializationCallback {
        IInitializationCallback nestedCB = null;

        public InternalInitCallback(IInitializationCallback inputCB) {
            nestedCB = inputCB;
        }

        @Override
        public void onInitSuccess() {
            GarmezaEngine.DebugLog("InternalInitCallback: onInitSuccess");

            // Set flag to indicate that the SDK is ready
            sdkInitialized = true;

            GarmezaEngine.DebugLog("Start processing the command queue");
            // Start the command queue
            runnableQueue = new NetworkCommandQueue(commandQueue);
            commandThread = new Thread(runnableQueue);
            commandThread.start();

            // The app callback runs after the flag and queue are set, so it may call gated APIs at
            // once.
            if (nestedCB != null) nestedCB.onInitSuccess();
        }

        @Override
        public void onInitFailure() {
            GarmezaEngine.DebugLog("InternalInitCallback: onInitFailure");

            // The queue thread is not started on failure, so queued achievements stay in
            // commandQueue until a later init succeeds or clearCmdQ runs.
            sdkInitialized = false;

            if (nestedCB != null) nestedCB.onInitFailure();
        }
    }

    /**
     * Wraps an app achievement callback, adding a screen refresh on expand, an sdkShowing reset on
     * close and a popup for the daily limit, then forwarding each event.
     */
    static class InternalAchievementReachedCallback implements IAchievementReached {
        IAchievementReached nestedCB = null;

        public InternalAchievementReachedCallback(IAchievementReached inputCB) {
            nestedCB = inputCB;
        }

        @Override
        public void onGarmezaBarExpanded() {
            GarmezaEngine.DebugLog("InternalAchievementReachedCallback: onGarmezaBarExpanded");

            // Registered screens are refreshed before the app hears of the expansion.
            getInstance().updateCurrentActivitiesAndFragments();

            if (nestedCB != null) nestedCB.onGarmezaBarExpanded();
        }

        @Override
        public void onGarmezaBarClosed() {
            GarmezaEngine.DebugLog("InternalAchievementReachedCallback: onGarmezaBarClosed");

            // Clear the sdk showing flag
            getInstance();
            sdkShowing = false;

            if (nestedCB != null) nestedCB.onGarmezaBarClosed();
        }

        @Override
        public void onGarmezaSuccess() {
            GarmezaEngine.DebugLog("InternalAchievementReachedCallback: onGarmezaSuccess");

            if (nestedCB != null) nestedCB.onGarmezaSuccess();
        }

        @Override
        public void onGarmezaFailed(String mesg) {
            GarmezaEngine.DebugLog("InternalAchievementReachedCallback: onGarmezaFailed: %s", mesg);

            // maxed out LP
            if ("lp maxed".equalsIgnoreCase(mesg)) {
                AlertDialogHelper.showPopup(garmezaActivityContext, "You’re too good!", "Looks like you've hit the daily app max. Dont worry, you'll keep earning more tomorrow!");
            }

            if (nestedCB != null) nestedCB.onGarmezaFailed(mesg);
        }

        @Override
        public void onNotificationData(String json) {
            GarmezaEngine.DebugLog("InternalAchievementReachedCallback: onNotificationData: %s", json);

            if (nestedCB != null) nestedCB.onNotificationData(json);
        }
    }

    /**
     * Default for signOut(); both outcomes are only logged.
     */
    static class InternalSignOutCallback implements ISignOutCallback {
        @Override
        public void onSignOutSuccess() {
            GarmezaEngine.DebugLog("GarmezaEngine: SignOutSuccess");
        }

        @Override
        public void onSignOutFailure() {
            GarmezaEngine.DebugLog("GarmezaEngine: SignOutFailure");
        }
    }

    /**
     * Default for mergePoints(email): every success shows the same welcome dialog, and failures
     * map to a message per result, with unknown results treated like a registration failure.
     */
    static class InternalMergePointsCallback implements IMergePointsCallback {

        @Override
        public void onMergePointsSuccess(GarmezaGlobals.GARMEZA_SEQUENCE_RESULT result ) {
            switch (result) {
                case MERGE_POINTS_SEQUENCE_SUCCESS:
                    garmezaMessageDialog("Welcome back!", "You are logged in.");
                    break;
                default:
                    garmezaMessageDialog("Welcome back!", "You are logged in.");
                    break;
            }
        }

        @Override
        public void onMergePointsFailure(GarmezaGlobals.GARMEZA_SEQUENCE_RESULT result) {
            switch (result) {
                case MERGE_POINTS_SEQUENCE_FAILURE_REGISTER_EMAIL:
                    garmezaMessageDialog("Uh oh!", "Sorry, but points cannot be merged at this time.");
                    break;
                case MERGE_POINTS_SEQUENCE_FAILURE_ALREADY_REGISTERED:
                    garmezaMessageDialog("No need to merge!", "You’re already logged in!");
                    break;
                case MERGE_POINTS_SEQUENCE_FAILURE_INVALID_EMAIL:
                    garmezaMessageDialog("Uh oh!", "Invalid email address.");
                    break;
                case MERGE_POINTS_SEQUENCE_FAILURE_LP_MAXED:
                    garmezaMessageDialog("You’re too good!", "Looks like you've hit the daily app max. Dont worry, you'll keep earning more tomorrow!");
                    break;
                default:
                    garmezaMessageDialog("Uh oh!", "Sorry, but points cannot be merged at this time.");
                    break;
            }
        }

    }

    /**
     * Default for updateUserAccount(user): every success shows the same dialog, and failures map
     * to a message per result, with unknown results treated like a general failure.
     */
    static class InternalUpdateUserAccountCallback implements IUpdateUserAccountCallback {

        @Override
        public void onUpdateUserAccountSuccess( GarmezaGlobals.GARMEZA_SEQUENCE_RESULT result ) {
            switch (result) {
                case UPDATE_USER_ACCOUNT_SEQUENCE_SUCCESS:
                    garmezaMessageDialog("Success!", "Account Updated!");
                    break;
                default:
                    garmezaMessageDialog("Success!", "Account Updated!");
                    break;
            }

            // The refresh follows the dialog so open screens show the updated account.
            getInstance().updateCurrentActivitiesAndFragments();
        }

        @Override
        public void onUpdateUserAccountFailure( GarmezaGlobals.GARMEZA_SEQUENCE_RESULT result ) {
            switch (result) {
                case UPDATE_USER_ACCOUNT_SEQUENCE_FAILURE_REGISTER_EMAIL:
                    garmezaMessageDialog("Uh oh!", "You’re already logged in!");
                    break;
                case UPDATE_USER_ACCOUNT_SEQUENCE_FAILURE:
                    garmezaMessageDialog("Uh oh!", "Account cannot be updated at this time.");
                    break;
                case UPDATE_USER_ACCOUNT_SEQUENCE_FAILURE_INVALID_EMAIL:
                    garmezaMessageDialog("Uh oh!", "Invalid email address.");
                    break;
                default:
                    garmezaMessageDialog("Uh oh!", "Account cannot be updated at this time.");
                    break;
            }
        }

    }

    /**
     * Used by showRewardsPage: success starts GarmezaPageBorderActivity from the stored activity
     * with the configuration's enum name as an extra; failure clears sdkShowing so pages can open
     * again.
     */
    static class InternalUpdateAchievementsCallback implements IUpdateAchievementsCallback {

        @Override
        public void onUpdateAchievementsSuccess() {
            final Intent intent = new Intent( GarmezaEngine.getInstance().getActivityContext(), GarmezaPageBorderActivity.class);

            GARMEZA_NOTIFICATION_CONFIGURATION notifyConfig = GarmezaEngine.getInstance().getNotificationConfiguration();
            GarmezaEngine.DebugLog("UpdateAchievementPageSequence: showAchievementsPage: GARMEZA_NOTIFICATION_CONFIGURATION: %s", notifyConfig.toString() );
            intent.putExtra("GARMEZA_NOTIFICATION_CONFIGURATION", notifyConfig.toString() );

            GarmezaEngine.getInstance().getActivityContext().startActivity(intent);

        }

        @Override
        public void onUpdateAchievementsFailure() {
            Logs.e(GarmezaEngine.TAG, "GarmezaEngine: UpdateAchievementsFailure: Some Unexpected exception");
            sdkShowing = false;
        }

    }

    /**
     * Used by showAchievementsPage: the extra is always notify_to_achievementsPage; failure clears
     * sdkShowing as in the rewards case.
     */
    static class InternalUpdateAchievementsCallbackToAchievementsPage implements IUpdateAchievementsCallback {

        @Override
        public void onUpdateAchievementsSuccess() {
            final Intent intent = new Intent( GarmezaEngine.getInstance().getActivityContext(), GarmezaPageBorderActivity.class);

            String requestedPage = GARMEZA_NOTIFICATION_CONFIGURATION.notify_to_achievementsPage.toString();
            intent.putExtra("GARMEZA_NOTIFICATION_CONFIGURATION", requestedPage );
            GarmezaEngine.getInstance().getActivityContext().startActivity(intent);
        }

        @Override
        public void onUpdateAchievementsFailure() {
            Logs.e(GarmezaEngine.TAG, "GarmezaEngine: UpdateAchievementsFailure: Some Unexpected exception");
            sdkShowing = false;
        }

    }

    /**
     * Wraps the app's redeem callback: shows a dialog for the result, refreshes screens on
     * success, then forwards to the app callback if one was given.
     */
    static class InternalRedeemRewardCallback implements IRedeemReward {
        IRedeemReward nestedCB = null;

        public InternalRedeemRewardCallback(IRedeemReward inputCB) {
            nestedCB = inputCB;
        }

        @Override
        public void onRedeemSuccess( GarmezaGlobals.GARMEZA_SEQUENCE_RESULT result, String aReward ) {
            GarmezaEngine.DebugLog("InternalRedeemRewardCallback: onRedeemSuccess: %s : %s", result.toString(), aReward);


            switch (result) {
                case REDEMPTION_SEQUENCE_SUCCESS:
                    garmezaMessageDialog("Congrats!", "Now check your inbox for reward details.");
                    break;
                default:
                    garmezaMessageDialog("Congrats!", "Now check your inbox for reward details.");
                    break;
            }

            // Refresh the activities and fragments
            getInstance().updateCurrentActivitiesAndFragments();

            if (nestedCB != null) nestedCB.onRedeemSuccess(result, aReward);
        }

        @Override
        public void onRedeemFailed(GarmezaGlobals.GARMEZA_SEQUENCE_RESULT result, String failMesg) {
            GarmezaEngine.DebugLog("InternalRedeemRewardCallback: onRedeemFailed: %s : %s", result.toString(), failMesg);

            // REDEMPTION_SEQUENCE_FAILURE, REDEMPTION_SEQUENCE_FAILURE_NOT_AFFORDABLE and any
            // unlisted result all show the not-enough-points message.
            switch (result) {
                case REDEMPTION_SEQUENCE_FAILURE:
                    garmezaMessageDialog("Uh oh!", "Looks like you don't have enough points for this one.");
                    break;
                case REDEMPTION_SEQUENCE_FAILURE_INVALID_EMAIL:
                    garmezaMessageDialog("Uh oh!", "Invalid email address.");
                    break;
                case REDEMPTION_SEQUENCE_FAILURE_REGISTER_EMAIL:
                    garmezaMessageDialog("Uh oh!", "Unable to register.");
                    break;
                case REDEMPTION_SEQUENCE_FAILURE_NOT_AFFORDABLE:
                    garmezaMessageDialog("Uh oh!", "Looks like you don't have enough points for this one.");
                    break;
                case REDEMPTION_SEQUENCE_FAILURE_REDEMPTION_LIMIT:
                    garmezaMessageDialog("Uh oh!", "Redemption limit reached.");
                    break;
                default:
                    garmezaMessageDialog("Uh oh!", "Looks like you don't have enough points for this one.");
                    break;
            }

            if (nestedCB != null) nestedCB.onRedeemFailed(result, failMesg);
        }
    }

}
