package in.veltafen.inapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import in.veltafen.hangman.HangmanGame;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * VirtualStore:
 * This class of In-App purchase provides information about the items that are being sold to the players.
 * This is a singleton class.
 * 
 *
 */
public class VirtualStore {
	
	/**
	 * This is the static object of the class
	 */
	private static VirtualStore instance;
	
	/**
	 * Map of all the items in the Virtual Store.
	 */
	private Map<String, AppItem> appItems;
	
	/**
	 * Private constructor to initialise the VirtualStore
	 */
	private VirtualStore(){
		
	}

	
	public static VirtualStore getInstance() {
		if (instance == null) {
			instance = new VirtualStore();
		}
		return instance;
	}
	/**
	 * This function initialises the Virtual Store . Initializes the AppList
	 */
	public void initialize(HangmanGame game) {
		// The game argument is not used.
		initializeAppItemsList();
	}	
	/**
	 * Initialize the App Items using the appitems file in inapp folder.
	 * Stores the items in appItems
	 */
	public void initializeAppItemsList() {
		// The map is created before the file check, so a missing file leaves an empty map rather
		// than null.
		appItems = new HashMap<String, AppItem>();
		String fileName = "inapp/appitems.txt";
		FileHandle file = Gdx.files.internal(fileName);
		
		if (!file.exists()) {
			System.out.print("Error , No File :" + fileName + " at given location");
			return;
		}
		byte[] data = file.readBytes();
		String fileItems = new String(data);
		fileItems = fileItems.replaceAll("\r\n", "");
		fileItems = fileItems.replaceAll("\n", "");
		String[] lines = fileItems.split("\\|\\|");
		
		for(int i = 0 ; i < lines.length ; ++i){
			lines[i] = lines[i].trim();
			String lineStr = lines[i].toString();
			// Fields in order are id, name, description, cost, texture name and buyCount, so no
			// field may contain a comma. Fewer than six fields, or a non-numeric cost or buyCount,
			// throws.
			String[] items = lineStr.split(",");
			String itemId=items[0];
			String itemName = items[1];
			String description = items[2];
			String cost=items[3];
			String texture = items[4];
			String buyCount = items[5];
			// The texture name maps to inapp/<name>.png. A repeated id replaces the earlier item.
			TextureRegion textureRegion = new TextureRegion(new Texture("inapp/" +texture+".png"));
			AppItem appItem = new AppItem(itemId,itemName,textureRegion,description,Integer.parseInt(cost),Integer.parseInt(buyCount));
			appItems.put(itemId, appItem);			
		}
	}
	
	/**
	 * This function returns the appItem with the given name.
	 * @param name
	 * @return
	 */
	public AppItem getItemForName(String name) {
		return appItems.get(name);
	}
	
	public Set<String> getAppItemIdsSet(){
		// Returns the map's live key view; it throws if called before initializeAppItemsList.
		return this.appItems.keySet();
	}
	
	public TextureRegion getTextureForItem(String name) {
		AppItem item = getItemForName(name);
		// Returns null for an unknown name.
		return (item == null) ? null : item.getImageTexture();
	}

}
