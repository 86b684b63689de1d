/*
 * Builds one row of the theme list: a background used for the pressed highlight, a framed theme
 * icon, an optional new-theme ribbon, the theme name, a one-line description that scrolls sideways
 * when it is wider than its pane, and a divider. The icon starts as ThemeData's built-in region.
 * GlobalAccess.themeIconHelper either returns cached bytes or later calls back with downloaded
 * ones, which saveThemeIcon writes to icon/icon_<id>.png. setProfilePic2 then loads that local
 * file on the render thread and swaps it into the same TextureRegion, so a ClassicGameScene
 * already given the region via getIcon sees the new image too.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.ProfilePicDownloadListener;
import in.veltafen.hangman.GlobalAccess;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.contentresource.ThemeData;

import java.io.OutputStream;

public class ClassicSceneListItem extends Group {

	private EmptyAbstractActorLight bg;
	private EmptyAbstractActorLight themeImg;

	public ClassicSceneListItem(int themeIcon_id, String themeName, String themeDescrition, float width, boolean themeNotNewOrAlreadyOpen) {

		// Height matches the row spacing ClassicScene computes for its list (block height times
		// world ratio times 1.5), so rows tile without gaps.
		setSize(width, TextureAssets.old_classicScreen_block.getRegionHeight() * AppSettings.getWorldSizeRatio() * 1.5f);

		Group theme = new Group();

		theme.setSize(getWidth(), getHeight());

		bg = new EmptyAbstractActorLight(getWidth(), getHeight(), false);
		addActor(bg);

		// A fixed 90x90 frame; every offset below derives from its size, e.g. 0.1 * 90 = 9 and 0.2
		// * 90 = 18.
		themeImg = new EmptyAbstractActorLight(90, 90, true);
		themeImg.setTextureRegion(TextureAssets.old_classicScreen_block, true);

		theme.addActor(themeImg);
		themeImg.setPosition(themeImg.getWidth() * .1f, themeImg.getHeight() * .2f);

		// Kept public so the default icon's size is known before any downloaded image replaces it.
		currentIcon = ThemeData.getThemeIcon(themeIcon_id);
		
		themeIcon = new EmptyAbstractActorLight(currentIcon.getRegionWidth(), currentIcon.getRegionHeight(), true);
		themeIcon.setTextureRegion(ThemeData.getThemeIcon(themeIcon_id), true);

		// The return value holds bytes available right away, if any; the listener handles bytes
		// that arrive later.
		themeIconBytes = GlobalAccess.themeIconHelper.getThemeImgBytes(themeName,
				new ProfilePicDownloadListener() {
					@Override
					public void done(byte[] imgBytes) {
						// Acts only when the synchronous call produced no bytes. A null imgBytes
						// saves nothing, and setProfilePic2 then loads an icon file saved earlier,
						// if one exists.
						if (themeIconBytes == null) {
							if (imgBytes != null) {
								themeIconBytes = imgBytes;
								Gdx.app.log("imgcachetest", "imgBytes is not null");
							} else {
								Gdx.app.log("imgcachetest", "imgBytes is null");
							}
							saveThemeIcon(imgBytes,themeIcon_id);
							setProfilePic2(themeIcon_id);
						}
					}
				});
		
		 // Picks up an icon file saved on an earlier run without waiting for the callback.
		 setProfilePic2(themeIcon_id);

		theme.addActor(themeIcon);
		
		// True marks the theme as new (ClassicScene passes true for NEW status), so only then is
		// the ribbon added.
		if(themeNotNewOrAlreadyOpen){
			EmptyAbstractActorLight newthemeRibbon = new EmptyAbstractActorLight(TextureAssets.old_homeScreen_newThemeRibbionOnThemeScreen.getRegionWidth(),TextureAssets.old_homeScreen_newThemeRibbionOnThemeScreen.getRegionHeight(), true);
			newthemeRibbon.setTextureRegion(TextureAssets.old_homeScreen_newThemeRibbionOnThemeScreen, true);
			
			theme.addActor(newthemeRibbon);
			newthemeRibbon.setOrigin(newthemeRibbon.getWidth() / 2.0f, newthemeRibbon.getHeight() / 2.0f);
			
			// Places the ribbon's top at 0.3 * 90 + 90 = 117 in the theme group, so it overlaps
			// the upper part of the frame.
			newthemeRibbon.setPosition(0.0f, themeImg.getHeight() * .3f + themeImg.getHeight()- newthemeRibbon.getHeight());
		}
		
		// Centers the icon in the frame: a 60-wide icon gets x = 9 + (90 - 60) / 2 = 24.
		themeIcon.setPosition(themeImg.getWidth() * .1f + (themeImg.getWidth() - themeIcon.getWidth()) / 2.0f, themeImg.getHeight() * .2f + (themeImg.getHeight() - themeIcon.getHeight()) / 2.0f);

		// The theme group itself is offset by (9, 18), on top of the same offset given to children
		// inside it.
		theme.setPosition(themeImg.getWidth() * .1f, themeImg.getHeight() * .2f);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_themeTitleFont();

		Label tagLable = new Label(themeName, style);
		tagLable.setHeight(getHeight() * .9f);
		// Text starts at 1.3 * 90 = 117, just right of the frame.
		tagLable.setX(themeImg.getWidth() * 1.3f);

		tagLable.setAlignment(Align.topLeft);
		addActor(tagLable);

		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.get_theme_decsFont();

		msg = ThemeData.getThemeMessage(themeName);

		// Messages are looked up by theme name first, then by icon index.
		if (msg == null)
			msg = ThemeData.getThemeMessage(themeIcon_id);

		descLable = new Label(msg, style2);
		descLable.setHeight(getHeight());

		descLable.setAlignment(Align.bottomLeft);
		pane = new ScrollPane(descLable);
		// The pane starts at x 117, y 36 and is SCREEN_W minus 135 wide; the label's width comes
		// from its text, which lets it exceed the pane and scroll.
		pane.setBounds(themeImg.getWidth() * 1.3f, themeImg.getHeight() * .4f, AppSettings.SCREEN_W - (themeImg.getWidth() * 1.5f), descLable.getHeight());

		addActor(pane);
		
		startScrollingAction();
		
		EmptyAbstractActorLight themeDiv = new EmptyAbstractActorLight(getWidth(),TextureAssets.old_classicScreen_popuoDivLine.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
		themeDiv.setTextureRegion(TextureAssets.old_classicScreen_popuoDivLine, true);
		// Cancels the theme group's 9-unit x offset, so the divider starts at the row's left edge.
		themeDiv.setX(-themeImg.getWidth() * .1f);

		theme.addActor(themeDiv);
		addActor(theme);

	}

	/**
	 * Period of the scroll counter: the description is appended again each time percentX passes a
	 * multiple of this value.
	 */
	protected float divider = 100.0f;
	private int percentX;
	private Label descLable;
	private String msg;
	private ScrollPane pane;
	private ScrollPane descScroller;
	protected TextureRegion profilePicRegion;
	public TextureRegion currentIcon;
	protected CharSequence hint;
	private EmptyAbstractActorLight themeIcon;
	private byte[] themeIconBytes;

	// caches the downloaded icon as a local PNG so setProfilePic2 can pick it up
	void saveThemeIcon(byte[] imgBytes, int icon_id){
		if (imgBytes != null) {
			// Decodes the downloaded image bytes into a Pixmap before re-encoding them as PNG.
			Pixmap pixmap = new Pixmap(imgBytes, 0, imgBytes.length);

			// File name uses the icon index, the same path setProfilePic2 checks and loads.
			FileHandle iconFile =  Gdx.files.local("icon/icon_"+icon_id+".png");

			// false overwrites any earlier icon file instead of appending.
			OutputStream out = iconFile.write(false);

			try {
				byte[] pngBytes = PNG.toPNG(pixmap);
				out.write(pngBytes);
				out.close();
			} catch (Exception e) {
			}
			pixmap.dispose();
		}
	}
	
	private void setProfilePic() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	private void setProfilePic2(final int iconId) {
		// Existence is checked on the calling thread; without a local file the default icon stays.
		boolean exists = Gdx.files.local("icon/icon_"+iconId+".png").exists();
		
		
		if(exists){
			// Posted to the render thread because creating a Texture needs the GL context.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
				
					System.out.println("ClassicSceneListItem.setProfilePic2(...).new Runnable() {...}.run()-- THEME LOGS _________");
					
					FileHandle image = Gdx.files.local("icon/icon_"+iconId+".png");
					
					System.out.println("ClassicSceneListItem.setProfilePic2(...).new Runnable() {...}.run()-checkinggg Image"+image);
	
					Texture texture = new Texture(image);
					texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	
					// A region already shown (or handed to a game scene) gets the new texture in place.
					if (profilePicRegion != null) {
						profilePicRegion.getTexture().dispose();
						profilePicRegion.setRegion(texture);
					} else
						profilePicRegion = new TextureRegion(texture);
	
					themeIcon.setTextureRegion(profilePicRegion, true);
					// The loaded image is scaled by the world ratio and then re-centered in the
					// frame with the same formula the constructor uses.
					themeIcon.setSize(profilePicRegion.getRegionWidth() * AppSettings.getWorldSizeRatio(), profilePicRegion.getRegionHeight()
							* AppSettings.getWorldSizeRatio());
	
					themeIcon.setPosition(themeImg.getWidth() * .1f + (themeImg.getWidth() - themeIcon.getWidth()) / 2.0f, themeImg.getHeight() * .2f + (themeImg.getHeight() - themeIcon.getHeight()) / 2.0f);
					
					System.out.println("ClassicSceneListItem.setProfilePic2(...).new Runnable() {...}.run()-- THEME LOGS _________ENDDDD");
				}
			});
		}
		
	}

	private void startScrollingAction() {
		// Text that fits inside the pane never scrolls.
		if (descLable.getWidth() < pane.getWidth())
			return;

		System.out.println("HintBox.startScrollingAction()----starting scroll");
		percentX = 0;
		pane.addAction(Actions.delay(1f, Actions.forever(Actions.delay(0.002f, new Action() {

			@Override
			public boolean act(float delta) {
				// Post-increment: pos takes the old value, so the first pass and every 100th pass
				// after it get pos 0, while setScrollX already uses the incremented count.
				float pos = percentX++ % divider;

				pane.setScrollX(percentX);
				pane.updateVisualScroll();
				// append the message again so the text keeps scrolling
				if (pos == 0) {
					descLable.setText(descLable.getText() + "             " + msg);
				}
				return true;
			}

		}))));
	}

	public TextureRegion getIcon() {
		// Returns whatever region the icon currently shows, either the built-in default or the
		// loaded file's region.
		return themeIcon.getTextureRegion();
	}

	public void setFocused(boolean isFocused) {
		if (isFocused) {

			bg.setTextureRegion(TextureAssets.old_classicScreen_bgGreen, true);

		} else {

			bg.setTextureRegion(TextureAssets.old_classicScreen_bgGreen, false);

		}
	}

}
