/*
 * Provides static score rules: 10 points per guessed word plus 1 per unused chance, a 100-point
 * challenge-win bonus, star ratings from the chances used, and daily-mode bonuses scaled by the
 * DailyUtils multipliers.
 */
package in.veltafen.hangman.userstats;

import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.utils.MyDate;

public class ScoreEvaluator {

	private static final int BONUS_SCORE_FOR_SAVING_ONE_CHANCE=1;
	private static final int SCORE_FOR_CORRECTLY_GUESSED_WORD=10;
	private static final int SCORE_FOR_CHALLENGE_WIN=100;
	
	
	public static int getChallengeScore(int noOfChancesUsed,int totalNoOfChances,int numberOfWordsCorrectlyGuessed,boolean isChallengeWin){
		int score=0;
		// Five words guessed with 3 of 8 chances used gives 50+5=55, and a win makes it 155. Using
		// more chances than the total reduces the score.
		score=SCORE_FOR_CORRECTLY_GUESSED_WORD*numberOfWordsCorrectlyGuessed+(totalNoOfChances-noOfChancesUsed)*BONUS_SCORE_FOR_SAVING_ONE_CHANCE;
		if(isChallengeWin) {
			score+=SCORE_FOR_CHALLENGE_WIN;
		}
		return score;
	}
	
	public static int getCurrentWordScore(int noOfChancesUsed,int totalNoOfChances){
		int score=0;
		score=SCORE_FOR_CORRECTLY_GUESSED_WORD+(totalNoOfChances-noOfChancesUsed)*BONUS_SCORE_FOR_SAVING_ONE_CHANCE;
		return score;
	}

	public static int getNumStars(int noOfChancesUsed,int totalNoOfChances){
		int numStars = 0;
		// Fewer than 3 chances used gives 3 stars, 3 to 6 gives 2, and 7 or more gives 1.
		if(noOfChancesUsed >= 3)
			if(noOfChancesUsed < 7)
				numStars = 2;
			else
				numStars = 1;
		else
			numStars = 3;
		return numStars;
	}

	public static int getCurrentWordScoreDaily(int hangmanStatus,int length, boolean isMixed, MyDate myDate) {
		int score=0;
		int bonus=0;
		boolean isDaily= myDate.equals(MyDate.getCurrentDate());
        // The multiplier applies only when myDate is today; otherwise it is 1. A status of 4 with
        // a multiplier of 2 gives a bonus of (9-4)*2=10, for a score of 20.
        bonus = (9-hangmanStatus) * ( isDaily ? (isMixed ? DailyUtils.getDailyMultiplier() : DailyUtils.getDailyMultiplierVocab()) : 1);

        score = SCORE_FOR_CORRECTLY_GUESSED_WORD + bonus;
		return score;
	}

	public static int getBonus(int hangmanStatus,int length, boolean isMixed) {
        // This is the same bonus formula with no date check and without the base word score.
        return (9-hangmanStatus) * ( (isMixed ? DailyUtils.getDailyMultiplier() : DailyUtils.getDailyMultiplierVocab()));
    }
	
}
