/*
 * Reveals a Label's text a few characters at a time, like typing. setActor captures the text and
 * its length and fixes the speed as length over duration. act then blanks the label until
 * startOffset has passed, after which it shows a prefix that grows with elapsed time. Once the
 * prefix would reach the full length, act sets the whole text, notifies the callback and finishes.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TypingAction extends Action {
	private Label _text;
	private int _length;
	private StringBuffer animText;
	private float speed;
	private float timeElapsed;
	private int i = 0;
	private float startOffset;
	private float timeBeforeStart;
	private float duration;
	private TypingCompleteCallback callback;

	/**
	 * Creates the action
	 * 
	 * @param startOffset
	 *            the time elapsed before the action starts
	 * @param duration
	 *            the duration of the action
	 */
	public TypingAction(float startOffset, float duration,
			TypingCompleteCallback callback) {
		super();
		this.startOffset = startOffset;
		this.duration = duration;
		this.callback = callback;
	}

	@Override
	public boolean act(float delta) {
		if (timeBeforeStart < startOffset) {
			_text.setText("");
			timeBeforeStart += delta;
		} else {
			// For 20 characters over 2 s the speed is 10 per second, so 0.55 s after the offset
			// the label shows its first 5 characters.
			i = (int) (speed * timeElapsed);
			if (i < _length) {
				_text.setText(animText.subSequence(0, i));
				i++;
				timeElapsed += delta;
			}
			else {
				_text.setText(animText);
				if (callback != null) {
					callback.onTypingFinished();
				}
				return true;
			}
		}
		return false;
	}

	public interface TypingCompleteCallback {
		public void onTypingFinished();
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		if (actor instanceof Label) {
			timeElapsed = 0;
			Label l = (Label) actor;
			_text = l;
			animText = new StringBuffer(l.getText());
			this._length = animText.length();
			// Speed is computed only here, so a nonzero duration must be set before the action is
			// attached; a later setDuration does not change it.
			speed = _length / duration;
		}
	}

	public void updateConfig() {
		if (actor instanceof Label) {
			Label l = (Label) actor;
			animText = new StringBuffer(l.getText());
			this._length = animText.length();
			i = 0;
		}
	}
}
