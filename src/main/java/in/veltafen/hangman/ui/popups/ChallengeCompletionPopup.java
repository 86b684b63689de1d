/*
 * Shows the end-of-challenge result as a full-screen scene: a dark backdrop, a leaderboard that
 * rises from below, and a result panel that drops from above. The panel carries a shaking face,
 * the challenge title, a diamond rating, a message and two buttons. The constructor builds
 * everything off screen and chains the entrance to the backdrop's fade-in, so both panels start
 * moving only after 0.3 s. A button tap plays a short pulse, then buttonClicked reports a code to
 * the callback, sends both panels back off screen and detaches the whole scene. The callback,
 * panel and board are set by the constructor and read later by buttonClicked.
 */
package in.veltafen.hangman.ui.popups;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.moribitotech.mtx.settings.AppSettings.VIEWPORT_X_ADJUSTMENT;
import static com.moribitotech.mtx.settings.AppSettings.VIEWPORT_Y_ADJUSTMENT;
import static com.moribitotech.mtx.settings.AppSettings.WORLD_TARGET_HEIGHT;
import static com.moribitotech.mtx.settings.AppSettings.WORLD_TARGET_WIDTH;
import static in.veltafen.hangman.configurations.LayoutSettings.BIG_POPUP;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.TableModel;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;

public class ChallengeCompletionPopup extends AbstractWorldScene2d {

    /**
     * Full-screen backdrop created by setBlackTransparentBackground; the constructor must call
     * that before it schedules the fade on this image.
     */
    private Image imgbg;
    private SmartModel[] sparkles;
    /**
     * Result panel, moved in by the entrance action and moved out by buttonClicked.
     */
    private AbstractWorldScene2d popup;
    /**
     * The main constructor dereferences the given leaderboard at once, so it must not be null
     * there.
     */
    private LeaderBoard board;
    private PopupActionCallback callback;

    /**
     * Only sets bounds and builds no children, so imgbg, popup and board stay null when this
     * constructor is used alone.
     */
    public ChallengeCompletionPopup(float posX, float posY, float worldWidth, float worldHeight) {
        super(posX, posY, worldWidth, worldHeight);
    }

    public ChallengeCompletionPopup(final boolean isWin, int challengeNumber, int score, int noOfStars, PopupActionCallback callback, int context, final LeaderBoard board, String heading) {
        // Covers the world target plus the viewport adjustment on each side; with a target width
        // of 480 and an adjustment of 40, the scene is 560 wide.
        this(0, 0, WORLD_TARGET_WIDTH + 2 * VIEWPORT_X_ADJUSTMENT, WORLD_TARGET_HEIGHT + 2 * VIEWPORT_Y_ADJUSTMENT);
        setBlackTransparentBackground();

        popup = new AbstractWorldScene2d((getWidth() - BIG_POPUP.x) / 2, getHeight() - BIG_POPUP.y, BIG_POPUP.x, BIG_POPUP.y);

        // Starts wholly above the top edge, raised further by the smile region's height.
        popup.setPosition((getWidth() - popup.getWidth()) / 2, getHeight() + TextureAssets.challengeInfoSmile.getRegionHeight());

        this.board = board;
        // Starts just below the bottom edge so it is hidden until it slides in.
        board.setPosition((getWidth() - board.getWidth()) / 2, -board.getHeight());
        // fadeOut(0) makes the backdrop transparent at once so the 0.3 s fadeIn runs from zero;
        // the trailing action returns true, so it runs a single time and only then starts both
        // slides.
        imgbg.addAction(sequence(fadeOut(0), fadeIn(.3f), new Action() {

            @Override
            public boolean act(float delta) {

                // The panel's bottom lands at 9% of scene height plus the board's height, a 6% gap
                // above the board, which stops at 3%; with height 800 and board height 300, board
                // y is 24 and panel y is 24 + 300 + 48 = 372.
                popup.addAction(moveTo((getWidth() - popup.getWidth()) / 2, (getHeight() * .03f) + board.getHeight() + (getHeight() * .06f),
                        0.4f, Interpolation.swingOut));

                board.addAction(moveTo((getWidth() - board.getWidth()) / 2, (getHeight() * .03f), .2f, Interpolation.swingOut));

                return true;
            }

        }));

        addActor(board);

        this.callback = callback;

        TextureRegion region = new TextureRegion(TextureAssets.loadTexture("data/popups/achievement_popup.png"));

        EmptyAbstractActorLight bg = new EmptyAbstractActorLight(0, 0, BIG_POPUP.x, BIG_POPUP.y);
        bg.setTextureRegion(region, true);

        popup.addActor(bg);

        TextureRegion smilebg;

        if (isWin) {
            smilebg = TextureAssets.challengeInfoSmile;
        } else {
            smilebg = TextureAssets.challengeInfoSadsmile;
        }

        EmptyAbstractActorLight smile = new EmptyAbstractActorLight(smilebg.getRegionWidth(), smilebg.getRegionHeight(), true);
        smile.setTextureRegion(smilebg, true);

        // Shifts the face left by 5% and down by 10% of the panel size, so it overhangs the
        // panel's lower-left corner.
        smile.setPosition(-(BIG_POPUP.x * .05f), -(BIG_POPUP.y * .1f));

        popup.addActor(smile);

        // One shake is five 0.1 s steps, 0.5 s in all; with the 2 s delay it repeats every 2.5 s.
        Action shakingEffect = sequence(scaleTo(1.1f, 1.1f, .1f), rotateTo(8, .1f), rotateTo(-8, .1f),
                rotateTo(0, .1f), scaleTo(1, 1, .1f));

        smile.addAction(forever(sequence(shakingEffect, delay(2))));


        // Centres the pivot so scaling and rotation happen about the middle; it is set before the
        // first act call, so the first shake already uses it.
        smile.setOrigin(smile.getWidth() / 2, smile.getHeight() / 2);

        // challengeNumber is zero-based here: 0 is shown as "Challenge 1".
        ChallengeNumberTitle title = new ChallengeNumberTitle("Challenge " + (challengeNumber + 1));

        // Puts the title's bottom 30% of its height below the panel top, so 70% of the title
        // sticks out above the panel.
        title.setPosition((popup.getWidth() - title.getWidth()) / 2, popup.getHeight() - (title.getHeight() * .3f));

        popup.addActor(title);

        Stars stars = new Stars(noOfStars, TextureAssets.challenge_popup_diamond,
                TextureAssets.challenge_popup_diamond_grey, true);

        stars.setPosition((popup.getWidth() - stars.getWidth()) / 2, popup.getHeight() * .7f);

        popup.addActor(stars);

        // A loss with heading "time up" gives "TIME UP!!" on the first line; a null heading leaves
        // only the apology.
        String s;
        if (isWin) {
            s = "CONGRATS!\nYou have won the challenge";
        } else {
            if (heading != null) {
                s = heading.toUpperCase() + "!!\nSorry you have lost the challenge";
            } else {
                s = "Sorry you have lost the challenge";
            }
        }

        MessageBox box = new MessageBox(s);
        box.setPosition((popup.getWidth() - box.getWidth()) / 2, popup.getHeight() * .3f);
        popup.addActor(box);

        HomeScreenButton replay = new HomeScreenButton("Replay", TextureAssets.challengePopupBtn,
                TextureAssets.challengePopupBtn.getRegionWidth(),
                TextureAssets.challengePopupBtn.getRegionHeight(), true);

        replay.setOrigin(replay.getWidth() / 2, replay.getHeight() / 2);

        replay.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The 0.2 s pulse finishes before buttonClicked(8) runs.
                Action a = sequence(scaleTo(1.1f, 1.1f, .1f), scaleTo(1, 1, .1f), new Action() {

                    @Override
                    public boolean act(float delta) {
                        buttonClicked(8);
                        return true;
                    }

                });

                replay.addAction(a);
            }
        });

        String s1;

        if (isWin) {
            s1 = "Next";
        } else {
            s1 = "CONTINUE";
        }


        HomeScreenButton next  = new HomeScreenButton(s1, TextureAssets.challengePopupBtn,
                TextureAssets.challengePopupBtn.getRegionWidth(),
                TextureAssets.challengePopupBtn.getRegionHeight(), true);

        // Uses replay's size; both buttons are built from the same region width and height, so
        // this is next's centre as well.
        next.setOrigin(replay.getWidth() / 2, replay.getHeight() / 2);

        next.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Action a = sequence(scaleTo(1.1f, 1.1f, .1f), scaleTo(1, 1, .1f), new Action() {

                    @Override
                    public boolean act(float delta) {
                        buttonClicked(9);
                        return true;
                    }

                });

                next.addAction(a);
            }
        });

        // The table is as wide as the whole scene, so centring it on the narrower panel gives it a
        // negative x; the buttons sit centred inside it.
        TableModel buttonTable = new TableModel(null, getWidth(), replay.getHeight());



        System.out.println("table width : " + getWidth());

        // The two pads add up to a gap of 10% of scene width between the buttons.
        buttonTable.add(replay).pad(0, 0, 0, getWidth() * .05f);
        buttonTable.add(next).pad(0, getWidth() * .05f, 0, 0);

        buttonTable.setPosition((popup.getWidth() - buttonTable.getWidth()) / 2, popup.getHeight() * .12f);

        popup.addActor(buttonTable);

        // Added after the board, so the panel draws above it.
        addActor(popup);


    }

    /**
     * Stretched to the full scene size and added first, so it draws beneath everything else.
     */
    private void setBlackTransparentBackground() {
        Drawable d = new TextureRegionDrawable(TextureAssets.common_black_bg);
        imgbg = new Image(d, Scaling.stretch);
        imgbg.setWidth(getWidth());
        imgbg.setHeight(getHeight());
        addActor(imgbg);
    }

    /**
     * The callback gets its code before the exit animation starts; the 0.8 s fade outlasts the 0.4
     * s slides, so removal can happen mid-fade.
     */
    private void buttonClicked(int context) {
        if (callback != null) {
            callback.onAgree(context);
        }

        if (imgbg != null) {
            imgbg.addAction(Actions.fadeOut(0.8f));
        }
        // Action defines no remove(), so this calls the scene's own remove and detaches the whole
        // popup when the slide ends.
        popup.addAction(sequence(moveTo(popup.getX(), getHeight(), 0.4f, Interpolation.swingIn), new Action() {

            @Override
            public boolean act(float delta) {
                remove();
                return true;
            }
        }));

        // Both slides last 0.4 s and end with the same detach; the later call finds the scene
        // already without a parent.
        if (board != null) {
            board.addAction(sequence(moveTo(board.getX(), -board.getHeight(), 0.4f, Interpolation.swingIn), new Action() {

                @Override
                public boolean act(float delta) {
                    remove();
                    return true;
                }
            }));
        }
    }

}
