/*
 * Returns theme image bytes for a URL, using a download listener.
 */
package in.veltafen.hangman;

import in.veltafen.games.ProfilePicDownloadListener;

public interface ThemeIconHelperInterface {
    byte[] getThemeImgBytes(String themeUrl, ProfilePicDownloadListener profilePicDownloadListener);
}
