/*
 * Tracks games played and won, streak and goal values and a score, converted to and from a
 * MitrVector of integers by fixed position.
 */
package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

public class ScoreStruct extends MitrStruct
{

	public int Continuos_win = 0;
	public int Total_Games_Played = 0;
	public int Total_Games_Win = 0;
	public int achieveSreak = 0;
	public int achieveWin = 0;
	public int goalStreak = 0;
	public int goalWin = 0;
	public int score=0;

	public ScoreStruct()
	{

	}

	public ScoreStruct(MitrVector mVec)
	{
		Continuos_win = ((MitrInteger) mVec.elementAt(0)).intValue();
		Total_Games_Played = ((MitrInteger) mVec.elementAt(1)).intValue();
		Total_Games_Win = ((MitrInteger) mVec.elementAt(2)).intValue();
		// Positions 3 to 6 hold achieveSreak, goalStreak, goalWin and achieveWin in that order,
		// unlike the field declaration order; toVector has to keep this same order.
		achieveSreak = ((MitrInteger) mVec.elementAt(3)).intValue();
		goalStreak = ((MitrInteger) mVec.elementAt(4)).intValue();
		goalWin = ((MitrInteger) mVec.elementAt(5)).intValue();
		achieveWin = ((MitrInteger) mVec.elementAt(6)).intValue();
		// A seven-element vector has no score and leaves it at 0; toVector always writes eight
		// elements, so its output restores the score on the next read.
		if(mVec.size() > 7)
		{
			score = ((MitrInteger) mVec.elementAt(7)).intValue();
		}
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.mobisoc.mitr.framework.ds.MitrStruct#getType()
	 */
	@Override
	public int getType()
	{
		// Each struct in this package returns its own constant here, such as 101 for this one and
		// 116 for the theme struct.
		return 101;
	}
	
	
	/* (non-Javadoc)
	 * @see com.mobisoc.mitr.framework.ds.MitrStruct#toVector()
	 */
	@Override
	public MitrVector toVector()
	{
		MitrVector dataVec = new MitrVector();
		dataVec.addElement(new MitrInteger(Continuos_win));
		dataVec.addElement(new MitrInteger(Total_Games_Played));
		dataVec.addElement(new MitrInteger(Total_Games_Win));
		dataVec.addElement(new MitrInteger(achieveSreak));
		dataVec.addElement(new MitrInteger(goalStreak));
		dataVec.addElement(new MitrInteger(goalWin));
		dataVec.addElement(new MitrInteger(achieveWin));
		dataVec.addElement(new MitrInteger(score));
		
		return dataVec;
	}

}
