/*
 * Draws a fixed 2200 by 2913 map by tiling the challenge map texture across the group, then draws
 * dark translucent lines joining consecutive challenge points on top. Both happen in one draw
 * pass: the batch is ended so the ShapeRenderer can draw with the batch's matrices, then begun
 * again for later actors. The owner frees the ShapeRenderer through dispose.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.challengeresources.ChallengeData;

public class ChallengeMapBackground extends Group implements Disposable {

	private TextureRegion bg_region = TextureAssets.challenge_map;

	/**
	 * Tile counts across and down, rounded down; draw adds one extra row and column to cover the
	 * remainder.
	 */
	int hRegions;
	int yRegions;

	private ShapeRenderer renderer;
	private Color blackTransparentColor;
	private Vector2[] challengePoints;

	public ChallengeMapBackground(Vector2[] challengePoints) {
		this.challengePoints = challengePoints;

		float width = 2200;
		float height = 2913;

		setSize(width, height);

		hRegions = (int) (width / bg_region.getRegionWidth());
		yRegions = (int) (height / bg_region.getRegionHeight());

		renderer = new ShapeRenderer();
		blackTransparentColor = new Color(0, 0, 0, 0.8f);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		float posY = 0;

		Gdx.gl.glLineWidth(40);
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());

		// tile the background texture, overlapping tiles by 2px to hide seams
		int i, j;
		// For example, a 500px-wide region gives hRegions 4 (2200/500 rounded down), so 5 columns
		// are drawn at x = 0, 498, 996, 1494 and 1992.
		for (i = 0; i < yRegions + 1; i++) {
			float posX = 0;
			for (j = 0; j < hRegions + 1; j++) {
				batch.draw(bg_region, getX() + posX, getY() + posY, posX
						+ getOriginX(), posY + getOriginY(),
						bg_region.getRegionWidth(),
						bg_region.getRegionHeight(), getScaleX(), getScaleY(),
						getRotation());

				posX += bg_region.getRegionWidth() - 2;
			}

			posY += bg_region.getRegionHeight() - 2;
		}
		batch.end();
		renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setColor(blackTransparentColor);

		// connect consecutive challenge points
		for (i = 1; i < ChallengeData.getTotalNumberOfChallenges(); i++) {
			// Point y values are flipped against the map height, so they count down from the top;
			// challengePoints needs at least getTotalNumberOfChallenges entries.
			renderer.line(challengePoints[i].x, getHeight()
					- challengePoints[i].y, 0, challengePoints[i - 1].x,
					getHeight() - challengePoints[i - 1].y, 0);
		}

		renderer.end();
		batch.begin();
		Gdx.gl.glLineWidth(1);

	}

	@Override
	public void dispose() {
		if (renderer != null) {
			renderer.dispose();
		}
	}
}
