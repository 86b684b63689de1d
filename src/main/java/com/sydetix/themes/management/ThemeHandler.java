/*
 * Keeps the game's theme list and the player's position in it (theme index plus optional sub theme
 * index), moves that position forward and back past hidden themes, and picks the storage name that
 * words are drawn from. Navigation methods rebuild currentThemeData as [theme name, description,
 * sub theme name when the theme has sub themes], and getWord records the choice through
 * updateThemeInfo. Shared state is saved through referenceWrapper.getOs().addRecords under fixed
 * keys: "STACK" for the recently played order, "TOTAL_NEW_THEMES1" for the combined theme tree,
 * "NEW_THEMES_INFO" for level and indexes, and "HomeScreenTheme" for the rotating home screen
 * themes. Home screen themes come from a saved record or a prebundled file, and are later replaced
 * by network data through makeRequest, storeHomeScreenTheme and storePushedTheme. The themes,
 * themesInfo and indexes fields must be set from outside before most methods run, since the
 * constructor leaves them null.
 */
package com.sydetix.themes.management;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.GameScreenConfig;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.ScoreHandler;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.word.management.Theme;

import java.util.Random;

public class ThemeHandler {

	/**
	 * Storage name chosen by the last getWord call through getMixSorageName; it names the record
	 * that words are drawn from.
	 */
	public String storageName;
	/**
	 * Position of the current theme in themes; the navigation methods move it, and updateThemeInfo
	 * saves it.
	 */
	public int themeIndex;
	/**
	 * Position in the current theme's sub themes, or -1 when the theme has none; isLeftSubTheme
	 * and isRightSubTheme compare against it.
	 */
	public int subThemeIndex;

	public MyThemeStruct currentTheme;
	public MyThemeStruct currentSubTheme;

	public static final int POSSIBLE_VALUES = 8;
	public static final int NO_OF_WEIGHTS = 5;
	public static final int DEFAULT_THEME_INDEX = 3;
	
	public int lastTheme;
	/**
	 * Four rows of POSSIBLE_VALUES entries each, stored as a shared static table.
	 */
	public static final int diffs[][] = {
		{1,1,2,2,3,3,4,5},
		{1,2,2,3,3,4,4,5},
		{1,2,3,3,4,4,5,5},
		{1,1,2,2,3,3,4,5}};
	
	/**
	 * Static, so every instance shares it; getMixSorageName overwrites it with the theme or sub
	 * theme name that matches the storage it picked, including the random pick made for the
	 * "Mixed" theme.
	 */
	public static String displayName = "Movies";
	/**
	 * Static list of theme indexes with the most recently played one at the end;
	 * updateLastPlayedThemesStack moves an index to the end, and each change is saved under
	 * "STACK".
	 */
	public static MitrVector lastPlayedThemesStack = new MitrVector();

	/***************************************************************************
	 * @Description These values will store last selected game.
	 **************************************************************************/
	public int lastPlayedGame = -1;
	/**
	 * Together with lastPlayedGame, these give the position resetIndexAfterScrolling and
	 * resetSubThemeIndexAfterScrolling return to; -1 means no game has started yet, which
	 * newClassicGame checks before resetting a score.
	 */
	public int lastPlayedGameSubTheme = -1;

	/**
	 * Rotation position captured by addTheme; storeHomeScreenTheme and storePushedTheme remove the
	 * home screen entry at this position before appending replacements.
	 */
	int clickOnIndex;
	/**
	 * Ordered MyThemeStruct list that every index in this class refers to; updateThemes swaps in a
	 * new vector, while addTheme appends in place.
	 */
	public MitrVector themes;
	private ReferenceWrapper referenceWrapper;

	/**************************************************************************
	 * @Description This vector will store game detail.
	 **************************************************************************/
	public MitrVector themesInfo; //[currentLevel, [themeIndex, subThemeIndex]]

	/**************************************************************************
	 * @Description this will store index of last Theme.
	 **************************************************************************/
	public int lastThemeIndex = DEFAULT_THEME_INDEX;

	/**
	 * Two-element vector [themeIndex, subThemeIndex] that updateThemeInfo rewrites and nests as
	 * element 1 of themesInfo, so it must already have two slots.
	 */
	public MitrVector indexes;

	/**
	 * Holds [name, description] or [name, description, sub theme name]; getNextSubThemeName and
	 * getprevSubThemeName replace element 2, so they need the three-element form.
	 */
	public MitrVector currentThemeData;

	public MitrVector currentSubThemesVector;

	/**
	 * Cache for getTotalTheme so that "TOTAL_NEW_THEMES1" is read or built only once;
	 * updateTotalTheme refreshes it along with the stored record.
	 */
	private MitrVector totalThemeVec = null;

	/**
	 * Next entry getHomeScreenAdvTheme will return; it wraps to 0 after the last entry.
	 */
	public int homeScreenAdvThemeIndex = 0;
	public MitrVector homeScreenADStheme;

	boolean toRemoveTheme = false;

	/**
	 * Static, set by storePushedTheme to the last theme it built from pushed data.
	 */
	public static MyThemeStruct PushedGame = null;

	/***************************************************************************
	 * Description :- constructor
	 * 
	 * @param inReferenceWrapper
	 *            (ReferenceWrapper: bean which hold many definition which are
	 *            used in application
	 **************************************************************************/
	public ThemeHandler(ReferenceWrapper inReferenceWrapper) {
		// Starts on the first theme with no sub theme selected; themes, themesInfo and indexes
		// stay unset here and must be provided before navigation or getWord.
		referenceWrapper = inReferenceWrapper;
		themeIndex = 0;
		subThemeIndex = -1;
	}

	/***************************************************************************
	 * Description :- This function builds the stack of theme indexes for a
	 * fixed list of theme names and stores it
	 * 
	 **************************************************************************/
	public MitrVector getAllThemes() {
		// Each fixed name is mapped to its position in themes; a name not found maps to 0, so the
		// result can hold several zeros.
		MitrVector vec = new MitrVector();
		String[] allThemeNames = new String[] { "N_SPORTS", "N_PERSONALITIES",
				"N_MUSIC", "N_PLACES", "N_MISCELLANEOUS", "N_DICTIONARY",
				"N_KIDS", "N_HOLLYWOOD", "N_VALENTINE SPECIAL", "WOMEN SPECIAL"  };

		for (String st : allThemeNames) {
			int index =getCurrentThemeIndexByName(st);
			vec.addElement(new MitrInteger(index));
		}

		// Replaces the shared static stack and saves it under "STACK", discarding any earlier
		// played order.
		lastPlayedThemesStack = vec;
		referenceWrapper.getOs().addRecords("STACK", lastPlayedThemesStack);
		return vec;
	
	}
	
	/**
	 * Loads the saved "STACK" record when one exists; otherwise seeds the stack with
	 * 0..themes.size()-1 (only if it is still empty) and saves it, so themes must be set first.
	 */
	public void initalizeLastPlayedVec(){
		MitrObject ob =  referenceWrapper.getOs().getRecordObject("STACK");
		if(ob==null){
			if(lastPlayedThemesStack.size()==0){
				int size = themes.size();
				for(int i=0;i<size;i++){
					lastPlayedThemesStack.addElement(new MitrInteger(i));						
				}					
			}
			referenceWrapper.getOs().addRecords("STACK", lastPlayedThemesStack);
		}else{
			lastPlayedThemesStack =(MitrVector)ob;
		}
	}
	/**
	 * Checks entries from the end so that removing one does not shift entries still to be checked,
	 * then appends the index; for example [0,1,2,3] with themeIndex 1 becomes [0,2,3,1].
	 */
	public void updateLastPlayedThemesStack(int themeIndex){
		int size = lastPlayedThemesStack.size();
		for(int i=size-1;i>=0;i--){
			if(((MitrInteger)lastPlayedThemesStack.elementAt(i)).intValue() == themeIndex){
				lastPlayedThemesStack.removeElement(i);				
			}
		}
		lastPlayedThemesStack.addElement(new MitrInteger(themeIndex));
		referenceWrapper.getOs().addRecords("STACK", lastPlayedThemesStack);
	
	}

	/**************************************************************************
	 * Description :- this function will return a boolean after checking that
	 * game exists behind or not
	 * 
	 * @return boolean
	 *************************************************************************/
	public boolean checkThemeExist() {
		// Walks back from themeIndex-1 and returns true at the first theme whose hideStatus is not
		// 1; it returns false when it passes index 0 without one. For example, with themeIndex 3,
		// theme 2 hidden and theme 1 visible, the result is true.
		boolean b = true;
		int temp = themeIndex;
		boolean bol = true;
		int i = 0;
		while (bol) {
			temp--;
			if (temp < 0) {
				i = 1;
				bol = false;
			} else {
				MyThemeStruct c = (MyThemeStruct) themes.elementAt(temp);
				if (c.hideStatus != 1) {
					i = -1;
					bol = false;
				}

			}
		}
		if (i == 1) {
			b = false;
		}
		return b;
	}

	/***************************************************************************
	 * Description :- This function after checking for theme display
	 * left(previous) arrow on theme header
	 * 
	 * @return (boolean) return true if left arrow required
	 **************************************************************************/
	public boolean isLeftTheme() {
		boolean b;
		// Index 0 has nothing before it; otherwise the arrow depends on whether a visible theme
		// exists somewhere earlier.
		if (themeIndex < 1) {
			b = false;
		} else {
			b = checkThemeExist();
		}
		return b;
	}

	/***************************************************************************
	 * Description :- This function after checking for subTheme display
	 * left(previous) arrow on theme header
	 * 
	 * @return (boolean) return true if left arrow required
	 **************************************************************************/
	public boolean isLeftSubTheme() {
		if (subThemeIndex < 1) {
			return false;
		} else {
			return true;
		}
	}

	/***************************************************************************
	 * Description :- This function after checking for theme display right(next)
	 * arrow on theme header
	 * 
	 * @return (boolean) return true if right arrow required
	 **************************************************************************/
	public boolean isRightTheme() {
		// Compares only against the list size and does not skip hidden themes, unlike
		// getNextThemeNameDesc.
		return themeIndex < themes.size() - 1;
	}

	/***************************************************************************
	 * Description :- This function after checking for subTheme display right
	 * arrow on subTheme header
	 * 
	 * @return (boolean) return true if right arrow required
	 **************************************************************************/
	public boolean isRightSubTheme() {
		// Reads currentSubThemesVector, which is filled only when a theme with sub themes has been
		// selected.
		return subThemeIndex < currentSubThemesVector.size() - 1;
	}

	/***************************************************************************
	 * Description :- This function set current theme by Index
	 * 
	 **************************************************************************/
	public void serCuurnetThemeByIndex(int inx) {
		// Updates currentTheme, the sub theme selection and currentThemeData for the given
		// position but leaves themeIndex unchanged.
		MitrVector themeData = new MitrVector();
		currentTheme = (MyThemeStruct) themes.elementAt(inx);
		themeData.addElement(new MitrString(currentTheme.getName()));
		themeData.addElement(new MitrString(currentTheme.desc));
		if (currentTheme.subthemes == null
				|| currentTheme.subthemes.size() <= 0) {
			subThemeIndex = -1;
		} else {
			// A theme with sub themes always starts on its first sub theme.
			subThemeIndex = 0;
			currentSubThemesVector = currentTheme.subthemes;
			currentSubTheme = (MyThemeStruct) currentSubThemesVector
					.elementAt(subThemeIndex);
			themeData.addElement(new MitrString(currentSubTheme.getName()));
		}
		currentThemeData = themeData;
	}
	/***************************************************************************
	 * Description :- This function returns index of theme by its name, 0 if
	 * not found
	 * 
	 **************************************************************************/
	public int getCurrentThemeIndexByName(String name) {
		// The name match ignores case; returning 0 when nothing matches makes a miss look the same
		// as a match on the first theme.
		for (int i = 0; i < themes.size(); i++) {
			MyThemeStruct candidate = (MyThemeStruct) themes.elementAt(i);
			if(candidate.getName().equalsIgnoreCase(name))
				return i;
		}
		
		return 0;
	}

	/***************************************************************************
	 * Description :- this function returns a vector ,it populate for display if
	 * right(next) button of header is clicked first of vector contain theme
	 * name Second contain desc and third conatin subtheme name if first does
	 * not contain any subtheme
	 * 
	 * @return MitrVector
	 **************************************************************************/
	public MitrVector getNextThemeNameDesc(){
		// Moves forward past themes with hideStatus 1. When no visible theme exists after the
		// current index, the current theme is kept.
		int startIndex = themeIndex;
		// The first elementAt reads themeIndex+1, so callers need isRightTheme to be true
		// beforehand.
		themeIndex++;
		boolean isFlash = true;
		while (isFlash) {
			currentTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			if (currentTheme.hideStatus == 1) {
				themeIndex++;
				if (themeIndex >= themes.size()) {
					themeIndex = startIndex;
					isFlash = false;
				}
				currentTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			} else {
				isFlash = false;
			}
		}

		// The rebuilt data follows the same layout as serCuurnetThemeByIndex, so the header can
		// show it directly.
		MitrVector themeData = new MitrVector();
		themeData.addElement(new MitrString(currentTheme.getName()));
		themeData.addElement(new MitrString(currentTheme.desc));
		if (currentTheme.subthemes == null
				|| currentTheme.subthemes.size() <= 0) {
			subThemeIndex = -1;
		} else {
			subThemeIndex = 0;
			currentSubThemesVector = currentTheme.subthemes;
			currentSubTheme = (MyThemeStruct) currentSubThemesVector
					.elementAt(subThemeIndex);
			themeData.addElement(new MitrString(currentSubTheme.getName()));
		}
		currentThemeData = themeData;
		return themeData;
	}

	/***************************************************************************
	 * Description :- this function returns a vector ,it populate for display if
	 * left(previous) button of header is clicked first of vector contain theme
	 * name Second contain desc and third conatin subtheme name if first does
	 * not contain any subtheme
	 * 
	 * @return MitrVector
	 **************************************************************************/
	public MitrVector getPrevThemeNameDesc() {
		// Steps back past themes with hideStatus 1; isLeftTheme, through checkThemeExist, confirms
		// that a visible theme exists before this is called.
		themeIndex--;
		boolean isFlash = true;
		while (isFlash) {
			currentTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			if (currentTheme.hideStatus == 1) {
				themeIndex--;
				if (themeIndex < 0) {
					isFlash = false;
				}
				currentTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			} else {
				isFlash = false;
			}
		}

		MitrVector themeData = new MitrVector();
		themeData.addElement(new MitrString(currentTheme.getName()));
		themeData.addElement(new MitrString(currentTheme.desc));
		if (currentTheme.subthemes == null
				|| currentTheme.subthemes.size() <= 0) {
			subThemeIndex = -1;
		} else {
			subThemeIndex = 0;
			currentSubThemesVector = currentTheme.subthemes;
			currentSubTheme = (MyThemeStruct) currentSubThemesVector
					.elementAt(subThemeIndex);
			themeData.addElement(new MitrString(currentSubTheme.getName()));
		}
		currentThemeData = themeData;
		return themeData;
	}

	/***************************************************************************
	 * Description :- This function will return a string value of current sub
	 * theme after inc in sub theme index
	 * 
	 * @return string
	 **************************************************************************/
	public String getNextSubThemeName() {
		// Precondition: isRightSubTheme is true and currentThemeData has the third slot, so that
		// element 2 can be replaced.
		subThemeIndex++;
		currentSubTheme = (MyThemeStruct) currentSubThemesVector
				.elementAt(subThemeIndex);
		currentThemeData.setElementAt(new MitrString(currentSubTheme.getName()),
				2);
		return currentSubTheme.getName();
	}

	/***************************************************************************
	 * Description :- This function will return a string value of current sub
	 * theme after dec in sub theme index
	 * 
	 * @return string
	 **************************************************************************/
	public String getprevSubThemeName() {
		// Precondition: isLeftSubTheme is true, that is, subThemeIndex is at least 1 before the
		// decrement.
		subThemeIndex--;
		currentSubTheme = (MyThemeStruct) currentSubThemesVector
				.elementAt(subThemeIndex);
		currentThemeData.setElementAt(new MitrString(currentSubTheme.getName()),
				2);
		return currentSubTheme.getName();
	}

	/***************************************************************************
	 * Description :- A vector will return current theme name, its desc and sub
	 * theme name if any.
	 * 
	 * @return MitrVector
	 **************************************************************************/
	public MitrVector getCurrentThemeData() {
		return currentThemeData;
	}

	/***************************************************************************
	 * Description :- This function return a string value of Theme by its index
	 * 
	 * @return string
	 **************************************************************************/
	public String getThemeName(int themeIndex) {
		// Out-of-range indexes, including the -1 that marks no last played game, return null
		// instead of throwing.
		if (themeIndex < themes.size() && themeIndex >= 0) {
			MyThemeStruct s = (MyThemeStruct) themes.elementAt(themeIndex);
			return s.getName();
		} else {
			return null;
		}
	}

	/***************************************************************************
	 * Description :- if user has scrolled sub themes of the last played theme,
	 * this function restores the last played sub theme
	 * 
	 **************************************************************************/
	public void resetSubThemeIndexAfterScrolling() {
		// Applies only while the player is still on the last played theme but has scrolled its sub
		// themes; a last played sub theme of -1 means there was none to restore.
		if (lastPlayedGame == themeIndex
				&& lastPlayedGameSubTheme != subThemeIndex
				&& lastPlayedGameSubTheme >= 0) {
			subThemeIndex = lastPlayedGameSubTheme;
			currentTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			MitrVector themeData = new MitrVector();
			themeData.addElement(new MitrString(currentTheme.getName()));
			themeData.addElement(new MitrString(currentTheme.desc));
			if (currentTheme.subthemes == null
					|| currentTheme.subthemes.size() <= 0) {
				subThemeIndex = -1;
			} else {
				currentSubThemesVector = currentTheme.subthemes;
				currentSubTheme = (MyThemeStruct) currentSubThemesVector
						.elementAt(subThemeIndex);
				themeData.addElement(new MitrString(currentSubTheme.getName()));
			}
			currentThemeData = themeData;
		}
	}

	/**************************************************************************
	 * Description :- if user has scrolled away from the last played theme,
	 * this function restores the last played theme and sub theme
	 * 
	 **************************************************************************/
	public void resetIndexAfterScrolling() {
		// Jumps back to the last played theme and sub theme whenever the player has moved to
		// another theme; unlike the navigation methods, this also clears currentSubThemesVector
		// and currentSubTheme when the theme has no sub themes.
		if (lastPlayedGame != themeIndex) {
			themeIndex = lastPlayedGame;
			subThemeIndex = lastPlayedGameSubTheme;
			currentTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			MitrVector themeData = new MitrVector();
			themeData.addElement(new MitrString(currentTheme.getName()));
			themeData.addElement(new MitrString(currentTheme.desc));
			if (currentTheme.subthemes == null
					|| currentTheme.subthemes.size() <= 0) {
				subThemeIndex = -1;
				currentSubThemesVector = null;
				currentSubTheme = null;
			} else {
				currentSubThemesVector = currentTheme.subthemes;
				currentSubTheme = (MyThemeStruct) currentSubThemesVector
						.elementAt(subThemeIndex);
				themeData.addElement(new MitrString(currentSubTheme.getName()));
			}
			currentThemeData = themeData;
		}
	}

	/**************************************************************************
	 * Description :- This function will return a string and that string is name
	 * of current Theme
	 * 
	 * @return string
	 **************************************************************************/
	public String getCurrentThemeName() {
		String themeName;
		if (themes != null) {
			MyThemeStruct s = (MyThemeStruct) themes.elementAt(themeIndex);
			themeName = s.getName();
		} else {
			themeName = null;
		}
		return themeName;
	}

	/**************************************************************************
	 * Description :- this function after watching theme name change will reset
	 * continuous win of previously played theme and remember current theme as
	 * last played
	 * 
	 **************************************************************************/
	public void newClassicGame(ScoreHandler scoreHandler) {
		// Switching themes resets the continuous win count of the theme played before; -1 means no
		// earlier game, so there is nothing to reset.
		if (themeIndex != lastPlayedGame && lastPlayedGame != -1) {
			scoreHandler.scoreUpdate(getThemeName(lastPlayedGame),
					ScoreHandler.UPDATE_TYPE_RESET_CONTINOUS_WIN, 0);
		}
		// Records the current selection so that isSettingChange and the reset methods can later
		// compare against it.
		lastPlayedGame = themeIndex;
		lastPlayedGameSubTheme = subThemeIndex;
	}

	/**************************************************************************
	 * Description :- This function return boolean value is theme changed by
	 * user
	 * 
	 * @return boolean
	 **************************************************************************/
	public boolean isSettingChange() {

		// True whenever the selected theme differs from the one last started through
		// newClassicGame.
		return (lastPlayedGame != themeIndex);
	}

	/**************************************************************************
	 * Description :- this function will make a structure for themeAttribute
	 * 
	 * @return MitrVector
	 **************************************************************************/

	public MitrVector makeStrucatForTheme(String themeName, String des,
			int HighScore, int hideStatus, int fromWhere,
			MitrVector subthemesVec, String parentTheme, String imageName,
			String storageName,int themeAdded) {
		// Element order is imageName, name, description, high score, hideStatus, fromWhere, sub
		// themes, storage name, parent theme, themeAdded; it differs from the parameter order, so
		// callers must pass arguments by parameter and not by position in the vector.
		MitrVector themeAtt = new MitrVector();
		themeAtt.addElement(new MitrString(imageName));
		themeAtt.addElement(new MitrString(themeName));
		themeAtt.addElement(new MitrString(des));
		themeAtt.addElement(new MitrInteger(HighScore));
		themeAtt.addElement(new MitrInteger(hideStatus));
		themeAtt.addElement(new MitrInteger(fromWhere));
		themeAtt.addElement(subthemesVec);
		themeAtt.addElement(new MitrString(storageName));
		themeAtt.addElement(new MitrString(parentTheme));
		themeAtt.addElement(new MitrInteger(themeAdded));
		return themeAtt;
	}
	
	public MitrVector makeStrucatForPremiumTheme(String themeName, String des,
			int HighScore, int hideStatus, int fromWhere,
			MitrVector subthemesVec, String parentTheme, String imageName,
			String storageName,int themeAdded,int creadits){
		MitrVector themeAtt = new MitrVector();
		themeAtt.addElement(new MitrString(imageName));
		themeAtt.addElement(new MitrString(themeName));
		themeAtt.addElement(new MitrString(des));
		themeAtt.addElement(new MitrInteger(HighScore));
		themeAtt.addElement(new MitrInteger(hideStatus));
		themeAtt.addElement(new MitrInteger(fromWhere));
		themeAtt.addElement(subthemesVec);
		themeAtt.addElement(new MitrString(storageName));
		themeAtt.addElement(new MitrString(parentTheme));
		themeAtt.addElement(new MitrInteger(themeAdded));
		// Same layout as makeStrucatForTheme with one extra element, the credits value stored as
		// text at position 10.
		themeAtt.addElement(new MitrString(creadits+""));
		return themeAtt;
		
	}

	/**************************************************************************
	 * Description :- returns the stored total themes vector, my themes first
	 * followed by new themes; builds and stores it if not present
	 * 
	 * @return MitrVector
	 **************************************************************************/
	public MitrVector totalThemeVector() {
		MitrVector totalThemes;
		// Element 0 of the combined vector is the result of getMyThemes, and each new theme
		// follows in order; the result is built only once and then read back from the stored
		// record.
		totalThemes = (MitrVector) referenceWrapper.getOs().getRecordObject(
				"TOTAL_NEW_THEMES1");

		if (totalThemes == null) {
			totalThemes = new MitrVector();
			MyThemeHandler myThemeHandler = referenceWrapper
					.getMyThemeHandler();
			totalThemes.addElement(myThemeHandler.getMyThemes());

			NewThemeHandler newThemeHandler = referenceWrapper
					.getNewThemeHandler();
			MitrVector newThemes = newThemeHandler.getNewThemes();

			for (int i = 0; i < newThemes.size(); i++) {
				totalThemes.addElement(newThemes.elementAt(i));
			}
			referenceWrapper.getOs().addRecords("TOTAL_NEW_THEMES1", totalThemes);
			
			return totalThemes;
		} else {
			return totalThemes;
		}

	}

	/**************************************************************************
	 * Description :- appends the given theme to the themes vector and stores
	 * the updated themes
	 * 
	 **************************************************************************/
	public void updateThemes(MyThemeStruct m) {
		// Copies into a new vector, so the vector held before the call is not changed by the
		// append.
		MitrVector vec = new MitrVector();
		for (int i = 0; i < themes.size(); i++) {
			vec.addElement(themes.elementAt(i));
		}
		vec.addElement(m);
		themes = vec;
		// The new theme is last in themes, so its index is size-1, and it becomes the most
		// recently played.
		updateLastPlayedThemesStack(themes.size()-1);
		MitrVector totalThemeVec = getTotalTheme();
		if (totalThemeVec != null) {
			MitrVector temp = (MitrVector) totalThemeVec.elementAt(0);
			// Slot 1 of the first entry in the combined vector holds the themes list; writing it
			// back and saving keeps the stored tree in step with this list.
			temp.setElementAt(themes, 1);
			totalThemeVec.setElementAt(temp, 0);
			updateTotalTheme(totalThemeVec);
		}

	}

	/***************************************************************************
	 * Description :- this function will return all theme names in MitrVector
	 * 
	 **************************************************************************/
	public MitrVector getNamesOfAllthemes() {
		MitrVector vec = new MitrVector();
		for (int i = 0; i < themes.size(); i++) {
			MyThemeStruct themestruct = (MyThemeStruct) themes.elementAt(i);
			vec.addElement(new MitrString(themestruct.getName()));
		}
		return vec;
	}

	/***************************************************************************
	 * Description :- this function is used to get word according to theme
	 * 
	 **************************************************************************/
	public HangManWord getWord(boolean notPossibleFlag, AssetManager mAssetManager, Context mContext) {
		// Indexes 0 and 1 are not added to the played order here unless the theme is "Mixed" or
		// the chosen storage is "Facebook".
		if(themeIndex>1){
			updateLastPlayedThemesStack(themeIndex);
		}
		// Passing -1 makes getMixSorageName decide from the current selection; it also sets the
		// static displayName.
		storageName = getMixSorageName(-1);
		if (currentTheme.getName().equalsIgnoreCase("Mixed") || storageName.equalsIgnoreCase("Facebook")){
			updateLastPlayedThemesStack(themeIndex);
		}
		Theme theme = referenceWrapper.getTheme();
		HangManWord hmw = null;
		if (subThemeIndex != -1) {
			hmw = theme.getWord(themeIndex,storageName,this, themes,mContext);
		} else {
			hmw = theme.getWord(themeIndex,storageName,this,themes,mContext);
		}
		// Saves the level and indexes after every word request, so the last selection can be
		// restored later.
		updateThemeInfo();
		return hmw;
	}

	/***************************************************************************
	 * Description :- this function is called when theme is changing and
	 * stores current level and theme indexes
	 * 
	 **************************************************************************/

	public void updateThemeInfo() {
		Log.e("Theme Index+++++",""+themeIndex);
		// Layout saved under "NEW_THEMES_INFO" is [current level, [themeIndex, subThemeIndex]];
		// themesInfo must already hold two slots.
		themesInfo.setElementAt(new MitrInteger(ReferenceWrapper.currentLevel),
				0);
		indexes.setElementAt(new MitrInteger(themeIndex), 0);
		indexes.setElementAt(new MitrInteger(subThemeIndex), 1);
		themesInfo.setElementAt(indexes, 1);
		referenceWrapper.getOs().addRecords("NEW_THEMES_INFO",
				themesInfo);
	}

	/***************************************************************************
	 * Description :- To return storagename in case of mixed theme
	 * 
	 **************************************************************************/
	private String getMixSorageName(int themeIndex) {
		String storageName;
		Random ran = new Random();
		// With -1 and no sub theme selected, an ordinary theme uses its own storage, while "Mixed"
		// draws a random visible theme and, if that theme has sub themes, recurses with its index
		// to draw one of them.
		if (subThemeIndex == -1 && themeIndex == -1) {
			if(currentTheme!=null && !currentTheme.getName().equalsIgnoreCase("Mixed")){
				displayName = currentTheme.getName() ;
				storageName = currentTheme.storageName;
			}else{
				int rnd = getRandomTheme();
				MyThemeStruct _tempTheme = (MyThemeStruct) themes.elementAt(rnd);
				displayName = _tempTheme.getName();
				if (_tempTheme.subthemes != null && _tempTheme.subthemes.size() > 0) {
					storageName = getMixSorageName(rnd);
				} else {
					storageName = _tempTheme.storageName;
				}
			}
		}else if (themeIndex>=0){
			MyThemeStruct _tempTheme = (MyThemeStruct) themes.elementAt(themeIndex);
			int tempRnd = _tempTheme.subthemes.size();
			tempRnd = ran.nextInt(tempRnd);
			MyThemeStruct _temp = (MyThemeStruct) _tempTheme.subthemes.elementAt(tempRnd);
			storageName = _temp.storageName;
		} else if (subThemeIndex != -1) {
			// The "All" sub theme draws a random sibling each call and shows the parent theme's
			// name; any other sub theme uses its own storage and name.
			if (currentSubTheme.getName().equalsIgnoreCase("All")) {
				int rnd = currentTheme.subthemes.size();
				rnd = ran.nextInt(rnd);
				storageName = ((MyThemeStruct) currentTheme.subthemes
						.elementAt(rnd)).storageName;
				displayName = currentTheme.getName();
			} else {
				displayName = currentSubTheme.getName();
				storageName = currentSubTheme.storageName;
			}
		} else {
			displayName = currentTheme.getName();
			storageName = currentTheme.storageName;
		}
		return storageName;
	}
	/***************************************************************************
	 * Description :- To return random theme
	 * 
	 **************************************************************************/
	private int getRandomTheme() {
		// Candidates run from index 1 to size-2, so the first and last themes are never chosen,
		// and only themes with hideStatus 0 count; for example, with 6 themes only indexes 1 to 4
		// are checked. At least one candidate must exist, since Random.nextInt(0) throws
		// IllegalArgumentException.
		int temp = themes.size() -1;
		MitrVector validThemesInRange = new MitrVector();
		// generate from 1st Index to to last Index.
		for (int i = 1; i < temp; i++) {
			int nextThemeIndex=i;
			MyThemeStruct movieTheme = (MyThemeStruct) themes.elementAt(i);
			if(movieTheme.hideStatus==0){
				validThemesInRange.addElement(new MitrInteger(nextThemeIndex));
			}
			
		}
		int lengthOfvector=validThemesInRange.size();
		Random ran = new Random();
		int rnd = ran.nextInt(lengthOfvector);
		rnd = ((MitrInteger)validThemesInRange.elementAt(rnd)).intValue();
		String ThemeNameForSelectedIndex=((MyThemeStruct)themes.elementAt(rnd)).getName();
		// A pick named "Facebook" is drawn again through a fresh recursive call.
		if("Facebook".equals(ThemeNameForSelectedIndex)){
			rnd =getRandomTheme();
		}

		return rnd;
	}
	
	/***************************************************************************
	 * Description :- return HomeScreenAdvTheme
	 **************************************************************************/
	public MyThemeStruct getHomeScreenAdvTheme() {

		// Loads lazily: first the saved "HomeScreenTheme" record, and only when that is absent the
		// prebundled file.
		if (homeScreenADStheme == null || homeScreenADStheme.size() == 0) {
			MitrObject ob = referenceWrapper.getOs().getRecordObject(
					"HomeScreenTheme");
			if (ob != null) {
				homeScreenADStheme = (MitrVector) ob;
			} else {
				loadPrebundleHomeScreenTheme();
			}
		}

		MyThemeStruct BoastHomeScreenData = (MyThemeStruct) homeScreenADStheme
				.elementAt(homeScreenAdvThemeIndex);
		// Cycles through the entries; for example, with 3 entries and index 2, entry 2 is returned
		// and the index wraps to 0.
		homeScreenAdvThemeIndex++;
		if (homeScreenAdvThemeIndex >= homeScreenADStheme.size()) {
			homeScreenAdvThemeIndex = 0;
		}

		return BoastHomeScreenData;
	}

	/***************************************************************************
	 * Description :- returns index by name of home Screen advertisment theme
	 **************************************************************************/

	public int getIndex(String temp) {
		for (int i = 0; i < homeScreenADStheme.size(); i++) {
			MyThemeStruct BoastHomeScreenData = (MyThemeStruct) homeScreenADStheme
					.elementAt(i);
			if (BoastHomeScreenData.getName().equals(temp)) {
				return i;
			}
		}
		// A name not found returns 0, the same as a match on the first entry.
		return 0;
	}

	/***************************************************************************
	 * Description :- loads the prebundled file used when creating
	 * HomeScreenAdvTheme for the first time
	 **************************************************************************/
	public void loadPrebundleHomeScreenTheme() {

		// Each row of the "homeScreenTheme.txt" record holds tag, description, high score text,
		// tag line, an element not read here, type text, display name, icon name and image name.
		homeScreenADStheme = new MitrVector();
		MitrVector fulldata = (MitrVector) referenceWrapper.getOs()
				.getRecordObject("homeScreenTheme.txt");
		for (int j = 0; j < fulldata.size(); j++) {
			MitrVector data = (MitrVector) fulldata.elementAt(j);
			String tgName = ((MitrString) data.elementAt(0)).toString();
			String Desc = ((MitrString) data.elementAt(1)).toString();
			String highscore = ((MitrString) data.elementAt(2)).toString();
			String tagLine = ((MitrString) data.elementAt(3)).toString();

			MitrVector words = (MitrVector) referenceWrapper.getOs()
					.getRecordObject(tgName + ".txt");
			MitrString m = (MitrString) data.elementAt(5);
			String displayName = ((MitrString) data.elementAt(6)).toString();
			String iconName = ((MitrString) data.elementAt(7)).toString();
			String imageName = ((MitrString) data.elementAt(8)).toString();
			// An empty display name falls back to the tag name.
			displayName = displayName.length() > 0 ? displayName : tgName;

			if (data.size() > 3) {
				int HighScore = MitrInteger.parseInt(highscore);
				MitrVector Atrributetheme = makeStrucatForTheme(displayName,
						Desc, HighScore, 0,
						NewThemeHandler.THEME_TYPE_NETWORK, new MitrVector(),
						"", imageName + "-icon.png", tgName,0);

				MyThemeStruct BoastHomeScreenData = new MyThemeStruct(
						Atrributetheme);
				BoastHomeScreenData.tagLine = tagLine;
				int type=MitrInteger.parseInt(m.toString());
				BoastHomeScreenData.type=type;
				BoastHomeScreenData.homeScreenIconName = iconName;

				homeScreenADStheme.addElement(BoastHomeScreenData);
				// The words from "<tag>.txt" are saved under both the tag and "<tag>_temp".
				referenceWrapper.getOs().addRecords(tgName, words);
				referenceWrapper.getOs().addRecords(tgName + "_temp", words);

			}

		}

		// Saving here means later calls to getHomeScreenAdvTheme read the record instead of
		// reparsing the prebundled file.
		referenceWrapper.getOs().addRecords("HomeScreenTheme",
					homeScreenADStheme);

	}

	public MitrVector getThemeNameForHeader() {
		// Element 0 of each entry in the combined vector is its header title; when nothing is
		// stored yet, the titles are read from the same sources totalThemeVector would use,
		// without saving anything.
		MitrVector totalThemes = (MitrVector) referenceWrapper.getOs()
				.getRecordObject("TOTAL_NEW_THEMES1");
		MitrVector headervector = new MitrVector();
		if (totalThemes == null) {

			MyThemeHandler myThemeHandler = referenceWrapper.getMyThemeHandler();
			MitrVector tempTheme = myThemeHandler.getMyThemes();
			String themeHeader = ((MitrString) tempTheme.elementAt(0))
					.toString();
			headervector.addElement(new MitrString(themeHeader));
			NewThemeHandler newThemeHandler = referenceWrapper
					.getNewThemeHandler();
			MitrVector newThemes = newThemeHandler.getNewThemes();
			for (int i = 0; i < newThemes.size(); i++) {
				MitrVector temp = (MitrVector) newThemes.elementAt(i);
				themeHeader = ((MitrString) temp.elementAt(0)).toString();
				headervector.addElement(new MitrString(themeHeader));
			}
			
			return headervector;
		} else {
			for (int i = 0; i < totalThemes.size(); i++) {
				MitrVector temp = (MitrVector)totalThemes.elementAt(i);
				String themeHeader = ((MitrString) temp.elementAt(0)).toString();
				headervector.addElement(new MitrString(themeHeader));
			}
			return headervector;
		}
	}

	
	public void upadteCurrentPageNumber(String Themename) {
			MyThemeStruct movieTheme=null;
			 // Only the first theme whose storage name matches is updated: its stored page number
			 // becomes its current one, and the themes list is saved back into the combined
			 // vector.
			 for (int i = 0; i < themes.size(); i++) {
				 movieTheme = (MyThemeStruct) themes.elementAt(i);
				if(movieTheme.storageName.equals(Themename)){
					movieTheme.currentpageNumber =movieTheme.storedPageNo;
					MitrVector temp = getTotalTheme();
					MitrVector temp1 = (MitrVector)temp.elementAt(0);
					temp1.setElementAt(themes, 1);
					temp.setElementAt(temp1, 0);
					updateTotalTheme(temp);
					break;
				}
			}
	}

	/**
	 * A null argument is ignored, leaving both the cache and the stored record unchanged.
	 */
	public void updateTotalTheme(MitrVector vec) {
		if (vec != null) {
			totalThemeVec = vec;
			referenceWrapper.getOs().addRecords("TOTAL_NEW_THEMES1",
					totalThemeVec);
		}
	}

	public MitrVector getTotalTheme() {
		// Looks in the cache, then the stored record, and builds the vector only when both are
		// empty.
		if (totalThemeVec == null) {
			totalThemeVec = (MitrVector) referenceWrapper.getOs()
					.getRecordObject("TOTAL_NEW_THEMES1");
			if (totalThemeVec == null) {
				totalThemeVec = totalThemeVector();
			}
		}
		return totalThemeVec;
	}
	public void storeNetworkWords(String Themename,MitrVector words,int pageno,String ThemeId) {
		MyThemeStruct movieTheme=null;
		 // The first theme matching the storage name is marked as not needing more words, and the
		 // page number is recorded; the words themselves go to "<storageName>_temp", not to the
		 // main record.
		 for (int i = 0; i < themes.size(); i++) {
			 movieTheme = (MyThemeStruct) themes.elementAt(i);
			if(movieTheme.storageName.equals(Themename)){
				movieTheme.toFetchMoreWords = false;
				movieTheme.storedPageNo = pageno;
				MitrVector temp = getTotalTheme();
				MitrVector temp1 = (MitrVector)temp.elementAt(0);
				temp1.setElementAt(themes, 1);
				temp.setElementAt(temp1, 0);
				updateTotalTheme(temp);
				referenceWrapper.getOs().addRecords(movieTheme.storageName + "_temp", words);
				break;
			}
		}
	}
	
	public  int addTheme(MyThemeStruct themes){
		toRemoveTheme = true;
		// Captures the current rotation position before the network request, so that the later
		// replacement removes the entry at this position.
		clickOnIndex =homeScreenAdvThemeIndex;
		makeRequest();
				// The parameter shadows the field, so this.themes is the theme list; a theme
				// already present by name is not added again, and its existing index is returned.
				for (int i = 0; i < this.themes.size(); i++) {
					MyThemeStruct movieTheme = (MyThemeStruct)this. themes.elementAt(i);
					if(themes.getName().equals(movieTheme.getName())){
						return i;
					}
				}
				this.themes.addElement(themes);
				updateLastPlayedThemesStack(this.themes.size()-1);
				MitrVector temp = getTotalTheme();
				if(temp != null){
					MitrVector temp1 = (MitrVector)temp.elementAt(0);
					temp1.setElementAt(this.themes, 1);
					temp.setElementAt(temp1, 0);
					updateTotalTheme(temp);
				}
			return this.themes.size()-1;
		
	}
	public void makeRequest(){
		// The request body is the saved "HOME_THEME_TAG_INDEX" record or, on first use, the
		// default ["1000", 0, layout type]; storeHomeScreenTheme writes the record in the same
		// three-element form.
		MitrVector fullData = (MitrVector) referenceWrapper.getOs().getRecordObject("HOME_THEME_TAG_INDEX");
		if(fullData==null){
			fullData  = new MitrVector();
			fullData.addElement(new MitrString("1000"));
			fullData.addElement(new MitrInteger(0));
			fullData.addElement(new MitrString(GameScreenConfig.LAYOUT_TYPE));
		}
		ReferenceWrapper.getNetworkOS().getGprsData("HOME_SCREEN_THEME", "HOME_SCREEN_THEME", fullData);
	}
	public void storeHomeScreenTheme(MitrVector fullData){
		boolean writeThemeWord=true;
		// fullData is [tag index text, integer, rows], where each row holds tag, description, high
		// score text, tag line, home icon, icon, words, type and display name.
		MitrString m = (MitrString) fullData.elementAt(0);
		MitrInteger m1 = (MitrInteger)fullData.elementAt(1);
		MitrVector tempm2 = new MitrVector();
		tempm2.addElement(m);
		tempm2.addElement(m1);
		tempm2.addElement(new MitrString(GameScreenConfig.LAYOUT_TYPE));
		referenceWrapper.getOs().addRecords("HOME_THEME_TAG_INDEX", tempm2);
		MitrVector  fulldata = (MitrVector) fullData.elementAt(2);
		if (fulldata!=null && fulldata.size()>0) {
		for (int j=0;j<fulldata.size();j++){
			MitrVector data = (MitrVector)fulldata.elementAt(j);
			String tgName = ((MitrString)data.elementAt(0)).toString();
			String Desc =((MitrString) data.elementAt(1)).toString();
			String highscore = ((MitrString)data.elementAt(2)).toString();
			String tagLine = ((MitrString)data.elementAt(3)).toString();
		     MitrResource homeIcon = (MitrResource)data.elementAt(4);
		       MitrResource icon = (MitrResource)data.elementAt(5);
			MitrVector words=(MitrVector)data.elementAt(6);
		    MitrInteger mm =(MitrInteger)data.elementAt(7);
		    MitrString displayName = ((MitrString)data.elementAt(8));
		    String displayName1 = displayName.toString();
		    displayName1 = displayName1.length() > 0 ? displayName1 : tgName;
			
			if(data.size()>3){
				int HighScore = MitrInteger.parseInt(highscore);
				MitrVector Atrributetheme = makeStrucatForTheme(displayName1, Desc, HighScore,0,NewThemeHandler.THEME_TYPE_NETWORK,new MitrVector(),"",tgName+"-icon.png",
						tgName,0);
				MyThemeStruct BoastHomeScreenData = new MyThemeStruct(Atrributetheme);
				BoastHomeScreenData.tagLine=tagLine;
				BoastHomeScreenData.type=mm.intValue();
				writeThemeWord=true;
				// For type 3, words already stored under the tag or "<tag>_temp" are kept and not
				// written again.
				if(BoastHomeScreenData.type == 3){
					MitrObject ob1 = referenceWrapper.getOs().getRecordObject(tgName);
					if(ob1==null){
						ob1 = referenceWrapper.getOs().getRecordObject(tgName+"_temp");
						
					}
					if(ob1==null){
						writeThemeWord =true;
					}else{
						writeThemeWord =false;
					}
				}
			boolean reenterTheme = false;
			// A theme whose display name is already on the home screen is not added again, and its
			// words and icon are not rewritten.
			for (int i = 0; i < homeScreenADStheme.size(); i++) {
				 MyThemeStruct temp = (MyThemeStruct)homeScreenADStheme.elementAt(i);
				 if(temp.getName().equals(displayName1)){
					 reenterTheme =true;
				}					
			 }
           if(!reenterTheme){
				// A new theme takes the place of the entry at clickOnIndex, and the new entry goes
				// to the end; homeScreenADStheme must already be loaded.
				homeScreenADStheme.removeElement(clickOnIndex);
				homeScreenADStheme.addElement(BoastHomeScreenData);
			}
				if(writeThemeWord && !reenterTheme){
					BoastHomeScreenData.homeScreenIconName =homeIcon!=null?tgName+"-Homeicon.png":"";
					referenceWrapper.getOs().addRecords(tgName, words);
					referenceWrapper.getOs().addRecords(tgName + "_temp",words);
					if(icon!=null){
					referenceWrapper.getOs().addRecords(displayName.toString()+"-icon.png", icon);
					}
				}
				// The home icon is written whenever one is sent, even for a theme already present.
				if(homeIcon!=null){
				referenceWrapper.getOs().addRecords(displayName.toString()+"-Homeicon.png", homeIcon);
				}
			}
			
	}
		referenceWrapper.getOs().addRecords("HomeScreenTheme",homeScreenADStheme);
		}
		}
	public boolean storePushedTheme(MitrVector fulldata){
		// Loads the home screen list if needed; note that this call also advances
		// homeScreenAdvThemeIndex.
		if(homeScreenADStheme==null){
			getHomeScreenAdvTheme();
		}
		if(fulldata!=null && fulldata.size()>0){
			for (int j=0;j<fulldata.size();j++){
				// Each pushed row removes one entry, starting at clickOnIndex and wrapping to 0
				// after the end. For example, with 4 entries and clickOnIndex 3, two rows remove
				// index 3 (leaving 3, and the append restores 4) and then index 0.
				if(j==0){
					homeScreenADStheme.removeElement(clickOnIndex);
					clickOnIndex++;
				}else{
					if(clickOnIndex>(homeScreenADStheme.size()-1)){
						clickOnIndex = 0;
					}
					homeScreenADStheme.removeElement(clickOnIndex);
					clickOnIndex++;
				}
				MitrVector  data = (MitrVector) fulldata.elementAt(j);
				String tgName = ((MitrString)data.elementAt(0)).toString();
				String Desc =((MitrString) data.elementAt(1)).toString();
				String highscore = ((MitrString)data.elementAt(2)).toString();
				String tagLine = ((MitrString)data.elementAt(3)).toString();
			     MitrResource homeIcon = (MitrResource)data.elementAt(4);
			     MitrResource icon = (MitrResource)data.elementAt(5);
				MitrVector words=(MitrVector)data.elementAt(6);
			    MitrInteger mm =(MitrInteger)data.elementAt(7);
			    MitrString displayName = ((MitrString)data.elementAt(8));
			    String displayName1 = displayName.toString();
			    displayName1 = displayName1.length() > 0 ? displayName1 : tgName;
		
			boolean writeThemeWord=true;
				if(data.size()>3){
					int HighScore = MitrInteger.parseInt(highscore);
					MitrVector Atrributetheme = makeStrucatForTheme(displayName1, Desc, HighScore,0,NewThemeHandler.THEME_TYPE_NETWORK,new MitrVector(),"",tgName+"-icon.png",
							tgName,0);
					displayName1.replace(' ', '_');
					MyThemeStruct BoastHomeScreenData = new MyThemeStruct(Atrributetheme);
					BoastHomeScreenData.tagLine=tagLine;
					BoastHomeScreenData.type=mm.intValue();
					if(BoastHomeScreenData.type == 3){
						MitrObject ob1 = referenceWrapper.getOs().getRecordObject(tgName);
						if(ob1==null){
							ob1 = referenceWrapper.getOs().getRecordObject(tgName+"_temp");
							
						}
						if(ob1==null){
							writeThemeWord =true;
						}else{
							writeThemeWord =false;
						}
					}
					// When several rows are pushed, PushedGame ends up holding the last one.
					ThemeHandler.PushedGame = BoastHomeScreenData;
					homeScreenADStheme.addElement(BoastHomeScreenData);
					if(writeThemeWord){
						// Icons here go through addDataRecords under the struct's own names,
						// "<tag>Homeicon" and imageName, instead of the keys storeHomeScreenTheme
						// uses.
						BoastHomeScreenData.homeScreenIconName =homeIcon!=null?tgName+"Homeicon":"";
						referenceWrapper.getOs().addRecords(tgName, words);
						referenceWrapper.getOs().addRecords(tgName + "_temp",words);
						if(homeIcon!=null){
							referenceWrapper.getOs().addDataRecords(BoastHomeScreenData.homeScreenIconName, homeIcon);
							}
						if(icon!=null){
							referenceWrapper.getOs().addDataRecords(BoastHomeScreenData.imageName, icon);
						}
					}
				}
				}
		// Returns true only when at least one row was supplied; an empty or null input changes
		// nothing and returns false.
		referenceWrapper.getOs().addRecords("HomeScreenTheme",homeScreenADStheme);
			return true;
		}
		return false;
	}
}
