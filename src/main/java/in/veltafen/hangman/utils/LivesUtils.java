/*
 * Keeps the player's life count in PermanentStore and regenerates one life per thirty minutes, up
 * to a cap of twenty. updateLives credits any lives earned since the stored timestamp. Both
 * decreaseLifeByOne and addLifeByOne run it first, so lives already earned are counted before
 * their own change. Each of them then restarts the regeneration timer.
 */
package in.veltafen.hangman.utils;

import in.veltafen.hangman.utils.storage.PermanentStore;

public class LivesUtils {

	private static final int FIRST_TIME_LIVES = 10;
	private static long THIRTY_MINUTES = 1000 * 60 * 30;
	private static int MAXIMUM_LIVES = 20;

	public static int getLives() {

		return PermanentStore.getInstance().getLives();

	}

	public static void updateLives() {

		// A stored value of Integer.MIN_VALUE is treated as no saved lives, so the first call
		// seeds ten lives and starts the timer.
		if (PermanentStore.getInstance().getLives() == Integer.MIN_VALUE) {

			PermanentStore.getInstance().setLives(FIRST_TIME_LIVES);
			PermanentStore.getInstance().setLastTimeLifeUsed(

			System.currentTimeMillis());

		} else {

			long lastTimeWhenLifeUsed = PermanentStore.getInstance()
					.getLastTimeLifeUsed();

			long currentTime = System.currentTimeMillis();

			// If the clock reads at or before the stored time, nothing changes.
			if (currentTime > lastTimeWhenLifeUsed) {

				long timeElapsed = currentTime - lastTimeWhenLifeUsed;

				// One life per full thirty minutes, e.g. 75 minutes gives 2. Once a life is added the
				// timestamp is reset to now, so the 15-minute remainder does not carry over.
				int noOfLives = (int) (timeElapsed / THIRTY_MINUTES);

				int currentNoOfLives = PermanentStore.getInstance().getLives();

				// For example, 19 lives plus 3 earned lives gives 22, which is capped at 20.
				if (currentNoOfLives + noOfLives <= MAXIMUM_LIVES) {

					PermanentStore.getInstance().setLives(
							currentNoOfLives + noOfLives);
				} else {
					PermanentStore.getInstance().setLives(MAXIMUM_LIVES);
				}
				// When no whole interval has passed, the timestamp is kept so that the partial
				// time keeps counting toward the next life.
				if (noOfLives > 0) {
					PermanentStore.getInstance().setLastTimeLifeUsed(

					System.currentTimeMillis());
				}

			}

		}

	}

	public static long getRemainingTimeInMillis() {

		long lastTimeWhenLifeUsed = PermanentStore.getInstance()
				.getLastTimeLifeUsed();

		long currentTime = System.currentTimeMillis();

		// The result turns negative once more than thirty minutes have passed; for example, 40
		// minutes gives 1,800,000 - 2,400,000 = -600,000.
		return THIRTY_MINUTES - (currentTime - lastTimeWhenLifeUsed);
	}

	public static void decreaseLifeByOne() {

		updateLives();

		PermanentStore.getInstance().setLives(
				PermanentStore.getInstance().getLives() - 1);

		PermanentStore.getInstance().setLastTimeLifeUsed(

		System.currentTimeMillis());

	}

	public static void addLifeByOne() {

		updateLives();

		int currentNoOfLives = PermanentStore.getInstance().getLives();

		if (currentNoOfLives + 1 <= MAXIMUM_LIVES) {

			PermanentStore.getInstance().setLives(currentNoOfLives + 1);
		} else {
			PermanentStore.getInstance().setLives(MAXIMUM_LIVES);
		}
		PermanentStore.getInstance().setLastTimeLifeUsed(

		System.currentTimeMillis());
	}

}
