/*
 * Builds the challenge map as a scene2d Group: a background plus one tappable point icon per
 * challenge. Each icon is placed from a fixed table of map-art coordinates that are scaled and
 * flipped so y counts up from the bottom. Tapping an icon plays a sound, pulses it and then
 * reports its index to the ChallengeMapListener held in the listener field. setUserPosition must
 * run before the user-position getters or the move animation, since it creates the user icon and
 * records the index they read. addUsers adds friends from leaderboard rows per challenge point,
 * each friend id at most once, and the map keeps its own camera for callers to move and zoom.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.LeaderBoardRow;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.ChallengeMapBackground;
import in.veltafen.hangman.ui.actors.ChallengePointIcon;
import in.veltafen.hangman.ui.actors.ChallengeUserIcon;
import in.veltafen.hangman.utils.challengeresources.ChallengeData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;

public class ChallengeMap extends Group implements SceneEventListener,Disposable{
	protected ChallengeMapBackground bg;
	/**
	 * Camera supplied by SceneManager at construction, kept alongside this map's own camera.
	 */
	protected OrthographicCamera originalCamera;
	/**
	 * Camera sized to the target viewport; callers move it with moveCameraTo and zoom it with
	 * zoomIn and zoomOut.
	 */
	protected OrthographicCamera camera;
	private TextureRegion map_bg;
	public ChallengePointIcon[] icons;
	private ChallengeUserIcon userIcon;
	/**
	 * Set by setUserPosition and read by the move animation, including when the animation's final
	 * action runs.
	 */
	private int currentChallengeUserIndex;
	/**
	 * Allocated lazily by addUsers with one slot per map point; slot i holds the friends shown at
	 * challenge i.
	 */
	private ChallengeUserIcon[] friendsIcon;
	protected ChallengeMapListener listener;
	private int responceRecieved;
	/**
	 * Challenge centres in map-art pixels, with y growing downward from the top; entry i belongs
	 * to challenge i. Each use multiplies by GRAPHICS_SCALE_FACTOR and subtracts y from the group
	 * height to get scene2d coordinates.
	 */
	public Vector2[] challengePositionPoints = { new Vector2(269, 2827),
		new Vector2(649, 2835), new Vector2(924, 2845),
		new Vector2(940, 2651), new Vector2(605, 2650),
		new Vector2(379, 2607), new Vector2(374, 2409),
		new Vector2(709, 2403), new Vector2(1023, 2425),
		new Vector2(990, 2161), new Vector2(704, 2140),
		new Vector2(396, 2156), new Vector2(368, 1947),
		new Vector2(709, 1969), new Vector2(1017, 1963),
		new Vector2(1006, 1732), new Vector2(588, 1738),
		new Vector2(280, 1567), new Vector2(456, 1276),
		new Vector2(748, 1606), new Vector2(968, 1474),
		new Vector2(1204, 1474), new Vector2(1200, 1738),
		new Vector2(1237, 2090), new Vector2(1424, 1760),
		new Vector2(1468, 1446), new Vector2(1569, 1750),
		new Vector2(1500, 1963), new Vector2(1320, 2288),
		new Vector2(1600, 2392), new Vector2(1732, 2079),
		new Vector2(1826, 2244), new Vector2(1683, 2618),
		new Vector2(1342, 2755), new Vector2(1496, 2865),
		new Vector2(1848, 2673), new Vector2(2007, 2773),
		new Vector2(2007, 2541), new Vector2(2007, 2194),
		new Vector2(2024, 1798), new Vector2(1947, 1490),
		new Vector2(1628, 1280), new Vector2(1584, 1090),
		new Vector2(1970, 1193), new Vector2(2030, 946),
		new Vector2(1848, 847), new Vector2(1600, 885),
		new Vector2(1303, 1094), new Vector2(1094, 962),
		new Vector2(1375, 792), new Vector2(1150, 781),
		new Vector2(930, 1034), new Vector2(698, 1133), new Vector2(803, 880),
		new Vector2(946, 737), new Vector2(797, 621), new Vector2(594, 808),
		new Vector2(418, 1039), new Vector2(236, 935), new Vector2(380, 786),
		new Vector2(247, 742), new Vector2(50, 808), new Vector2(154, 588),
		new Vector2(506, 430), new Vector2(731, 533), new Vector2(764, 357),
		new Vector2(385, 330), new Vector2(99, 319), new Vector2(429, 214),
		new Vector2(715, 209), new Vector2(946, 341), new Vector2(1078, 583),
		new Vector2(1204, 456), new Vector2(1270, 165), new Vector2(1380, 330),
		new Vector2(1534, 682), new Vector2(1700, 561), new Vector2(1633, 346),
		new Vector2(1815, 209), new Vector2(1952, 335), new Vector2(1897, 511) };
	/**
	 * Friend ids already placed on the map, so each friend is shown at only one challenge for this
	 * map's lifetime.
	 */
	protected Array<String> addedFriends = new Array<>();


		public ChallengeMap() {
			// Clears the stored latest notification every time a map is built.
			PermanentStore.getInstance().setLatestNotification(null);
			bg = new ChallengeMapBackground(challengePositionPoints);
			
			addActor(bg);
			// The group takes the background's size, and the icon placement below relies on
			// getHeight to flip y.
			setSize(bg.getWidth(), bg.getHeight());
			originalCamera = SceneManager.getInstance().getMultiDeviceSupportCamera();
			camera = new OrthographicCamera(AppSettings.VIEWPORT_TARGET_WIDTH,
					AppSettings.VIEWPORT_TARGET_HEIGHT);
			// Starts at negative viewport coordinates, off the map's origin, until a caller
			// positions it with moveCameraTo.
			camera.position.x = -AppSettings.VIEWPORT_TARGET_WIDTH;
			camera.position.y = -AppSettings.VIEWPORT_TARGET_HEIGHT;

		int lastChallengePlayedIndex = PermanentStore.getInstance().getLastPlayedChallengeIndex();
			// Clamped so a challenge count larger than the point table never indexes past it; the
			// extra challenges get no icon.
			final int totalChallenges = Math.min(ChallengeData.getTotalNumberOfChallenges(), challengePositionPoints.length);
			this.icons = new ChallengePointIcon[totalChallenges];
			for (int i = 0; i < totalChallenges; i++) {

				final ChallengePointIcon icon = new ChallengePointIcon(i);

				// Icons more than one past the last played are marked unplayed: with a last played
				// index of 4, icons 0 to 5 keep their default and icons 6 onward get
				// setPlayed(false).
				if (i > lastChallengePlayedIndex + 1) {
					icon.setPlayed(false);
				}
				// Centre origin, so the pop-in and tap scaling grow around the icon's middle.
				icon.setOrigin(icon.getWidth() / 2,icon.getHeight() / 2);
				icon.setListener(listener);
				final int challengeIndex = i;
				// Icons start at scale 0 and grow to full size over 0.5 s after a 0.5 s delay.
				icon.setScale(0,0);
				icon.addAction(Actions.delay(0.5f, Actions.scaleTo(1,1, 0.5f)));
				// On release the icon plays a sound and pulses to 1.1 and back over 0.1 s each.
				// Only after that is the listener field read, so a listener set later with
				// setListener still receives the index.
				icon.addListener(new ActorGestureListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
						icon.addAction(Actions.sequence(
								Actions.scaleTo(1.1f, 1.1f, 0.1f),
								Actions.scaleTo(1f, 1f, 0.1f), new Action() {

									@Override
									public boolean act(float delta) {
										if (listener != null)
										listener.challengeSelected(challengeIndex);
										return true;
									}
								}));
						super.touchUp(event, x, y, pointer, button);
					}

				});
				// Centres the icon on its scaled, y-flipped point. For point (269, 2827) with
				// scale factor s and a 60-pixel square icon: x = 269s - 30 and y = height - 2827s
				// - 30.
				icon.setPosition(
						challengePositionPoints[i].x* AppSettings.GRAPHICS_SCALE_FACTOR-icon.getWidth() / (2),
						this.getHeight() -challengePositionPoints[i].y* AppSettings.GRAPHICS_SCALE_FACTOR-icon.getHeight()
								/ (2));
				icons[i] = icon;

				addActor(icon);

			}
			
	}
		public float getUserPositionX() {
			return this.userIcon.getX();
		}
		public float getUserPositionY() {

			return this.userIcon.getY();
		}
		
		/**
		 * Creates a fresh user icon on each call and lights that challenge's point icon. The user
		 * icon is offset 1.5 point-icon widths to the left and a quarter point-icon height above
		 * the point, and is registered with SceneManager for scene events.
		 */
		public void setUserPosition(int challengeNumberIndex) {
			currentChallengeUserIndex = challengeNumberIndex;
			userIcon = new ChallengeUserIcon();
			
			userIcon.setPosition(challengePositionPoints[challengeNumberIndex].x * AppSettings.GRAPHICS_SCALE_FACTOR
					- TextureAssets.challenge_point_icon[0].getRegionWidth()*1.5f, this.getHeight() -
					challengePositionPoints[challengeNumberIndex].y * AppSettings.GRAPHICS_SCALE_FACTOR
					+ TextureAssets.challenge_point_icon[0].getRegionHeight()/4);
			
			icons[challengeNumberIndex].setGlowy(true);
			
			userIcon.getHeight();
			userIcon.getWidth();
			if (userIcon.getParent() == null)
			addActor(userIcon);
			SceneManager.getInstance().addSceneEventListener(userIcon);

		}
		
		/**
		 * Plays the step from challenge index - 1 to the current index. The previous glow turns
		 * off and the icon jumps to the previous point. After 0.5 s it glides to the current point
		 * over 1 s, then lights the current icon. Nothing happens when the index is 0 or the last
		 * point index.
		 */
		public void animateUserFromPreviousChallengeToNextChallenge() {
			if (currentChallengeUserIndex > 0 && currentChallengeUserIndex < challengePositionPoints.length - 1) {
				icons[currentChallengeUserIndex-1].setGlowy(false);
				userIcon.setChallengeNumberIndex(currentChallengeUserIndex);
				userIcon.setPosition(challengePositionPoints[currentChallengeUserIndex - 1].x * AppSettings.GRAPHICS_SCALE_FACTOR,
						this.getHeight() - challengePositionPoints[currentChallengeUserIndex - 1].y* AppSettings.GRAPHICS_SCALE_FACTOR);
				
				userIcon.addAction(Actions.delay(0.5f,
						Actions.sequence(Actions.moveTo(challengePositionPoints[currentChallengeUserIndex].x * AppSettings.GRAPHICS_SCALE_FACTOR
								- TextureAssets.challenge_point_icon[0].getRegionWidth(),
								this.getHeight() - challengePositionPoints[currentChallengeUserIndex].y * AppSettings.GRAPHICS_SCALE_FACTOR, 1f),new Action() {
							
							@Override
							public boolean act(float arg0) {
								// Reads currentChallengeUserIndex when the glide finishes, not
								// when it was scheduled.
								icons[currentChallengeUserIndex].setGlowy(true);
								return true;
							}
						})));
				
				

			}
		}
		/**
		 * @return the camera
		 */
		public OrthographicCamera getCamera() {
			return camera;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		}

		/**
		 * update() recomputes the camera matrices so the new position applies on the next render.
		 */
		public void moveCameraTo(float x, float y) {
			camera.position.x = x;
			camera.position.y = y;
			camera.update();
		}

		public void moveCamera(Vector3 pos) {
			// Converts pos in place from screen to world coordinates through this camera; the
			// camera itself does not move.
			camera.unproject(pos);
		}

		/**
		 * Starting from zoom 1, calls give 0.8, 0.6, 0.4 and 0.2; after that, 0.2 - 0.2 is not
		 * above 0.1, so the zoom stays near 0.2.
		 */
		public void zoomIn() {
			// Steps of 0.2; a smaller zoom shows less of the map. Stops at one step above zero.
			if (camera.zoom - .2f > .1f)
				camera.zoom -= .2f;
		}

		/**
		 * No upper bound: each call widens the view by 0.2.
		 */
		public void zoomOut() {
			camera.zoom += .2f;
		}
		public ChallengeMapListener getListener() {
			return listener;
		}
		public void setListener(ChallengeMapListener listener) {
			this.listener = listener;
		}
		/**
		 * Resets the response counter and reports completion at once; friends are placed
		 * separately through addUsers.
		 */
		public void showFriendsOnMap(FriendShownCallback callback) {
			responceRecieved = 0;
			callback.done();
			
		}
		 /**
		  * Places one friends icon at the point for index, built from rows with a positive score
		  * and a friend id not yet on the map. A null list, or rows that yield no new friend,
		  * change nothing. addedFriends is updated inside the loop, so an id repeated within one
		  * list is also taken once. contains(..., false) compares ids with equals rather than
		  * identity.
		  */
		 protected synchronized void addUsers(ArrayList<LeaderBoardRow> scores,int index) {
	         if (scores != null) {
	        	 ArrayList<LeaderBoardRow> newUsers = new ArrayList<>(); 
	        
	        	 for (LeaderBoardRow leaderBoardRow : scores) {
                     if (leaderBoardRow.score > 0 && !addedFriends.contains(leaderBoardRow.fbUserId, false)) {
                    	 newUsers.add(leaderBoardRow);
                     	addedFriends.add(leaderBoardRow.fbUserId);
                     }
                 }
	        	  if (newUsers.size() == 0) {
                     return;
                 }
	        	  // one friends icon slot per challenge point
	        	  if (friendsIcon == null) {
	        		  friendsIcon = new ChallengeUserIcon[challengePositionPoints.length];
	        	  }
	               // Offset a quarter point-icon width right and a quarter height above the scaled
	               // point; the user icon is offset to the left instead.
	               friendsIcon[index] = new ChallengeUserIcon(newUsers);
					friendsIcon[index].setPosition(
							(challengePositionPoints[index].x* AppSettings.GRAPHICS_SCALE_FACTOR)
									+ TextureAssets.challenge_point_icon[0].getRegionWidth() / 4,
							this.getHeight() - challengePositionPoints[index].y* AppSettings.GRAPHICS_SCALE_FACTOR
									+ TextureAssets.challenge_point_icon[0].getRegionHeight() / 4);
					if (friendsIcon[index].getParent() == null)
						addActor(friendsIcon[index]);
	               
	         }
	      }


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
			if (icons != null)
				for (int i = 0; i < icons.length; i++) {
					ChallengePointIcon icon = icons[i];
				}
			
		}


		@Override
		public void exitOut() {
			
		}


		@Override
		public void stop() {
			
		}


		/**
		 * Hands the clearing to SceneManager.removeAllListeners; setUserPosition is where this map
		 * registers its user icon with that manager.
		 */
		public void clearSceneEventListeners() {
		   SceneManager.getInstance().removeAllListeners();
			
		}


		@Override
		public void dispose() {
			bg.dispose();
			
		}
		
	}
