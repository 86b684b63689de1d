/*
 * Reads challenge definitions and theme word lists from internal asset files under a per-language
 * folder, and registers them in ChallengeData and ThemeData. loadChallengeDataV2 splits the
 * challenge file into lines and each line into twelve pipe-separated fields. It builds a Challenge
 * whose ChallengeMetric keeps its own defaults for any numeric field that does not parse.
 * loadChallengeData reads the same values from named XML child elements instead. loadWordData
 * reads theme names one per line and calls loadFile for each theme's XML word file.
 */
package in.veltafen.hangman.utils.challengeresources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import in.veltafen.hangman.utils.contentresource.ThemeData;

public class ChallengeDataLoader {
	
	private static final String THEME_FILE_NAME="THEMES.txt";
	private static final String CHALLENGE_FILE_NAME="Challenges.csv";
	/**
	 * Every asset path is built as this directory, then currentLanguageFolder, then "/" and the
	 * file name.
	 */
	private static final String THEME_DIRECTORY_PATH="content/challenges/";
	
	public static final String XML_ELEMENT_MODE="MODE";
	public static final String XML_ELEMENT_CHANCES="CHANCES";
	public static final String XML_ELEMENT_STREAK="STREAK";
	public static final String XML_ELEMENT_CONSTRAINT="CONSTRAINT";
	public static final String XML_ELEMENT_TIME="TIME";
	public static final String XML_ELEMENT_HINTS="HINTS";
	public static final String XML_ELEMENT_TITLE="TITLE";
	public static final String XML_ELEMENT_DESCRIPTION="DESCRIPTION";
	public static final String XML_ELEMENT_TARGET="TARGET";
	public static final String XML_ELEMENT_TARGET_SCORE="TARGET_SCORE";
	public static final String XML_ELEMENT_CHALLENGES="CHALLENGES";
	public static final String XML_ELEMENT_CHALLENGE="CHALLENGE";

	
	private static String currentLanguageFolder="english";
	
	/**
	 * <b>function</> loadChallengeDataV2:<br>
	 * function for loading the challenge data from the csv file and load the
	 * data into the database
	 * @return none
	 *
	 */
	public static void loadChallengeDataV2(){
		FileHandle themeFileHandle=Gdx.files.internal(THEME_DIRECTORY_PATH+currentLanguageFolder+"/"+CHALLENGE_FILE_NAME);
		String challengeString=themeFileHandle.readString();
		// String.split drops trailing empty lines. Any other line with fewer than twelve pipe
		// fields makes the token reads below throw ArrayIndexOutOfBoundsException.
		String[] challenges=challengeString.split("\n");
		for(int i=0;i<challenges.length;i++)
		{
			System.out.println(challenges[i]);
			String challenge = challenges[i];
			
			//Fields of a challenge are separated by |
			String[] tokens=challenge.split("\\|");
			//0-MODE 
			String mode=tokens[0];
			//1-TARGET 
			String target=tokens[1];
			//2-WIN_TYPE: WIN/LOSE/PLAY/STREAK
			String win_type=tokens[2];
			//3-CONSTRAINT
			String constraint=tokens[3];
			//4-TIME
			String time=tokens[4];
			//5-HINTS
			String hints=tokens[5];
			//6-TARGET_SCORE 
			String score=tokens[6];
			//7-CHANCES
			String chances=tokens[7];
			//8-EXTRA1
			String extra1=tokens[8];
			//9-EXTRA2
			String extra2=tokens[9];
			//10-DESCRIPTION
			String description=tokens[10];
			//11-TITLE
			String title=tokens[11];
			
			Challenge cg = new Challenge();
			cg.setDescription(description);
			cg.setTitle(title);
			
			// Matching is case-insensitive, and any unrecognized text falls back to TYPE_WIN; for
			// example, "Streak" gives TYPE_STREAK.
			int type = ChallengeMetric.TYPE_WIN;
			if(win_type!=null){
				if(win_type.equalsIgnoreCase("streak")){
					type=ChallengeMetric.TYPE_STREAK;
				}else if (win_type.equalsIgnoreCase("win")){
					type=ChallengeMetric.TYPE_WIN;
				}else if (win_type.equalsIgnoreCase("lose")){
					type=ChallengeMetric.TYPE_LOOSE;
				}else if (win_type.equalsIgnoreCase("play")){
					type=ChallengeMetric.TYPE_PLAY;
				}else{
					type=ChallengeMetric.TYPE_WIN;
				}
			}
			//mode
			int _mode =0;
			if(win_type!=null){
				if(win_type.equalsIgnoreCase("normal")){
					_mode=ChallengeMetric.TYPE_STREAK;
				}else if (win_type.equalsIgnoreCase("ultra")){
					_mode=ChallengeMetric.TYPE_WIN;
				}else if (win_type.equalsIgnoreCase("no mistake")){
					_mode=ChallengeMetric.TYPE_LOOSE;
				}else if (win_type.equalsIgnoreCase("blind")){
					_mode=ChallengeMetric.TYPE_PLAY;
				}else{
					_mode=ChallengeMetric.TYPE_WIN;
				}
			}
			
			// The type must be fixed in the constructor, because setTargetNumberOfWordsToWin
			// copies the target into streak only for TYPE_STREAK. The constructor's mode is
			// replaced on the next line by the mode parsed from field 0.
			ChallengeMetric cm = new ChallengeMetric(_mode, type);
			cm.setCurrentMode(getCurrentMode(mode));
			// Each call passes the metric's current value as the fallback. A field such as "abc"
			// therefore keeps the default Integer.MAX_VALUE, while "-1" parses and the setter maps
			// it to Integer.MAX_VALUE.
			cm.setNoOfChances(getInteger(chances, cm.getNoOfChances()));
			cm.setTargetScore(getInteger(score, cm.getTargetScore()));
			cm.setTargetNumberOfWordsToWin(getInteger(target, cm.getTargetNumberOfWordsToWin()));
			cm.setWordConstraint(getInteger(constraint, cm.getWordConstraint()));
			cm.setNoOfHintsAvailable(getInteger(hints, cm.getNoOfHintsAvailable()));
			cm.setTimeConstraint(getFloat(time, cm.getTimeConstraint()));
			cg.setMetric(cm);
			// The challenge number is the zero-based line index in the file.
			cg.setChallengeNumber(i);
			// ChallengeData appends without checking for duplicates, so loading twice stores every
			// challenge twice.
			ChallengeData.addChallenge(cg);
		}
		testData();
	}
	/**
	 * <b>function</> loadChallengeData
	 * The function loads the xml file which holds all the challenge details
	 */
	public static void loadChallengeData(){
		FileHandle themeFileHandle=Gdx.files.internal(THEME_DIRECTORY_PATH+currentLanguageFolder+"/"+CHALLENGE_FILE_NAME);
		String challengeString=themeFileHandle.readString();
		XmlReader reader = new XmlReader();
		// Each child of the root is one challenge. Every named element read below must be present,
		// because getText is called on each of them without a null check.
		XmlReader.Element rootElement = reader.parse(challengeString);
		int totalChallenges=rootElement.getChildCount();
		for(int i=0;i<totalChallenges;i++){
			XmlReader.Element wordRoot = rootElement.getChild(i);
			XmlReader.Element _mode = wordRoot.getChildByName(XML_ELEMENT_MODE);
			XmlReader.Element _targetWords = wordRoot.getChildByName(XML_ELEMENT_TARGET);
			XmlReader.Element _hints = wordRoot.getChildByName(XML_ELEMENT_HINTS);
			XmlReader.Element _description = wordRoot.getChildByName(XML_ELEMENT_DESCRIPTION);
			XmlReader.Element _title = wordRoot.getChildByName(XML_ELEMENT_TITLE);
			XmlReader.Element _constraints = wordRoot.getChildByName(XML_ELEMENT_CONSTRAINT);
			XmlReader.Element _time = wordRoot.getChildByName(XML_ELEMENT_TIME);
			XmlReader.Element _target_score = wordRoot.getChildByName(XML_ELEMENT_TARGET_SCORE);
			XmlReader.Element _streak = wordRoot.getChildByName(XML_ELEMENT_STREAK);
			XmlReader.Element _chances = wordRoot.getChildByName(XML_ELEMENT_CHANCES);
			
			Challenge cg = new Challenge();
			cg.setDescription(_description.getText());
			cg.setTitle(_title.getText());

			// Because the type is TYPE_WIN, setting the target does not overwrite streak, so
			// streak comes only from its own element.
			ChallengeMetric cm = new ChallengeMetric(ChallengeMetric.NORMAL_MODE, ChallengeMetric.TYPE_WIN);
			cm.setCurrentMode(getCurrentMode(_mode.getText()));
			cm.setNoOfChances(getInteger(_chances.getText(), cm.getNoOfChances()));
			cm.setStreak(getInteger(_streak.getText(), cm.getStreak()));
			cm.setTargetScore(getInteger(_target_score.getText(), cm.getTargetScore()));
			cm.setTargetNumberOfWordsToWin(getInteger(_targetWords.getText(), cm.getTargetNumberOfWordsToWin()));
			cm.setWordConstraint(getInteger(_constraints.getText(), cm.getWordConstraint()));
			cm.setNoOfHintsAvailable(getInteger(_hints.getText(), cm.getNoOfHintsAvailable()));
			cm.setTimeConstraint(getFloat(_time.getText(), cm.getTimeConstraint()));
			cg.setMetric(cm);
			
			ChallengeData.addChallenge(cg);
		}
		
	}
	
	
	private static void testData(){
	}
	/**
	 * Returns the parsed value, or defaultVal when num is null or does not parse; for example, "
	 * 5" with a space fails and keeps the default.
	 */
	private static int getInteger(String num,int defaultVal){
		if(num!=null){
			try{
				defaultVal=Integer.parseInt(num);
			}catch(Exception e){
			}
		}
		return defaultVal;
	}
	/**
	 * Unlike Integer.parseInt, Float.parseFloat trims surrounding whitespace, so " 2.5" parses.
	 */
	private static float getFloat(String num,float defaultVal){
		if(num!=null){
			try{
				defaultVal=Float.parseFloat(num);
			}catch(Exception e){
			}
		}
		return defaultVal;
	}
	/**
	 * Matching is case-insensitive. Null or unrecognized text returns 0, the same value as
	 * NORMAL_MODE.
	 */
	private static int getCurrentMode(String currentMode){
		int i = 0;
		if(currentMode!=null){
			if (currentMode.equalsIgnoreCase("normal")) {
				i = ChallengeMetric.NORMAL_MODE;
			} else if (currentMode.equalsIgnoreCase("ultra")) {
				i = ChallengeMetric.ULTRA_MODE;
			}else if (currentMode.equalsIgnoreCase("blind")) {
				i = ChallengeMetric.BLIND_MODE;
			}else if(currentMode.equalsIgnoreCase("No_Mistake")||currentMode.equalsIgnoreCase("No Mistake")){
				i = ChallengeMetric.NO_MISTAKE;
			}
		}
		return i;
	}
	/**
	 * <b>function</> loadWordData
	 * Function for loading the theme words from the internal files
	 * @return void
	 */
	public static void loadWordData(){
		FileHandle themeFileHandle=Gdx.files.internal(THEME_DIRECTORY_PATH+currentLanguageFolder+"/"+THEME_FILE_NAME);
		// Each line of the file names one theme.
		String _themes[] = themeFileHandle.readString().split("\\n");
		if(_themes!=null){
			for(int i=0;i<_themes.length;i++){
				// Blank lines are skipped, but i still counts them, so the index passed to
				// getThemeMessage is the line position.
				if(_themes[i].length()>0){
					ThemeData.addNewTheme(_themes[i],ThemeData.getThemeMessage(i) ,null);
					// For example, a theme named Animals is read from N_Animals.txt.
					loadFile(_themes[i],"N_"+ _themes[i]+".txt");
				}
			}
		}
	}
	
	/**
	 * Expects a root element with a child named Vector, whose children each hold at least three
	 * elements. They are matched by position, so their order in the file matters: the third
	 * child's text goes to ThemeData.add before the first and second.
	 */
	public static void loadFile(String themeName,String fileName){
		FileHandle themeFileHandle=Gdx.files.internal(THEME_DIRECTORY_PATH+currentLanguageFolder+"/"+fileName);
		String themeString=themeFileHandle.readString();
		XmlReader reader = new XmlReader();
		XmlReader.Element rootElement = reader.parse(themeString);
		XmlReader.Element firstChildLevelElement=rootElement.getChildByName("Vector");
		int totalWords=firstChildLevelElement.getChildCount();
		for(int i=0;i<totalWords;i++){
			XmlReader.Element wordRoot=firstChildLevelElement.getChild(i);
			XmlReader.Element element1=wordRoot.getChild(0);
			XmlReader.Element element2=wordRoot.getChild(1);
			XmlReader.Element element3=wordRoot.getChild(2);
			ThemeData.add(themeName, element3.getText(), element1.getText(), element2.getText());
		}
	}
	

}
