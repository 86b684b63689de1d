/*
 * Builds a static help screen: a stretched background, a "Help" strip and a title image that slide
 * in from opposite edges, a vertically scrolling list of heading and body pairs from
 * StringResources, and a back button. All layout happens once in initializeScene, called from the
 * constructor. The lifecycle overrides are empty. Back, whether from the device key or the
 * on-screen button, replaces this scene with a new HomeScene.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractActorLight;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.resources.localization.StringResources;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SmartLabel;

public class HelpScene extends Scene{

	private HomeScreenButton daily;
	private AbstractActorLight title;
	private float displacementDaily;
	private float displacementTitle;
	public HelpScene(Stage stage) {
		super(stage);
		initializeScene();
		SceneManager.getInstance().showAdds(10, 14);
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
		// The dispose override here is empty, so this mainly hands over to a fresh HomeScene on
		// the manager's shared stage and then populates it.
		dispose();
		SceneManager.getInstance().changeScene(this, new HomeScene(SceneManager.getInstance().getStage()));
		SceneManager.getInstance().populateScene();
	}

	@Override
	public void keyMenuPressed() {
		
	}

	@Override
	public void dispose() {

	}

	@Override
	public void eventOccurred(int eventType, int eventValue, Object source,
			Object data) {
	}
	
	@Override
	protected void initializeScene() {
		
		// The background is added first so every later actor draws on top of it.
		setupBackground();
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDailyTitleFont();
		daily = new HomeScreenButton("Help", TextureAssets.common_stripBg, TextureAssets.common_stripBg.getRegionWidth(), TextureAssets.common_stripBg.getRegionHeight(), true, style);
		// Placed flush with the right edge at 90% of the height, then shifted right by its own
		// width so it starts fully offscreen.
		daily.setPosition(getWidth() - daily.getWidth(), getHeight()*.90f);
		displacementDaily = daily.getWidth();
		daily.moveBy(displacementDaily, 0f);
		
		TextureRegion titleTexture = TextureAssets.common_hangmanTitle;
		// Sized at half the title texture's width and height.
		title = new AbstractActorLight(titleTexture.getRegionWidth()/2, titleTexture.getRegionHeight()/2, true){};
		title.setTextureRegion(titleTexture, true);
		// Vertically centred on the strip at the left edge; the negative displacement below starts
		// it just offscreen to the left.
		title.setPosition(0, daily.getY() + (daily.getHeight() - title.getHeight())/2f);
		displacementTitle = -title.getWidth();
		title.moveBy(displacementTitle, 0f);
		
		addActor(daily);
		addActor(title);
		
		// After a 0.2 s delay both actors slide back by their displacement over 0.1 s, ending at
		// the positions set above.
		daily.addAction(Actions.delay(0.2f, Actions.moveBy(-displacementDaily, 0f, 0.1f)));
		title.addAction(Actions.delay(0.2f, Actions.moveBy(-displacementTitle, 0f, 0.1f)));
		
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getDefaultExtraLargeFont();
		style1.fontColor = Color.WHITE;
		
		SmartLabel label = new SmartLabel("Help", style1);
		// Centred horizontally with its top at 95% of the height; its position also fixes the top
		// of the scroll pane below.
		label.setPosition((getWidth()-label.getWidth())/2f, getHeight()*.95f - label.getHeight());
		
		Label.LabelStyle headingStyle = new Label.LabelStyle();
		headingStyle.font = FontResources.getDefaultLargeFont();
		headingStyle.fontColor = Color.BLACK;
		
		Label.LabelStyle subTextStyle = new Label.LabelStyle();
		subTextStyle.font = FontResources.getDefaultSmallMediumFont();
		subTextStyle.fontColor = new Color(0.2f, 0.09f, 0.015f, 1f);
		
		TableModel model= new TableModel(null, getWidth(), getHeight());
		
		// Pairs each heading with the body text at the same index, so txt_Help_subText needs at
		// least as many entries as txt_Help_subHeadings or the lookup throws.
		for(int i = 0; i < StringResources.txt_Help_subHeadings.length; i++ )
		{
			TableModel _model = new TableModel(null, getWidth(), getHeight()*.2f);
			SmartLabel headingText = new SmartLabel(StringResources.txt_Help_subHeadings[i], headingStyle);
			SmartLabel subText = new SmartLabel(StringResources.txt_Help_subText[i], subTextStyle);
			subText.setWidth(getWidth()*.9f);
			// A fixed width plus wrapping lets long body text break across lines inside the 90%
			// column.
			subText.setWrap(true);
			
			//add heading and content to sub model
			_model.add(headingText).width(getWidth()*.9f).pad(0f, getWidth()*.05f, headingText.getHeight()*.5f, getWidth()*.05f);
			_model.row();
			// The heading above has 5% side padding and half its own height of space beneath it,
			// so it lines up over this body text.
			_model.add(subText).width(getWidth()*.9f);
			
			
			//add sub model to global model
			model.add(_model);
			// row() opens a new row and pad sets its cell defaults, so each entry after the first
			// gets a top gap of 5% of the height plus 5% side margins.
			model.row().pad(getHeight()*.05f, getWidth()*.05f, 0f, getWidth()*.05f);
		}

		ScrollPane pane = new ScrollPane(model);
		pane.setScrollingDisabled(true, false);
		// The pane runs from the top of the back button to half a label height below the label.
		// Example: with height 800, a 40-high label and an 80-high button, the label's y is 720,
		// the pane top is 700, and the pane spans y 80 with height 620.
		pane.setBounds(0, TextureAssets.old_backBtn.getRegionHeight(), getWidth(), label.getY()-label.getHeight()*.5f - TextureAssets.old_backBtn.getRegionHeight());
		
		addActor(pane);
		
		//back button
		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_backBtn.getRegionWidth(), TextureAssets.old_backBtn.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_backBtn, true);
		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Releasing the button takes the same path as the device back key.
				keyBackPressed();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		backBtn.setPosition(0, 0);
		addActor(backBtn);
		
	}
	
	protected void setupBackground()
	{
		Drawable d = new TextureRegionDrawable(TextureAssets.common_screen_bg_center);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setWidth(getWidth());
		imgbg.setHeight(getHeight());
		
		addActor(imgbg);
		
	}

}
