// Stand-in for the games SDK's logout callback.
package in.veltafen.games;

public interface GameUserLogoutCallback {

	void done(boolean success);
}
