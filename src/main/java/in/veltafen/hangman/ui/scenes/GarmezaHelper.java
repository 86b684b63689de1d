/*
 * Static hooks that turn game events into achievement logs through GlobalAccess.sessionM and, when
 * ads are enabled, into Kiip events raised by the scene manager's native event handler. Counters
 * for visits, challenge wins, plays and wins are kept in the PermanentStore singleton. Each
 * counter method increments its counter, reads it back and acts only when the value equals a
 * listed milestone. The class holds no state of its own, so each decision is made from what the
 * store holds at call time. gameVisited writes the current date before its visit checks read the
 * store.
 */
package in.veltafen.hangman.ui.scenes;

import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class GarmezaHelper {

    /**
     * Achievement identifiers passed to logAchievement; the string values, not the field names,
     * are what get logged.
     */
    private static final String EVENT_VISITED_DAILY = "visit";
    private static final String PLAY_50 = "play_50";
    private static final String PLAY_20 = "play_20";
    private static final String PLAY_10 = "play_10";
    private static final String PLAY_5 = "play_5";
    private static final String THEME_WORDPLAY = "theme_wordplay";
    private static final String EVENT_VISITED_5x = "visit_5x";
    private static final String EVENT_VISITED_7 = "visit_7";
    private static final String STREAK_OF_100 = "streak_of_100";
    private static final String STREAK_OF_75 = "streak_of_75";
    private static final String STREAK_OF_50 = "streak_of_50";
    private static final String STREAK_OF_25 = "streak_of_25";
    private static final String STREAK_OF_20 = "streak_of_20";
    private static final String STREAK_OF_10 = "streak_of_10";
    private static final String STREAK_OF_5 = "streak_of_5";
    private static final String STREAK_OF_3 = "streak_of_3";
    private static final String PERFECT_SHOT = "perfect_shot";
    private static final String CHALLENGE_TROPHY = "challenge_trophy";
    private static final String CHALLENGE_MEDAL = "challenge_medal";
    private static final String CHALLENGE_CROWN = "challenge_crown";
    private static final String CHALLENGE_5_LEVELS_COMPLETED = "challenge_5_levels_completed";
    private static final String CHALLENGE_HIGH_SCORE = "challenge_high_score";
    private static final String CHALLENGE_WITHOUT_DIE = "challenge_without_die";
    private static final String MIX_PACK_COMPLETE = "daily_pack_complete";
    private static final String WIN_25 = "win_25";
    private static final String WORD_COMPLETE = "complete";
    private static final String FACEBOOK_LIKE = "facebook_like";
    private static final String FACEBOOK_LOGIN = "facebook_login";
    private static final String GOOGLEPLUS_DONE = "follow_on_twitter";
    private static final String VOCAB_PACK_COMPLETE = "vocab_pack_complete";
    private static final String WIN_100 = "win_100";
    private static final String WIN_10 = "win_10";
    private static final String WIN_5 = "win_5";
    private static final String WIN_50 = "win_50";
    private static final String CHALLENGEWIN_50 = "challenge_win_50";
    private static final String CHALLENGEWIN_40 = "challenge_win_40";
    private static final String CHALLENGEWIN_30 = "challenge_win_30";
    private static final String CHALLENGEWIN_25 = "challenge_win_25";
    private static final String CHALLENGEWIN_20 = "challenge_win_20";
    private static final String CHALLENGEWIN_15 = "challenge_win_15";
    private static final String CHALLENGEWIN_10 = "challenge_win_10";
    private static final String CHALLENGEWIN_7 = "challenge_win_7";
    private static final String CHALLENGEWIN_5 = "challenge_win_5";
    private static final String CHALLENGEWIN_3 = "challenge_win_3";

    /**
     * Marks the current date as visited, writing only if the store lacks it, then runs both visit
     * checks. The checks read the store, so the write has to come first or the current date would
     * count as a gap.
     */
    public static void gameVisited() {
        MyDate curDate = MyDate.getCurrentDate();

        if (!PermanentStore.getInstance().isGameVisitedOnDate(curDate)) {
            PermanentStore.getInstance().setGameVisitedOnDate(curDate);
        }
        checkForLast7DaysVisit();
        checkFor5DaysVisitInCurWeek();

    }

    /**
     * Counts visited dates walking back from offset 0 through at most offset -6. It stops at the
     * first date whose getDayOfWeek() is 0, and that date is not counted; if the current date is
     * that day the count stays 0. Example: visits at offsets 0, -1 and -2, with offset -3 on
     * day-of-week 0, give a count of 3, so only the "2x_weekly" Kiip event fires and the 5x
     * achievement does not.
     */
    private static void checkFor5DaysVisitInCurWeek() {
        int count = 0;
        for (int i = 0; i < 7; i++) {
            MyDate date = new MyDate(-i);
            if (date.getDayOfWeek() == 0)
                // reached the start of the week
                break;

            if (PermanentStore.getInstance().isGameVisitedOnDate(date)) {
                count++;
            }
        }
        if (count >= 2)
            callKIIP("2x_weekly");
        if (count >= 5)
            GlobalAccess.sessionM.logAchievement(EVENT_VISITED_5x);

    }

    /**
     * Needs a visit on each of offsets 0 through -3 before raising "4_days_in_a_row", then on each
     * of 0 through -6 before logging EVENT_VISITED_7. The first gap returns at once, so a run of
     * five days raises only the Kiip event.
     */
    private static void checkForLast7DaysVisit() {
        for (int i = 0; i < 4; i++) {
            if (!PermanentStore.getInstance().isGameVisitedOnDate(new MyDate(-i))) {
                return;
            }
        }

        callKIIP("4_days_in_a_row");


        for (int i = 0; i < 7; i++) {
            if (!PermanentStore.getInstance().isGameVisitedOnDate(new MyDate(-i))) {
                return;
            }
        }


        GlobalAccess.sessionM.logAchievement(EVENT_VISITED_7);
    }

    /**
     * Acts only when the stored streak equals a listed value exactly. At 3 it only prints, at 7
     * and 15 it raises the same Kiip event, at the other listed values it logs the matching
     * STREAK_OF constant, and at any other value it does nothing.
     */
    public static void checkCurrentStreak() {

        int streak = PermanentStore.getInstance().getCurrentStreak();
        System.out.println("GarmezaHelper.checkCurrentStreak()---streak:" + streak);
        switch (streak) {
            case 3:
                System.out.println("GarmezaHelper.checkCurrentStreak()---3");
                break;
            case 5:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_5);
                System.out.println("GarmezaHelper.checkCurrentStreak()---5");
                break;
            case 7:
                callKIIP("streak_of_7");
                break;
            case 10:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_10);
                System.out.println("GarmezaHelper.checkCurrentStreak()---10");

                break;
            case 15:
                callKIIP("streak_of_7");
                break;
            case 20:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_20);
                System.out.println("GarmezaHelper.checkCurrentStreak()---20");
                break;
            case 25:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_25);
                System.out.println("GarmezaHelper.checkCurrentStreak()---25");

                break;
            case 50:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_50);
                System.out.println("GarmezaHelper.checkCurrentStreak()---50");

                break;
            case 75:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_75);
                System.out.println("GarmezaHelper.checkCurrentStreak()---75");

                break;
            case 100:
                GlobalAccess.sessionM.logAchievement(STREAK_OF_100);
                System.out.println("GarmezaHelper.checkCurrentStreak()---100");
                break;

            default:
                // do nothing
                break;
        }
    }

    public static void perfectShot() {
        GlobalAccess.sessionM.logAchievement(PERFECT_SHOT);
    }

    public static void challengeWin() {
        // The win count is incremented in the store and read back, so the switch sees the new
        // total. A milestone logs only on the call that makes the count equal to it: the third win
        // logs CHALLENGEWIN_3 and the fourth logs nothing.
        PermanentStore.getInstance().setChallengeWinCount(PermanentStore.getInstance().getChallengeWinCount() + 1);

        int count = PermanentStore.getInstance().getChallengeWinCount();
        System.out.println("GarmezaHelper.challengeWin()---" + count);
        switch (count) {
            case 3:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_3);
                break;
            case 5:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_5);
                break;
            case 7:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_7);
                break;
            case 10:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_10);
                break;
            case 15:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_15);
                break;
            case 20:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_20);
                break;
            case 25:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_25);
                break;
            case 30:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_30);
                break;
            case 40:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_40);
                break;
            case 50:
                GlobalAccess.sessionM.logAchievement(CHALLENGEWIN_50);
                break;

            default:
                // do nothing
                break;
        }
    }

    public static void wordPlay() {

        PermanentStore.getInstance().setWordPlayForToday(PermanentStore.getInstance().getWordPlayForToday() + 1);
        int count = PermanentStore.getInstance().getWordPlayForToday();
        System.out.println("GarmezaHelper.wordPlay:______" + count);
        // When the count passes 60 the store is reset to 0, but the switch still uses the value
        // read before the reset. So call 61 stores 0, the next call counts 1, and the milestones
        // start again.
        if (count > 60)
            PermanentStore.getInstance().setWordPlayForToday(0);
        switch (count) {

            // Cases 10, 20 and 50 have no break and fall through. At 10 both PLAY_10 and the
            // "12_play" Kiip event fire, while 13 raises only the Kiip event; 20 with 30 and 50
            // with 60 pair up the same way.
            case 10:
                GlobalAccess.sessionM.logAchievement(PLAY_10);
            case 13:
                callKIIP("12_play");
                break;
            case 20:
                GlobalAccess.sessionM.logAchievement(PLAY_20);
            case 30:
                callKIIP("30_play");
                break;

            case 50:
                GlobalAccess.sessionM.logAchievement(PLAY_50);
            case 60:
                callKIIP("60_play");
                break;

            default:
                // do nothing
                break;
        }
    }

    public static void wordWin() {

        PermanentStore.getInstance().setWordWinForToday(PermanentStore.getInstance().getWordWinForToday() + 1);
        int count = PermanentStore.getInstance().getWordWinForToday();
        // The reset happens after the count is read, so the 100th win still logs WIN_100 and the
        // next win counts 1.
        if (count >= 100)
            PermanentStore.getInstance().setWordWinForToday(0);
        System.out.println("GarmezaHelper.wordWin:______" + count);
        // Only exact matches act: 10, 25, 50 and 100 log achievements, and 30, 40 and 70 raise
        // Kiip events.
        switch (count) {
            case 10:
                GlobalAccess.sessionM.logAchievement(WIN_10);
                break;
            case 25:
                GlobalAccess.sessionM.logAchievement(WIN_25);
                break;
            case 30:
                callKIIP("30_win");
                break;

            case 40:
                callKIIP("40_win");
                break;

            case 50:
                GlobalAccess.sessionM.logAchievement(WIN_50);
                break;
            case 70:
                callKIIP("70_win");
                break;
            case 100:
                GlobalAccess.sessionM.logAchievement(WIN_100);
                break;
            default:
                // do nothing
                break;
        }
    }

    public static void dailyPackCompleted(boolean isMixTheme) {
        if (isMixTheme) {
            GlobalAccess.sessionM.logAchievement(MIX_PACK_COMPLETE);
        } else {
            GlobalAccess.sessionM.logAchievement(VOCAB_PACK_COMPLETE);
        }
    }

    public static void checkCurrentThemeIndex(int currentQuizIndex) {
        // A multiple of 100 or 50 is also a multiple of 25, so this logs for every multiple of 25,
        // including 0. For example, 75 logs and 60 does not.
        if (currentQuizIndex % 100 == 0 || currentQuizIndex % 50 == 0 || currentQuizIndex % 25 == 0) {
            GlobalAccess.sessionM.logAchievement(THEME_WORDPLAY);
        }
    }

    public static void logAchivement(String typeTrophy) {
        // Matches the exact strings TYPE_MEDAL, TYPE_TROPHY and TYPE_CROWN, and any other value
        // logs nothing. A null argument throws NullPointerException from equals.
        if (typeTrophy.equals("TYPE_MEDAL"))
            GlobalAccess.sessionM.logAchievement(CHALLENGE_MEDAL);             // medal Won
        else if (typeTrophy.equals("TYPE_TROPHY"))
            GlobalAccess.sessionM.logAchievement(CHALLENGE_TROPHY);            // trophy Won
        else if (typeTrophy.equals("TYPE_CROWN"))
            GlobalAccess.sessionM.logAchievement(CHALLENGE_CROWN);            // crown Won
    }

    public static void checkForChallengeNum(int challengeNumber) {
        // Logs for every number divisible by 5, including 0 and negatives such as -5.
        if (challengeNumber % 5 == 0) {
            GlobalAccess.sessionM.logAchievement(CHALLENGE_5_LEVELS_COMPLETED);   //       Challenge number
        }
    }

    public static void selfScoreCrossed() {
        GlobalAccess.sessionM.logAchievement(CHALLENGE_HIGH_SCORE);   //     self Crossed
    }

    public static void checkForAttemptsTaken(int challengeNumber) {
        int count = PermanentStore.getInstance().getAttemptsTakenForChallenge(challengeNumber);
        // Logs only when the stored attempt count for this challenge is 0.
        if (count == 0) {
            GlobalAccess.sessionM.logAchievement(CHALLENGE_WITHOUT_DIE);
        }
    }

    public static void logGamePlayed() {
        GlobalAccess.sessionM.logAchievement(WORD_COMPLETE);
    }


    public static void fbLogin() {
        GlobalAccess.sessionM.logAchievement(FACEBOOK_LOGIN);
    }

    public static void fbLikeDone() {
        GlobalAccess.sessionM.logAchievement(FACEBOOK_LIKE);
    }

    public static void gPlusDone() {
        GlobalAccess.sessionM.logAchievement(GOOGLEPLUS_DONE);
    }

    public static void callKIIP(String achivements) {
        // With ads disabled the whole call does nothing. The callback's onAgree is empty, so
        // agreeing in the resulting popup leads to no further action here.
        if (HangmanGame.isAdEnabled())
            SceneManager.getInstance().getNativeAppEventHandler().raiseKiipEvent(achivements, new PopupActionCallback() {

                @Override
                public void onAgree(int context) {

                }
            });
    }

}
