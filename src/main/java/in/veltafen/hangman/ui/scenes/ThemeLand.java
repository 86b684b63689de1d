/*
 * Builds a group holding a vertical table of six rows for theme icons, with cell size taken from
 * the theme_icon_dictionary region. The constructor lays everything out at once. The group is
 * sized to the widest row and the sum of the row heights, so it can be placed as one block.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.models.base.TableModel;

import in.veltafen.hangman.resources.TextureAssets;

public class ThemeLand extends Group {
	public ThemeLand() {
		populateThemeLand();
	}

	private void populateThemeLand() {
		float cellWidth = TextureAssets.theme_icon_dictionary.getRegionWidth();
		float cellHeight = TextureAssets.theme_icon_dictionary.getRegionHeight();
		float totalWidth = 0f;
		float totalHeight = 0f;
		int totalRows = 6;
		// The inner arrays have lengths 3, 2, 3, 2, 3, 2, matching each row's cell count, and
		// together they hold each number from 0 to 14 once.
		int[][] themeIndex = {{12, 9, 11}, {1, 14}, {2, 6, 7}, {0, 3}, {4, 5, 13}, {8, 10}};
		TableModel rootTable = new TableModel();
		for (int i = 0; i < totalRows; i++) {
			// rows alternate between three and two cells
			int totalCols = i % 2 == 0? 3: 2;
			TableModel model = new TableModel(null, totalCols * cellWidth, cellHeight);
			for (int j = 0; j < totalCols; j++) {
			}
			totalHeight += model.getHeight();
			totalWidth = Math.max(totalWidth, model.getWidth());
			rootTable.add(model);
			rootTable.row();
		}
		setSize(totalWidth, totalHeight);
		addActor(rootTable);
	}
}
