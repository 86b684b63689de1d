package in.veltafen.hangman.utils.challengeresources;

import java.util.ArrayList;

/**
 * <b>class</> ChallengeData
 * information about the challenges
 * 
 *
 */
public class ChallengeData {
	
	/**
	 * Created on the first add; null until then, which the getters treat as zero challenges.
	 */
	private static ArrayList<Challenge> challenges;
	
	/**
	 * <b>function</> addChallenge
	 * function for adding the challenge into the database(RAM)
	 * @param challenge Holds the info regarding the challenge
	 *
	 */
	public static void addChallenge(Challenge challenge){
		// Null challenges are dropped without error.
		if(challenge!=null){
			if(challenges==null){
				challenges= new ArrayList<Challenge>();
			}
			challenges.add(challenge);
		}
	}
	/**
	 * <b>function</> getTotalNumberOfChallenges
	 * function is used to obtain the total number of challenges available
	 * @return Int the total number of challenges 
	 */
	public static int getTotalNumberOfChallenges(){
		return challenges!=null ? challenges.size() : 0 ;
	}
	/**
	 * <b>function</> getChallenge
	 * function returns the Challenge at the given level/index
	 * this returns the Challenge at the given index from the database
	 * @param index
	 * @return Challenge object
	 */
	public static Challenge getChallenge(int index){
		// An index past the end yields null; a negative index reaches ArrayList.get and throws.
		return (challenges!=null && index< challenges.size()) ? challenges.get(index) : null ;
	}
	
	/**
	 * Precondition: addChallenge has run at least once, otherwise the list is null.
	 */
	public static String[] getChallengeIdsAsString(){
		String levels[]=new String[challenges.size()];
		int i=0;
		for(Challenge challenge : challenges){
			levels[i++]=challenge.getID();
		}
		return levels;
	}
	
}
