// Stand-in for the games SDK's Facebook picture source.
package in.veltafen.games;

public interface FBUtil {

	/** Returns the cached picture, or null and hands the picture to the listener later. */
	byte[] getFBProfileImgBytes(String fbId, int width, int height, ProfilePicDownloadListener listener);
}
