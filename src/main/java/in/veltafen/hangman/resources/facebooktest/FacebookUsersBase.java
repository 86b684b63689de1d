/*
 * Holds a fixed in-memory set of ten FbUser records inside a lazily built singleton. The
 * constructor fills two structures: a map keyed by user id, which every query reads, and a
 * ten-slot array in insertion order, which only getAllUsers returns. Queries select the users
 * whose current challenge number matches and rank them by ascending score on that challenge,
 * writing each user's rank field. A neighbour is then found by rank. Ranks persist on the shared
 * FbUser objects, so any lookup reads whatever the latest sort for that challenge wrote.
 */
package in.veltafen.hangman.resources.facebooktest;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import in.veltafen.hangman.utils.network.facebook.FbUser;

public class FacebookUsersBase {
    /**
     * ArrayMap keeps insertion order by default, so filtered results list users in the order they
     * were put.
     */
    private ArrayMap<String, FbUser> fbUsers;
    
    /**
     * Stays null until the first getInstance call.
     */
    private static FacebookUsersBase instance = null;
    
    /**
     * Filled in insertion order and never reordered, because sorting works on the separate arrays
     * built by getFacebookUsers.
     */
    private FbUser[] sortedFbUsers;
    
    /**
     * Private, so instances come only from getInstance. The map is created before populating
     * because populateFacebookUsers puts into it.
     */
    private FacebookUsersBase() {
        fbUsers = new ArrayMap<String, FbUser>();
        populateFacebookUsers();
    }
    
    /**
     * The first call builds and fills the instance, and later calls return that same object.
     */
    public static FacebookUsersBase getInstance() {
        if(instance == null) {
            instance = new FacebookUsersBase();
        }
        return instance;
    }
    
    /**
     * Can be called again: the array is replaced, and the puts overwrite the same ten ids, so the
     * map still holds ten entries. Current challenges are 0 for emery, finley and gray; 1 for
     * avery, blake, casey, drew and harper; 2 for indigo; 3 for jordan.
     */
    public void populateFacebookUsers() {
        sortedFbUsers = new FbUser[10];
        
        FbUser fbUser_1 = new FbUser();
        fbUser_1.setCurrentChallengeNumber(1);
        fbUser_1.setScoreForChallenge(1, 0);
        fbUser_1.setFbUserId("avery");
        fbUser_1.setUserName("Avery");
        getFbUsers().put(fbUser_1.getFbUserId(),fbUser_1);
        sortedFbUsers[0] = fbUser_1;
         
        FbUser fbUser_2 = new FbUser();
        fbUser_2.setCurrentChallengeNumber(1);
        fbUser_2.setScoreForChallenge(1, 200);
        fbUser_2.setFbUserId("blake");
        fbUser_2.setUserName("blake");
        getFbUsers().put(fbUser_2.getFbUserId(),fbUser_2);
        sortedFbUsers[1] = fbUser_2;
         
        FbUser fbUser_3 = new FbUser();
        fbUser_3.setCurrentChallengeNumber(1);
        fbUser_3.setScoreForChallenge(1, 300);
        fbUser_3.setFbUserId("casey");
        fbUser_3.setUserName("casey");
        getFbUsers().put(fbUser_3.getFbUserId(),fbUser_3);
        sortedFbUsers[2] = fbUser_3;
         
        FbUser fbUser_4 = new FbUser();
        fbUser_4.setCurrentChallengeNumber(1);
        fbUser_4.setScoreForChallenge(1, 250);
        fbUser_4.setFbUserId("drew");
        fbUser_4.setUserName("drew");
        getFbUsers().put(fbUser_4.getFbUserId(),fbUser_4);
        sortedFbUsers[3] = fbUser_4;
         
        FbUser fbUser_5 = new FbUser();
        fbUser_5.setCurrentChallengeNumber(0);
        fbUser_5.setScoreForChallenge(1,101);
        fbUser_5.setFbUserId("emery");
        fbUser_5.setUserName("emery");
        getFbUsers().put(fbUser_5.getFbUserId(),fbUser_5);
        sortedFbUsers[4] = fbUser_5;
         
        FbUser fbUser_6 = new FbUser();
        fbUser_6.setCurrentChallengeNumber(0);
        fbUser_6.setScoreForChallenge(1, 283);
        fbUser_6.setFbUserId("finley");
        fbUser_6.setUserName("finley");
        getFbUsers().put(fbUser_6.getFbUserId(),fbUser_6);
        sortedFbUsers[5] = fbUser_6;
         
        FbUser fbUser_7 = new FbUser();
        fbUser_7.setCurrentChallengeNumber(0);
        fbUser_7.setScoreForChallenge(1, 353);
        fbUser_7.setFbUserId("gray");
        fbUser_7.setUserName("gray");
        getFbUsers().put(fbUser_7.getFbUserId(),fbUser_7);
        sortedFbUsers[6] = fbUser_7;
         
        FbUser fbUser_8 = new FbUser();
        fbUser_8.setCurrentChallengeNumber(1);
        fbUser_8.setScoreForChallenge(1, 400);
        fbUser_8.setFbUserId("harper");
        fbUser_8.setUserName("harper");
        getFbUsers().put(fbUser_8.getFbUserId(),fbUser_8);
        sortedFbUsers[7] = fbUser_8;
         
        FbUser fbUser_9 = new FbUser();
        fbUser_9.setCurrentChallengeNumber(2);
        fbUser_9.setScoreForChallenge(1, 300);
        fbUser_9.setFbUserId("indigo");
        fbUser_9.setUserName("indigo");
        getFbUsers().put(fbUser_9.getFbUserId(),fbUser_9);
        sortedFbUsers[8] = fbUser_9;
         
        FbUser fbUser_10 = new FbUser();
        fbUser_10.setCurrentChallengeNumber(3);
        // Jordan's score is stored under challenge 0, while its current challenge is 3.
        fbUser_10.setScoreForChallenge(0, 183);
        fbUser_10.setFbUserId("jordan");
        fbUser_10.setUserName("jordan");
        getFbUsers().put(fbUser_10.getFbUserId(),fbUser_10);
        sortedFbUsers[9] = fbUser_10;
    }
    
    public FbUser[] getAllUsers(){
        return sortedFbUsers;
    }
    
    public void sortFbUsersByScore(){
        
        if(fbUsers==null){
            return;
        }
    }
    
    /**
     * Returns the matching users as a new array in map order, or null rather than an empty array
     * when none match. For example, 1 yields avery, blake, casey, drew and harper, and 4 yields
     * null.
     */
    public FbUser[] getFacebookUsers(int challengeNumber){
        Array<FbUser> users = new Array<FbUser>();
        int i;
        for(i=0;i < fbUsers.size;i++){
            FbUser user = fbUsers.getValueAt(i);
            if(user.getCurrentChallengeNumber()==challengeNumber){
                users.add(user);
            }
        }
        FbUser[] users1;
        if(users.size > 0){
            users1 = new FbUser[users.size];
            for(i=0; i < users.size; i++){
                users1[i] = users.get(i);
            }
        }else{
            users1 = null;
        }
        return users1;
    }
    
    public ArrayMap<String, FbUser> getFbUsers() {
        return fbUsers;
    }

    public void setFbUsers(ArrayMap<String, FbUser> fbUsers) {
        this.fbUsers = fbUsers;
    }
    
    /**
     * Looks up the fixed key "avery". After setFbUsers installs a map without that key, this
     * returns null.
     */
    public FbUser getCurrentFbUser(){
        return fbUsers.get("avery");
    }
    
    /**
     * Returns the user ranked one above the given user, meaning the next higher score. On
     * challenge 1 the ranks run avery 0 (score 0), blake 1 (200), drew 2 (250), casey 3 (300) and
     * harper 4 (400). So avery yields blake, and harper yields null.
     */
    public FbUser getFbUserJustBelow(FbUser user,int challengeNumber){
        FbUser user1 = null;
        
        // Ranking first makes every getRank value reflect current scores on this challenge before
        // they are compared.
        sortAndUpdateRanksOfUserOnChallenge(challengeNumber);
        FbUser [] sortedfbUsers = getFacebookUsers(challengeNumber);
        
        if(sortedfbUsers!=null){
            // This rank was just set only if the user is on this challenge; otherwise it is left
            // over from an earlier sort.
            int rank = user.getRank();
            // The top rank, length minus one, has nobody above it, so the method returns null.
            if(rank < sortedfbUsers.length-1){
                for(FbUser candidate : sortedfbUsers){
                    if(candidate.getRank() == rank + 1){
                        user1 = candidate;
                    }
                }
            }
        }
        
        return user1;
    }
    
    /**
     * Selection-sorts the filtered copy in place, then stores each position as that user's rank.
     * The map order is untouched.
     */
    public void sortAndUpdateRanksOfUserOnChallenge(int challengeNumber) {
        
        FbUser[] users = getFacebookUsers(challengeNumber);
        
        if(users!=null){
            int index_of_min;
            FbUser temp;

            // selection sort, ascending by score on this challenge
            for(int x=0;x < users.length; x++){
                index_of_min = x;
                for(int y=x;y < users.length; y++){
                    // The strict comparison keeps the earlier user as the minimum when scores are
                    // equal.
                    if(users[index_of_min].getScoreForChallenge(challengeNumber)>users[y].getScoreForChallenge(challengeNumber)){
                        index_of_min=y;
                    }
                }
                temp=users[x];
                users[x]=users[index_of_min];
                users[index_of_min]=temp;
            }
            
            for(int i=0;i<users.length;i++){
                // Ranks are 0-based, and rank 0 is the lowest score.
                users[i].setRank(i);
            }
        }
    }
}
