// Stand-in for the games SDK's entry point: the current player, stored properties and scores.
package in.veltafen.games;

import java.util.ArrayList;

public interface GamesSDK {

	GameUser getCurrentGameUser();

	GamesUtil getGamesUtil();

	ScoreHandler getScoreHandler();

	interface GamesUtil {
		void setPropertyString(String key, String value);
	}

	interface ScoreHandler {
		void fetchLeaderBoard(LeaderBoardListener listener);

		ArrayList<LeaderBoardRow> getLeaderBoard(String key);

		int getHighScore(String key);
	}
}
