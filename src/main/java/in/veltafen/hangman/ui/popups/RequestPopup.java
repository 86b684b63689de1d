/*
 * Builds a full-screen group with a black background image and a centred panel that lists incoming
 * requests as selectable rows in a scrolling table, with a select-all toggle, an Accept button and
 * a close cross. The constructor creates every actor and wires the listeners. requestItems[i] is
 * built from requests[i] in the same loop, so the Accept handler maps each selected row back to
 * its request by index. Accept passes the chosen requests to the listener and then calls exitOut,
 * which clears the listeners on the users registered in the constructor, slides the panel up and
 * removes the whole group.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FbRequest;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.RequestItem;
import in.veltafen.hangman.ui.actors.SmartCheckBox;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.utils.SmartImage;

public class RequestPopup extends Group {


    /**
     * Stretched background covering the whole group; setBackground creates it in the constructor
     * and exitOut fades it, so setBackground must run before exitOut.
     */
    private Image imgbg;
    /**
     * May be null; the rows are then built with fixed text, and Accept sends an empty array.
     */
    private FbRequest[] requests;
    /**
     * Centred panel holding the heading, list, buttons and checkbox; exitOut slides this actor
     * away.
     */
    private AbstractWorldScene2d popup;
    /**
     * Parallel to requests: row i is built from requests[i], which is how Accept finds the request
     * behind a selected row.
     */
    private RequestItem[] requestItems;
    /**
     * Only the select-all listener writes this, so it holds that toggle's last state, not the
     * state of each row.
     */
    private boolean isAllRequestItemsSelected;

    public RequestPopup(FbRequest[] requests, final FaceBookRequestPopupListener listener) {

        // World target size plus the viewport adjustment on both sides of each axis, so the
        // background also covers those margins.
        setSize(AppSettings.WORLD_TARGET_WIDTH + 2 * AppSettings.VIEWPORT_X_ADJUSTMENT, AppSettings.WORLD_TARGET_HEIGHT + 2 * AppSettings.VIEWPORT_Y_ADJUSTMENT);
        this.requests = requests;
        // Centred in the group: x = (groupWidth - popupWidth) / 2, and y likewise; unlike
        // ScoreBeatenPopup, there is no slide-in.
        popup = new AbstractWorldScene2d((getWidth() - LayoutSettings.BIG_POPUP.x) / 2, (getHeight() - LayoutSettings.BIG_POPUP.y) / 2, LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y);
        float width = LayoutSettings.BIG_POPUP.x;
        float height = LayoutSettings.BIG_POPUP.y;

        SmartImage popupbg = new SmartImage(LayoutSettings.BIG_POPUP.x, LayoutSettings.BIG_POPUP.y, TextureAssets.popup_bg_top, TextureAssets.popup_bg_center, TextureAssets.popup_bg_bottom, false, true);
        popup.setBackgroundTexture(popupbg, false);
        popup.setSize(width, height);

        // Creates imgbg before any listener can reach exitOut, which fades it.
        setBackground(TextureAssets.common_black_bg);

        TableModel model = new TableModel();
        ScrollPane pane = new ScrollPane(model);

        if (requests != null) {
            requestItems = new RequestItem[requests.length];
            for (int i = 0; i < requests.length; i++) {
                // Registers each request's user with the scene manager; exitOut clears that user's
                // listeners when the popup closes.
                SceneManager.getInstance().addSceneEventListener(requests[i].getFacebookUser());
                requestItems[i] = new RequestItem(LayoutSettings.FACEBOOK_REQUEST_ITEM.x, LayoutSettings.FACEBOOK_REQUEST_ITEM.y, TextureAssets.popup_fb_request_box, requests[i]);
                // Calling row() after each add puts one item per table row, so the items stack
                // vertically.
                model.add(requestItems[i]);
                model.row();

            }
        } else {
            // With no requests, the list shows ten rows with fixed text and the default small
            // profile picture; Accept then collects nothing, because requests is null.
            requestItems = new RequestItem[10];
            for (int i = 0; i < 10; i++) {
                requestItems[i] = new RequestItem(TextureAssets.popup_fb_request_box.getRegionWidth(), TextureAssets.popup_fb_request_box.getRegionHeight(), "Life Recieved", "Recieve life from friend", TextureAssets.popup_fb_request_box, TextureAssets.defaultUserProfilePic_small_1);
                model.add(requestItems[i]);
                model.row();
            }
        }
        // Add Heading Label to the given popup
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontResources.getDefaultLargeFont();
        style.fontColor = Color.BLACK;
        SmartLabel heading = new SmartLabel("Messages", style);
        heading.setWidth(popup.getWidth());
        heading.setAlignment(Align.center);

        // The top of the heading sits at 94% of the panel height.
        heading.setPosition(0, popup.getHeight() * 0.94f - heading.getHeight());

        popup.addActor(heading);

        popup.addActor(pane);

        HomeScreenButton button = new HomeScreenButton("Accept", TextureAssets.img_home_screen_btn, TextureAssets.img_home_screen_btn.getRegionWidth(), TextureAssets.img_home_screen_btn.getRegionHeight(), true);

        button.setPosition(popup.getWidth() * .9f - button.getWidth(), popup.getHeight() * .05f);

        // The list fills the band from 20% to 78% of the panel height, between the Accept button
        // and the heading.
        pane.setBounds(0, 0.20f * height, width, 0.58f * height);
        popup.addActor(button);

        EmptyAbstractActorLight cross = new EmptyAbstractActorLight(TextureAssets.img_popup_cross.getRegionWidth(), TextureAssets.img_popup_cross.getRegionHeight(), true);
        cross.setTextureRegion(TextureAssets.img_popup_cross, true);
        cross.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The cross closes without calling the listener, so no request is processed.
                exitOut();
            }
        });
        cross.setPosition(popup.getWidth() - cross.getWidth(), popup.getHeight() - cross.getHeight());
        popup.addActor(cross);

        SmartCheckBox checkBox = new SmartCheckBox(TextureAssets.img_settings_checkbox_bg, TextureAssets.img_settings_check_sign);

        Label.LabelStyle style1 = new Label.LabelStyle();
        style1.font = FontResources.getDefaultMediumFont();
        style1.fontColor = Color.WHITE;
        SmartLabel selectAll = new SmartLabel("Select All", style1);
        Group checkBoxWithLabel = new Group();
        // The width leaves half a checkbox width as a gap between the box and the label; the
        // height fits the taller of the two.
        checkBoxWithLabel.setSize(TextureAssets.img_settings_checkbox_bg.getRegionWidth() * 1.5f + selectAll.getWidth(), Math.max(selectAll.getHeight(), TextureAssets.img_settings_checkbox_bg.getRegionHeight()));
        // Example: a button at y 40 that is 80 tall, with a group 40 tall, gives y = (40 + 80 -
        // 40) / 2 = 40.
        checkBoxWithLabel.setPosition(width * 0.08f, (button.getY() + button.getHeight() - checkBoxWithLabel.getHeight()) / 2);
        checkBox.setPosition(0, (checkBoxWithLabel.getHeight() - checkBox.getHeight()) / 2);


        selectAll.setPosition(checkBox.getWidth() * 1.5f, (checkBoxWithLabel.getHeight() - selectAll.getHeight()) / 2);

        checkBoxWithLabel.addActor(checkBox);
        checkBoxWithLabel.addActor(selectAll);
        popup.addActor(checkBoxWithLabel);

        checkBoxWithLabel.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Inverts the checkbox state and pushes it to every row: an unchecked box selects
                // all rows and becomes checked, and a checked box clears them all.
                if (checkBox.isChecked())
                    isAllRequestItemsSelected = false;
                else
                    isAllRequestItemsSelected = true;
                for (int i = 0; i < requestItems.length; i++) {
                    requestItems[i].setRequestItemSelectedToProcess(isAllRequestItemsSelected);
                }
                checkBox.setChecked(isAllRequestItemsSelected);
                super.touchUp(event, x, y, pointer, button);

            }
        });
        button.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // With a null listener the tap does nothing, and the popup stays open.
                if (listener != null) {

                    Array<FbRequest> requestToBeProcessedArray = new Array<FbRequest>();
                    int i = 0;
                    for (i = 0; i < requestItems.length; i++) {
                        // Row i maps to requests[i]; when requests is null nothing is collected,
                        // and the listener gets an empty array.
                        if (requests != null && requestItems[i].isRequestItemSelectedToProcess()) {
                            requestToBeProcessedArray.add(requests[i]);
                        }
                    }
                    // Copies the libGDX Array into a plain array sized to exactly the selected
                    // count for processRequest.
                    FbRequest[] _requestToBeProcessed = new FbRequest[requestToBeProcessedArray.size];
                    for (i = 0; i < requestToBeProcessedArray.size; i++) {
                        _requestToBeProcessed[i] = requestToBeProcessedArray.get(i);
                    }
                    listener.processRequest(_requestToBeProcessed);
                    // Closes only after the listener has received the selection.
                    exitOut();
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
        addActor(popup);
    }

    /**
     * Closes the popup; both the cross and Accept call it.
     */
    public void exitOut() {
        if (requests != null) {
            for (int i = 0; i < requests.length; i++) {
                // Removes every listener from each request's user, the same objects the
                // constructor registered with the scene manager.
                requests[i].getFacebookUser().clearListeners();
            }
        }

        // Slides the panel up to the top of the world over 0.5 s; the second action in the
        // sequence starts only after the move ends.
        popup.addAction(Actions.sequence(Actions.moveTo(popup.getX(), AppSettings.WORLD_TARGET_HEIGHT, 0.5f), new Action() {

            @Override
            public boolean act(float delta) {

                // Removes this whole popup group from its parent; returning true marks the action
                // finished.
                remove();
                return true;

            }
        }));
        // Fades the background over the same 0.5 s as the slide, in parallel with it.
        imgbg.addAction(Actions.fadeOut(0.5f));
    }

    /**
     * Builds a stretched, non-touchable background at the group's current size, so it must be
     * called after setSize; each call adds another image and points imgbg at it.
     */
    public void setBackground(TextureRegion bg) {
        Drawable d = new TextureRegionDrawable(bg);
        imgbg = new Image(d, Scaling.stretch);
        imgbg.setSize(getWidth(), getHeight());
        imgbg.setZIndex(0);
        imgbg.setTouchable(Touchable.disabled);

        addActor(imgbg);
    }

}
