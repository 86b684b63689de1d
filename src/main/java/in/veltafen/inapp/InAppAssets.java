package in.veltafen.inapp;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This class is responsible for loading all textures required for in-app purchase system
 * This the Singleton design pattern.
 * 
 * You need to initialise this class before using.
 */
public class InAppAssets implements AssetsInterface{
	
	private static InAppAssets instance;
	private static final String FILE_IN_APP_ATLAS = "inapp/inapp.atlas";
	
	//This contains the atlas file for the in-app purchase setup
	public static TextureAtlas inAppAtlas;
	
	//this contains the texture for closing the popup
	public static TextureRegion closeButtonTexture;
	public static TextureRegion buyButtonTexture;
	public static TextureRegion coinsTexture;
	public static TextureRegion livesTexture;
	public static TextureRegion getCoinsTexture;
	public static TextureRegion dollarButtonTexture;
	public static TextureRegion popUpBoardTexture;
	public static TextureRegion hundredCoinsTexture;
	public static TextureRegion twoFiftyCoinsTexture;
	public static TextureRegion thousandCoinsTexture;
	public static TextureRegion jellyBombTexture;
	
	/**
	 * Created on first call only. Creating it loads nothing; the static texture fields stay null
	 * until loadImages runs.
	 */
	public static InAppAssets getInstance() {
		if(instance == null) {
			instance = new InAppAssets();
		}
		return instance;
	}
	
	/**
	 * Each call builds new Texture objects from internal paths under inapp/. This method never
	 * sets livesTexture, jellyBombTexture or inAppAtlas, so they stay null here.
	 */
	@Override	
	public void loadImages(){
		buyButtonTexture = new TextureRegion(new Texture("inapp/buy.png"));
		closeButtonTexture = new TextureRegion(new Texture("inapp/close.png"));
		coinsTexture = new TextureRegion(new Texture("inapp/coin.png"));
		popUpBoardTexture =new TextureRegion(new Texture("inapp/popUpBoard.png"));
		getCoinsTexture=new TextureRegion(new Texture("inapp/getCoins.png"));
		hundredCoinsTexture=new TextureRegion(new Texture("inapp/100.png"));
		twoFiftyCoinsTexture=   new TextureRegion(new Texture("inapp/250.png"));
		thousandCoinsTexture=new TextureRegion(new Texture("inapp/1000.png"));
		dollarButtonTexture=new TextureRegion(new Texture("inapp/dollarButton.png"));
	}
	
	@Override	
	public void loadAnimations() {
	}
	
	@Override		
	public void loadFont() {
		
	}
	
	@Override
	public void loadSound(){
		
	}

}
