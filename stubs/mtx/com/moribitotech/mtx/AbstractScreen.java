// Replaces the library com.moribitotech.mtx (not on any registry): the screen that owns the Stage, written from the game's callers.
package com.moribitotech.mtx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Owns a screen-sized Stage, acts and draws it each frame and takes its input. The BACK key goes
 * to keyBackPressed() once setBackButtonActive(true) has been called.
 */
public abstract class AbstractScreen implements Screen {

	private final Game game;
	private final Stage stage;
	private final InputMultiplexer input;
	private boolean backButtonActive;
	private float secondsTime;
	private float stateTime;

	public AbstractScreen(Game game, String screenName) {
		this.game = game;
		stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H));
		input = new InputMultiplexer(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode != Input.Keys.BACK) {
					return false;
				}
				if (backButtonActive) {
					keyBackPressed();
				}
				return true;
			}
		}, stage);
	}

	/** Called for the BACK key while the back button is active. */
	public void keyBackPressed() {
	}

	public void setBackButtonActive(boolean backButtonActive) {
		this.backButtonActive = backButtonActive;
	}

	@Override
	public void show() {
		stateTime = 0;
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setInputProcessor(input);
	}

	/** The game clears the screen before this, so only the stage is acted and drawn. */
	@Override
	public void render(float delta) {
		secondsTime += delta;
		stateTime += delta;
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		if (Gdx.input.getInputProcessor() == input) {
			Gdx.input.setInputProcessor(null);
		}
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	public Stage getStage() {
		return stage;
	}

	public Game getGame() {
		return game;
	}

	/** Seconds since the screen was created. */
	public float getSecondsTime() {
		return secondsTime;
	}

	/** Seconds since the screen was last shown. */
	public float getStateTime() {
		return stateTime;
	}
}
