// Stand-in for the games SDK's Facebook activity: a login is cancelled, no friends are fetched, a profile picture is null.
package in.veltafen.games.impl;

import android.app.Activity;

import in.veltafen.games.FBUtil;
import in.veltafen.games.FriendsListListener;
import in.veltafen.games.GameUserLoginCallBack;
import in.veltafen.games.ProfilePicDownloadListener;

public class FBUtilAndroidActivity extends Activity implements FBUtil {

	public void initiateFBLogin(GameUserLoginCallBack callback) {
		callback.cancelled();
	}

	public void fetchFriendsList(FriendsListListener listener) {
		listener.done(false);
	}

	@Override
	public byte[] getFBProfileImgBytes(String fbId, int width, int height, ProfilePicDownloadListener listener) {
		listener.done(null);
		return null;
	}
}
