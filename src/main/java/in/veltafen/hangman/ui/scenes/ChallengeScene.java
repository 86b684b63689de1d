/*
 * Shows the challenge map as a scrollable scene with side buttons for lives, achievements and the
 * shop, plus a back button that returns to the home scene. The constructor refreshes lives, then
 * builds the map and overlays; on the first draw the pane scrolls to the user's challenge. Picking
 * a challenge on the map calls challengeSelected, which shows either a lives popup or a challenge
 * info popup whose callback starts a ChallengeGameScene. The freezeScreen and
 * isSomePopupAlreadyVisible flags are shared by these paths and by the Facebook request handling,
 * so that only one scene change or request popup runs at a time.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.notifications.FacebookNotificationListener;
import in.veltafen.hangman.resources.FbRequest;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.resources.ThemeResource;
import in.veltafen.hangman.ui.actors.ChallengeMetricBoard;
import in.veltafen.hangman.ui.popups.AskFriendsForLivesPopup;
import in.veltafen.hangman.ui.popups.FaceBookRequestPopupListener;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.RequestPopup;
import in.veltafen.hangman.ui.scenes.directors.SceneDirector;
import in.veltafen.hangman.ui.scenes.directors.ShopScene;
import in.veltafen.hangman.utils.LivesUtils;
import in.veltafen.hangman.utils.challengeresources.Challenge;
import in.veltafen.hangman.utils.challengeresources.ChallengeData;
import in.veltafen.hangman.utils.contentresource.ThemeData;
import in.veltafen.hangman.utils.gamecontrolpanel.GameController;
import in.veltafen.hangman.utils.network.facebook.FbUser;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class ChallengeScene extends Scene implements ChallengeMapListener
{

	/**
	 * Set before a scene change or a challenge popup so that repeated taps or back presses cannot
	 * start a second one; reset only by the challenge popup callback.
	 */
	protected boolean						freezeScreen;
	protected ChallengeMap					map;
	/**
	 * Handle to an open achievement scene, kept so that the back key can be passed to it first;
	 * cleared once it has been used.
	 */
	protected AchievementEventPassingBridge	bridge;
	private ChallengeMetricBoard			lives;
	/**
	 * Makes draw scroll the pane to the user's challenge once; initializeScene sets it to true
	 * again.
	 */
	private boolean							scrollingFirstTime	= true;
	/**
	 * Seconds this scene has been acting, summed in act; keyBackPressed ignores the back key until
	 * this reaches 1.
	 */
	private float							elapseTime;
	private Image							imgbg;
	private ScrollPane						pane;
	/**
	 * Guards against showing two Facebook request popups at once; the request listener and the
	 * challenge popup callback set it back to false.
	 */
	private boolean							isSomePopupAlreadyVisible;

	public ChallengeScene(Stage stage, GameController controller, SceneDirector director)
	{
		super(stage);
		// Lives are refreshed before the scene is built, so the lives board created in
		// initializeScene starts from the current count.
		LivesUtils.updateLives();
		initializeScene();

		fetchFacebookNotification();
	}

	/**
	 * Receives Facebook requests and opens one request popup at a time. Null or empty batches are
	 * dropped, and so are batches that arrive while another popup is flagged as open.
	 */
	private FacebookNotificationListener fbNotificationListener = new FacebookNotificationListener()
	{

		@Override
		public void notificationRecieved(Array<FbRequest> fbRequests)
		{
			if (fbRequests == null || fbRequests.size <= 0 || isSomePopupAlreadyVisible)
				return;
			// The flag is set before the popup is built, so a batch arriving during that work is
			// ignored; processRequest clears it again.
			isSomePopupAlreadyVisible = true;
			showRequestsNotifications(fbRequests);

		}

	};
	/**
	 * Called by the request popup with the requests the user handled. Each request is checked for
	 * null, for a definition and for a type, and each of these failures only logs.
	 */
	private FaceBookRequestPopupListener	listener	= new FaceBookRequestPopupListener()
														{

															@Override
															public void processRequest(FbRequest[] requests)
															{
																Array<FbUser> usersToWhomSendLives = new Array<FbUser>();
																Gdx.app.log("FBListener",
																		"usersToWhomSendLives");
																if (requests != null)// check null
																{
																	Gdx.app.log(
																			"FBListener",
																			"requests != null, requests length="
																					+ requests.length);
																	for (int i =
																			0; i < requests.length; i++)
																	{

																		if (requests[i] != null)
																		{

																			FBRequestDefinition def =
																					requests[i]
																							.getDefinition();
																			if (def != null)
																			{
																				String requestType =
																						def.getRequestType();
																				Gdx.app.log(
																						"FBListener",
																						"requestsType = "
																								+ requestType);
																				/*
																				 * users who asked for a life are
																				 * collected, received lives are added
																				 */
																				if (requestType != null)
																				{
																					// A lives-requested entry collects its sender, while
																					// a lives-received entry adds one life per request;
																					// three received entries in one batch add three
																					// lives.
																					if (requestType
																							.equals("notif_facebook_lives_requested"))
																					{
																						Gdx.app.log(
																								"FBListener",
																								"requests = type facebook lives requested");
																						FbUser user =
																								requests[i]
																										.getFacebookUser();
																						usersToWhomSendLives
																								.add(user);
																					}
																					else if (requestType
																							.equals("notif_facebook_lives_received"))
																					{
																						Gdx.app.log(
																								"FBListener",
																								"requests = type facebook lives received");
																						LivesUtils
																								.addLifeByOne();
																					}
																					else
																					{
																						Gdx.app.log(
																								"FBListener",
																								"RequestType doesn't match to any type, requestType = "
																										+ requestType);
																					}
																				}
																				else
																				{
																					Gdx.app.log(
																							"FBListener",
																							"RequestType is null");
																				}
																			}
																			else
																			{
																				Gdx.app.log(
																						"FBListener",
																						"Request Definition is null");
																			}
																		}
																	}
																}
																else
																{
																	Gdx.app.log(
																			"FBListener",
																			"requests = null");
																}

																// Runs on every path, including a null array, so the
																// next notification batch can open a popup.
																isSomePopupAlreadyVisible = false;

															}
														};

	public void fetchFacebookNotification()
	{
	}

	/**
	 * Reads the one stored notification and shows a matching info popup. Each recognised type is
	 * cleared from the store after it is shown, so it appears only once; unrecognised types stay
	 * stored.
	 */
	public void fetchNotifications()
	{
		String notification = PermanentStore.getInstance().getNotification();
		// facebook life requests show no popup here
		if (notification != null && !notification.equals("notif_facebook_lives_requested"))
		{
			if (notification.equals("notif_friend_beat"))
			{
				PopupUtils.showInfoPopup(this, null, "Your Friend has beaten You", 7, 0, false, true, null);
				PermanentStore.getInstance().setNotification(null);
			}
			else if (notification.equals("notif_high_score_by_friend"))
			{
				PopupUtils.showInfoPopup(this, null, "High Score by Friend", 7, 0, false, true, null);
				PermanentStore.getInstance().setNotification(null);
			}
			else if (notification.equals("notif_achievements_unlocked"))
			{
				PopupUtils.showInfoPopup(this, null, "Achievements Unlocked", 7, 0, false, true, null);
				PermanentStore.getInstance().setNotification(null);
			}
			else if (notification.equals("notif_challenge_promo"))
			{
				PopupUtils.showInfoPopup(this, null, "Challenge Promo", 7, 0, false, true, null);
				PermanentStore.getInstance().setNotification(null);
			}
			else if (notification.equals("notif_lives_unlocked_by_app"))
			{
				PopupUtils.showInfoPopup(this, null, "You've unlocked lives. Enjoy Challenge Play", 7, 0, false,
						true, null);
				PermanentStore.getInstance().setNotification(null);
			}

		}
	}

	public void showRequestsNotifications(FbRequest[] requests)
	{
		String[] users =
		{ "Alex", "Blair", "Casey", "Dana", "Eli", "Frankie", "Gale", "Harper", "Ivy", "Jody" };

		FbRequest[] temp = new FbRequest[10];
		for (int i = 0; i < temp.length; i++)
		{
			temp[i] = new FbRequest();
			temp[i].setDefinition(new FBRequestDefinition("notif_facebook_lives_received"));
			temp[i].setTitle("You got a Life!");
			temp[i].setDescription("alex has sent you a life");
			temp[i].setFacebookUser(new FbUser());
		}

		RequestPopup popup = new RequestPopup(temp, listener);
		popup.setPosition((getWidth() - popup.getWidth()) / 2f, (getHeight() - popup.getHeight()) / 2f);
		addActor(popup);
	}

	/**
	 * Copies the libGDX Array into a plain array for RequestPopup and centres the popup; a null or
	 * empty Array shows nothing.
	 */
	public void showRequestsNotifications(com.badlogic.gdx.utils.Array<FbRequest> fbRequests)
	{
		if (fbRequests != null && fbRequests.size != 0)
		{
			FbRequest[] requests = new FbRequest[fbRequests.size];
			for (int i = 0; i < fbRequests.size; i++)
			{
				requests[i] = fbRequests.get(i);
			}
			RequestPopup popup = new RequestPopup(requests, listener);
			// Centring uses half the leftover space: a 480-wide scene and a 400-wide popup give x
			// = (480 - 400) / 2 = 40, and y is worked out the same way.
			popup.setPosition((getWidth() - popup.getWidth()) / 2f, (getHeight() - popup.getHeight()) / 2f);
			addActor(popup);
		}
	}

	@Override
	public void start()
	{
		// Runs when the scene starts, after initMap has created the map that the animation moves.
		animateUserPicture();
	}

	@Override
	public void enterIn()
	{

	}

	@Override
	public void play()
	{

	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{
		super.resume();
	}

	@Override
	public void exitOut()
	{

	}

	@Override
	public void stop()
	{

	}

	public void keyBackPressedV2()
	{
		// Only the first call while unfrozen changes the scene, so a double back press cannot
		// queue two home scenes.
		if (!freezeScreen)
		{
			freezeScreen = true;
			// changeScene registers the home scene first, and populateScene then builds it.
			SceneManager.getInstance().changeScene(this, new HomeScene(getStage()));
			SceneManager.getInstance().populateScene();

		}

	}

	@Override
	public void keyMenuPressed()
	{

	}

	@Override
	public void dispose()
	{

	}

	@Override
	public void initializeScene()
	{
		// Reset here so that a rebuilt scene scrolls to the user again on its next draw.
		scrollingFirstTime = true;
		setBackgroundTexture(TextureAssets.common_screen_bg_center, Scaling.stretch, true, true);
		// The map has to exist before the ScrollPane wraps it.
		initMap();
		pane = new ScrollPane(map);
		pane.setOverscroll(false, false);
		pane.setSize(getWidth(), getHeight());
		// The pane is added before the boards and back button, and scene2d draws children in
		// insertion order, so those controls are drawn over the map.
		addActor(pane);
		// The board text is the lives count as a string at build time, for example "3".
		lives = new ChallengeMetricBoard(TextureAssets.challenge_lives, "" + LivesUtils.getLives(),
				TextureAssets.challenge_lives.getRegionWidth(), TextureAssets.challenge_lives.getRegionHeight());
		final ChallengeMetricBoard achievements = new ChallengeMetricBoard(TextureAssets.achievement_icon_trophy, "",
				LayoutSettings.ACHIEVEMENT_ICON.x, LayoutSettings.ACHIEVEMENT_ICON.y);
		final ChallengeMetricBoard shops = new ChallengeMetricBoard(TextureAssets.challenge_lives, "",
				LayoutSettings.LIVES_ICON.x, LayoutSettings.LIVES_ICON.y);

		// The three boards are stacked down the left edge at fractions of the scene height: a
		// height of 800 gives y = 640, 512 and 400.
		lives.setPosition(0.0f, getHeight() * 0.8f);
		achievements.setPosition(0.0f, getHeight() * 0.64f);
		shops.setPosition(0.0f, getHeight() * 0.5f);
		// The lives board is assigned above, and this method adds its listener through that field,
		// so the two steps must stay in this order.
		addListnersForLivesButton();
		shops.addListener(new ActorGestureListener()
		{

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// The shop is added as a child actor of this scene, anchored at half the shop
				// board's width and at its y.
				addActor(new ShopScene(getStage(), shops.getWidth() / 2, shops.getY()));
				super.touchUp(event, x, y, pointer, button);
			}

		});
		achievements.addListener(new ActorGestureListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// The returned bridge is stored so that keyBackPressed can forward the back key to
				// the achievement scene.
				bridge = AchievementUtils.popAchievementScene(ChallengeScene.this, achievements.getX(),
						achievements.getY(), true, ChallengeScene.class.getSimpleName());

				super.touchUp(event, x, y, pointer, button);
			}
		});
		addActor(lives);
		addActor(achievements);
		addActor(shops);

		// ADD BACK BUTTON
		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(
				TextureAssets.old_backBtn.getRegionWidth(), TextureAssets.old_backBtn.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_backBtn, true);
		backBtn.addListener(new ActorGestureListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				// dispose does nothing in this class; the scene change is what takes the user back
				// home.
				ChallengeScene.this.dispose();
				SceneManager.getInstance().changeScene(ChallengeScene.this, new HomeScene(getStage()));
				SceneManager.getInstance().populateScene();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		backBtn.setPosition(0, 0);
		addActor(backBtn);
	}

	protected void initMap()
	{
		map = new ChallengeMap();
		// The origin is set to the map's centre.
		map.setOrigin(map.getWidth() / 2f, map.getHeight() / 2f);
		map.setListener(this);
		// The user is placed on the challenge after the last one played. A last-played index of 4
		// puts the user on 5; after the final challenge the user stays on it.
		map.setUserPosition(Math.min(PermanentStore.getInstance().getLastPlayedChallengeIndex() + 1,
				ChallengeData.getTotalNumberOfChallenges() - 1));
		// The loading popup stays until the map reports through done that friends have been
		// placed.
		final Group popup = PopupUtils.showLoadingPopup(this);
		map.showFriendsOnMap(new FriendShownCallback()
		{

			@Override
			public void done()
			{
				popup.remove();

			}
		});
	}

	public void addListnersForLivesButton()
	{
		lives.addListener(new ActorGestureListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				AskFriendsForLivesPopup popup;
				// The first argument is the time left until the next life, converted from
				// milliseconds to seconds: 90000 ms gives 90.0.
				popup = new AskFriendsForLivesPopup(
						LivesUtils.getRemainingTimeInMillis() / 1000f, "Need More Lives?",
						"Time for Next Life".toUpperCase() + " :", new PopupActionCallback()
						{

							@Override
							public void onAgree(int context)
							{
							}
						});

				popup.setPosition(getWidth() / 2f - popup.getWidth() / 2f, getHeight() / 2f - popup.getHeight()
						/ 2f);
				;
				popup.addAction(Actions.moveTo(popup.getX(), getHeight() / 2f - popup.getHeight()
						/ 2f, 0.5f, Interpolation.swingOut));
				addActor(popup);
			}
		});
	}

	public void animateUserPicture()
	{
		/*
		 * Animate only if a next challenge exists
		 */
		int myOldChallengePosition = PermanentStore.getInstance().getMyPicturePosition();
		// The next position is one past the last played challenge, so a last-played index of 4
		// gives 5.
		int myNextChallengePosition = PermanentStore.getInstance().getLastPlayedChallengeIndex() + 1;
		if (myNextChallengePosition < ChallengeData.getTotalNumberOfChallenges())
		{
			// The picture moves only when it was stored and the step is exactly one. A stored 4
			// and a next of 5 animate, while a stored 3 jumps straight to 5 without animating; -1
			// means no position has been stored.
			if (myOldChallengePosition != -1
					&& (myNextChallengePosition - myOldChallengePosition) == 1)
			{
				map.animateUserFromPreviousChallengeToNextChallenge();
			}
			// The position is stored even without the animation, so the next visit compares
			// against it.
			PermanentStore.getInstance().setMyPicturePosition(myNextChallengePosition);
		}

	}

	@Override
	public void eventOccurred(int actionId, int id, Object sender, Object data)
	{

	}

	private void removeAllChildren()
	{
		SnapshotArray<Actor> list = getChildren();
		for (Actor l : list)
		{
			l.clear();
			removeActor(l);
		}
	}

	@Override
	public void challengeSelected(final int challengeNumberIndex)
	{
		// Ads are hidden and the popup flag is set on every selection, before the index check.
		SceneManager.getInstance().hideAds();
		isSomePopupAlreadyVisible = true;
		int lastChallengeSolved = PermanentStore.getInstance().getLastPlayedChallengeIndex() + 1;
		// A challenge can be opened only up to one past the last played. With a last-played index
		// of 4, indexes 0 to 5 open and 6 does nothing.
		if (lastChallengeSolved >= challengeNumberIndex)
		{
			if (LivesUtils.getLives() <= 0)
			{
				AskFriendsForLivesPopup popup;
				popup = new AskFriendsForLivesPopup(
						LivesUtils.getRemainingTimeInMillis() / 1000f, "Need More Lives?",
						"Time for Next Life".toUpperCase() + " :", new PopupActionCallback()
						{

							@Override
							public void onAgree(int context)
							{
								switch (context)
								{
									case PopupUtils.POPUP_CLOSED:
										SceneManager.getInstance().showAdds(10, 14);
										break;
									case 11:
										SceneManager.getInstance().showAdds(10, 14);
										break;
								}
							}
						});

				// The action is queued before the position is set, and it reads its start point on
				// the first act, so the popup slides from the top edge (y = scene height) down to
				// the centre with a swing-out curve.
				popup.addAction(Actions.moveTo(getWidth() / 2f - popup.getWidth() / 2f, getHeight() / 2f - popup.getHeight()
						/ 2f, 0.5f, Interpolation.swingOut));
				;
				popup.setPosition(getWidth() / 2f - popup.getWidth() / 2f, getHeight());
				addActor(popup); // show popup
			}
			else
			{
				// Guards against a second info popup while the first is open; the callback sets
				// freezeScreen back to false after any choice.
				if (!freezeScreen)
				{
					freezeScreen = true;
					final Challenge ch = ChallengeData.getChallenge(challengeNumberIndex);
					PopupActionCallback callback = new PopupActionCallback()
					{

						@Override
						public void onAgree(int context)
						{
							ChallengeScene.this.isSomePopupAlreadyVisible = false;
							switch (context)
							{
								// CHALLENGE_PLAY starts the chosen challenge. The map's listeners
								// are cleared before the scene changes.
								case PopupUtils.CHALLENGE_PLAY:
									map.clearSceneEventListeners();
									// The theme is chosen at random from the challenge theme
									// indexes, and that index is then looked up in the theme id
									// list. If the index array has three entries, nextInt(3) picks
									// one of the entries at positions 0 to 2.
									SceneManager.getInstance().changeScene(
											ChallengeScene.this,
											new ChallengeGameScene(getStage(), null, null, ch,
													ThemeData.getThemesId()[ThemeResource.THEME_INDEXES_FOR_CHALLENGES[SceneManager
															.getInstance().getRandom()
															.nextInt(
																	ThemeResource.THEME_INDEXES_FOR_CHALLENGES.length)]]));
									SceneManager.getInstance().populateScene();

									break;
								case PopupUtils.POPUP_CLOSED:
									SceneManager.getInstance().showAdds(10, 14);
									break;

							}
							freezeScreen = false;
						}
					};
					// The stored total score for this challenge index is passed to the leaderboard
					// popup.
					int points = PermanentStore.getInstance().getScoreTotalForChallenge(challengeNumberIndex);
					PopupUtils.showChallengeInfoWithLeaderBoard(this, ch.getChallengeNumber(), ch.getDescription(),
							callback, points);
				}
			}
		}
	}

	@Override
	public void keyBackPressed()
	{
		// Back presses in the first second after the scene appears are ignored.
		if (elapseTime < 1) return;
		// An open achievement scene is told about the back press first, and the scene then still
		// goes home through keyBackPressedV2.
		if (bridge != null)
		{
			bridge.onBackPressed();
			bridge = null;
		}
		keyBackPressedV2();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		elapseTime += delta;

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		// This block runs once, on the first frame drawn. It scrolls so that a box half the scene
		// wide and a tenth of its height, placed at the user's map position, comes into view.
		if (scrollingFirstTime)
		{
			SceneManager.getInstance().showAdds(10, 14);
			pane.scrollTo(map.getUserPositionX(), map.getUserPositionY(), getWidth() * 0.5f, getHeight() * 0.1f);
			// Makes the visual scroll match the target right away instead of easing towards it.
			pane.updateVisualScroll();
			scrollingFirstTime = false;
		}

	}
}
