package com.sydetix.hangman;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.struct.ScoreStruct;

/**
 * Keeps two classic score records per theme: the all-time one (global), stored under
 * "SCORE_<theme>", and the one of this session, kept in current_hash1. Continuos_win of the
 * session record is the running streak; of the all-time record, the best streak so far.
 */
public class ScoreHandler {

	public static final int UPDATE_TYPE_GAME_PLAYED = 1;
	public static final int UPDATE_TYPE_GAME_WIN = 2;
	public static final int UPDATE_TYPE_RESET_CONTINOUS_WIN = 3;

	/** Session records by theme name; a new session starts with a new table. */
	public static MitrHashtable current_hash1 = new MitrHashtable();

	private final ReferenceWrapper referenceWrapper;

	public ScoreHandler(ReferenceWrapper referenceWrapper) {
		this.referenceWrapper = referenceWrapper;
	}

	/**
	 * The all-time record when global is true, else the session record; a theme not played yet
	 * gets a record of zeros.
	 */
	public ScoreStruct getScoreStruct(String themeName, boolean global) {
		MitrObject sc = global ? referenceWrapper.getOs().getRecordObject("SCORE_" + themeName)
				: current_hash1.get(themeName);
		return sc instanceof ScoreStruct ? (ScoreStruct) sc : new ScoreStruct();
	}

	public void scoreUpdate(String themeName, int updateType, int points) {
		ScoreStruct global = getScoreStruct(themeName, true);
		ScoreStruct session = getScoreStruct(themeName, false);
		if (updateType == UPDATE_TYPE_GAME_PLAYED) {
			global.Total_Games_Played++;
			session.Total_Games_Played++;
		} else if (updateType == UPDATE_TYPE_GAME_WIN) {
			global.Total_Games_Win++;
			session.Total_Games_Win++;
			global.score += points;
			session.score += points;
			session.Continuos_win++;
			global.Continuos_win = Math.max(global.Continuos_win, session.Continuos_win);
		} else if (updateType == UPDATE_TYPE_RESET_CONTINOUS_WIN) {
			session.Continuos_win = 0;
		}
		current_hash1.put(themeName, session);
		referenceWrapper.getOs().addRecords("SCORE_" + themeName, global);
	}

	/**
	 * Takes the all-time records from the server, one entry per theme: [theme, played, wins,
	 * streak, score, achieveSreak, goalStreak, goalWin, achieveWin], the order Logger sends.
	 */
	public void updateClassicScoreData(MitrVector classicScore) {
		for (int i = 0; i < classicScore.size(); i++) {
			MitrVector row = (MitrVector) classicScore.elementAt(i);
			if (row == null || row.size() < 9) {
				continue;
			}
			ScoreStruct sc = new ScoreStruct();
			sc.Total_Games_Played = ((MitrInteger) row.elementAt(1)).intValue();
			sc.Total_Games_Win = ((MitrInteger) row.elementAt(2)).intValue();
			sc.Continuos_win = ((MitrInteger) row.elementAt(3)).intValue();
			sc.score = ((MitrInteger) row.elementAt(4)).intValue();
			sc.achieveSreak = ((MitrInteger) row.elementAt(5)).intValue();
			sc.goalStreak = ((MitrInteger) row.elementAt(6)).intValue();
			sc.goalWin = ((MitrInteger) row.elementAt(7)).intValue();
			sc.achieveWin = ((MitrInteger) row.elementAt(8)).intValue();
			referenceWrapper.getOs().addRecords("SCORE_" + row.elementAt(0).toString(), sc);
		}
	}
}
