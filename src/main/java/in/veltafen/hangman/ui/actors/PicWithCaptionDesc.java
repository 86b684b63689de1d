package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.FontResources;

/**
 * A picture at the given size with a caption (a name) and a description (a score) centred under
 * it.
 */
public class PicWithCaptionDesc extends Group {

	public PicWithCaptionDesc(float width, float height, TextureRegion pic, String caption, String desc) {
		EmptyAbstractActorLight picture = new EmptyAbstractActorLight(width, height, false);
		picture.setTextureRegion(pic, true);
		build(picture, caption, desc);
	}

	/**
	 * Takes the picture actor itself, resized to width x height, so a picture that arrives later
	 * shows here too.
	 */
	public PicWithCaptionDesc(float width, float height, EmptyAbstractActorLight pic, String caption, String desc) {
		pic.setSize(width, height);
		build(pic, caption, desc);
	}

	private void build(Actor picture, String caption, String desc) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultMediumFont();
		style.fontColor = Color.BLACK;
		SmartLabel captionLabel = new SmartLabel(caption, style);
		SmartLabel descLabel = new SmartLabel(desc, style);
		float width = Math.max(picture.getWidth(), Math.max(captionLabel.getWidth(), descLabel.getWidth()));
		setSize(width, picture.getHeight() + captionLabel.getHeight() + descLabel.getHeight());
		descLabel.setPosition((width - descLabel.getWidth()) / 2, 0);
		captionLabel.setPosition((width - captionLabel.getWidth()) / 2, descLabel.getHeight());
		picture.setPosition((width - picture.getWidth()) / 2, getHeight() - picture.getHeight());
		addActor(picture);
		addActor(captionLabel);
		addActor(descLabel);
	}
}
