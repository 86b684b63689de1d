package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.GlobalAccess;

/**
 * The rewards portal button: the button image and, at its top right corner, a circle with the
 * number of unclaimed rewards, shown only while there are some.
 */
public class SessionMIcon extends Group {

	/**
	 * The button image; its owner swaps the texture for the pressed look.
	 */
	public EmptyAbstractActorLight img;
	private Group badge;
	private SmartLabel count;
	private int shownCount = -1;

	public SessionMIcon(TextureRegion button, TextureRegion circle, Label.LabelStyle style) {
		img = new EmptyAbstractActorLight(button.getRegionWidth(), button.getRegionHeight(), true);
		img.setTextureRegion(button, true);
		setSize(img.getWidth(), img.getHeight());
		addActor(img);

		EmptyAbstractActorLight circleImg = new EmptyAbstractActorLight(circle.getRegionWidth(), circle.getRegionHeight(), true);
		circleImg.setTextureRegion(circle, true);
		count = new SmartLabel("", style);
		count.setAlignment(Align.center);
		count.setSize(circleImg.getWidth(), circleImg.getHeight());
		badge = new Group();
		badge.setSize(circleImg.getWidth(), circleImg.getHeight());
		badge.setPosition(getWidth() - badge.getWidth() * 0.75f, getHeight() - badge.getHeight() * 0.75f);
		badge.setTouchable(Touchable.disabled);
		badge.addActor(circleImg);
		badge.addActor(count);
		addActor(badge);
		updateCount();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateCount();
	}

	private void updateCount() {
		int unclaimed = GlobalAccess.sessionM != null ? GlobalAccess.sessionM.getUnclaimedAchievement() : 0;
		if (unclaimed != shownCount) {
			shownCount = unclaimed;
			count.setText("" + unclaimed);
			badge.setVisible(unclaimed > 0);
		}
	}
}
