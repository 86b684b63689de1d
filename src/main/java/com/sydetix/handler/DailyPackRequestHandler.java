/*
 * Builds and sends the two daily-pack server requests: one for played packs still missing server
 * results, and one for fresh daily packs. Each method reads the per-theme ID vector from the daily
 * pack handler, where entry 0 of every theme is its name and each later entry holds a pack ID
 * first. Each then posts through the network layer. Static status flags guard against resending:
 * once a flag is RUNNING or SUCCESS, the method returns false without posting.
 */
package com.sydetix.handler;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.struct.ScoreDetailStruct;

import java.util.Calendar;
import java.util.TimeZone;

public class DailyPackRequestHandler 
{
	/**
	 * Request states shared by both flags; both flags start at FAILURE, so the first call sends.
	 */
	public static final int RUNNING = 1;
	public static final int SUCCESS = 0;
	public static final int FAILURE =-1;
	public static int last_update_request_status = FAILURE;
	public static int SCORE_UPDATE_STATUS = FAILURE;
	/**
	 * Returns true whenever it passes the status check, even when nothing needed sending; in that
	 * case the flag becomes SUCCESS at once.
	 */
	public static boolean getDailyScore(ReferenceWrapper ref)
	{
		boolean requested = false;
		if(SCORE_UPDATE_STATUS == SUCCESS || SCORE_UPDATE_STATUS == RUNNING)
			return requested;
		
		
		Calendar cal = Calendar.getInstance();
		TimeZone tim=cal.getTimeZone();
		String timezone=tim.getID();
		if(timezone==null)
			timezone = "";
		
		MitrVector scoreData = new MitrVector();
		MitrVector idVector = ref.getDailyPackHandler().getIdVec();
		for(int k=0;k <idVector.size();++k)
		{
			String themeName = ((MitrVector)idVector.elementAt(k)).elementAt(0).toString();
			
			MitrVector idVecForOneTheme = (MitrVector)idVector.elementAt(k);
			MitrVector scoreDataForSingleTheme = new MitrVector();
			// Starts at 1 to skip the theme name.
			for(int i=1;idVecForOneTheme!=null && i < idVecForOneTheme.size();++i)
			{
				MitrInteger packID =  (MitrInteger) ((MitrVector)idVecForOneTheme.elementAt(i)).elementAt(0);
				int id = packID.intValue();
				ScoreDetailStruct score = ref.getDailyPackHandler().getPackScoresWithParticularId(id, themeName);
			    
				if(score != null)
				{
					// A pack qualifies when every word has been played (the Word and dailypack
					// sizes match) and any server result (percentile, rating or top word) is
					// missing or empty.
					if(score.Word.size() == score.dailypack.size() && ( score.Percentile == null || score.Rating ==0 || score.TopWord == null || score.Percentile.equals("")|| score.TopWord.equals("")))
					{
						MitrVector data = new MitrVector();
						data.addElement(packID);
						data.addElement(new MitrInteger(score.Score));
						scoreDataForSingleTheme.addElement(data);	
					}
				}

			}
			

			// A theme is queued when it has at least one such pack.
			if(scoreDataForSingleTheme.size() > 0)
			{
				// Marked RUNNING as soon as any theme has data, before the post.
				SCORE_UPDATE_STATUS = RUNNING;  
				// Each theme entry is [name, [[pack ID, score]...], weekly ID].
				MitrVector postDataForSingleTheme = new MitrVector();
				postDataForSingleTheme.addElement(new MitrString(themeName));
				postDataForSingleTheme.addElement(scoreDataForSingleTheme);
				postDataForSingleTheme.addElement(new MitrInteger(ref.getDailyPackHandler().getWeeklyIDForTheme(themeName)));
				scoreData.addElement(postDataForSingleTheme);
			}
		}
	    
		if(scoreData != null && scoreData.size() > 0)
		{
			
			MitrVector postData = new MitrVector();
			postData.addElement(new MitrString(timezone));
			postData.addElement(scoreData);
			// Posted as [timezone, theme entries].
			ReferenceWrapper.getNetworkOS().getGprsData("dailyscore", "dailyscore",postData);
		}
		else	
		{
			SCORE_UPDATE_STATUS = SUCCESS;
			
		}
		
		requested = true;
		
		return requested;
		
	}
	
	
	/**
	 * Uses the same guard as getDailyScore but on last_update_request_status. Unlike
	 * getDailyScore, it always posts and leaves the flag RUNNING.
	 */
	public static boolean getDailyPack(ReferenceWrapper ref)
	{
		boolean requested = false;
		if(last_update_request_status == SUCCESS || last_update_request_status == RUNNING)
			return requested;
		
		MitrVector postScore = new MitrVector();
		
		Calendar cal = Calendar.getInstance();
		TimeZone tim=cal.getTimeZone();
		String timezone=tim.getID();
		if(timezone==null)
		{
			timezone ="";
		}
		
		postScore.addElement(new MitrString(timezone));
		
		MitrVector idVec = ref.getDailyPackHandler().getIdVec();
		if(idVec!= null && idVec.size() >0)
		{
		for(int i=0;i < idVec.size();++i)
		{
			MitrVector idVecForOneTheme = (MitrVector)idVec.elementAt(i);
			String themeName = idVecForOneTheme.elementAt(0).toString();
			
			MitrVector themeInfoVec = new MitrVector();
			
			// The theme's last ID entry names the most recent pack, and its first element is the
			// pack ID.
			MitrVector idResultVecForOneTheme = (MitrVector)idVecForOneTheme.elementAt(idVecForOneTheme.size()-1);
			MitrInteger idResultForOneTheme = (MitrInteger)idResultVecForOneTheme.elementAt(0);
			themeInfoVec.addElement(new MitrString(themeName));
			ScoreDetailStruct scoreDetailStruct = ref.getDailyPackHandler().getPackScoresWithParticularId(idResultForOneTheme.intValue(), themeName);
			MitrInteger idToServerForscoreForOneTheme = new MitrInteger(0);
			int score = 0;
			int correct = 0;
			// Only a fully played latest pack reports its ID, correct count and score; otherwise
			// ID 0 with zero correct and zero score is sent. Example: 10 of 10 words played sends
			// [id, correct, score], while 7 of 10 sends [0, 0, 0].
			if(scoreDetailStruct != null && scoreDetailStruct.Word != null && scoreDetailStruct.dailypack != null)
			{
				if(scoreDetailStruct.Word.size() == scoreDetailStruct.dailypack.size())
				{
					idToServerForscoreForOneTheme = idResultForOneTheme;
					correct = scoreDetailStruct.Correct;
					score = scoreDetailStruct.Score;
				}
			}
			MitrVector secondElement = new MitrVector();
			secondElement.addElement(idToServerForscoreForOneTheme);
			secondElement.addElement(new MitrInteger(correct));
			secondElement.addElement(new MitrInteger(score));
			
			themeInfoVec.addElement(secondElement);
			// Each theme entry is [name, [id, correct, score], the same id, the full ID vector,
			// weekly ID].
			themeInfoVec.addElement(idToServerForscoreForOneTheme);
			themeInfoVec.addElement(idVecForOneTheme);
			themeInfoVec.addElement(new MitrInteger(ref.getDailyPackHandler().getWeeklyIDForTheme(themeName)));
			postScore.addElement(themeInfoVec);
		}
		}
		else
		{
			// With no stored IDs, one null entry per daily-pack theme is sent after the timezone.
			for(int i=1;i <=ReferenceWrapper.dailyPackThemes.size();++i)
			{
				postScore.addElement(null);
			}
		}
		
		
		// Set before posting, so a second call made while the request runs returns false.
		last_update_request_status = RUNNING;
		ReferenceWrapper.getNetworkOS().getGprsData("dailypack", "dailypack",postScore);
		
		requested = true;
	    
		return requested;
	}


}
