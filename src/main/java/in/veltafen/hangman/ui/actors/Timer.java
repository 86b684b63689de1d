/*
 * Shows elapsed time as text on a background image, and rebuilds the label only when the
 * whole-second count changes. setTimeElapsed turns a float second count into an int tick and can
 * play a tick sound through AudioResources. It then formats the tick with the static getScreenTime
 * according to the hour, minute and second flags. The label always uses the timer font in black.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.utils.SmartImage;

public class Timer extends Group {

	private Label time;
	private float startTime;
	private int lastTick;
	private Label.LabelStyle style;
	private boolean showSeconds = true;
	private boolean playTickSound;
	private boolean showHours;
	private boolean showMinutes;

	public Timer(float startTime) {
		EmptyAbstractActorLight timerBg = new EmptyAbstractActorLight(TextureAssets.game_timer_bg.getRegionWidth(), TextureAssets.game_timer_bg.getRegionHeight(), true);
		timerBg.setTextureRegion(TextureAssets.game_timer_bg, true);
		addActor(timerBg);
		setSize(timerBg.getWidth(), timerBg.getHeight());
		// Only the seconds flag defaults to true, so with this constructor getScreenTime yields
		// just the two seconds digits; for example, 5 seconds shows "05" once the label is
		// updated.
		this.startTime = startTime;
		style = new Label.LabelStyle();
		style.font = FontResources.getTimerFont();
		style.fontColor = Color.BLACK;
		time = new Label("00:00", style);
		time.setAlignment(Align.center);
		time.setWidth(timerBg.getWidth());
		time.setHeight(timerBg.getHeight());
		// This replaces the background height set just above with the font's line height.
		this.setHeight(style.font.getLineHeight());
		addActor(time);
	}

	public Timer(float startTime, TextureRegion _timerBg, Label.LabelStyle style, boolean showHours, boolean showMinutes, boolean showSeconds) {
		this.showHours = showHours;
		this.showMinutes = showMinutes;
		this.showSeconds = showSeconds;
		EmptyAbstractActorLight timerBg = new EmptyAbstractActorLight(_timerBg.getRegionWidth(), _timerBg.getRegionHeight(), true);
		timerBg.setTextureRegion(_timerBg, true);
		addActor(timerBg);
		setSize(timerBg.getWidth(), timerBg.getHeight());
		this.startTime = startTime;
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getTimerFont();
		style1.fontColor = Color.BLACK;
		time = new Label("00:00", style1);
		// lastTick starts at 0, so this call changes nothing, and the label keeps its initial
		// "00:00" text until a later tick.
		setTimeElapsed(0);
		time.setAlignment(Align.center);
		time.setWidth(timerBg.getWidth());
		time.setHeight(timerBg.getHeight());
		this.setHeight(style1.font.getLineHeight());
		addActor(time);
	}
	
	public Timer(float startTime, SmartImage timerBg, Label.LabelStyle style, boolean showHours, boolean showMinutes, boolean showSeconds) {
		this.showHours = showHours;
		this.showMinutes = showMinutes;
		this.showSeconds = showSeconds;
		// The given image becomes the background child directly rather than being wrapped in a new
		// actor.
		addActor(timerBg);
		setSize(timerBg.getWidth(), timerBg.getHeight());
		this.startTime = startTime;
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getTimerFont();
		style1.fontColor = Color.BLACK;
		time = new Label("00:00", style1);
		setTimeElapsed(0);
		time.setAlignment(Align.center);
		time.setWidth(timerBg.getWidth());
		time.setHeight(timerBg.getHeight());
		this.setHeight(style1.font.getLineHeight());
		addActor(time);
	}
	
	public void setText(String text) {
		time.setText(text);
	}

	public void setTimeElapsed(float timeElapsed) {
		// Casting truncates, so 4.9 seconds still counts as tick 4. Negative values and repeats of
		// the last tick are ignored, which limits the sound to one play per new second.
		int currentTick = (int) timeElapsed;
		if (currentTick != this.lastTick && currentTick >= 0) {
			if (this.playTickSound) {
				AudioResources.getInstance().play(HangmanSound.TIMER_RUNNING);
			}
			setText(getScreenTime(currentTick, this.showHours, this.showMinutes, this.showSeconds));
			this.lastTick = currentTick;
		}
	}

	public void setStartTime(float startTime) {
		this.startTime = startTime;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public static String getScreenTime(float secondsTime, boolean showHours, boolean showMinutes, boolean showSeconds) {
		// For example, 3725 seconds gives 5 seconds, 2 minutes and 1 hour, so all three flags
		// produce "01:02:05". Hours wrap at 24, and the hours and minutes parts each carry their
		// own trailing colon.
		int seconds = (int)(secondsTime % 60);
		int minutes = (int)((secondsTime / 60) % 60);
		int hours = (int)((secondsTime / (60 * 60)) % 24);
		String secondsStr = "";
		if (showSeconds) {
			secondsStr = ((seconds < 10) ? "0" : "") + seconds;
		}
		String minutesStr = "";
		if (showMinutes) {
			minutesStr = ((minutes < 10) ? "0" : "") + minutes + ":";
		}
		String s = "";
		if (showHours) {
			s = ((hours < 10) ? "0" : "") + hours + ":";
		}
		return new String(s + minutesStr + secondsStr);
	}

	public boolean isPlayTickSound() {
		return playTickSound;
	}

	public void setPlayTickSound(boolean playTickSound) {
		this.playTickSound = playTickSound;
	}
}
