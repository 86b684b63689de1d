/*
 * Provides the actor group for one leaderboard entry, in three layouts chosen by constructor. The
 * first is a horizontal row with rank, framed picture, first name and score. The second is a
 * vertical card with picture, name and a "Score:" line. The third is a wrapped white message. The
 * class implements SceneEventListener so SceneManager can call it through the scene lifecycle;
 * among those callbacks only resume has a body, which logs. Static helpers give a default card
 * size derived from the profile picture texture.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.LeaderBoardRow;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.scenes.SceneEventListener;

public class LeaderboardFbUser extends Group implements SceneEventListener {

	/**
	 * Checked for null in resume, which logs "null" when it is unset.
	 */
	private byte[] profilePicBytes;
	private SmartLabel userScore;
	private SmartLabel userNameWithRank;
	private EmptyAbstractActorLight profilePic;
	private EmptyAbstractActorLight profilePicContainerBox;

	public LeaderboardFbUser(LeaderBoardRow row, int userRank) {
		TextureRegion profilePicContainer = TextureAssets.old_gameScreen_profilePic_frame;
		// The row is 80% of the screen wide and 1.5 times the frame height tall, scaled by the
		// world size ratio.
		setSize(AppSettings.SCREEN_W*0.8f, profilePicContainer.getRegionHeight()*1.5f * AppSettings.getWorldSizeRatio());
		// The picture is 95% of the frame's size so that the frame texture's edges surround it.
		profilePic = new EmptyAbstractActorLight(profilePicContainer.getRegionWidth()*0.95f, profilePicContainer.getRegionHeight()*0.95f, true);
		
		profilePicContainerBox = new EmptyAbstractActorLight(profilePicContainer.getRegionWidth(), profilePicContainer.getRegionHeight(), true);
		profilePicContainerBox.setTextureRegion(profilePicContainer, true);
		
		setProfilePic();
		
		LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		// The rank label is fixed at the left edge and centered vertically.
		final Label rank = new Label(userRank + "." , style);
		rank.setPosition(0, (getHeight()-rank.getHeight())/2);
		addActor(rank);
		
		userScore = new SmartLabel(row.score+"" , style);
		// The score is centered on the point at 80% of the row width.
		userScore.setPosition(getWidth()*0.8f - userScore.getWidth()/2, (getHeight()-userScore.getHeight())/2);
		
		LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.get_themeTitleFont();
		
		// Only the text before the first space is shown, so "Ana Maria" displays as "Ana".
		userNameWithRank = new SmartLabel(row.userName.split(" ")[0] , style1);
		userNameWithRank.setEllipsis(true);
		FontResources.getBoundsWidth(style1.font, userNameWithRank.getText().toString());
		// Ellipsis with a width fixed at 30% of the row cuts off long names instead of letting
		// them overlap the picture or the score.
		userNameWithRank.setWidth(getWidth()*0.3f);
		userNameWithRank.setPosition((getWidth()-userNameWithRank.getWidth())/2, (getHeight()-userScore.getHeight())/2);
		profilePicContainerBox.setPosition(getWidth()*0.12f, (getHeight()-profilePicContainerBox.getHeight())/2);
		profilePic.setPosition(getWidth()*0.125f, (getHeight()-profilePic.getHeight())/2);
		
		addActor(userScore);	
		addActor(userNameWithRank);
		// The picture is added before the frame box so the frame draws on top of it.
		addActor(profilePic);
		addActor(profilePicContainerBox);
	}

	private void setProfilePic() {
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * Card layout: the picture is centered at the top, the name spans the full width below it, and
	 * the score is right-aligned under the name.
	 */
	public LeaderboardFbUser(float width, float height, TextureRegion userPic, String userName, int userScore) {
		
		TextureRegion profilePicContainer = TextureAssets.leaderboard_fb_profile_pic;
		setSize(width, height);
		profilePic = new EmptyAbstractActorLight(profilePicContainer.getRegionWidth(), profilePicContainer.getRegionHeight(), false);
		// With no picture given, the default profile texture itself is shown.
		if(userPic != null)profilePic.setTextureRegion(userPic, true);
		else profilePic.setTextureRegion(profilePicContainer, true);
		
		LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getLeaderboardUserNameFont();
		this.userScore = new SmartLabel("Score:"+userScore , style);
		
		LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getLeaderboardHeadingFont();
		userNameWithRank = new SmartLabel(userName , style1);
		userNameWithRank.setWidth(width);
		userNameWithRank.setAlignment(Align.center);
		userNameWithRank.setEllipsis(true);
		userNameWithRank.setColor(Color.BLACK);
		FontResources.getBoundsWidth(style1.font, userNameWithRank.getText().toString());
		profilePic.setPosition((getWidth()-profilePic.getWidth())/2, getHeight()-profilePic.getHeight());
		// Each element is placed from the one above it. For height 200 and a 64 px picture, the
		// picture starts at y 136 and the name sits just below that.
		userNameWithRank.setPosition(0, profilePic.getY() - userNameWithRank.getHeight());
		this.userScore.setPosition(getWidth() - this.userScore.getWidth(), userNameWithRank.getY() - this.userScore.getHeight());
		addActor(this.userScore);	
		addActor(userNameWithRank);
		addActor(profilePic);
	}
	
	/**
	 * Builds a message-only panel: white wrapped text 95% of the panel width and as tall as the
	 * panel.
	 */
	public LeaderboardFbUser(float width, float height, String msg) {
		setSize(width, height);
		LabelStyle style = new LabelStyle();
		style.font = FontResources.getDefaultMediumFont();
		userNameWithRank = new SmartLabel(msg, style);
		userNameWithRank.setWrap(true);
		userNameWithRank.setColor(Color.WHITE);
		userNameWithRank.setWidth(0.95f*width);
		userNameWithRank.setHeight(height);
		addActor(userNameWithRank);
	}
	
	public static float getDefaultHeight() {
		// Twice the profile picture height; a 64x64 region gives 128.
		return 2*TextureAssets.leaderboard_fb_profile_pic.getRegionHeight();
	}
	
	public static float getDefaultWidth() {
		// One and a half times the profile picture width; a 64x64 region gives 96.
		return 1.5f * TextureAssets.leaderboard_fb_profile_pic.getRegionWidth();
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

	/**
	 * The only lifecycle callback with a body; it logs, and logs again when profilePicBytes is
	 * null.
	 */
	@Override
	public void resume() {
		Gdx.app.log("imgcachetest", "SceneManager.addEventListener()");
		if(profilePicBytes == null) Gdx.app.log("imgcachetest", "null");
	}
	
	@Override
	public void exitOut() {
	}

	@Override
	public void stop() {
	}
}
