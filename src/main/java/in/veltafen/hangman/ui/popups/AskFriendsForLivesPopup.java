package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActor;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.actors.Timer;
import in.veltafen.utils.SmartImage;

/**
 * A popup that shows a countdown to the next life, a heading, a description, an Ask button and a
 * close button over a dimmed background. The constructor adds the background image first, so it
 * lies behind the panel built later. Each frame, act lowers the remaining time and passes it to
 * the timer. Both buttons report to the optional callback and then call exitOut, which slides the
 * panel off the top, fades the background and removes the whole group.
 */
public class AskFriendsForLivesPopup extends Group {


    private AbstractWorldScene2d popup;
    private Image imgbg;
    private Timer timer;
    private float remainingTime;

    public AskFriendsForLivesPopup(float remainingTimeForNextLife, String heading, String subText, final PopupActionCallback callback) {
        // Covers the world plus the viewport adjustment on both sides of each axis, so the dim
        // background also fills the edges outside the target area.
        setSize(AppSettings.WORLD_TARGET_WIDTH+2*AppSettings.VIEWPORT_X_ADJUSTMENT,AppSettings.WORLD_TARGET_HEIGHT+2*AppSettings.VIEWPORT_Y_ADJUSTMENT);
        // Must come after setSize, because setBackground sizes the image to the group; it also
        // assigns imgbg, which both exit paths later fade.
        setBackground(TextureAssets.common_black_bg);
        float width = LayoutSettings.BIG_POPUP.x;
        float height = LayoutSettings.BIG_POPUP.y;
        popup = new AbstractWorldScene2d((getWidth() - width) * 0.5f, (getHeight() - height) * 0.5f, width, height);
        SmartImage popupbg = new SmartImage(LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y, TextureAssets.popup_bg_top, TextureAssets.popup_bg_center, TextureAssets.popup_bg_bottom, false, true);
        popup.setBackgroundTexture(popupbg, true);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getDefaultLargeFont();
        SmartLabel _heading = new SmartLabel(heading, style);
        _heading.setWidth(width * 0.95f);
        _heading.setWrap(true);
        _heading.setAlignment(Align.center);

        Label.LabelStyle descStyle = new Label.LabelStyle();
        descStyle.font = FontResources.getDefaultMediumFont();
        SmartLabel _desc = new SmartLabel(subText, descStyle);
        _desc.setColor(Color.BLACK);
        _desc.setWidth(width * 0.8f);
        _desc.setWrap(true);
        _desc.setAlignment(Align.center);

        Label.LabelStyle beatsStyle = new Label.LabelStyle();
        beatsStyle.font = FontResources.getDefaultMediumFont();
        SmartLabel _beats = new SmartLabel("Beats".toLowerCase(), beatsStyle);
        _beats.setColor(Color.BLACK);


        remainingTime = remainingTimeForNextLife;
        SmartImage imgBg=new SmartImage(LayoutSettings.TIMER_BG_ON_ASK_LIVES.x,LayoutSettings.TIMER_BG_ON_ASK_LIVES.y, TextureAssets.popup_message_box_top, TextureAssets.popup_message_box_center, TextureAssets.popup_message_box_bottom, false, true);
        timer = new Timer( remainingTime, imgBg, beatsStyle, false, true, true);
        // Centres the timer across the panel, with its bottom at 45% of the vertical space the
        // timer leaves free.
        timer.setPosition((popup.getWidth() - timer.getWidth()) * 0.5f, (popup.getHeight() - timer.getHeight()) * 0.45f);
        popup.addActor(timer);

        EmptyAbstractActorLight smiley = new EmptyAbstractActorLight(TextureAssets.challengeInfoSmile.getRegionWidth(), TextureAssets.challengeInfoSmile.getRegionHeight(), true);
        smiley.setTextureRegion(TextureAssets.challengeInfoSmile, true);
        // A quarter of the smiley hangs past the panel's left edge, and its bottom lines up with
        // the timer's.
        smiley.setPosition(-smiley.getWidth()/4, timer.getY());
        popup.addActor(smiley);

        // The heading's bottom sits at 80% of the panel height.
        _heading.setPosition((width - _heading.getWidth()) * 0.5f, 0.8f * height);
        popup.addActor(_heading);
        _heading.setColor(Color.BLACK);
        // Lays out the wrapped text first so that getHeight returns the wrapped height, which
        // places the description below the heading with a gap of 5% of the panel height.
        _desc.layout();
        _desc.setPosition((width - _desc.getWidth()) * 0.5f, _heading.getY() - _desc.getHeight() - 0.05f * height);
        popup.addActor(_desc);


        HomeScreenButton shareButton = new HomeScreenButton("Ask", TextureAssets.img_home_screen_btn, TextureAssets.img_home_screen_btn.getRegionWidth(), TextureAssets.img_home_screen_btn.getRegionHeight(), true);
        // The Ask button is centred with its bottom at 10% of the panel height.
        shareButton.setPosition((width - shareButton.getWidth()) * 0.5f, 0.1f * height);
        popup.addActor(shareButton);
        shareButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Callback is optional. Ask reports 11, and close reports POPUP_CLOSED.
                if(callback!=null)
                    callback.onAgree(11);
                exitOut();
                super.touchUp(event, x, y, pointer, button);
            }
        });


        EmptyAbstractActor closeBtn = new EmptyAbstractActor(TextureAssets.img_popup_cross.getRegionWidth(), TextureAssets.img_popup_cross.getRegionHeight(), true);
        closeBtn.setTextureRegion(TextureAssets.img_popup_cross, true);
        // Puts the close button in the panel's top-right corner.
        closeBtn.setPosition(popup.getWidth() - closeBtn.getWidth(), popup.getHeight() - closeBtn.getHeight());
        closeBtn.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(callback!=null)
                    callback.onAgree(PopupUtils.POPUP_CLOSED);
                // Fades the background while the panel slides up with swing-in; once the slide
                // ends, exitOut runs, which queues one more move to the same top edge and then
                // removes the group.
                imgbg.addAction(Actions.sequence(Actions.fadeOut(0.5f)));
                popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(),AppSettings.WORLD_TARGET_HEIGHT,0.5f, Interpolation.swingIn),new Action(){
                    @Override
                    public boolean act(float delta) {
                        exitOut();
                        return true;
                    }
                }));

                super.touchUp(event, x, y, pointer, button);
            }
        });
        popup.addActor(closeBtn);


        addActor(popup);

    }

    @Override
    public void act(float delta) {
        // Counts down by the frame time and pushes the new value to the timer before the children
        // act.
        remainingTime-=delta;
        timer.setTimeElapsed(remainingTime);
        super.act(delta);
    }

    public void setBackground(TextureRegion bg) {
        Drawable drawable = new TextureRegionDrawable(bg);
        imgbg = new Image(drawable, Scaling.stretch);
        imgbg.setSize(getWidth(), getHeight());
        // Z index 0 puts the image behind the other children, and turning off touch lets input
        // reach them.
        imgbg.setZIndex(0);
        imgbg.setTouchable(Touchable.disabled);
        addActor(imgbg);
    }

    /**
     * Both buttons call this to leave: the panel slides to the top edge in 0.5 seconds as the
     * background fades, and the group removes itself from its parent when the slide ends.
     */
    public void exitOut(){
        popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(),AppSettings.WORLD_TARGET_HEIGHT,0.5f),new Action(){
            @Override
            public boolean act(float delta) {
                remove();
                return true;
            }
        }));
        imgbg.addAction(Actions.fadeOut(0.5f));
    }

}
