/*
 * Draws a challenge heading: a group sized to the title background region, holding that background
 * and a black label centred on it.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;

/**
 * Challenge number title
 */
public class ChallengeNumberTitle extends Group {

	public ChallengeNumberTitle(String challengeTitle) {
		setSize(TextureAssets.challengeInfo_title_bg.getRegionWidth(),
				TextureAssets.challengeInfo_title_bg.getRegionHeight());
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(
				TextureAssets.challengeInfo_title_bg.getRegionWidth(),
				TextureAssets.challengeInfo_title_bg.getRegionHeight(), true);
		bg.setTextureRegion(TextureAssets.challengeInfo_title_bg, true);
		addActor(bg);
		// set label style
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = FontResources.getChallengeTitle();
		labelStyle.fontColor = Color.BLACK;

		SmartLabel lbl = new SmartLabel(challengeTitle, labelStyle);
		// Centres the label inside the group. For a 400 by 80 group and a 200 by 40 label, the
		// label goes at (100, 20).
		lbl.setPosition((getWidth() - lbl.getWidth()) / 2,
				(getHeight() - lbl.getHeight()) / 2);
		addActor(lbl);

	}

}
