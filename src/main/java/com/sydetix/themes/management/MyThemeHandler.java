/*
 * Builds the player's own theme list and restores the saved theme selection into the shared
 * ThemeHandler. getMyThemeVector takes the list from the TOTAL_NEW_THEMES1 record when it exists.
 * Otherwise it assembles twelve built-in themes followed by the non-Facebook themes stored under
 * NWThemes. It assigns the result to both myThemes and ThemeHandler.themes, then loads
 * NEW_THEMES_INFO to set the level and the theme and sub-theme indexes. getNumberOfHidedThemes
 * reads the ThemeHandler.themes that this call sets.
 */
package com.sydetix.themes.management;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.struct.MyThemeStruct;

public class MyThemeHandler {
	private ReferenceWrapper referenceWrapper;
	/**
	 * Null until getMyThemeVector runs; getMyThemes wraps whatever it holds at that moment.
	 */
	public MitrVector myThemes;

	public MyThemeHandler(ReferenceWrapper inReferenceWrapper) {
		referenceWrapper = inReferenceWrapper;
	}

	/**
	 * Returns a new two-element vector: the title "MY THEMES" at index 0 and myThemes at index 1.
	 */
	public MitrVector getMyThemes() {
		MitrVector mythVector = new MitrVector();
		mythVector.addElement(new MitrString("MY THEMES"));
		mythVector.addElement(myThemes);
		return mythVector;
	}

	public MitrVector getMyThemeVector(ReferenceWrapper ref) {
		// This record is read through the ref argument, while every other lookup below goes
		// through the constructor's referenceWrapper.
		MitrVector totalThemes = (MitrVector) ref.getOs().getRecordObject(
				"TOTAL_NEW_THEMES1");

		ThemeHandler themeHandler = referenceWrapper.getThemeHandler();
		if (totalThemes != null) {
			// A stored record supplies the list as element 1 of its element 0, and the defaults
			// below are not built.
			myThemes = (MitrVector) (((MitrVector) totalThemes.elementAt(0))
					.elementAt(1));
		} else {
			myThemes = new MitrVector();
			// Twelve defaults are added in fixed order, so Mixed and Facebook occupy the two slots
			// that getNumberOfHidedThemes skips. N_KIDS is the only default passing 0 rather than
			// 1 as the third argument.
			MyThemeStruct myThemeStruct = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("Mixed",
							"Everything is mixed here", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "Mixed-icon.png", "Mixed", 0));
			myThemes.addElement(myThemeStruct);

			MyThemeStruct myThemeStruct1 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("Facebook",
							"Friends & Family", 1, 0,
							NewThemeHandler.THEME_TYPE_NETWORK,
							new MitrVector(), "", "Facebook-icon.png",
							"Facebook", 0));
			myThemes.addElement(myThemeStruct1);

			MyThemeStruct myThemeStruct2 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("WOMEN SPECIAL",
							"Actresses, Singers, Models, Politicians and more",
							1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "Women-Special-icon.png",
							"WomenSpecial", 0));
			myThemes.addElement(myThemeStruct2);

			MyThemeStruct myThemeStruct3 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_VALENTINE SPECIAL",
							"Love is in the air", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "placesicon.png",
							"Valentine", 0));
			myThemes.addElement(myThemeStruct3);

			MyThemeStruct myThemeStruct4 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_DICTIONARY",
							"Play and learn new words", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "Dictionary-icon.png",
							"N_DICTIONARY", 0));
			myThemes.addElement(myThemeStruct4);

			MyThemeStruct myThemeStruct5 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_HOLLYWOOD",
							"Bring out that movie freak inside you", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "Hollywood-icon.png",
							"N_HOLLYWOOD", 0));
			myThemes.addElement(myThemeStruct5);

			MyThemeStruct myThemeStruct6 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_KIDS",
							"A ride back to your childhood", 0, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "kidsicon.png", "N_KIDS", 0));
			myThemes.addElement(myThemeStruct6);

			MyThemeStruct myThemeStruct7 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_MISCELLANEOUS",
							"It's entertainment time!", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "riddleicon.png",
							"N_MISCELLANEOUS", 0));
			myThemes.addElement(myThemeStruct7);

			MyThemeStruct myThemeStruct8 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_MUSIC",
							"An intellectual boost for music lovers", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "musicicon.png", "N_MUSIC", 0));
			myThemes.addElement(myThemeStruct8);

			MyThemeStruct myThemeStruct9 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_PERSONALITIES",
							"Most influential people of the world", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "peopleicon.png",
							"N_PERSONALITIES", 0));
			myThemes.addElement(myThemeStruct9);

			MyThemeStruct myThemeStruct10 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_PLACES",
							"Explore the world with us", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "placesicon.png", "N_PLACES",
							0));
			myThemes.addElement(myThemeStruct10);

			MyThemeStruct myThemeStruct11 = new MyThemeStruct(
					themeHandler.makeStrucatForTheme("N_SPORTS",
							"Top-most players, teams and lot more", 1, 0,
							NewThemeHandler.THEME_TYPE_PREBUNDLED,
							new MitrVector(), "", "nflicon.png", "N_SPORTS", 0));
			myThemes.addElement(myThemeStruct11);

			// Themes saved by NewThemeHandler.mergeNewTheme follow the defaults in stored order.
			// Any theme named Facebook is dropped, since a Facebook entry already sits at index 1.
			MitrVector addedThemes = (MitrVector) referenceWrapper.getOs()
					.getRecordObject("NWThemes");
			if (addedThemes != null) {
				if (addedThemes.size() > 0) {
					for (int x = 0; x < addedThemes.size(); x++) {
						MyThemeStruct themeData = (MyThemeStruct) addedThemes.elementAt(x);
						String themeName = themeData.getName();
						if(!"Facebook".equals(themeName)){
							myThemes.addElement(themeData);
						}
					}
				}
			}
		}
		// Both fields now refer to the same vector, so changes made through ThemeHandler.themes
		// also appear in myThemes.
		referenceWrapper.getThemeHandler().themes = myThemes;

		themeHandler.themesInfo = (MitrVector) referenceWrapper.getOs()
				.getRecordObject("NEW_THEMES_INFO");
		// With no saved info, the level comes from the static ReferenceWrapper.currentLevel and
		// the selection defaults to theme 2 with no sub-theme (-1). The info is built as [level,
		// [2, -1]] but is not written to storage here.
		if (themeHandler.themesInfo == null) {
			themeHandler.themesInfo = new MitrVector();
			themeHandler.themesInfo.addElement(new MitrInteger(ReferenceWrapper.currentLevel));
			themeHandler.indexes = new MitrVector();
			themeHandler.indexes.addElement(new MitrInteger(
					2));
			themeHandler.indexes.addElement(new MitrInteger(
					-1));
			themeHandler.themesInfo.addElement(themeHandler.indexes);
			themeHandler.themeIndex = 2;
			themeHandler.subThemeIndex = -1;
		} else {
			// Saved info has the same [level, [themeIndex, subThemeIndex]] shape, and reading it
			// overwrites the static currentLevel for the whole program.
			themeHandler.indexes = (MitrVector) themeHandler.themesInfo
					.elementAt(1);
			themeHandler.themeIndex = ((MitrInteger) themeHandler.indexes
					.elementAt(0)).intValue();
			themeHandler.subThemeIndex = ((MitrInteger) themeHandler.indexes
					.elementAt(1)).intValue();
			ReferenceWrapper.currentLevel = ((MitrInteger) themeHandler.themesInfo.elementAt(0))
					.intValue();
		}

		return myThemes;
	}

	/**
	 * Counts entries from index 2 onward whose hideStatus is 0; a list of three or fewer entries
	 * gives 0 or 1. Example: hideStatus values 0,0,1,0,1 leave 1,0,1 at indexes 2..4, giving 1.
	 * ThemeHandler.themes must be non-null and hold only MyThemeStruct entries, or the loop
	 * throws.
	 */
	public int getNumberOfHidedThemes() {
		int count = 0;
		ThemeHandler themeHandler = referenceWrapper.getThemeHandler();
		MitrVector themeVector = themeHandler.themes;
		for (int i = 2; i < themeVector.size(); i++) {
			MyThemeStruct myThemeStruct = (MyThemeStruct) themeVector
					.elementAt(i);
			if (myThemeStruct.hideStatus == 0) {
				count++;
			}
		}
		return count;
	}
}
