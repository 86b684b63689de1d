// Stand-in for the games SDK's login callback.
package in.veltafen.games;

public interface GameUserLoginCallBack {

	void done(GameUser user);

	void cancelled();
}
