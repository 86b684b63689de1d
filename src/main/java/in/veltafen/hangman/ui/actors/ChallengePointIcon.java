/*
 * Builds a challenge map marker: an icon with the one-based challenge number centred on it, an
 * optional pulsing glow behind it, and a grey or coloured look set by played state. It also holds
 * a listener, a disabled flag and leaderboard rows for callers to read back; the icon itself does
 * not act on them.
 */
package in.veltafen.hangman.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.games.LeaderBoardRow;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.ChallengeMapListener;

import java.util.ArrayList;

public class ChallengePointIcon extends Group {

	private boolean isGlowy;
	/**
	 * Created once per icon and reused by every setGlowy call.
	 */
	private EmptyAbstractActorLight glowyImage = new EmptyAbstractActorLight(
			TextureAssets.challengeIconGlowyImage.getRegionWidth(),
			TextureAssets.challengeIconGlowyImage.getRegionHeight(), true);
	private TextureRegion played;
	private TextureRegion unplayed;
	private EmptyAbstractActorLight icon_bg;
	private SmartLabel challengeNumberLable;
	private boolean isDisabled;
	private ArrayList<LeaderBoardRow> leaderBoardRows;
	private ChallengeMapListener listener;
	private boolean isPlayed;

	public ChallengePointIcon(int challengeNumber) {

		glowyImage.setTextureRegion(TextureAssets.challengeIconGlowyImage,
				true);
		// Challenges 0–9 use the first texture, 10–19 the next, and so on, wrapping with the
		// modulo; with 3 textures, challenge 35 uses index 3 % 3 = 0.
		played = TextureAssets.challenge_point_icon[(challengeNumber / 10)
				% TextureAssets.challenge_point_icon.length];
		unplayed = TextureAssets.challenge_point_icon_grey;
		icon_bg = new EmptyAbstractActorLight(this.played.getRegionWidth(),
				played.getRegionHeight(), true);
		icon_bg.setTextureRegion(played, true);
		addActor(icon_bg);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getChallengePointIconFont();
		style.fontColor = Color.BLACK;

		// The label shows the zero-based index plus one, so challenge 0 reads 1.
		challengeNumberLable = new SmartLabel("" + (challengeNumber + 1), style);
		challengeNumberLable.setColor(Color.BLACK);
		addActor(challengeNumberLable);
		setWidth(this.played.getRegionWidth());
		setHeight(this.played.getRegionHeight());
		// Centring needs the group size, which is why it follows setWidth and setHeight.
		challengeNumberLable.setPosition(
				(getWidth() - challengeNumberLable.getWidth()) / 2,
				(getHeight() - challengeNumberLable.getHeight()) / 2);
	}

	public void setGlowy(boolean isGlowy) {
		this.isGlowy = isGlowy;
		// Removing and clearing first lets repeated calls leave at most one glow and one pulse
		// action.
		glowyImage.remove();
		glowyImage.clearActions();
		if (isGlowy) {
			addActor(glowyImage);
			// Z index 0 puts the glow behind the icon and label.
			glowyImage.setZIndex(0);
			glowyImage.setOrigin(glowyImage.getWidth() / 2,
					glowyImage.getHeight() / 2);
			glowyImage.setPosition(
					(getWidth() - glowyImage.getWidth()) / 2,
					(getHeight() - glowyImage.getHeight()) / 2);
			glowyImage.addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(0.9f, 0.9f, 2),
					Actions.scaleTo(1.0f, 1.0f, 2))));
		}
	}

	public void setPlayed(boolean played) {
		this.isPlayed = played;
		if (isPlayed) {
			icon_bg.setTextureRegion(this.played, true);
		} else {
			icon_bg.setTextureRegion(this.unplayed, true);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The glow's actions are advanced here only while it is not a child; as a child, super.act
		// already advances them.
		if (glowyImage.getParent() != this) {
			glowyImage.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public ChallengeMapListener getListener() {
		return listener;
	}

	public void setListener(ChallengeMapListener listener) {
		this.listener = listener;
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	public void setDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}

	public void setLeaderBoardRows(ArrayList<LeaderBoardRow> scores) {
		leaderBoardRows = scores;
	}

	public ArrayList<LeaderBoardRow> getLeaderBoardList() {
		return leaderBoardRows;
	}

}
