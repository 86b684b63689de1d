/*
 * Keeps the player's star, cup and crown counts plus a queue of score goals, and stores them as
 * one record through refWrapper.getOs() under RS_FB_ACHIVEMENT_DATA. The constructor loads that
 * record or seeds a default with one goal. Server data merges in through setFBAchievementDetails.
 * checkForAchivement compares ReferenceWrapper.GLOBAL_SCORE with the head goal; when the goal is
 * reached, actionOnAchivement counts the award, advances the queue and requests the next goal over
 * the network. Each method that changes dataStruct ends by calling storeStruct, so the stored copy
 * follows the in-memory one.
 */
package com.sydetix.handler;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.StringConstants;
import com.sydetix.struct.FBAchievementStruct;
import com.sydetix.struct.FBNextGoalStruct;

public class FBHandler {
	
	/**
	 * Type codes match the nextGoalAchievementype values of goals, and code minus one indexes
	 * getAchivementArray (star 0, cup 1, crown 2).
	 */
	public static final int ACHIVEMENT_TYPE_NO_ACHIVEMENT = -1;
	public static final int ACHIVEMENT_TYPE_STAR = 1;
	public static final int ACHIVEMENT_TYPE_CUP = 2;
	public static final int ACHIVEMENT_TYPE_CROWN = 3;
	
	private static FBHandler fbHandler = null;

	ReferenceWrapper refWrapper = null;
	/**
	 * Loads the saved struct; only when none exists does it build a default and store it right
	 * away. The default has zero counts, type "Beginner" and one goal.
	 */
	public FBHandler(ReferenceWrapper referenceWrapper) {
		this.refWrapper = referenceWrapper;
		dataStruct = (FBAchievementStruct) refWrapper.getOs().getRecordObject(StringConstants.RS_FB_ACHIVEMENT_DATA);
		if (dataStruct == null) {
			dataStruct = new FBAchievementStruct();
			dataStruct.star = 0;
			dataStruct.cup = 0;
			dataStruct.crown = 0;
			// Goal vectors hold four entries in the order score, pre-text, post-text and type
			// code, the same layout setFBAchievementDetails accepts for goals.
			MitrVector nextGoalVec = new MitrVector();
			// The first goal lies 100 points above the current score: with GLOBAL_SCORE 250 it is
			// 350, and its type code 1 awards a star.
			nextGoalVec.addElement(new MitrInteger(ReferenceWrapper.GLOBAL_SCORE+100));
			nextGoalVec.addElement(new MitrString("You need"));
			nextGoalVec.addElement(new MitrString("points to win a star."));
			nextGoalVec.addElement(new MitrInteger(1));
			dataStruct.nextGoalScoreStruct = new MitrVector();
			dataStruct.nextGoalScoreStruct.addElement(new FBNextGoalStruct(nextGoalVec));
			dataStruct.user_type = "Beginner";
			this.storeStruct();
		}
	}
	
	
	/**
	 * Gives true only when the "FBTheme" record exists and holds the integer 1. A missing record
	 * or any other value gives false.
	 */
	public boolean isFBThemeCreated() {
		MitrInteger themeDataFetched = (MitrInteger) refWrapper.getOs().getRecordObject("FBTheme");
		if (themeDataFetched != null && themeDataFetched.intValue() == 1) {
			return true;
		}
		return false;
	}
	
	public void getFBAccessTokenFetchedInUpdateCall() {
		refWrapper.getOs().addRecords(StringConstants.RS_FB_ACCESSTOKEN_FETCHED,new MitrInteger(1));
	}
	
	/**
	 * Shared by all methods. It is non-null once the constructor has finished.
	 */
	private FBAchievementStruct dataStruct = null; 
	
	/**
	 * Expected layout: element 0 is the user type string, element 1 a vector of star, cup and
	 * crown counts, and elements 2 onward are goal vectors. Entries that are missing or null keep
	 * their current values, except that a null type becomes "". Null data changes and stores
	 * nothing.
	 */
	public void setFBAchievementDetails(MitrVector data) {
		if (data != null) {
			if (data.size() > 0) {
				MitrString type = (MitrString) data.elementAt(0);
				dataStruct.user_type = type != null ? type.toString() : "";
			}
			
			if (data.size() > 1) {
				MitrVector achiveMents = (MitrVector) data.elementAt(1);
				if (achiveMents != null) {
					if (achiveMents.size() > 0 && achiveMents.elementAt(0) != null) {
						dataStruct.star = ((MitrInteger) achiveMents.elementAt(0)).intValue();
					}
					
					if (achiveMents.size() > 1 && achiveMents.elementAt(1) != null) {
						dataStruct.cup = ((MitrInteger) achiveMents.elementAt(1)).intValue(); 
					}
					
					if (achiveMents.size() > 2 && achiveMents.elementAt(2) != null) {
						dataStruct.crown = ((MitrInteger) achiveMents.elementAt(2)).intValue();
					}

				}
			}
			
			if (data.size() > 2) {
				// A third element replaces the whole goal queue when at least one goal is valid. Goal
				// vectors with fewer than four entries are dropped.
				MitrVector goals = new MitrVector();
				for (int i = 2; i < data.size(); i++) {
					if ((MitrVector) data.elementAt(i) !=null && (MitrVector) data.elementAt(i)!=null && ((MitrVector) data.elementAt(i)).size() >3) {	
						goals.addElement(new FBNextGoalStruct((MitrVector) data.elementAt(i)));
					}
				}
				if (goals.size() > 0) {
					dataStruct.nextGoalScoreStruct = goals;
				}
			}
		
			this.storeStruct();
		}
	}
	
	
	private void storeStruct() {
		refWrapper.getOs().addRecords(StringConstants.RS_FB_ACHIVEMENT_DATA, dataStruct);
	}
	
	
	/**
	 * Checks only the head goal, so one call awards at most one achievement even if the score has
	 * passed several goals. Because the test is >=, a score of 350 against a goal of 350 counts.
	 */
	public int checkForAchivement() {//returns type of achivement
		if (dataStruct != null && dataStruct.nextGoalScoreStruct != null && dataStruct.nextGoalScoreStruct.elementAt(0)!=null) {
			int i = getFBScore()+1;
			int targetScore = ((FBNextGoalStruct) (dataStruct.nextGoalScoreStruct).elementAt(0)).nextGoalScore;
			if (getFBScore() >= targetScore) {
				return actionOnAchivement();
			}
		}
		return ACHIVEMENT_TYPE_NO_ACHIVEMENT;
	}
	
	/**
	 * With a single goal left, that goal's score rises by 100 and keeps its type and texts, so a
	 * goal of 350 becomes 450. With more than one goal, removeElement(0) is called on the queue.
	 * Either way the result is stored.
	 */
	public void resetNextGoal() {
		if (dataStruct.nextGoalScoreStruct.size() >1) {
			dataStruct.nextGoalScoreStruct.removeElement(0);
		} else {
			((FBNextGoalStruct) (dataStruct.nextGoalScoreStruct).elementAt(0)).nextGoalScore += 100;;
		}
		this.storeStruct();
	}
	
	public int actionOnAchivement() {
		// The type is read before resetNextGoal, which can change the head goal. A code other than
		// 1 to 3 increments nothing but still advances the goal and is returned.
		int achivedAchievement =((FBNextGoalStruct) (dataStruct.nextGoalScoreStruct).elementAt(0)).nextGoalAchievementype;
		switch (achivedAchievement) {
		case ACHIVEMENT_TYPE_STAR: dataStruct.star++;
			break;
		case ACHIVEMENT_TYPE_CUP: dataStruct.cup++;
			break;
		case ACHIVEMENT_TYPE_CROWN: dataStruct.crown++;
			break;			
		}
		resetNextGoal();
		makeRequestForNextGoal();
		return achivedAchievement;
	}
	
	/**
	 * Sends the current score as the only request element under the "FB_NEXT_GOAL" name.
	 */
	private void makeRequestForNextGoal() {
		MitrVector requestVector = new MitrVector();
		requestVector.addElement(new MitrInteger(getFBScore()));
		ReferenceWrapper.getNetworkOS().getGprsData("\t", "FB_NEXT_GOAL", requestVector);
	}
	
	/**
	 * Type must be 1 to 3, otherwise array indexing throws. A star count of 2 gives "x2" and a
	 * count of 0 gives "NIL".
	 */
	public String getAchivementCountDisplayString(int type) {
		return getAchivementArray()[type-1] > 0 ? "x"+getAchivementArray()[type-1] : "NIL"; 
	}
	
	/**
	 * All goal comparisons and remaining-point figures use this shared static score.
	 */
	public int getFBScore() {
		return ReferenceWrapper.GLOBAL_SCORE;
	}
	
	public String getUserType() {
		return dataStruct.user_type;
	}
	
	public String getNextTargetString() {
		FBNextGoalStruct struct = (FBNextGoalStruct) (dataStruct.nextGoalScoreStruct).elementAt(0);
		
		// A goal already reached is advanced until it lies above the score before the text is
		// built, e.g. "You need 100 points to win a star."
		while (struct.nextGoalScore-getFBScore() <= 0) {
			// Each pass stores the struct. With one goal at 350 and a score of 520, passes raise
			// it to 450 and then 550, and the text then shows 30 points.
			resetNextGoal();
			struct = (FBNextGoalStruct) (dataStruct.nextGoalScoreStruct).elementAt(0);
		}
		
		return struct.nextScorePreText +" "+(struct.nextGoalScore-getFBScore())+" "+struct.nextScorepostText;
	}
	
	/**
	 * Builds a new array on each call, in star, cup, crown order.
	 */
	public int[] getAchivementArray() {
		return new int[]{dataStruct.star,dataStruct.cup,dataStruct.crown};
	}
}
