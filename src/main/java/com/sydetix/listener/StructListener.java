/*
 * Supplies the framework's struct callback, turning a numeric type id and a field vector into the
 * matching struct object.
 */
package com.sydetix.listener;

import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.mobisoc.mitr.j2me.framework.StructCallback;
import com.sydetix.struct.AddStructs;
import com.sydetix.struct.FBAchievementStruct;
import com.sydetix.struct.FBNextGoalStruct;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.struct.ScoreDetailStruct;
import com.sydetix.struct.ScoreStruct;

public class StructListener implements StructCallback{
	
	/**
	 * Builds the struct matching the given type id , or null for an unknown type
	 * @return struct*/
	@Override
	public MitrStruct makeStruct(int type, MitrVector vec) {
		// Maps the same ids as NetworkListener, plus 9 for achievements and 8 for the next goal;
		// any other id returns null.
		return type==1010?(new HangManWord(vec)):type==101?(new ScoreStruct(vec)):type==11?new ScoreDetailStruct(vec):type==116?(new MyThemeStruct(vec)):type==10?new AddStructs(vec):type==9?new FBAchievementStruct(vec): type==8? new FBNextGoalStruct(vec):null;
	}
	

}
