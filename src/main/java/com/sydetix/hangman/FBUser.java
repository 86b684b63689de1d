/*
 * Wraps a user's profile JSON object and reads single fields from it. Plain text fields go through
 * optString, so a missing key gives an empty string. Id, hometown, location, education and work
 * instead return null when the key is missing or the nested value cannot be read, so callers must
 * handle both cases.
 */
package com.sydetix.hangman;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBUser {

	private JSONObject jsonObject = null;

	public FBUser(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	@Override
	public String toString() {
		// Displays the user by the "name" field, which is empty when absent.
		return getFullName();
	}

	public String getId() {
		String id = null;
		try {
			// getString throws for a missing key, which leaves id null.
			id = jsonObject.getString("id");
		} catch (JSONException e) {
		}
		return id;
	}

	public String getFirstName() {
		return jsonObject.optString("first_name");
	}

	public String getLastName() {
		return jsonObject.optString("last_name");
	}

	public String getFullName() {
		return jsonObject.optString("name");
	}

	public String getProfileUrl() {
		return jsonObject.optString("link");
	}
	public String getAboutText() {
		return jsonObject.optString("about");
	}
	
	public String getBirthday() {
		return jsonObject.optString("birthday");
	}
	public String getWebsite() {
		return jsonObject.optString("website");
	}
	public String getHomeTown() {
		String hometown = null;
		try {
			if(!jsonObject.has("hometown")){
				return hometown;
			}
			// Hometown is an object; only its "name" is returned, and any parse failure yields
			// null.
			hometown = jsonObject.getJSONObject("hometown").getString("name");
		} catch (Exception e) {
		}
		return hometown;
	}
	
	public String getLocation() {
		String location = null;
		try {
			if(!jsonObject.has("location")){
				return location;
			}
			location = jsonObject.getJSONObject("location").getString("name");
		} catch (Exception e) {
		}
		return location;
	}
	public String getGender() {
		return jsonObject.optString("gender");
	}
	public String getPic() {
		return jsonObject.optString("pic_square");
	}
	public String getEducation() {
		try {
			if(!jsonObject.has("education")){
				return null;
			}
			JSONArray jsonArr = jsonObject.getJSONArray("education");
			if(jsonArr != null && jsonArr.length() > 0){
				// Only the first education entry is read, e.g. [{"school":{"name":"X"}}] gives
				// "X"; an empty array gives null.
				JSONObject edu = (JSONObject)jsonArr.get(0);
				JSONObject school = edu.getJSONObject("school");
				return school.getString("name");
			}
		} catch (Exception e) {
		}
		return null;
	}
	public String getWork() {
		try {
			if(!jsonObject.has("work")){
				return null;
			}
			JSONArray jsonArr = jsonObject.getJSONArray("work");
			if(jsonArr != null && jsonArr.length() > 0){
				// Likewise takes the employer name of the first work entry.
				JSONObject work = (JSONObject)jsonArr.get(0);
				JSONObject employer = work.getJSONObject("employer");
				return employer.getString("name");
			}
		} catch (Exception e) {
		}
		return null;
	}
}
