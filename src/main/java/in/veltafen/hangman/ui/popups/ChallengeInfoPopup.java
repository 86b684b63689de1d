/*
 * Builds the popup for one challenge: a background, a title with the challenge's one-based number,
 * the diamonds earned (read from PermanentStore), a message, a Play button and a close cross. Both
 * full constructors chain to the positional one at (0, 0) with the BIG_POPUP size, so every later
 * layout call reads that size through getWidth and getHeight. The score variant also shows a score
 * label when the score is positive. Play pulses the button and then calls buttonClicked, which
 * reports the stored context. The cross calls exitOut, which reports POPUP_CLOSED. Both then slide
 * the popup up and remove it from its parent.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.utils.storage.PermanentStore;

/**
 * Challenge Info Popup
 * 
 *         <ChallengeNumberTitle /> Containing Challenge title - Challenge Number
 * 
 *         <Stars/> Stars earned on the challenge
 * 
 *         <MessageBox/>
 */
public class ChallengeInfoPopup extends AbstractWorldScene2d {
	// Assisting varibales
	private PopupActionCallback callback;
	/**
	 * Handed back unchanged to callback.onAgree once the Play pulse finishes, so the caller can
	 * tell what the popup was opened for.
	 */
	private int context;

	/**
	 * Sets the position and the world size that the other constructors lay out against.
	 */
	public ChallengeInfoPopup(float posX, float posY, float worldWidth,
			float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
	}

	/**
	 * In this variant the Play button takes its size from the pixel dimensions of its own texture
	 * region.
	 */
	public ChallengeInfoPopup(int challengeNumber, String msg,
			final PopupActionCallback callback, final int context) {
		this(0, 0, LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);

		final EmptyAbstractActorLight cross = new EmptyAbstractActorLight(
				LayoutSettings.POPUP_CLOSE.x, LayoutSettings.POPUP_CLOSE.y,
				true);
		cross.setTextureRegion(TextureAssets.img_popup_cross, true);
		cross.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exitOut();
			}
		});

		this.callback = callback;
		this.context = context;
		// Background
		TextureRegion region = new TextureRegion(
				TextureAssets.loadTexture("data/popups/achievement_popup.png"));
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(0, 0,
				LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);
		bg.setTextureRegion(region, true);
		addActor(bg);

		// Challenge Number Title
		String title = "Challenge - " + (challengeNumber + 1);
		// challengeNumber is zero-based, so 0 is shown as "CHALLENGE - 1".
		ChallengeNumberTitle lvlNumTitle = new ChallengeNumberTitle(
				title.toUpperCase());
		// The title is centred horizontally, and its bottom edge sits only 30% of its height below
		// the popup's top. With a popup height of 500 and a title height of 100, y is 470, so the
		// title spans 470 to 570 and sticks out above the top edge.
		lvlNumTitle.setPosition((getWidth() - lvlNumTitle.getWidth()) / 2,
				getHeight() - lvlNumTitle.getHeight() * 0.3f);
		addActor(lvlNumTitle);

		// Stars Earned
		int _stars = PermanentStore.getInstance()
				.getNumberOfStarsEanedOnChallenge(challengeNumber);
		Gdx.app.log("StarsTest", "noOfStars:" + _stars);
		// The stored count is logged under the tag StarsTest and then passed to Stars with the
		// filled and the grey diamond regions.
		Stars stars = new Stars(_stars, TextureAssets.challenge_popup_diamond,
				TextureAssets.challenge_popup_diamond_grey, true);
		// The diamond row is centred, with its bottom edge at 70% of the popup height; the message
		// below sits at 30%.
		stars.setPosition((getWidth() - stars.getWidth()) / 2,
				getHeight() * 0.7f);
		addActor(stars);

		// Message
		MessageBox completeMsg = new MessageBox(msg);
		completeMsg.setPosition((getWidth() - completeMsg.getWidth()) / 2,
				getHeight() * 0.3f);
		addActor(completeMsg);

		// Play Button
		final HomeScreenButton play = new HomeScreenButton("Play",
				TextureAssets.challengePopupBtn,
				TextureAssets.challengePopupBtn.getRegionWidth(),
				TextureAssets.challengePopupBtn.getRegionHeight(), true);
		// Putting the origin at the centre makes the pulse grow the button around its middle
		// rather than from its lower-left corner.
		play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);
		play.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float sceneX, float sceneY,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// The button scales to 1.1 over 0.1 s and back to 1.0 over 0.1 s. The last action
				// then calls buttonClicked once and returns true to end the sequence, so the
				// callback fires about 0.2 s after release.
				play.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f,
						0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),
						new Action() {
							@Override
							public boolean act(float delta) {
								buttonClicked();
								return true;
							}
						}));
			}
		});
		// The button is centred horizontally with its bottom at 10% of the popup height.
		play.setPosition((getWidth() - play.getWidth()) / 2, getHeight() * 0.1f);
		addActor(play);
		// EXIT BUTTON
		cross.setPosition(getWidth() - cross.getWidth(),
				getHeight() - cross.getHeight());
		// The cross is added last, so it is drawn on top and is hit-tested before the other
		// children, because scene2d checks children from last to first.
		addActor(cross);
	}

	/**
	 * This variant sizes Play from LayoutSettings.POPUP_BUTTON rather than from the texture, and
	 * adds a score row.
	 */
	public ChallengeInfoPopup(int challengeNumber, String msg,
			final PopupActionCallback callback, final int context, int score) {
		this(0, 0, LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);

		final EmptyAbstractActorLight cross = new EmptyAbstractActorLight(
				LayoutSettings.POPUP_CLOSE.x, LayoutSettings.POPUP_CLOSE.y,
				true);
		cross.setTextureRegion(TextureAssets.img_popup_cross, true);
		cross.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exitOut();
			}
		});

		this.callback = callback;
		this.context = context;
		// Background
		TextureRegion region = new TextureRegion(
				TextureAssets.loadTexture("data/popups/achievement_popup.png"));
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(0, 0,
				LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);
		bg.setTextureRegion(region, true);
		addActor(bg);

		// Challenge Number Title
		String title = "Challenge - " + (challengeNumber + 1);
		ChallengeNumberTitle lvlNumTitle = new ChallengeNumberTitle(
				title.toUpperCase());
		lvlNumTitle.setPosition((getWidth() - lvlNumTitle.getWidth()) / 2,
				getHeight() - lvlNumTitle.getHeight() * 0.3f);
		addActor(lvlNumTitle);

		// Stars Earned
		int _stars = PermanentStore.getInstance()
				.getNumberOfStarsEanedOnChallenge(challengeNumber);
		Gdx.app.log("StarsTest", "noOfStars:" + _stars);
		Stars stars = new Stars(_stars, TextureAssets.challenge_popup_diamond,
				TextureAssets.challenge_popup_diamond_grey, true);
		stars.setPosition((getWidth() - stars.getWidth()) / 2,
				getHeight() * 0.7f);
		addActor(stars);

		// Message
		MessageBox completeMsg = new MessageBox(msg);
		completeMsg.setPosition((getWidth() - completeMsg.getWidth()) / 2,
				getHeight() * 0.3f);
		addActor(completeMsg);

		// Play Button
		final HomeScreenButton play = new HomeScreenButton("Play",
				TextureAssets.challengePopupBtn, LayoutSettings.POPUP_BUTTON.x,
				LayoutSettings.POPUP_BUTTON.y, true);
		play.setOrigin(play.getWidth() / 2, play.getHeight() / 2);
		play.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float sceneX, float sceneY,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				play.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f,
						0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),
						new Action() {
							@Override
							public boolean act(float delta) {
								buttonClicked();
								return true;
							}
						}));
			}
		});
		play.setPosition((getWidth() - play.getWidth()) / 2, getHeight() * 0.1f);
		// Only a positive score changes the layout. Play's right edge moves to 85% of the width
		// (510 on a width of 600), and the score label starts at 10%. A score of zero or less
		// keeps Play centred and adds no label.
		if (score > 0) {
			play.setPosition(getWidth() * 0.85f - play.getWidth(),
					getHeight() * 0.1f);
			Label.LabelStyle labelStyle = new Label.LabelStyle();
			labelStyle.font = FontResources.getDefaultMediumFont();
			labelStyle.fontColor = Color.BLACK;
			SmartLabel scoreLbl = new SmartLabel("Score : " + score, labelStyle);
			scoreLbl.setPosition(getWidth() * 0.1f, getHeight() * 0.1f);
			addActor(scoreLbl);
		}
		addActor(play);
		// EXIT BUTTON
		cross.setPosition(getWidth() - cross.getWidth(),
				getHeight() - cross.getHeight());
		addActor(cross);
	}

	// PlayButton clicked Event
	private void buttonClicked() {
		// The callback runs before the slide starts, so the caller reacts at once while the popup
		// is still animating out.
		callback.onAgree(context);
		// moveTo keeps x and sends y to WORLD_TARGET_HEIGHT over 0.4 s with swingIn. The final
		// action then removes the popup and returns true to finish the sequence.
		addAction(Actions.sequence(Actions.moveTo(getX(),
				AppSettings.WORLD_TARGET_HEIGHT, 0.4f, Interpolation.swingIn),
				new Action() {
					@Override
					public boolean act(float delta) {
						remove();
						return true;
					}
				}));
	}

	private void exitOut() {
		// Closing always reports POPUP_CLOSED, never the stored context.
		callback.onAgree(PopupUtils.POPUP_CLOSED);
		// Same exit animation as buttonClicked.
		addAction(Actions.sequence(Actions.moveTo(getX(),
				AppSettings.WORLD_TARGET_HEIGHT, 0.4f, Interpolation.swingIn),
				new Action() {
					@Override
					public boolean act(float delta) {
						remove();
						return true;
					}
				}));
	}
}
