/*
 * Shows a single dot in either a focused or a normal look by keeping just one of two image actors
 * attached as a child. The group takes the focused image's size, and the normal image is centred
 * inside it.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.TextureAssets;

public class DotActor extends Group{
	/**
	 * Both images are built once; setFocused only swaps which one is attached.
	 */
	private EmptyAbstractActorLight dotFocused, dotNormal;
	
	public DotActor(){
		TextureRegion dot_focus = TextureAssets.img_daily_dot1;
		TextureRegion dot_normal = TextureAssets.img_daily_dot2; 
		
		dotFocused = new EmptyAbstractActorLight(dot_focus.getRegionWidth(), dot_focus.getRegionHeight(), true);
		dotNormal = new EmptyAbstractActorLight(dot_normal.getRegionWidth(), dot_normal.getRegionHeight(), true);
		
		dotFocused.setTextureRegion(dot_focus, true);
		dotNormal.setTextureRegion(dot_normal, true);
		
		dotFocused.setOrigin(dotFocused.getWidth()/2f, dotFocused.getHeight()/2f);
		dotNormal.setOrigin(dotNormal.getWidth()/2f, dotNormal.getHeight()/2f);
		
		// Centres the normal dot within the focused dot's bounds.
		dotNormal.setPosition((dotFocused.getWidth()-dotNormal.getWidth())/2f, (dotFocused.getHeight()-dotNormal.getHeight())/2f);
		
		setSize(dotFocused.getWidth(), dotFocused.getHeight());
		// A new dot starts focused.
		setFocused(true);
	}
	
	/**
	 * Repeated calls with the same value leave a single copy, since addActor detaches the actor
	 * from its current parent first.
	 */
	public void setFocused(boolean focused){
		if(focused){
			dotNormal.remove();
			addActor(dotFocused);
		}else{
			dotFocused.remove();
			addActor(dotNormal);
		}
	}

}
