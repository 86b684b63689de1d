/*
 * Converts layout values given in target-screen units to device units using the world size ratio.
 * Uses that conversion to build wrapped labels and to centre pop-up boards on the screen.
 */
package in.veltafen.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

public class SpiceUIUtils {

	public static Label createLabel(String text, float posX, float posY,
			float labelWidth, Label.LabelStyle labelStyle) {
		Label label = new Label(text, labelStyle);
		label.setWidth(convertFromTargetToActualDevice(labelWidth));
		// Text is centred and wrapped within the scaled width, so a long message breaks onto more
		// lines instead of widening the label.
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setPosition(convertFromTargetToActualDevice(posX),
				convertFromTargetToActualDevice(posY));
		return label;
	}

	public static float convertFromTargetToActualDevice(float targetValue) {
		return AppSettings.getWorldSizeRatio() * targetValue;
	}

	public static float calculatePosYForPopUpBoard(
			TextureRegion popUpBoardTexture) {
		// Half the board height is taken with integer division before scaling, so an odd height
		// such as 301 counts as 150.
		return AppSettings.SCREEN_H / 2.0f
				- convertFromTargetToActualDevice(popUpBoardTexture
						.getRegionHeight() / 2);
	}

	public static float calculatePosXForPopUpBoard(
			TextureRegion popUpBoardTexture) {

		float popUpBoardX = AppSettings.SCREEN_W / 2.0f
				- convertFromTargetToActualDevice(popUpBoardTexture
						.getRegionWidth() / 2);
		return popUpBoardX;

	}

}
