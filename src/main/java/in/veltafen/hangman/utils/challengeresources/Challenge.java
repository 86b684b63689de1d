package in.veltafen.hangman.utils.challengeresources;

/**
 * One challenge as ChallengeDataLoader reads it: title, description, its metric and its 0-based
 * number.
 */
public class Challenge {
	private String title;
	private String description;
	private ChallengeMetric metric;
	private int challengeNumber;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ChallengeMetric getMetric() {
		return metric;
	}

	public void setMetric(ChallengeMetric metric) {
		this.metric = metric;
	}

	public int getChallengeNumber() {
		return challengeNumber;
	}

	public void setChallengeNumber(int challengeNumber) {
		this.challengeNumber = challengeNumber;
	}

	/**
	 * The 1-based challenge number in two digits, as the logs name it: number 4 gives "05".
	 */
	public String getID() {
		return String.format("%02d", challengeNumber + 1);
	}
}
