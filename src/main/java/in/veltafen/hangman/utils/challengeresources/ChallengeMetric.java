package in.veltafen.hangman.utils.challengeresources;

/**
 *<b>class</> ChallengeMetric
 * store the metric for various challenges
 * determines the properties for special challenges
 */
public class ChallengeMetric {
	/**
	 * NORMAL_MODE   is   ----->   0
	 * ULTRA_MODE    is   ----->   1
	 * BLIND_MODE    is   ----->   2
	 * NO_MISTAKE    is   ----->   3
	 * 			These define the mode
	 */
	public static final int NORMAL_MODE=0;
	public static final int ULTRA_MODE=1;
	public static final int BLIND_MODE=2;
	public static final int NO_MISTAKE=3;
	
	/**
	 * TYPE_WIN    is    ----->    4
	 * TYPE LOOSE  is    ----->    5
	 * TYPE PLAY   is    ----->    6
	 * TYPE STREAK is    ----->    7
	 */
	public static final int TYPE_WIN=4;
	/**
	 * Type values 4-7 do not overlap mode values 0-3.
	 */
	public static final int TYPE_LOOSE=5;
	public static final int TYPE_PLAY=6;
	public static final int TYPE_STREAK=7;
	
	
	/**
	 * Defaults mean "no limit": -1 for targets and streak, MAX_VALUE for the limits. The loader
	 * passes these back as fallbacks when a field does not parse.
	 */
	private int targetNumberOfWordsToWin=-1;
	private float timeConstraint=Float.MAX_VALUE;
	private int noOfHintsAvailable=Integer.MAX_VALUE;
	private int targetScore=-1;
	private int noOfChances = Integer.MAX_VALUE;
	private int streak=-1;
	/**
	 * Variable holds constraint on words
	 * INF -> no constraint
	 */
	private int wordConstraint=Integer.MAX_VALUE;
	/**
	 * NORMAL_MODE   is   ----->   0
	 * ULTRA_MODE    is   ----->   1
	 * BLIND_MODE    is   ----->   2
	 * NO_MISTAKE    is   ----->   3
	 * 			These define the mode
	 */
	private int currentMode;
	/**
	 * TYPE_WIN    is    ----->    4
	 * TYPE LOOSE  is    ----->    5
	 * TYPE PLAY   is    ----->    6
	 * TYPE STREAK is    ----->    7
	 */
	private int type=4;
	
	/**
	 * <b> constructor </b>
	 */
	public ChallengeMetric(int mode,int type){
		// type is final in practice, as no setter exists; setTargetNumberOfWordsToWin reads it, so
		// it must be set here first.
		this.type=type;
		this.currentMode=mode;
	}
	/**
	 * getCurrentMode
	 * function for obtaining the mode of challenge
	 * returns int, NORMAL_MODE is   ----->   0
	 * 				ULTRA_MODE  is   ----->   1
	 * 				BLIND_MODE  is   ----->   2
	 * 				NO_MISTAKE  is   ----->   3
	 * 							These define the mode
	 */
	public int getCurrentMode() {
		return currentMode;
	}
	/**
	 * setCurrentMode
	 * function for setting the mode of challenge
	 */
	public void setCurrentMode(int currentMode) {
		// Any int is stored; nothing checks it against the four mode constants.
		this.currentMode = currentMode;
	}
	/**
	 * getStreak
	 * function for obtaining the streak of challenge
	 * Note: streak is target number of words to win
	 * @return Int streak->target number of words to win
	 */
	public int getStreak() {
		return streak;
	}
	/**
	 * setStreak
	 * function for setting the streak of challenge
	 * Note: streak is target number of words to win
	 */
	public void setStreak(int streak) {
		this.streak = streak;
	}
	/**
	 * getTargetScore
	 * function for obtaining the score of challenge
	 * @return Int targetScore required to win the challenge
	 */
	public int getTargetScore() {
		return targetScore;
	}
	/**
	 * setTargetScore
	 * function for setting the score of challenge
	 */
	public void setTargetScore(int targetScore) {
		// Any negative score becomes -1, e.g. -5 stores -1, the same as unset.
		this.targetScore = targetScore < 0 ? -1 : targetScore;
	}
	/**
	 * getNoOfChances
	 * function for obtaining the no. of chances of challenge
	 * @return Int number of chances in the challenge
	 * ->If the values are negative, then it defaults to INT.MAX
	 */
	public int getNoOfChances() {
		return noOfChances;
	}
	/**
	 * setNoOfChances
	 * sets the chance to the challenge
	 * @param noOfChances set chances to the challenge
	 * 
	 */
	public void setNoOfChances(int noOfChances) {
		// A negative value means unlimited and is stored as Integer.MAX_VALUE; zero stays zero.
		this.noOfChances = noOfChances<0?Integer.MAX_VALUE:noOfChances;
	}
	/**
	 * getNoOfHintsAvailable
	 * gives the number of hints in the challenge
	 * @return Int number of hints available in the challenge, INT.MAX if
	 * not set
	 */
	public int getNoOfHintsAvailable() {
		return noOfHintsAvailable;
	}
	/**
	 * setNoOfHintsAvailable
	 * set the number of hints available in the challenge
	 * @param noOfHintsAvailable int number of hints
	 */
	public void setNoOfHintsAvailable(int noOfHintsAvailable) {
		// A negative value means unlimited and is stored as Integer.MAX_VALUE; zero stays zero.
		this.noOfHintsAvailable = noOfHintsAvailable<0?Integer.MAX_VALUE :noOfHintsAvailable;
	}
	/**
	 * getTimeConstraint
	 * The function for obtaining the time within which the challenge has to be completed
	 * @return  the time
	 */
	public float getTimeConstraint() {
		return timeConstraint;
	}
	/**
	 * setTimeConstraint
	 * sets the timeConstraint that the challenge
	 * is for
	 * @param timeConstraint the time to finish the challenge
	 */
	public void setTimeConstraint(float timeConstraint) {
		// A negative value means no time limit and is stored as Float.MAX_VALUE; zero stays zero.
		this.timeConstraint = timeConstraint<0?Float.MAX_VALUE:timeConstraint;
	}
	/**
	 * getWordConstraint
	 * returns the constraint on words
	 * returns int
	 */
	public int getWordConstraint() {
		return wordConstraint;
	}
	/**
	 * setWordConstraint
	 * sets the word constraint 
	 */
	public void setWordConstraint(int wordConstraint) {
		// A negative value means no word constraint and is stored as Integer.MAX_VALUE.
		this.wordConstraint = (wordConstraint<0?Integer.MAX_VALUE:wordConstraint);
	}
	/**
	 * getTargetNumberOfWordsToWin
	 * gives the value for the target number of words
	 * @return Int number of targetNumberOfWordsToWin
	 */
	public int getTargetNumberOfWordsToWin() {
		return targetNumberOfWordsToWin;
	}
	/**
	 * setTargetNumberOfWordsToWin
	 *sets the value of the target number of words 
	 */
	public void setTargetNumberOfWordsToWin(int targetNumberOfWordsToWin) {
		// Negatives become -1. For streak challenges the target also overwrites streak, so any
		// earlier setStreak is lost and only a later one can differ.
		this.targetNumberOfWordsToWin = (targetNumberOfWordsToWin<0?-1:targetNumberOfWordsToWin);
		if(type==TYPE_STREAK){
			this.streak=this.targetNumberOfWordsToWin;
		}
	}

	/**
	 * getType
	 * function for obtaining the type of challenge
	 * @return Int return the type of the challenge
	 * 		   TYPE_WIN    is    ----->    4
	 *           TYPE LOOSE  is    ----->    5
	 *            TYPE PLAY   is    ----->    6
	 *             TYPE STREAK is    ----->    7
	 */
	public int getType() {
		return type;
	}
	
}
