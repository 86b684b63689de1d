/*
 * Displays a high-score announcement over a darkened screen: a panel slides down to the vertical
 * centre showing a heading, a wrapped description, the winner's picture at double size with name
 * and score, a Share button and a close cross. Two constructors build the same layout. One sizes
 * the panel from BIG_POPUP with a three-part background; the other sizes it from a supplied region
 * and places elements against given width and height. Both call setTextureRegion first, which
 * stores the backdrop in imgbg for the button handlers to fade. Share slides only the panel up,
 * close slides the whole group up, and both then detach the group.
 */
package in.veltafen.hangman.ui.popups;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.moribitotech.mtx.settings.AppSettings.WORLD_TARGET_HEIGHT;
import static com.moribitotech.mtx.settings.AppSettings.WORLD_TARGET_WIDTH;
import static in.veltafen.hangman.configurations.LayoutSettings.BIG_POPUP;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActor;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.PicWithCaptionDesc;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.utils.SmartImage;

public class ChallengeHighScorePopup extends Group {

	/**
	 * Backdrop most recently added by setTextureRegion; both exit handlers fade it.
	 */
	private Image imgbg;
	private AbstractWorldScene2d popup;

	/**
	 * winnerPic is read right away, so it must not be null. The callback receives 11 for Share and
	 * POPUP_CLOSED for close.
	 */
	public ChallengeHighScorePopup(final  TextureRegion winnerPic,
								   final String  winnerName,
								   final int winnerScore,

								   final String heading,

								   final String subText,

								   final PopupActionCallback callback) {

		// Sized to the world target alone, without viewport margins.
		setSize(WORLD_TARGET_WIDTH, WORLD_TARGET_HEIGHT);

		// Runs before any other child is added, so the backdrop is the group's first child and
		// draws beneath the panel.
		this.setTextureRegion(TextureAssets.common_black_bg);

		// The panel's bottom starts at the group's top edge, hidden until the slide-in.
		this.popup = new AbstractWorldScene2d((getWidth() - BIG_POPUP.x) / 2, getHeight(), BIG_POPUP.x, BIG_POPUP.y);



		float w = BIG_POPUP.x;
		float h = BIG_POPUP.y;

		// Top, centre and bottom pieces are combined to fill the BIG_POPUP size.
		SmartImage popupbg = new SmartImage(BIG_POPUP.x, BIG_POPUP.y, TextureAssets.popup_bg_top, TextureAssets.popup_bg_center, TextureAssets.popup_bg_bottom, false, true);
		popup.setBackgroundTexture(popupbg, true);


		// HEADING
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		final SmartLabel _heading = new SmartLabel(heading, style);
		// Wraps within 95% of the panel width, centred line by line.
		_heading.setWidth(w * 0.95f);
		_heading.setWrap(true);
		_heading.setAlignment(Align.center);

		// DESC
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getDefaultMediumFont();
		final SmartLabel _desc = new SmartLabel(subText, style1);
		_desc.setColor(Color.BLACK);
		_desc.setWidth(w * 0.8f);
		_desc.setWrap(true);
		_desc.setAlignment(Align.center);

		// BEATS
		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.getDefaultMediumFont();
		final SmartLabel _beats = new SmartLabel("Beats".toLowerCase(), style2);
		_beats.setColor(Color.BLACK);

		// The table is twice the picture region's height so it fits the doubled picture.
		float h2 = winnerPic.getRegionHeight() * 2;
		final TableModel a_vs_b_box = new TableModel(null, w, h2);

		// The score becomes text by concatenation, so 120 shows as "120".
		final PicWithCaptionDesc _winnerPic   = new PicWithCaptionDesc(winnerPic.getRegionWidth() * 2, winnerPic.getRegionHeight() * 2, winnerPic, winnerName, "" + winnerScore);

		a_vs_b_box.add(_winnerPic);

		// The heading's bottom sits at 80% of panel height.
		_heading.setPosition((w - _heading.getWidth()) / 2, h * 0.8f);
		popup.addActor(_heading);

		_heading.setColor(Color.BLACK);

		// Layout runs first so getHeight reflects the wrapped lines before the label is placed.
		_desc.layout();

		// The description's top sits 5% of panel height below the heading's bottom; with h 600,
		// heading y 480 and description height 90, y is 480 - 90 - 30 = 360.
		_desc.setPosition((w - _desc.getWidth()) / 2, _heading.getY() - _desc.getHeight() - h * 0.05f);

		popup.addActor(_desc);

		// The picture box sits at 30% of panel height and the Share button at 10%.
		a_vs_b_box.setPosition((w - a_vs_b_box.getWidth()) / 2, h * 0.3f);

		popup.addActor(a_vs_b_box);


		HomeScreenButton shareButton = new HomeScreenButton("Share", TextureAssets.img_home_screen_btn,
				TextureAssets.img_home_screen_btn.getRegionWidth(), TextureAssets.img_home_screen_btn.getRegionHeight(), true);

		shareButton.setPosition((w - shareButton.getWidth()) / 2, h * 0.1f);

		popup.addActor(shareButton);

		shareButton.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {

				// The code is reported before the panel leaves.
				if(callback != null) callback.onAgree(11);

				// Neither Action nor the listener defines remove(), so this detaches the whole
				// group after 0.5 s, as the backdrop's 0.5 s fade ends.
				popup.addAction(sequence(
						moveTo(popup.getX(), WORLD_TARGET_HEIGHT, .5f,
								Interpolation.swingIn),
						new Action() {

							@Override
							public boolean act(float delta) {
								remove();
								return true;
							}

						}));

				imgbg.addAction(Actions.fadeOut(0.5f));

				// Passes the event on to the base listener.
				super.touchUp(event, x, y, pointer, button);
			}
		});

		EmptyAbstractActor closeBtn = new EmptyAbstractActor(TextureAssets.img_popup_cross.getRegionWidth(),
				TextureAssets.img_popup_cross.getRegionHeight(), true);
		closeBtn.setTextureRegion(TextureAssets.img_popup_cross, true);

		// Pins the cross to the panel's top-right corner.
		closeBtn.setPosition(popup.getWidth()-closeBtn.getWidth(), popup.getHeight()-closeBtn.getHeight());

		closeBtn.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);

				if(callback != null) callback.onAgree(PopupUtils.POPUP_CLOSED);

				imgbg.addAction(Actions.fadeOut(0.5f));

				// getX and addAction belong to the group here, so backdrop and panel move up
				// together until the group's bottom reaches WORLD_TARGET_HEIGHT, then the group
				// detaches.
				addAction(sequence(moveTo(getX(), WORLD_TARGET_HEIGHT, 0.5f, Interpolation.swingIn),
						new Action() {

							@Override
							public boolean act(float delta) {
								remove();
								return true;
							}
						}));

				super.touchUp(event, x, y, pointer, button);
			}

		});

		popup.addActor(closeBtn);

		// Slides to the vertical centre; with height 800 and panel height 500, the panel ends at y
		// 150.
		popup.addAction(Actions.moveTo(popup.getX(), (getHeight() - BIG_POPUP.y) / 2, 0.5f, Interpolation.swingOut));

		this.addActor(popup);
	}



	public ChallengeHighScorePopup(float width, float height,

								   TextureRegion popupBg,

								   final EmptyAbstractActorLight winnerPic,
								   final  String  winnerName,
								   final  int     winnerScore,

								   final String heading,

								   final String subText,

								   final PopupActionCallback callback) {

		setSize(WORLD_TARGET_WIDTH, WORLD_TARGET_HEIGHT);

		this.setTextureRegion(TextureAssets.common_black_bg);

		// Here the panel takes the size of the popupBg region.
		this.popup = new AbstractWorldScene2d((getWidth() - popupBg.getRegionWidth()) / 2, getHeight(),
				popupBg.getRegionWidth(), popupBg.getRegionHeight());
		popup.setBackgroundTexture(popupBg, Scaling.stretch, true, false);

		// HEADING
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		final SmartLabel _heading = new SmartLabel(heading, style);
		// Placement inside the panel is computed from the width and height arguments, not from the
		// popupBg region size.
		_heading.setWidth(width * 0.95f);
		_heading.setWrap(true);
		_heading.setAlignment(Align.center);

		// DESC
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getDefaultMediumFont();
		final SmartLabel _desc = new SmartLabel(subText, style1);
		_desc.setColor(Color.BLACK);
		_desc.setWidth(width * 0.8f);
		_desc.setWrap(true);
		_desc.setAlignment(Align.center);

		// BEATS
		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.getDefaultMediumFont();
		final SmartLabel _beats = new SmartLabel("Beats".toLowerCase(), style2);
		_beats.setColor(Color.BLACK);

		// Uses the winner actor's current size, doubled, for both the table height and the
		// picture.
		float h = winnerPic.getHeight() * 2;
		final TableModel a_vs_b_box = new TableModel(null, width, h);

		final PicWithCaptionDesc _winnerPic   = new PicWithCaptionDesc(winnerPic.getWidth() * 2, winnerPic.getHeight() * 2, winnerPic, winnerName, "" + winnerScore);

		a_vs_b_box.add(_winnerPic);

		_heading.setPosition((width - _heading.getWidth()) / 2, height * 0.8f);
		popup.addActor(_heading);

		_heading.setColor(Color.BLACK);

		_desc.layout();

		_desc.setPosition((width - _desc.getWidth()) / 2, _heading.getY() - _desc.getHeight() - height * 0.05f);

		popup.addActor(_desc);

		a_vs_b_box.setPosition((width - a_vs_b_box.getWidth()) / 2, height * 0.3f);

		popup.addActor(a_vs_b_box);


		HomeScreenButton shareButton = new HomeScreenButton("Share", TextureAssets.img_home_screen_btn,
				TextureAssets.img_home_screen_btn.getRegionWidth(), TextureAssets.img_home_screen_btn.getRegionHeight(), true);

		shareButton.setPosition((width - shareButton.getWidth()) / 2, height * 0.1f);

		popup.addActor(shareButton);

		shareButton.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {

				if(callback != null) callback.onAgree(11);

				popup.addAction(sequence(
						moveTo(popup.getX(), WORLD_TARGET_HEIGHT, .5f,
								Interpolation.swingIn),
						new Action() {

							@Override
							public boolean act(float delta) {
								remove();
								return true;
							}

						}));

				imgbg.addAction(Actions.fadeOut(0.5f));

				super.touchUp(event, x, y, pointer, button);
			}
		});

		EmptyAbstractActor closeBtn = new EmptyAbstractActor(TextureAssets.img_popup_cross.getRegionWidth(),
				TextureAssets.img_popup_cross.getRegionHeight(), true);
		closeBtn.setTextureRegion(TextureAssets.img_popup_cross, true);

		closeBtn.setPosition(popup.getWidth()-closeBtn.getWidth(), popup.getHeight()-closeBtn.getHeight());

		closeBtn.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);

				if(callback != null) callback.onAgree(PopupUtils.POPUP_CLOSED);

				imgbg.addAction(Actions.fadeOut(0.5f));

				addAction(sequence(moveTo(getX(), WORLD_TARGET_HEIGHT, 0.5f, Interpolation.swingIn),
						new Action() {

							@Override
							public boolean act(float delta) {
								remove();
								return true;
							}
						}));

				super.touchUp(event, x, y, pointer, button);
			}

		});

		popup.addActor(closeBtn);

		// Centres using the region height, matching the panel's size.
		popup.addAction(Actions.moveTo(popup.getX(), (getHeight() - popupBg.getRegionHeight()) / 2, 0.5f, Interpolation.swingOut));

		this.addActor(popup);
	}


	/**
	 * Each call builds a new image and points imgbg at it; it fills the parent, so it follows the
	 * group's size, and as it is not touchable it never takes hits itself.
	 */
	public void setTextureRegion(TextureRegion bg) {
		Drawable d = new TextureRegionDrawable(bg);
		imgbg = new Image(d, Scaling.stretch);
		imgbg.setFillParent(true);
		imgbg.setZIndex(0);
		imgbg.setTouchable(Touchable.disabled);
		addActor(imgbg);
	}



}
