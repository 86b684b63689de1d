/*
 * Keeps the daily word packs for each hangman theme in string-keyed records. The "ID" record
 * holds, per theme, the theme name followed by [packId, header] entries in the order they were
 * added, so the last entry is the current pack. Each pack's words and scores live in a
 * ScoreDetailStruct under "DP_<packId>_<themeName>", and the in-progress attempt lives under
 * "DAILY_STATE". handleDailyPack takes service data per theme: it accepts only packs newer than
 * the stored current one, applies results and reconciles the local id list with the service's
 * list. The score-update, logout and weekly methods rewrite the stored score and weekly records
 * for each theme.
 */
package com.sydetix.handler;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.GameScreenBase;
import com.sydetix.hangman.InitStorageWrapper;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreDetailStruct;

import java.util.Hashtable;

/**
 * The public attempt fields are changed directly by callers and reach storage only when
 * saveState() is called; the constructor loads them back.
 */
public class Dailypack {
	private InitStorageWrapper os;
	ReferenceWrapper referenceWrapper;
	/**
	 * In-memory copy of the "ID" record; edits to it persist only through updateIdVec(). In each
	 * theme vector, index 0 is the theme name and indexes 1 and up are [packId, header] entries.
	 */
	private MitrVector idVec = null;
	/**
	 * Starts at -1 and keeps the last week id read or set, whichever theme it came from;
	 * getWeeklyIDForTheme returns this cached value when a theme has no week record.
	 */
	private int weeklyScoreID = -1;
	/**
	 * Cache for landing messages; null until a new pack brings some, so getLandingMessages falls
	 * back to the stored record after a restart.
	 */
	private MitrVector dailyPackMessages = null;
	private MitrVector popupMessages = null;
	private MitrVector prebundledDailyThemes = new MitrVector();
	
	/*****************************************************************************************************************************
	 * Daily Persistance Data Structure Details
	 * ***************************************************************************************************************************
	 * DAILY_STATE -> MitrVector ->
	 *                            [ 
	 *                             MitrInteger hintClicked (0/1),
	 *                             MitrString wordString,
	 *                             MitrString keypadRedString,
	 *                             MitrInteger partToLose,
	 *                             MitrInteger dailyScore,
	 *                             MitrString keypadCorrectString
	 *                             ]
	 *                             
	 *  ID -> MitrVector ->
	 *                            vector1[
	 *                                    Theme Name,
	 *                                    vector2[MitrInteger packId, MitrString Header],
	 *                                    vector3[MitrInteger packId, MitrString Header],
	 *                                     
	 *                          ......   ]
	 * 
	 *   DP_<packId>_<themeName> -> ScoreDetailStruct
	 * ***************************************************************************************************************************/

	public boolean hintClicked = false;
	/**
	 * Together with hintClicked these mirror the six DAILY_STATE slots; saveState() writes them in
	 * slot order and initGameState() reads them back by the same indexes.
	 */
	public String wordString = null;
	public String keypadRedString = null;
	public String keypadCorrectString = null;
	public int dailyScore;	
	public int partToLose = 0;
	
	
	/**
	 * os must be set before initIdVec(), because creating a missing "ID" record writes through it;
	 * the attempt state is restored before the id list is loaded.
	 */
	public Dailypack(ReferenceWrapper referenceWrapper){
		os = referenceWrapper.getOs();
		this.referenceWrapper = referenceWrapper;
		initDailyThemesVector();
		initGameState();
		initIdVec();
	}
	
	private void initDailyThemesVector(){
		prebundledDailyThemes.addElement(new MitrString("Mixed"));
		prebundledDailyThemes.addElement(new MitrString("Dictionary"));
	}

	private void initGameState(){
		// Expects the six-slot vector written by saveState(); a slot is null when its string was
		// absent at save time, so each slot is checked and a null slot leaves the field's default.
		MitrVector tempVec = (MitrVector)referenceWrapper.getOs()
				.getRecordObject("DAILY_STATE");
		if( tempVec != null ) {
			if (tempVec.elementAt(0) != null) {
				// The hint flag is stored as 1 or 0; any other value reads as false.
				this.hintClicked = ((MitrInteger)tempVec.elementAt(0)).intValue() == 1;
			}
			if( tempVec.elementAt(1) != null) {
				this.wordString = ((MitrString)tempVec.elementAt(1)).toString();
			}
			if( tempVec.elementAt(2) != null) {
				this.keypadRedString = ((MitrString)tempVec.elementAt(2)).toString();
			}
			if (tempVec.elementAt(3) != null) {
				this.partToLose = ((MitrInteger)tempVec.elementAt(3)).intValue();
			}
			if (tempVec.elementAt(4) != null) {
				this.dailyScore = ((MitrInteger)tempVec.elementAt(4)).intValue();
			}
			if( tempVec.elementAt(5) != null) {
				this.keypadCorrectString = ((MitrString)tempVec.elementAt(5)).toString();
			}
		}
	}

	private void initIdVec(){
		idVec = (MitrVector) referenceWrapper.getOs().getRecordObject("ID");
		// With no "ID" record, an empty list is created and written at once so later reads find a
		// record.
		if(idVec == null) {
			idVec = new MitrVector();
			updateIdVec();
		}
	}

	private void updateIdVec() {
		// Writes the whole id list under "ID"; called after each structural change to idVec.
		os.addRecords("ID", idVec);
	}

    private void deletePackScoresForTheme(String themeName, int packId)
    {

    	// Key format shared by every score record, e.g. pack 12 of theme "Mixed" gives
    	// "DP_12_Mixed".
    	os.deleteRecordObject("DP_" + packId + "_" + themeName);
    }

	private void packCapacity(MitrVector idVecForOneTheme, String themeName) {
		//Keeps at most eight packs per theme, dropping the oldest pack and its scores, but never the pack being played.
		while (idVecForOneTheme.size() > 9) {  
			// Packs are appended at the end, so index 1 holds the oldest pack.
			int deleteID = ((MitrInteger)((MitrVector)idVecForOneTheme.elementAt(1)).elementAt(0)).intValue();
			// When the oldest pack is the one being played the loop stops, so the list may stay
			// above the limit.
			if(deleteID != referenceWrapper.dailyPackId){
				idVecForOneTheme.removeElement(1);
                deletePackScoresForTheme(themeName.toString(), deleteID);
            } else {
            	break;
            }
		}
	}

	/**
	 * Returns the id of the last entry of the first theme whose name matches, or 0 when no theme
	 * matches, because the empty placeholder vector skips the lookup.
	 */
	private int currentPackId(MitrString themeName) {
		int packId = 0;
		 // get vec from id vec with theme
		MitrVector idVecForOneTheme = new MitrVector();
		for (int i = 0; i < idVec.size(); i++) {
            if (themeName.toString().equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) { // store vec of theme
                idVecForOneTheme = (MitrVector) idVec.elementAt(i);
                break;
            }
        }
		
		if (idVecForOneTheme != null && idVecForOneTheme.size() > 0) {
			// The last entry is the newest pack, since new packs are appended.
			MitrVector packInfo = (MitrVector)idVecForOneTheme.elementAt(idVecForOneTheme.size() - 1);
			packId = ((MitrInteger)packInfo.elementAt(0)).intValue();
		}
		return packId;
	}
	/**
	 * Only a theme already present in idVec gets the pack. If no theme name matches, nothing is
	 * stored, which is why initDefaultPack adds the theme vector before calling this.
	 */
	private void addDailyPack(MitrVector packInfo, ScoreDetailStruct packDetails, MitrString themeName){
		MitrVector dailyThemeIdVec;
		if (idVec == null) {
			dailyThemeIdVec = new MitrVector();
			dailyThemeIdVec.addElement(themeName);
			dailyThemeIdVec.addElement(packInfo);
			idVec.addElement(dailyThemeIdVec);
		}
		else {
			// check theme exist in id vec
			for (int i = 0; i < idVec.size(); i++) {
	            if (((MitrVector) idVec.elementAt(i)).elementAt(0).toString().equals(themeName.toString())) {
	                // append pack to the theme and store its details
	            	((MitrVector) idVec.elementAt(i)).addElement(packInfo);
	                int packId = ((MitrInteger)packInfo.elementAt(0)).intValue();
	                // The score record is written before trimming. Trimming removes entries from
	                // index 1, so the pack just appended at the end is kept.
	                updatePackScoresForTheme(themeName.toString(), packId, packDetails);
	                packCapacity(((MitrVector) idVec.elementAt(i)), themeName.toString());
	                updateIdVec();
	            }
	        }
		}
	}

	/**
	 * Returns true when no theme has any pack yet, false when the theme is unknown, and otherwise
	 * true only for a strictly larger id. For example, with stored id 12, incoming 12 is rejected
	 * and 13 is accepted.
	 */
	private boolean isPackValid(int packId, String themeName){//check if incoming packid is upgrade pack, if its not upgrade pack, discard it
		if(idVec == null || idVec.size() ==0) return true;
		MitrVector currentPackInfo = getMaxIndexVec(themeName);
		if(currentPackInfo == null) return false;
		int currentPackId = ((MitrInteger)currentPackInfo.elementAt(0)).intValue();
		if(packId > currentPackId){
			return true;
		}
		return false;
	}

	/**
	 * Returns the last [packId, header] entry of the first matching theme, or null when the list
	 * is empty or no theme matches.
	 */
	private MitrVector getMaxIndexVec(String themeName) {
		if(idVec == null || idVec.size() ==0) return null;
		MitrVector vector = null;
		
        for (int i = 0; i < idVec.size(); i++) {
            if (themeName.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) { // store vec of theme
                MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i);
                return (MitrVector) idVecForOneTheme.elementAt(idVecForOneTheme.size() - 1);
            }
        }
    
		return vector;
	}
	
	/**
	 * Runs only while the id list is empty. For each theme in ReferenceWrapper.dailyPackThemes, it
	 * adds a vector holding just the name, then appends a default pack to it through
	 * saveDefaultPackInfo.
	 */
	public void initDefaultPack(){
		if(idVec==null || idVec.size() == 0){
			for(int i = 0; i < ReferenceWrapper.dailyPackThemes.size();i++){
				MitrVector dailyThemeIdVec = new MitrVector();
				dailyThemeIdVec.addElement(new MitrString(ReferenceWrapper.dailyPackThemes.elementAt(i).toString()));
				idVec.addElement(dailyThemeIdVec);				
				saveDefaultPackInfo((MitrString)ReferenceWrapper.dailyPackThemes.elementAt(i),i);
				
			}
		}
	}
	
	private void saveDefaultPackInfo(MitrString themeName, int i){
		MitrVector packInfo = new MitrVector();
		packInfo.addElement(new MitrInteger(20100824));
		// The theme's position is appended to the header text, e.g. i = 1 gives "HM02341".
		packInfo.addElement(new MitrString("HM0234" +""+i));
		ScoreDetailStruct p = new ScoreDetailStruct();
		// The pack words come from a record named "DP_<theme>.txt", e.g. "DP_Mixed.txt"; no played
		// words or scores are set.
		p.dailypack = (MitrVector)os.getRecordObject("DP_"+themeName.toString() +".txt");
		addDailyPack(packInfo, p, themeName);
	}
	
	public MitrVector getIdVec(){ 
		// Reloads, or creates, the "ID" record if the cached list is null.
		if(idVec == null) initIdVec();
		return idVec;
	}
	
	public int getIdVecSize(){
		return idVec != null?idVec.size():0;
	}
	
	public ScoreDetailStruct getPackScoresWithParticularId(int packId, String themeName){
		// Returns null when no record exists for that pack and theme.
		return (ScoreDetailStruct)os.getRecordObject("DP_"+ packId+"_"+themeName);
	}

	/**
	 * True when the newest pack of a matching theme has a stored record with at least one played
	 * word in Word. The scan goes on past a matching theme that has no played words.
	 */
	public boolean isCurrentPackPlayed(String themeName){
        if(idVec != null && idVec.size() > 0) {
            for (int i = 0; i < idVec.size(); i++) { 
            
                if (themeName.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) { 
                            
                    MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i); 
                    MitrVector currentPackVec = (MitrVector) idVecForOneTheme.elementAt(idVecForOneTheme.size() - 1);
                    MitrInteger currentId = (MitrInteger) currentPackVec.elementAt(0);
                    ScoreDetailStruct sc = getPackScoresWithParticularId(currentId.intValue(), themeName);
                    if(sc != null && sc.Word != null && sc.Word.size() > 0) {
                    	return true;
                    }
                }
            }
          }		
		return false;
	}
	
	// Returns 0 when the current pack is not started, 1 when all its words are played, 2 when it is in progress.
	public int getGameStatus(String themeName) {
		// The played count is sc.Word.size(), checked against the pack's word count
		// sc.dailypack.size(). For example, 3 of 5 gives 2 and 5 of 5 gives 1. An unknown theme
		// gives 0.
		int gameStatus = 0;
        if(idVec != null && idVec.size() > 0) {
            for (int i = 0; i < idVec.size(); i++) { 
            
                if (themeName.equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) { 
                            
                    MitrVector idVecForOneTheme = (MitrVector) idVec.elementAt(i); 
                    MitrVector currentPackVec = (MitrVector) idVecForOneTheme.elementAt(idVecForOneTheme.size() - 1);
                    MitrInteger currentId = (MitrInteger) currentPackVec.elementAt(0);
                    ScoreDetailStruct sc = getPackScoresWithParticularId(currentId.intValue(), themeName);
                    if(sc != null && sc.Word != null && sc.Word.size() != 0) {
                    	int currentIndex = sc.Word.size();
                    	if(currentIndex < sc.dailypack.size()) {
                    		gameStatus = 2;
                    	} else {
                    		gameStatus = 1;
                    	}
                    } else {
                    	gameStatus = 0;
                    }
                    return gameStatus;
                }
            }
          }
        return gameStatus;
	}
	
	
	/**
	 * Uses the theme in ReferenceWrapper.selectedThemeInDaily and expects its record and Word list
	 * to exist. The next word's index is the number of words already played, and each pack entry
	 * holds [word, hint, theme]. When all words are played, the HangManWord is returned with its
	 * fields unset.
	 */
	public HangManWord  getCurrentWord(int id) {
		ScoreDetailStruct sc = getPackScoresWithParticularId(id, ReferenceWrapper.selectedThemeInDaily);
		int currentIndex = sc.Word.size();
		HangManWord hm = new HangManWord();
		if(currentIndex < sc.dailypack.size()) {
			hm.word = ((MitrString)((MitrVector)sc.dailypack.elementAt(currentIndex)).elementAt(0)).toString();
			hm.hint = ((MitrString)((MitrVector)sc.dailypack.elementAt(currentIndex)).elementAt(1)).toString();
			hm.theme = ((MitrString)((MitrVector)sc.dailypack.elementAt(currentIndex)).elementAt(2)).toString();
		}
		return hm;
	}
	public void updatePackScoresForTheme(String themeName, int packId, ScoreDetailStruct packDetails){   	
		// Replaces the whole record under the pack's key; callers needing to keep fields must load
		// and modify the existing ScoreDetailStruct first.
		os.addRecords("DP_"+ packId + "_" + themeName, packDetails);
	}
	
	public boolean checkToAddScore() {
		// True once the id list holds at least one theme entry.
		return !(idVec == null || idVec.size() < 1);
	}
	
	/**
	 * Each mVec entry is [themeName, gamePack, results?, missingPacks?], and gamePack is [packId,
	 * words, header, landingMessages?, popupMessages?]. The return value is overwritten for each
	 * theme that has a gamePack, so it reflects the last one. For example, if theme A's pack is
	 * accepted and theme B's is rejected, the result is false.
	 */
	public boolean handleDailyPack(MitrVector mVec){ 
		boolean isPackValid = false;
		if(mVec == null || mVec.size() <= 0) return isPackValid;
		for(int themeIndex = 0; themeIndex < mVec.size(); themeIndex++){
			MitrString themeName = (MitrString) ((MitrVector)mVec.elementAt(themeIndex)).elementAt(0);
			MitrVector gamePack = (MitrVector) ((MitrVector)mVec.elementAt(themeIndex)).elementAt(1);
			if(gamePack != null && gamePack.size() > 0){
				MitrInteger gamePackID		= (MitrInteger)gamePack.elementAt(0);
				MitrVector words            = (MitrVector) gamePack.elementAt(1);
				MitrString header           = (MitrString) gamePack.elementAt(2);
				MitrVector dailypackMsg = null;
				MitrVector popupMsg = null;
				if(gamePack.size() > 3){
					dailypackMsg = (MitrVector)gamePack.elementAt(3);
				}
				if(gamePack.size() > 4){
					popupMsg = (MitrVector)gamePack.elementAt(4);
				}
				isPackValid = isPackValid( gamePackID.intValue(), themeName.toString());
				// A pack is stored only when it is newer than the theme's current pack and carries
				// at least one word.
				if(isPackValid && words != null && words.size() > 0){
					MitrVector packInfo = new MitrVector();
					packInfo.addElement(gamePackID);
					packInfo.addElement(header);
					ScoreDetailStruct p = new ScoreDetailStruct();
					p.dailypack = words;
					addDailyPack(packInfo, p, themeName);
					updateLandingMessages(dailypackMsg);
					//Popup messages are kept in memory only, not in storage
					popupMessages = popupMsg;
					// Accepting a pack for any theme resets the shared score factors to 1, and
					// every theme's restore indexes, key tables and vectors, so play starts fresh.
					GameScreenBase.scoreFactorForDefaultDailyTheme = 1;
					GameScreenBase.scoreFactorForKids = 1;
					GameScreenBase.scoreFactorForDictionary =1;
					GameScreenBase.scoreFactor = 1;

					ReferenceWrapper.restoreIndexDailyDictionary = 0;
					ReferenceWrapper.restoreIndexDailyMixed = 0;
					ReferenceWrapper.restoreIndexDailyKids = 0;
					ReferenceWrapper.restoreIndexPreviousDailyDictionary = 0;
					ReferenceWrapper.restoreIndexPreviousDailyMixed = 0;
					ReferenceWrapper.restoreIndexPreviousDailyKids = 0;
					
					ReferenceWrapper.restoreKeyPressedDailyDictionary = new Hashtable();
					ReferenceWrapper.restoreKeyPressedDailyMixed = new Hashtable();
					ReferenceWrapper.restoreKeyPressedDailyKids = new Hashtable();
					
					ReferenceWrapper.restoreKeyPressedDailyPreviousDictionary = new Hashtable();
					ReferenceWrapper.restoreKeyPressedDailyPreviousKids = new Hashtable();
					ReferenceWrapper.restoreKeyPressedDailyPreviousMixed = new Hashtable();
					
					ReferenceWrapper.restoreRightKeyPressedDailyDictionary = new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyMixed = new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyKids = new Hashtable();

					ReferenceWrapper.restoreRightKeyPressedDailyPreviousDictionary = new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyPreviousMixed = new Hashtable();
					ReferenceWrapper.restoreRightKeyPressedDailyPreviousKids = new Hashtable();
					
					ReferenceWrapper.restoreVecPreviousDailyDictionary = new MitrVector();
					ReferenceWrapper.restoreVecPreviousDailyMixed = new MitrVector();
					ReferenceWrapper.restoreVecPreviousDailyKids = new MitrVector();
					
					ReferenceWrapper.restoreVecDailyDictionary = new MitrVector();
					ReferenceWrapper.restoreVecDailyKids = new MitrVector();
					ReferenceWrapper.restoreVecDailyMixed = new MitrVector();
				}
				}
            // Results at index 2 are applied whether or not a new pack was accepted for the theme.
            if(((MitrVector)mVec.elementAt(themeIndex)).size() > 2) {
    			MitrVector result = (MitrVector) ((MitrVector)mVec.elementAt(themeIndex)).elementAt(2);
    			updateResults(result,themeName.toString());
    		}
		    if(((MitrVector)mVec.elementAt(themeIndex)).size() > 3) {
		    	MitrVector missingPackVec =(MitrVector) ((MitrVector)mVec.elementAt(themeIndex)).elementAt(3);
		    	handleMissingPackVecForTheme(themeName, missingPackVec);
		    }
		}
		return isPackValid;
	}		
	/**
	 * missingPackVec is [serviceIdList, packs], and each pack is [packId, words]. The words are
	 * stored into the pack's existing record or a new one. If no non-empty pack arrives, the
	 * method returns before touching the id list.
	 */
	private void handleMissingPackVecForTheme(MitrString themeName, MitrVector missingPackVec) {
    	int i;
    	if(missingPackVec != null && missingPackVec.size() > 0) {
    		MitrVector serviceIdVec = (MitrVector)missingPackVec.elementAt(0);
    		MitrVector dailyPackVecs = (MitrVector)missingPackVec.elementAt(1);
    		int updatedScoresCount = 0;
    		for(i =0; i < dailyPackVecs.size() ; i++) {
    			MitrVector dailyPack = (MitrVector)dailyPackVecs.elementAt(i);
    			if(dailyPack.size() > 0) {
    				updatedScoresCount++;
    				MitrInteger id = (MitrInteger)dailyPack.elementAt(0);
    				ScoreDetailStruct p = getPackScoresWithParticularId(id.intValue(), themeName.toString());
    				if(p == null) {
    					p = new ScoreDetailStruct();
    				}
    				p.dailypack = (MitrVector)dailyPack.elementAt(1); 
    				updatePackScoresForTheme(themeName.toString(), id.intValue(), p);
        		    	}
        		}
    		if(updatedScoresCount == 0) {
    			return;
    		}
    		
    		MitrVector currentPlayingPackInfo = null;
    		MitrVector idVecForOneTheme = new MitrVector();
    		int currentThemeIndex = -1;
			// If the theme is not found, idVecForOneTheme stays a fresh empty vector and
			// currentThemeIndex stays -1, so the rebuilt list is appended as a new theme.
			for ( i = 0; i < idVec.size(); i++) {
		        if (themeName.toString().equals(((MitrVector) idVec.elementAt(i)).elementAt(0).toString())) { // store index and vec of theme
		            idVecForOneTheme = (MitrVector) idVec.elementAt(i);
		            currentThemeIndex = i;
		            break;
		        }
		    }
    		
			//Delete scores of saved packs the service no longer lists, keeping the pack being played
    		int savedPackId;
    		 // Walks the service ids for each saved id. An equal id keeps it; the first larger
    		 // service id marks it absent. For example, saved 5 with service [3, 4, 6] is absent,
    		 // while saved 7 with the same list matches no branch and is kept.
    		 for(  i =1; i < idVecForOneTheme.size();i++) {
    		    	savedPackId = ((MitrInteger)((MitrVector)idVecForOneTheme.elementAt(i)).elementAt(0)).intValue();
    		    	for(int j = 0; j < serviceIdVec.size();j++) {
    		    		int servicePackId = ((MitrInteger)((MitrVector)serviceIdVec.elementAt(j)).elementAt(0)).intValue();
    		    		if(savedPackId == servicePackId) {
    		    			break; // matched in id list
    		    		} else if(savedPackId >= servicePackId) {
    		    			continue;
    		    		} else {
    		    			if(savedPackId == referenceWrapper.dailyPackId) {
    		    				currentPlayingPackInfo = (MitrVector)idVecForOneTheme.elementAt(i);
    		    			} else {
    		    				deletePackScoresForTheme(themeName.toString(),savedPackId);
    		    			}
    		    			break;
    		    		}
    		    	}
    		    }	
    		//Rebuild the theme's id list from the service list, adding the current playing pack if it exists.
    		    if(serviceIdVec!=null ) {
    		    	MitrVector newIdVec;
    		    	// The pack being played is put first, ahead of the service entries, so it
    		    	// survives the rebuild.
    		    	if(currentPlayingPackInfo != null) {
    		    		newIdVec = new MitrVector();
    		    		newIdVec.addElement(currentPlayingPackInfo);	
    		    		for(i=0; i < serviceIdVec.size();i++) {
    		    			newIdVec.addElement(serviceIdVec.elementAt(i));
    		    		}
    		    	} else {
    		    		newIdVec = serviceIdVec;
    		    	}
    		    	//Keep the latest local pack if the service list ends before it
    		    	int lastPackId = ((MitrInteger)((MitrVector)newIdVec.elementAt(newIdVec.size() - 1)).elementAt(0)).intValue();
    		    	// currentPackId still reads the old local list, because the theme vector is
    		    	// rebuilt only below. For example, a local last id of 20 with a service last
    		    	// id of 18 appends the local entry for 20.
    		    	if(currentPackId(themeName) > lastPackId) {
    		    		newIdVec.addElement(idVecForOneTheme.elementAt(idVecForOneTheme.size() - 1));	//adding last vec for current playing theme
    		    	}
    		    	// The theme vector is cleared and refilled in place, with the name at index 0.
    		    	// It is then removed from its old position and appended, so the theme moves to
    		    	// the end of idVec.
    		    	idVecForOneTheme.removeAllElements();
    		    	idVecForOneTheme.addElement(themeName);
    		    	for(i=0; i < newIdVec.size();i++) {
		    			idVecForOneTheme.addElement(newIdVec.elementAt(i));
		    		}
    		    		if(currentThemeIndex != -1)
    		    			idVec.removeElement(currentThemeIndex);
        			idVec.addElement(idVecForOneTheme);
            		updateIdVec();
    			}
    		
    	}

	}
	
	/**
	 * Each resultData entry is [themeName, packResult...], and each packResult holds the id at 0,
	 * then score, correct, total, words, rating, percentile, top word, top header, valid games and
	 * pack words at indexes 2 to 11. Only packs with a local record are updated.
	 */
	public void updateDailyScoreData(MitrVector resultData,ReferenceWrapper referenceWrapper ) {
		if(resultData != null) {
			referenceWrapper.getOs().deleteRecordObject("IS_SHOW_DAILY");
			referenceWrapper.getOs().deleteRecordObject("DAILY_PACK");
			referenceWrapper.deleteRecordClicked();
			
			for(int i = 0; i < resultData.size();i++) {
				MitrVector resultDataForOneTheme = (MitrVector)resultData.elementAt(i);
				String themeName = resultDataForOneTheme.elementAt(0).toString();
				boolean found = false;
				for(int index=1; index <resultDataForOneTheme.size(); index++) {
					MitrVector tempDailyVector = (MitrVector)resultDataForOneTheme.elementAt(index);
					MitrInteger dailyPackId = (MitrInteger)tempDailyVector.elementAt(0);
					ScoreDetailStruct sc = getPackScoresWithParticularId(dailyPackId.intValue(),themeName);
					if(sc!=null) {
						// Marks that the results include the theme's current pack; otherwise that
						// pack's record is reset below.
						if(dailyPackId.intValue() == currentPackId(new MitrString(themeName)))				
							found = true;
						MitrInteger score = (MitrInteger)tempDailyVector.elementAt(2);
						if(score!=null)
							sc.Score = score.intValue();
						MitrInteger correct = (MitrInteger)tempDailyVector.elementAt(3);
						if(correct!=null)
							sc.Correct = correct.intValue();
						MitrInteger totalGames = (MitrInteger)tempDailyVector.elementAt(4);
						if(totalGames!=null)
							sc.TotalNumberOfGame = totalGames.intValue();
						// Word and dailypack are taken as given, with no null check, unlike the
						// numeric and text fields above.
						sc.Word = (MitrVector)tempDailyVector.elementAt(5);
						MitrInteger rating = (MitrInteger)tempDailyVector.elementAt(6);
						if(rating!=null)
							sc.Rating = rating.intValue();
						MitrString percentile = (MitrString)tempDailyVector.elementAt(7);
						if(percentile!=null)
							sc.Percentile = percentile.toString();
						MitrString topWordString = (MitrString)tempDailyVector.elementAt(8);
						if(topWordString!=null)
							sc.TopWord = topWordString;
						MitrString topHeaderString = (MitrString)tempDailyVector.elementAt(9);
						if(topHeaderString!=null)
							sc.topHeader = topHeaderString.toString();
						MitrInteger validGames = (MitrInteger)tempDailyVector.elementAt(10);
						if(validGames!=null)
							sc.NumberOfValidGames = validGames.intValue();
						sc.dailypack = (MitrVector)tempDailyVector.elementAt(11);
						updatePackScoresForTheme(themeName,dailyPackId.intValue(),sc);
					}
					
				}
				//If the current pack of a theme is not in the results, reset its stored scores and played words
				if(!found) {
					// The fields are zeroed and the played words emptied, then the record is
					// deleted and rewritten under the same key, leaving the pack's word list as it
					// was.
					ScoreDetailStruct sc = getPackScoresWithParticularId(currentPackId(new MitrString(themeName)), themeName);
					if(sc != null) {
						sc.Score = 0;
						sc.Correct = 0;
						sc.TotalNumberOfGame = 0;
						sc.Rating = 0;
						sc.Percentile = "";
						sc.TopWord = null;
						sc.topHeader = "";
						sc.Word = new MitrVector();
						sc.NumberOfValidGames = 0;
						deletePackScoresForTheme(themeName, currentPackId(new MitrString(themeName)));	
						updatePackScoresForTheme(themeName, currentPackId(new MitrString(themeName)), sc);
					}
				}
			}
		}
	}
	
	/**
	 * Works from the local id list, not service data. It resets every stored pack record of every
	 * theme, with a prompt as the top word, and resets each theme's weekly record. It then clears
	 * the attempt state and sets the global score to 0, both in memory and in "GLOBAL_SC".
	 */
	public void handleLogoutScore(ReferenceWrapper referenceWrapper) {
		MitrVector resultData = getIdVec();
		if(resultData != null) {
			for(int i = 0; i < resultData.size();i++) {
				MitrVector resultDataForOneTheme = (MitrVector)resultData.elementAt(i);
				String themeName = resultDataForOneTheme.elementAt(0).toString();
				for(int index=1; index <resultDataForOneTheme.size(); index++) {
					MitrVector tempDailyVector = (MitrVector)resultDataForOneTheme.elementAt(index);
					MitrInteger dailyPackId = (MitrInteger)tempDailyVector.elementAt(0);
					ScoreDetailStruct sc = getPackScoresWithParticularId(dailyPackId.intValue(),themeName);
					if(sc!=null) {
						sc.Score = 0;
						sc.Correct = 0;
						sc.TotalNumberOfGame = 0;
						sc.Rating = 0;
						sc.Percentile = "";
						sc.TopWord = new MitrString("Complete the daily to see the detailed results");
						sc.topHeader = "";
						sc.Word = new MitrVector();
						sc.NumberOfValidGames = 0;
						deletePackScoresForTheme(themeName, dailyPackId.intValue());
						updatePackScoresForTheme(themeName,dailyPackId.intValue(),sc);
					}
				}
				deleteWeeklyScoreScreenRecord(themeName);
			}
			//Clear the saved daily state and score records
			clearState();
			referenceWrapper.getOs().deleteRecordObject("IS_SHOW_DAILY");
			referenceWrapper.getOs().deleteRecordObject("DAILY_PACK");
			referenceWrapper.getOs().deleteRecordObject("GLOBAL_SC");
			ReferenceWrapper.GLOBAL_SCORE = 0;
			referenceWrapper.getOs().addRecords("GLOBAL_SC", new MitrInteger(0));
			resetScoreFactors();
			referenceWrapper.deleteRecordClicked();
			
 		}
		
	}

	/**
	 * Resets the score part of the last week score screen (percentile, rating, score, correct and total, also per day).
	 * @param themeName
	 */
	private void deleteWeeklyScoreScreenRecord(String themeName){
		
		// Index 2 of the weekly vector holds [percentile, rating, score, correct, total], and
		// index 3 holds per-day vectors whose slots 3 to 6 are reset. The record is written back
		// only if it existed.
		MitrVector lastWeekScoreVec=(MitrVector)referenceWrapper.getOs().getRecordObject("WEEKLY_SCORES_"+themeName);
		if(lastWeekScoreVec!=null && lastWeekScoreVec.size() > 2){
			MitrVector defaultLastWeekRatingVec = new MitrVector();
			int defaultLastWeekRating = 0; 
			String defaultLastWeekPercentile = "NA";
			int defaultLastWeekScore = 0; 
			int defaultLastWeekCorrect = 0; 
			int defaultLastWeekTotal = 0; 
			defaultLastWeekRatingVec.addElement((new MitrString(defaultLastWeekPercentile)));
			defaultLastWeekRatingVec.addElement((new MitrInteger(defaultLastWeekRating)));
			defaultLastWeekRatingVec.addElement((new MitrInteger(defaultLastWeekScore)));
			defaultLastWeekRatingVec.addElement(new MitrInteger(defaultLastWeekCorrect));
			defaultLastWeekRatingVec.addElement((new MitrInteger(defaultLastWeekTotal)));
			lastWeekScoreVec.setElementAt(defaultLastWeekRatingVec, 2);
		}
		
		
		if(lastWeekScoreVec!=null && lastWeekScoreVec.size() > 3){ 
			MitrVector lastWeekDaysScoreVec = (MitrVector)lastWeekScoreVec.elementAt(3);
			for(int i = 0; i < lastWeekDaysScoreVec.size(); i++){
				MitrVector oneDayScoreVec = (MitrVector)lastWeekDaysScoreVec.elementAt(i);
				oneDayScoreVec.setElementAt((new MitrInteger(0)),3);
				oneDayScoreVec.setElementAt((new MitrInteger(0)),4);
				oneDayScoreVec.setElementAt((new MitrInteger(0)),5);
				oneDayScoreVec.setElementAt((new MitrString("NA")),6);
				lastWeekDaysScoreVec.setElementAt(oneDayScoreVec,i);
			}
			lastWeekScoreVec.setElementAt(lastWeekDaysScoreVec,3);
		}
		if(lastWeekScoreVec != null)
		referenceWrapper.getOs().addRecords("WEEKLY_SCORES_"+themeName,lastWeekScoreVec);
	}
	/**
	 * Sets the same four score factors to 1 that handleDailyPack resets when it accepts a pack.
	 */
	private void resetScoreFactors() {
		GameScreenBase.scoreFactor = 1;
		GameScreenBase.scoreFactorForDefaultDailyTheme = 1;
		GameScreenBase.scoreFactorForDictionary = 1;
	    GameScreenBase.scoreFactorForKids = 1;		
	}
	/**
	 * Applies each result in turn; a null or empty vector changes nothing.
	 */
	public void updateDailyResults(MitrVector resultVector, String themeName){
		if(resultVector!= null && resultVector.size() > 0){
			for(int i = 0; i < resultVector.size(); i++){
					MitrVector result = (MitrVector) resultVector.elementAt(i);
				updateResults(result, themeName);
			}
	  }
	}
	/**
	 * result is [packId, percentile, rating, topHeader, topWord]. Only a pack with a stored record
	 * is updated, and a null header is stored as an empty string.
	 */
	private void updateResults(MitrVector result, String themeName) {
		if(result != null) {
		MitrInteger resultgamePackID   =  (MitrInteger)result.elementAt(0);
		MitrString topHeader = (MitrString)result.elementAt(3);
		MitrString topWord      =  (MitrString)result.elementAt(4);
		ScoreDetailStruct p = getPackScoresWithParticularId(resultgamePackID.intValue(),themeName);

		if(p != null) {
			p.Percentile         =  ((MitrString)result.elementAt(1)).toString();
			p.Rating             =  ((MitrInteger)result.elementAt(2)).intValue();
			p.TopWord			 = topWord; 
			if(topHeader != null)
				p.topHeader          =  topHeader.toString();
			else
				p.topHeader = "";
			updatePackScoresForTheme(themeName,resultgamePackID.intValue(),p);
		}
		}  
	}
	
	/**
	 * Each entry is [themeName, weekId, ...]. The temporary weekly record is removed for every
	 * theme, but the week id and weekly scores are saved only when the entry has more than three
	 * elements.
	 */
	public void handleWeeklyResult(MitrVector result) {
		//this vector will have themename as first one of each record.
		for(int i = 0 ; i < result.size(); i++) {
			String themeName = ((MitrVector)result.elementAt(i)).elementAt(0).toString();
			os.deleteRecordObject("TEMPWEEKLYSCORE_"+themeName);
			if(result.elementAt(i) != null && ((MitrVector)result.elementAt(i)).size() > 3) {
				MitrInteger currentWeeklyId = (MitrInteger) ((MitrVector)result.elementAt(i)).elementAt(1);
				setWeeklyIDWithTheme(themeName,currentWeeklyId);
				os.addRecords("WEEKLY_SCORES_"+themeName, result.elementAt(i));
			}
		}
	}
	public MitrVector getWeeklyResultForTheme(String themeName) {
		return (MitrVector)os.getRecordObject("WEEKLY_SCORES_"+themeName);
	}
	public int getWeeklyIDForTheme(String themeName) {
		// The week id sits at index 0 of the stored [weekId, themeName] vector written by
		// setWeeklyIDWithTheme.
		MitrVector weeklyIdVec = (MitrVector)os.getRecordObject("WEEK_ID_"+themeName);
		if(weeklyIdVec != null) {
			weeklyScoreID = ((MitrInteger)weeklyIdVec.elementAt(0)).intValue();
			
		}
		return weeklyScoreID;
	}

	public void setWeeklyIDWithTheme(String themeName, MitrInteger weekId) {
		// Ids of zero or below are ignored, leaving both the stored record and the cached id
		// unchanged.
		if(weekId != null && weekId.intValue() > 0) {
			MitrVector weekIdVec = new MitrVector();
			weekIdVec.addElement(weekId);
			weekIdVec.addElement(new MitrString(themeName));
			os.addRecords("WEEK_ID_"+themeName,weekIdVec);
			weeklyScoreID = weekId.intValue();
		}
	}
	
	/**
	 * Writes the six slots in the order initGameState reads them; absent strings are stored as
	 * null so later slots keep their positions.
	 */
	public void saveState(){
		MitrVector vec = new MitrVector();
		if(hintClicked)
			vec.addElement(new MitrInteger(1));
		else
			vec.addElement(new MitrInteger(0));
		if(wordString!=null){
			vec.addElement(new MitrString(wordString));
		}
		
		else{
			vec.addElement(null);
		}
		if(keypadRedString !=null){
			vec.addElement(new MitrString(keypadRedString));
		}
		else{
			vec.addElement(null);
		}
 		vec.addElement(new MitrInteger(partToLose));  //current state of the daily attempt, restored by initGameState
		vec.addElement(new MitrInteger(dailyScore));
		if(keypadCorrectString !=null){
			vec.addElement(new MitrString(keypadCorrectString));
		}
		else{
			vec.addElement(null);
		}
		os.addRecords("DAILY_STATE", vec);

	}
	/**
	 * Resets the in-memory attempt and deletes its record, so a later constructor restores
	 * nothing.
	 */
	public void clearState(){ 
		keypadRedString = null;
		keypadCorrectString = null;
		wordString = null;
		hintClicked = false;
		partToLose = 0;
		dailyScore = 0; 
		
		os.deleteRecordObject("DAILY_STATE");
	}
	public void saveState(int hintclicked, String currentWordString, int partlose, String keypad, int score, String keyCOrrect){
		//Updates the in-memory state; -1 keeps a numeric value, null keypad strings append nothing
		if(hintclicked != -1){
			hintClicked = hintclicked == 1;
		}
		if(keypad!=null){
			// The local copy shadows the field; the new keys are appended to the existing text,
			// e.g. "AB" plus "C" gives "ABC".
			String keypadRedString = this.keypadRedString;
			this.keypadRedString =  ((keypadRedString == null ? "" : keypadRedString)+keypad);
		}
		if(keyCOrrect!=null){
			String keypadCorrectString = this.keypadCorrectString;
			this.keypadCorrectString = ((keypadCorrectString == null ? "" : keypadCorrectString)+keyCOrrect);
		}
		 partToLose = partlose == -1?partToLose:partlose;
		 dailyScore = score == -1?dailyScore:score; 
		 // The word string is replaced unconditionally, even with null, unlike the other values.
		 wordString = currentWordString;
	}
	/**
	 * The messages are cached and also stored, so getLandingMessages still finds them after a
	 * restart.
	 */
	private void updateLandingMessages(MitrVector msg){
		dailyPackMessages = msg;
		os.addRecords("DAILY_MESSAGE_TEXT",dailyPackMessages);
		
	}
	public MitrVector getPopupMessages() {
		return popupMessages;
	}
	public MitrVector getLandingMessages() {
		MitrVector messageText = dailyPackMessages;
		if(messageText == null){
			messageText = (MitrVector)os.getRecordObject("DAILY_MESSAGE_TEXT");
		}
		return messageText;
	}
	public void reEvaluateIdVec() {
		MitrVector idVec = referenceWrapper.getDailyPackHandler().getIdVec();
		// Treats the id list as flat groups of eight elements; integer division means 17 elements
		// with two themes gives two groups.
		int noOfThemesInIdVc = idVec.size()/8;
		if(noOfThemesInIdVc == ReferenceWrapper.dailyPackThemes.size()){ 
			int i= 0;
			MitrVector prevDailyThemesVec = new MitrVector();
			for(i=0; i<idVec.size();i+=8){
				MitrVector oneThemeVec = new MitrVector();
				for(int j = i ; j<i+8;j++){
					oneThemeVec.addElement(idVec.elementAt(j));
				}
				prevDailyThemesVec.addElement(oneThemeVec);
			}
			for(i=0;i<prevDailyThemesVec.size();i++){
				// A group's theme name is read from index 2 of its first element, and groups whose
				// name is not in ReferenceWrapper.dailyPackThemes are removed from
				// prevDailyThemesVec.
				String themeNameInPrevDailyPacks = ((MitrVector)((MitrVector)prevDailyThemesVec.elementAt(i)).elementAt(0)).elementAt(2).toString();
				boolean themePresents = false;
				for(int j=0; j<ReferenceWrapper.dailyPackThemes.size();j++){
					if(themeNameInPrevDailyPacks.equals(ReferenceWrapper.dailyPackThemes.elementAt(j).toString())){
						themePresents =true;
					}
				}
				if(!themePresents){
					prevDailyThemesVec.removeElement(i);
				}
			}
		}
	}
}
