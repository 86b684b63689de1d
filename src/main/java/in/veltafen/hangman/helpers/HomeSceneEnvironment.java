/*
 * Builds the home scene's title actor and its cloud of floating bubbles, and slides the title in
 * and out with half-second move actions. setUpGameName must run before either send method, since
 * both read homeScene.gameName. The bubble cloud comes from SceneManager, so it outlives this
 * scene: a cloud that already has children is reattached as is, and only an empty one is filled
 * with thirty new bubbles.
 */
package in.veltafen.hangman.helpers;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.ui.scenes.SceneManager;

import java.util.Random;

public class HomeSceneEnvironment {

	public void setUpGameName(HomeScene homeScene) {

		// Removing the previous title first keeps repeated setup calls from leaving two title
		// actors in the scene.
		if (homeScene.gameName != null)
			homeScene.gameName.remove();

		homeScene.gameName = new EmptyAbstractActorLight(
				LayoutSettings.HANGMAN_TITLE.x, LayoutSettings.HANGMAN_TITLE.y,
				true);
		homeScene.gameName.setTextureRegion(
				TextureAssets.img_home_screen_hangman_title, true);

		// A centred origin makes any scaling or rotation of the title happen around its middle
		// rather than its bottom-left corner.
		homeScene.gameName.setOrigin(homeScene.gameName.getWidth() / 2,
				homeScene.gameName.getHeight() / 2);

		// The title starts centred horizontally with its bottom edge one title-height above the
		// scene's top, where it waits for sendInGameName.
		homeScene.gameName.setPosition(
				homeScene.getWidth() / 2 - homeScene.gameName.getWidth() / 2,
				homeScene.getHeight() + homeScene.gameName.getHeight());

		homeScene.addActor(homeScene.gameName);
	}

	public void sendInGameName(HomeScene homeScene) {

		// The target y of WORLD_TARGET_HEIGHT minus 1.5 title-heights leaves a half title-height
		// gap above the title's top edge.
		homeScene.gameName.addAction(Actions.moveTo(
				homeScene.getWidth() / 2 - homeScene.gameName.getWidth() / 2,
				(AppSettings.WORLD_TARGET_HEIGHT - 1.5f * homeScene.gameName
						.getHeight()), 0.5f));

	}

	public void sendAwayGameName(HomeScene homeScene) {

		homeScene.gameName.addAction(Actions.moveTo(
				homeScene.getWidth() / 2 - homeScene.gameName.getWidth() / 2,
				AppSettings.WORLD_TARGET_HEIGHT + homeScene.gameName.getHeight(),
				0.5f));

	}

	public void setUpBackgroundBalloons(HomeScene homeScene) {
		homeScene.balloonCloud = SceneManager.getInstance().getBalloonsCloud();
		if (homeScene.balloonCloud.getChildren().size > 0)
			homeScene.addActor(homeScene.balloonCloud);
		else {
			Random rnd = new Random();
			for (int i = 0; i < 30; i++) {

				// Each side is BUBBLE.x plus 0 to 59, and width and height are always equal.
				float sizeWH = rnd.nextInt(60) + LayoutSettings.BUBBLE.x;

				SmartModel currentBalloon = new SmartModel(sizeWH, sizeWH, rnd,
						true);

				currentBalloon.setTextureRegion(
						TextureAssets.common_img_bubble, true);

				currentBalloon.setOrigin(currentBalloon.getWidth() / 2,
						currentBalloon.getHeight() / 2);
				currentBalloon.startActionMoveFreely(15,
						(int) AppSettings.WORLD_TARGET_WIDTH,
						(int) AppSettings.WORLD_TARGET_HEIGHT, 6);

				currentBalloon.startActionScale(10, 2, 2, 3, true);

				currentBalloon.startActionFadeInOut(10, 3, true);

				homeScene.balloonCloud.addActor(currentBalloon);

			}
			homeScene.addActor(homeScene.balloonCloud);
		}
	}
}
