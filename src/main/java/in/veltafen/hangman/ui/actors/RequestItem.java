package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.FbRequest;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;

/**
 * One row of the requests popup: the sender's picture, the request's title and description, and a
 * tick box. A tap on the row ticks or unticks it; ticked rows are the ones processed on Accept.
 */
public class RequestItem extends Group {

	private SmartCheckBox checkBox;

	/**
	 * Shows the sender's own picture actor, which is updated when the picture arrives.
	 */
	public RequestItem(float width, float height, TextureRegion bg, FbRequest request) {
		Actor pic = request.getFacebookUser() != null ? request.getFacebookUser().getUserProfilePicActor() : null;
		if (pic == null)
			pic = picture(TextureAssets.defaultUserProfilePic_small_1);
		build(width, height, bg, request.getTitle(), request.getDescription(), pic);
	}

	public RequestItem(float width, float height, String title, String desc, TextureRegion bg, TextureRegion profilePic) {
		build(width, height, bg, title, desc, picture(profilePic));
	}

	private static Actor picture(TextureRegion region) {
		EmptyAbstractActorLight pic = new EmptyAbstractActorLight(0, 0, false);
		pic.setTextureRegion(region, true);
		return pic;
	}

	private void build(float width, float height, TextureRegion bg, String title, String desc, Actor pic) {
		setSize(width, height);
		EmptyAbstractActorLight bgImg = new EmptyAbstractActorLight(width, height, false);
		bgImg.setTextureRegion(bg, true);
		addActor(bgImg);

		// The picture is a square of 70% of the row height at the left.
		float picSize = height * 0.7f;
		pic.setSize(picSize, picSize);
		pic.setPosition(height * 0.15f, height * 0.15f);
		addActor(pic);

		checkBox = new SmartCheckBox(TextureAssets.img_settings_checkbox_bg, TextureAssets.img_settings_check_sign);
		checkBox.setPosition(width * 0.95f - checkBox.getWidth(), (height - checkBox.getHeight()) / 2);
		addActor(checkBox);

		Label.LabelStyle titleStyle = new Label.LabelStyle();
		titleStyle.font = FontResources.getDefaultMediumFont();
		titleStyle.fontColor = Color.BLACK;
		Label.LabelStyle descStyle = new Label.LabelStyle();
		descStyle.font = FontResources.getDefaultSmallFont();
		descStyle.fontColor = Color.BLACK;
		// Title on the upper half and description on the lower half, between picture and box.
		float textX = height;
		float textW = checkBox.getX() - textX;
		SmartLabel titleLabel = new SmartLabel(title == null ? "" : title, titleStyle);
		titleLabel.setEllipsis(true);
		titleLabel.setBounds(textX, height / 2, textW, height / 2);
		SmartLabel descLabel = new SmartLabel(desc == null ? "" : desc, descStyle);
		descLabel.setEllipsis(true);
		descLabel.setBounds(textX, 0, textW, height / 2);
		addActor(titleLabel);
		addActor(descLabel);

		addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				setRequestItemSelectedToProcess(!isRequestItemSelectedToProcess());
			}
		});
	}

	public void setRequestItemSelectedToProcess(boolean selected) {
		checkBox.setChecked(selected);
	}

	public boolean isRequestItemSelectedToProcess() {
		return checkBox.isChecked();
	}
}
