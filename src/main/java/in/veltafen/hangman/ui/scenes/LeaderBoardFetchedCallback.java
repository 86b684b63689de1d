/*
 * Receives leaderboard rows once a fetch completes.
 */
package in.veltafen.hangman.ui.scenes;

import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;

public interface LeaderBoardFetchedCallback {
    void onFetched(ArrayList<LeaderBoardRow> rows);
}
