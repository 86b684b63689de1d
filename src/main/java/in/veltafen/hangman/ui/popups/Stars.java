/*
 * Draws a row of three star actors, the first noOfActiveStars with the lit star texture and the
 * rest with the grey one. The first constructor lays them out as a bare group with the middle star
 * raised, then animates each lit star in turn. Each lit star shrinks from five times its size, and
 * the outer two also slide in from half a world width away. The second constructor centres the
 * stars over a container background, accepts caller textures, can leave unlit stars off the stage,
 * and has no animation.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

public class Stars extends Group {
	/**
	 * Always three entries, filled in index order by both constructors.
	 */
	private EmptyAbstractActorLight[] stars;
	private int totalNoOfStars = 3;

	public Stars(int noOfActiveStars) {
		this.stars = new EmptyAbstractActorLight[totalNoOfStars];
		float totalWidth = 0;
		for (int i = 0; i < totalNoOfStars; i++) {
			if (i < noOfActiveStars) {
				this.stars[i] = new EmptyAbstractActorLight(
						TextureAssets.img_popup_star.getRegionWidth(),
						TextureAssets.img_popup_star.getRegionHeight(), true);
				this.stars[i].setTextureRegion(TextureAssets.img_popup_star,
						true);
			} else {
				this.stars[i] = new EmptyAbstractActorLight(
						TextureAssets.img_popup_star_gray.getRegionWidth(),
						TextureAssets.img_popup_star.getRegionHeight(), true);
				this.stars[i].setTextureRegion(
						TextureAssets.img_popup_star_gray, true);
			}
			totalWidth += this.stars[i].getWidth();
			addActor(this.stars[i]);
		}

		float posX = 0;
		this.stars[0].setPosition(posX, 0);
		// The middle star sits one star width to the right and half its height up; with 50x50
		// stars the x positions are 0, 50 and 100 and the middle one sits at y = 25.
		this.stars[1].setPosition(this.stars[0].getWidth() + posX,
				this.stars[1].getHeight() * 0.5f);
		this.stars[2].setPosition(this.stars[1].getWidth() + posX
				+ this.stars[0].getWidth(), 0);
		// Group height covers the raised middle star: 50 + 25 = 75 for 50-high stars.
		float height = this.stars[1].getHeight() + this.stars[1].getHeight()
				* 0.5f;
		setSize(totalWidth, height);
		float scaleAnimtime = 0.2f;
		float moveAnimTime = 0.2f;
		// Half the world width is how far each outer star starts from its final place.
		float displacement = AppSettings.WORLD_WIDTH / 2;
		if (noOfActiveStars >= 1) {
			// scaleBy adds to the default scale of 1, so each lit star starts at 5x and scales
			// back to 1.
			stars[0].scaleBy(4f);
			stars[0].moveBy(-displacement, 0);
			// The moveTo target reads getX() now, after the moveBy, so adding the displacement
			// back lands the star at x = 0; the delays of 0.3, 0.5 and 0.7 s make the stars arrive
			// one after another.
			stars[0].addAction(Actions.delay(0.3f, Actions.sequence(
					new Action() {
						@Override
						public boolean act(float delta) {
							Stars.this.stars[0].setVisible(true);
							return true;
						}
					},
					Actions.parallel(Actions.scaleTo(1f, 1f, scaleAnimtime,
							Interpolation.bounceOut), Actions.moveTo(
							stars[0].getX() + displacement, 0, moveAnimTime,
							Interpolation.bounceOut))

					)));

			
		}

		if (noOfActiveStars >= 2) {
			stars[1].scaleBy(4f);
			// The middle star only scales, keeping its raised position.
			stars[1].addAction(Actions.delay(0.5f, Actions.sequence(
					new Action() {
						@Override
						public boolean act(float delta) {
							Stars.this.stars[1].setVisible(true);
							return true;
						}
					},
					Actions.scaleTo(1f, 1f, scaleAnimtime)

					)));
		}
		if (noOfActiveStars >= 3) {
			stars[2].scaleBy(4f);
			// The right star starts the displacement further right, and its moveTo subtracts the
			// same amount to return it to its laid-out x.
			stars[2].moveBy(displacement, 0);
			stars[2].addAction(Actions.delay(0.7f, Actions.sequence(
					new Action() {
						@Override
						public boolean act(float delta) {
							Stars.this.stars[2].setVisible(true);
							return true;
						}
					},
					Actions.parallel(Actions.scaleTo(1f, 1f, scaleAnimtime,
							Interpolation.bounceOut), Actions.moveTo(
							stars[2].getX() - displacement, 0, moveAnimTime,
							Interpolation.bounceOut))

					)));
		}

	}

	/**
	 * Pass true if you want to show the grey star image as well
	 * 
	 * @param noOfActiveStars
	 * @param active
	 * @param inactive
	 * @param showGreyStar
	 */
	public Stars(int noOfActiveStars, TextureRegion active,
			TextureRegion inactive, boolean showGreyStar) {
		// Group size is the container background's size, which is what the stars are centred
		// within.
		setSize(TextureAssets.challenge_popup_diamond_container_bg
				.getRegionWidth(),
				TextureAssets.challenge_popup_diamond_container_bg
						.getRegionHeight());
		// The background is added before any star, so it is drawn beneath them.
		setBackground();
		this.stars = new EmptyAbstractActorLight[totalNoOfStars];
		TextureRegion activeStar;
		if (active == null) {
			activeStar = TextureAssets.img_popup_star;
		} else {
			activeStar = active;
		}
		TextureRegion inactiveStar;
		if (inactive == null) {
			inactiveStar = TextureAssets.img_popup_star_gray;
		} else {
			inactiveStar = inactive;
		}

		float totalWidth = 0;
		for (int i = 0; i < totalNoOfStars; i++) {
			if (i < noOfActiveStars) {
				this.stars[i] = new EmptyAbstractActorLight(
						activeStar.getRegionWidth(),
						activeStar.getRegionHeight(), true);
				this.stars[i].setTextureRegion(activeStar, true);
				totalWidth += this.stars[i].getWidth();
				addActor(this.stars[i]);
			} else {
				this.stars[i] = new EmptyAbstractActorLight(
						inactiveStar.getRegionWidth(),
						inactiveStar.getRegionHeight(), true);
				// Without showGreyStar an unlit star is created but not textured or added, and its
				// width stays out of totalWidth, so the visible stars remain centred.
				if (showGreyStar) {
					this.stars[i].setTextureRegion(inactiveStar, true);
					totalWidth += this.stars[i].getWidth();
					addActor(this.stars[i]);
				}
			}
		}

		// A 300-wide container with two visible 60-wide stars gives posX = (300 - 120) / 2 = 90,
		// and each later star follows the widths before it.
		float posX = (getWidth() - totalWidth) / 2.0f;
		this.stars[0].setPosition(posX,
				(getHeight() - this.stars[0].getHeight()) / 2.0f);
		this.stars[1].setPosition(this.stars[0].getWidth() + posX,
				(getHeight() - this.stars[1].getHeight()) / 2.0f);
		this.stars[2].setPosition(this.stars[1].getWidth() + posX
				+ this.stars[0].getWidth(),
				(getHeight() - this.stars[0].getHeight()) / 2.0f);

	}

	private void setBackground() {
		final Drawable d = new TextureRegionDrawable(
				TextureAssets.challenge_popup_diamond_container_bg);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setSize(
				TextureAssets.challenge_popup_diamond_container_bg
						.getRegionWidth(),
				TextureAssets.challenge_popup_diamond_container_bg
						.getRegionHeight());
		imgbg.setZIndex(0);
		addActor(imgbg);

	}

}
