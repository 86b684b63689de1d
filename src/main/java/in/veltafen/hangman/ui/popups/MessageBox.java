/*
 * Builds a fixed-size message popup group, sized from LayoutSettings.CHALLENGE_MESSAGE_BOX with a
 * three-part stretched background. When msg is not null, the text is drawn as a wrapped, centered
 * label that is also centered vertically. A null msg yields the background alone.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.utils.SmartImage;

public class MessageBox extends Group{

	private SmartLabel msg;
	
	public MessageBox( String msg){
		setSize(LayoutSettings.CHALLENGE_MESSAGE_BOX.x, LayoutSettings.CHALLENGE_MESSAGE_BOX.y);
		
		SmartImage imgbg = new SmartImage(LayoutSettings.CHALLENGE_MESSAGE_BOX.x, LayoutSettings.CHALLENGE_MESSAGE_BOX.y, TextureAssets.popup_message_box_top, TextureAssets.popup_message_box_center, TextureAssets.popup_message_box_bottom, false, true);
		addActor(imgbg);
		
		if(msg != null){
			LabelStyle style = new LabelStyle();
			style.font = FontResources.getMessageBoxFont();

			this.msg = new SmartLabel(msg, style);
			this.msg.setWrap(true);
			this.msg.setWidth(getWidth());
			this.msg.setAlignment(Align.center);
			// Wrapping at the box width sets the label's height, which is then used to center it
			// vertically.
			this.msg.setPosition(getX(), (getHeight()-this.msg.getHeight())/2);
			addActor(this.msg);
		}
		
	}
}
