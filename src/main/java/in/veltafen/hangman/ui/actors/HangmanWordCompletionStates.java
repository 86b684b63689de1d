/*
 * Shows the overlay at the end of a word. Each call hides ads, clears the group and lays a black
 * background over its full size. It then adds a centred win or loss message that grows from scale
 * 0 to 1 over 0.2 s.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.SceneManager;

public class HangmanWordCompletionStates extends Group{

	private SmartLabel  wordCompletionText;

	public HangmanWordCompletionStates(float width, float height) {
		setSize(width , height);
	}


	public void showAnimation(boolean showWinAnimation , float delay, int noOfStars)
	{
		SceneManager.getInstance().hideAds();
		// clear() also removes the children, actions and listeners left by an earlier call, so
		// repeated calls do not stack overlays.
		clear();
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
		bg.setTextureRegion(TextureAssets.old_gameScreen_blackBg,true);
		this.addActor(bg);
		if(showWinAnimation){
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = FontResources.getDefaultExtraLargeFont();
			wordCompletionText = new SmartLabel("CONGRATS!" , style);
			// The label is centred using the size that its text and font give it, before the
			// scaling starts.
			wordCompletionText.setPosition((getWidth() - wordCompletionText.getWidth())/2,(getHeight() - wordCompletionText.getHeight())/2);
			wordCompletionText.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.scaleTo(1f, 1f,0.2f)));
			addActor(wordCompletionText);
		}
		else{
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = FontResources.getDefaultExtraLargeFont();
			wordCompletionText = new SmartLabel("SORRY, YOU LOSE" , style);
			wordCompletionText.setPosition((getWidth() - wordCompletionText.getWidth())/2,(getHeight() - wordCompletionText.getHeight())/2);
			wordCompletionText.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.scaleTo(1f, 1f,0.2f)));
			addActor(wordCompletionText);
		}


	}


	@Override
	public void clearActions() {
		super.clearActions();
	}
}
