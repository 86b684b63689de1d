/*
 * Builds analytics, score and sync requests for the game's server. Most methods pack values into a
 * MitrVector or MitrHashtable and hand them, with a request name, to
 * ReferenceWrapper.getNetworkOS().getGprsData. Device identity (phoneId, deviceName), the Facebook
 * token and handle from the ReferenceWrapper, and records read through getOs() feed most payloads.
 * Several requests first store a default for a missing record and then read it. getLikeCount and
 * setUserLike instead query a Facebook endpoint over HTTP on the calling thread and save the
 * parsed answer as records. setThemeEnter and setThemeExit share two flags, so a theme's enter and
 * exit events are paired.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.challenge.ChallengeUtils;
import com.sydetix.struct.AddStructs;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreDetailStruct;
import com.sydetix.struct.ScoreStruct;
import com.sydetix.themes.management.ThemeHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Logger
{
   
	private static int WORD_LOG_SIZE = 1;
	/**
	 * Shared game state that supplies the Facebook credentials, the score, theme, daily-pack and
	 * FB handlers, and the record store; the constructor sets it.
	 */
	private ReferenceWrapper ref;
	private MitrVector wordLogVec = new MitrVector();
	/**
	 * Keys of the hashtable built by the game-result sendLog. Each value is the field name sent on
	 * the wire, so changing a value changes what the server receives.
	 */
	private String KEY_RESULT = "RESULT";
	private String KEY_WORD = "WORD";
	private String KEY_AD_ID = "AD_ID";
	private String KEY_AD_TEXT = "AD_TEXT";
	private String KEY_AD_CLICK = "AD_CLICK";
	private String KEY_HINT_CLICK = "HINT_CLICK";
	private String KEY_DEVICE_ID = "DEVICE_ID";
	private String KEY_ATTEMPTS = "ATTEMPTS";
	private String KEY_THEME_NAME = "THEME_NAME";
	private String KEY_LEVEL = "LEVEL";
	private String KEY_CURRENT_SESSION_WIN = "CURRENT_SESSION_WIN";
	private String KEY_CURRENT_SESSION_PLAYED = "CURRENT_SESSION_PLAYED";
	private String KEY_ALL_TIME_WIN = "ALL_TIME_WIN";
	private String KEY_ALL_TIME_PLAYED = "ALL_TIME_PLAYED";
	private String KEY_CURRENT_STREAK = "CURRENT_STREAK";
	private String KEY_ALL_TIME_STREAK = "ALL_TIME_STREAK";
	private String KEY_SESSION_WORD_COUNT = "SESSION_WORD_COUNT";
	private String KEY_USER_SCORE_VECTOR ="USER_SCORE_VECTOR";
	private String KEY_DAILYPACK_CLICK_POSITION = "DAILYPACK_CLICK_POSITION";
	private String KEY_DEVICE_NAME="DEVICE_NAME";
	private String KEY_GLOBAL_WORD_PLAYED="GLOBAL_WORD_PLAYED";
	private String KEY_IS_FB_LOGIN = "IS_FB_LOGIN";
	/**
	 * The wire name is "ACCESS_TOKEN", not the field's name.
	 */
	private String KEY_FACEBOOK_ACCESS_TOKEN="ACCESS_TOKEN";
	private String KEY_MCC =  "MCC";
	private String KEY_ORIENTATION = "ORIENTATION";
	private String KEY_VERSION = "VERSION";
	
	public Logger(ReferenceWrapper refi)
	{
		ref = refi;
	}
	
	/**
	 * Reports one finished word under "clientinfo": outcome, word, the ad shown and whether it was
	 * clicked, hint use, attempts, a level tag, session and all-time counters, daily-pack
	 * position, the score vector, login state, screen layout and app version. hangMan and ref must
	 * be non-null, and ctx is used for the challenge lookup and the version name.
	 */
	public void sendLog(HangManWord hangMan,AddStructs currentadd,boolean win,int clickonAdd,int attempt,ScoreStruct sc,ScoreStruct gc,boolean hint,String dailyPackclickedAt,MitrVector userScoreVec,String orientation,int screenWidth,int screenHeight,Activity ctx)
	{
		String result;
		if(win)
		{
			result = "WIN";
		}
		else
		{
			result = "LOSE";
		}
		MitrHashtable mHash = new MitrHashtable();
		mHash.put(KEY_RESULT, new MitrString(result));
		mHash.put(KEY_WORD, new MitrString(hangMan.word));
		// The ad's id and text are normalised in place on the caller's AddStructs, so the caller
		// sees the change. A null becomes empty, the id is cut to 10 characters and the text to 30
		// (a 42-character text keeps its first 30), and a text that is only a newline is sent
		// empty.
		if(currentadd != null)
		{
			if(currentadd.id == null)
			{
				currentadd.id = "";
			}
			if(currentadd.id.length() > 10)
			{
				currentadd.id = currentadd.id.substring(0, 10);
			}
			mHash.put(KEY_AD_ID, new MitrString(currentadd.id));
			if(currentadd.displayText == null)
			{
				currentadd.displayText = "";
			}
			if(currentadd.displayText.length() > 30)
			{
				currentadd.displayText = currentadd.displayText.substring(0,30);
			}
			if(currentadd.displayText.equals("\n"))
			{
				currentadd.displayText = "";
			}
			mHash.put(KEY_AD_TEXT, new MitrString(currentadd.displayText));
		}
		else
		{
			// With no ad, both ad fields carry "-1".
			mHash.put(KEY_AD_ID, new MitrString("-1"));
			mHash.put(KEY_AD_TEXT, new MitrString("-1"));
		}
		// Any nonzero clickonAdd counts as a click, so 2 also sends "y".
		if(clickonAdd == 0)
		{
			mHash.put(KEY_AD_CLICK, new MitrString("n"));
		}
		else
		{
			mHash.put(KEY_AD_CLICK, new MitrString("y"));
		}
		if(hint)
		{
			mHash.put(KEY_HINT_CLICK, new MitrString("y"));
		}
		else
		{
			mHash.put(KEY_HINT_CLICK, new MitrString("n"));
		}
		mHash.put(KEY_DEVICE_ID, new MitrString(ReferenceWrapper.phoneId));
		mHash.put(KEY_ATTEMPTS, new MitrInteger(attempt));
		mHash.put(KEY_THEME_NAME, new MitrString(hangMan.theme));
		// The level tag's prefix shows the mode. game_type 0 with an active challenge for the
		// theme gives "CH-" plus the challenge id; game_type 0 without one gives "CL-" plus the
		// current level, so level 5 sends "CL-5". Any other game_type gives "DP-" plus the level.
		// The challenge lookup runs twice, once to test it and once to read the id.
		if(ref.game_type == 0)
		{
			if(ChallengeUtils.getActiveChallenge(ctx,hangMan.theme)!=null)
				mHash.put(KEY_LEVEL, new MitrString("CH-"+ChallengeUtils.getActiveChallenge(ctx,hangMan.theme).getId()));
			else
			{
				//else it's a simple classic normal game
				mHash.put(KEY_LEVEL, new MitrString("CL-"+ReferenceWrapper.currentLevel));
			}
		}
		else
		{
			mHash.put(KEY_LEVEL, new MitrString("DP-"+ReferenceWrapper.currentLevel));
		}
		
		// A null sc leaves out all six session and all-time counters. A non-null sc with a null gc
		// sends the fixed value 1024 for each of the three all-time fields.
		if(sc != null)
		{
			mHash.put(KEY_CURRENT_SESSION_WIN, new MitrInteger(sc.Total_Games_Win));
			mHash.put(KEY_CURRENT_SESSION_PLAYED, new MitrInteger(sc.Total_Games_Played));
			if(gc != null)
			{
				mHash.put(KEY_ALL_TIME_WIN, new MitrInteger(gc.Total_Games_Win));
				mHash.put(KEY_ALL_TIME_PLAYED, new MitrInteger(gc.Total_Games_Played));
			}
			else
			{
				mHash.put(KEY_ALL_TIME_WIN, new MitrInteger(1024));
				mHash.put(KEY_ALL_TIME_PLAYED, new MitrInteger(1024));
			}
			mHash.put(KEY_CURRENT_STREAK, new MitrInteger(sc.Continuos_win));
			if(gc != null)
			{
				mHash.put(KEY_ALL_TIME_STREAK, new MitrInteger(gc.Continuos_win));
			}
			else
			{
				mHash.put(KEY_ALL_TIME_STREAK, new MitrInteger(1024));
			}
		}
		
		mHash.put(KEY_SESSION_WORD_COUNT, new MitrInteger(ReferenceWrapper.count_wordsplayed_daily_and_classic_for_current_session));
		
		mHash.put(KEY_DAILYPACK_CLICK_POSITION,new MitrString(dailyPackclickedAt));
		mHash.put(KEY_DEVICE_NAME, new MitrString(ReferenceWrapper.deviceName));
		mHash.put(KEY_GLOBAL_WORD_PLAYED, new MitrInteger(ReferenceWrapper.count_wordsplayed_daily_and_classic_across_sessions));
		
		// Login state is sent as an integer: 1 when logged in, 0 otherwise.
		mHash.put(KEY_IS_FB_LOGIN , new MitrInteger( ref.isUserFBLoggedOn()?1:0));
		mHash.put(KEY_USER_SCORE_VECTOR, userScoreVec);
		String accessToken=ref.getFacebookAuthToken();
		// A missing token is sent as an empty string, so the key is always present.
		if(accessToken!=null)
			mHash.put(KEY_FACEBOOK_ACCESS_TOKEN, new MitrString(accessToken));
		else
			mHash.put(KEY_FACEBOOK_ACCESS_TOKEN, new MitrString(""));
		// Orientation, size and layout are joined with colons and an X. For example, orientation
		// "P" at 480 by 800 gives "P:480X800:" followed by the layout type.
		mHash.put(KEY_ORIENTATION, new MitrString(orientation+":"+screenWidth+"X"+screenHeight+":"+GameScreenConfig.LAYOUT_TYPE));
		mHash.put(KEY_VERSION, new MitrString(MyConfig.getVersionName(ctx)));
		ReferenceWrapper.getNetworkOS().getGprsData("clientinfo", "clientinfo", mHash);
		
	}
	
	public void sendFacebookLog(String authToken,String authHandle)
	{
		// Nothing is sent unless both the token and the handle are non-null. The payload is
		// phoneId, token and handle, in that order.
		if(authToken != null && authHandle != null)
		{
			MitrVector dataVec = new MitrVector();
			dataVec.addElement(new MitrString(ReferenceWrapper.phoneId));
			dataVec.addElement(new MitrString(authToken));
			dataVec.addElement(new MitrString(authHandle));
			ReferenceWrapper.getNetworkOS().getGprsData("FB_APP_TOKEN", "FB_APP_TOKEN", dataVec);
		}
	}
//Ads control Request
	public void adControlRequest(ReferenceWrapper refence, Context ctx)
	{
		// Uses the record store of the refence parameter, not the ref field. A missing
		// AdS_CONTROL_TAG is stored as "100" and also used for this request; the tag is then sent
		// with the app version.
		MitrString tag = (MitrString)(refence.getOs().getRecordObject("AdS_CONTROL_TAG"));
		if(tag == null)
		{
			tag = new MitrString("100");
			refence.getOs().addRecords("AdS_CONTROL_TAG", new MitrString("100"));
		}
		MitrVector dataVec = new MitrVector();
		dataVec.addElement(new MitrString(tag.toString()));
		dataVec.addElement(new MitrString(MyConfig.getVersionName(ctx)));
		ReferenceWrapper.getNetworkOS().getGprsData("ADS_CONTROL", "ADS_CONTROL", dataVec);
	}
	
	public void updateRequest(ReferenceWrapper refrence, Context ctx)
	{
		// The "update" payload is positional: UPDATE tag, ADDTAG tag, empty hashtable, empty
		// vector, timezone id, token, app version, NEW_SERVER_POPUP tag, layout type, TAG_RES tag,
		// first-session flag, global score, then the handle. Inserting or reordering an element
		// shifts every later index.
		MitrString tag = (MitrString)(refrence.getOs().getRecordObject("UPDATE"));
		if(tag == null)
		{
			// Each missing tag (UPDATE, ADDTAG, NEW_SERVER_POPUP, TAG_RES) gets "1001". The local
			// variable and the stored record are two separate objects with equal text.
			tag = new MitrString("1001");
			refrence.getOs().addRecords("UPDATE", new MitrString("1001"));
		}
		MitrString tag1 = (MitrString)(refrence.getOs().getRecordObject("ADDTAG"));
		if(tag1 == null)
		{
			tag1 = new MitrString("1001");
			refrence.getOs().addRecords("ADDTAG", new MitrString("1001"));
		}
		
		MitrString newServerTag = (MitrString)(refrence.getOs().getRecordObject("NEW_SERVER_POPUP"));
		if(newServerTag == null)
		{
			newServerTag = new MitrString("1001");
			refrence.getOs().addRecords("NEW_SERVER_POPUP", new MitrString("1001"));
		}
		
		MitrVector dataVec = new MitrVector();
		dataVec.addElement(tag);
		dataVec.addElement(tag1);
		dataVec.addElement(new MitrHashtable());
		dataVec.addElement(new MitrVector());
		// The device's default time zone id is used; a null id falls back to empty.
		Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        String timezone = tz.getID();
        if(null == timezone){
        	timezone = "";
        }
        dataVec.addElement(new MitrString(timezone));
        
        // Credentials come from the ref field, while the records above come from the refrence
        // parameter.
        String accessToken = ref.getFacebookAuthToken();
        if(accessToken != null){
        	dataVec.addElement(new MitrString(accessToken));
        }else{
        	dataVec.addElement(new MitrString(""));
        }
        dataVec.addElement(new MitrString(MyConfig.getVersionName(ctx)));
        dataVec.addElement(newServerTag);
        dataVec.addElement(new MitrString(GameScreenConfig.LAYOUT_TYPE));
        MitrString resTag = (MitrString)(refrence.getOs().getRecordObject("TAG_RES"));
        if(resTag == null)
        {
        	resTag = new MitrString("1001");
        	refrence.getOs().addRecords("TAG_RES", new MitrString("1001"));
        }
        dataVec.addElement(resTag);
        // Sends "true" only when session_count is exactly 1.
        dataVec.addElement(new MitrString(ref.session_count==1?"true":"false"));  //session change
        dataVec.addElement(new MitrInteger(ReferenceWrapper.GLOBAL_SCORE));
        dataVec.addElement(new MitrString(ref.getFacebookHandle()==null?"":ref.getFacebookHandle()));    //online score
        
        ReferenceWrapper.getNetworkOS().getGprsData("update", "update", dataVec);
		
	}
	
	public void isFbLoginCall()
	{
		// The handle goes first and the token second, under IS_FB_LIKE_NEW.
		MitrVector reqVec = new  MitrVector();
		reqVec.addElement(new MitrString(ref.getFacebookHandle()));
		reqVec.addElement(new MitrString(ref.getFacebookAuthToken()));
		ReferenceWrapper.getNetworkOS().getGprsData("IS_FB_LIKE_NEW", "IS_FB_LIKE_NEW",reqVec);
	}
	
	public void sendThemeLogs(MitrVector themeLogs)
	{
		if(null != themeLogs)
		{
			MitrVector themeLogsVec = new MitrVector();
		}
	}
	
	public void sendThemeFecth(MitrString tag)
	{
		// Sends the caller's tag, SDK level, device name, phoneId, timezone id, the literal
		// "allowed" and the layout type under THEME_FETCHING.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		MitrVector logs = new MitrVector();
		logs.addElement(tag);
		logs.addElement(new MitrString(currentapiVersion));
		logs.addElement(new MitrString(ReferenceWrapper.deviceName));
		logs.addElement(new MitrString(ReferenceWrapper.phoneId));
		Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        String timezone = tz.getID();
        if(null == timezone){
        	timezone = "";
        }
        logs.addElement(new MitrString(timezone));
		logs.addElement(new MitrString("allowed"));
		logs.addElement(new MitrString(GameScreenConfig.LAYOUT_TYPE));
		ReferenceWrapper.getNetworkOS().getGprsData("THEME_FETCHING", "THEME_FETCHING", logs);
	}
	
	
	/*
	 *Description:Fetch the like count of facebook page 
	 */
	public void getLikeCount(Activity activity)
	{
			// Reads the page's fan_count with a blocking HTTP GET on the calling thread. It stores
			// the count as FACEBOOK_LIKE_COUNT with " others like this." appended, so 1200 gives
			// "1200 others like this.". The error paths only print a stack trace, and none of them
			// writes the record.
			String response = null;
			BufferedReader in = null;
			try{
				// A stored FACEBOOK_PAGE_ID overrides MyConfig.FACEBOOK_PAGE_ID.
				MitrString pageidm = (MitrString)ReferenceWrapper.getRef(activity).getOs().getRecordObject("FACEBOOK_PAGE_ID");
				String pageid = MyConfig.FACEBOOK_PAGE_ID;
				if(pageidm != null)
				{
					pageid = pageidm.toString();
				}
			 // The page id is trimmed and appended without URL encoding.
			 String url="https://api.facebook.com/method/fql.query?format=JSON&query=SELECT%20fan_count%20from%20page%20where%20page_id="+pageid.trim();
			 
			 HttpClient client = new DefaultHttpClient();
			 HttpGet request = new HttpGet();
			 request.setURI(new URI(url));
			 HttpResponse  responnce= client.execute(request);
			 in = new BufferedReader(new InputStreamReader(responnce.getEntity().getContent()));
			 StringBuffer sb = new StringBuffer("");
			 String line = "";
			 // Joins the body line by line, which drops the line breaks.
			 while ((line = in.readLine()) != null)
			 {
				 sb.append(line);
			 }
			 in.close();
			 response= sb.toString();
			 String count=null;
			 try
			 {
				 // Expects a JSON array whose first object has fan_count. A non-array body, an
				 // empty array or a missing key throws; the inner catch handles it and nothing is
				 // stored.
				 JSONArray obj=new JSONArray(response);
				 System.out.println("JSONObject::: "+obj);
				 if(obj != null)
				 {
					JSONObject jobj = obj.getJSONObject(0);
					count=jobj.getString("fan_count"); 
					ReferenceWrapper.getRef(activity).getOs().addRecords("FACEBOOK_LIKE_COUNT", new MitrString(count+" others like this."));
				 }
			 }catch (Exception e) {
				e.printStackTrace();	
			} 
	}catch (Exception e) {
		e.printStackTrace();			
	}finally{
		// The finally block closes the reader on error paths too; a failed close is only printed.
		if(in != null){
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
	
	/*
	 *Description: Check that particular user is liked the particular page or not
	 */
	public void setUserLike(Activity activity)
	{
		// Asks Facebook, with a blocking HTTP call, whether the logged-in user is a fan of
		// MyConfig.FACEBOOK_PAGE_ID. On a liked answer it stores LIKE_USER as 1; on any other
		// answer it deletes LIKE_USER. Nothing happens when no token is set.
		String response = null;
		BufferedReader in = null;
		boolean isLiked = false;
		if(ReferenceWrapper.getRef(activity).getFacebookAuthToken() != null)
		{
			try {
				 // The token and the query are URL-encoded as UTF-8, so the spaces, equals signs
				 // and parentheses in the query are escaped.
				 String url = "https://api.facebook.com/method/fql.query?access_token="
				        + URLEncoder.encode(ReferenceWrapper.getRef(activity).getFacebookAuthToken(), "UTF-8")
				        + "&format=JSON"
				        + "&query="+URLEncoder.encode("SELECT uid FROM page_fan WHERE uid="+"me() and page_id="+MyConfig.FACEBOOK_PAGE_ID,"UTF-8");
				
				 HttpClient client = new DefaultHttpClient();
				 HttpGet request = new HttpGet();
				 request.setURI(new URI(url));
				 HttpResponse  responnce= client.execute(request);
				 in = new BufferedReader(new InputStreamReader(responnce.getEntity().getContent()));
				 StringBuffer sb = new StringBuffer("");
				 String line = "";
				 while ((line = in.readLine()) != null) 
				 {
					 sb.append(line);
				 }
				 in.close();
				 response= sb.toString();
				 
				
				String uid = null;
				if(response != null)
				{
					JSONArray obj=new JSONArray(response);
					System.out.println("JSONObject::: "+obj);
					// The user counts as liked only if the first array element is present and has
					// a uid. Any exception leaves LIKE_USER in its previous state.
					if(obj != null && obj.isNull(0) == false)
					{
						JSONObject jobj = obj.getJSONObject(0);
						uid= jobj.getString("uid");
						
					}
					if(uid != null)
					{
						isLiked = true;
					}
				}
			}catch (Exception e) {
				e.printStackTrace();	
				// Returning here skips both the store and the delete of LIKE_USER.
				return;
			}
			if(isLiked)
			{
				Log.e("FACEBOOK_LIKE", "Yes");
				ReferenceWrapper.getRef(activity).getOs().addRecords("LIKE_USER", new MitrInteger(1));
			}
			else
			{
				Log.e("FACEBOOK_LIKE", "No");
				ReferenceWrapper.getRef(activity).getOs().deleteRecordObject("LIKE_USER");
			}
		}
	}
	
	
	public void sendScoreViewLog(String gameType)
	{
		// Sends the OS release, device name, phoneId and game type under SCORE_VIEW_LOGS.
		MitrVector logs = new MitrVector();
		logs.addElement(new MitrString(android.os.Build.VERSION.RELEASE));
		logs.addElement(new MitrString(ReferenceWrapper.deviceName));
		logs.addElement(new MitrString(ReferenceWrapper.phoneId));
		logs.addElement(new MitrString(gameType));
		ReferenceWrapper.getNetworkOS().getGprsData("SCORE_VIEW_LOGS", "SCORE_VIEW_LOGS", logs);
	}
	
	public void sendResult(int id, String themeName, int score, MitrVector wordVec, Activity activity)
	{
		// Submits a daily-pack result under "score" as timezone, id, theme name and word vector. A
		// fifth element is added only when SAVE_DATA exists and a Facebook handle is set; it holds
		// the handle, this theme's daily scores and GLOBAL_SCORE.
		MitrVector dataVector = new MitrVector();
		Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        String timezone = tz.getID();
        if(null == timezone){
        	timezone = "";
        }
        dataVector.addElement(new MitrString(timezone));
        dataVector.addElement(new MitrInteger(id));
        dataVector.addElement(new MitrString(themeName));
        dataVector.addElement(wordVec);
        if(ReferenceWrapper.getRef(activity).getOs().getRecordObject("SAVE_DATA")!=null)  //old user
        {
	        String userServerKey=ref.getFacebookHandle();
	        if(userServerKey!=null)
	        {
	        MitrVector dailyScoreForUpdate = new MitrVector();
		    dailyScoreForUpdate.addElement(new MitrString(userServerKey));
		    dailyScoreForUpdate.addElement(getDailyScoreData());
		    dailyScoreForUpdate.addElement(new MitrInteger(ReferenceWrapper.GLOBAL_SCORE));
	        dataVector.addElement(dailyScoreForUpdate);
	        }
        }
        // The static dailyscore fields get status 1, this payload and a count of 1 before the
        // request is issued.
        ReferenceWrapper.dailyscore_submit_response_status = 1;
        ReferenceWrapper.dailyscore_server_postdata=dataVector;
        ReferenceWrapper.dailyscore_submit_request_count=1;
        ReferenceWrapper.getNetworkOS().getGprsData("score", "score", dataVector);
	}
	
	
	public MitrVector getDailyScoreData()
    {
    	// Builds one row per scored pack of ReferenceWrapper.selectedThemeInDaily. Each theme
    	// entry in idVec holds the theme name at index 0 and pack vectors after it. The first
    	// matching theme is used; with no match the result is an empty vector.
    	MitrVector dailyResultVector = new MitrVector();
    	MitrVector idVec = ref.getDailyPackHandler().getIdVec();
    	String themeName = ReferenceWrapper.selectedThemeInDaily;
    	MitrVector idVecForOneTheme = new MitrVector();
    	for(int i = 0;i<idVec.size();i++)
    	{
    		// themeName must be non-null because equals is called on it; idVec must be non-null
    		// because its size is read here.
    		if(themeName.equals(((MitrVector)idVec.elementAt(i)).elementAt(0).toString()))
    		{
    			idVecForOneTheme = ((MitrVector)idVec.elementAt(i));
    			break;
    		}
    	}
    	if(idVec!=null)
    	{
	    	// Starts at index 1 because element 0 is the theme name. Packs without score data are
	    	// skipped.
	    	for(int index=1;index <idVecForOneTheme.size();index++)
	    	{
	    		MitrVector temp = ((MitrVector)idVecForOneTheme.elementAt(index));
	    		ScoreDetailStruct scoreDetailStruct = ref.getDailyPackHandler().getPackScoresWithParticularId(((MitrInteger)(temp.elementAt(0))).intValue(),themeName);
	    		if(scoreDetailStruct!=null)
	    		{
		    		// Row layout: the pack's first two elements, score, correct, total games,
		    		// rating, percentile, top word (or empty), top header, valid games, and the
		    		// Word object as is.
		    		MitrVector tempDailyVector = new MitrVector();
		    		tempDailyVector.addElement(temp.elementAt(0));
		    		tempDailyVector.addElement(temp.elementAt(1));
		    		tempDailyVector.addElement(new MitrInteger(scoreDetailStruct.Score));
		    		tempDailyVector.addElement(new MitrInteger(scoreDetailStruct.Correct));
		    		tempDailyVector.addElement(new MitrInteger(scoreDetailStruct.TotalNumberOfGame));
		    		tempDailyVector.addElement(new MitrInteger(scoreDetailStruct.Rating));
		    		tempDailyVector.addElement(new MitrString(scoreDetailStruct.Percentile));
		    		if(scoreDetailStruct.TopWord!=null)
		    		{
		    		tempDailyVector.addElement(new MitrString(scoreDetailStruct.TopWord.toString()));
		    		}
		    		else
		    		{
		    			tempDailyVector.addElement(new MitrString(""));
		    		}
		    		tempDailyVector.addElement(new MitrString(scoreDetailStruct.topHeader));
		    		tempDailyVector.addElement(new MitrInteger(scoreDetailStruct.NumberOfValidGames));      
		    		tempDailyVector.addElement(scoreDetailStruct.Word);
		    		dailyResultVector.addElement(tempDailyVector);
	    		}
	    	}
    	}
    	return dailyResultVector;
    }
	
	public void sendShareMailLogs(int wordCount,int achievements,String screenName)
	{
		// Sends word count, achievements and screen name under SHARE_MAIL_LOGS.
		MitrVector logs = new MitrVector();
		logs.addElement(new MitrInteger(wordCount));
		logs.addElement(new MitrInteger(achievements));
		logs.addElement(new MitrString(screenName));
		ReferenceWrapper.getNetworkOS().getGprsData("SHARE_MAIL_LOGS", "SHARE_MAIL_LOGS", logs);
	}
	
	public void sendReviewLogs()
	{
		// Sends the OS release, device name and phoneId under REVIEW_LOGS.
		MitrVector logs = new MitrVector();
		logs.addElement(new MitrString(android.os.Build.VERSION.RELEASE));
		logs.addElement(new MitrString(ReferenceWrapper.deviceName));
		logs.addElement(new MitrString(ReferenceWrapper.phoneId));
		ReferenceWrapper.getNetworkOS().getGprsData("REVIEW_LOGS", "REVIEW_LOGS", logs);
	}
	
	public void sendHelpViewLog()
	{
		// Sends phoneId first, then device name and OS release, the reverse of the review log's
		// order.
		MitrVector logs = new MitrVector();
		logs.addElement(new MitrString(ReferenceWrapper.phoneId));
		logs.addElement(new MitrString(ReferenceWrapper.deviceName));
		logs.addElement(new MitrString(android.os.Build.VERSION.RELEASE));
		ReferenceWrapper.getNetworkOS().getGprsData("HELP_VIEW_LOGS", "HELP_VIEW_LOGS", logs);
	}
	
	public void sendKnowMoreLogs(MitrVector knowMoreLogs)
	{
		// Nothing is sent for a null vector; otherwise it follows phoneId, device name and OS
		// release.
		if(knowMoreLogs!=null)
		{
			MitrVector logs = new MitrVector();
			logs.addElement(new MitrString(ReferenceWrapper.phoneId));
			logs.addElement(new MitrString(ReferenceWrapper.deviceName));
			logs.addElement(new MitrString(android.os.Build.VERSION.RELEASE));
			logs.addElement(knowMoreLogs);
			ReferenceWrapper.getNetworkOS().getGprsData("KNOW_MORE_LOGS", "KNOW_MORE_LOGS", logs);
		}
	}
	
	
	public void sendAchievementMailLogs(MitrVector themelevelDetails, String screenName)
	{
		// Forwards elements 0, 1, 3 and then 2, so themelevelDetails needs at least four elements.
		// Element 3 must be a MitrInteger or the cast throws ClassCastException.
		MitrVector logs = new MitrVector();
		logs.addElement(themelevelDetails.elementAt(0));
    	logs.addElement(themelevelDetails.elementAt(1));
    	logs.addElement(((MitrInteger)themelevelDetails.elementAt(3)));
    	logs.addElement(themelevelDetails.elementAt(2));
		logs.addElement(new MitrString(screenName));
		ReferenceWrapper.getNetworkOS().getGprsData("SHARE_ACHIVEMENT_LOGS","SHARE_ACHIVEMENT_LOGS",logs);
	}
	
	public void sendStatsAchievementMailLogsOnTheme(MitrVector themeDetails,String screenName)
	{
		// Forwards elements 0, 1, 3, 4 and 5 and skips element 2, so themeDetails needs at least
		// six elements.
		MitrVector logs = new MitrVector();
		logs.addElement(themeDetails.elementAt(0));
		logs.addElement(themeDetails.elementAt(1));
		logs.addElement(themeDetails.elementAt(3));
		logs.addElement(themeDetails.elementAt(4));
		logs.addElement(themeDetails.elementAt(5));
		logs.addElement(new MitrString(screenName));
		ReferenceWrapper.getNetworkOS().getGprsData("STATS_ACHIVEMENT_LOGS","STATS_ACHIVEMENT_LOGS",logs);
	}
	
	
	public void backgroundImageFetchingGprsCall()
	{
		// Requests the background only when ref.backgrounfImage has no entry for the theme name
		// plus ".jpg". The requested file name replaces spaces with underscores: theme "Food
		// Items" is looked up as "Food Items.jpg" but requested as "Food_Items.jpg".
		ThemeHandler themeHandler = ref.getThemeHandler();
		String themeName = themeHandler.getCurrentThemeName();
		  if(ref.backgrounfImage.get(themeName+".jpg") == null){
	        	String name = themeName.replace(' ', '_');
	        	Log.e("BACKGROUND",name);
	        	MitrVector temp = new MitrVector();
	        	temp.addElement(new MitrString(name+".jpg"));
	        	temp.addElement(new MitrString(GameScreenConfig.LAYOUT_TYPE));
	        	ReferenceWrapper.getNetworkOS().getGprsData("RES", "RES", temp);
		  }
	}
	
	
    public void pushLogger(String response)
    {
    	// Sends phoneId and the response text under PUSH_SEND_LOGS.
    	MitrVector temp = new MitrVector();
		temp.addElement(new MitrString(ReferenceWrapper.phoneId));
		temp.addElement(new MitrString(response));
		ReferenceWrapper.getNetworkOS().getGprsData("PUSH_SEND_LOGS", "PUSH_SEND_LOGS", temp);
    }
    
    public void upgradeFacebookAccesTokenRequest()
    {
         // Sends only while no "upgrade" record exists; this method never writes that record
         // itself.
         if(ref.getOs().getRecordObject("upgrade")==null)
         {
     		Calendar cal = Calendar.getInstance();
     		TimeZone tz = cal.getTimeZone();
     		String timezone = tz.getID();
     		if(null == timezone) {
     			timezone = "";
     		}
     		MitrVector upgradationDataVec=new MitrVector();
     		upgradationDataVec.addElement(new MitrString(timezone));
     		ReferenceWrapper.getNetworkOS().getGprsData("upgrade", "upgrade",upgradationDataVec);		
         }
    }
    
    
    public void sendFBLogs(String facebook_uid, String accessToken ,
    					   String gender ,String birthdate , String location ,MitrVector userinfo )
    {   
    	// A null userinfo is replaced by a vector of uid, gender, birthdate and location;
    	// otherwise the caller's vector is sent as given. accessToken is not put in the payload.
    	MitrVector userInfo = new MitrVector();
    	if(userinfo == null)
    	{
    		userInfo.addElement(new MitrString(facebook_uid));
    		userInfo.addElement(new MitrString(gender));
    		userInfo.addElement(new MitrString(birthdate));
    		userInfo.addElement(new MitrString(location));
    	}
    	else
    	{
    		userInfo = userinfo;
    	}
    	MitrVector logs = new MitrVector();
    	// The SDK level is sent as a decimal string, ahead of the device name, phoneId and user
    	// info.
    	int version = android.os.Build.VERSION.SDK_INT;
    	logs.addElement(new MitrString(""+version));
    	logs.addElement(new MitrString(ReferenceWrapper.deviceName));
    	logs.addElement(new MitrString(ReferenceWrapper.phoneId));
    	logs.addElement(userInfo);
		ReferenceWrapper.getNetworkOS().getGprsData("FACEBOOK_LOGS", "FACEBOOK_LOGS", logs);
    }
    
    
    public void getScoreAfterFacebookLogin(String uid , String accessToken)
    {
    	// FB_UID is stored and the handle is set on ref before GET_SCORE goes out with phoneId and
    	// uid.
    	MitrVector postData =new MitrVector();
    	postData.addElement(new MitrString(ReferenceWrapper.phoneId));
    	postData.addElement(new MitrString(uid));  
    	
    	ref.getOs().addRecords("FB_UID",new MitrString(uid));
    	ref.setFacebookHandle(accessToken,uid,ReferenceWrapper.facebookNameOfUser,false);
    	ReferenceWrapper.getNetworkOS().getGprsData("GET_SCORE", "GET_SCORE",postData);
    }
    
    public void sendLog(String message)
    {
    	// Null ids become empty strings, so every element is a non-null MitrString.
    	String phoneID = ReferenceWrapper.phoneId;
    	if(phoneID==null)phoneID = "";
    	String phonename = ReferenceWrapper.deviceName;
    	if(phonename==null)phonename = "";
    	MitrVector mvec=new MitrVector();
    	mvec.addElement(new MitrString(phoneID));
    	mvec.addElement(new MitrString(phonename));
    	mvec.addElement(new MitrString(message));
    	ReferenceWrapper.getNetworkOS().getGprsData("fb_LOGS", "fb_LOGS", mvec);
    }
    
    public void facebookLikeLogs()
    {
    	// Sends the literal "Popup_Android" under FB_LIKES_LOGS.
    	MitrVector vec = new MitrVector();
    	vec.addElement(new MitrString("Popup_Android"));
    	ReferenceWrapper.getNetworkOS().getGprsData("FB_LIKES_LOGS", "FB_LIKES_LOGS", vec);
    }
    
    public void fetchFriendList()
    {
    	// Without a token, the request is sent with null data. Afterwards the request is also
    	// recorded through the Logger returned by ref.getLogger().
    	MitrVector data = null;
    	String authToken = ref.getFacebookAuthToken();
    	if(authToken != null)
    	{
    		data = new MitrVector();
    		data.addElement(new MitrString(authToken));
    	}
    	ReferenceWrapper.getNetworkOS().getGprsData("FB_FRIEND_LIST", "FB_FRIEND_LIST", data);
		ref.getLogger().sendLog("Server Friend List");
    }
    
    public void sendAchievementLog(String thmemeName,int number_of_acheivement,String ach_desc)
    {
    	// A null token or handle is sent as empty, ahead of the theme name, achievement count and
    	// description.
    	MitrVector logs = new MitrVector();
    	logs.addElement(new MitrString(ReferenceWrapper.phoneId));
    	logs.addElement(new MitrString(ReferenceWrapper.deviceName));
    	
    	logs.addElement(new MitrString(ref.getFacebookAuthToken()==null?"":ref.getFacebookAuthToken()));
    	logs.addElement(new MitrString(ref.getFacebookHandle()==null?"":ref.getFacebookHandle()));
    	
    	logs.addElement(new MitrString(thmemeName));
    	logs.addElement(new MitrInteger(number_of_acheivement));
    	logs.addElement(new MitrString(ach_desc));
    	
    	ReferenceWrapper.getNetworkOS().getGprsData("ACHIEVEMENT_LOGS","ACHIEVEMENT_LOGS", logs);
    	
    }
    
    
    /**
     * continueWithOneTheme is set on entry and cleared on exit, so entries repeated before an exit
     * are not reported again. playingClassicTheme marks that an exit is owed.
     */
    boolean continueWithOneTheme = false;
    boolean playingClassicTheme = false;
    
    /**
     * Only the first entry before an exit is reported. For example, entering A, entering B and
     * then exiting B sends ENTER for A and EXIT for B.
     */
    public void setThemeEnter(String name) {
		playingClassicTheme = true;
        if(!continueWithOneTheme) {
        	Log.e("THEME ENTER-->", name);
        	continueWithOneTheme = true;
        	sendThemePlayingStatus(name, true);
        }
    }
    
    public void setThemeExit(String name) {
		// An exit without a prior entry sends nothing.
		if(playingClassicTheme) {
			Log.e("THEME EXIT-->", name);
			continueWithOneTheme = false;
			playingClassicTheme = false;
			sendThemePlayingStatus(name, false);
		}
    }
    
    public void sendThemePlayingStatus(String name, boolean isEnter) {
    	// The true argument returns the global struct and false the session struct. They are
    	// passed in session-then-global order.
    	ScoreStruct glsc = ref.getScoreHandler().getScoreStruct(name, true);
        ScoreStruct sssc= ref.getScoreHandler().getScoreStruct(name, false);
        sendThemeClickLog(name, isEnter?"ENTER":"EXIT", sssc , glsc);
    }
    
    
    public void sendThemeClickLog(String themeName,String status, ScoreStruct sc,ScoreStruct glsc)
    {
    	// The request name is THEME_CLICK_LOGS followed by the status, for example
    	// THEME_CLICK_LOGSENTER. Both score structs must be non-null because getScoreVec reads
    	// their fields.
    	MitrVector logs = new MitrVector();
    	logs.addElement(new MitrString(ReferenceWrapper.phoneId));
    	logs.addElement(new MitrString(ReferenceWrapper.deviceName));
    	// The token and handle are sent blank unless the FB handler reports its theme as created.
    	if(!ref.getFBHandler().isFBThemeCreated())
    	{
    		logs.addElement(new MitrString(""));
    		logs.addElement(new MitrString(""));
    	}
    	else
    	{
    		logs.addElement(new MitrString(ref.getFacebookAuthToken()==null?"":ref.getFacebookAuthToken()));
    		logs.addElement(new MitrString(ref.getFacebookHandle()==null?"":ref.getFacebookHandle()));
    	}
    	
    	logs.addElement(new MitrString(themeName));
    	logs.addElement(new MitrString(status));
    	MitrVector sessionVec = getScoreVec(sc);
		logs.addElement(sessionVec) ;
		MitrVector globalScoreVec = getScoreVec(glsc);
		logs.addElement(globalScoreVec) ;
		logs.addElement(new MitrInteger(ReferenceWrapper.GLOBAL_SCORE));
    	ReferenceWrapper.getNetworkOS().getGprsData("THEME_CLICK_LOGS"+status,"THEME_CLICK_LOGS"+status, logs);
    }

    private MitrVector getScoreVec(ScoreStruct scoreStruct){
    	// Field order: played, won, streak, score, achieveSreak, goalStreak, goalWin, achieveWin.
    	// The win pair is in the opposite order to the streak pair.
    	MitrVector scoreVec = new MitrVector();
    	scoreVec.addElement(new MitrInteger(scoreStruct.Total_Games_Played));
    	scoreVec.addElement(new MitrInteger(scoreStruct.Total_Games_Win));
    	scoreVec.addElement(new MitrInteger(scoreStruct.Continuos_win));
		scoreVec.addElement(new MitrInteger(scoreStruct.score));
    	scoreVec.addElement(new MitrInteger(scoreStruct.achieveSreak));
    	scoreVec.addElement(new MitrInteger(scoreStruct.goalStreak));
		scoreVec.addElement(new MitrInteger(scoreStruct.goalWin)) ;
    	scoreVec.addElement(new MitrInteger(scoreStruct.achieveWin));
    	return scoreVec;
    }
}
