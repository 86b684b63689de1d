package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.hangman.resources.FontResources;

import java.util.Random;

public class HangmanScoreActor extends SmartModel {
	private BitmapFont _font;
	private int score;

	private float textWidth;
	private float textHeight;

	private float fontScale = 0.2f;
	private boolean scoreUpdated = true;
	private int diff;
	private int changeScoreTo;
	private float availableTimeInSec;
	private int extraScore;

	private float elaspedTime;

	/**
	 * textWidth and textHeight are measured from the starting score only. Later values are centred
	 * with those sizes.
	 */
	public HangmanScoreActor(float posX, float posY, float width, float height,
			Random rnd, int score) {
		super(posX, posY, width, height, rnd);
		_font = FontResources.getPopupScoreFont();
		_font.setColor(Color.BLACK);
		this.score = score;
		textWidth = FontResources.getBoundsWidth(_font, "" + score);
		textHeight = FontResources.getBoundsHeight(_font, "" + score);
	}

	@Override
	public void draw(Batch Batch, float parentAlpha) {
		super.draw(Batch, parentAlpha);
		_font.draw(Batch, "" + (score + extraScore),
				getX() + (getWidth() - textWidth) / 2,
				getY() + (getHeight() - textHeight) / 2);
	}

	// Counts the displayed score up towards the target over the given time
	@Override
	public void act(float delta) {
		elaspedTime += delta;
		if (!scoreUpdated) {
			// The count-up is linear. For example, with diff 50 over 1 s, 0.5 s elapsed gives
			// extraScore 25. A negative diff finishes on the first frame. Nothing counts until
			// changeScoreTo is called.
			extraScore = (int) (diff * (elaspedTime / availableTimeInSec));
			if (extraScore >= diff) {
				score = changeScoreTo;
				changeScoreTo = 0;
				extraScore = 0;
				diff = 0;
				scoreUpdated = true;
			}
		}
		super.act(delta);
	}

	/**
	 * Restarts the timer and measures diff from the current score. Any extraScore still counting
	 * is dropped, not added in.
	 */
	public void changeScoreTo(int newScore, float timeInSec) {
		changeScoreTo = newScore;
		availableTimeInSec = timeInSec;
		diff = (changeScoreTo - score);
		elaspedTime = 0;
		scoreUpdated = false;
	}
}
