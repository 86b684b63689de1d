/*
 * Holds the per-challenge statistics as a mutable holder with getters and setters.
 * ChallengeProgressEvaluator reads these values and writes the remark and the bonus-adjusted score
 * back into it.
 */
package in.veltafen.hangman.userstats;

import com.badlogic.gdx.Gdx;

public class ChallengeScoreCard {

    private int score;
    private int streak;
    private int noOfHintsUsed;
    private int noOfChancesUsed;
    private int noOfWordsPlayed;
    private int noOfWordsWin;
    /**
     * Kept as a float and compared by the evaluator against the metric's time constraint.
     */
    private float timeElapsed;
    private int totalStarsEarned;
    private String remark;
    


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public int getNoOfHintsUsed() {
        return noOfHintsUsed;
    }

    public void setNoOfHintsUsed(int noOfHintsUsed) {
        this.noOfHintsUsed = noOfHintsUsed;
    }

    public int getNoOfChancesUsed() {
        return noOfChancesUsed;
    }

    public void setNoOfChancesUsed(int noOfChancesUsed) {
        this.noOfChancesUsed = noOfChancesUsed;
    }

    public int getNoOfWordsPlayed() {
        return noOfWordsPlayed;
    }

    public void setNoOfWordsPlayed(int noOfWordsPlayed) {
        this.noOfWordsPlayed = noOfWordsPlayed;
    }

    public int getNoOfWordsWin() {
        return noOfWordsWin;
    }

    public void setNoOfWordsWin(int noOfWordsWin) {
        this.noOfWordsWin = noOfWordsWin;
    }

    public float getTimeElapsed() {
        return timeElapsed;
    }

    public void setTimeElapsed(float timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public int getTotalStarsEarned() {
        return totalStarsEarned;
    }

    public void setTotalStarsEarned(int totalStarsEarned) {
        this.totalStarsEarned = totalStarsEarned;
    }

    public int getAverageNumberOfStarsEarned() {
        // Uses integer division plus one, capped at 3: 7 stars over 3 wins gives 2+1=3, and 3 over
        // 3 gives 2. With zero wins it returns 0, which avoids dividing by zero.
        return noOfWordsWin != 0 ? Math.min(3, totalStarsEarned / noOfWordsWin + 1) :0;
    }

    public void setRemark(String remark) {
        this.remark=remark;
        // Every set and get writes a log line carrying the current remark.
        Gdx.app.log("Remarks" ,"Set Remarks : "+remark);
    }
    public String getRemark( ) {
        Gdx.app.log("Remarks" ,"Get Remarks : "+remark);
        return remark;
    }
}
