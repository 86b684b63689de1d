/*
 * Holds star, cup and crown counts, a nested vector and a user type string, read from and written
 * to a MitrVector by fixed position.
 */
package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

public class FBAchievementStruct extends MitrStruct {
	public int star;
	public int cup;
	public int crown;
	public MitrVector nextGoalScoreStruct = null;
	public String user_type = "null";

	public FBAchievementStruct() {

	}

	/**
	 * Expects positions 0 to 4 to hold three MitrIntegers, a MitrVector and a MitrString; an
	 * element of another type throws ClassCastException at its cast.
	 */
	public FBAchievementStruct(MitrVector vec) {
		star = ((MitrInteger) vec.elementAt(0)).intValue();
		cup = ((MitrInteger) vec.elementAt(1)).intValue();
		crown = ((MitrInteger) vec.elementAt(2)).intValue();
		nextGoalScoreStruct = ((MitrVector) vec.elementAt(3));
		user_type = ((MitrString) vec.elementAt(4)).toString();

	}

	public int getType() {
		return 9;
	}

	public MitrVector toVector() {
		MitrVector ret = new MitrVector();
		ret.addElement(new MitrInteger(star));
		ret.addElement(new MitrInteger(cup));
		ret.addElement(new MitrInteger(crown));
		// The nested vector is added without wrapping; after the no-argument constructor it is
		// still null here.
		ret.addElement(nextGoalScoreStruct);
		ret.addElement(new MitrString(user_type));

		return ret;
	}
}
