// Replaces the library com.moribitotech.mtx (not on any registry): screen size and world ratios, written from the game's callers.
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/**
 * Global screen and world settings. The world is laid out in device pixels: setUp() makes the
 * world target size the screen size, and the ratios scale the 720x1280 portrait design the
 * game's art is drawn for to this screen.
 */
public class AppSettings {

	private static final float DESIGN_WIDTH = 720;
	private static final float DESIGN_HEIGHT = 1280;

	public static float SCREEN_W = DESIGN_WIDTH;
	public static float SCREEN_H = DESIGN_HEIGHT;
	// Read before setUp() (BalloonCloud), so they start at the design size.
	public static float WORLD_TARGET_WIDTH = DESIGN_WIDTH;
	public static float WORLD_TARGET_HEIGHT = DESIGN_HEIGHT;
	public static float WORLD_WIDTH = DESIGN_WIDTH;
	public static int VIEWPORT_TARGET_WIDTH = (int) DESIGN_WIDTH;
	public static int VIEWPORT_TARGET_HEIGHT = (int) DESIGN_HEIGHT;
	public static int VIEWPORT_X_ADJUSTMENT;
	public static int VIEWPORT_Y_ADJUSTMENT;
	// Set by the game before setUp(), which keeps it.
	public static float GRAPHICS_SCALE_FACTOR = 1f;

	/** Takes the screen size from Gdx.graphics; the world and the viewport fill it exactly. */
	public static void setUp() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
		WORLD_TARGET_WIDTH = WORLD_WIDTH = SCREEN_W;
		WORLD_TARGET_HEIGHT = SCREEN_H;
		VIEWPORT_TARGET_WIDTH = (int) SCREEN_W;
		VIEWPORT_TARGET_HEIGHT = (int) SCREEN_H;
		VIEWPORT_X_ADJUSTMENT = 0;
		VIEWPORT_Y_ADJUSTMENT = 0;
	}

	/** Design units to device units, the same on both axes so shapes keep their proportions. */
	public static float getWorldSizeRatio() {
		return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
	}

	public static float getWorldPositionXRatio() {
		return SCREEN_W / DESIGN_WIDTH;
	}

	public static float getWorldPositionYRatio() {
		return SCREEN_H / DESIGN_HEIGHT;
	}
}
