/*
 * Builds plain-text email intents for feedback and for sharing the game or scores, and opens each
 * one through an Android chooser titled "Send mail...". Each share method first logs screenFrom
 * through HangmanMisLogging.logShareWithFriends, leaves the recipient empty, and puts the url
 * field into the body. The bodies are built from counts passed in or read from ReferenceWrapper
 * statics, and a sentence changes with thresholds on those counts. sendFeedBackMail instead fills
 * in a fixed recipient and the app version, device name and phone id, and does no logging.
 */
package com.sydetix.handler;

import android.app.Activity;
import android.content.Intent;

import com.sydetix.hangman.HangmanMisLogging;
import com.sydetix.hangman.Messages;
import com.sydetix.hangman.MyConfig;
import com.sydetix.hangman.ReferenceWrapper;

public class MailHandler {
	/**
	 * Link placed in the body of every share mail.
	 */
	static String url="market://details?id=com.sydetix.hangman";
	/**
	 * The subject and the body's Version line both take their version from
	 * MyConfig.getVersionName. A null device name is swapped for "" so the body never shows "null"
	 * for it; phoneId is concatenated as it is.
	 */
	public static void sendFeedBackMail(Activity ac) {
		String bodyPrefix = "Version : "+MyConfig.getVersionName(ac)+" \nDevice : ";
		String pinLabel = " \nPin : ";
		String deviceName = ReferenceWrapper.deviceName;
		if (deviceName == null) {
			deviceName = "";
		}
		String bpdy = bodyPrefix+deviceName+pinLabel+ReferenceWrapper.phoneId+"\n\n";
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mailer.example"});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hangman "+MyConfig.getVersionName(ac)+" : Feedback");
		emailIntent.putExtra(Intent.EXTRA_TEXT, bpdy);
		ac.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	public static void sendShareMail(Activity context,String screenFrom) {
		
		HangmanMisLogging.logShareWithFriends(screenFrom);
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
		String link = url;
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Check out this game: Hangman");
		String body = "Hey,\n\nCheck out this game - Hangman - "+link+".";
		body+="\n\nThere are literally thousands of words, a new exciting 'Daily Mode' and loads of fun themes - Business, Movies, Hollywood, Kids, Music and more.\n\n";
		
		int wordsguessed = ReferenceWrapper.count_wordsplayed_daily_and_classic_across_sessions; 
		if(wordsguessed>4)
			body += "I have guessed " + wordsguessed +  " words till now";
		else
			body += "I am guessing new words one after another";
		
		int numberOfAchievements = ReferenceWrapper.count_classic_achievements;
		if(numberOfAchievements>1)
		{
			body += " and have unlocked " + numberOfAchievements + " achievements";
		}
		else if(numberOfAchievements==1)
		{
			body += " and have unlocked an achievement";
		}
		body+=".";
		body += " Very addictive game, see if you like it too.\n\nCheers";
		body+="\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	/**
	 * Names the just-earned type in quotes for the body. It then lists all counts through
	 * getMailAchivementString, which returns "" when the total is 1 or less, and in that case the
	 * fallback sentence is used.
	 */
	public static void getShareOnFBAchievement(Activity context,int currentAchivementtype,int[] allachievements,String screenFrom){
		HangmanMisLogging.logShareWithFriends(screenFrom);
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
		 String link = url;
		 if (link == null) {
			 link = url;
		 }
		 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Hangman: I am on a roll!");
		 String achivement = null;
		 switch (currentAchivementtype) {
			case FBHandler.ACHIVEMENT_TYPE_STAR:
				achivement = "\"STAR\"";
				break;
			case FBHandler.ACHIVEMENT_TYPE_CUP:
				achivement = "\"CUP\"";
				break;
			case FBHandler.ACHIVEMENT_TYPE_CROWN:
				achivement = "\"CROWN\"";
				break;
		}
		 String body = "Hey,\n\nCheck this Android game out - Hangman : "+link+".\n\n";
		body += "Pretty cool game, I have just unlocked a "+achivement+". ";
		
		String allAchives = getMailAchivementString(allachievements);
		if (allAchives!=null && allAchives.length() > 0) {
			body += "I now have "+allAchives+" achievements, see if you can do it too.";
		} else {
			body += "I will have all the achievements soon, see if you can do it too.";
		}
		
		body +="\n\nCheers!";
		body+="\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	/**
	 * Any newAchievementCount above 1 uses the two-achievements wording. The description is added
	 * in parentheses only when it is non-empty, and a total of 1 or less uses the fallback
	 * closing.
	 */
	public static void getShareOnAchievement(Activity context,String achievementDescription,String themeName,String levelName,int numberOfAchievements,int newAchievementCount,String screenFrom) {
		HangmanMisLogging.logShareWithFriends(screenFrom);
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
		
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Hangman: I am on a roll!");
		
		String body = "Hey,\n\nCheck this game out - Hangman : "+url+".\n\n";
		if(newAchievementCount>1)
		{
			body += "Pretty cool game, I have just unlocked two new achievements";
		}
		else
		{
			body += "Pretty cool game, I have just unlocked a new achievement";
		}
		
		if(achievementDescription!=null&&achievementDescription.length()>0)
		{
			body+= " ( '"+achievementDescription+ "' )";
		}

		body += " in category '"+themeName+"'.\n\n";
		
		if(numberOfAchievements>1)
		{
			body+= "I now have "+numberOfAchievements+ " achievements, see if you can do it too.";
		}
		else
		{
			body += "I will have all the achievements soon, see if you can do it too.";
		}
		body +="\n\nCheers";
		body+="\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	/**
	 * The word count sentence needs more than 1 word, and the streak sentence appears only for a
	 * streak above 1. Achievements have three wordings: exactly one, more than one, or none. For
	 * example, 20 words, a streak of 5 and 3 achievements give all three specific sentences.
	 */
	public static void getShareStatsAchievementOnTheme(Activity context,String themeName,String levelName,int wordCount,int numberOfAchievements,int longeststreak,String screenFrom) {
		HangmanMisLogging.logShareWithFriends(screenFrom);
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
		
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Hangman: Check out my scores!");
		
		String body = "Hey,\n\n";
		if(wordCount>1)
		{
			body += "I have played " + wordCount + " words in category " + themeName + ".";						
		}
		else
		{
			body+= "I am playing category "+themeName+".";
		}
		
		if(longeststreak>1)
			body += "\n\nMy longest streak is "+longeststreak+" words.";
		
		body += " ";

		if(numberOfAchievements == 1)
		{		
			body+="I have one achievement and will have all of them soon.";
		}
		else if(numberOfAchievements > 1)
		{
			body+= "I now have "+numberOfAchievements+ " achievements.";
		}
		else
		{
			body+= "I will have all the achievements soon.";
		}	 
		
		body+="\n\nSee if you can do better than me.";
		body+=" Check this BB game out - Hangman : "+url;
		body +="\n\nCheers";
		body+="\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		
	}
	
	
	/**
	 * A score of 0 or less omits the number. Any positive score is quoted, for example "scored 40
	 * for today's pack."
	 */
	public static void sendDailyShare(Activity ac,int score,String screenFrom) {
		HangmanMisLogging.logShareWithFriends(screenFrom);
		String link = url;
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Check out Hangman: Daily Mode is great!");
		String body = "Hey,\n\n";
		body += "Check this game out - Hangman : "+link;
		body += "\n\n";
		if (score <= 0) {
			body += "I just played the daily mode for today's pack.";
		} else {
			body += "I just played the 'Daily Mode' and scored "+score+" for today's pack.";
		}
		
		
		body+=" See if you can do better than me.";
		body +="\n\nCheers";
		body+="\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		ac.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	/**
	 * Expects at least three entries in star, cup, crown order. Only a total above one builds the
	 * list, so a single achievement yields "". Each positive count adds "count name", with the
	 * name taken from Messages.getQuotedFBAchievemtString(i+1), so i+1 matches the type codes. For
	 * example, {2,0,1} gives the star and crown entries joined by ", ".
	 */
	public static String getMailAchivementString(int[] achivemnts) {
		String returnString = "";
		String comma = ", ";
		boolean toAddComma = false;
		if ((achivemnts[0]+achivemnts[1]+achivemnts[2]) > 1) {
			for (int i = 0; i < achivemnts.length; i++) {
				if (achivemnts[i] > 0) {
					if (toAddComma) {
						returnString+= comma;
					}
					returnString = returnString + achivemnts[i]+ " "+Messages.getQuotedFBAchievemtString(i+1);
					toAddComma = true;
				}
			}
		}
		return returnString;
	}
	
}
