/*
 * Builds one row of a checklist: a check box and a text label inside a group, where a touch
 * anywhere on the group flips the box. After each flip the new state goes to the listener, which
 * may be null. One constructor sizes the row from the screen and draws a divider line below it.
 * The other takes an explicit size and centres the label vertically. The public setters and getter
 * act directly on the label and the box.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartCheckBox;
import in.veltafen.hangman.ui.actors.SmartLabel;

/**
 * A Smart Check List Item: a check box followed by a text label.
 * Touching the item toggles the check box.
 */
public class CheckListItem extends Group {

	// Assisting Components
	private CheckListItemStateChangeListener listener;
	// Components to be used.
	private SmartLabel itemLabel;
	private SmartCheckBox checkBox;

	public CheckListItem(String label, CheckListItemStateChangeListener listener) {
		this.listener = listener;
		// Constraint to checklist Item
		float runtimeItemWidth = AppSettings.SCREEN_W * 0.7f;
		float runtimeItemHeight = AppSettings.SCREEN_H * 0.06f;
		setSize(runtimeItemWidth, runtimeItemHeight);
		// Label for checklist item
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = FontResources.get_theme_decsFont();
		itemLabel = new SmartLabel(label, labelStyle);
		addActor(itemLabel);
		// Checkbox
		checkBox = new SmartCheckBox(TextureAssets.old_dailyScreen_tickBox,
				TextureAssets.old_dailyScreen_tick);
		addActor(checkBox);
		// Set position for Label and checkBox
		checkBox.setPosition(getWidth() * 0.1f, (getHeight() - checkBox.getHeight()) / 2);
		// The label starts three box widths after the box's left edge, which leaves a gap of two
		// box widths. With a width of 700 and a box 40 wide, the box is at x 70 and the label at x
		// 190.
		itemLabel.setPosition(getWidth() * 0.1f + checkBox.getWidth() * 3,
				(getHeight() - itemLabel.getHeight()) / 2);
		// Add Touch actions
		addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The box is toggled first, so the listener receives the state after the flip.
				checkBox.setChecked(!checkBox.isChecked());
				if (CheckListItem.this.listener != null)
					CheckListItem.this.listener.itemStateChanged(checkBox
							.isChecked());
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// To add the div line at the bottom
		EmptyAbstractActorLight themeDiv = new EmptyAbstractActorLight(
				AppSettings.SCREEN_W,
				TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight()
						* AppSettings.getWorldSizeRatio(), false);
		themeDiv.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
		addActor(themeDiv);
		// The negative y puts the divider below the row's bottom edge, outside the group's bounds.
		themeDiv.setY(-checkBox.getHeight());
	}

	public CheckListItem(String label, CheckListItemStateChangeListener listener, float width, float height) {
		this.listener = listener;
		setSize(width, height);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = FontResources.get_theme_decsFont();
		itemLabel = new SmartLabel(label, labelStyle);
		// The label gets the full row height with centre alignment, so the text is centred
		// vertically while the label itself sits at y 0.
		itemLabel.setHeight(getHeight());
		itemLabel.setAlignment(Align.center);
		addActor(itemLabel);
		// Checkbox
		checkBox = new SmartCheckBox(TextureAssets.old_dailyScreen_tickBox,
				TextureAssets.old_dailyScreen_tick);
		addActor(checkBox);
		// Set position for Label and checkBox
		checkBox.setPosition(getWidth() * 0.26f, (getHeight() - checkBox.getHeight())*0.5f);
		itemLabel.setPosition(getWidth() * 0.26f + checkBox.getWidth() * 1.5f,
				0);
		addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				checkBox.setChecked(!checkBox.isChecked());
				if (CheckListItem.this.listener != null)
					CheckListItem.this.listener.itemStateChanged(checkBox
							.isChecked());
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
	}

	public void setLable(String text) {
		itemLabel.setText(text);
	}

	/**
	 * This changes only the box and does not call the listener, unlike a touch.
	 */
	public void setChecked(boolean isChecked) {
		checkBox.setChecked(isChecked);
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}
}
