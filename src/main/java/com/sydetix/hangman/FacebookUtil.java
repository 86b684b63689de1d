/*
 * Turns profile JSON from a social API into the vectors the game uses, reading every field through
 * FBUser. parseUserData builds a word-and-hint pair for each friend whose upper-cased name passes
 * validName. It draws the hint at random from location, hometown, birth month, work and education,
 * and prefixes the gender. parseAppUserData pairs names with picture links, and getCurrentUserInfo
 * lists the current user's fields.
 */
package com.sydetix.hangman;

import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUtil {
	
	/**
	 * Expects a "data" array and returns a vector of two-element vectors [NAME, hint]; a friend
	 * with no usable field and no gender yields no entry.
	 */
	public static MitrVector parseUserData(JSONObject userData) throws JSONException {
		MitrVector fbList = new MitrVector();
		JSONArray array = userData.getJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			FBUser u = new FBUser((JSONObject) array.get(i));
			String name = u.getFullName().toUpperCase();
			String gender = u.getGender();
			String location = u.getLocation();
			String birthday = u.getBirthday();
			String hometown = u.getHomeTown();
			String work = u.getWork();
			String education = u.getEducation();

			if (validName(name)) {
				MitrVector hintVector = new MitrVector();
				String hint = null;
				// Each field is skipped when it is null, empty or the literal text "null".
				if(location != null && location.length() > 0 && "null".compareTo(location) !=0 ){
					hintVector.addElement(new MitrString("Location: "+location));
				}
				if(hometown != null && hometown.length() > 0 && "null".compareTo(hometown) != 0 ){
					hintVector.addElement(new MitrString("Home: "+hometown));
				}
				if(birthday != null && birthday.length() > 0 && "null".compareTo(birthday) !=0 ){
					int month = -1;
					int day = -1;
					try {
						// Expects MM/DD at the start, e.g. "07/15/1990" gives month 7 and the hint
						// "Born in: July". Without a slash the month stays -1, getMonth returns ""
						// and nothing is added. A string that does not parse throws, is caught and
						// adds no hint.
						int ind = birthday.indexOf("/");
						if(ind != -1){
							month = Integer.parseInt(birthday.substring(0, 2));
							day = Integer.parseInt(birthday.substring(3, 5));
						}
						String sunsign = "Born in: "+getMonth(month);
						if(sunsign != null && getMonth(month).length() > 0){
							hintVector.addElement(new MitrString(sunsign));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				if(work != null && work.length() > 0 && "null".compareTo(work) !=0 ){
					hintVector.addElement(new MitrString("Work: "+work));
				}
				if(education != null && education.length() > 0 && "null".compareTo(education) !=0 ){
					hintVector.addElement(new MitrString("Education: "+education));
				}
				if(hintVector != null && hintVector.size() >0 ){
					Random random = new Random();
					// One hint is picked at random, so the same friend may get a different hint on
					// each parse.
					hint = hintVector.elementAt(random.nextInt(hintVector.size())).toString();
				}
				
				if(gender != null && gender.length() > 0 && "null".compareTo(gender) != 0){
					// Known genders are capitalised and other values are kept as given; e.g. hint
					// "Work: X" with gender "male" becomes "(Male) Work: X".
					if(gender.equalsIgnoreCase("male")){
						gender = "Male";
					}else if(gender.equalsIgnoreCase("female")){
						gender = "Female";
					}
					if(hint != null && hint.length() !=0){
						hint = "("+gender+") "+hint;
					}else{
						hint = gender;
					}
				}
				// Friends with neither a hint nor a gender are left out.
				if(hint != null){
					MitrVector wordandhint = new MitrVector();
					wordandhint.addElement(new MitrString(name));
					wordandhint.addElement(new MitrString(hint));
					fbList.addElement(wordandhint);
				}
			}
		}
		return fbList;
	}
	
	/**
	 * Maps 1 to 12 to English month names; any other number, including the -1 default, gives an
	 * empty string.
	 */
	public static String getMonth(int monthNum) {
		String month = "";
		switch (monthNum) {
		case 1:
			month = "January";
			break;
		case 2:
			month = "February";
			break;
		case 3:
			month = "March";
			break;
		case 4:
			month = "April";
			break;
		case 5:
			month = "May";
			break;
		case 6:
			month = "June";
			break;
		case 7:
			month = "July";
			break;
		case 8:
			month = "August";
			break;
		case 9:
			month = "September";
			break;
		case 10:
			month = "October";
			break;
		case 11:
			month = "November";
			break;
		case 12:
			month = "December";
			break;
		}
		return month;
	}
	
	/**
	 * Accepts only upper-case A to Z and spaces, so callers upper-case the name first; digits,
	 * accented letters or punctuation reject it. At most 15 letters are allowed, with at most 2
	 * spaces at 15 letters and at most 6 at 14; e.g. "JOHN SMITH" has 9 letters and 1 space and
	 * passes.
	 */
	public static boolean validName(String name){
		int spaceCount = 0;
		int  charCount = 0;
		for(int i=0;i<name.length();i++){
			char c = name.charAt(i);
			if(c == ' '){
				spaceCount++;
				continue;
			}
			if(c >= 'A' && c <= 'Z'){
				charCount++;
			}else{
				return false;
			}
		}
		if(charCount > 15){
			return false;
		}
		if(charCount == 15 && spaceCount >2){
			return false;
		}
		if(charCount == 14 && spaceCount >6){
			return false;
		}
		return true;
	}
	/**
	 * Returns [NAME, pic_square] pairs; an exception stops the loop but keeps the pairs already
	 * added.
	 */
	public static MitrVector parseAppUserData(JSONArray appUsers){
		MitrVector userList = new MitrVector();
		try{
			for (int i = 0; i < appUsers.length(); i++) {
				FBUser u = new FBUser((JSONObject) appUsers.get(i));
				String name = u.getFullName().toUpperCase();
				String pic = u.getPic();
				// optString gives "" for a missing name, so such users are skipped.
				if(name != null && name.length() >0 ){
					MitrVector userVec = new MitrVector();
					userVec.addElement(new MitrString(name));
					userVec.addElement(new MitrString(pic));
					userList.addElement(userVec);
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return userList;
	}
	/**
	 * Returns id, name, gender, birthday and location in that order, with each null replaced by an
	 * empty string, so the vector always has five elements.
	 */
	public static MitrVector getCurrentUserInfo(JSONObject userData){
		MitrVector userInfo = new MitrVector();
		FBUser currentUser;
		currentUser = new FBUser(userData);
		String userId = null;
		String fullName = null;
		String usergender = null;
		String userAge = null;
		String location =  null;
			if(currentUser.getId()==null){
				userId = "";
			}else{
				userId = currentUser.getId();
			}
			if(currentUser.getFullName()==null){
				fullName="";
			}else{
				fullName=currentUser.getFullName();
			}
			if(currentUser.getGender()==null){
				usergender="";
			}else{
				usergender=currentUser.getGender();
			}
			if(currentUser.getBirthday()==null){
				userAge="";
			}else{
				userAge=currentUser.getBirthday();
			}
			if(currentUser.getLocation()==null){
				location ="";
			}else{
				location =currentUser.getLocation();
			}
		userInfo.addElement(new MitrString(userId));
		userInfo.addElement(new MitrString(fullName));
		userInfo.addElement(new MitrString(usergender));
		userInfo.addElement(new MitrString(userAge));
		userInfo.addElement(new MitrString(location));
		return userInfo;
	}
}
