/*
 * Single-method callback that hands its implementer a list of LeaderBoardRow entries.
 */
package in.veltafen.hangman.ui.scenes;

import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;

public interface UpdateListener {
	public void	onUpdate(ArrayList<LeaderBoardRow> rows);
}
