/*
 * Serves hangman words for a theme from a stored vector of word lists indexed by weight 0 to 4.
 * The store is reloaded from a "_temp" record or a ".txt" record when it is missing or exhausted.
 * getWord picks a weight from ThemeHandler.diffs for the current level and falls back to
 * neighbouring weights through getWords when that list is empty. It then takes the word at a
 * per-theme counter position, removes it and writes the store back. When a list runs low it asks
 * the network for more words through makeRequestForMoreWords, at most MAXIMUM_REQUEST_COUNT times
 * until the storage name changes. fetchedFromWeight and updatePageNumber carry state between these
 * steps, so the methods rely on the call order inside getWord.
 */
package com.sydetix.word.management;

import android.content.Context;
import android.util.Log;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.struct.ScoreStruct;
import com.sydetix.themes.management.ThemeHandler;

import java.util.Random;

public class Theme {
	
	private ReferenceWrapper referenceWrapper;
	
	public int winningStreak = 0;
	public int losingStreak = 0;
	
	/**
	 * Index of the list the served word really came from. getWords overwrites it when it falls
	 * back, and getWord writes the shortened list back at this index.
	 */
	private int fetchedFromWeight;
	
	
	/**
	 * Set when loadAllWords restores from the "_temp" record; getWord then updates the page number
	 * once and clears it.
	 */
	private boolean updatePageNumber;
	
	/**
	 * While the theme's games played is at most totalStaticWords (5) and the list holds more than
	 * 45 words, the random pick is limited to the first 45 entries.
	 */
	private int rangeOfStaticWords = 45;
	private int totalStaticWords = 5;
	
	String lastThemename = "";
	
	/**
	 * Counts requests for more words since the storage name last changed. getWord resets it to 0
	 * on a change, and it is capped by MAXIMUM_REQUEST_COUNT.
	 */
	int networkRequestCount = -1;
	String lastThemeDisplayName = "";
	
	private static final int MAXIMUM_REQUEST_COUNT = 3;
	
	public Theme(ReferenceWrapper inreferenceWrapper)
	{
		 referenceWrapper = inreferenceWrapper;
	}
	
	private MitrVector saveInStore(String storeName){
		
		MitrVector ret = (MitrVector) referenceWrapper.getRef(null).getOs().getRecordObject(storeName+".txt");
		referenceWrapper.getRef(null).getOs().addRecords(storeName, ret);
		return ret;
	}
	
	/**
	 * Prefers the "<name>_temp" record and copies it under the plain name; otherwise it falls back
	 * to "<name>.txt" through saveInStore, so it returns null only if both records are absent.
	 */
	MitrVector loadAllWords(String tempStorageName){
		
		MitrVector allLevelWords = (MitrVector) referenceWrapper.getRef(null).getOs().getRecordObject(tempStorageName+"_temp");
		if(allLevelWords != null){
			updatePageNumber = true;
			referenceWrapper.getRef(null).getOs().addRecords(tempStorageName, allLevelWords);
		}
		else
			allLevelWords = saveInStore(tempStorageName);
		return allLevelWords;
	}
	
	
	/**
	 * Searches outward from weight while the list is empty, alternating below and above. For
	 * weight 2 the probes are 1, 3, 0, 4, then out-of-range values until jump passes 10. Only
	 * indices 0 to 4 are read, and each hit records fetchedFromWeight. A null list ends the
	 * search, and the last list tried is returned, possibly still empty.
	 */
	MitrVector getWords(int weight, MitrVector words, MitrVector allLevelWords){
		int tempWeight = weight;
		int jump = 1;
		while(words != null && words.size() <= 0){
			if(jump % 2 == 1)
				tempWeight -= jump;
			else
				tempWeight += jump;
			jump++;
			if(tempWeight <= 4 && tempWeight >= 0){
				fetchedFromWeight = tempWeight;
				words = (MitrVector) allLevelWords.elementAt(tempWeight);
				continue;
			}
			if(jump > 10) break;
		}
		return words;
	}
	
	public HangManWord getWord(int indx, String tempStorageName, ThemeHandler themeHandler, MitrVector themeData, Context context){
		
		MyThemeStruct myThemeStruct = (MyThemeStruct) themeData.elementAt(indx);
		// Switching storage name restarts the network request budget.
		if(!lastThemename.equals(tempStorageName)){
			networkRequestCount = 0;
			lastThemename = tempStorageName;
		}
		
		
		// When the current theme name differs from the last one seen, score structs are fetched
		// for it with both flag values. The previous name is fetched too unless none was recorded,
		// and then the new name is recorded.
		if(!lastThemeDisplayName.equals(referenceWrapper.getThemeHandler().currentTheme.getName())){
			referenceWrapper.getScoreHandler().getScoreStruct(referenceWrapper.getThemeHandler().currentTheme.getName(), true);
			referenceWrapper.getScoreHandler().getScoreStruct(referenceWrapper.getThemeHandler().currentTheme.getName(), false);
			if(lastThemeDisplayName.equals(""))
				lastThemeDisplayName = referenceWrapper.getThemeHandler().currentTheme.getName();
			else{
				referenceWrapper.getScoreHandler().getScoreStruct(lastThemeDisplayName, true);
				referenceWrapper.getScoreHandler().getScoreStruct(lastThemeDisplayName, false);
				lastThemeDisplayName = referenceWrapper.getThemeHandler().currentTheme.getName();
			}
		}
		
		
		
		Random random = new Random();
		// levelInt is 0 to 7. The diffs entry is 1-based, so a value of 3 becomes list index 2.
		int levelInt = random.nextInt(8);
		
		int weight = ThemeHandler.diffs[ReferenceWrapper.currentLevel][levelInt];
		weight--;
		fetchedFromWeight  = weight;
		
		
    	MitrVector allLevelWords = (MitrVector) referenceWrapper.getRef(null).getOs().getRecordObject(tempStorageName);
    	MitrVector words = null;
    	
		if(allLevelWords != null)
	    words = (MitrVector) allLevelWords.elementAt(weight);
    	
    	
    	// With no stored record, the store is reloaded; if the reload is null or empty, words
    	// takes the saveInStore result instead.
    	if(allLevelWords == null){
    		allLevelWords = loadAllWords(tempStorageName);
    		if(allLevelWords != null && allLevelWords.size() > 0)
    			words = (MitrVector) allLevelWords.elementAt(weight);
    		else
    		words = saveInStore(tempStorageName);
    	}
    	
    	words = getWords(weight, words, allLevelWords);
    	
    	// If the search ended on an empty list, the full store is reloaded and searched again from
    	// the original weight.
    	if(words!= null && words.size() <= 0){
    		allLevelWords = loadAllWords(tempStorageName);
    		fetchedFromWeight = weight;
    		words = (MitrVector) allLevelWords.elementAt(weight);
    		words = getWords(weight, words, allLevelWords);
    	}
    	
    	
    	ScoreStruct glsc = referenceWrapper.getScoreHandler().getScoreStruct(referenceWrapper.getThemeHandler().currentTheme.getName(), true);
    	
    	int randomPosition;
    	
    	if(glsc.Total_Games_Played <= totalStaticWords && rangeOfStaticWords < words.size())
    		randomPosition  = random.nextInt(rangeOfStaticWords);
    	
    	else
		randomPosition = random.nextInt(words.size());
    	
    	// The position comes from a per-theme counter kept through context. Once it reaches the
    	// list size, the counter is reset and read again.
    	randomPosition = ChallengeUtils.getNextWordCounterForThemeAndIncreaseCounter(context, tempStorageName);
    	if(randomPosition >= words.size()){
    		ChallengeUtils.resetWordCounterForTheme(context, tempStorageName);
    		randomPosition = ChallengeUtils.getNextWordCounterForThemeAndIncreaseCounter(context, tempStorageName);
    	}
    	
    	if(updatePageNumber){
    		
    		if(myThemeStruct.storageName.equals("Mixed"))
    			referenceWrapper.getThemeHandler().upadteCurrentPageNumber(tempStorageName);
    		else
    			referenceWrapper.getThemeHandler().upadteCurrentPageNumber(myThemeStruct.storageName);
			updatePageNumber = false;
		}
    	
		// More words are wanted when the weight-0 list has 10 or fewer words and the current page
		// equals the stored page, or once toFetchMoreWords is set. "Mixed" themes never send a
		// request.
		if( ((words.size() <= 10 && myThemeStruct.currentpageNumber == myThemeStruct.storedPageNo) && fetchedFromWeight == 0) || myThemeStruct.toFetchMoreWords){
			
			if(networkRequestCount < MAXIMUM_REQUEST_COUNT && !myThemeStruct.storageName.equals("Mixed")){
				
				makeRequestForMoreWords(myThemeStruct);
				// Only the first request sets the flag and saves themeData into slot 1 of the
				// first entry of the total theme vector. Later calls keep requesting until the
				// budget runs out.
				if(!myThemeStruct.toFetchMoreWords){
					myThemeStruct.toFetchMoreWords = true;
					MitrVector themeVec = referenceWrapper.getThemeHandler().getTotalTheme();
					MitrVector myThMitrVector = (MitrVector) themeVec.elementAt(0);
					myThMitrVector.setElementAt(themeData, 1);
					themeVec.setElementAt(myThMitrVector, 0);
					referenceWrapper.getThemeHandler().updateTotalTheme(themeVec);
				}
			}
		}
    	
    	HangManWord hm = new HangManWord();
    	MitrVector wordData = (MitrVector)words.elementAt(randomPosition);
    	hm.word = ((MitrString)wordData.elementAt(0)).toString();
    	hm.hint = ((MitrString)wordData.elementAt(1)).toString(); 
    	
    	
    	
    	// Entries hold a word and a hint, plus an optional tag; without a tag, the storage name is
    	// used.
    	if(wordData.size() < 3){
    		hm.tag = tempStorageName;
    	}else
    		hm.tag = ((MitrString)wordData.elementAt(2)).toString();
    	
    	// Any exception here leaves the tag chosen above.
    	try{
    		if(wordData.elementAt(1) != null)
    			hm.tag = ((MitrString)wordData.elementAt(2)).toString();
    	}catch(Exception e){
    		
    	}

    	hm.hintAlwaysOn = myThemeStruct.hint==0?true:false;
    	hm.level = weight+"";
    	hm.theme = myThemeStruct.getName();
    	// The "All" theme reports the handler's current theme name instead.
    	if(myThemeStruct.getName().equalsIgnoreCase("All"))
    		hm.theme = themeHandler.currentTheme.getName();
    	hm.imageName = myThemeStruct.imageName;
    	// The served word is removed and the list is stored back at fetchedFromWeight, which
    	// differs from weight when getWords fell back. The updated store is then persisted under
    	// tempStorageName.
    	words.removeElement(randomPosition);
		allLevelWords.setElementAt(words, fetchedFromWeight);
		
		referenceWrapper.getRef(null).getOs().addRecords(tempStorageName, allLevelWords);
		
		Log.e("Word", hm.word);
		Log.e("Hint", hm.hint);
		Log.e("Tag", hm.tag);
    	
    	return hm;
	}
	
	/**
	 * Counts the request, then sends the storage name, the parent theme (empty when null) and the
	 * current page number as a MORE_WORDS request.
	 */
	private void makeRequestForMoreWords(MyThemeStruct myThemeStruct){
		networkRequestCount++;
		MitrVector requestVec = new MitrVector();
		requestVec.addElement(new MitrString(myThemeStruct.storageName));
		requestVec.addElement(new MitrString(myThemeStruct.parentTheme == null? "" : myThemeStruct.parentTheme));
		requestVec.addElement(new MitrInteger(myThemeStruct.currentpageNumber));
		referenceWrapper.getNetworkOS().getGprsData("MORE_WORDS", "MORE_WORDS", requestVec);
	}
}
