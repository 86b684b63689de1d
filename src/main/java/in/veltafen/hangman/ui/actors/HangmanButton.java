/*
 * A SmartModel button that draws its text centered on top of the base model's drawing. The text
 * size is measured in setText with whatever font is current at that moment, so setFont has to come
 * before setText for the centering to match a new font.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.hangman.resources.FontResources;

import java.util.Random;

public class HangmanButton extends SmartModel{
	
	/**
	 * One font shared by every button, created lazily on the first setDefaultFont call.
	 */
	private static BitmapFont defaultFont;
	private BitmapFont font;
	private String text="";
	private float textWidth, textHeight;
	
	/**
	 * This constructor sets no font or text. text stays "" and font stays null until setFont or
	 * setDefaultFont is called.
	 */
	public HangmanButton(float posX, float posY, float width, float height, Random rnd) {
		super(posX, posY, width, height, rnd);
	}
	
	public HangmanButton(String text, float width, float height, Random rnd, boolean DIPActive){
		super( width, height, rnd, DIPActive);
		setDefaultFont();
		setText(text);
	}
	
	public void setFont(BitmapFont font){
		this.font=font;
	}
	
	public void setDefaultFont(){
		if(defaultFont==null)
			defaultFont=new BitmapFont();
		font=defaultFont;
	}
	
	public void setText(String text){
		this.text=text;
		// The size is taken from the font at its current scale and is not updated when draw later
		// changes that scale.
		textWidth=FontResources.getBoundsWidth(font, text);
		textHeight=FontResources.getBoundsHeight(font, text);
		// draw once with a throwaway batch
		Batch b=new SpriteBatch();
		b.begin();
			font.draw(b, text, 0, 0);
		b.end();
		b.dispose();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Sets the font's scale to this actor's scale before each draw. With the static default
		// font, that scale carries over to every other button that draws with it.
		font.getData().setScale(getScaleX(), getScaleY());
		font.draw(batch, text, getX()+(getWidth()-textWidth)/2, getY()+(getHeight()-textHeight)/2);
	}
}
