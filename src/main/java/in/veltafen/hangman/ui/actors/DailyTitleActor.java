/*
 * An actor that draws an icon scaled by the world size ratio, centered within its own bounds, with
 * a text line drawn near its top edge. The text's width and height are measured once in the
 * constructor and reused on every draw. dispose releases the shape renderer and also the font
 * passed to the constructor.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;

public class DailyTitleActor extends EmptyAbstractActorLight implements Disposable {
	
	private float fontWidth, fontHeight;
	private String themeName;
	private BitmapFont _font;
	private float iconWidth;
	private float iconHeight;
	private TextureRegion icon;
	private ShapeRenderer renderer;
	
	public DailyTitleActor(String text1, TextureRegion icon, BitmapFont _font){
		// The actor's size is the unscaled region size, while the icon is drawn at the scaled
		// size. The centering in draw offsets the icon by the difference between the two.
		super(icon.getRegionWidth(), icon.getRegionHeight(), true);
		this.themeName=text1;
		this.icon=icon;
		this._font=_font;
		iconWidth=icon.getRegionWidth();
		iconHeight=icon.getRegionHeight();
		iconWidth=iconWidth*AppSettings.getWorldSizeRatio();
		iconHeight=iconHeight*AppSettings.getWorldSizeRatio();
		
		// Inside the constructor renderer is always still null here, so a new ShapeRenderer is
		// always created.
		if(renderer == null)
			renderer = new ShapeRenderer();
		
		fontWidth = FontResources.getBoundsWidth(_font, text1);
		fontHeight = FontResources.getBoundsHeight(_font,	text1);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(icon, getX()+(getWidth()-iconWidth)/2, getY()+(getHeight()-iconHeight)/2, 
				getOriginX(), getOriginY(), iconWidth, iconHeight, getScaleX(), getScaleY(), getRotation());
		// The text is centered over the icon's scaled width measured from getX(), not over the
		// actor's width. Its y places it half the text height below the top edge.
		_font.draw(batch, themeName, getX()+(iconWidth-fontWidth)/2, getY()+getHeight()-fontHeight/2);
	}
	
	@Override
	public void dispose() {
		if (renderer != null) {
			renderer.dispose();
			renderer = null;
		}
		if (_font != null) {
			// The font supplied by the caller is disposed here, so it must not be used anywhere
			// else after this actor is disposed.
			_font.dispose();
		}

		if (icon != null) {
			icon = null;
		}
	}
}
