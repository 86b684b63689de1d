package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

public class HangManWord extends MitrStruct
{
	/**
	 * Instantiates a new hang man word with default values.
	 */
	public HangManWord()
	{

	}

	/**
	 * Instantiates a new hang man word.
	 * 
	 * @param mVec the m vec
	 */
	public HangManWord(MitrVector mVec)
	{
		//add word and hint
		word = ((MitrString) mVec.elementAt(0)).toString();
		hint = ((MitrString) mVec.elementAt(1)).toString();
		//add theme and level
		theme = ((MitrString) mVec.elementAt(2)).toString();
		level = ((MitrString) mVec.elementAt(3)).toString();
	}

	public int getType()
	{
		return 1010;
	}

	/**
	 * To vector.
	 * 
	 * @return the mitr vector
	 */
	public MitrVector toVector()
	{
		MitrVector dataVec = new MitrVector();
		//add word and hint
		dataVec.addElement(new MitrString(word));
		dataVec.addElement(new MitrString(hint));

		dataVec.addElement(new MitrString(theme));
		dataVec.addElement(new MitrString(level));
		return dataVec;
	}

	/**
	 * Only word, hint, theme and level travel through the vector. Tag, imageName and hintAlwaysOn
	 * keep these defaults after either constructor.
	 */
	public String tag = "DISTRIBUTION";
	public String word = "DISTRIBUTION";
	public String hint = "DISTRIBUTION";
	public String theme = "Business";
	public String level = "DISTRIBUTION";
	public String imageName = "business-icon.png";
	public boolean hintAlwaysOn = false;

	public boolean hasHint()
	{
		// A null hint, or the text "BLANK" in any case, counts as no hint.
		if (hint == null || hint.equalsIgnoreCase("BLANK"))
		{
			return false;
		}
		return true;
	}

	public boolean defaultHintOn()
	{
		return hintAlwaysOn;
	}

}
