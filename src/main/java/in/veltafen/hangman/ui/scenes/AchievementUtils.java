/*
 * Builds the achievements overlay and shows it on top of a scene. The overlay is a full-viewport
 * group with a stretched background and a title strip. It has crown, trophy and medal frames, each
 * with a count bubble read from PermanentStore, and each frame is filled with its icon only when
 * that count is above zero. popAchievementScene hides ads while the overlay is up, adds it to the
 * given scene, optionally grows it from a given origin, and returns a bridge that offers a second
 * way to close it. Every close path brings ads back with showAdds(10, 14), removes the group and
 * logs a screen event with the caller's source name.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractActorLight;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.SpiceLoggerAgent;

public class AchievementUtils {
	public static void pushAchievementNotification() {
	}

	/**
	 * originX and originY are in the overlay group's own coordinates and only matter when
	 * showAnimation is true, as the point the group scales from. srcName is passed to each
	 * screen-event log this overlay writes.
	 */
	public static AchievementEventPassingBridge popAchievementScene(Scene scene,
			float originX, float originY, final boolean showAnimation,
			final String srcName) {
		final AbstractWorldScene2d world = prepareAchievementScene();
		// Ads stay hidden until a close path calls showAdds, which happens just before the group
		// is removed.
		SceneManager.getInstance().hideAds();
		// button to close the scene
		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(
				TextureAssets.old_backBtn.getRegionWidth(),
				TextureAssets.old_backBtn.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_backBtn, true);
		// The on-screen button always closes with a 0.3 s shrink, whatever showAnimation was. The
		// custom Action runs once the shrink ends and returns true, so it completes in a single
		// frame.
		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				world.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f),
						new Action() {

							@Override
							public boolean act(float delta) {
								SceneManager.getInstance().showAdds(10, 14);
								world.remove();
								return true;
							}
						}));
				// Logged at tap time, before the shrink has finished.
				SpiceLoggerAgent.logScreenEvent(srcName, "AchievementScene");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Bottom-left corner of the overlay; added after the prepared content, so it draws above
		// it.
		backBtn.setPosition(0, 0);
		world.addActor(backBtn);
		if (showAnimation) {
			// Start collapsed so the following scaleTo grows the overlay to full size over 0.3 s
			// around the given origin.
			world.setScale(0, 0);
			world.setOrigin(originX, originY);
			world.addAction(Actions.scaleTo(1, 1, 0.3f));
		}
		scene.addActor(world);
		// make control to remove scene
		AchievementEventPassingBridge bridge = new AchievementEventPassingBridge() {
			@Override
			public void onBackPressed() {
				// Closing mirrors opening: shrink-and-remove only if it opened animated, and ads
				// return after the shrink on that path, or at once otherwise.
				if (showAnimation) {
					world.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.5f),
							new Action() {

								@Override
								public boolean act(float delta) {
									SceneManager.getInstance().showAdds(10, 14);
									world.remove();
									return true;
								}
							}));
				} else {
					SceneManager.getInstance().showAdds(10, 14);
					world.remove();
				}
				// Logged at once, even while the 0.5 s shrink is still running.
				SpiceLoggerAgent.logScreenEvent(srcName, "AchievementScene");
			}
		};
		return bridge;
	}

	/**
	 * Builds the overlay content without adding it anywhere and without a back button, which
	 * popAchievementScene adds. Positions are fractions of the group's width and height, so the
	 * layout follows the viewport size.
	 */
	private static AbstractWorldScene2d prepareAchievementScene() {
		// Width and height include the viewport adjustment on both sides, so the group also covers
		// the margins around the target world. A target width W with adjustment a gives W + 2a.
		AbstractWorldScene2d world = new AbstractWorldScene2d(0, 0,
				AppSettings.WORLD_TARGET_WIDTH + 2
						* AppSettings.VIEWPORT_X_ADJUSTMENT,
				AppSettings.WORLD_TARGET_HEIGHT + 2
						* AppSettings.VIEWPORT_Y_ADJUSTMENT);
		world.setBackgroundTexture(TextureAssets.common_screen_bg_center,
				Scaling.stretch, true, false);
		float wid = world.getWidth();
		float hyt = world.getHeight();
		HomeScreenButton daily;
		AbstractActorLight title;
		AbstractActorLight crownBG;
		AbstractActorLight crownFG;
		AbstractActorLight trophyFG;
		AbstractActorLight trophyBG;
		AbstractActorLight medalFG;
		AbstractActorLight medalBG;
		HomeScreenButton crownCount;
		HomeScreenButton tropyCount;
		HomeScreenButton medalCount;
		TextureRegion circleImg = TextureAssets.common_img_bubble;
		Label.LabelStyle style;
		int count;
		{
			style = new Label.LabelStyle();
			style.font = FontResources.getDailyTitleFont();
			daily = new HomeScreenButton("Achievements",
					TextureAssets.common_stripBg,
					TextureAssets.common_stripBg.getRegionWidth(),
					TextureAssets.common_stripBg.getRegionHeight(), true, style);
			// Flush with the right edge, with its bottom at 90% of the height; a 1000-high group
			// puts it at y 900.
			daily.setPosition(world.getWidth() - daily.getWidth(),
					world.getHeight() * .9f);
		}
		{
			TextureRegion titleTexture = TextureAssets.common_hangmanTitle;
			title = new AbstractActorLight(
					LayoutSettings.HANGMAN_TITLE_SMALL.x,
					LayoutSettings.HANGMAN_TITLE_SMALL.y, true) {
			};
			title.setTextureRegion(titleTexture, true);
			// Left edge, vertically centred on the strip: a 120-high strip at y 900 and an 80-high
			// title give y = 900 + (120 - 80) / 2 = 920.
			title.setPosition(0, daily.getY()
					+ (daily.getHeight() - title.getHeight()) / 2);
		}
		world.addActor(daily);
		world.addActor(title);
		{
			// make crownBG
			TextureRegion crownFram = TextureAssets.achievement_icon_crown_frame;
			// The empty frame is added first, so the filled crown, added later at the same spot,
			// draws over it.
			crownBG = new EmptyAbstractActorLight(LayoutSettings.CROWN.x,
					LayoutSettings.CROWN.y, true);
			crownBG.setTextureRegion(crownFram, true);
			crownBG.setPosition(wid * 0.02f, hyt * .62f);
			world.addActor(crownBG);
			// make circle
			count = PermanentStore.getInstance().getCrownCount();
			{
				style = new Label.LabelStyle();
				style.font = FontResources.getCrossSignFont();
				// The bubble sits against the frame's right side, centred on its height. A
				// 200-high frame at y 620 with an 80-high bubble gives y = (200 - 80) / 2 + 620 =
				// 680.
				crownCount = new HomeScreenButton("x " + count + " ",
						circleImg, LayoutSettings.CIRCLE.x,
						LayoutSettings.CIRCLE.y, true, style);
				crownCount.setPosition(
						crownBG.getX() + crownBG.getWidth(),
						(crownBG.getHeight() - crownCount.getHeight()) / 2
								+ crownBG.getY());
				world.addActor(crownCount);
			}
			// The filled icon appears only for a positive count; zero or a negative value leaves
			// just the frame.
			if (count > 0)
			{
				// make crown
				TextureRegion crown = TextureAssets.achievement_icon_crown;
				crownFG = new EmptyAbstractActorLight(LayoutSettings.CROWN.x,
						LayoutSettings.CROWN.y, true);
				crownFG.setTextureRegion(crown, true);
				crownFG.setPosition(wid * 0.02f, hyt * .62f);
				world.addActor(crownFG);
			}
		}
		{
			// make trophyBG
			TextureRegion trophyFram = TextureAssets.achievement_icon_trophy_frame;
			trophyBG = new EmptyAbstractActorLight(LayoutSettings.TROPHY.x,
					LayoutSettings.TROPHY.y, true);
			trophyBG.setTextureRegion(trophyFram, true);
			// Placed in the right half, so its bubble goes to the frame's left rather than its
			// right.
			trophyBG.setPosition(wid * 0.57f, hyt * .28f);
			world.addActor(trophyBG);
			// make circle
			count = PermanentStore.getInstance().getTrophyCount();
			{
				style = new Label.LabelStyle();
				style.font = FontResources.getCrossSignFont();
				// The text order is mirrored because this bubble sits left of the frame: its x is
				// the frame's x minus the bubble's width.
				tropyCount = new HomeScreenButton(" " + count + " x", circleImg,
						LayoutSettings.CIRCLE.x, LayoutSettings.CIRCLE.y, true,
						style);
				tropyCount.setPosition(
						trophyBG.getX() - tropyCount.getWidth(),
						(trophyBG.getHeight() - tropyCount.getHeight()) / 2
								+ trophyBG.getY());
				world.addActor(tropyCount);
			}
			if (count > 0) {
				// make trophy
				TextureRegion trophy = TextureAssets.achievement_icon_trophy;
				trophyFG = new EmptyAbstractActorLight(
						LayoutSettings.TROPHY.x, LayoutSettings.TROPHY.y, true);
				trophyFG.setTextureRegion(trophy, true);
				trophyFG.setPosition(wid * 0.57f, hyt * .28f);
				world.addActor(trophyFG);
			}
		}
		{
			// make medalBG
			TextureRegion medalFram = TextureAssets.achievement_icon_medal_frame;
			medalBG = new EmptyAbstractActorLight(LayoutSettings.MEDAL.x,
					LayoutSettings.MEDAL.y, true);
			medalBG.setTextureRegion(medalFram, true);
			// Bottom-left, 2% in from each edge, in the same column as the crown.
			medalBG.setPosition(wid * 0.02f, hyt * .02f);
			world.addActor(medalBG);
			// make circle
			count = PermanentStore.getInstance().getMedalCount();
			style = new Label.LabelStyle();
			style.font = FontResources.getCrossSignFont();
			// Same right-hand, vertically centred bubble as the crown.
			medalCount = new HomeScreenButton("x " + count + " ", circleImg,
					LayoutSettings.CIRCLE.x, LayoutSettings.CIRCLE.y, true,
					style);
			medalCount.setPosition(
					medalBG.getX() + medalBG.getWidth(),
					(medalBG.getHeight() - medalCount.getHeight()) / 2
							+ medalBG.getY());
			world.addActor(medalCount);
			if (count > 0) {
				// make medal
				TextureRegion medal = TextureAssets.achievement_icon_medal;
				medalFG = new EmptyAbstractActorLight(LayoutSettings.MEDAL.x,
						LayoutSettings.MEDAL.y, true);
				medalFG.setTextureRegion(medal, true);
				medalFG.setPosition(wid * 0.02f, hyt * .02f);
				world.addActor(medalFG);
			}
		}
		return world;
	}

}
