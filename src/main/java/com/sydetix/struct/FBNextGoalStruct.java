/*
 * Carries a goal score, text shown before and after it, and a type number, converted to and from a
 * four-element MitrVector whose positions match between the constructor and toVector.
 */
package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

public class FBNextGoalStruct extends MitrStruct {
	public int nextGoalScore = 0;
	public String nextScorePreText = "";
	public String nextScorepostText = "";
	public int nextGoalAchievementype = 1;

	/**
	 * This is the only constructor, and it assigns all four fields, so the defaults (score 0,
	 * empty texts, type 1) are always replaced by elements 0 to 3.
	 */
	public FBNextGoalStruct(MitrVector vec) {
		nextGoalScore = ((MitrInteger) vec.elementAt(0)).intValue();
		nextScorePreText = ((MitrString) vec.elementAt(1)).toString();
		nextScorepostText = ((MitrString) vec.elementAt(2)).toString();
		nextGoalAchievementype = ((MitrInteger) vec.elementAt(3)).intValue();

	}

	public int getType() {
		return 8;
	}

	public MitrVector toVector() {
		MitrVector ret = new MitrVector();
		ret.addElement(new MitrInteger(nextGoalScore));
		ret.addElement(new MitrString(nextScorePreText));
		ret.addElement(new MitrString(nextScorepostText));
		ret.addElement(new MitrInteger(nextGoalAchievementype));
		return ret;
	}
}
