/*
 * Reports whether an image download succeeded, with its region and bytes.
 */
package in.veltafen.hangman;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface ImageDownloadedCallback {
    void imageDownloaded(boolean isSucces, TextureRegion textureRegion, byte[] bytes);
}
