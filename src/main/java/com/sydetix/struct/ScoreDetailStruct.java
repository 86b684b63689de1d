/*
 * Converts a ten-position MitrVector to typed fields and back. The constructor and toVector use
 * the same order, so a parsed struct writes each value back to the position it came from.
 */
package com.sydetix.struct;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

/**
 * Scores of one daily pack with type 11, laid out as [Score, Correct, TotalNumberOfGame, Rating,
 * Percentile, TopWord, topHeader, NumberOfValidGames, Word, dailypack]. TopWord may be null.
 */
public class ScoreDetailStruct extends MitrStruct {

	public int Score;
	public int Correct;
	public int TotalNumberOfGame;
	public int Rating;
	public String Percentile = "";
	public MitrString TopWord;
	public String topHeader = "";
	public int NumberOfValidGames;
	/** Score of each word played, as MitrInteger. */
	public MitrVector Word = new MitrVector();
	/** The pack's words, each [word, hint, theme, link?]. */
	public MitrVector dailypack = new MitrVector();

	/**
	 * Leaves the counts at 0, the text fields at "" and both vectors empty.
	 */
	public ScoreDetailStruct() {
	}

	public ScoreDetailStruct(MitrVector mVec) {
		// Positions 0 to 3 and 7 are cast to MitrInteger and unboxed, so each must be present and
		// an integer.
		Score = ((MitrInteger) mVec.elementAt(0)).intValue();
		Correct = ((MitrInteger) mVec.elementAt(1)).intValue();
		TotalNumberOfGame = ((MitrInteger) mVec.elementAt(2)).intValue();
		Rating = ((MitrInteger) mVec.elementAt(3)).intValue();
		// A null at position 4 or 6 replaces the "" default with null, and toVector turns it back
		// into a null element.
		Percentile = mVec.elementAt(4) == null ? null : mVec.elementAt(4).toString();
		TopWord = (MitrString) mVec.elementAt(5);
		topHeader = mVec.elementAt(6) == null ? null : mVec.elementAt(6).toString();
		NumberOfValidGames = ((MitrInteger) mVec.elementAt(7)).intValue();
		// Word and dailypack take the vector's own objects rather than copies, and toVector adds
		// those same objects back.
		Word = (MitrVector) mVec.elementAt(8);
		dailypack = (MitrVector) mVec.elementAt(9);
	}

	@Override
	public int getType() {
		return 11;
	}

	@Override
	public MitrVector toVector() {
		MitrVector dataVec = new MitrVector();
		dataVec.addElement(new MitrInteger(Score));
		dataVec.addElement(new MitrInteger(Correct));
		dataVec.addElement(new MitrInteger(TotalNumberOfGame));
		dataVec.addElement(new MitrInteger(Rating));
		dataVec.addElement(Percentile == null ? null : new MitrString(Percentile));
		dataVec.addElement(TopWord);
		dataVec.addElement(topHeader == null ? null : new MitrString(topHeader));
		dataVec.addElement(new MitrInteger(NumberOfValidGames));
		dataVec.addElement(Word);
		dataVec.addElement(dailypack);
		return dataVec;
	}
}
