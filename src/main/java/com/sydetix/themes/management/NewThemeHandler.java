/*
 * Turns theme lists from the server and from bundled records into MyThemeStruct entries and keeps
 * the related records in the object store. updateData passes each server group to
 * updateInternalDataStructure. That method turns unseen entries into structs, stores their words
 * and icons, and puts them ahead of the existing ones before ThemeHandler.updateTotalTheme gets
 * the result. getNewThemes builds the Recommended list once from MoreThemes.txt and caches it as
 * MORE_THEMES. mergeNewTheme appends one theme to the NWThemes record that MyThemeHandler reads.
 */
package com.sydetix.themes.management;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.struct.MyThemeStruct;

public class NewThemeHandler {
	/**
	 * Stored in slot 5 by makeStrucatForTheme: bundled and MoreThemes.txt themes use 0, while
	 * server themes and the built-in Facebook entry use 1.
	 */
	public static int THEME_TYPE_PREBUNDLED = 0;
	public static int THEME_TYPE_NETWORK = 1;
	private ReferenceWrapper referenceWrapper;

	public NewThemeHandler(ReferenceWrapper inReferenceWrapper) {
		referenceWrapper = inReferenceWrapper;
	}

	/**
	 * eData is [title, entries], and each entry is [name, description, hint text, display name,
	 * word list, optional icon]. Returns [title, new structs followed by all originals]. Example:
	 * originals A, B and entries B, C give [title, [C, A, B]]. A null entry list yields only the
	 * originals.
	 */
	public MitrVector updateInternalDataStructure(MitrVector orignalData,
			MitrVector eData) {

		MitrVector newThemesVec = new MitrVector();
		newThemesVec.addElement((MitrString) eData.elementAt(0));

		MitrVector dataVec = (MitrVector) eData.elementAt(1);
		if (dataVec == null) {
			dataVec = new MitrVector();
		}

		MitrVector newDataVec = new MitrVector();
		int i;
		for (i = 0; i < dataVec.size(); i++) {

			MitrVector themeData = (MitrVector) dataVec.elementAt(i);
			String name = ((MitrString) themeData.elementAt(0)).toString();
			// Names repeated within eData are not checked against each other, so the same new name
			// given twice is added twice.
			boolean find = false;
			if (orignalData != null && orignalData.size() > 0) {
				for (int j = 0; j < orignalData.size(); j++) {
					if (((MyThemeStruct) orignalData.elementAt(j)).getName()
							.equals(name)) {
						find = true;
					}
				}
			}
			if (!find) {

				// Entries with three or fewer elements are skipped.
				if (themeData.size() > 3) {
					String descrption = ((MitrString) themeData.elementAt(1))
							.toString();
					int hint = MitrInteger.parseInt((((MitrString) themeData
							.elementAt(2)).toString()));

					String themeName = name;
					// A non-empty display name becomes the shown name. The raw name is still used
					// for the image, the virtual name and the word record keys; the icon record is
					// keyed by the shown name, which readers look up with getName().
					if (themeData.elementAt(3).toString().length() > 0) {
						themeName = (((MitrString) themeData.elementAt(3))
								.toString());
					}
					MitrVector thData = makeStrucatForTheme(themeName,
							descrption, hint, 0, THEME_TYPE_NETWORK,
							new MitrVector(), "", name + "-icon.png", name, 0);

					MyThemeStruct myThemeStruct = new MyThemeStruct(thData);
					newDataVec.addElement(myThemeStruct);

					//// Added to both
					ReferenceWrapper.getRef(null).getOs()
							.addRecords(name,
									(MitrVector) themeData.elementAt(4));
					ReferenceWrapper.getRef(null).getOs()
							.addRecords(name + "_temp",
									(MitrVector) themeData.elementAt(4));

					MitrResource res = null;
					// Without a sixth element, or with a null one, no icon record is written.
					if (themeData.size() > 5) {
						res = (MitrResource) themeData.elementAt(5);
					}
					if(res != null){
						ReferenceWrapper.getRef(null).getOs()
							.addRecords(themeName + "-icon.png", res);
					}
				}

			}
		}
		// Originals keep their order after the new structs.
		if (orignalData != null) {
			for (i = 0; i < orignalData.size(); i++) {
				newDataVec.addElement(orignalData.elementAt(i));
			}
		}

		newThemesVec.addElement(newDataVec);

		return newThemesVec;
	}

	/**
	 * Group 1 of data is merged against element 1 of getTotalTheme(). Each later group is merged
	 * against an empty list, so it keeps only its own entries and replaces whatever stood at that
	 * position. Element 0 of the total vector is carried over unchanged.
	 */
	public void updateData(MitrVector data) {
		MitrVector totalThemes = referenceWrapper.getThemeHandler()
				.getTotalTheme();

		MitrVector newThemesVec = new MitrVector();
		newThemesVec.addElement(totalThemes.elementAt(0));

		for (int i = 1; i <= data.size(); i++) {
			MitrVector originalVec;
			if (i == 1) {
				originalVec = (MitrVector) totalThemes.elementAt(i);
			} else {
				originalVec = new MitrVector();
				originalVec.addElement(new MitrVector());
				originalVec.addElement(new MitrVector());
			}

			MitrVector serverVec = (MitrVector) data.elementAt(i - 1);

			MitrVector updatedData = updateInternalDataStructure(
					(MitrVector) originalVec.elementAt(1), serverVec);

			newThemesVec.addElement(updatedData);
		}

		referenceWrapper.getThemeHandler().updateTotalTheme(newThemesVec);

	}

	/**
	 * Returns the cached MORE_THEMES record when present. Otherwise each MoreThemes.txt entry
	 * [name, description, hint text, hide status text, display name] becomes a prebundled struct,
	 * and [["Recommended", structs]] is stored as MORE_THEMES. If MoreThemes.txt is absent, an
	 * empty Recommended list is cached and returned by later calls.
	 */
	public MitrVector getNewThemes() {
		MitrVector moreThemsInfo = (MitrVector) ReferenceWrapper.getRef(null)
				.getOs().getRecordObject("MORE_THEMES");
		MitrVector newThemeVectorOverAll;

		if (moreThemsInfo != null) {
			newThemeVectorOverAll = moreThemsInfo;
		} else {

			if (moreThemsInfo == null) {
				moreThemsInfo = (MitrVector) ReferenceWrapper.getRef(null)
						.getOs().getRecordObject("MoreThemes.txt");
			}
			newThemeVectorOverAll = new MitrVector();
			MitrVector newThemeVector = new MitrVector();
			newThemeVector.addElement(new MitrString("Recommended"));
			MitrVector revisedThemeVec = new MitrVector();
			if (revisedThemeVec.size() == 0) {
				MitrVector revisedThemeVec1 = new MitrVector();
				if (moreThemsInfo != null) {
					if (moreThemsInfo.size() > 0) {
						for (int i = 0; i < moreThemsInfo.size(); i++) {
							MitrVector temp = (MitrVector) moreThemsInfo
									.elementAt(i);
							String name = ((MitrString) temp.elementAt(0))
									.toString();
							String desc = ((MitrString) temp.elementAt(1))
									.toString();
							int hint = MitrInteger.parseInt((((MitrString) temp
									.elementAt(2)).toString()));
							int hideStatus = MitrInteger.parseInt((((MitrString) temp
									.elementAt(3)).toString()));
							String diplayName = (((MitrString) temp
									.elementAt(4)).toString());

							String themeName = name;
							if (diplayName.length() > 0) {
								themeName = diplayName;
							}
							// Unlike updateInternalDataStructure, the hide status here comes from
							// the entry instead of being fixed at 0.
							MitrVector themeVector = makeStrucatForTheme(
									themeName, desc, hint, hideStatus,
									THEME_TYPE_PREBUNDLED, new MitrVector(), "",
									name + "-icon.png", name, 0);

							MyThemeStruct myThemeStruct = new MyThemeStruct(
									themeVector);
							revisedThemeVec1.addElement(myThemeStruct);

						}
					}
				}

				newThemeVector.addElement(revisedThemeVec1);

			}

			newThemeVectorOverAll.addElement(newThemeVector);
			ReferenceWrapper.getRef(null).getOs()
					.addRecords("MORE_THEMES", newThemeVectorOverAll);
		}
		return newThemeVectorOverAll;

	}

	/**
	 * Slot order differs from parameter order: 0 image, 1 name, 2 description, 3 hint, 4 hide
	 * status, 5 fromWhere, 6 sub-themes, 7 virtual name, 8 parent, 9 added flag. Each caller here
	 * hands the vector straight to the MyThemeStruct constructor.
	 */
	public MitrVector makeStrucatForTheme(String name, String desc, int hint,
			int hideStatus, int fromWhere, MitrVector subThemes,
			String parentTheme, String imageName, String virtualThemeName,
			int themeAdded) {
		MitrVector themeData = new MitrVector();

		themeData.addElement(new MitrString(imageName));
		themeData.addElement(new MitrString(name));
		themeData.addElement(new MitrString(desc));
		themeData.addElement(new MitrInteger(hint));
		themeData.addElement(new MitrInteger(hideStatus));
		themeData.addElement(new MitrInteger(fromWhere));
		themeData.addElement(subThemes);
		themeData.addElement(new MitrString(virtualThemeName));
		themeData.addElement(new MitrString(parentTheme));
		themeData.addElement(new MitrInteger(themeAdded));

		return themeData;
	}

	/**
	 * Appends the struct to the NWThemes record, saves it, and passes it to
	 * ThemeHandler.updateThemes, with no duplicate check. Returns false for null input and for a
	 * theme named Facebook, which is still stored, and true otherwise.
	 */
	public boolean mergeNewTheme(MyThemeStruct mergedThemeStruct) {
		boolean z = false;
		if (mergedThemeStruct != null) {
			MitrVector addedThemes = (MitrVector) ReferenceWrapper.getRef(null)
					.getOs().getRecordObject("NWThemes");
			if (addedThemes == null) {
				addedThemes = new MitrVector();
			}
			addedThemes.addElement(mergedThemeStruct);
			ReferenceWrapper.getRef(null).getOs()
					.addRecords("NWThemes", addedThemes);

			ThemeHandler themeHandler = referenceWrapper.getThemeHandler();
			themeHandler.updateThemes(mergedThemeStruct);
			if (!"Facebook".equals(mergedThemeStruct.getName())) {
				z = true;
			}
		}
		return z;

	}

}
