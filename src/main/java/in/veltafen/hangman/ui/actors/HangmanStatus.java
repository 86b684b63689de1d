/*
 * Draws the hangman board as a stack of frames indexed by status, revealing the newest frame
 * gradually along a stroke path. setStatus picks the frame, loads its path, brush size and drawing
 * time from the SketchingPath singleton, and stamps a start time. Each draw turns the elapsed
 * nanoseconds into a count of path points. It writes those points as circles into the depth buffer
 * and draws the frame's texture only where they landed, then draws the previous frame whole. When
 * the path runs out, the stroke flag clears and the current frame is drawn whole. A win flag swaps
 * the frame for the mode's win board.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.GameScene;
import in.veltafen.hangman.utils.SketchingPath;

public class HangmanStatus extends EmptyAbstractActorLight implements Disposable {

    /**
     * Index of the first dying frame; act cycles the frames from here to the end of the array.
     */
    private static final int FIRST_DYING_INDEX = 10;
    private int status = -1;
    private boolean winState = false;

    private int currentMode;
    /**
     * Board draw size, 500 by 441 scaled by the world size ratio; every batch.draw here also uses
     * half of it as the origin for scale and rotation.
     */
    public Vector2 HANGMAN_STATUS;

    private int numDyingFrams;
    private int curDyingFramIndx;
    /**
     * Accumulates act deltas toward the next dying-frame step; setStatus(3) also zeroes it.
     */
    private float elaspedTime;
    private float dyingFramChangeDuration;
    private ShapeRenderer shapes;

    private TextureRegion[] hangman_statuses;

    /**
     * True while the current frame is still being revealed along its path; draw then shows frame
     * status - 1 whole beside it.
     */
    private boolean isSketching;
    private Array<Vector2> currentSketchingPath;
    /**
     * Path points revealed per nanosecond, set in setStatus.
     */
    private float currentSketchingSpeed;
    private float timeElapsedInSketching;
    private long sketchingStartTime;
    private float brushSize;
    private int currentHeight;

    public HangmanStatus (int currentMode, float width, float height, boolean DIPActive) {
        super(width, height, DIPActive);
        this.currentMode = currentMode;
        HANGMAN_STATUS = new Vector2(500, 441);
        HANGMAN_STATUS.x *= AppSettings.getWorldSizeRatio();
        HANGMAN_STATUS.y *= AppSettings.getWorldSizeRatio();

        this.currentMode = currentMode;
        switch (currentMode) {
            case GameScene.CHALLENGE_MODE :
                hangman_statuses = TextureAssets.old_gameScreen_board_Simple;
                break;
            case GameScene.DAILY_MODE :
                hangman_statuses = TextureAssets.old_gameScreen_board_Daily;
                break;
            case GameScene.CLASSIC_MODE :
                hangman_statuses = TextureAssets.old_gameScreen_board_Simple;
                break;
        }

        // Any mode other than the three cases leaves the array null, so this read throws. With 13
        // frames this gives 3 dying frames, indices 10 to 12.
        numDyingFrams = hangman_statuses.length - FIRST_DYING_INDEX;
        curDyingFramIndx = FIRST_DYING_INDEX;
        elaspedTime = 0;
        // Compared against summed act deltas, so the dying frame advances after 10 seconds of
        // accumulated delta.
        dyingFramChangeDuration = 10;
        shapes = new ShapeRenderer();
    }

    public void setWinState() {
        winState = true;
    }

    /**
     * Negative input resets to the empty state with no texture. Values past the last frame clamp
     * to it, so 20 on a 13-frame array becomes 12.
     */
    public void setStatus(int status) {
        if (status < 0) {
            this.status = -1;
            this.setTextureRegion(null, false);

        } else {
            if (status >= hangman_statuses.length)
                status = hangman_statuses.length - 1;
            this.status = status;

            Gdx.app.log("Hangman_Status", "status:" + status);
            this.setTextureRegion(hangman_statuses[status], true);
            // Status 3 is shown whole without a stroke and restarts the dying-frame timer.
            switch(status) {
                case 3 :
                    isSketching = false;
                    elaspedTime =0;
                    break;
                default:
                    currentSketchingPath = SketchingPath.getInstance().getSketchingPath(status);
                    float timeToFinishSketching = SketchingPath.getInstance().getTimeToDrawSketch(status);
                    brushSize = SketchingPath.getInstance().getBrushSize(status);
                    if (currentSketchingPath != null) {
                        // A 200-point path over 2 seconds gives 200 / 2e9 = 1e-7 points per
                        // nanosecond, so one second in, drawSketch fills 100 points.
                        currentSketchingSpeed = currentSketchingPath.size/(timeToFinishSketching * 1000000000);
                    }
                    // A status with no stroke (9 and up) shows its frame whole at once.
                    isSketching = currentSketchingPath != null;
            }


            // Restarting the clock here makes each new status reveal from its first point.
            timeElapsedInSketching = 0;
            sketchingStartTime = System.nanoTime();


        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // From status 9 on, the dying index steps once per dyingFramChangeDuration and wraps from
        // the last frame back to FIRST_DYING_INDEX.
        if (status >= 9) {
            elaspedTime += delta;
            if (elaspedTime >= dyingFramChangeDuration) {
                elaspedTime = 0;
                curDyingFramIndx = curDyingFramIndx < (FIRST_DYING_INDEX + numDyingFrams - 1) ? curDyingFramIndx + 1 : FIRST_DYING_INDEX;
            }
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Clears the frame and the win flag; the -1 status also stops act from stepping dying frames.
     */
    public void reset() {
        setStatus(-1);
        winState = false;
    }


    /**
     * Stamps radius-20 circles for every finished shape from 0 up to the current status, leaving
     * out the one still being stroked. Points are used as given, without the actor's position. A
     * status of -1 draws nothing.
     */
    public void drawAlreadySketchedHangman(ShapeRenderer shapeRenderer) {

        int totalShapes;
        if (isSketching)
            totalShapes = status - 1;
        else
            totalShapes = status;

        for(int i=0; i<=totalShapes; i++) {
            Vector2 point;
            Array<Vector2> shape = SketchingPath.getInstance().getFinalShape(i);
            Gdx.app.log("ShapeSize", "ShapeSize" + shape.size);
            for(int j = 0; j<shape.size; j++) {
                point = shape.get(j);
                shapeRenderer.circle(point.x, point.y, 20);
            }
        }
    }

    public void drawSketch(ShapeRenderer shapeRenderer) {
        if(currentSketchingPath != null && isSketching) {
            // Progress comes from the wall clock rather than act deltas, so reveal speed does not
            // depend on frame rate.
            timeElapsedInSketching = System.nanoTime() - sketchingStartTime;
            int positionIndex = (int)(currentSketchingSpeed * timeElapsedInSketching);
            // Once the index reaches the path end, the stroke is done; clearing the flag makes
            // draw show the whole current frame on the next pass.
            if (positionIndex < currentSketchingPath.size) {
                Vector2 point;
                for (int i = 0; i<=positionIndex; i++) {
                    point =  currentSketchingPath.get(i);
                    shapeRenderer.circle(this.getX() + point.x, this.getY() + point.y, brushSize);
                }
            } else {
                isSketching = false;
            }
        }
    }

    public void drawShapes(Batch batch, float parentAlpha) {
        // Ending the batch flushes queued sprites, so the GL state changes below apply only to the
        // masked draw.
        batch.end();

        Gdx.gl.glClearDepthf(1f);
        // Clearing depth each call means only this pass's circles form the mask.
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glDepthFunc(GL20.GL_LESS);

        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthMask(true);

        // With colour writes off, the circles change only the depth buffer and act as an invisible
        // mask.
        Gdx.gl.glColorMask(false, false, false, false);

        // Write the sketched part into the depth buffer only
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        // Copying the batch matrices puts the circles in the same space as the sprite they mask.
        shapes.setTransformMatrix(batch.getTransformMatrix());
        shapes.begin(ShapeType.Filled);
        shapes.setColor(1, 0, 0, 0.5f);

        this.drawSketch(shapes);
        shapes.end();
        batch.begin();


        // Draw the texture only where the depth matches the sketched shapes
        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthFunc(GL20.GL_EQUAL);

        // Draws the region set by setStatus, which passes the equal-depth test only on pixels the
        // circles wrote.
        super.draw(batch, parentAlpha);

        // The batch must flush again before depth testing is turned off, or the queued sprite
        // would draw unmasked.
        batch.end();
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
        batch.begin();

    }

    /**
     * Same masking sequence as drawShapes, but the mask is a fixed circle and column of
     * rectangles, and the depth buffer is not cleared first.
     */
    public void draw1(Batch batch, float parentAlpha) {
        batch.end();

        Gdx.gl.glClearDepthf(1f);
        Gdx.gl.glDepthFunc(GL20.GL_LESS);

        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthMask(true);

        Gdx.gl.glColorMask(false, false, false, false);

        shapes.begin(ShapeType.Filled);
        shapes.setColor(1, 0, 0, 0.5f);
        shapes.circle(50, 50, 50);
        shapes.setColor(0, 1, 0, 0.5f);
        shapes.rect(50, 50, 100, 100);
        shapes.setColor(0, 1, 0, 0.5f);
        shapes.rect(150, 50, 50, 50);
        shapes.setColor(0, 0, 1, 0.5f);
        shapes.rect(150, 120, 50, 50);
        shapes.setColor(0, 1, 0, 0.5f);
        shapes.rect(150, 170, 50, 50);
        shapes.setColor(0, 1, 0, 0.5f);
        shapes.rect(150, 220, 50, 50);
        shapes.setColor(0, 1, 0, 0.5f);
        shapes.rect(150, 270, 50, 50);
        shapes.setColor(0, 1, 0, 0.5f);
        shapes.rect(150, 320, 50, 50);
        shapes.end();
        batch.begin();


        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthFunc(GL20.GL_EQUAL);

        super.draw(batch, parentAlpha);

        batch.end();
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
        batch.begin();
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The masked, partly revealed current frame goes down first; the whole frame chosen below
        // is drawn after it, so it lands on top.
        drawShapes(batch, parentAlpha);
        int drawIndex;
        if (isSketching) {
            // While stroking, the previous frame stands in whole; status 0 gives -1, and nothing
            // is drawn here.
            drawIndex = status - 1;
        }
        else
            drawIndex = status;
        if (drawIndex >= 0 && drawIndex < hangman_statuses.length && !winState) {
            if (status == 3) {
            }
            batch.draw(hangman_statuses[drawIndex], this.getX(), this.getY(), HANGMAN_STATUS.x/2.0f, HANGMAN_STATUS.y/2.0f, HANGMAN_STATUS.x, HANGMAN_STATUS.y, this.getScaleX(), this.getScaleY(), this.getRotation());
        }

        // A win shows the mode's win board; the guard above skips the normal frame in that case.
        if (winState) {
            switch (currentMode) {
                case GameScene.CHALLENGE_MODE :
                    batch.draw(TextureAssets.old_gameScreen_board_Simple_Win, this.getX(), this.getY(), HANGMAN_STATUS.x/2.0f, HANGMAN_STATUS.y/2.0f, HANGMAN_STATUS.x, HANGMAN_STATUS.y, this.getScaleX(), this.getScaleY(), this.getRotation());
                    break;
                case GameScene.DAILY_MODE :
                    batch.draw(TextureAssets.old_gameScreen_board_Daily_Win, this.getX(), this.getY(), HANGMAN_STATUS.x/2.0f, HANGMAN_STATUS.y/2.0f, HANGMAN_STATUS.x, HANGMAN_STATUS.y, this.getScaleX(), this.getScaleY(), this.getRotation());
                    break;
                case GameScene.CLASSIC_MODE :
                    batch.draw(TextureAssets.old_gameScreen_board_Simple_Win, this.getX(), this.getY(), HANGMAN_STATUS.x/2.0f, HANGMAN_STATUS.y/2.0f, HANGMAN_STATUS.x, HANGMAN_STATUS.y, this.getScaleX(), this.getScaleY(), this.getRotation());
                    break;
            }
        }
    }

    /**
     * Marks a filled circle as 1 in a freshly cleared stencil with colour and depth writes off. It
     * then fills the whole world with 80% black only where the stencil is 1, so the dark overlay
     * covers just the circle.
     */
    public void drawInvertedCircle(int radius, int x, int y) {
        // Enable blending
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl.glEnable(GL20.GL_BLEND);

        // Enable stencil
        Gdx.gl.glEnable(GL20.GL_STENCIL_TEST);
        Gdx.gl.glClearStencil(0);
        Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);

        Gdx.gl.glColorMask(false, false, false, false);
        Gdx.gl.glDepthMask(false);

        // Use 0x1 as the stencil
        Gdx.gl.glStencilFunc(GL20.GL_ALWAYS, 1, 1);
        // Set op, write the stencil value wherever the circle is drawn
        Gdx.gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE);

        // Draw the filled circle into the stencil only
        shapes.setColor(1, 1, 1, 1);
        shapes.begin(ShapeType.Filled);
        shapes.circle(x,y,radius);
        shapes.end();

        // With the stencil in place, draw the overlay where the stencil matches

        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glDepthMask(true);
        Gdx.gl.glStencilFunc(GL20.GL_EQUAL, 1, 1);
        Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);

        shapes.begin(ShapeType.Filled);
        shapes.setColor(0, 0, 0, 0.8f);
        shapes.rect(0,0,AppSettings.WORLD_TARGET_WIDTH, AppSettings.WORLD_TARGET_HEIGHT);
        shapes.end();

        // Disable stencil
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);

    }

    @Override
    public void dispose() {
        // Nulling the field makes a second dispose do nothing.
        if (shapes != null) {
            shapes.dispose();
            shapes = null;
        }
    }
}
