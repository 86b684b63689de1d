// Stand-in for the games SDK's implementation: no player is logged in, leaderboards are empty, nothing reaches a server.
package in.veltafen.games.impl;

import in.veltafen.games.GameUser;
import in.veltafen.games.GamesSDK;
import in.veltafen.games.LeaderBoardListener;
import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;

/**
 * One lazily made instance serves all three roles; its only player has null name and Facebook id.
 */
public class GamesSDKImpl implements GamesSDK, GamesSDK.GamesUtil, GamesSDK.ScoreHandler {

	private static GamesSDKImpl instance;
	private final GameUser guest = new GameUser(null, null);

	public static synchronized GamesSDK getGamesSdk() {
		if (instance == null) {
			instance = new GamesSDKImpl();
		}
		return instance;
	}

	@Override
	public GameUser getCurrentGameUser() {
		return guest;
	}

	@Override
	public GamesUtil getGamesUtil() {
		return this;
	}

	@Override
	public ScoreHandler getScoreHandler() {
		return this;
	}

	@Override
	public void setPropertyString(String key, String value) {
	}

	@Override
	public void fetchLeaderBoard(LeaderBoardListener listener) {
		listener.done();
	}

	@Override
	public ArrayList<LeaderBoardRow> getLeaderBoard(String key) {
		return new ArrayList<LeaderBoardRow>();
	}

	@Override
	public int getHighScore(String key) {
		return 0;
	}
}
