/*
 * A full-screen modal that stretches a dark background over the world and shows a plank-shaped
 * panel holding a wrapped, centred message. The panel is built in place, moved up to the top edge
 * of the world and given an action that slides it down to the vertical centre. Callers can change
 * the label style or replace the entry animation after construction.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;

public class AlertPopup extends AbstractWorldScene2d {

    private Label.LabelStyle style;
    private SmartLabel msg;
    private AbstractWorldScene2d popup;
    private Action exitAction;
    public AlertPopup(String message) {
        super(0,0, AppSettings.WORLD_TARGET_WIDTH, AppSettings.WORLD_TARGET_HEIGHT);
        TextureRegion popupBg = TextureAssets.img_daily_banner_plank;
        TextureRegion backgroundBg = TextureAssets.common_black_bg;
        setBackgroundTexture(backgroundBg, Scaling.stretch, true, false);
        // Sizes the panel to the plank texture and centres it in the world; only its x is kept,
        // because the next line moves it to the top edge.
        popup = new AbstractWorldScene2d((getWidth() - popupBg.getRegionWidth()) * 0.5f, (getHeight() - popupBg.getRegionHeight()) * 0.5f, popupBg.getRegionWidth(), popupBg.getRegionHeight());
        popup.setBackgroundTexture(popupBg, Scaling.stretch, true, false);
        popup.setPosition(popup.getX(), AppSettings.WORLD_TARGET_HEIGHT);
        // Slides the panel from the top edge to the vertical centre over 0.4 seconds, with a
        // swing-out overshoot.
        popup.addAction(Actions.moveTo(popup.getX(), (getHeight() - popup.getHeight()) * 0.5f, 0.4f, Interpolation.swingOut));
        style = new Label.LabelStyle();
        style.font = FontResources.getDefaultMediumFont();
        style.fontColor = Color.BLACK;
        msg = new SmartLabel(message, style);
        // The label takes 90% of the panel in each direction and is centred in it, leaving a 5%
        // margin on every side.
        msg.setWidth(popup.getWidth()*0.9f);
        msg.setHeight(popup.getHeight()*0.9f);
        msg.setAlignment(Align.center);
        msg.setWrap(true);
        msg.setPosition((popup.getWidth()-msg.getWidth())*0.5f, (popup.getHeight()-msg.getHeight())*0.5f);
        popup.addActor(msg);
        addActor(popup);
    }


    public void setFontStyle(Label.LabelStyle labelStyle) {
        msg.setStyle(labelStyle);
    }


    /**
     * clearActions() drops the default slide-in action, so the action passed in replaces it.
     */
    public void setPopupEntryAction(Action action){
        popup.clearActions();
        popup.addAction(action);
    }

    public void setPopupExitAction(Action action){
        exitAction=action;
    }


}
