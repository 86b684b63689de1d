/*
 * Shows a panel announcing that one player's score beat another's: a heading, a wrapped
 * description, a row with the winner's picture, the word "beats" and the loser's picture with
 * names and scores, a Share button and a close cross. Both constructors build the same layout; the
 * first sizes the pictures from texture-region dimensions, the second from the given actors' width
 * and height. The panel starts just above the group and slides down to the centre. Share reports
 * code 11 and the cross reports PopupUtils.POPUP_CLOSED to the callback; either one then fades the
 * background, slides the panel back up and removes the group.
 */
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
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.PicWithCaptionDesc;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.utils.SmartImage;

public class ScoreBeatenPopup extends Group {


    /**
     * Full-group background made by setTextureRegion, which each constructor calls first so the
     * exit handlers can fade it.
     */
    private Image imgbg;
    /**
     * The panel that slides in and out; all content actors are its children.
     */
    private AbstractWorldScene2d popup;

    public ScoreBeatenPopup(TextureRegion winnerPic,String winnerName,int winnerScore,  TextureRegion loserPic,String loserName,int loserScore, String heading, String subText, final PopupActionCallback callback) {
        // World target size plus the viewport adjustment on both sides of each axis.
        setSize(AppSettings.WORLD_TARGET_WIDTH + 2 * AppSettings.VIEWPORT_X_ADJUSTMENT, AppSettings.WORLD_TARGET_HEIGHT + 2 * AppSettings.VIEWPORT_Y_ADJUSTMENT);
        setTextureRegion(TextureAssets.common_black_bg);
        // The panel starts with its bottom at the group's top edge, out of view, ready for the
        // slide-in at the end of the constructor.
        popup = new AbstractWorldScene2d((getWidth() - LayoutSettings.BIG_POPUP.x) / 2, getHeight(), LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);
        float width = LayoutSettings.BIG_POPUP.x;
        float height = LayoutSettings.BIG_POPUP.y;

        SmartImage popupbg = new SmartImage(LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y, TextureAssets.popup_bg_top, TextureAssets.popup_bg_center, TextureAssets.popup_bg_bottom, false, true);
        popup.setBackgroundTexture(popupbg, true);

        //Add Heading to the given popup
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getDefaultLargeFont();
        SmartLabel headingLabel = new SmartLabel(heading, style);
        headingLabel.setWidth(0.95f * width);
        headingLabel.setWrap(true);
        headingLabel.setAlignment(Align.center);
        //Add sub description text for the popup
        Label.LabelStyle style1 = new Label.LabelStyle();
        style1.font = FontResources.getDefaultMediumFont();

        SmartLabel descLabel = new SmartLabel(subText, style1);
        descLabel.setColor(Color.BLACK);
        descLabel.setWidth(width * 0.80f);
        descLabel.setWrap(true);
        descLabel.setAlignment(Align.center);
        //Add winner "beats" loser row
        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.font = FontResources.getDefaultMediumFont();
        SmartLabel beatsLabel = new SmartLabel("Beats".toLowerCase(), style2);
        beatsLabel.setColor(Color.BLACK);


        // Row height is the taller of the two pictures after doubling; for example, regions 64 and
        // 48 high give h = max(128, 96) = 128.
        float h = Math.max(winnerPic.getRegionHeight()*2, loserPic.getRegionHeight()*2);
        // The row spans the full panel width.
        TableModel a_vs_b_box = new TableModel(null, width,h);

        // Pictures are drawn at twice their region size; scores become text through string
        // concatenation.
        PicWithCaptionDesc winnerPicActor = new PicWithCaptionDesc(winnerPic.getRegionWidth()*2, winnerPic.getRegionHeight()*2, winnerPic, winnerName, ""+winnerScore);
        PicWithCaptionDesc loserPicActor = new PicWithCaptionDesc(loserPic.getRegionWidth()*2, loserPic.getRegionHeight()*2, loserPic, loserName, ""+loserScore);

        // Each cell gets padding of 5% of the panel width on all sides.
        a_vs_b_box.add(winnerPicActor).pad(width * 0.05f);
        a_vs_b_box.add(beatsLabel).pad(width * 0.05f);
        a_vs_b_box.add(loserPicActor).pad(width * 0.05f);

        // The heading is centred horizontally, with its bottom at 80% of the panel height.
        headingLabel.setPosition((width - headingLabel.getWidth()) / 2, 0.8f * height);

        popup.addActor(headingLabel);

        headingLabel.setColor(Color.BLACK);
        // Lays out the wrapped description before its height is read to place it.
        descLabel.layout();

        // Places the description 5% of the panel height below the heading; with height 1000, the
        // heading at y 800 and a description 100 tall, y = 800 - 100 - 50 = 650.
        descLabel.setPosition((width - descLabel.getWidth()) / 2, headingLabel.getY() - descLabel.getHeight() - height * 0.05f);
        popup.addActor(descLabel);

        // The row is centred horizontally, with its bottom at 40% of the panel height.
        a_vs_b_box.setPosition((width - a_vs_b_box.getWidth()) / 2, 0.40f * height);
        popup.addActor(a_vs_b_box);


        //Add all buttons
        HomeScreenButton shareButton = new HomeScreenButton("Share", TextureAssets.img_home_screen_btn, LayoutSettings.POPUP_BUTTON.x, LayoutSettings.POPUP_BUTTON.y, true);
        // The Share button is centred horizontally, 10% of the panel height above the bottom.
        shareButton.setPosition((width - shareButton.getWidth()) / 2, height * 0.1f);
        popup.addActor(shareButton);

        shareButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The click sound plays before the callback runs.
                AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);

                if (callback != null) {
                    // The callback runs before the exit animation starts, so the popup is still on
                    // screen when it does.
                    callback.onAgree(11);
                }
                // Slides the panel above the world over 0.5 s with swing-in easing, then removes
                // this whole group; returning true ends the action.
                popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(), AppSettings.WORLD_TARGET_HEIGHT, 0.5f, Interpolation.swingIn), new Action() {

                    @Override
                    public boolean act(float delta) {

                        remove();
                        return true;

                    }
                }));
                // The background fades over the same 0.5 s as the slide.
                imgbg.addAction(Actions.fadeOut(0.5f));
                super.touchUp(event, x, y, pointer, button);
            }
        });

        EmptyAbstractActor closeBtn = new EmptyAbstractActor(TextureAssets.img_popup_cross.getRegionWidth(), TextureAssets.img_popup_cross.getRegionHeight(), true);
        closeBtn.setTextureRegion(TextureAssets.img_popup_cross, true);

        // Sits in the top-right corner of the panel.
        closeBtn.setPosition(width - closeBtn.getWidth(), height - closeBtn.getHeight());

        closeBtn.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (callback != null) {
                    // Reports POPUP_CLOSED rather than Share's code 11, which lets the callback
                    // tell the two exits apart.
                    callback.onAgree(PopupUtils.POPUP_CLOSED);
                }
                // Same exit as Share, with the fade queued before the slide; both start in the
                // same frame.
                imgbg.addAction(Actions.fadeOut(0.5f));
                popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(), AppSettings.WORLD_TARGET_HEIGHT, 0.5f, Interpolation.swingIn), new Action() {

                    @Override
                    public boolean act(float delta) {

                        remove();
                        return true;

                    }
                }));
                super.touchUp(event, x, y, pointer, button);
            }
        });


        popup.addActor(closeBtn);

        // Slide-in: moves from above the group down to its vertical centre over 0.5 s with
        // swing-out easing; x stays unchanged.
        popup.addAction(Actions.moveTo(popup.getX(), (getHeight() - LayoutSettings.BIG_POPUP.y) / 2, 0.5f, Interpolation.swingOut));
        addActor(popup);
    }
    
  /**
   * Same layout, positions and exits as the texture-region constructor, but the pictures arrive as
   * actors whose current size is doubled; this constructor's Share handler plays no click sound.
   */
  public ScoreBeatenPopup(EmptyAbstractActorLight winnerPic,String winnerName,int winnerScore, EmptyAbstractActorLight loserPic,String loserName,int loserScore, String heading, String subText, final PopupActionCallback callback) {
        setSize(AppSettings.WORLD_TARGET_WIDTH + 2 * AppSettings.VIEWPORT_X_ADJUSTMENT, AppSettings.WORLD_TARGET_HEIGHT + 2 * AppSettings.VIEWPORT_Y_ADJUSTMENT);
        setTextureRegion(TextureAssets.common_black_bg);
        popup = new AbstractWorldScene2d((getWidth() - LayoutSettings.BIG_POPUP.x) / 2, getHeight(), LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);
        float width = LayoutSettings.BIG_POPUP.x;
        float height = LayoutSettings.BIG_POPUP.y;

        SmartImage popupbg = new SmartImage(LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y, TextureAssets.popup_bg_top, TextureAssets.popup_bg_center, TextureAssets.popup_bg_bottom, false, true);
        popup.setBackgroundTexture(popupbg, true);

        //Add Heading to the given popup
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getDefaultLargeFont();
        SmartLabel headingLabel = new SmartLabel(heading, style);
        headingLabel.setWidth(0.95f * width);
        headingLabel.setWrap(true);
        headingLabel.setAlignment(Align.center);
        //Add sub description text for the popup
        Label.LabelStyle style1 = new Label.LabelStyle();
        style1.font = FontResources.getDefaultMediumFont();

        SmartLabel descLabel = new SmartLabel(subText, style1);
        descLabel.setColor(Color.BLACK);
        descLabel.setWidth(width * 0.80f);
        descLabel.setWrap(true);
        descLabel.setAlignment(Align.center);
        //Add winner "beats" loser row
        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.font = FontResources.getDefaultMediumFont();
        SmartLabel beatsLabel = new SmartLabel("Beats".toLowerCase(), style2);
        beatsLabel.setColor(Color.BLACK);


        // Reads the actors' current size, so they must be sized before they are passed in.
        float h = Math.max(winnerPic.getHeight()*2, loserPic.getHeight()*2);
        TableModel a_vs_b_box = new TableModel(null, width,h);

        // The picture actors themselves go into PicWithCaptionDesc, at twice their size.
        PicWithCaptionDesc winnerPicActor = new PicWithCaptionDesc(winnerPic.getWidth()*2, winnerPic.getHeight()*2, winnerPic, winnerName, ""+winnerScore);
        PicWithCaptionDesc loserPicActor = new PicWithCaptionDesc(loserPic.getWidth()*2, loserPic.getHeight()*2, loserPic, loserName, ""+loserScore);

        a_vs_b_box.add(winnerPicActor).pad(width * 0.05f);
        a_vs_b_box.add(beatsLabel).pad(width * 0.05f);
        a_vs_b_box.add(loserPicActor).pad(width * 0.05f);

        headingLabel.setPosition((width - headingLabel.getWidth()) / 2, 0.8f * height);

        popup.addActor(headingLabel);

        headingLabel.setColor(Color.BLACK);
        descLabel.layout();

        descLabel.setPosition((width - descLabel.getWidth()) / 2, headingLabel.getY() - descLabel.getHeight() - height * 0.05f);
        popup.addActor(descLabel);

        a_vs_b_box.setPosition((width - a_vs_b_box.getWidth()) / 2, 0.40f * height);
        popup.addActor(a_vs_b_box);


        //Add all buttons
        HomeScreenButton shareButton = new HomeScreenButton("Share", TextureAssets.img_home_screen_btn, LayoutSettings.POPUP_BUTTON.x, LayoutSettings.POPUP_BUTTON.y, true);
        shareButton.setPosition((width - shareButton.getWidth()) / 2, height * 0.1f);
        popup.addActor(shareButton);

        shareButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (callback != null) {
                    // Uses the same code 11 as the other constructor's Share.
                    callback.onAgree(11);
                }
                // Same slide-out as above: 0.5 s with swing-in easing, then the group removes
                // itself.
                popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(), AppSettings.WORLD_TARGET_HEIGHT, 0.5f, Interpolation.swingIn), new Action() {

                    @Override
                    public boolean act(float delta) {

                        remove();
                        return true;

                    }
                }));
                // The background fades alongside the slide.
                imgbg.addAction(Actions.fadeOut(0.5f));
                super.touchUp(event, x, y, pointer, button);
            }
        });

        EmptyAbstractActor closeBtn = new EmptyAbstractActor(TextureAssets.img_popup_cross.getRegionWidth(), TextureAssets.img_popup_cross.getRegionHeight(), true);
        closeBtn.setTextureRegion(TextureAssets.img_popup_cross, true);

        closeBtn.setPosition(width - closeBtn.getWidth(), height - closeBtn.getHeight());

        closeBtn.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (callback != null) {
                    // The cross again reports POPUP_CLOSED before the exit animation starts.
                    callback.onAgree(PopupUtils.POPUP_CLOSED);
                }
                imgbg.addAction(Actions.fadeOut(0.5f));
                // Removal runs only after the move finishes, because the sequence runs its actions
                // in order.
                popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(), AppSettings.WORLD_TARGET_HEIGHT, 0.5f, Interpolation.swingIn), new Action() {

                    @Override
                    public boolean act(float delta) {

                        remove();
                        return true;

                    }
                }));
                super.touchUp(event, x, y, pointer, button);
            }
        });


        popup.addActor(closeBtn);

        // Starts the slide-in from above the group once all children are attached to the panel.
        popup.addAction(Actions.moveTo(popup.getX(), (getHeight() - LayoutSettings.BIG_POPUP.y) / 2, 0.5f, Interpolation.swingOut));
        addActor(popup);
    }


    /**
     * Creates a stretched, non-touchable background set to fill this group and adds it; each call
     * adds another image and points imgbg at the newest one.
     */
    public void setTextureRegion(TextureRegion bg) {
        Drawable d = new TextureRegionDrawable(bg);
        imgbg = new Image(d, Scaling.stretch);
        imgbg.setFillParent(true);
        imgbg.setZIndex(0);
        imgbg.setTouchable(Touchable.disabled);

        addActor(imgbg);
    }

}
