/*
 * Builds the settings scene and sends the player back to the home scene when they leave it. The
 * constructor calls initializeScene, which adds the stretched background first, then the header,
 * option rows, privacy label, logout row and save button, then the promo banner, and on iOS a back
 * button. Actors added later are drawn on top, so this order is the stacking order. The sound and
 * notification rows write to SettingsManager and the QWERTY row writes to PermanentStore as soon
 * as they are toggled. Three exits lead to the home scene: the back key, the iOS back button and
 * the save button.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.GameUser;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SettingsCallbackListener;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.popups.CheckListItem;
import in.veltafen.hangman.ui.popups.CheckListItemStateChangeListener;
import in.veltafen.hangman.ui.popups.FbLogOutListItem;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class SettingScreen extends Scene {

    private Group tryNowButton;
    /**
     * Guards keyBackPressed so the scene change to home runs at most once per instance, since
     * nothing sets it back to true.
     */
    private boolean isKeyBackPressEnabled = true;
    /**
     * Receives callbacks from the logout row, which gets this listener and this scene.
     */
    SettingsCallbackListener listener;

    public SettingScreen(Stage stage, SettingsCallbackListener listener) {
        super(stage);
        this.listener = listener;
        initializeScene();
    }

    @Override
    public void start() {

    }

    @Override
    public void enterIn() {
    }

    @Override
    public void eventOccurred(int event_code, int additional_code, Object extraData, Object extraData2) {
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void exitOut() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void keyBackPressed() {
        // Clearing the flag before switching means repeated back presses, or a back key plus a
        // touch on the back button, cannot start more than one HomeScene transition.
        if (isKeyBackPressEnabled) {
            isKeyBackPressEnabled = false;
            // changeScene is given the new scene first, and populateScene then runs on the
            // manager's state after that change.
            SceneManager.getInstance().changeScene(this, new HomeScene(getStage()));
            SceneManager.getInstance().populateScene();
        }
    }

    @Override
    public void keyMenuPressed() {
    }

    @Override
    public void dispose() {
    }

    @Override
    protected void initializeScene() {
        // Background goes first so every later actor draws over it.
        setupBackGround();
        setSettingScreen();
        setupBannerAd();

        // The back button is sized to its texture region, and it is placed in the bottom-left
        // corner only after its listener is attached.
        final EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(),
                TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(), true);
        backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon, true);
        backBtn.addListener(new ActorGestureListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // After calling dispose, the touch goes through keyBackPressed, so the back button
                // and the hardware key share the same run-once guard.
                dispose();
                keyBackPressed();
                super.touchUp(event, x, y, pointer, button);
            }

        });
        backBtn.setPosition(0, 0);
        // The on-screen back button is only shown on iOS, which has no system back key
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            addActor(backBtn);
        }
    }

    /**
     * Builds a strip under the header that holds the promo banner, a pulsing button and a divider
     * line, and opens a store page when touched. The strip is 1.1 times the banner height, and the
     * banner is centred horizontally at its bottom.
     */
    private void setupBannerAd() {
        Group bannerGp = new Group();
        EmptyAbstractActorLight bannerbg = new EmptyAbstractActorLight(TextureAssets.old_classicScreen_banner_Setting.getRegionWidth(),
                TextureAssets.old_classicScreen_banner_Setting.getRegionHeight(), true);
        bannerbg.setTextureRegion(TextureAssets.old_classicScreen_banner_Setting, true);

        bannerGp.setSize(getWidth(), bannerbg.getHeight() * 1.1f);
        bannerbg.setPosition((getWidth() - bannerbg.getWidth()) / 2f, 0);

        bannerGp.addActor(bannerbg);

        tryNowButton = new Group();
        EmptyAbstractActorLight buttonbg = new EmptyAbstractActorLight(TextureAssets.old_classicScreen_tryNow.getRegionWidth(),
                TextureAssets.old_classicScreen_tryNow.getRegionHeight(), true);
        buttonbg.setTextureRegion(TextureAssets.old_classicScreen_tryNow, true);
        // The button sits 1.8 of its widths in from the right edge and hangs half its height below
        // the strip, so it overlaps the strip's lower edge.
        tryNowButton.setPosition(getWidth() - buttonbg.getWidth() * 1.8f, -buttonbg.getHeight() / 2f);
        tryNowButton.addActor(buttonbg);
        // With the origin at the button's centre, the scaling below grows and shrinks around the
        // middle and does not spread from the bottom-left corner.
        tryNowButton.setOrigin(buttonbg.getWidth() / 2f, buttonbg.getHeight() / 2f);
        // Waits 1 s, then repeats forever: grow to 1.2 over 0.4 s, hold 0.2 s, shrink back over
        // 0.4 s, which makes a 1.0 s pulse.
        tryNowButton.addAction(Actions.delay(1.0f,
                Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.4f, Interpolation.bounce),
                        Actions.delay(0.2f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.bounce)))));

        Group divLine = new Group();
        EmptyAbstractActorLight divLinebg = new EmptyAbstractActorLight(getWidth(),
                TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        divLinebg.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
        // The divider sits one button height below the strip, just under where the button hangs.
        divLine.setPosition(0, -buttonbg.getHeight());
        divLine.addActor(divLinebg);

        bannerGp.addActor(divLine);
        addActor(bannerGp);

        // The strip is as wide as the scene, so x works out to 0. It sits directly under the
        // header, whose height is scaled by the world size ratio the same way as in
        // setSettingScreen.
        bannerGp.setPosition((getWidth() - bannerGp.getWidth()) / 2f,
                getHeight() - bannerGp.getHeight() - TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio());

        bannerGp.addListener(new ActorGestureListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Touches on any child bubble up to this group listener. Android opens one store
                // page, and every other platform opens the second one.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    Gdx.net.openURI("http://apps.example/android");
                } else {
                    Gdx.net.openURI("http://apps.example/ios");
                }
                super.touchUp(event, x, y, pointer, button);
            }

        });

    }

    /**
     * Attaches a handler to the pulsing button that opens a fixed web page when the touch is
     * released.
     */
    private void addListenerOnTryButton() {
        tryNowButton.addListener(new ActorGestureListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.net.openURI("http://apps.example/crossword");
                super.touchUp(event, x, y, pointer, button);
            }

        });

    }

    private void setSettingScreen() {
        // The header bar spans the full screen width, and its height is the region height scaled
        // by the world size ratio. It is pinned to the top edge.
        EmptyAbstractActorLight bg = new EmptyAbstractActorLight(AppSettings.SCREEN_W,
                TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
        bg.setTextureRegion(TextureAssets.old_headerBg, true);
        addActor(bg);
        bg.setPosition(0, getHeight() - bg.getHeight());

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getDailyTitleFont();
        SmartLabel label = new SmartLabel("SETTINGS".toUpperCase(), style);
        label.setWidth(getWidth());
        // The title label takes the header's height and full width, so centre alignment puts the
        // text in the middle of the bar.
        label.setHeight(bg.getHeight());
        label.setAlignment(Align.center);
        addActor(label);
        label.setPosition(0, getHeight() - bg.getHeight());

        CheckListItem music = new CheckListItem("Sound", new CheckListItemStateChangeListener() {
            @Override
            public void itemStateChanged(boolean isChecked) {
                SettingsManager.getInstance().setSoundOn(isChecked);
            }
        });

        // Each row starts from the stored value, so the check marks match the current settings
        // when the screen opens.
        music.setChecked(SettingsManager.getInstance().isSoundOn());

        CheckListItem keyboard = new CheckListItem("QWERTY Keyboard", new CheckListItemStateChangeListener() {
            @Override
            public void itemStateChanged(boolean isChecked) {
                PermanentStore.getInstance().setQwertyEnabled(isChecked);
            }
        });

        keyboard.setChecked(PermanentStore.getInstance().isQwertyEnabled());

        CheckListItem notification = new CheckListItem("Notification", new CheckListItemStateChangeListener() {
            @Override
            public void itemStateChanged(boolean isChecked) {
                System.out.println("is notification checked clicked" + isChecked);
                SettingsManager.getInstance().setNotificationOn(isChecked);
            }
        });

        notification.setChecked(SettingsManager.getInstance().isNotificationOn());

        // Rows step down from 73% of the height in steps of two row heights. For a height of 800
        // and a row height of 40, they land at 504, 424 and 344, the logout row at 264, and the
        // save button at 560 − 400 = 160.
        music.setY(getHeight() * 0.73f - music.getHeight() * 2f);
        keyboard.setY(getHeight() * 0.73f - music.getHeight() * 4f);
        notification.setY(getHeight() * 0.73f - music.getHeight() * 6f);

        addActor(music);
        addActor(keyboard);
        addActor(notification);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = FontResources.getTagFont();
        SmartLabel privacyPolicy = new SmartLabel("PRIVACY POLICY".toUpperCase(), labelStyle);
        privacyPolicy.setWidth(getWidth());
        privacyPolicy.setHeight(bg.getHeight());
        privacyPolicy.setAlignment(Align.center);
        addActor(privacyPolicy);
        // Placed one header height above the bottom edge, across the full width.
        privacyPolicy.setPosition(0, privacyPolicy.getHeight());

        privacyPolicy.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Does nothing unless both the game and its policy caller are set.
                if (SceneManager.getInstance().getGame() != null && SceneManager.getInstance().getGame().getPolicyCaller() != null)
                    SceneManager.getInstance().getGame().getPolicyCaller().showPolicy();
            }
        });

        GameUser user = null;
        boolean isFbLoggedIn = false;
        if (user != null)
            isFbLoggedIn = user.isUserFbConnected();

        // Receives the callback listener and this scene along with the login flag computed above.
        FbLogOutListItem fbLogoutItem = new FbLogOutListItem(isFbLoggedIn, listener, this);
        addActor(fbLogoutItem);
        fbLogoutItem.setY(getHeight() * 0.73f - music.getHeight() * 8f);

        final HomeScreenButton saveButton = new HomeScreenButton("SAVE",
                TextureAssets.old_dailyScreen_playButton,
                TextureAssets.old_dailyScreen_playButton.getRegionWidth(),
                TextureAssets.old_dailyScreen_playButton.getRegionHeight(),
                true);
        saveButton.setPosition((getWidth() - saveButton.getWidth()) / 2f, getHeight() * 0.7f - music.getHeight() * 10f);
        saveButton.addListener(new ActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Swaps in the focus texture while the button is held down, and the touchUp
                // handler restores the normal texture.
                saveButton.button_bg.setTextureRegion(TextureAssets.old_dailyScreen_playButton_focus, true);
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                saveButton.button_bg.setTextureRegion(TextureAssets.old_dailyScreen_playButton, true);
                // Nothing is written here. Each option row already stored its value when it was
                // toggled, so saving only returns to the home scene.
                SceneManager.getInstance().changeScene(SettingScreen.this, new HomeScene(getStage()));
                SceneManager.getInstance().populateScene();
                super.touchUp(event, x, y, pointer, button);
            }

        });
        addActor(saveButton);
    }

    private void setupBackGround() {
        // Image stretched to the full scene size, ignoring the texture's aspect ratio.
        Drawable background = new TextureRegionDrawable(TextureAssets.old_splash_bg);
        Image imgbg = new Image(background, Scaling.stretch);
        imgbg.setWidth(getWidth());
        imgbg.setHeight(getHeight());
        addActor(imgbg);
    }

}
