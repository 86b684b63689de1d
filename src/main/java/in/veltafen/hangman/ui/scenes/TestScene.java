/*
 * Builds a debug screen on the given stage for notifications and Facebook test users. The
 * constructor picks a layout from an int code, and only TEST_SCENE_FOR_LIVES builds content:
 * initializeScene sets the background and calls loadTestCases, which fills a scrolling table with
 * tappable labels. Notification toggles write the same type string to
 * NotificationTestBed.currentNotificationType and to PermanentStore. Each user row edits that
 * FbUser's challenge number, score and lives in place. A back button swaps the scene for a new
 * HomeScene through SceneManager.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.notifications.NotificationTestBed;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.resources.facebooktest.FacebookUsersBase;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.utils.network.facebook.FbUser;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class TestScene extends Scene {

	/**
	 * Layout code accepted by the constructor; it is the only value the switch acts on.
	 */
	public static final int TEST_SCENE_FOR_LIVES = 0;

	public TestScene(Stage stage, int testScene) {
		super(stage);
		// Any other code falls to the empty default, which leaves the scene without a background
		// or rows.
		switch (testScene) {
		case TEST_SCENE_FOR_LIVES:
			loadTestSceneForLives();
			break;
		default:
		}
		// Ads are hidden for every code, after any content has been built.
		SceneManager.getInstance().hideAds();

	}

	/**
	 * Public entry that builds the lives layout; the constructor calls it for
	 * TEST_SCENE_FOR_LIVES.
	 */
	public void loadTestSceneForLives() {
		initializeScene();
	}

	/**
	 * The Scene lifecycle and key callbacks do nothing here, so all behaviour comes from the
	 * listeners attached in loadTestCases.
	 */
	@Override
	public void start() {

	}

	@Override
	public void enterIn() {

	}

	@Override
	public void play() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void exitOut() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void keyBackPressed() {

	}

	@Override
	public void keyMenuPressed() {

	}

	/**
	 * Empty, so the dispose calls made by the back buttons release nothing in this class.
	 */
	@Override
	public void dispose() {

	}

	@Override
	public void eventOccurred(int msg, int id, Object sender, Object extras) {

	}

	/**
	 * Builds every row from top to bottom: a Send FB Request label, the lives toggle, seven more
	 * notification toggles, and then one row per Facebook test user. Finally it adds the pane and
	 * the back button. Captions are chosen once at build time, and afterwards only the tapped
	 * label's own listener changes them.
	 */
	public void loadTestCases() {
		TableModel model = new TableModel();
		// The ScrollPane wraps the table and spans the full target world size, so rows past the
		// screen height can be scrolled into view.
		ScrollPane pane = new ScrollPane(model);
		pane.setBounds(0, 0, AppSettings.WORLD_TARGET_WIDTH, AppSettings.WORLD_TARGET_HEIGHT);
		// One style with the default medium font is shared by every label except Reset.
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultMediumFont();
		SmartLabel lable = new SmartLabel("Send FB Request", style);
		// This listener only forwards to the superclass, so tapping Send FB Request changes no
		// state.
		lable.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Every box uses the popup_fb_request_box region at its own pixel size, so all rows get
		// the same box.
		TableModel fbLivesSendModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		fbLivesSendModel.add(lable);
		model.add(fbLivesSendModel);

		// row() closes the current table row, so the next box sits below it.
		model.row();
		String liveNotificationText;
		// The caption follows the in-memory type: null means nothing is active, and any string
		// means some type is.
		if (NotificationTestBed.currentNotificationType == null) {
			liveNotificationText = "Activate Notification";
		} else {
			liveNotificationText = "Deactivate Notification";
		}
		final SmartLabel activateLiveNotification = new SmartLabel(liveNotificationText, style);
		activateLiveNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The toggle tests the shared in-memory value. When it is null, it activates the
				// lives-requested type both in memory and in PermanentStore; otherwise it clears
				// both to null. In each case the caption is flipped to match.
				if (NotificationTestBed.currentNotificationType == null) {
					activateLiveNotification.setText("Deactivate Notification");
					NotificationTestBed.currentNotificationType = "notif_facebook_lives_requested";
					PermanentStore.getInstance().setNotification("notif_facebook_lives_requested");
				}else {
					NotificationTestBed.currentNotificationType = null;
					activateLiveNotification.setText("Activate Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel livesModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		livesModel.add(activateLiveNotification).pad(20f);
		model.add(livesModel);
		
		// Starts a new row whose cells get 10 units of padding.
		model.row().pad(10f);
		String notificationText;
		// From here on, each toggle's caption is read from PermanentStore.getNotification() rather
		// than from the in-memory value, once per block at build time.
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push Daily Notification";
		} else {
			notificationText = "Unpush Daily Notification";
		}
		final SmartLabel activateDailyNotification = new SmartLabel(notificationText, style);
		activateDailyNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The test is on the shared value, not on this toggle's own type. For example, if
				// the lives toggle had set lives-requested, a tap here clears it to null and shows
				// Push Daily Notification instead of storing notif_daily.
				if (NotificationTestBed.currentNotificationType == null) {
					activateDailyNotification.setText("Unpush Daily Notification");
					NotificationTestBed.currentNotificationType = "notif_daily";
					PermanentStore.getInstance().setNotification("notif_daily");
				}else {
					NotificationTestBed.currentNotificationType = null;
					activateDailyNotification.setText("Push Daily Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel DailyModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		DailyModel.add(activateDailyNotification).pad(20f);
		model.add(DailyModel);
		model.row().pad(10f);
		
		// The remaining six blocks repeat the daily pattern exactly, differing only in caption
		// words and the stored type string. A tap on any of them clears whatever type is currently
		// active.
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push Achievements Notification";
		} else {
			notificationText = "Unpush Achievements Notification";
		}
		final SmartLabel activateAchievementsNotification = new SmartLabel(notificationText, style);
		activateAchievementsNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (NotificationTestBed.currentNotificationType == null) {
					activateAchievementsNotification.setText("Unpush Achievements Notification");
					// Stores notif_achievements_unlocked both in memory and in PermanentStore.
					NotificationTestBed.currentNotificationType = "notif_achievements_unlocked";
					PermanentStore.getInstance().setNotification("notif_achievements_unlocked");
				}else {
					NotificationTestBed.currentNotificationType = null;
					activateAchievementsNotification.setText("Push Achievements Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel AchievementModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		AchievementModel.add(activateAchievementsNotification).pad(20f);
		model.add(AchievementModel);
		model.row().pad(10f);
		
		
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push ScoreBeat Notification";
		} else {
			notificationText = "Unpush ScoreBeat Notification";
		}
		final SmartLabel activateScoreBeatenByFriendNotification = new SmartLabel(notificationText, style);
		activateScoreBeatenByFriendNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (NotificationTestBed.currentNotificationType == null) {
					activateScoreBeatenByFriendNotification.setText("Unpush ScoreBeat Notification");
					// Stores notif_friend_beat in both places.
					NotificationTestBed.currentNotificationType = "notif_friend_beat";
					PermanentStore.getInstance().setNotification("notif_friend_beat");
				}else {
					NotificationTestBed.currentNotificationType = null;
					activateScoreBeatenByFriendNotification.setText("Push ScoreBeat Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel ScoreBeatenByFriendModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		ScoreBeatenByFriendModel.add(activateScoreBeatenByFriendNotification).pad(20f);
		model.add(ScoreBeatenByFriendModel);
		model.row().pad(10f);
		
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push HighScore by friend Notification";
		} else {
			notificationText = "Unpush HighScore by friend Notification";
		}
		final SmartLabel activateHighScoreByFriendNotification = new SmartLabel(notificationText, style);
		activateHighScoreByFriendNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (NotificationTestBed.currentNotificationType == null) {
					activateHighScoreByFriendNotification.setText("Unpush HighScore by friend Notification");
					// Stores notif_high_score_by_friend in both places.
					NotificationTestBed.currentNotificationType = "notif_high_score_by_friend";
					PermanentStore.getInstance().setNotification("notif_high_score_by_friend");
				}else {
					NotificationTestBed.currentNotificationType = null;
					activateHighScoreByFriendNotification.setText("Push HighScore by friend Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel HighScoreByFriendModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		HighScoreByFriendModel.add(activateHighScoreByFriendNotification).pad(20f);
		model.add(HighScoreByFriendModel);
		model.row().pad(10f);
		
		
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push ClassicPromo Notification";
		} else {
			notificationText = "Unpush ClassicPromo Notification";
		}
		final SmartLabel classicPromoNotification = new SmartLabel(notificationText, style);
		classicPromoNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (NotificationTestBed.currentNotificationType == null) {
					classicPromoNotification.setText("Unpush ClassicPromo Notification");
					// Stores notif_classic_promo in both places.
					NotificationTestBed.currentNotificationType = "notif_classic_promo";
					PermanentStore.getInstance().setNotification("notif_classic_promo");
				}else {
					NotificationTestBed.currentNotificationType = null;
					classicPromoNotification.setText("Push ClassicPromo Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel classicPromoModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		classicPromoModel.add(classicPromoNotification).pad(20f);
		model.add(classicPromoModel);
		model.row().pad(10f);
		
		
		
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push Daily Promo Notification";
		} else {
			notificationText = "Unpush Daily Promo Notification";
		}
		final SmartLabel dailyPromoNotification = new SmartLabel(notificationText, style);
		dailyPromoNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (NotificationTestBed.currentNotificationType == null) {
					dailyPromoNotification.setText("Unpush Daily Promo Notification");
					// Stores notif_daily_promo in both places.
					NotificationTestBed.currentNotificationType = "notif_daily_promo";
					PermanentStore.getInstance().setNotification("notif_daily_promo");
				}else {
					NotificationTestBed.currentNotificationType = null;
					dailyPromoNotification.setText("Push Daily Promo Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel dailyPromoModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		dailyPromoModel.add(dailyPromoNotification).pad(20f);
		model.add(dailyPromoModel);
		model.row().pad(10f);
		
		if (PermanentStore.getInstance().getNotification() == null) {
			notificationText = "Push Challenge Promo Notification";
		} else {
			notificationText = "Unpush Challenge Promo Notification";
		}
		final SmartLabel challengePromoNotification = new SmartLabel(notificationText, style);
		challengePromoNotification.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (NotificationTestBed.currentNotificationType == null) {
					challengePromoNotification.setText("Unpush Challenge Promo Notification");
					// Stores notif_challenge_promo in both places.
					NotificationTestBed.currentNotificationType = "notif_challenge_promo";
					PermanentStore.getInstance().setNotification("notif_challenge_promo");
				}else {
					NotificationTestBed.currentNotificationType = null;
					challengePromoNotification.setText("Push Challenge Promo Notification");
					PermanentStore.getInstance().setNotification(null);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		TableModel challengePromoModel = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
		challengePromoModel.add(challengePromoNotification).pad(20f);
		model.add(challengePromoModel);
		model.row().pad(10f);

		// One row is built per user returned by FacebookUsersBase, so an empty array adds no user
		// rows. Each listener below captures its own final user and labels, so edits reach the
		// right FbUser.
		FbUser[] users = FacebookUsersBase.getInstance().getAllUsers();
		for (int i = 0; i < users.length; i++) {
			final FbUser user = users[i];
			TableModel fbUserGroup = new TableModel(TextureAssets.popup_fb_request_box, TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight());
			final SmartLabel userName = new SmartLabel(user.getUserFirstName(), style);
			final SmartLabel challengeNumber = new SmartLabel("challengeNo : "+user.getCurrentChallengeNumber(), style);
			// Places the challenge label just right of the name and vertically centred in the box.
			// For a box 100 high and a name 40 high, y is (100 - 40) / 2 = 30.
			challengeNumber.setPosition(userName.getWidth(), (fbUserGroup.getHeight() - userName.getHeight()) / 2);
			challengeNumber.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Advances the challenge number only while the next value stays below 81, so
					// it stops at 80. At 79 it becomes 80; at 80 the guard fails and the label is
					// only refreshed.
					if (user.getCurrentChallengeNumber() + 1 < 81) {
						user.setCurrentChallengeNumber(user.getCurrentChallengeNumber() + 1);
					}
					challengeNumber.setText("challengeNo : "+user.getCurrentChallengeNumber());
					super.touchUp(event, x, y, pointer, button);
				}
			});
			fbUserGroup.add(userName).pad(30);
			fbUserGroup.add(challengeNumber).pad(30);
			// Shows the score stored for the challenge number that was current when the row was
			// built.
			final SmartLabel score = new SmartLabel("Score : " + user.getScoreForChallenge(user.getCurrentChallengeNumber()), style);
			score.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (user.getCurrentChallengeNumber() + 1 < 81) {
						// Adds 50 to the score of the current challenge, so 100 becomes 150. The
						// same below-81 check on the challenge number means a user at challenge 80
						// gets no increase.
						user.setScoreForChallenge(user.getCurrentChallengeNumber(), user.getScoreForChallenge(user.getCurrentChallengeNumber()) + 50);
					}
					score.setText("score : " + user.getScoreForChallenge(user.getCurrentChallengeNumber()));
					super.touchUp(event, x, y, pointer, button);
				}
			});
			fbUserGroup.add(score).pad(10);
			final SmartLabel lives = new SmartLabel("Lives : " + user.getNoOfLives(), style);
			lives.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (user.getCurrentChallengeNumber() + 1 < 81) {
						// Adds one life under the same challenge-number check, so lives stop
						// growing once the user reaches challenge 80.
						user.setNoOfLives(user.getNoOfLives() + 1);
					}
					lives.setText("Lives : " + user.getNoOfLives());
					super.touchUp(event, x, y, pointer, button);
				}
			});
			fbUserGroup.add(lives).pad(10f);

			// A small-font style, built once per user and used only by the Reset label.
			Label.LabelStyle smallStyle = new Label.LabelStyle();
			smallStyle.font = FontResources.getDefaultSmallFont();
			SmartLabel reset = new SmartLabel("Reset", smallStyle);
			// Positioned just after the score label's current bounds, at y 0.
			reset.setPosition(score.getX() + score.getWidth(), 0);
			reset.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Reset zeroes the challenge number, the score for challenge 0 and the lives,
					// leaving the scores of other challenges as they were. It then refreshes all
					// three labels. Unlike the other listeners, it does not call super.touchUp.
					user.setCurrentChallengeNumber(0);
					user.setScoreForChallenge(0, 0);
					user.setNoOfLives(0);
					challengeNumber.setText("challengeNo : "+user.getCurrentChallengeNumber());
					score.setText("score : " + user.getScoreForChallenge(user.getCurrentChallengeNumber()));
					lives.setText("lives : "+user.getNoOfLives());
				}
			});
			fbUserGroup.add(reset).pad(10);
			model.add(fbUserGroup);
			model.row().pad(10f);
		}

		// The pane is added before the back button, and scene2d draws children in insertion order,
		// so the button stays on top of the scrolling rows.
		addActor(pane);
		// Sized from the old_backBtn region so the button matches its texture.
		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_backBtn.getRegionWidth(), TextureAssets.old_backBtn.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_backBtn, true);
		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Same sequence as BackButtonListener: dispose this scene, have SceneManager swap
				// it for a new HomeScene on the same stage, then populate that scene.
				dispose();
				SceneManager.getInstance().changeScene(TestScene.this, new HomeScene(getStage()));
				SceneManager.getInstance().populateScene();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Pins the button to the bottom-left corner of the stage.
		backBtn.setPosition(0, 0);
		addActor(backBtn);
	}

	@Override
	protected void initializeScene() {
		// The background is fitted with Scaling.fit before loadTestCases adds the rows.
		setBackgroundTexture(TextureAssets.common_screen_bg_center, Scaling.fit, true, false);
		loadTestCases();
	}

}
