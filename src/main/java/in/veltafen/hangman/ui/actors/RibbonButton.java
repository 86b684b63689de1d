package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.TextureAssets;

/**
 * A ribbon that hangs in from a side edge of the home screen with an icon on it. The icon sits at
 * the end that is on screen: the left end for a ribbon on the right edge, else the right end.
 */
public class RibbonButton extends Group {

	public RibbonButton(TextureRegion icon, boolean rightSide) {
		float ratio = AppSettings.getWorldSizeRatio();
		setSize(LayoutSettings.RIBBON_BG.x * ratio, LayoutSettings.RIBBON_BG.y * ratio);
		EmptyAbstractActorLight ribbon = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
		ribbon.setTextureRegion(TextureAssets.common_stripBg, true);
		addActor(ribbon);
		EmptyAbstractActorLight iconImg = new EmptyAbstractActorLight(icon.getRegionWidth(), icon.getRegionHeight(), true);
		iconImg.setTextureRegion(icon, true);
		// The end that hangs off the screen is 10% of the width, so the icon keeps 15% from it.
		float margin = getWidth() * 0.15f;
		iconImg.setPosition(rightSide ? margin : getWidth() - margin - iconImg.getWidth(),
				(getHeight() - iconImg.getHeight()) / 2);
		addActor(iconImg);
	}
}
