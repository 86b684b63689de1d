/*
 * Test scene that shows the alphabet in the default small, medium and large fonts, stacked at 80%,
 * 60% and 40% of world height. It also draws a lower-case line straight from the medium font's
 * cache every frame. All actors are built from the constructor through initializeScene, and the
 * lifecycle hooks do nothing. A back button in the bottom-left corner replaces this scene with
 * HomeScene.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.MtxLogger;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;

public class FontTestScene extends Scene {

	/**
	 * The scene builds its actors here, so they exist as soon as the constructor returns, before
	 * any lifecycle call.
	 */
	public FontTestScene(Stage stage) {
		super(stage);
		initializeScene();

	}

	@Override
	public void start() {
	}

	@Override
	public void enterIn() {
	}

	@Override
	public void play() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}

	@Override
	public void exitOut() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void keyBackPressed() {
	}

	@Override
	public void keyMenuPressed() {
	}

	@Override
	public void dispose() {
	}

	@Override
	protected void initializeScene() {
		// Added first so the other actors, added later, are drawn on top of it; the false argument
		// keeps it from catching touches meant for the back button.
		setBackgroundTexture(in.veltafen.hangman.resources.TextureAssets.common_screen_bg_center, Scaling.fit, true, false);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultSmallFont();
		style.fontColor = Color.BLACK;
		// Each label spans the full world width with wrapping on, so a font too wide for one line
		// wraps instead of running off screen.
		SmartLabel lbl = new SmartLabel("ABCDEFGHIJKLMNOPQRSTUVWXYZ", style);
		lbl.setWidth(AppSettings.WORLD_TARGET_WIDTH);
		lbl.setWrap(true);
		lbl.setPosition(0, AppSettings.WORLD_TARGET_HEIGHT * 0.8f);
		addActor(lbl);

		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getDefaultMediumFont();
		style1.fontColor = Color.BLACK;
		// The spaced letters show how the medium font handles gaps between glyphs.
		SmartLabel lbl1 = new SmartLabel("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z", style1);
		lbl1.setWidth(AppSettings.WORLD_TARGET_WIDTH);
		lbl1.setWrap(true);
		lbl1.setPosition(0, AppSettings.WORLD_TARGET_HEIGHT * 0.6f);
		addActor(lbl1);

		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.getDefaultLargeFont();
		style2.fontColor = Color.BLACK;
		SmartLabel lbl2 = new SmartLabel("ABCDEFGHIJKLMNOPQRSTUVWXYZ", style2);
		lbl2.setWidth(AppSettings.WORLD_TARGET_WIDTH);
		lbl2.setWrap(true);
		lbl2.setPosition(0, AppSettings.WORLD_TARGET_HEIGHT * 0.4f);
		addActor(lbl2);

		// The actor is sized to the texture region, so the touch area matches the image.
		final EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_backBtn.getRegionWidth(), TextureAssets.old_backBtn.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_backBtn, true);

		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				dispose();
				SceneManager.getInstance().changeScene(FontTestScene.this, new HomeScene(getStage()));
				SceneManager.getInstance().populateScene();
				super.touchUp(event, x, y, pointer, button);
			}
		});

		backBtn.setPosition(0, 0);

		addActor(backBtn);
	}

	@Override
	public Actor setBackgroundTexture(TextureRegion textureBackground, Scaling scaling, boolean fillParent, boolean touchable) {
		Drawable tBg = new TextureRegionDrawable(textureBackground);

		Image imgbg = new Image(tBg, scaling);
		imageBackground = imgbg;

		imgbg.setFillParent(fillParent);
		if (!touchable) {
			imgbg.setTouchable(Touchable.disabled);
		}

		this.addActor(imgbg);

		MtxLogger.log(logActive, true, "MtxWorldLog", "World bacground image set");

		return imgbg;
	}

	@Override
	public void eventOccurred(int eventId, int eventValue, Object data1, Object data2) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		BitmapFontCache cache = FontResources.getDefaultMediumFont().getCache();

		// The font's shared cache is filled again on every frame, so clearing it first stops text
		// from earlier frames building up.
		cache.clear();
		cache.setColor(Color.BLACK);
		String txt = "a b c d e f g h i j k l m n o p q r s t u v w x y z";
		cache.setText(txt, 10, 50);

		cache.setColor(Color.PINK);

		cache.setColor(Color.ORANGE);

		cache.setColor(Color.GREEN);
		// Draws the cache range 5 to txt.length() - 5, which is 5 to 46 for this 51-character
		// string.
		cache.draw(batch, 5, txt.length() - 5);

	}

}
