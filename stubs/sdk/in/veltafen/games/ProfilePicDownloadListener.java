// Stand-in for the games SDK's picture callback; the bytes may be null.
package in.veltafen.games;

public interface ProfilePicDownloadListener {

	void done(byte[] imageBytes);
}
