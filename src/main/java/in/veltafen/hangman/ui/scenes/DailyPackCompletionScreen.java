/*
 * Shows a finished daily pack: a full-screen background, a DailyStatusView for the pack's date,
 * and above it one wrapped, centred label that joins the heading and sub-text as "heading.
 * subText". The constructor stores its arguments before it builds the actors, because
 * initializeScene reads them. Pressing back replaces this screen with a DailyReplayScene for the
 * same date and pack type.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.MyDate;

public class DailyPackCompletionScreen extends Scene {

	private DailyStatusView dailysStatusView;
	private String subText;
	private String heading;
	private MyDate date;
	private boolean packType;
	
	
	public DailyPackCompletionScreen(Stage stage, String heading, String subText, MyDate myDate, boolean isMixTheme) {
		super(stage);
		this.heading = heading;
		this.subText = subText;
		this.date = myDate;
		this.packType = isMixTheme;
		// The fields are assigned first because initializeScene reads all four of them.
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
	public void exitOut() {
		
	}
	
	@Override
	public void stop() {
		
	}
	
	@Override
	public void keyBackPressed() {
		// The replay scene gets the same date and pack flag, so it opens on this day;
		// populateScene runs after the swap.
		SceneManager.getInstance().changeScene(this, new DailyReplayScene(getStage(), date, packType));
		SceneManager.getInstance().populateScene();
	}
	
	@Override
	public void keyMenuPressed() {
		
	}
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void eventOccurred(int code, int evtType, Object source, Object eventData) {
		
	}
	
	@Override
	protected void initializeScene() {
		setBackGround();
		dailysStatusView = new DailyStatusView(date, this, packType);
		addActor(dailysStatusView);
		Label.LabelStyle subTextStyle = new Label.LabelStyle();
		subTextStyle.font = FontResources.getDailyPackHeadingFont();
		Label subTextLable = new Label(heading + ". " + subText, subTextStyle);
		subTextLable.setWrap(true);
		subTextLable.setAlignment(Align.center);
		// The label spans 90% of the width with a 5% margin on each side, and its bottom edge sits
		// at the status view's height.
		subTextLable.setWidth(getWidth() * 0.9f);
		subTextLable.setHeight(subTextLable.getHeight());
		subTextLable.setPosition(getWidth() * 0.05f, dailysStatusView.getHeight());
		addActor(subTextLable);
	}
	private void setBackGround(){
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(AppSettings.SCREEN_W, AppSettings.SCREEN_H,false);
		bg.setTextureRegion(TextureAssets.common_screen_bg_center,true);
		addActor(bg);
	}

}
