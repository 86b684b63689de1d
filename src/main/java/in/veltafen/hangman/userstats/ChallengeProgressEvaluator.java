/*
 * Decides a challenge's state from a score card and the challenge's metric by checking fixed rules
 * in order. It fails the challenge on time, then on chances; otherwise it declares a win if every
 * target is met; otherwise it fails when the words have run out or too few winnable words remain,
 * and if none apply it reports the challenge still in progress. It writes the reason into the
 * score card's remark, and on a win it also adds the bonus to the score.
 */
package in.veltafen.hangman.userstats;

import com.badlogic.gdx.Gdx;

import in.veltafen.hangman.utils.challengeresources.Challenge;
import in.veltafen.hangman.utils.challengeresources.ChallengeMetric;

public class ChallengeProgressEvaluator {

    /**
     * These result codes are returned by evaluate; CHALLENGE_IN_PROGRESS means no rule decided the
     * outcome.
     */
    public static final int CHALLENGE_WIN=1;
    public static final int CHALLENGE_FAILED=0;
    public static final int CHALLENGE_IN_PROGRESS=2;

    public static final int BONUS_SCORE_FOR_CHALLENGE_WIN=100;

    /**
     * Index 0 is used for time, 1 for chances and 2 for both of the word-exhaustion failures.
     */
    public static final String[] reasons={"TIME EXCEEDED","CHANCES EXHAUSTED","WORDS EXHAUSTED"};



    public static int evaluate(Challenge challenge,ChallengeScoreCard scoreCard){

        ChallengeMetric challengeMetric =challenge.getMetric();

        Gdx.app.log("chaalengeScoreEvaluatorTest", "scoreCard.getTimeElapsed : "+scoreCard.getTimeElapsed()+ ";"+"challengeMetric.getTimeConstraint:"+ challengeMetric.getTimeConstraint());

        // Time is checked first, so an over-time run fails even if the win conditions hold;
        // reaching the limit exactly also counts as exceeded.
        if(scoreCard.getTimeElapsed()>= challengeMetric.getTimeConstraint()){
            scoreCard.setRemark(reasons[0]);
            return CHALLENGE_FAILED;
        }
        // Fails only when the chances used are strictly more than the number allowed.
        if(scoreCard.getNoOfChancesUsed()> challengeMetric.getNoOfChances()){
            scoreCard.setRemark(reasons[1]);
            return CHALLENGE_FAILED;
        }


        Gdx.app.log("chaalengeScoreEvaluatorTest", "scoreCard.getNoOfWordsPlayed : "+scoreCard.getNoOfWordsPlayed()+ ";"+"challengeMetric.getWordConstraint:"+ challengeMetric.getWordConstraint()+";"
                + "challengeMetric.getTargetNumberOfWordsToWin:"+ challengeMetric.getTargetNumberOfWordsToWin()+";"
                + "scoreCard.getScore:"+ scoreCard.getScore()+";"
                + "challengeMetric.getTargetScore:"+ challengeMetric.getTargetScore()+";"
                + "scoreCard.getStreak:"+ scoreCard.getStreak()+";"
                + "challengeMetric.getStreak:"+ challengeMetric.getStreak());

        //Win Condition
        if(scoreCard.getNoOfWordsPlayed()<= challengeMetric.getWordConstraint()
                && scoreCard.getNoOfWordsWin()>= challengeMetric.getTargetNumberOfWordsToWin()
                && scoreCard.getScore()>= challengeMetric.getTargetScore()-BONUS_SCORE_FOR_CHALLENGE_WIN
                && scoreCard.getStreak() >= challengeMetric.getStreak())
        {   scoreCard.setScore(scoreCard.getScore()+BONUS_SCORE_FOR_CHALLENGE_WIN);

            // Score is compared with the target minus the bonus before the bonus is added. For
            // example, with a target of 500 a score of 400 passes and becomes 500. Each winning
            // call adds the bonus to the card.
            scoreCard.setRemark("All winning condition satisfied");
            return CHALLENGE_WIN;
        }

        //words exhausted
        // score or streak still below target
        if(scoreCard.getNoOfWordsPlayed()>= challengeMetric.getWordConstraint() && (scoreCard.getScore()< challengeMetric.getTargetScore()-BONUS_SCORE_FOR_CHALLENGE_WIN
                || scoreCard.getStreak() < challengeMetric.getStreak())){
            // Reached when the word limit is met or passed but the score or streak is still below
            // target.
            scoreCard.setRemark(reasons[2]);
            return CHALLENGE_FAILED;
        }


        // remaining winnable words <target
        // challengeMetric.wordConstraint-(noOfWordsPlayed-noOfWordsWon)<noOfWordstoWin

        if(challengeMetric.getWordConstraint()-(scoreCard.getNoOfWordsPlayed()-scoreCard.getNoOfWordsWin())< challengeMetric.getTargetNumberOfWordsToWin()){
            // With a limit of 10 words, 6 played and 3 won, 3 words were lost, leaving 7 winnable.
            // A target of 8 then fails.
            scoreCard.setRemark(reasons[2]);
            return CHALLENGE_FAILED;
        }

        // No rule applied, so the caller keeps playing and calls evaluate again later.
        return CHALLENGE_IN_PROGRESS;
    }
}
