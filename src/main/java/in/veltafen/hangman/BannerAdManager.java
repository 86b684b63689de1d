/*
 * Supplies the banner texture, starting from a bundled asset and replacing it with banner2.png
 * from local storage. updateBanner only records the URLs; download then loads the local file,
 * reuses it when the URL matches the one saved in PermanentStore, or fetches the image and saves
 * the URLs. One shared instance is created on first request.
 */
package in.veltafen.hangman;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.io.InputStream;
import java.net.URL;

public class BannerAdManager {
	
	private TextureRegion currentPicture=TextureAssets.old_classicScreen_banner;
	
	private static BannerAdManager instance;
	
	public static BannerAdManager getInstance(){
		if(instance==null){
			instance=new BannerAdManager();
		}
		
		return instance;
	}

	private String url;
	String downloadURL;
	
	/**
	 * Takes effect only at the next download call.
	 */
	public void updateBanner(String url, String downloadURL)
	{
		
		this.url=url;
		this.downloadURL = downloadURL;
	}
	
	public void download(){
		
		//download images from url
		
		String oldUrl=PermanentStore.getInstance().getBannerAdsUrl();
		System.out.println("BannerAdManager.download" + url);
		// With either URL missing, an earlier downloaded file is loaded if present, and any load
		// error falls back to the bundled banner.
		if(url==null||downloadURL == null){
			//no banner url set, use the local copy
			try{
				Texture txt=new Texture(Gdx.files.local("banner2.png"));
	    		txt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    		
				currentPicture=new TextureRegion(txt);
			}catch(Exception e){
				Gdx.app.log("BannerAdManager","Exception occured while loading banner ad for classic theme");
				
				currentPicture=TextureAssets.old_classicScreen_banner;
				
			}finally{
				Gdx.app.log("BannerAdManager","finally block run1");
				if(currentPicture==null){
					Gdx.app.log("BannerAdManager","finally block run"+currentPicture);
					currentPicture=TextureAssets.old_classicScreen_banner;
				}
			}
		} else if(url.equals(oldUrl)){ //A file has already been downloaded use that
				// Matching the saved URL means banner2.png already holds this image, so it loads
				// without a new fetch.
				System.out.println("BannerAdManager  already download image");
				Texture txt=new Texture(Gdx.files.local("banner2.png"));
	    		txt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    		
				currentPicture=new TextureRegion(txt);
			
		}else { //has a url to download
			
			downloadImage(url);
			
		}
		
	}
	
	
	/**
	 * Overwrites banner2.png with the stream, since append is false, and saves both URLs only
	 * after the texture loads, so a failed fetch leaves the old URL stored and the next download
	 * retries it.
	 */
	private void downloadImage(String url) {
		System.out.println("BannerAdManager  downloadStart");
		Gdx.app.log("AppConfig", "banner ad url : "+ url);
		try{

		URL link = new URL(url);
		InputStream input = link.openStream();
		FileHandle banner = Gdx.files.local("banner2.png");

		banner.write(input, false);

		Texture txt = new Texture(Gdx.files.local("banner2.png"));
		txt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		currentPicture = new TextureRegion(txt);
			
			
	
			PermanentStore.getInstance().setBannerAdsUrl(url);
			PermanentStore.getInstance().setBannerDownloadAdsUrl(downloadURL);
		

		}catch(Exception e){
			Gdx.app.log("BannerAdManager","Exception occured while loading banner ad for classic theme");
			
			currentPicture=TextureAssets.old_classicScreen_banner;
			
		}finally{
			Gdx.app.log("BannerAdManager","finally block run1");
			if(currentPicture==null){
				Gdx.app.log("BannerAdManager","finally block run"+currentPicture);
				currentPicture=TextureAssets.old_classicScreen_banner;
			}
		}
	}
	
	public TextureRegion getBannerAdTextureRegion(){
		return currentPicture;
	}
}
