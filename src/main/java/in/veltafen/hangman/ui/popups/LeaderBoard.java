/*
 * Builds a full-screen leaderboard view as a world scene. The constructor stores the owning scene,
 * draws a stretched background with a header strip and centered title, and then calls
 * loadFacebookLeaderboard. That method clears every child, redraws the background, shows a loading
 * popup over the scene, and creates a scroll pane. It hands the pane to addUsers with a callback
 * that removes the popup. addTheseUsers fills a pane with one ranked LeaderboardFbUser row per
 * LeaderBoardRow. The loadDefault and loadLocal methods each clear the children and lay out a
 * button texture beside a LeaderboardFbUser panel.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TableModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.games.LeaderBoardRow;
import in.veltafen.hangman.TuteHelper;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.scenes.FriendShownCallback;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.utils.SmartImage;

import java.util.ArrayList;

public class LeaderBoard extends AbstractWorldScene2d{

	private SmartLabel highestScore;
	private ScrollPane pane;
	private LabelStyle style;
	/**
	 * Owning scene; the loading popup is shown over it.
	 */
	private Scene scene;

	public LeaderBoard(float posX, float posY, float worldWidth, float worldHeight, int ChallengeNumber, Scene scene) {
		super(posX, posY, worldWidth, worldHeight);
		// Assigned before loading because loadFacebookLeaderboard passes this scene to
		// PopupUtils.showLoadingPopup.
		this.scene = scene;
		setupBackground();
		loadFacebookLeaderboard(worldWidth, worldHeight, ChallengeNumber);
	}

	protected void setupBackground() {
		Drawable bgDrawable = new TextureRegionDrawable(TextureAssets.old_splash_bg);
		Image imgbg = new Image(bgDrawable, Scaling.stretch);
		imgbg.setWidth(getWidth());
		imgbg.setHeight(getHeight());
		addActor(imgbg);
		
		// The header spans the screen width; its height is the texture height scaled by the world
		// size ratio, so a 100 px region at ratio 0.5 gives a 50 px strip.
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(AppSettings.SCREEN_W, TextureAssets.old_headerBg.getRegionHeight() * AppSettings.getWorldSizeRatio(), false);
		bg.setTextureRegion(TextureAssets.old_headerBg, true);
		addActor(bg);
		
		// The y origin is at the bottom, so height minus header height pins the strip to the top
		// edge.
		bg.setPosition(0, getHeight() - bg.getHeight());
		
		LabelStyle style = new LabelStyle();
		style.font = FontResources.getDailyTitleFont();
		
		SmartLabel label = new SmartLabel("LEADERBOARD", style);
		label.setWidth(getWidth());
		// The title takes the header's size and position so that center alignment places the text
		// in the middle of the strip.
		label.setHeight(bg.getHeight());
		label.setAlignment(Align.center);
		addActor(label);
		
		label.setPosition(0, getHeight() - bg.getHeight());
	}
	
	private void loadFacebookLeaderboard(float worldWidth, float worldHeight, int ChallengeNumber) {
		// Children are removed first because the constructor has already added a background, and
		// setupBackground then adds it again.
		removeAllChildren();
		setupBackground();
		
		style = new LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		// The pane starts with a one-space label; addTheseUsers later swaps in the real content
		// through setWidget.
		pane = new ScrollPane(new Label(" ", style));
		
		// Declared final so the anonymous callback below can remove the popup once done is called.
		final Group popup = PopupUtils.showLoadingPopup(scene);
		
		addUsers(pane, ChallengeNumber, new FriendShownCallback() {
			
			@Override
			public void done() {
				popup.remove();
			}
		});
		
		// Margins are 5% on each side, 10% at the bottom and 10% at the top. For a 480x800 world
		// this gives x 24, y 80, width 432, height 640, so the pane ends at y 720.
		pane.setBounds(0.05f*worldWidth, 0.1f*worldHeight, 0.9f*worldWidth, 0.8f*worldHeight);
		addActor(pane);
		
	}

	private void removeAllChildren() {
		SnapshotArray<Actor> children = getChildren();
		// iterate over a snapshot so removing children does not skip any
		Actor[] actors = children.begin();
		for(int i = 0, n = children.size; i < n; i++) {
			Actor actor = actors[i];
			// clear() removes the child's actions and listeners (and, for a group, its own
			// children) before it is detached.
			actor.clear();
			removeActor(actor);
		}
		children.end();
	}

	private void addUsers(ScrollPane scrollPane, int challengeNumber, FriendShownCallback friendShownCallback) {
	}

	
	private boolean showLeaderBoard(ScrollPane scrollPane, String string) {
		return false;
	}
	
	private void addTheseUsers(ScrollPane scrollPane, ArrayList<LeaderBoardRow> scores) {
		TableModel table = new TableModel();
		
		// Walks the list from the end, and rank is size minus index. With 3 rows, index 2 gets
		// rank 1 and index 0 gets rank 3, so the last element of the list is shown first as rank
		// 1.
		for(int i = scores.size()-1; i >= 0; i--) {
			LeaderboardFbUser user = new LeaderboardFbUser(scores.get(i), scores.size() - i);
			// Registering each row with SceneManager lets it receive scene lifecycle calls such as
			// resume.
			SceneManager.getInstance().addSceneEventListener(user);
			Gdx.app.log("imgcachetest", "SceneManager.addEventListener()");
			table.add(user);
			// row() ends the table row, so each user sits on a line of its own.
			table.row();
		}
		
		scrollPane.setWidget(table);
	}
	
	private void loadDefaultLeaderboardForFbConnect(int ChallengeNumber, float worldWidth, float worldHeight, EventListener listener) {
		removeAllChildren();
		
		SmartImage imgbg = new SmartImage(LayoutSettings.LEADERBOARD.x, LayoutSettings.LEADERBOARD.y, TextureAssets.leaderboard_bg_top, TextureAssets.leaderboard_bg_center, TextureAssets.leaderboard_bg_bottom, false, true);
		this.setBackgroundTexture(imgbg, true);
		
		TextureRegion fb_img = TextureAssets.leaderboard_fb_bg;
		EmptyAbstractActorLight fbButton = new EmptyAbstractActorLight(fb_img.getRegionWidth(), fb_img.getRegionHeight(), true);
		fbButton.setTextureRegion(fb_img, true);
		fbButton.setTextureRegion(fb_img, true);
		// The button sits at 10% of the width and is centered vertically.
		fbButton.setPosition(getWidth()*0.1f, (getHeight() - fbButton.getHeight())/2);
		fbButton.setTouchable(Touchable.enabled);
		// The caller's listener is attached only when no tutorial is active, so the button ignores
		// taps during the tutorial.
		if(!TuteHelper.isTuteActive())fbButton.addListener(listener);
		
		LeaderboardFbUser me = new LeaderboardFbUser(getWidth()*0.95f - fbButton.getX() - fbButton.getWidth(), getHeight(), "Connect to Facebook to see how your friends are doing!");
		me.setPosition(getWidth() - me.getWidth(), 0);
		addActor(me);
		if(!TuteHelper.isTuteActive())fbButton.addListener(listener);
		addActor(fbButton);
	}
	
	private void loadDefaultLeaderboardForFbInvite() {
		removeAllChildren();
		
		SmartImage imgbg = new SmartImage(LayoutSettings.LEADERBOARD.x, LayoutSettings.LEADERBOARD.y, TextureAssets.leaderboard_bg_top, TextureAssets.leaderboard_bg_center, TextureAssets.leaderboard_bg_bottom, false, true);
		this.setBackgroundTexture(imgbg, true);
		
		TextureRegion fb_img = TextureAssets.leaderboard_fb_bg;
		EmptyAbstractActorLight fbButton = new EmptyAbstractActorLight(fb_img.getRegionWidth(), fb_img.getRegionHeight(), true);
		fbButton.setTextureRegion(fb_img, true);
		fbButton.setTextureRegion(fb_img, true);
		fbButton.setPosition(getWidth()*0.1f, (getHeight() - fbButton.getHeight())/2);
		fbButton.setTouchable(Touchable.enabled);
		fbButton.addListener(new ActorGestureListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		LeaderboardFbUser me = new LeaderboardFbUser(getWidth()*0.95f - fbButton.getX() - fbButton.getWidth(), getHeight(), "Invite Friends to play Hangman!");
		me.setPosition(getWidth() - me.getWidth(), 0);
		addActor(me);
		
		addActor(fbButton);
	}

	/**
	 * Shows the player's own stored total for the challenge, taken from PermanentStore, in a card
	 * beside the button, which uses the supplied listener.
	 */
	private void loadLocalLeaderboardWithMyScore(float worldWidth, float worldHeight, int ChallengeNumber, ActorGestureListener listener) {
		removeAllChildren();
		
		SmartImage imgbg = new SmartImage(LayoutSettings.LEADERBOARD.x, LayoutSettings.LEADERBOARD.y, TextureAssets.leaderboard_bg_top, TextureAssets.leaderboard_bg_center, TextureAssets.leaderboard_bg_bottom, false, true);
		this.setBackgroundTexture(imgbg, true);
		
		TextureRegion fb_img = TextureAssets.leaderboard_fb_bg;
		EmptyAbstractActorLight fbButton = new EmptyAbstractActorLight(fb_img.getRegionWidth(), fb_img.getRegionHeight(), true);
		fbButton.setTextureRegion(fb_img, true);
		fbButton.setTextureRegion(fb_img, true);
		fbButton.setPosition(getWidth()*0.1f, (getHeight() - fbButton.getHeight())/2);
		fbButton.addListener(listener);
		
		LeaderboardFbUser me = new LeaderboardFbUser(TextureAssets.defaultUserProfilePic_big_1.getRegionWidth()*2f, TextureAssets.defaultUserProfilePic_big_1.getRegionHeight()*2f, TextureAssets.defaultUserProfilePic_big_1, "Me", PermanentStore.getInstance().getScoreTotalForChallenge(ChallengeNumber));
		// Traced with width 400, button x 40, button width 100 and card width 120, x is (400 - 40
		// + 100 - 120) / 2 = 170; y centers the card vertically.
		me.setPosition((getWidth() - fbButton.getX()+fbButton.getWidth() - me.getWidth())/2, (getHeight() - me.getHeight())/2);
		addActor(me); 
		addActor(fbButton);
	}

	public void addBackButton(final HomeScene scene) {
		final EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(), TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(), true);
		backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon, true);
		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// The scene is disposed before keyBackPressed runs, so the back handling runs on
				// an already disposed scene.
				scene.dispose();
				scene.keyBackPressed();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		backBtn.setPosition(0, 0);
		// The back button is added only on iOS; on other platforms it is created but never
		// attached.
		if(Gdx.app.getType() == Application.ApplicationType.iOS) addActor(backBtn);
	}
}
