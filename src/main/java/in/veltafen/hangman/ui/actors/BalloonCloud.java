/*
 * Fills a scene2d group with thirty animated bubble actors that drift, pulse in scale and fade in
 * and out across the group's area. The group takes the world target size or a given size, and that
 * size must be set before setUpBackgroundAlphabets, which reads it to bound each bubble's
 * movement.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

import java.util.Random;

public class BalloonCloud extends Group {

	private Array<SmartModel> background_balloons;

	public BalloonCloud() {
		setSize(AppSettings.WORLD_TARGET_WIDTH,
				AppSettings.WORLD_TARGET_HEIGHT);
	}

	public BalloonCloud(float width, float height) {
		setSize(width, height);
	}

	public void setUpBackgroundAlphabets() {
		// Each call replaces this list but keeps earlier bubbles as children, so a second call
		// adds thirty more.
		background_balloons = new Array<SmartModel>();

		Random rnd = new Random();

		for (int i = 0; i < 30; i++) {
			// Bubbles are square, with both sides taken from the bubble region's height.
			float sizeWH = TextureAssets.common_img_bubble.getRegionHeight();

			SmartModel currentLetter = new SmartModel(sizeWH, sizeWH, rnd, true);
			currentLetter.setTextureRegion(TextureAssets.common_img_bubble,
					true);

			currentLetter.setOrigin(currentLetter.getWidth() / 2,
					currentLetter.getHeight() / 2);

			currentLetter.startActionMoveFreely(15, (int) getWidth(),
					(int) getHeight(), 6);
			currentLetter.startActionScale(10, AppSettings.GRAPHICS_SCALE_FACTOR * 2,
					AppSettings.GRAPHICS_SCALE_FACTOR * 2, 3, true);
			currentLetter.startActionFadeInOut(10, 3, true);

			background_balloons.add(currentLetter);
			addActor(currentLetter);
		}
	}

	public void updateCloudMovingRange() {
		getChildren();
	}

}
