/*
 * Draws one answer box for a single character: an optional background texture stretched over the
 * group, with a black label placed above it. The label starts empty, and showCharacter switches
 * between blank and the stored character, so the letter stays hidden until it is revealed.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;

public class CharacterEmptyAbstractActorLight extends Group {
	private TextureRegion background;
	private SmartLabel character;
	private boolean showCharacter;
	private char ch;

	public CharacterEmptyAbstractActorLight(char ch, float width,
			float height, boolean DIPActive) {
		// With DIPActive, sizes are scaled by the world size ratio; for example, 40 at ratio 1.5
		// becomes 60.
		if (DIPActive) {
			width *= AppSettings.getWorldSizeRatio();
			height *= AppSettings.getWorldSizeRatio();
		}
		this.ch = ch;
		setWidth(width);
		setHeight(height);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getUserResponseBoxFont();
		style.fontColor = Color.BLACK;

		character = new SmartLabel("" + ch, style);
		// The label is measured while it holds the character, then blanked; y puts its top 10
		// scaled pixels above the box's top edge.
		character.setPosition((getWidth() - character.getWidth()) / 2,
				(getHeight() - character.getHeight()) + (10 *  AppSettings.getWorldSizeRatio()));
		addActor(character);
		character.setText("");

	}

	public void setTextureRegion(TextureRegion region, boolean isActive) {
		// Sets the background to the word-focus texture; until this is called, draw paints no
		// background.
		this.background = TextureAssets.old_gameScreen_wordFocus;

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if (background != null) {
			batch.draw(background, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation());
		}
		super.draw(batch, parentAlpha);
	}

	public char getCharacter() {
		return ch;
	}

	public void showCharacter(boolean showCharacter) {
		if (showCharacter) {
			character.setText("" + ch);
		} else {
			character.setText("");
		}

	}
}
