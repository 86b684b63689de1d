// Stand-in for the games SDK's leaderboard-fetched callback.
package in.veltafen.games;

public interface LeaderBoardListener {

	void done();
}
