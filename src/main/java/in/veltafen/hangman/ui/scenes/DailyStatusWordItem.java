/*
 * Builds one row of the daily status list. The status icon and word sit on top and the wrapped
 * hint below them. A button opens a web search for the word, the word's stored score shows above
 * that button, and a divider line runs along the bottom. The row's height comes from the word and
 * hint heights plus 4% of the screen height, and all children are placed from the hint's position.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class DailyStatusWordItem extends Group{
	public DailyStatusWordItem(final String w,final String h,LabelStyle style,float wid,TextureRegion region,MyDate myDate,String packType){
		Label word = new Label(w, style);
		// The icon is a square as tall as the word label.
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(word.getHeight(), word.getHeight(), false);
		icon.setTextureRegion(region, true);
		LabelStyle hintStyle = new LabelStyle();
		hintStyle.font = FontResources.getDailyPackSubtextFont();
		Label hint = new Label(h, hintStyle);
		hint.setWrap(true);
		// The hint wraps at 60% of the row width passed in as wid.
		hint.setWidth(0.6f*wid);
		hint.layout();
		// Longer hints get a taller box: over 55 characters triples the height, and over 25
		// doubles it. E.g. a 40-character hint is doubled and a 20-character one is left as is.
		if(h.length()>55){
			hint.setHeight(hint.getHeight()*3f);
		}else if(h.length()>25){
			hint.setHeight(hint.getHeight()*2f);
		}
		
		final HomeScreenButton knowMore = new HomeScreenButton("", TextureAssets.old_dailyScreen_knowMore, TextureAssets.old_dailyScreen_knowMore.getRegionWidth(),TextureAssets.old_dailyScreen_knowMore.getRegionHeight(),true,hintStyle);
		knowMore.addListener(new ActorGestureListener(){

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Press only forwards to the listener; no texture change is made here.
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// On release, the normal texture is set again and the word is opened as a web
				// search query, with spaces turned into plus signs.
				knowMore.button_bg.setTextureRegion(TextureAssets.old_dailyScreen_knowMore, true);
				String searchWord = w.replace(' ', '+');
				Gdx.net.openURI("https://www.google.co.in/search?q="+searchWord);
				super.touchUp(event, x, y, pointer, button);
				
			}
		});
		
		EmptyAbstractActorLight line1 = new EmptyAbstractActorLight(AppSettings.SCREEN_W, TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight(), true);
		line1.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
		
		// Row height is word plus hint plus 4% of the screen height, which leaves 2% below the
		// hint and room for the divider.
		setSize(wid, word.getHeight()+hint.getHeight()+(AppSettings.SCREEN_H*0.04f));
		// The divider spans the screen width and sits 1 unit above the row's bottom edge.
		line1.setPosition((getWidth()-line1.getWidth())/2f, 1f);
		hint.setPosition(getWidth() * 0.1f, AppSettings.SCREEN_H*0.02f);
		// The word sits directly on top of the hint, sharing its left edge at 10% of the row
		// width.
		word.setPosition(hint.getX(),hint.getY()+hint.getHeight());
		// The icon is placed 1.5 icon widths left of the word, leaving a gap of half an icon.
		icon.setPosition(word.getX()-icon.getWidth()*1.5f, word.getY());
		// The button sits at 77% of the width, with its top 10% of its height below the hint's
		// top.
		knowMore.setPosition(getWidth()*0.77f, hint.getY()+hint.getHeight()-(knowMore.getHeight()*1.1f));
		
		addActor(hint);
		addActor(word);
		addActor(icon);
		addActor(knowMore);
		addActor(line1);
		
		LabelStyle pSScore = new LabelStyle();
		pSScore.font = FontResources.getDailyPackHeadingFont();
		// The stored score for this word, date and pack type is shown in parentheses.
		Label score = new Label("("+PermanentStore.getInstance().getDailyScoreForWord(myDate,w,packType)+")",pSScore);
		// The score label is sized to the button texture scaled by the world ratio.
		score.setSize(TextureAssets.old_dailyScreen_knowMore.getRegionWidth()*AppSettings.getWorldSizeRatio(), TextureAssets.old_dailyScreen_knowMore.getRegionHeight()*AppSettings.getWorldSizeRatio());
		addActor(score);
		// The score is centred on the button's horizontal centre and sits on the hint's top edge,
		// above the button.
		score.setPosition(getWidth()*0.77f+(knowMore.getWidth()/2f)-(score.getWidth()/2f), hint.getY()+hint.getHeight());
		
	}
}
