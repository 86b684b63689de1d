/*
 * Builds a shop panel as a Scene on the given stage: a stretched background, a title that wobbles
 * every five seconds, a scrolling list with one ShopItemIcon per shop item, and a back button in
 * the bottom-left corner. All actors are created once in initializeScene. The panel pops in by
 * scaling from 0 to 1 over 0.3 seconds. The back button shrinks it back to 0 and then removes it,
 * while the hardware back key removes it at once. Most lifecycle callbacks do nothing.
 */
package in.veltafen.hangman.ui.scenes.directors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.ShopItemIcon;
import in.veltafen.hangman.utils.shopresources.ShopResources;

public class ShopScene extends Scene {
    private ShopItemIcon[] icons;
    /**
     * Pivot for the pop-in and close scaling, applied through setOrigin in initializeScene.
     */
    private float originX, originY;

    public ShopScene(Stage stage, float originX, float originY) {
        super(stage);
        this.originX = originX;
        this.originY = originY;
        // Must run after originX and originY are assigned, because initializeScene reads them for
        // setOrigin.
        initializeScene();
    }

    @Override public void start() {

    }

    @Override public void enterIn() {

    }

    @Override public void play() {

    }

    @Override public void pause() {

    }

    @Override public void resume() {

    }

    @Override public void exitOut() {

    }

    @Override public void stop() {

    }

    /**
     * Removes the scene immediately, skipping both the shrink animation and the dispose call that
     * the on-screen back button makes.
     */
    @Override public void keyBackPressed() {
        remove();
    }

    @Override public void keyMenuPressed() {

    }

    @Override public void dispose() {

    }

    @Override protected void initializeScene() {

        // The background is added first so every later actor draws over it; it takes the scene's
        // size as it is at this moment.
        setBackground();
        setOrigin(originX, originY);

        TextureRegion titleTexture = TextureAssets.common_hangmanTitle;
        EmptyAbstractActorLight title = new EmptyAbstractActorLight(
                titleTexture.getRegionWidth(),
                titleTexture.getRegionHeight(), true) {
        };
        title.setTextureRegion(titleTexture, true);
        // Pins the title to the top-left corner: y is the scene height minus the title height.
        title.setPosition(0, getHeight() - title.getHeight());
        // A centre pivot makes the scale and rotate steps wobble the title in place rather than
        // around its corner.
        title.setOrigin(title.getWidth() / 2, title.getHeight() / 2);
        // Each cycle waits 5 s, then runs five 0.11 s steps (0.55 s in all): grow to 110%, tilt to
        // 8 degrees, tilt to -8, straighten, shrink back to 100%; forever repeats this cycle.
        title.addAction(Actions.forever(Actions.delay(5,
                Actions.sequence(
                        Actions.scaleTo(1.1f, 1.1f, 0.11f),
                        Actions.rotateTo(8, 0.11f),
                        Actions.rotateTo(-8, 0.11f),
                        Actions.rotateTo(0, 0.11f),
                        Actions.scaleTo(1, 1, 0.11f)))));
        addActor(title);

        TableModel shopItemList = new TableModel();

        ScrollPane pane = new ScrollPane(shopItemList);
        // The list fills the area from the bottom edge up to the title's bottom edge; for example,
        // a scene 800 high with a 100-high title gives a 700-high pane.
        pane.setBounds(0, 0, getWidth(), title.getY());
        int totalItems = ShopResources.getTotalShopItems();
        icons = new ShopItemIcon[totalItems];
        for (int i = 0; i < totalItems; i++) {
            // For every i below getTotalShopItems, index i must exist in itemsHeadings,
            // itemSubText and coinsRequired, or this throws ArrayIndexOutOfBoundsException; the
            // coin count becomes a String by concatenation.
            icons[i] = new ShopItemIcon(ShopResources.getIcon(i), ShopResources.itemsHeadings[i],
                    ShopResources.itemSubText[i], "" + ShopResources.coinsRequired[i]);
            shopItemList.add(icons[i]);
            // Starts a new row after each icon, padded by 1% of the scene height (8 units for a
            // height of 800), so the items stack vertically.
            shopItemList.row().pad(getHeight() * 0.01f);
        }

        addActor(pane);

        EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(
                TextureAssets.old_backBtn.getRegionWidth(),
                TextureAssets.old_backBtn.getRegionHeight(), true);
        backBtn.setTextureRegion(TextureAssets.old_backBtn, true);
        backBtn.addListener(new ActorGestureListener() {
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Calls this scene's dispose, which does nothing here, and then starts the
                // animated close.
                dispose();
                close();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // The button sits in the bottom-left corner inside the pane's bounds; because it is added
        // after the pane, it draws and takes touches above the list.
        backBtn.setPosition(0, 0);
        addActor(backBtn);
        // The scene starts collapsed and grows to full size over 0.3 s around the origin set
        // above.
        setScale(0, 0);
        addAction(Actions.scaleTo(1, 1, 0.3f));
    }

    private void setBackground() {
        Drawable d = new TextureRegionDrawable(TextureAssets.common_screen_bg_center);
        // Scaling.stretch fills the given size exactly and ignores the texture's aspect ratio.
        Image imgbg = new Image(d, Scaling.stretch);
        imgbg.setSize(getWidth(), getHeight());
        addActor(imgbg);
    }

    @Override public void eventOccurred(int eventType, int eventId, Object payload, Object extra) {

    }

    private void close() {
        // The custom Action runs only once the 0.3 s shrink has finished; returning true marks it
        // complete, so the sequence ends after the scene is removed.
        addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.3f), new Action() {
            @Override public boolean act(float delta) {
                remove();
                return true;
            }
        }));
    }
}
