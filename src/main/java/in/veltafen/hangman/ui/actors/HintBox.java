/*
 * Shows a hint banner that displays a tap prompt until the hint is revealed, then scrolls the hint
 * sideways inside a ScrollPane when the text is wider than the pane. setHint stores the text,
 * works out the wrap distance, puts the prompt back and raises the stop flag. showHint(true) swaps
 * in the hint and starts a delayed per-frame action that advances the scroll position. The stop
 * flag and scrollStopRunnable are shared between callers and that action: when the action sees the
 * flag, it clears the scroller's actions and runs the callback, so a restart or a new hint waits
 * for the running scroll to end. setHint and the action both lock on hintScroller.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.GameScene;

public class HintBox extends Group {

	private BitmapFont font = FontResources.getHintBoxFont();
	private ScrollPane hintScroller;
	private SmartLabel hintLabel;
	private String hint;
	public boolean isHintVisible;
	private MultiLabel multLable;
	private TextureRegion background;
	/**
	 * Picks the background (0, 1 or 2) and is compared with GameScene.DAILY_MODE to narrow the
	 * scroller and show the multiplier label.
	 */
	private int mode;
	private boolean isTouchEnable;
	/**
	 * Frame counter for the scroll position; it grows by one each frame and is reset to 0 before
	 * each scroll starts.
	 */
	private float percentX;
	/**
	 * Width of the hint plus the spacer string, measured in setHint; the scroll position is taken
	 * modulo this value, so it wraps after one hint-plus-gap width. It stays 100 until setHint is
	 * first called.
	 */
	protected float divider = 100;
	protected boolean newWordSet;
	/**
	 * When true, the running scroll action ends on its next frame and runs scrollStopRunnable, if
	 * one is set.
	 */
	protected boolean stopHintScrolling;
	private Runnable scrollStopRunnable;

	/**
	 * The background is 95% of the given width, and its height is the texture height times the
	 * world size ratio; the group takes that size. Example: width 400 gives a group 380 wide, with
	 * the scroller at x 57 and 247 wide in daily mode, or 304 otherwise.
	 */
	public HintBox(int mode, float width) {
		this.mode = mode;
		Label.LabelStyle _style = new Label.LabelStyle();
		_style.font = font;
		_style.fontColor = Color.BLACK;

		// mode must be 0, 1 or 2, otherwise background stays null when it is read below.
		switch (mode) {
		case 0:
			background = TextureAssets.old_gameScreen_hint_Bg;
			break;
		case 1:
			background = TextureAssets.old_gameScreen_hintDaily_Bg;
			break;
		case 2:
			background = TextureAssets.old_gameScreen_hint_Bg;
		}
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(width * 0.95f,
				background.getRegionHeight()
						* AppSettings.getWorldSizeRatio(), false);
		bg.setTextureRegion(background, true);
		float w = bg.getWidth();
		float h = bg.getHeight();
		setWidth(bg.getWidth());
		setHeight(bg.getHeight());

		hintLabel = new SmartLabel("Tap here to display hint!", _style);
		_style = new Label.LabelStyle();
		_style.font = FontResources.get_dailyNoFont();
		multLable = new MultiLabel(getWidth() * 0.1f, h);
		// Taps on the multiplier label pass through to the actors beneath it.
		multLable.setTouchable(Touchable.disabled);

		hintLabel.setPosition(getWidth() * 0.15f,
				(getHeight() - hintLabel.getHeight()) / 2);

		hintScroller = new ScrollPane(hintLabel);
		// Daily mode leaves the right side free for the multiplier label, which is 10% of the
		// width with a 2% right margin.
		hintScroller.setWidth((this.mode == GameScene.DAILY_MODE) ? getWidth() * 0.65f
				: getWidth() * 0.8f);
		hintScroller.setHeight(getHeight());

		hintScroller.setPosition(getWidth() * 0.15f,
				(getHeight() - hintScroller.getHeight()) / 2);
		hintScroller.setCullingArea(new Rectangle(hintScroller.getX(),
				hintScroller.getY(), hintScroller.getWidth(), hintScroller
						.getHeight()));
		// The background is added first so it draws under the scroller and the multiplier label.
		addActor(bg);
		addActor(hintScroller);

		if (this.mode == GameScene.DAILY_MODE) {
			multLable.setPosition(
					getWidth() - multLable.getWidth() - getWidth() * 0.02f,
					(getHeight() - multLable.getHeight()) / 2);
			addActor(multLable);
		}

	}

	/**
	 * If a scroll action is running, the callback runs on its next frame, after that action clears
	 * the scroller's actions. If none is running, it runs here at once. The multiplier label
	 * changes only when status and multiplier are both non-null.
	 */
	public void setHint(String text, String status, String multiplier,
			Runnable hintSetCallback) {
		synchronized (hintScroller) {
			int len = text.length();
			this.hint = text;
			// Example: a hint 200 px wide with a 60 px spacer gives divider 260, so scroll
			// positions run 0 to 259 and then wrap.
			divider = FontResources.getBoundsWidth(font, text + "             ");

			System.out.println("HintBox.setHint()"
					+ "--setting hint:" + text);
			scrollStopRunnable = hintSetCallback;
			stopHintScrolling = true;

			setDefaultText();

			if (status != null && multiplier != null) {
				setMultiplierText(status, multiplier);

			}
			if (hintScroller.getActions().size == 0 && hintSetCallback != null) {
				System.out.println("HintBox.setHint()"
						+ "====no action runnig");

				hintSetCallback.run();
			}
		}
	}

	
	/**
	 * Revealing happens once: nothing happens if hint is null or already visible. Passing false
	 * puts the prompt back.
	 */
	public void showHint(boolean showHint) {
		if (showHint) {
			if (hint != null) {// hint can be null
				if (!isHintVisible) {
					isHintVisible = true;
					hintLabel.setText(hint);

					hintLabel.setTouchable(Touchable.disabled);

					hintLabel.invalidate();

					// The flag is cleared before starting, so the new action does not end on its
					// first frame.
					stopHintScrolling = false;
					startScrollingAction();
				}
			}
		} else {
			setDefaultText();
		}
	}

	/**
	 * The action is not removed here; it sees the flag on its next frame, clears the scroller's
	 * actions and runs the runnable.
	 */
	public void stopScrolling(Runnable runnable) {
		System.out.println("HintBox.stopScrolling()" + "---stoping scroll");
		scrollStopRunnable = runnable;
		stopHintScrolling = true;

	}

	/**
	 * Text that fits within the scroller width does not scroll. Otherwise a running action is
	 * asked to stop, and the new one is added from the stop callback, so two scroll actions never
	 * run together.
	 */
	private void startScrollingAction() {
		 if (FontResources.getBoundsWidth(hintLabel.getStyle().font,
		 hintLabel	.getText().toString()) <= hintScroller.getWidth()) {
			 System.out.println("HintBox.setHint(...).new Runnable() {...}.run()"
				+ "==need not to scroll");
		 } else {
			 System.out.println("HintBox.startScrolling()" + "--- hintLabel.getWidth():"
			 + hintLabel.getWidth() + ", hintScroller.getWidth():"
			 + hintScroller.getWidth());

			 percentX = 0;

			 if (hintScroller.getActions().size > 0) {
				 System.out.println("HintBox.startScrollingAction()"
				 + "---already running");

				 stopScrolling(new Runnable() {
					 @Override
					 public void run() {
						 // stopScrolling raised the flag, so it is cleared again before the fresh
						 // action is added.
						 stopHintScrolling = false;
						 addScrollingAction();
					 }
				 });

			 } else {
				 System.out.println("HintBox.startScrollingAction()"
				 + "---already not running");

				 addScrollingAction();
			 }

		 }

	}

	private void addScrollingAction() {
		System.out.println("HintBox.startScrollingAction()"
				+ "----starting scroll");

		// The scroll starts after a one-second delay, and the inner action then runs every frame
		// until it returns true.
		hintScroller.addAction(Actions.delay(1, new Action() {

			@Override
			public boolean act(float delta) {
				synchronized (hintScroller) {
					if (stopHintScrolling) {
						try {
							System.out
									.println("HintBox.startScrollingAction().new Action() {...}.act()"

											+ "-----stoping scroll");
							// The finally block still runs after this return, so when a callback
							// is set, every action on the scroller is cleared and the callback
							// runs before the action ends.
							return true;
						} catch (Exception e) {

						} finally {
							if (scrollStopRunnable != null) {
								System.out
										.println("HintBox.startScrollingAction().new Action() {...}.act()"
												+ "-----clearing all actions");

								hintScroller.clearActions();
								scrollStopRunnable.run();
							}
						}
					}

					System.out
							.println("HintBox.startScrollingAction().new Action() {...}.act()"
									+ "===scrolling");
					// The position moves one unit per frame, whatever the frame time. With divider
					// 260, frames 0 to 259 give positions 0 to 259, and frame 260 gives 0 again.
					float pos = percentX++ % divider;
					hintScroller.setScrollX(pos);

					hintScroller.updateVisualScroll();
					// each time the scroll wraps, append the hint again so the text keeps flowing
					if (pos == 0) {
						// pos is 0 on the first frame, so the label holds two copies before any
						// wrap. After that, pos is 0 again only when percentX is an exact multiple
						// of divider.
						hintLabel.setText(hintLabel.getText() + "             "
								+ hint);
					}

				}
				return false;
			}
		}));
	}

	public void setHintVisible(boolean isVisible) {
		this.isHintVisible = isVisible;
	}

	public boolean isHintTextVisible() {
		return isHintVisible;
	}

	/**
	 * Clearing isHintVisible lets a later showHint(true) reveal the hint again; updateVisualScroll
	 * snaps the shown scroll to the current scroll amount.
	 */
	public void setDefaultText() {
		isHintVisible = false;
		hintLabel.setText("Tap here to display hint!");
		hintLabel.invalidate();
		hintScroller.updateVisualScroll();
	}

	/**
	 * Only stored here and returned by isTouchEnable.
	 */
	public void setTouchEnable(boolean isEnable) {
		this.isTouchEnable = isEnable;
	}

	public boolean isTouchEnable() {
		return isTouchEnable;
	}

	public void setMultiplierText(String status, String multiplier) {
		multLable.setMultiplyFactor(multiplier);
		multLable.setNumberOfChances(status);

	}

	public String getHint() {
		return hint;
	}

	/**
	 * The callback, run at once or when the running scroll stops, writes the message into the
	 * label and marks it visible, so a later showHint(true) leaves it in place.
	 */
	public void desableHint() {
		setHint("Hints not allowed.", null, null, new Runnable() {
			
			@Override
			public void run() {
				hintLabel.setText("Hints not allowed.");
				isHintVisible = true;

			}
		});
		
	}

}
