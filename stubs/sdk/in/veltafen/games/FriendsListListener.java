// Stand-in for the games SDK's friends-list callback.
package in.veltafen.games;

public interface FriendsListListener {

	void done(boolean success);
}
