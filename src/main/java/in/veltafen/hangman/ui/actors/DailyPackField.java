/*
 * A row group, screen-wide and 13% of screen height, with a pack icon centered on a block
 * background at the left and three wrapping labels stacked to its right: a yellow heading with the
 * pack name and two white text lines. The labels are placed bottom-up so that the three-line block
 * is vertically centered. The icon and its background are then moved so their top lines up with
 * the heading.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;

public class DailyPackField extends Group{
	
	private Label packName,text1,text2;
	
	private Group backSide;

	public DailyPackField(TextureRegion frontTexture, String packName, String text1, String text2, float width, float height) {
		
		//set width & height to screen_width & 13% of screen_height
		setWidth(AppSettings.SCREEN_W);
		setHeight(AppSettings.SCREEN_H*0.13f);
		
		EmptyAbstractActorLight iconBg=new EmptyAbstractActorLight(TextureAssets.old_classicScreen_block.getRegionWidth(), TextureAssets.old_classicScreen_block.getRegionHeight(), true);
		iconBg.setTextureRegion(TextureAssets.old_classicScreen_block,true);
		// This y is temporary. It is replaced once the label positions are known.
		iconBg.setPosition(getWidth()*0.05f, getHeight()-iconBg.getHeight());
		
		addActor(iconBg);
		
		EmptyAbstractActorLight icon=new EmptyAbstractActorLight(frontTexture.getRegionWidth(), frontTexture.getRegionHeight(), true);
		icon.setTextureRegion(frontTexture,true);
		icon.setPosition(iconBg.getX()+(iconBg.getWidth()-icon.getWidth())/2, (getHeight()-icon.getHeight())/2);
		addActor(icon);
		
		Label.LabelStyle headingStyle=new Label.LabelStyle();
		headingStyle.font=FontResources.get_themeTitleFont();
		headingStyle.fontColor = Color.YELLOW;
		
		Label.LabelStyle subtextStyle=new Label.LabelStyle();
		subtextStyle.font=FontResources.get_theme_decsFont();
		subtextStyle.fontColor = Color.WHITE;
		
		// The text area starts 5% of the width to the right of the icon's right edge and takes up
		// the rest of the row.
		backSide=new AbstractWorldScene2d(icon.getX()+icon.getWidth()+getWidth()*0.05f, 0, getWidth()-(icon.getX()+icon.getWidth()+getWidth()*0.05f), getHeight());
		
		this.packName=new Label(packName, headingStyle);
		this.packName.setWrap(true);
		// Each label is 90% of the text area's width, so wrapped text stays inside it.
		this.packName.setWidth(backSide.getWidth()*0.9f);
		this.text1=new Label(text1, subtextStyle);
		this.text1.setWrap(true);
		this.text1.setWidth(backSide.getWidth()*0.9f);
		this.text2=new Label(text2, subtextStyle);
		this.text2.setWrap(true);
		this.text2.setWidth(backSide.getWidth()*0.9f);
		
		//set positions of labels
		this.text2.setPosition(backSide.getWidth()*0f, (getHeight()-this.packName.getHeight()*0.9f-this.text1.getHeight()*0.9f-this.text2.getHeight()*0.9f)/2);
		// Each label counts as 90% of its height, so lines overlap slightly. Example with row
		// height 100 and label heights of 20: text2.y=(100-18-18-18)/2=23, then text1.y=18+23=41
		// and packName.y=41+18=59.
		this.text1.setPosition(backSide.getWidth()*0f, this.text2.getHeight()*0.9f+this.text2.getY());
		this.packName.setPosition(backSide.getWidth()*0f, this.text1.getY()+this.text1.getHeight()*0.9f);
		
		// Lines up the top of the block background with the top of the heading label. In the
		// example above, that top is 59+20=79.
		iconBg.setY(this.packName.getY()+this.packName.getHeight()-iconBg.getHeight());
		icon.setY(iconBg.getY()+(iconBg.getHeight()-icon.getHeight())/2);
		
		backSide.addActor(this.packName);
		backSide.addActor(this.text1);
		backSide.addActor(this.text2);
		
		addActor(backSide);
	}
}
