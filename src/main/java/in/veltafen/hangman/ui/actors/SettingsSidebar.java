/*
 * Builds a fixed-size side panel whose background is a stretched sidebar image, with four image
 * buttons stacked in a TableModel drawn above it. On touch-up, each button forwards its own
 * integer code to the SettingsCallbackListener given to the constructor: 4 for the settings
 * button, 0 for help, 2 for the fb button and 3 for the sessionM button. The listener may be null,
 * in which case taps do nothing beyond the gesture's default handling. The codes are the only link
 * between this panel and whatever handles them.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;

import in.veltafen.hangman.resources.TextureAssets;

public class SettingsSidebar extends Group {

	private SettingsCallbackListener listener;
	private EmptyAbstractActorLight fbButton;
	private EmptyAbstractActorLight settingsButton;
	private EmptyAbstractActorLight helpButton;
	private EmptyAbstractActorLight sessionMButton;

	public SettingsSidebar(SettingsCallbackListener listener) {
		this.listener = listener;
		TextureRegion bg = TextureAssets.img_home_settings_sidebar;
		// The panel takes the sidebar region's pixel size first, because setBackground sizes the
		// image from getWidth and getHeight.
		setSize(bg.getRegionWidth(), bg.getRegionHeight());
		setBackground(bg);
		// The table spans the whole panel, so the rows are laid out within the background's
		// bounds.
		TableModel model = new TableModel(null, bg.getRegionWidth() , bg.getRegionHeight());
		fbButton = new EmptyAbstractActorLight(TextureAssets.img_home_screen_fb_btn.getRegionWidth(), TextureAssets.img_home_screen_fb_btn.getRegionHeight(), true);
		fbButton.setTextureRegion(TextureAssets.img_home_screen_fb_btn, true);
        fbButton.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The null check lets the sidebar be built without a listener, and the gesture's
				// default touchUp still runs afterwards.
				if (SettingsSidebar.this.listener != null) {
					SettingsSidebar.this.listener.configureSetting(2);
				}
				super.touchUp(event, x, y, pointer, button);
			}
        });
        settingsButton=  new EmptyAbstractActorLight(TextureAssets.img_home_screen_settings_btn.getRegionWidth(), TextureAssets.img_home_screen_settings_btn.getRegionHeight(), true);
        settingsButton.setTextureRegion(TextureAssets.img_home_screen_settings_btn, true);
        settingsButton.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (SettingsSidebar.this.listener != null) {
					SettingsSidebar.this.listener.configureSetting(4);
				}
				super.touchUp(event, x, y, pointer, button);
			}
        });
        helpButton = new EmptyAbstractActorLight(TextureAssets.img_home_help_btn.getRegionWidth(), TextureAssets.img_home_help_btn.getRegionHeight(), true);
        helpButton.setTextureRegion(TextureAssets.img_home_help_btn, true);
        helpButton.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (SettingsSidebar.this.listener != null) {
					SettingsSidebar.this.listener.configureSetting(0);
				}
				super.touchUp(event, x, y, pointer, button);
			}
        });
        sessionMButton = new EmptyAbstractActorLight(TextureAssets.img_home_screen_m_btn.getRegionWidth(), TextureAssets.img_home_screen_m_btn.getRegionHeight(), true);
        sessionMButton.setTextureRegion(TextureAssets.img_home_screen_m_btn, true);
        sessionMButton.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (SettingsSidebar.this.listener != null) {
					SettingsSidebar.this.listener.configureSetting(3);
				}
				super.touchUp(event, x, y, pointer, button);
			}
        });
        // Rows run top to bottom as settings, help, fb, sessionM. Each row() call after a button
        // starts a new row padded by 5% of the panel height, e.g. 20 units on a 400-unit-tall
        // panel.
        model.add(settingsButton);
        model.row().pad(getHeight() * 0.05f);
        model.add(helpButton);
        model.row().pad(getHeight() * 0.05f);
        model.add(fbButton);
        model.row().pad(getHeight() * 0.05f);
        model.add(sessionMButton);
        model.row().pad(getHeight() * 0.05f);
        // The table is added after the background image, so the buttons draw over it.
        addActor(model);
	}
	
    private void setBackground(TextureRegion region) {
        Drawable d = new TextureRegionDrawable(region);
        Image imgbg = new Image(d, Scaling.stretch);
        // With touch disabled, hits on the background image fall through to other actors instead
        // of stopping at it.
        imgbg.setTouchable(Touchable.disabled);
        imgbg.setSize(getWidth(), getHeight());
        imgbg.setZIndex(0);
        addActor(imgbg);
    }
}
