/*
 * Maps a four-element MitrVector to named string fields and back, in the same fixed order both
 * ways, so toVector of a parsed struct keeps each value in its position.
 */
package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

/**
 * An ad with type 10, laid out as [id, displayText, action, url].
 */
public class AddStructs extends MitrStruct {

	public String id;
	public String displayText;
	/** "moreThemes" opens no browser. */
	public String action;
	public String url;

	public AddStructs(MitrVector mVec) {
		// Elements are read by position, so the vector needs at least four; a null element leaves
		// its field null.
		id = text(mVec.elementAt(0));
		displayText = text(mVec.elementAt(1));
		action = text(mVec.elementAt(2));
		url = text(mVec.elementAt(3));
	}

	private static String text(MitrObject obj) {
		return obj == null ? null : obj.toString();
	}

	@Override
	public int getType() {
		return 10;
	}

	@Override
	public MitrVector toVector() {
		MitrVector dataVec = new MitrVector();
		dataVec.addElement(new MitrString(id));
		dataVec.addElement(new MitrString(displayText));
		dataVec.addElement(new MitrString(action));
		dataVec.addElement(new MitrString(url));
		return dataVec;
	}
}
