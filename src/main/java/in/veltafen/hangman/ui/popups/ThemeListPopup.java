/*
 * Shows the theme names from ThemeResource as a plain scene2d list over a stretched plank
 * background. It uses libGDX's built-in default font and an empty selection drawable, so a
 * selected item gets no highlight.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.resources.ThemeResource;

public class ThemeListPopup extends AbstractWorldScene2d {

	public ThemeListPopup(float posX, float posY, float worldWidth,
			float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		setBackgroundTexture(TextureAssets.img_daily_banner_plank,
				Scaling.stretch, true, false);
		String[] themeNames = ThemeResource.theme_names;
		List.ListStyle style = new List.ListStyle();
		style.font = new BitmapFont();
		style.selection = new BaseDrawable();
		// The list is added at its default position and size, with no scroll pane around it.
		List<String> themeList = new List<String>(style);
		themeList.setItems(themeNames);
		addActor(themeList);

	}

}
