/*
 * Builds a header strip from a background image, an optional icon and a tag label. On Android it
 * also adds a hidden progress bar and score button, which appear once progress is set. The strip's
 * height is scaled by the world size ratio. On iOS the layout is mirrored, with the icon near the
 * right edge and the label right-aligned. Callers then update the parts through setTag,
 * setProgress and setScore.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;

public class HangmanTagView extends AbstractWorldScene2d {

	private Label tagLable;
	private String tag;
	private BitmapFont _font;
	private float textHeght;
	private ProgressBar bar;
	private HomeScreenButton  scoreBG;
	public HangmanTagView(int btnStyle, TextureRegion game_tag_bg, float width, float height,boolean usedipactive , TextureRegion themeIcon){
		super(0,0,width,AppSettings.getWorldSizeRatio()*height);
		EmptyAbstractActorLight imgBg = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
		imgBg.setTextureRegion(game_tag_bg,true);
		addActor(imgBg);
		EmptyAbstractActorLight dailyIcon = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_daily_icon_ios.getRegionWidth(), TextureAssets.old_gameScreen_daily_icon_ios.getRegionHeight(), true);
		if(Gdx.app.getType() == Application.ApplicationType.iOS)
			dailyIcon.setTextureRegion(TextureAssets.old_gameScreen_daily_icon_ios,true);
		else
			dailyIcon.setTextureRegion(TextureAssets.old_gameScreen_daily_icon,true);
		dailyIcon.setPosition(AppSettings.getWorldSizeRatio()*5,(getHeight()-dailyIcon.getHeight())/2);
		// On iOS the earlier position is overwritten to place the icon 2% of the width in from the
		// right edge.
		if(Gdx.app.getType() == Application.ApplicationType.iOS)
		dailyIcon.setPosition((getWidth()* 0.98f)-dailyIcon.getWidth(),(getHeight()-dailyIcon.getHeight())/2);
		// btnStyle 1 adds the daily icon, 2 swaps in themeIcon, and any other value adds no icon.
		// In every case the icon's width still reduces the label width set below.
		switch(btnStyle){
		case 1:
			addActor(dailyIcon);
			break;
		case 2:
			dailyIcon.setTextureRegion(themeIcon, true);
			addActor(dailyIcon);
			break;
		default:
			break;
		}
		_font = FontResources.getTagFont();
		textHeght = FontResources.getBoundsWidth(_font, "0");
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = _font;
		tagLable = new Label("lable", labelStyle);
		tagLable.setWidth(0.95f*getWidth() - dailyIcon.getWidth());
		tagLable.setHeight(getHeight());
		if(Gdx.app.getType() == Application.ApplicationType.iOS){
		tagLable.setAlignment(Align.right,Align.center);
		}
		else{
		// Off iOS, the label starts one and a half icon widths from the left. On iOS it keeps its
		// default position and uses right alignment.
		tagLable.setAlignment(Align.left);
		tagLable.setPosition(dailyIcon.getWidth()*1.5f,(getHeight() - tagLable.getHeight())/2);
		}
		addActor(tagLable);
		bar = new ProgressBar((int) LayoutSettings.POPUP_BUTTON.x , (int) LayoutSettings.POPUP_BUTTON.y);
		bar.setPosition(getWidth() - bar.getWidth() - (getWidth()*0.02f), (getHeight() - bar.getHeight())/2);
		bar.setVisible(false);
		// The bar and score button are created on every platform but added only on Android, so
		// elsewhere setProgress and setScore still run with nothing shown.
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			addActor(bar);
		}
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		scoreBG = new HomeScreenButton("0",TextureAssets.old_gameScreen_keyBoard_Default,TextureAssets.old_gameScreen_keyBoard_Default.getRegionWidth(),TextureAssets.old_gameScreen_keyBoard_Default.getRegionHeight()*0.6f,true, style);
		// The bar sits 2% of the width from the right edge and the score button 4.5%, which leaves
		// a gap of 2.5% of the width between them.
		scoreBG.setPosition(getWidth() - bar.getWidth() - (getWidth()*0.045f)-scoreBG.getWidth(), (getHeight() - scoreBG.getHeight())/2);
		scoreBG.setVisible(false);
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			addActor(scoreBG);
		}
	}


	/**
	 * Setting progress also reveals the score button, and nothing in this class hides either of
	 * them again.
	 */
	public void setProgress(float progress)
	{
		bar.setProgress(progress);
		bar.setVisible(true);
		scoreBG.setVisible(true);
	}

	public void setScore(int score){
		scoreBG.setText(score+"");

	}

	public void setTag(String tag)
	{
		this.tag = tag;
		tagLable.setText(tag);
	}

	public ProgressBar getProgressBar()
	{
		return bar;
	}
	
	public HomeScreenButton getScoreBG(){
		return scoreBG;
	}
}
