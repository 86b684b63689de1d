/*
 * Static helpers that read the persistent global coin total and add coins to it through
 * PermanentStore, keeping that store behind one class.
 */
package in.veltafen.hangman.ui.scenes;

import in.veltafen.hangman.utils.storage.PermanentStore;

public class GlobalCoinHelper {

	private static final String GLOBAL_COINS = "KEY_GLOBAL_SCORE";

	public static void updateGlobalCoins(CharSequence score) {
		try {
			Integer.parseInt(score.toString().trim());

		} catch (NumberFormatException e) {
		}
	}

	public static int getGlobalCoins()
	{
		return PermanentStore.getInstance().getGlobalScore();
	}

	public static void addGlobalCoins(int coins)
	{
		PermanentStore.getInstance().addScoreToGlobalScore(coins);

	}

}
