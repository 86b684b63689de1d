/*
 * Shows either a single user thumbnail or a stack of up to four friend thumbnails for a challenge
 * level. In the friend form, thumbnails are offset diagonally by 5% of the doubled group size. A
 * touch spreads them into a 2 by 2 grid and, four seconds later, slides them back into the stack.
 * It implements the scene lifecycle listener and can remove itself from the SceneManager.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.games.GameUser;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.SceneEventListener;
import in.veltafen.hangman.ui.scenes.SceneManager;

import java.util.List;
import java.util.Random;

public class ChallengeUserIcon extends Group implements SceneEventListener {

	private GameUser user;
	private EmptyAbstractActorLight userThumb;
	private TextureRegion defaultPicture = TextureAssets.defaultUserProfilePic_small_1;
	private TextureRegion defaultPicture2 = TextureAssets.defaultUserProfilePic_small_2;
	private EmptyAbstractActorLight[] friends;
	Random random = new Random();
	private byte[] profilePicBytes;
	int row = 2;
	int col = 2;
	private int challengeNumber;
	private byte[][] friendProfileBytges;

	/**
	 * Single-user form, sized to one default small picture.
	 */
	public ChallengeUserIcon() {
		setSize(defaultPicture.getRegionWidth(), defaultPicture.getRegionHeight());
		userThumb = new EmptyAbstractActorLight(getWidth(), getHeight(), true);
		setImage(userThumb, user != null ? user.getUserFBId() : null, -1);
		addActor(userThumb);
	}

	public ChallengeUserIcon(List<LeaderBoardRow> friendsOnLevel) {
		// A null or empty list leaves the group at zero size with no children and no touch
		// listener, and friends stays null.
		if (friendsOnLevel != null && friendsOnLevel.size() != 0) {
			setSize(defaultPicture.getRegionWidth() * 2, defaultPicture.getRegionHeight() * 2);

			friends = new EmptyAbstractActorLight[4];
			friendProfileBytges = new byte[4][];

			// Lists longer than four show only the first four; shorter lists leave the remaining
			// friends slots null, which the layout methods skip.
			for (int i = 0; i < 4 && i < friendsOnLevel.size(); i++) {
				friends[i] = new EmptyAbstractActorLight(defaultPicture.getRegionWidth(),
						defaultPicture.getRegionHeight(), true);
				setImage(friends[i], friendsOnLevel.get(i).fbUserId, i);
				// For example, index 2 sits at 10% of the group's width and height.
				friends[i].setPosition(i * getWidth() * 0.05f, i * getHeight() * 0.05f);
				addActor(friends[i]);
			}
			// on touch, spread the stacked thumbnails into a grid, then stack them again after a delay
			addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					if (friends != null) {
						setExpendedPosition();
						// The delayed action returns true so it runs once and is then removed.
						addAction(Actions.delay(4, new Action() {
							@Override
							public boolean act(float delta) {
								setCollapsedView();
								return true;
							}
						}));
					}
				}
			});
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	private void setCollapsedView() {
		for (int i = 0; i < 4; i++) {
			if (friends[i] != null) {
				// Moves back to the same diagonal offsets the constructor used, over 0.3 seconds.
				friends[i].addAction(Actions.moveTo(i * getWidth() * 0.05f, i * getHeight() * 0.05f, 0.3f));
			}
		}
	}

	protected void setExpendedPosition() {
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// The slot index is row*i+j, which in a 2 by 2 grid maps friends 0 to 3 to column
				// and row (0,0), (1,0), (0,1) and (1,1), each one picture apart.
				if (friends[(row * i) + j] != null) {
					friends[(row * i) + j].addAction(
							Actions.moveTo(defaultPicture.getRegionWidth() * j, defaultPicture.getRegionHeight() * i,
									0.3f));
				}
			}
		}
	}

	private void setImage(final EmptyAbstractActorLight thumb, final String fbId, int index) {

	}

	public void setChallengeNumberIndex(int challengeNumberIndex) {
		this.challengeNumber = challengeNumberIndex;
	}

	public int getChallengeNumberIndex() {
		return challengeNumber;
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
		Gdx.app.log("profileBytes", "resume called");
		if (profilePicBytes != null) {
			if (userThumb != null) {

			}
		} else if (friendProfileBytges != null) {
			// friendProfileBytges is only set alongside friends, both with four slots, so
			// friends[i] stays in range here.
			for (int i = 0; i < friendProfileBytges.length; i++) {
				if (friends[i] != null) {

				}
			}

		} else {
			Gdx.app.log("profileBytes", "null");
		}

	}

	@Override
	public void exitOut() {

	}

	@Override
	public void stop() {

	}

	public void clearSceneEventListener() {
		SceneManager.getInstance().removeSceneEventListener(this);
	}
}
