/*
 * Lays out one shop offer card whose size is fixed by the shop box texture. The constructor
 * creates every actor and then calls addAllActors, which positions and adds them in order. The
 * background goes first, then the left picture, the title and the wrapped subheading to its right,
 * and last the buy button in the bottom-right corner. The coin count is placed relative to the buy
 * button, and the coin icon relative to the count, so that order matters. The fields are public,
 * so callers can reach the parts.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SmartLabel;

public class ShopItemIcon extends Group{


	public float width = TextureAssets.shop_box_bg.getRegionWidth();
	public float height= TextureAssets.shop_box_bg.getRegionHeight();
	public float leftImageHeight;
	public float leftImageWidth;
	
	public EmptyAbstractActorLight leftbigImage;
	public HomeScreenButton buyButton;
	public Image coinImage;
	public Label titleHeading;
	public SmartLabel titleSubHeading;
	public Label numberOfCoins;
	public Image backGroundImage;
	
	public ShopItemIcon(TextureRegion leftBigImage,String titleHeading,String subHeading,String numberOfCoins){
		
		setSize(this.width,this.height);
		this.leftImageHeight = height;
		// Left image width scaled to the box height, keeping its aspect. A 100×50 region in a
		// 120-high box gives 240. The text column starts right of the image.
		this.leftImageWidth = this.leftImageHeight * ((float)leftBigImage.getRegionWidth()/(float)leftBigImage.getRegionHeight());
		
		this.leftbigImage = new EmptyAbstractActorLight(this.leftImageWidth, this.leftImageHeight, false);
		this.leftbigImage.setTextureRegion(leftBigImage, true);
		
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getPopupButtonFont();
		
		this.buyButton = new HomeScreenButton("Buy", TextureAssets.shop_buy_btn_bg, TextureAssets.shop_buy_btn_bg.getRegionWidth(), TextureAssets.shop_buy_btn_bg.getRegionHeight(),true,style);
		
		this.coinImage = new Image(TextureAssets.shop_coin);
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getDefaultMediumFont();
		style1.fontColor = Color.BLACK;
		
		this.titleHeading = new Label(titleHeading, style1);
		
		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.getDefaultSmallFont();
		style2.fontColor = Color.BLACK;
		this.titleSubHeading =  new SmartLabel(subHeading,style2);
		this.numberOfCoins = new Label(numberOfCoins, style2);
		
		this.backGroundImage = new Image(TextureAssets.shop_box_bg);
		
		addAllActors();
	}
	
	private void addAllActors(){
		
		addActor(backGroundImage);
		
		// The picture is inset 5% of the card width from the left and centred vertically.
		leftbigImage.setPosition(getWidth() * 0.05f, (this.getHeight() - leftbigImage.getHeight())/2f);
		addActor(leftbigImage);
		
		float currentPosX = leftbigImage.getX() + leftImageWidth;
		float topY = this.getHeight() * 0.9f;
		
		// The title's top sits 5% of the card height below the card's top edge.
		titleHeading.setPosition(currentPosX,this.getHeight() - titleHeading.getHeight() - this.getHeight() * 0.05f);
		addActor(titleHeading);
		
		float currentPosY = titleHeading.getY() - titleSubHeading.getHeight();
		
		
		// When the subheading, at its width as constructed, will not fit in the space right of the
		// picture, it is pushed down 1.5 line heights instead of 1 to leave room for wrapping.
		if(titleSubHeading.getWidth() > this.getWidth() - currentPosX){
			currentPosY = titleHeading.getY() - titleSubHeading.getHeight()* 1.5f;
		}
		
		
		titleSubHeading.setWidth(this.getWidth() - currentPosX );
		titleSubHeading.setWrap(true);
		// validate re-runs the label layout so the new width and wrapping take effect before the
		// label is placed.
		titleSubHeading.validate();
		titleSubHeading.setPosition(currentPosX,currentPosY);
		
		addActor(titleSubHeading);
		
	
		
		currentPosY = this.getHeight() * 0.05f;
		// Inset 5% from the right and bottom edges. For a card 500 wide and a button 100 wide, x =
		// 500 − 100 − 25 = 375.
		currentPosX = this.getWidth() - buyButton.getWidth() - this.getWidth()  * 0.05f;
		buyButton.setPosition(currentPosX, currentPosY);
		addActor(buyButton);
		
		
		currentPosX = currentPosX - 10f - numberOfCoins.getWidth();
		float coinTextY = currentPosY + (buyButton.getHeight()/2f - numberOfCoins.getHeight()/2f);
		// Right-aligned to a gap of 2% of the card width left of the button and centred on it
		// vertically. With the numbers above and a 40-wide label, x = 375 − 40 − 10 = 325.
		numberOfCoins.setPosition(buyButton.getX() - numberOfCoins.getWidth() - this.getWidth()* 0.02f ,buyButton.getY() + (buyButton.getHeight() - numberOfCoins.getHeight())/2f );
		addActor(numberOfCoins);
		
		
		currentPosX = currentPosX - 10f - buyButton.getHeight() * 0.6f;
		
		// The icon is placed 1.5 icon widths left of the count, which leaves a gap of half an icon
		// between them.
		coinImage.setPosition(numberOfCoins.getX() - coinImage.getWidth() * 1.5f,buyButton.getY() + (buyButton.getHeight() - coinImage.getHeight())/2f );
		addActor(coinImage);
		
		
	}
	
}
