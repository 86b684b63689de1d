/*
 * Receives the GameUser once a login completes.
 */
package in.veltafen.hangman;

import in.veltafen.games.GameUser;

public interface GameUserLoginCallBack {
	public void done(GameUser gameUser);
}
