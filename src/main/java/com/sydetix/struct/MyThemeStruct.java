/*
 * Describes a theme read from a MitrVector by position, with positions 11 to 16 optional, and
 * derives a storage name from the parent and virtual theme names. toVector always writes all
 * seventeen positions back in the same order, so its output can be passed to the constructor
 * again.
 */
package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

public class MyThemeStruct extends MitrStruct
{
	public MitrVector subthemes;
	/**
	 * Instantiates a new theme struct.
	 * 
	 * @param mVec the m vec
	 */
	public MyThemeStruct(MitrVector mVec)
	{
		

		//add imageName
		imageName = (((MitrString) mVec.elementAt(0)).toString());

		//add name
		setName((((MitrString) mVec.elementAt(1)).toString()));
		
		//add description
		desc = (((MitrString) mVec.elementAt(2)).toString());

		
		//add hint
		hint = (((MitrInteger) mVec.elementAt(3)).intValue());

		//add hideStatus
		hideStatus = (((MitrInteger) (mVec.elementAt(4))).intValue());

		//add themeType
		themeType = (((MitrInteger) (mVec.elementAt(5))).intValue());

		// The subtheme vector is kept without conversion and written back the same way in
		// toVector.
		subthemes = ((MitrVector) (mVec.elementAt(6)));
		
		virtualThemeName = (((MitrString) mVec.elementAt(7)).toString());
		
		String parentTheme = (((MitrString) mVec.elementAt(8)).toString());
		
		// Position 10 is not read here; toVector writes storageName there, but the constructor
		// rebuilds it below from positions 7 and 8.
		themeAdded = ((MitrInteger) mVec.elementAt(9)).intValue();
		
		
		this.parentTheme = parentTheme;
		
		// An empty parent gives just the virtual name; otherwise parent "Animals" and virtual "Big
		// Cats" give "Animals_Big Cats", which the space replacement below turns into
		// "Animals_Big_Cats".
		if(parentTheme == null || parentTheme.equalsIgnoreCase(""))
		{
			storageName = virtualThemeName;
		}
		else
		{
			storageName = parentTheme+"_"+virtualThemeName;
		}
		
		
		
		
		if(imageName!=null)
		{
			imageName = imageName.replace(' ', '_');
		}		
		
		if(storageName!=null)
		{
			storageName = storageName.replace(' ', '_');
		}
		
		// Each later position is read only when the vector is long enough, so a shorter vector
		// leaves these fields at zero, false or null.
		if(mVec.size()>11)
		{
			currentpageNumber = ((MitrInteger) mVec.elementAt(11)).intValue();
		}
		
		if(mVec.size()>12)// boolean stored as an int, non-zero means true
		{
			int fetchFlag = ((MitrInteger) mVec.elementAt(12)).intValue();
			toFetchMoreWords = fetchFlag!=0;
		}
		
		if(mVec.size()>13)
		{
			storedPageNo = ((MitrInteger) mVec.elementAt(13)).intValue();
		}
		

		
		
		if(mVec.size()>14)
		{
			tagLine = ((MitrString) mVec.elementAt(14)).toString();
		}
		
		if(mVec.size()>15)
		{
			type = ((MitrInteger) mVec.elementAt(15)).intValue();
		}
		
		
		if(mVec.size()>16)
		{
			homeScreenIconName = ( (MitrString) mVec.elementAt(16)).toString();
			
		}
		
	}

	public int currentpageNumber;
	
	public boolean toFetchMoreWords;
	public int storedPageNo;
	
	
	public String tagLine;
	
	public String desc;
	public int hint;
	public int hideStatus;
	public int themeType;

	public String imageName;
	public String storageName;
	
	public String virtualThemeName;
	public String parentTheme;
	public int themeAdded;
	
	
	public String homeScreenIconName;
	
	public int getType()
	{
		return 116;
	}

	public int type;

	/**
	 * To vector.
	 * 
	 * @return the mitr vector
	 */
	public MitrVector toVector()
	{
		MitrVector dataVec = new MitrVector();

		dataVec.addElement(new MitrString(imageName));
		
		dataVec.addElement(new MitrString(getName()));

		dataVec.addElement(new MitrString(desc));
		
		dataVec.addElement(new MitrInteger(hint));

		dataVec.addElement(new MitrInteger(hideStatus));
		
		dataVec.addElement(new MitrInteger(themeType));
		
		dataVec.addElement(subthemes);

		dataVec.addElement(new MitrString(virtualThemeName));

		dataVec.addElement(new MitrString(parentTheme));
		
		dataVec.addElement(new MitrInteger(themeAdded));
		
		dataVec.addElement(new MitrString(storageName));
		
		dataVec.addElement(new MitrInteger(currentpageNumber));
		
		// Written as 1 or 0, so a stored flag of 5 reads back as true and is then written out as
		// 1.
		int i= toFetchMoreWords?1:0;
		
		dataVec.addElement(new MitrInteger(i));
		
		dataVec.addElement(new MitrInteger(storedPageNo));
		
		// A null string becomes empty before wrapping, and the field itself is changed as well, so
		// a later read of tagLine sees an empty string.
		if(tagLine == null)
		{
			tagLine = "";			
		}
		dataVec.addElement(new MitrString(tagLine));
		
		dataVec.addElement(new MitrInteger(type));
		
		if(homeScreenIconName==null)
		{
			homeScreenIconName = "";
		}
		
		dataVec.addElement(new MitrString(homeScreenIconName));
		
		return dataVec;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
	
	private String name;

}
