/*
 * Builds a scrollable panel: a stretched black background under a ScrollPane that wraps a
 * TableModel, where each added actor gets its own row. When DIPActive is set, width and height are
 * scaled by the world size ratio before use.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;

public class InstructionsSideScreen extends Group {

	private TableModel models;
	private ScrollPane pane;

	public InstructionsSideScreen(float width, float height, boolean DIPActive) {

		if (DIPActive) {
			width *= AppSettings.getWorldSizeRatio();
			height *= AppSettings.getWorldSizeRatio();
		}

		setSize(width, height);
		// Called after setSize because the image takes the current size, and before the pane is
		// added so it draws beneath it.
		setTextureBackground();

		models = new TableModel();
		models.debug();

		pane = new ScrollPane(models);
		pane.setSize(width, height);

		addActor(pane);

	}

	public void setTextureBackground() {
		Drawable d = new TextureRegionDrawable(TextureAssets.common_black_bg);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setSize(getWidth(), getHeight());
		addActor(imgbg);
	}

	/**
	 * row() starts a new row whose cells get padding of 5% of the panel height. Invalidating both
	 * table and pane makes them recompute layout and scroll extent.
	 */
	public void addItem(Actor actor) {
		models.add(actor);
		models.row().pad(this.getHeight() * 0.05f);
		models.invalidate();
		pane.invalidate();
	}

}
