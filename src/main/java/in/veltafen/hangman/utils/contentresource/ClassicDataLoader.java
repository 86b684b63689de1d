/*
 * Fills ThemeData with the classic hangman themes and their word lists, taken either from bundled
 * asset files or from copies kept in PermanentStore, and refreshes those copies from a content
 * server. loadAll picks the source at startup. checkForThemeUpdation chains three asynchronous
 * HTTP steps through DataFetchedCallback: a version check, the theme-name list, then one CSV per
 * theme, each stored in PermanentStore. Static fields carry state between the steps: the version
 * and theme list captured before the update for rollback, and a counter that commits the new
 * version only after every theme download succeeds. reloadUpdatedData then rebuilds ThemeData once
 * the update flag is set.
 */
package in.veltafen.hangman.utils.contentresource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import in.veltafen.hangman.TimeLogger;
import in.veltafen.hangman.resources.ThemeResource;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ClassicDataLoader {
	public static final String THEME_FILE_NAME = "THEMES.txt";
	public static final String CSV_THEME_LIST_FILE_NAME = "themes.txt";
	private static boolean loadCSVFileDirectly = true;

	/**
	 * Set once an update's theme downloads have been requested; reloadUpdatedData() acts only
	 * while it is true and clears it when done.
	 */
	private static boolean reloadUpdatedData = false;

	/**
	 * Receives the response body of one HTTP step, so the next step can be started from inside it.
	 */
	private interface DataFetchedCallback {
		public void onDataFetched(String data);
	}

	/**
	 * Number of theme names in the last downloaded list; compared with themeDownloadCompleted to
	 * decide when the new version may be stored.
	 */
	private static int themeCount;
	/**
	 * Counts the successful theme downloads of the current update; it is reset to 0 before the
	 * downloads start and incremented under the class lock, because responses may arrive on other
	 * threads.
	 */
	protected static int themeDownloadCompleted;
	private static String serverUrl = "http://hangman-content.example:8080/HangmanContentService2/hangmancontentservice?";
	private static String serverUrl2 = "http://hangman-test.example" + "/" + 8080
			    	+ "/HangmanContentService2/hangmancontentservice?";
	private static String versionFileServerPath = "http://hangman-content.example:8080/HangmanOldLibGdxData/version.txt";
	private static String themeNamesFileServerPath = "http://hangman-content.example:8080/HangmanOldLibGdxData/THEMES.txt";

	/**
	 * Base for theme CSV requests; checkForThemeUpdation replaces it with the service URL carrying
	 * the time zone, and downloadNSaveThemeData appends the file and country parameters.
	 */
	public static String themeFileServerPath = "http://hangman-content.example:8080/HangmanOldLibGdxData/";
	public static String currentLanguageFolder = "ENGLISH";
	/**
	 * Root of the bundled assets; files are read from startPath + currentLanguageFolder + "/" +
	 * file name.
	 */
	public static String startPath = "content/oldHangman/classic/";

	/**
	 * Registers the theme list in ThemeData and returns true when it fell back to the bundled
	 * file, false when it used stored data. A stored version of 0 means nothing has been
	 * downloaded yet. Stored names are lines of the form name||message||status, and a theme is
	 * registered only if its word data is also stored.
	 */
	public static boolean loadAll() {
		boolean loadFromLocalFile = true;

		System.out.println("ClassicDataLoader.loadAll_____By Alex");
		if(PermanentStore.getInstance().getThemeDataVersion() == 0)//first time when data is not saved in preference.
			loadLocalData();
		else {
			try{
			String allContent =PermanentStore.getInstance().getThemeNames().trim();
			// A line without "||" makes tempArray[1] throw, which lands in the catch and loads the
			// bundled list after whatever themes were already added.
			String[] themes = allContent.split("\\n");
			String[] themeNames = new String[ themes.length ];
			String[] themeMessages = new String[ themes.length ];
			String[] themeStatuses = new String[ themes.length ];
			String[] tempArray;
			if(themes != null){
			for (int i = 0; i < themes.length; i++) {					
				if(themes[i].length() > 0){
					tempArray = split(themes[i], "||");
					themeNames[ i ]	    = tempArray[ 0 ];
					themeMessages[ i ]  = tempArray[ 1 ];
					// The status field is optional, so it stays null for lines with two fields.
					if ( tempArray.length > 2 )
						themeStatuses[ i ] = tempArray[ 2 ];
					
					String themeContent = PermanentStore.getInstance().getThemeData(themeNames[i]);						
					if(themeMessages[i]!=null&&themeNames[i]!=null&&themeContent!=null){
						ThemeData.addNewTheme(themeNames[i],themeMessages[i], themeStatuses[i]);// Save theme name and its message
					}else{
					    System.out.println("ClassicDataLoader.loadAll()--data not found for"+themeNames[i]);
						
						
					}

				}
			}
		}
		
			// Reached only when every stored line was parsed without an exception.
			loadFromLocalFile = false;
		}
		
		catch (Exception e){
			loadLocalData();
		}
		
		
		}
		return loadFromLocalFile;
	}
	
	
	/**
	 * Reads the bundled THEMES.txt, one theme name per line, and registers each name with the
	 * built-in message for its line index; for example, the line at index 1 gets the HOLLYWOOD
	 * message and lines past index 9 get an empty one. fileName is only logged.
	 */
	private static void loadLocalData() {
		FileHandle themeFileHandle = Gdx.files.internal(startPath
				+ currentLanguageFolder + "/" + THEME_FILE_NAME);
		String content = themeFileHandle.readString();
		String[] themes = content.split("\\n");
		String fileName = "";
		if(themes != null){
		for (int i = 0; i < themes.length; i++) {

			if(themes[i].length() > 0){
				fileName = themes[i].replaceAll(" ", "_");
		
                ThemeData.addNewTheme(themes[i], ThemeData.getThemeMessage(i), null);// getting the theme name and theme message
                System.out.println("ClassicDataLoader.loadLocalData"+themes[i]+"   "+fileName);
			}
		}
	}
	}

	/**
	 * Rebuilds every server URL with the device time zone and country, then starts the update
	 * chain. A new download happens only when the server version is higher than the stored one, or
	 * when the time zone differs from the one saved with the last complete download.
	 */
	public static void checkForThemeUpdation() {
		String countryCode = Locale.getDefault().getCountry();
		Gdx.app.log("CountryCode", countryCode);
		currentTimeZone = Calendar.getInstance().getTimeZone().getID();
		serverUrl = "http://hangman-content.example:8080/HangmanContentService2/hangmancontentservice?" + "timezone" + "=" + currentTimeZone + "&";
		versionFileServerPath = serverUrl + "file" + "=" + "version.txt" + "&" + "country" + "=" + countryCode;
		themeNamesFileServerPath = serverUrl + "file" + "=" + THEME_FILE_NAME + "&" + "country" + "=" + countryCode;
		themeFileServerPath = serverUrl;
		Gdx.app.log("ClassicContent", "timeZoneId: " + currentTimeZone+"    "+serverUrl);
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				TimeLogger.logTime("checking for theme updation");
				checkForVersionUpdation(new DataFetchedCallback() {
					
					@Override
					public void onDataFetched(String data) {
						Gdx.app.log("ClassicContent", "checkForVersion version downloaded");
						// Snapshot of the stored version and theme list, which
						// rollBackVersionAndThemes restores if any theme download fails.
						currentVersion = PermanentStore.getInstance().getThemeDataVersion();
						currentThemes = PermanentStore.getInstance().getThemeNames();
						version = Integer.parseInt(data);
						Gdx.app.log("ClassicContent", "current Version : " + currentVersion + ", latestVersion : " + version);								
						updateThemeDataOnDevice(new DataFetchedCallback() {	
							
							@Override
							public void onDataFetched(String data) {
								TimeLogger.logTime("fetching theme data started");
								// The new theme list is stored before any theme is downloaded; a
								// failed download puts the old list back.
								PermanentStore.getInstance().setThemeNames(data);
								String[] names = data.trim().split("\n");
								themeCount = names.length;
								themeDownloadCompleted = 0;
								for(String name : names){
									// Only the name field of each name||message||status line is
									// needed to request that theme's CSV.
									String[]tempString  = split(name, "||");
									downloadNSaveThemeData(tempString[0]);
								}
								
								// Set as soon as the requests are sent and before their responses
								// arrive, since sendHttpRequest returns without waiting.
								reloadUpdatedData = true;
							}
						});
					}
				});
				
			}
		});
		
		thread.run();
		
	}

	/**
	 * Requests one theme's CSV with spaces in the name turned into underscores, so "Guess the
	 * Brands" asks for Guess_the_Brands.csv. A response counts only if it is HTTP 200, not blank
	 * and contains "||"; anything else is routed to failed().
	 */
	private static void downloadNSaveThemeData(final String themeName) {
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(themeFileServerPath + "file" + "=" + themeName.replace(" ", "_")+ ".csv" + "&" + "country" + "=" + Locale.getDefault().getCountry());
		Gdx.app.log("ClassicContent", "fetching theme data for " + themeName);
		TimeLogger.logTime("fetching theme data for " + themeName);
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				TimeLogger.logTime("fetching theme data for " + themeName + " done");
				String result = httpResponse.getResultAsString();
				if(httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK && !result.trim().equals("") && result.contains("||"))
				{
					Gdx.app.log("ClassicContent", themeName + " downloaded");
					Gdx.app.log("ClassicContent", "saving to persistence store...");
					PermanentStore.getInstance().setThemeData(themeName, result);
					synchronized (ClassicDataLoader.class) {
						themeDownloadCompleted++;
						// When the last of the themeCount downloads succeeds (for 3 themes, when
						// the counter reaches 3), the new version and time zone are saved, so the
						// next version check sees this update as done.
						if(themeDownloadCompleted == themeCount){
							PermanentStore.getInstance().setThemeDataVersion(version);
							PermanentStore.getInstance().setCurrentTimeZone(currentTimeZone);
						}
					}
				}else{
					Gdx.app.log("ClassicContent","error occured while downloading " + themeName + " . status code:" + httpResponse.getStatus().getStatusCode());
					failed(new Throwable("no data found"));
				}
			}
			
			@Override
			public void failed(Throwable error) {
				Gdx.app.log("ClassicContent", "Exception occured : " + error.toString());
				rollBackVersionAndThemes();
			
			}
			
			@Override
			public void cancelled() {
				Gdx.app.log("ClassicContent", "cancelled");
				rollBackVersionAndThemes();
				
			}
			
		});
	}

	
	/**
	 * Restores the version and theme list captured before the update, both in memory and in
	 * PermanentStore; theme CSVs already saved by successful downloads stay stored.
	 */
	protected static void rollBackVersionAndThemes() {
		version = currentVersion;
		PermanentStore.getInstance().setThemeDataVersion(currentVersion);
		PermanentStore.getInstance().setThemeNames(currentThemes);
	}
	

	/**
	 * Fetches the theme-name list and passes the raw body on without checking the status code; on
	 * failure or cancellation only a log line is printed, and the chain stops.
	 */
	private static void updateThemeDataOnDevice(final DataFetchedCallback dataFetchedCallback){
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(themeNamesFileServerPath);
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				String resultAsString = httpResponse.getResultAsString();
				dataFetchedCallback.onDataFetched(resultAsString);
			}
			
			@Override
			public void failed(Throwable t) {
				System.out.println("ClassicDataLoader.updateThemeDataOnDevice().new HttpResponseListener() {...}.failed()");				
			}
			
			@Override
			public void cancelled() {
				System.out.println("ClassicDataLoader.updateThemeDataOnDevice().new HttpResponseListener() {...}.cancelled()");				
			}
		});
		
		
		
	}

	/**
	 * Latest version parsed from the server; it is written to PermanentStore only after every
	 * theme has downloaded.
	 */
	private static int version;
	private static int currentVersion;
	/**
	 * Set by checkForThemeUpdation and saved together with the version when the update completes.
	 */
	private static String currentTimeZone;

	private static String currentThemes;
	protected static boolean themeDataDownloadingFailed;
	/**
	 * Fetches the server version and passes its trimmed text to the callback only for a 200
	 * response whose version exceeds the stored one, or when the device time zone no longer
	 * matches the stored one; otherwise the chain ends here.
	 */
	protected static void checkForVersionUpdation(final DataFetchedCallback runnable) {
		Net.HttpRequest request = new Net.HttpRequest("GET");
		request.setUrl(versionFileServerPath);
		Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				if(httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK){
					String resultAsString = httpResponse.getResultAsString().trim();
					int latestReceivedVersion = Integer.parseInt(resultAsString);
					if(PermanentStore.getInstance().getThemeDataVersion() < latestReceivedVersion || !(Calendar.getInstance().getTimeZone().getID().equals(PermanentStore.getInstance().getCurrentTimeZone()))){
						TimeLogger.logTime("version changed");
						runnable.onDataFetched(resultAsString);
					}else{
						TimeLogger.logTime("version not changed");
					}
				}
				
			}
			
			@Override
			public void failed(Throwable t) {
				TimeLogger.logTime("version call failed");
			}
			
			@Override
			public void cancelled() {	
				TimeLogger.logTime("version call cancelled");
			}
		});
	}

	/**
	 * Loads a stored theme CSV into ThemeData. The first line is skipped as a header, and each
	 * further line is word||hint||tag, so "APPLE||A fruit||Food" adds word APPLE, hint "A fruit"
	 * and tag Food. Lines with fewer than three fields are skipped.
	 */
	public static void loadThemeFromData(String themeName) {
		String content = PermanentStore.getInstance().getThemeData(themeName);
				final int TAG = 2, HINT = 1, WORD = 0;
				String[] words = content.split("\\n");
				for (int i = 1; i < words.length; i++) {
					String[] wardData = split(words[i], "||");
					if (wardData == null || wardData.length < 3)
						continue;
					ThemeData.add(themeName, wardData[TAG], wardData[WORD],
							wardData[HINT]);

		}
	}

	/**
	 * Registers 16 bundled CSV themes, with slot i pairing ThemeResource.getThemeName(i) with
	 * filenames[i]. Slots 10 to 15 get an empty message, because getThemeMessage(int) has no case
	 * above 9.
	 */
	public static void loadAllCSV() {
		String[] filenames= new String[16];
		filenames[12] = "Bollywood.csv";
		filenames[9]= "Bookmania.csv";
		filenames[11]= "Business.csv";
		filenames[1] = "Dictionary.csv";
		filenames[14] = "Guess the Brands.csv";
		filenames[2 ] = "Hollywood.csv";
		filenames[6] = "Kids.csv";
		filenames[0] = "Mixed.csv";
		filenames[3] = "Music.csv";
		filenames[13] = "Nature.csv";
		filenames[4] = "People.csv";
		filenames[5] = "Places.csv";
		filenames[7] = "Riddle.csv";
		filenames[8] = "Sports.csv";
		filenames[10]= "Television.csv";
		filenames[15] = "valentine.csv";
		for (int i = 0; i < filenames.length; i++) {
			ThemeData.addNewTheme(ThemeResource.getThemeName(i), ThemeData.getThemeMessage(i),null);// getting the theme name and theme message
			loadCSVFile(ThemeResource.getThemeName(i), filenames[i]);
		}
	}

	/**
	 * Uses the same line format and header skip as loadThemeFromData, but reads a bundled asset
	 * instead of PermanentStore.
	 */
	public static void loadCSVFile(String theme, String filename) {
        final int TAG = 2, HINT = 1, WORD = 0;
        FileHandle themeFileHandle = Gdx.files.internal(startPath
                + currentLanguageFolder + "/" + filename);
        String content = themeFileHandle.readString();
        String[] words = content.split("\\n");
        for (int i = 1; i < words.length; i++) {
            String[] wardData = split(words[i], "||");
            if (wardData == null || wardData.length < 3)
                continue;
            ThemeData.add(theme, wardData[TAG], wardData[WORD],
                    wardData[HINT]);

        }
    }
	
	/**
	 * Splits on a literal separator, unlike String.split, which takes a regex in which "||" would
	 * match empty strings. Empty pieces are kept: "a||||b" gives [a, "", b] and "a||" gives [a,
	 * ""], while a string without the separator gives a single element.
	 */
	public static String[] split(String inputString, String seperator) {

		String[] split;
		int startIndx = 0;
		Array<String> list = new Array<String>();
		int seperatorIndx = inputString.indexOf(seperator, startIndx);
		while (seperatorIndx != -1) {
			list.add(inputString.substring(startIndx, seperatorIndx));
			startIndx = seperatorIndx + seperator.length();
			seperatorIndx = inputString.indexOf(seperator, startIndx);
		}
		try {
			list.add(inputString.substring(startIndx));
		} catch (Exception e) {
		}
		split = new String[list.size];
		int i = 0;
		for (String string : list) {
			split[i++] = string;
		}
		return split;
	}

	/**
	 * Reads a bundled XML theme under content/classic rather than startPath; each child of the
	 * Vector element holds the word, hint and tag as its first three children, in that order.
	 */
	public static void loadFile(String theme, String filename) {
		FileHandle themeFileHandle = Gdx.files.internal("content/classic"+"/"
				+ currentLanguageFolder + "/" + filename);

		String themeString = themeFileHandle.readString();

		XmlReader reader = new XmlReader();
		XmlReader.Element _formattedXMLFile = reader.parse(themeString);

		XmlReader.Element _vector = _formattedXMLFile.getChildByName("Vector");

		int totalWords = _vector.getChildCount();

		for (int i = 0; i < totalWords; i++) {
			XmlReader.Element _wordRoot = _vector.getChild(i);

			XmlReader.Element _element_1 = _wordRoot.getChild(0);
			XmlReader.Element _element_2 = _wordRoot.getChild(1);
			XmlReader.Element _element_3 = _wordRoot.getChild(2);

			ThemeData.add(theme, _element_3.getText(), _element_1.getText(),
					_element_2.getText());
		}
	}

	/**
	 * Prints the theme count, then the words of the theme at index 1 of getThemesId only.
	 */
	public static void testData() {
		int totalThemes = ThemeData.getTotalThemes();
		String[] themes = ThemeData.getThemesId();

		System.out.println("Total Themes :" + totalThemes);

		for (int i = 1; i < 2; i++) {
			System.out.println(themes[i]);
			testThemeData(themes[i]);
		}
	}

	public static void testThemeData(String theme) {
		ArrayList<WordData> _data = ThemeData.getWords(theme);
		for (WordData d : _data) {
			System.out.println(d.toString());
		}
	}
	
	/**
	 * Re-registers themes from PermanentStore after an update has been requested, with the same
	 * parsing and bundled-file fallback as loadAll. The finally block clears the flag, so this
	 * runs once per update. addNewTheme ignores names already present, so those themes keep their
	 * earlier message and status.
	 */
	public static void reloadUpdatedData(){
		if(reloadUpdatedData){
		
			try{
				String allContent =PermanentStore.getInstance().getThemeNames().trim();
				String[] themes = allContent.split("\\n");
				String[] themeNames = new String[ themes.length ];
				String[] themeMessages = new String[ themes.length ];
				String[] themeStatuses = new String[ themes.length ];
				String[] tempArray;
				if(themes != null)
				for (int i = 0; i < themes.length; i++) {					
					if(themes[i].length() > 0){
						tempArray = split(themes[i], "||");
						themeNames[ i ]	    = tempArray[ 0 ];
						themeMessages[ i ]  = tempArray[ 1 ];
						if ( tempArray.length > 2 )
							themeStatuses[ i ] = tempArray[ 2 ];
						
						String themeContent = PermanentStore.getInstance().getThemeData(themeNames[i]);						
						if(themeMessages[i]!=null&&themeNames[i]!=null&&themeContent!=null){
							ThemeData.addNewTheme(themeNames[i],themeMessages[i], themeStatuses[i]);// Save theme name and its message
						}else{
						    System.out.println("ClassicDataLoader.loadAll()--data not found for"+themeNames[i]);				
						}
	
					}
				}
			}
			
			catch (Exception e){
				loadLocalData();
			} finally {
					reloadUpdatedData = false;
			}

			
		}
	}
}
