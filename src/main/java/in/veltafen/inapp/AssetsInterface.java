/*
 * Declares four no-argument loaders for images, fonts, animations and sounds.
 */
package in.veltafen.inapp;

public interface AssetsInterface {

	void loadImages();
	void loadFont();
	void loadAnimations();
	void loadSound();
	
}
