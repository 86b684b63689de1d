// Replaces the library com.moribitotech.mtx (not on any registry): a sized table with a background, written from the game's callers.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TableModel extends Table {

	public TableModel() {
	}

	/** A null background leaves the table bare. */
	public TableModel(TextureRegion background, float width, float height) {
		setSize(width, height);
		if (background != null) {
			setBackground(new TextureRegionDrawable(background));
		}
	}
}
