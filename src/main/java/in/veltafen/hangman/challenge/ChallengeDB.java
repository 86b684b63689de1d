/*
 * Loads challenge definitions from the internal challenges.csv asset into PermanentStore and reads
 * them back as ChallengeImpl objects. The singleton constructor starts a background thread to
 * parse the file, but only while ChallengeUtils reports the store as not yet initialized.
 * getAllChallenges joins that thread before reading, so callers never see a half-filled list. Each
 * challenge is kept as one store entry per field, keyed by a fixed prefix plus its numeric id. A
 * comma-terminated id list records which ids exist. saveChallenge both extends that list and
 * overwrites every field, so it also serves to update stored progress.
 */
package in.veltafen.hangman.challenge;

import com.badlogic.gdx.Gdx;

import in.veltafen.hangman.utils.storage.PermanentStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ChallengeDB {

    // All Static variables
    // Database Version
    final static int DATABASE_VERSION = 1;
    // Database Name
    final static String DATABASE_NAME = "hangman_Db";
    // Challenges table name
    final static String TABLE_LEVELS = "challenges";
    // Challenges table column names
    final static String KEY_ID = "_id";

    /**
     * These strings, not the constant names, are what gets persisted; the full key is prefix plus
     * decimal id, e.g. "KEY_MSG" + "3" gives "KEY_MSG3". Changing a string orphans values already
     * saved under it.
     */
    private static final String KEY_HINT_AVAIBLE = "KEY_HINT_AVAIBLE";
    private static final String KEY_TARGET_TIME_LIMIT = "KEY_TARGET_TIME_LIMIT";
    private static final String KEY_TARGET_TOTAL_COUNT = "KEY_TARGET_TOTAL_COUNT";
    private static final String KEY_TARGET_CORRECT_COUNT = "KEY_TARGET_CORRECT_COUNT";
    private static final String KEY_ACTIVE_CORRECT_COUNT = "KEY_ACTIVE_CORRECT_COUNT";
    private static final String KEY_ACTIVE_TOTAL_COUNT = "KEY_ACTIVE_TATAL_COUNT";
    private static final String KEY_ACTIVE_STREAK_COUNT = "KEY_ACTIVE_STREAK_COUNT";
    private static final String KEY_ACTIVE_TIME_LIMIT ="KEY_ACTIVE_TIME_LIMIT";
    private static final String KEY_IS_ACTIVE = "KEY_IS_ACTIVE";
    private static final String KEY_IS_STREAK = "KEY_IS_STREAK";
    private static final String KEY_IS_ULTRA ="KEY_IS_ULTRA";
    private static final String KEY_IS_COMPLETE ="KEY_IS_COMPLETE";

    private static final String KEY_IS_MISTAKES_ALLOWED ="KEY_IS_MISTAKES_ALLOWED";
    private static final String KEY_MSG = "KEY_MSG";

    private static ChallengeDB instance;
    /**
     * Ids are handed out in CSV line order starting at 0, so reordering rows changes which stored
     * entries a row maps to.
     */
    private static int challengeCount;
    /**
     * Stays null when the store was already initialized; getAllChallenges checks for that before
     * joining.
     */
    private Thread initThread;

    public static ChallengeDB getInstance(){
        if (instance==null){
            instance=new ChallengeDB();
        }
        return  instance;
    }

    private ChallengeDB(){
        initializeDb();
    }

    private void initializeDb() {
        if (!ChallengeUtils.isChallengeDBInitilized()) {
            initThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        addChallenges();
                        // The flag is set only after every line was processed. An IOException, or
                        // an uncaught parse exception that ends the thread, leaves it false, so a
                        // later construction parses again.
                        ChallengeUtils.setChallengeDBInitiallized(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            initThread.start();
        }
    }

    private void addChallenges() throws IOException {
        String content = Gdx.files.internal("challenges.csv").readString();
        // A trailing newline is harmless because split drops trailing empty strings; a trailing
        // "\r" is removed by the trim on each token.
        String[] lines = content.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // StringTokenizer skips empty tokens, so an empty time field written as ",," collapses
            // and shifts the description into the time slot. Only a blank field like ", ," reaches
            // the empty check below. The description ends at its first comma, and anything after
            // the sixth token is ignored.
            StringTokenizer tokenizer = new StringTokenizer(lines[i], ",");
            String mode = tokenizer.nextToken().trim();
            int target = Integer.parseInt(tokenizer.nextToken().trim());
            String type=tokenizer.nextToken().trim();
            int constraint=Integer.parseInt(tokenizer.nextToken().trim());
            String timeString=tokenizer.nextToken().trim();
            String desc=tokenizer.nextToken().trim();
            // -1 marks a row with no time given.
            int time=-1;
            if (!timeString.trim().equals("")){
                time=Integer.parseInt(timeString.trim());
            }

            // CSV target becomes the target correct count, and constraint becomes the target total
            // count. Hints are off only for "Blind", and mistakes are allowed unless the mode is
            // "No mistake". For example, "Ultra,5,Streak,10,60,Win" gives target 5, total 10, time
            // 60, with streak and ultra true and hints and mistakes allowed.
            ChallengeImpl challenge=new ChallengeImpl(challengeCount++,target,0,0,constraint,0,time,-1L,
                    !mode.equalsIgnoreCase("Blind"),false,type.equalsIgnoreCase("Streak"),mode.equalsIgnoreCase("Ultra"),false,
                    !mode.equalsIgnoreCase("No mistake"),desc);
            // Ids already listed are skipped, so a re-parse does not overwrite saved progress. The
            // list always ends with a comma, so for list "0,11," and id 1 neither "1," as prefix
            // nor ",1," matches, and id 1 is added.
            String challengeIds=PermanentStore.getInstance().getSavedChallengeIds();
            if (challengeIds!=null){
                if (!challengeIds.startsWith(challenge.getId()+",") &&
                        !challengeIds.contains(","+challenge.getId()+",")){
                    addChallenge(challenge);
                }
            }else{
                addChallenge(challenge);
            }
        }
    }


    public void addChallenge(ChallengeImpl challenge) {
        saveChallenge(challenge);
    }


    public ArrayList<ChallengeImpl> getAllChallenges() {
        ArrayList<ChallengeImpl> challenges=new ArrayList<>();
        // Reads the field into a local so the null check and join act on the same thread
        // reference.
        Thread parser=initThread;
        if (parser!=null){
            try{
                // Blocks until parsing finishes; join on an already finished thread returns at
                // once.
                parser.join();
            }catch (InterruptedException e){
                // Restores the interrupt status and goes on to read whatever is stored so far.
                Thread.currentThread().interrupt();
            }
        }
        String challengeIds=PermanentStore.getInstance().getSavedChallengeIds();
        // Nothing saved yet
        if (challengeIds==null){
            return challenges;
        }
        // The trailing comma yields no empty last element, and entries that are not integers are
        // skipped.
        String[] ids=challengeIds.split(",");
        for (int i=0;i<ids.length;i++){
            int id;
            try{
                id=Integer.parseInt(ids[i].trim());
            }catch (NumberFormatException e){
                continue;
            }
            // Missing keys fall back to these defaults. Hints default to available, while every
            // other flag defaults to false.
            long targetTime=PermanentStore.getInstance().getLong(getTargetTimeKey(ids[i]),0L,false);
            int targetTotalCount=PermanentStore.getInstance().getInteger(getTargetTotalCountKey(ids[i]),0,false);
            boolean hintAvaible=PermanentStore.getInstance().getBoolean(getHintAvailableKey(ids[i]),true,false);
            int activeCorrectCount=PermanentStore.getInstance().getInteger(getActiveCorrectCountKey(ids[i]),0,false);
            int activeStreakCount=PermanentStore.getInstance().getInteger(getActiveScreakCount(ids[i]),0,false);
            long activeTime=PermanentStore.getInstance().getLong(getActiveTimeLimit(ids[i]),0L,false);
            int activeTotalCount=PermanentStore.getInstance().getInteger(getActiveTotalCount(ids[i]),0,false);
            boolean isActive=PermanentStore.getInstance().getBoolean(getIsActiveKey(ids[i]),false,false);
            boolean isStreak=PermanentStore.getInstance().getBoolean(getIsStreakKey(ids[i]),false,false);
            boolean isUltraMode=PermanentStore.getInstance().getBoolean(getIsUltraKey(ids[i]),false,false);
            boolean isComplete=PermanentStore.getInstance().getBoolean(getIsCompleteLey(ids[i]),false,false);
            boolean isMistakesAllowed=PermanentStore.getInstance().getBoolean(getIsMistakesAllowedKey(ids[i]),false,false);
            String msg=PermanentStore.getInstance().getString(getMsgKey(ids[i]),null,false);
            int targetCorrectCount=PermanentStore.getInstance().getInteger(getTargetCorrectKey(ids[i]),0,false);

            // The argument order matches the constructor call in addChallenges: id, target
            // correct, active correct, active streak, target total, active total, target time,
            // active time, then the flags and message.
            ChallengeImpl impl=new ChallengeImpl(id, targetCorrectCount, activeCorrectCount, activeStreakCount,
                    targetTotalCount, activeTotalCount, targetTime, activeTime,
                    hintAvaible, isActive, isStreak, isUltraMode, isComplete, isMistakesAllowed, msg);

            challenges.add(impl);
        }

        return challenges;
    }

    private String getTargetCorrectKey(String id) {
        return KEY_TARGET_CORRECT_COUNT +id;
    }
    private String getMsgKey(String id){
        return KEY_MSG +id;
    }

    private String getIsMistakesAllowedKey(String id) {
        return KEY_IS_MISTAKES_ALLOWED+id;
    }

    private String getIsCompleteLey(String id) {
        return KEY_IS_COMPLETE+id;
    }

    private String getIsUltraKey(String id) {
        return KEY_IS_ULTRA +id;
    }

    private String getIsStreakKey(String id) {
        return KEY_IS_STREAK +id;
    }

    private String getIsActiveKey(String id) {
        return KEY_IS_ACTIVE +id;
    }

    private String getActiveTotalCount(String id) {
        return KEY_ACTIVE_TOTAL_COUNT +id;
    }

    private String getActiveTimeLimit(String id) {
        return KEY_ACTIVE_TIME_LIMIT +id;
    }

    private String getActiveScreakCount(String id) {
        return KEY_ACTIVE_STREAK_COUNT +id;
    }

    private String getActiveCorrectCountKey(String id) {
        return KEY_ACTIVE_CORRECT_COUNT +id;
    }

    private String getHintAvailableKey(String id) {
        return KEY_HINT_AVAIBLE+id;
    }


    private String getTargetTotalCountKey(String ids) {
        return KEY_TARGET_TOTAL_COUNT +ids;
    }

    private String getTargetTimeKey(String id) {
        return KEY_TARGET_TIME_LIMIT +id;
    }



    /**
     * The id is appended only if it is absent, using the same prefix and ",id," test as
     * addChallenges. Every field below is always rewritten.
     */
    public void saveChallenge(ChallengeImpl challenge){
        String challengeIds=PermanentStore.getInstance().getSavedChallengeIds();
        if (challengeIds!=null){
            if (!challengeIds.startsWith(challenge.getId()+",") &&
                    !challengeIds.contains(","+challenge.getId()+",")){
                challengeIds+=(challenge.getId()+",");
            }
        }else{
            // The first saved id starts the list, and each id keeps its own trailing comma, which
            // the membership test depends on.
            challengeIds=challenge.getId()+",";
        }
        // The id list is written before the fields, so it already names this id while its entries
        // are being stored.
        PermanentStore.getInstance().savedChallengeIds(challengeIds);

        // Each key is the field prefix followed by the id, matching what getAllChallenges reads.
        PermanentStore.getInstance().setLong(getTargetTimeKey(""+challenge.getId()),
                challenge.getTargetTimeLimitML(),false);
        PermanentStore.getInstance().setInteger(getTargetTotalCountKey(""+challenge.getId()),
                challenge.getTargetTotalCount(),false);
        PermanentStore.getInstance().setBoolean(getHintAvailableKey(""+challenge.getId()),
                (challenge).isHintAvailable(),false);
        PermanentStore.getInstance().setInteger(getActiveCorrectCountKey(""+challenge.getId()),
                challenge.getActiveCorrectCount(),false);
        PermanentStore.getInstance().setInteger(getActiveScreakCount(""+challenge.getId()),
                challenge.getActiveStreakCount(),false);
        PermanentStore.getInstance().setLong(getActiveTimeLimit(""+challenge.getId()),
                challenge.getActiveTimeLimit(),false);
        PermanentStore.getInstance().setInteger(getActiveTotalCount(""+challenge.getId()),
                challenge.getActiveTotalCount(),false);
        PermanentStore.getInstance().setBoolean(getIsActiveKey(""+challenge.getId()),
                challenge.isActive(),false);
        PermanentStore.getInstance().setBoolean(getIsStreakKey(""+challenge.getId()),
                challenge.isStreak(),false);
        PermanentStore.getInstance().setBoolean(getIsUltraKey(""+challenge.getId()),
                challenge.isUltra(),false);
        PermanentStore.getInstance().setBoolean(getIsCompleteLey(""+challenge.getId()),
                challenge.isComplete(),false);
        PermanentStore.getInstance().setBoolean(getIsMistakesAllowedKey(""+challenge.getId()),
                challenge.isMistakesAllowed(),false);
        PermanentStore.getInstance().setString(getMsgKey(""+challenge.getId()),
                challenge.getMsg(),false);
        PermanentStore.getInstance().setInteger(getTargetCorrectKey(""+challenge.getId()),
                challenge.getTargetCorrectCount(),false);
    }

}
