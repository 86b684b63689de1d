/*
 * Scene that draws sample text with the default small font through a distance-field shader, on top
 * of a background set in initializeScene. draw lets the Scene draw its children first, then
 * switches the batch to the shader. It draws a red, right-aligned, wrapped line and a black
 * alphabet twice: once directly and once through the font's glyph cache with some glyphs left out.
 * It then restores the default shader. Both font fields come from the same FontResources call.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.Scene;

public class BitmapFontTest extends Scene {

    private BitmapFont font;

    private DistanceFieldShader distanceFieldShader;
    private BitmapFont multiPageFont;

    public BitmapFontTest(Stage stage) {
        super(stage);
        font = FontResources.getDefaultSmallFont();
        multiPageFont = FontResources.getDefaultSmallFont();
        distanceFieldShader = new DistanceFieldShader();
        // A smoothing of 0.125 gives delta 0.0625, so the shader's edge band runs from 0.4375 to
        // 0.5625.
        distanceFieldShader.setSmoothing(0.125f);
        initializeScene();
    }

    public void render(Batch batch) {

        // Uses the window's pixel height, so the first line is placed 20 units below that height
        // rather than below the stage's height.
        int viewHeight = Gdx.graphics.getHeight();

        String text = "Sphinx of black quartz, judge my vow.";

        font.setColor(Color.RED);

        float x = 100;
        float y = 20;
        float alignmentWidth = 280;

        // Wraps the text within 280 units starting at x = 100 and aligns each line to the right
        // edge at x = 380.
        font.draw(batch, text, x, viewHeight - y, alignmentWidth, Align.right, true);

        String txt2 = "abcdefghijklmnopqrstuvwxyz";
        multiPageFont.setColor(Color.BLACK);
        multiPageFont.draw(batch, txt2, 10, 100);

        // getCache returns the font's own cache, which still holds glyphs from the draw call
        // above; clear removes them before the new text is laid out.
        BitmapFontCache cache = multiPageFont.getCache();
        cache.clear();
        cache.setColor(Color.BLACK);
        cache.setText(txt2, 10, 50);
        // Draws only glyph indices from 5 to 21 (26 - 5), so the first five letters, a to e, are
        // not drawn.
        cache.draw(batch, 5, txt2.length() - 5);
    }

    public boolean needsGL20 () {
        return false;
    }

    @Override public void dispose() {
        font.dispose();
    }

    @Override public void pause() {

    }

    @Override public void resume() {

    }

    @Override public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The shader is set after super.draw, so the background and child actors use the batch's
        // previous shader and only the text from render uses the distance field.
        batch.setShader(distanceFieldShader);
        Gdx.gl20.glEnable(GL20.GL_ALPHA);
        render(batch);
        Gdx.gl20.glDisable(GL20.GL_ALPHA);
        // Passing null restores the batch's default shader for anything drawn after this scene.
        batch.setShader(null);

    }

    /**
     * Loads the shader pair from the internal shaders folder; construction throws if compilation
     * fails, so a broken shader surfaces as soon as the scene is built.
     */
    private static class DistanceFieldShader extends ShaderProgram {
        public DistanceFieldShader() {
            super(
                    Gdx.files.internal("shaders/distancefield.vert"),
                    Gdx.files.internal("shaders/distancefield.frag")
            );

            if (!isCompiled()) {
                throw new RuntimeException("Shader compilation failed:\n" + getLog());
            }
        }

        public void setSmoothing(float smoothing) {
            // Clamps smoothing to the range 0 to 1 and halves it, so the band is symmetric around
            // 0.5: a value of 1 gives 0 to 1, and 0 gives a hard edge at 0.5.
            float delta = 0.5f * MathUtils.clamp(smoothing, 0, 1);
            // The program must be bound before uniforms can be set on it.
            bind();
            setUniformf("u_lower", 0.5f - delta);
            setUniformf("u_upper", 0.5f + delta);
        }
    }

    @Override public void start() {

    }

    @Override public void enterIn() {

    }

    @Override public void play() {

    }

    @Override public void exitOut() {

    }

    @Override public void stop() {

    }

    @Override public void keyBackPressed() {

    }

    @Override public void keyMenuPressed() {

    }

    @Override protected void initializeScene() {
        // Scaling.fit keeps the texture's aspect ratio while fitting it to the target size.
        setBackgroundTexture(TextureAssets.common_screen_bg_center, Scaling.fit, true, false);
    }

    @Override public void eventOccurred(int eventType, int eventId, Object payload, Object extra) {

    }
}
