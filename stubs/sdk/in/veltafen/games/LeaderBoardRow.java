// Stand-in for the games SDK's leaderboard entry.
package in.veltafen.games;

public class LeaderBoardRow {

	public String userName;
	public String fbUserId;
	public int score;

	public LeaderBoardRow(String userName, String fbUserId, int score) {
		this.userName = userName;
		this.fbUserId = fbUserId;
		this.score = score;
	}
}
