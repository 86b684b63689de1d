/*
 * Builds the home scene's buttons and animates them in and out, keeping every actor in public
 * fields of the HomeScene passed in. The setUp methods create the actors, attach touch listeners
 * and, for menu and social buttons, add them to the scene. The send methods move, scale and enable
 * or disable those same fields, so each matching setUp call must run first. Menu and swipe actors
 * start at scale 0, and the social ribbons and leaderboard start just outside the visible area.
 * Touch handlers play a short press animation, then change screen or scene, open a popup or call
 * configureSetting.
 */
package in.veltafen.hangman.helpers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.ChallengeMetricBoard;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.RibbonButton;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.scenes.HelpScene;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.Random;

public class HomeSceneButtons {
	public void setUpMainMenuButtons (final HomeScene homeScene) {
		// The table covers the whole scene and is shifted down by 15% of its height, so the button
		// column sits below centre.
		homeScene.menuTable = new TableModel(null, homeScene.getWidth(),
				homeScene.getHeight());
		homeScene.menuTable.setPosition(0,
				-0.15f * homeScene.getHeight());

		new Random();
		float _btnWidth = LayoutSettings.SCENE_BUTTON.x;
		float _btnHeight = LayoutSettings.SCENE_BUTTON.y;

		homeScene.btnChallenge = new HomeScreenButton("Challenge",
				TextureAssets.img_home_screen_btn, _btnWidth, _btnHeight, true);
		// Centring the origin makes the press pop scale around the button's middle instead of its
		// bottom-left corner.
		homeScene.btnChallenge.setOrigin(homeScene.btnChallenge.getWidth() / 2,
				homeScene.btnChallenge.getHeight() / 2);

		homeScene.btnChallenge.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Removing queued actions first keeps quick repeated taps from stacking several
				// pop sequences.
				homeScene.btnChallenge.clearActions();
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// The button scales to 1.1 over 0.1s with elastic easing, then back to 1 over
				// 0.1s, and the last action then runs once. Returning true ends it, so the screen
				// changes once, about 0.2s after the touch.
				homeScene.btnChallenge.addAction(Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 0.1f,
								Interpolation.elasticOut), Actions.scaleTo(1f,
								1f, 0.1f), new Action() {
							@Override
							public boolean act(float delta) {
								homeScene
										.changeScreen(0);
								return true;
							}
						}));
			}
		});

		homeScene.btnDaily = new HomeScreenButton("Daily",
				TextureAssets.img_home_screen_btn, _btnWidth, _btnHeight, true);
		homeScene.btnDaily.setOrigin(homeScene.btnDaily.getWidth() / 2,
				homeScene.btnDaily.getHeight() / 2);
		homeScene.btnDaily.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				homeScene.btnDaily.clearActions();
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				homeScene.btnDaily.addAction(Actions.sequence(Actions
						.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.elasticOut),
						Actions.scaleTo(1f, 1f, 0.1f), new Action() {
							@Override
							public boolean act(float delta) {
								homeScene.changeScreen(1);
								return true;
							}
						}));
			}
		});

		homeScene.btnClassic = new HomeScreenButton("Classic",
				TextureAssets.img_home_screen_btn, _btnWidth, _btnHeight, true);
		homeScene.btnClassic.setOrigin(homeScene.btnClassic.getWidth() / 2,
				homeScene.btnClassic.getHeight() / 2);
		homeScene.btnClassic.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				homeScene.btnClassic.clearActions();
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				homeScene.btnClassic.addAction(Actions.sequence(Actions
						.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.elasticOut),
						Actions.scaleTo(1f, 1f, 0.1f), new Action() {
							@Override
							public boolean act(float delta) {
								homeScene.changeScreen(1);
								return true;
							}
						}));
			}
		});

		// All three stay invisible until sendInMainMenuButtons grows them.
		homeScene.btnChallenge.setScale(0);
		homeScene.btnDaily.setScale(0);
		homeScene.btnClassic.setScale(0);

		// Rows stack from top to bottom as Classic, Daily, Challenge, with 10 units of padding
		// around each cell.
		homeScene.menuTable.add(homeScene.btnClassic).pad(10);
		homeScene.menuTable.row();
		homeScene.menuTable.add(homeScene.btnDaily).pad(10);
		homeScene.menuTable.row();
		homeScene.menuTable.add(homeScene.btnChallenge).pad(10);
		homeScene.menuTable.row();
		homeScene.addActor(homeScene.menuTable);
	}

	public void setUpSocialButtons (final HomeScene homeScene) {
		float _btnDistance = AppSettings.WORLD_TARGET_HEIGHT * 0.15f;
		// Starts the left ribbons one ribbon width beyond the viewport adjustment, so help and
		// settings begin fully off the left edge.
		float _initialPosX = -AppSettings.VIEWPORT_X_ADJUSTMENT
				- LayoutSettings.RIBBON_BG.x;

		// Shows the stored global score as text and is sized to the icon's region. Placing it at y
		// equal to the scene height puts it just above the top edge until sendInSocialButtons
		// lowers it.
		homeScene.btnLeaderboard = new ChallengeMetricBoard(
				TextureAssets.img_home_leaderboard_icon,
				("" + PermanentStore.getInstance().getGlobalScore()),
				TextureAssets.img_home_leaderboard_icon.getRegionWidth(),
				TextureAssets.img_home_leaderboard_icon.getRegionHeight());
		homeScene.btnLeaderboard.setPosition(homeScene.getWidth()
				* 0.02f,
				homeScene.getHeight());

		homeScene.btnLeaderboard.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The flag is cleared before the popup opens, so further taps do nothing while it
				// is open. Only the popup's onAgree callback sets it back to true.
				if (homeScene.isKeyBackPressEnabled) {
					homeScene.isKeyBackPressEnabled = false;
					super.touchUp(event, x, y, pointer, button);
					PopupUtils
							.showGlobalLeaderBoard(homeScene, new PopupActionCallback() {
								@Override
								public void onAgree(int context) {
									homeScene.isKeyBackPressEnabled = true;
								}
							});
				}
			}
		});

		homeScene.btnHelp = new RibbonButton(TextureAssets.img_home_help_btn,
				false);
		homeScene.btnHelp.setOrigin(homeScene.btnHelp.getWidth() / 2,
				homeScene.btnHelp.getHeight() / 2);
		homeScene.btnHelp.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// The press slides the ribbon fully out to x = 0 in 0.05s, and the release pulls
				// it back by a tenth of its width.
				homeScene.btnHelp.addAction(Actions.moveTo(0, homeScene.btnHelp.getY(), 0.05f));
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				homeScene.btnHelp.addAction(Actions.moveTo(-homeScene.btnHelp
						.getWidth() * 0.1f, homeScene.btnHelp.getY(), 0.05f));
			      // Each release builds a new HelpScene on this scene's stage.
			      SceneManager.getInstance().changeScene(homeScene, new HelpScene(homeScene.getStage()));
			      SceneManager.getInstance().populateScene();
			  }
		});

		homeScene.btnFacebook = new RibbonButton(TextureAssets.img_home_screen_fb_btn,
				true);
		homeScene.btnFacebook.setOrigin(homeScene.btnFacebook.getWidth() / 2,
				homeScene.btnFacebook.getHeight() / 2);
		homeScene.btnFacebook.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// This ribbon is anchored on the right. A press brings it fully into view, and a
				// release leaves 10% past the edge. For example, with a 480-wide scene and a
				// 100-wide button, the press target is x=380 and the rest target is x=390.
				homeScene.btnFacebook.addAction(Actions.moveTo(
						homeScene.getWidth() - homeScene.btnFacebook.getWidth(),
						homeScene.btnFacebook.getY(), 0.05f));
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				homeScene.btnFacebook
						.addAction(Actions.moveTo(homeScene.getWidth()
								- homeScene.btnFacebook.getWidth() * 0.9f, homeScene.btnFacebook.getY(),
								0.05f));
				 PopupUtils.showLoadingPopup(homeScene);
			}
		});

		homeScene.btnSetting = new RibbonButton(
				TextureAssets.img_home_screen_settings_btn, false);
		homeScene.btnSetting.setOrigin(homeScene.btnSetting.getWidth() / 2,
				homeScene.btnSetting.getHeight() / 2);
		homeScene.btnSetting.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				homeScene.btnSetting.addAction(Actions.moveTo(0, homeScene.btnSetting.getY(),
						0.05f));
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				homeScene.btnSetting.addAction(Actions.moveTo(-homeScene.btnSetting
						.getWidth() * 0.1f, homeScene.btnSetting.getY(), 0.05f));
				homeScene.configureSetting(4);
			}
		});

		// Facebook starts at x equal to the scene width, fully off the right edge. Settings is
		// stacked above help with a gap of a fifth of help's height. For example, help at y=8 with
		// height 60 gives settings y = 8 + 72 = 80.
		homeScene.btnFacebook.setPosition(homeScene.getWidth(), homeScene.getHeight() * 0.03f);
		homeScene.btnHelp.setPosition(_initialPosX, homeScene.getHeight() * 0.01f);
		homeScene.btnSetting
				.setPosition(_initialPosX, homeScene.btnHelp.getY() + homeScene.btnHelp.getHeight() * 1.2f);

		homeScene.addActor(homeScene.btnHelp);
		homeScene.addActor(homeScene.btnFacebook);
		homeScene.addActor(homeScene.btnSetting);
		// The leaderboard is added last, so it draws above the other three.
		homeScene.addActor(homeScene.btnLeaderboard);
	}

	public void sendInMainMenuButtons (HomeScene homeScene) {
		// The fourth arguments of 0.4, 0.6 and 0.8 give Classic, Daily and Challenge different
		// effect timings, in that order.
		EffectCreator
				.create_SC_BTN(homeScene.btnClassic, 1.3f, 1.3f, 0.4f, null, false);
		EffectCreator
				.create_SC_BTN(homeScene.btnDaily, 1.3f, 1.3f, 0.6f, null, false);
		EffectCreator.create_SC_BTN(homeScene.btnChallenge, 1.3f, 1.3f, 0.8f, null,
				false);

		// Touch is enabled right away, so a tap made before the grow effect finishes is still
		// handled.
		homeScene.btnChallenge.setTouchable(Touchable.enabled);
		homeScene.btnDaily.setTouchable(Touchable.enabled);
		homeScene.btnClassic.setTouchable(Touchable.enabled);
	}

	public void sendAwayMainMenuButtons (HomeScene homeScene) {
		// The order is the reverse of sendIn: Challenge gets 0.4 and Classic 0.8. Touch is
		// disabled at once, so the buttons ignore taps while they shrink.
		EffectCreator.create_SC(homeScene.btnChallenge, 0, 0, 0.4f, null, false);
		EffectCreator.create_SC(homeScene.btnDaily, 0, 0, 0.6f, null, false);
		EffectCreator.create_SC(homeScene.btnClassic, 0, 0, 0.8f, null, false);

		homeScene.btnChallenge.setTouchable(Touchable.disabled);
		homeScene.btnDaily.setTouchable(Touchable.disabled);
		homeScene.btnClassic.setTouchable(Touchable.disabled);
	}

	public void sendInSocialButtons (HomeScene homeScene) {
		float duration = 0.6f;

		// All moves start together and take 0.6s for Facebook, 1.0s for help, and 1.2s for
		// settings and the leaderboard, so they arrive one after another. The leaderboard ends
		// with its top edge at 98% of the scene height.
		homeScene.btnFacebook.addAction(Actions.moveTo(homeScene.getWidth()
				- homeScene.btnFacebook.getWidth() * 0.9f, homeScene.btnFacebook.getY(), duration));
		homeScene.btnHelp.addAction(Actions.moveTo(-LayoutSettings.RIBBON_BG.x * 0.1f,
				homeScene.btnHelp.getY(), 0.4f + duration));
		homeScene.btnSetting.addAction(Actions.moveTo(-LayoutSettings.RIBBON_BG.x * 0.1f,
				homeScene.btnSetting.getY(), duration + 0.6f));

		 homeScene.btnLeaderboard.addAction(Actions.moveTo(homeScene.btnLeaderboard.getX(), homeScene.getHeight()*0.98f - homeScene.btnLeaderboard.getHeight(),
		 duration + 0.6f));

		// The leaderboard's touchable state is not changed here.
		homeScene.btnFacebook.setTouchable(Touchable.enabled);
		homeScene.btnHelp.setTouchable(Touchable.enabled);
		homeScene.btnSetting.setTouchable(Touchable.enabled);
	}

	public void sendAwaySocialButtons (HomeScene homeScene) {
		float duration = 0.6f;

		// The durations of 0.6, 1.0 and 1.2 seconds match sendInSocialButtons, and each ribbon's
		// target x is minus its own width.
		homeScene.btnFacebook.addAction(Actions.moveTo(-homeScene.btnFacebook.getWidth(),
				homeScene.btnFacebook.getY(), duration));
		homeScene.btnHelp.addAction(Actions.moveTo(-homeScene.btnHelp.getWidth(),
				homeScene.btnHelp.getY(), 0.4f + duration));
		homeScene.btnSetting.addAction(Actions.moveTo(-homeScene.btnSetting.getWidth(),
				homeScene.btnSetting.getY(), 0.6f + duration));

		homeScene.btnFacebook.setTouchable(Touchable.disabled);
		homeScene.btnSetting.setTouchable(Touchable.disabled);
	}

	public void setUpSwipeButtons (final HomeScene homeScene) {
		new Random();
		// Both swipe actors take the swipe-up region's size, although the menu actor draws the
		// swipe-down region.
		float _btnWidth = TextureAssets.img_obj_swipe_up.getRegionWidth();
		float _btnHeight = TextureAssets.img_obj_swipe_up.getRegionHeight();

		homeScene.btnSwipeForMenu = new EmptyAbstractActorLight(_btnWidth,
				_btnHeight, true);
		homeScene.btnSwipeForMenu.setTextureRegion(
				TextureAssets.img_obj_swipe_down, true);
		// A bottom-right origin makes the scale effect grow from the corner that touches the
		// scene's right edge once positioned below.
		homeScene.btnSwipeForMenu.setOrigin(homeScene.btnSwipeForMenu.getWidth(),
				0);
		homeScene.btnSwipeForMenu.setPosition(homeScene.getWidth() - homeScene.btnSwipeForMenu.getWidth(),
				0);
		homeScene.btnSwipeForMenu.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The touched actor is recorded in currentSwipeButtonOnScreen before super runs,
				// so the field is already set when gesture handling for this touch begins.
				homeScene.currentSwipeButtonOnScreen = homeScene.btnSwipeForMenu;
				super.touchDown(event, x, y, pointer, button);
			}
		});

		homeScene.btnSwipeForInstructions = new EmptyAbstractActorLight(_btnWidth,
				_btnHeight, true);
		homeScene.btnSwipeForInstructions.setTextureRegion(
				TextureAssets.img_obj_swipe_up, true);
		homeScene.btnSwipeForInstructions.setOrigin(
				homeScene.btnSwipeForInstructions.getWidth(), 0);
		homeScene.btnSwipeForInstructions.setPosition(
				homeScene.getWidth() - homeScene.btnSwipeForInstructions.getWidth(), 0);
		homeScene.btnSwipeForInstructions.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				homeScene.currentSwipeButtonOnScreen = homeScene.btnSwipeForInstructions;
				super.touchDown(event, x, y, pointer, button);
			}
		});

		// Both start invisible. This method does not add them to the scene.
		homeScene.btnSwipeForMenu.setScale(0);
		homeScene.btnSwipeForInstructions.setScale(0);
	}

	public void sendInSwipeForMenu (final HomeScene homeScene) {
		// Sets the top edge at 90% of WORLD_TARGET_HEIGHT before the 0.5s scale-in to 1.
		homeScene.btnSwipeForMenu.setPosition(homeScene.btnSwipeForMenu.getX(),
				AppSettings.WORLD_TARGET_HEIGHT * 0.9f
						- homeScene.btnSwipeForMenu.getHeight());
		EffectCreator.create_SC(homeScene.btnSwipeForMenu, 1, 1, 0.5f, null,
				false);
	}

	public void sendAwaySwipeForMenu (final HomeScene homeScene) {
		// Duration grows with distance, taking 0.8s for a full world height. For example, y=620
		// with a height of 800 gives 0.8 × 620 / 800 = 0.62s, followed by a 0.1s shrink to 0 once
		// it reaches y=0.
		homeScene.btnSwipeForMenu.addAction(Actions.sequence(Actions.moveTo(
				homeScene.btnSwipeForMenu.getX(), 0f,
				(0.8f * (homeScene.btnSwipeForMenu.getY() - 0f) / AppSettings.WORLD_TARGET_HEIGHT)),
				new Action() {
					@Override
					public boolean act(float delta) {
						EffectCreator.create_SC(homeScene.btnSwipeForMenu, 0, 0, 0.1f,
								null, false);
						return true;
					}
				}));
	}

	public void sendInSwipeForInstruction (HomeScene homeScene) {
		// Copies the menu swipe actor's x, which is the same right-aligned column because both
		// actors have the same width.
		homeScene.btnSwipeForInstructions.setPosition(
				homeScene.btnSwipeForMenu.getX(), 0.0f);
		EffectCreator.create_SC(homeScene.btnSwipeForInstructions,
				1, 1, 0.5f, null, false);
	}

	public void sendAwaySwipeForInstructions (final HomeScene homeScene) {
		// Rises to the spot sendInSwipeForMenu uses. Duration is 0.8 × (H − y) / H, so starting
		// from y=0 takes 0.8s, and from y=200 with H=800 it takes 0.6s, before the 0.1s shrink.
		homeScene.btnSwipeForInstructions.addAction(Actions.sequence(
				Actions.moveTo(homeScene.btnSwipeForInstructions.getX(),
						AppSettings.WORLD_TARGET_HEIGHT * 0.9f
								- homeScene.btnSwipeForInstructions.getHeight(),
						0.8f * ((AppSettings.WORLD_TARGET_HEIGHT - homeScene.btnSwipeForInstructions.getY()) / AppSettings.WORLD_TARGET_HEIGHT)),
				new Action() {
					@Override
					public boolean act(float delta) {
						EffectCreator.create_SC(homeScene.btnSwipeForInstructions, 0, 0,
								0.1f, null, false);
						return true;
					}
				}));
	}

	public void sendInSettingsBar (HomeScene homeScene) {
	}

	public void sendAwaySettingsBar (HomeScene homeScene) {
	}
}
