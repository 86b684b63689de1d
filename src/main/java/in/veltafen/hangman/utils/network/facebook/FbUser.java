/*
 * Holds one social-network player: name, id, rank, lives, per-challenge scores and a profile
 * picture. The picture is shown both as a TextureRegion and through an actor that is kept in sync
 * with it. Raw image bytes pass through setProfilePicBytes, are decoded and padded to power-of-two
 * sizes, and become a texture on the render thread. After that, the region and the actor switch to
 * the new image. The scene lifecycle methods are empty, and clearListeners detaches the object
 * from the SceneManager singleton.
 */
package in.veltafen.hangman.utils.network.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ArrayMap;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.scenes.SceneEventListener;
import in.veltafen.hangman.ui.scenes.SceneManager;

public class FbUser implements SceneEventListener {
	
	/**
	 * scores of the user, stored on per challenge basis
	 */
	private ArrayMap<String, Integer> challengesScore;
	/**
	 * this will tell the number of challange the user is on 
	 */
	private int currentChallengeNumber;
	/**
	 * anyone can have name on Facebook, so we will put it here
	 */
	private String userName;
	/**
	 * every user will have a unique ID on the Facebook, we will be store it here.
	 */
	private String fbUserId;
	/**
	 * every user have its profile pic on FB, so need to be stored here
	 */
	private TextureRegion userProfilePic;
	/**
	 * contains the current ranking of the user on the challenge
	 */
	private int rank;
	/**
	 * contains the number of lives of the user
	 */
	private int noOfLives = 10;
	
	private byte[] profilePicBytes;
	
	private EmptyAbstractActorLight userProfilePicActor; 
	
	public FbUser() {
		if( TextureAssets.defaultUserProfilePic_small_1 != null ) {
			// The actor exists only if the small default picture was loaded before construction.
			// Otherwise it stays null, and later picture updates skip it.
			userProfilePicActor = new EmptyAbstractActorLight(TextureAssets.defaultUserProfilePic_small_1.getRegionWidth(), TextureAssets.defaultUserProfilePic_small_1.getRegionHeight(), true);
			userProfilePicActor.setTextureRegion(TextureAssets.defaultUserProfilePic_small_1, true);
		}
	}
	
	/**
	 * userName must be set first. Only the text before the first space is used, and names over ten
	 * characters become seven characters plus "...", so "Abcdefghijk" returns "Abcdefg...".
	 */
	public String getUserFirstName() {
		String[] names = userName.split(" ");
		String name = names[0];
		if( name.length() > 10 ) {
			name = name.substring(0, 7) + "...";
		}
		return name;
	}
	
	public int getScoreForChallenge( int challengeNumber ){
		
		// Returns -1 when no score was ever set, and 0 for a challenge missing from a map that
		// already holds other scores.
		int score = -1;
		if( challengesScore != null ) {
			Integer scoreInt = this.challengesScore.get(""+challengeNumber);
			score = scoreInt == null ? 0 : scoreInt; 
		}
		return score;
	}
	
	public void setScoreForChallenge( int challengeNumber, int score ) {
		
		// Setting a score also makes that challenge the current one, and setting the same
		// challenge again replaces the earlier score.
		this.currentChallengeNumber = challengeNumber;
		if( this.challengesScore == null ) {
			this.challengesScore = new ArrayMap<String, Integer>();
		}
		this.challengesScore.put("" + currentChallengeNumber, score);
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public TextureRegion getUserProfilePic() {
		if( userProfilePic == null ) {
			// Falls back to the large default picture and caches it, so a later
			// setUserProfilePic(null) brings the default back.
			userProfilePic = TextureAssets.defaultUserProfilePic_big_1;
		}
		return userProfilePic;
	}
	public void setUserProfilePic(TextureRegion userProfilePic) {
		this.userProfilePic = userProfilePic;
	}
	public int getCurrentChallengeNumber() {
		return currentChallengeNumber;
	}
	public void setCurrentChallengeNumber(int currentChallengeNumber) {
		this.currentChallengeNumber = currentChallengeNumber;
	}
	public String getFbUserId() {
		return fbUserId;
	}
	public void setFbUserId(String fbUserId) {
		this.fbUserId = fbUserId;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public int getNoOfLives() {
		return noOfLives;
	}

	public void setNoOfLives(int noOfLives) {
		this.noOfLives = noOfLives;
	}
	
	public byte[] getProfilePicBytes() {
		return profilePicBytes;
	}

	public void setProfilePicBytes(byte[] profilePicBytes) {
		Gdx.app.log("imgBytes", "setting ProfilePicBytes");
		this.profilePicBytes = profilePicBytes;
		// Storing the bytes also starts an asynchronous texture update, so the picture changes on
		// a later frame and not during this call.
		setTextureRegionFromBytes(profilePicBytes);
	}

	public void setTextureRegionFromBytes( byte[] imgBytes ) {
		if( imgBytes != null ) {
			// Decodes an encoded image such as PNG or JPEG into pixels; null bytes leave the
			// picture unchanged.
			final Pixmap pixmap = new Pixmap(imgBytes, 0, imgBytes.length);
			final int originalWidth = pixmap.getWidth();
			final int originalHeight = pixmap.getHeight();
			
			// copy into a power-of-two sized pixmap
			int w = MathUtils.nextPowerOfTwo(pixmap.getWidth());
			// A 100 by 60 image goes into a 128 by 64 pixmap. The region built later still covers
			// only the 100 by 60 corner, so the padding never shows.
			int h = MathUtils.nextPowerOfTwo(pixmap.getHeight());
			
		    final Pixmap potPixmap = new Pixmap(w, h, pixmap.getFormat());
		    potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
		    // Only the padded copy is still needed, and it is disposed after the texture is made
		    // from it.
		    pixmap.dispose();
			// texture must be created on the GL thread
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// The Texture keeps its own copy of the pixels, so disposing potPixmap right
					// after does not affect the region.
					TextureRegion img = new TextureRegion(new Texture(potPixmap), 0, 0, originalWidth, originalHeight);
					potPixmap.dispose();
					if( img != null ) {
						userProfilePic = img;
						if( userProfilePicActor != null ) {
							userProfilePicActor.setTextureRegion(userProfilePic, true);
						}
					}
				}
			});
		}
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

	@Override
	public void resume() {
	}

	@Override
	public void exitOut() {
	}

	@Override
	public void stop() {
	}

	public void clearListeners() {
		// Removes this object from the SceneManager's listeners; the empty lifecycle methods above
		// do nothing when called.
		SceneManager.getInstance().removeSceneEventListener(this);
	}

	public EmptyAbstractActorLight getUserProfilePicActor() {
		return userProfilePicActor;
	}

	public void setUserProfilePicActor(
			EmptyAbstractActorLight userProfilePicActor) {
		this.userProfilePicActor = userProfilePicActor;
	}
	
}
