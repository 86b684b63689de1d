/*
 * Builds the settings popup: a stretched three-part background, a centred heading, a table of
 * check items and a close button, all laid out relative to the popup's own size. Each check item
 * takes its starting state from SettingsManager or PermanentStore. An anonymous listener writes
 * each change straight back, so the popup keeps no setting state of its own. Touching the close
 * button goes through closePopup, which slides the popup away and reports POPUP_CLOSED to the
 * PopupActionCallback passed in.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.GameUser;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SettingsCallbackListener;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.utils.SmartImage;

public class SettingsPopup extends com.moribitotech.mtx.AbstractWorldScene2d {
	/**
	 * Receives POPUP_CLOSED from closePopup, which calls it without a null check, so a popup that
	 * can be closed needs a non-null callback.
	 */
	private PopupActionCallback callback;

	public SettingsPopup(float posX, float posY, float worldWidth,
			float worldHeight, boolean showFbLogout,
			PopupActionCallback callback, Scene worldScene,
			SettingsCallbackListener settingCallback) {
		super(posX, posY, worldWidth, worldHeight);
		this.callback = callback;
		final SmartImage _bg = new SmartImage(worldWidth, worldHeight,
				TextureAssets.popup_bg_top, TextureAssets.popup_bg_center,
				TextureAssets.popup_bg_bottom, false, true);
		setBackgroundTexture(_bg, false);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		style.fontColor = Color.BLACK;
		SmartLabel heading = new SmartLabel("SETTINGS", style);
		// Centres the heading horizontally and puts its top edge at 95% of the popup height; a
		// 400-high popup with a 40-high label places it at y = 380 - 40 = 340.
		heading.setPosition((getWidth() - heading.getWidth()) / 2.0f, this.getHeight() * 0.95f
				- heading.getHeight());
		this.addActor(heading);

		TableModel table = new TableModel();
		CheckListItem item = new CheckListItem("Sound",
				new CheckListItemStateChangeListener() {
					@Override
					public void itemStateChanged(boolean isChecked) {
						SettingsManager.getInstance().setSoundOn(isChecked);
					}
				});
		item.setChecked(SettingsManager.getInstance().isSoundOn());
		table.add(item);

		// Sets a 5% top pad as this row's default; the later rows put the same pad on each cell
		// instead.
		table.row().pad(this.getHeight() * 0.05f, 0, 0, 0);
		// The item labelled for game sound drives the music flag, while the Sound item above
		// drives the sound flag.
		CheckListItem music = new CheckListItem("Play game sound!",
				new CheckListItemStateChangeListener() {
					@Override
					public void itemStateChanged(boolean isChecked) {
						SettingsManager.getInstance().setMusicOn(isChecked);
					}
				});
		music.setChecked(SettingsManager.getInstance().isMusicOn());
		table.add(music).pad(this.getHeight() * 0.05f, 0, 0, 0);

		table.row();
		CheckListItem keyboard = new CheckListItem("QWERTY Keyboard",
				new CheckListItemStateChangeListener() {
					@Override
					public void itemStateChanged(boolean isChecked) {
						PermanentStore.getInstance().setQwertyEnabled(
								isChecked);
					}
				});
		keyboard.setChecked(PermanentStore.getInstance().isQwertyEnabled());
		table.add(keyboard).pad(this.getHeight() * 0.05f, 0, 0, 0);

		table.row();
		CheckListItem notification = new CheckListItem("Notification",
				new CheckListItemStateChangeListener() {
					@Override
					public void itemStateChanged(boolean isChecked) {
						System.out.println("is notification checked clicked"
								+ isChecked);
						SettingsManager.getInstance().setNotificationOn(
								isChecked);
					}
				});
		notification.setChecked(SettingsManager.getInstance()
				.isNotificationOn());
		table.add(notification).pad(this.getHeight() * 0.05f, 0, 0, 0);

		this.addActor(table);
		// Filling the popup centres the rows in its whole area; the shift down by 5% of the height
		// keeps them clear of the heading.
		table.setFillParent(true);
		table.setPosition(0, -this.getHeight() * 0.05f);
		// The logout row is built only on request and is the only place the scene and settings
		// listener are passed on.
		if (showFbLogout) {
			GameUser user = null;
			boolean isFBConnected = false;
			if (user != null) {
				isFBConnected = user.isUserFbConnected();
			}
			FbLogOutListItem fbLogoutItem = new FbLogOutListItem(isFBConnected,
					settingCallback, worldScene);
			table.row();
			table.add(fbLogoutItem).pad(this.getHeight() * 0.05f, 0, 0, 0);
		}

		EmptyAbstractActorLight closeBtn = new EmptyAbstractActorLight(
				LayoutSettings.POPUP_CLOSE.x, LayoutSettings.POPUP_CLOSE.y,
				true);

		closeBtn.setTextureRegion(TextureAssets.img_popup_cross, true);

		// Pins the close button to the top-right corner: x = width minus button width, y = height
		// minus button height.
		closeBtn.setPosition(this.getWidth() - closeBtn.getWidth(),
				this.getHeight() - closeBtn.getHeight());
		closeBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Closing happens on touch release, before the listener's own touchUp handling
				// runs.
				closePopup();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		addActor(closeBtn);
	}

	/**
	 * Slides the popup up to y = WORLD_TARGET_HEIGHT over 0.3 s and calls
	 * onAgree(POPUP_CLOSED) at once, so the callback runs as the slide starts, not when it ends.
	 */
	public void closePopup() {
		this.addAction(Actions.moveTo(getX(), AppSettings.WORLD_TARGET_HEIGHT,
				0.3f));
		callback.onAgree(PopupUtils.POPUP_CLOSED);
	}
}
