/*
 * Decides which win medals a theme has earned and what new achievement to announce, using the
 * score structs that ScoreHandler returns. Medal indexes 0–7 line up with achievemnetText: 0–2 are
 * win streaks of 5, 10 and 20, and 3–7 are total wins of 5, 10, 25, 50 and 100. The count,
 * description and distance methods all read the current theme's two score structs, fetched with
 * false and with true, plus the static new_achievement flag.
 */
package com.sydetix.handler;

import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.ScoreHandler;
import com.sydetix.struct.ScoreStruct;
import com.sydetix.themes.management.ThemeHandler;

public class AchievementHandler 
{
	/**
	 * Static and rebuilt by every constructor call; entry i names the medal that isMedalAchieved
	 * checks for index i.
	 */
	public static String achievemnetText[];
	public static final int MEDAL_ALLOWED = 8;
	/**
	 * Not set in this class. A value of 1 lets a streak milestone count as new, and a value of 1
	 * or 2 allows a distance of 0.
	 */
	public static int new_achievement=0;
	ThemeHandler themeHandler = null;
	ScoreHandler scoreHandler = null;
	ReferenceWrapper ref;
	public AchievementHandler(ReferenceWrapper referenceWrapper) 
	{
		 this.ref=referenceWrapper;
		 themeHandler =referenceWrapper.getThemeHandler();
		 scoreHandler =referenceWrapper.getScoreHandler();
		 achievemnetText = new String[MEDAL_ALLOWED];
		 achievemnetText[0]= "Win Streak (5)";
			 achievemnetText[1] = "Win Streak (10)";
			 achievemnetText[2] = "Win Streak (20)";
			 achievemnetText[3] = "Wins (5)";
			 achievemnetText[4] = "Wins (10)";
			 achievemnetText[5] = "Wins (25)";
			 achievemnetText[6] = "Wins (50)";
			 achievemnetText[7] = "Wins (100)";

	}
	/**
	 * Checks the struct fetched with true against the threshold for the index; an index outside
	 * 0–7 gives false. Example: index 5 with Total_Games_Win 30 gives true, since 30 >= 25.
	 */
	public boolean isMedalAchieved(int index,String themeName)
	{
		boolean winMedal=false;
		ScoreStruct sc= scoreHandler.getScoreStruct(themeName,true);
	  if(index == 0){
		  if ( sc.Continuos_win >= 5 )               
			  winMedal = true;
		  }else if(index == 1){
			  if ( sc.Continuos_win >= 10 )               
				  winMedal = true; 
		  }else if(index == 2){
			  if ( sc.Continuos_win >= 20 )            
				  winMedal = true;
		  }else if(index == 3){
			  if ( sc.Total_Games_Win >= 5 )                
				  winMedal = true;
		  }else if(index == 4){
			  if ( sc.Total_Games_Win >= 10 )                
				  winMedal = true;
		  }else if(index == 5){
			  if ( sc.Total_Games_Win >= 25 )                 
				  winMedal = true;
		  }else if(index == 6){
			  if ( sc.Total_Games_Win >= 50 )                
				  winMedal = true;
		  }else if(index == 7){
			  if ( sc.Total_Games_Win >= 100 )                 
				  winMedal = true;
		  }
		
	       return winMedal;
	}
	/**
	 * Returns 0, 1 or 2. One is added for a session streak of exactly 5, 10 or 20 while
	 * new_achievement is 1, and one for total wins of exactly 5, 10, 25, 50 or 100. Because the
	 * checks use equality, 26 total wins adds nothing.
	 */
	public int getCountOfNewAchievement()
	{
		int count = 0;
        ScoreStruct sc= scoreHandler.getScoreStruct(themeHandler.currentTheme.getName(),false);
        ScoreStruct glsc= scoreHandler.getScoreStruct(themeHandler.currentTheme.getName(),true);
        
        if ((sc.Continuos_win == 20 ||sc.Continuos_win == 10 || sc.Continuos_win == 5) && new_achievement == 1)
        	count++;
        if (glsc.Total_Games_Win == 100 ||glsc.Total_Games_Win == 50 || glsc.Total_Games_Win == 25||glsc.Total_Games_Win == 10||glsc.Total_Games_Win == 5)
        	count++;
       return count;
	}
	
	/**
	 * Joins a streak label and a wins label with the separator below. Example: new_achievement 1,
	 * session streak 10 and total wins 50 give "10-in-Row ' , '50 Wins"; with new_achievement 0
	 * and 50 wins the result is just "50 Wins".
	 */
	public String getNewAchievementDescription()
	{
		String achievementDescription ="";
        ScoreStruct sc= scoreHandler.getScoreStruct(themeHandler.currentTheme.getName(),false);
        ScoreStruct glsc= scoreHandler.getScoreStruct(themeHandler.currentTheme.getName(),true);
        
        if(new_achievement == 1)
        {
            // Any streak other than 20 or 10 gets the 5-in-Row label.
            if(sc.Continuos_win == 20)
           	 achievementDescription = "20-in-Row";
            else if(sc.Continuos_win == 10)
           	 achievementDescription = "10-in-Row";
            else
           	 achievementDescription = "5-in-Row";
        }
        
        if(glsc.Total_Games_Win == 100)
        {
       	 // The separator is added only when a streak label came first.
       	 if(!achievementDescription.equalsIgnoreCase(""))
       		 achievementDescription = achievementDescription + " ' , '";
       	 achievementDescription = achievementDescription + "100 Wins";
        }
        else if(glsc.Total_Games_Win == 50)
        {
       	 if(!achievementDescription.equalsIgnoreCase(""))
       		 achievementDescription = achievementDescription + " ' , '";
       	 achievementDescription = achievementDescription + "50 Wins";
        }
        else if(glsc.Total_Games_Win == 25)
        {
       	 if(!achievementDescription.equalsIgnoreCase(""))
       		 achievementDescription = achievementDescription + " ' , '";
       	 achievementDescription = achievementDescription + "25 Wins";
        }
        else if(glsc.Total_Games_Win == 10)
        {
       	 if(!achievementDescription.equalsIgnoreCase(""))
       		 achievementDescription = achievementDescription + " ' , '";
       	 achievementDescription = achievementDescription + "10 Wins";
        }
        else if(glsc.Total_Games_Win == 5)
        {
       	 if(!achievementDescription.equalsIgnoreCase(""))
       		 achievementDescription = achievementDescription + " ' , '";
       	 achievementDescription = achievementDescription + "5 Wins";
        }
       return achievementDescription;
	}
	
	// Number of wins still missing for the next achievement: 0 for a new one, -1 if none is within reach
	public int getDistancesToAchievement()
	{
		int ret = -1;
        ScoreStruct sesc= scoreHandler.getScoreStruct(themeHandler.currentTheme.getName(),false);
        ScoreStruct glsc= scoreHandler.getScoreStruct(themeHandler.currentTheme.getName(),true);
        
        // The branches are checked in order, so the smallest distance wins. A milestone reached
        // while new_achievement is 1 or 2 gives 0.
        if((glsc.Total_Games_Win == 100||glsc.Total_Games_Win == 50||glsc.Total_Games_Win == 25||sesc.Continuos_win == 20||sesc.Continuos_win == 10 ||  sesc.Continuos_win == 5||glsc.Total_Games_Win == 10 ||glsc.Total_Games_Win == 5) && (new_achievement == 1 || new_achievement == 2))
        {
       		 ret = 0;
        }
        else if(glsc.Total_Games_Win == 99||glsc.Total_Games_Win == 49||glsc.Total_Games_Win == 24||glsc.Total_Games_Win == 9||glsc.Total_Games_Win == 4||((sesc.Continuos_win == 19) &&   (  glsc.Continuos_win == 19))|| ((sesc.Continuos_win == 9) &&  (glsc.Continuos_win == 9)) || ((sesc.Continuos_win == 4) &&    (glsc.Continuos_win == 4)))
        {
       	 ret = 1;
        }
        else  if(glsc.Total_Games_Win == 98||glsc.Total_Games_Win == 48||glsc.Total_Games_Win == 23||glsc.Total_Games_Win == 8||glsc.Total_Games_Win == 3||((sesc.Continuos_win == 18) &&  (glsc.Continuos_win >= 18 &&  glsc.Continuos_win <  20)) ||  ((sesc.Continuos_win == 8) &&  (glsc.Continuos_win >= 8 &&  glsc.Continuos_win <  10)) || ((sesc.Continuos_win == 3) &&   (glsc.Continuos_win >= 3 &&  glsc.Continuos_win <  5)))
        {
       	 ret = 2;
        }
        else   if(glsc.Total_Games_Win == 97||glsc.Total_Games_Win == 47||glsc.Total_Games_Win == 22||glsc.Total_Games_Win == 7||((sesc.Continuos_win == 17) &&   (glsc.Continuos_win >= 17 &&  glsc.Continuos_win < 20)) ||  ((sesc.Continuos_win == 7) &&   (glsc.Continuos_win >= 7 &&   glsc.Continuos_win < 10)))
        {
       	 ret = 3;
        }
        
       return ret;
	}

}
