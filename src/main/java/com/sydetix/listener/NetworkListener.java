/*
 * Receives server responses through the framework's network callback and routes each one by its
 * call name. It stores returned values in the record store from the wrapper's getOs(), and copies
 * some of them into static fields on MyConfig and ReferenceWrapper. A positive server directive
 * takes the success branch; zero or negative takes the failure branch, which only matches
 * THEME_FETCHING, dailypack, FB_FRIEND_LIST, FB_DATA and upgrade. Facebook login data goes through
 * handleFBData, which then asks the logger to fetch the friend list. FB_FRIEND_LIST responses go
 * to gotFbThemeFromNetwork and saveFBData before the active login screen is notified through
 * networkCallBack.
 */
package com.sydetix.listener;

import android.util.Log;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.mobisoc.mitr.framework.network.EventData;
import com.mobisoc.mitr.j2me.framework.NetworkCallback;
import com.sydetix.facebookhandler.FacebookHandler;
import com.sydetix.handler.DailyPackRequestHandler;
import com.sydetix.hangman.ClassicLanding;
import com.sydetix.hangman.FacebookWebViewScreen;
import com.sydetix.hangman.MyConfig;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.hangman.ScreenUpdaterCallback;
import com.sydetix.struct.AddStructs;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.struct.ScoreDetailStruct;
import com.sydetix.struct.ScoreStruct;

/**
 * Most branches reach the record store, handlers and logger through this wrapper field, while a
 * few use the static ReferenceWrapper.getRef(null) and static ReferenceWrapper fields.
 */
public class NetworkListener implements NetworkCallback{
	ReferenceWrapper referenceWrapper;
	
	public NetworkListener (ReferenceWrapper referenceWrapper) {
		this.referenceWrapper = referenceWrapper;
	}
	
	
	
	/**
	 * @category Gets Data From Server
	 * <br>Various types of data like themes , daily pack results , facebook profiles are got from server 
	 * and are stored to client*/
	@Override
	public void connectionInterrupt(EventData eventData) {
		// A positive directive means the call succeeded; zero or negative falls through to the
		// else branch at the end.
		if(eventData.getServerDirective() > 0){
			// The response is a hashtable; USER_LIKED_APP of 1 stores the LIKE_USER record, any
			// other value deletes it, and an absent key leaves it as it was.
			if(eventData.getCallName().equals("IS_FB_LIKE_NEW")) {
				MitrHashtable userData= (MitrHashtable) eventData.getData();
				MitrInteger userLikedHangman = (MitrInteger)userData.get("USER_LIKED_APP");
				MitrString fbPublishResponse = (MitrString)userData.get("FB_PUBLISH_RESP");
				if(userLikedHangman != null){
					if(userLikedHangman.intValue() == 1){
						ReferenceWrapper.getRef(null).getOs().addRecords("LIKE_USER", new MitrInteger(1));
					}else{
						ReferenceWrapper.getRef(null).getOs().deleteRecordObject("LIKE_USER");
					}
				}
				
				// Only the exact string "failure" flags the token as expired, stored as the string
				// "true"; other non-empty responses leave any existing flag untouched.
				if(fbPublishResponse != null && fbPublishResponse.toString().length() > 0){
					String publishResp = fbPublishResponse.toString();
					if(publishResp.equals("failure")){						
						referenceWrapper.getOs().addRecords("ACCESS_TOKEN_EXPIRED", new MitrString("true"));
					}	
				}
				
			} else if(eventData.getCallName().equals("ADS_CONTROL")) {
				// The response vector holds the server tag at element 0, the ads mode at element 1
				// and an optional ad URL at element 2.
				MitrVector response = (MitrVector)eventData.getData();
				if(response != null && response.size() > 0) {
					// An AdS_CONTROL_TAG record must already exist, since toString is called on it
					// without a null check.
					String storeTag = ((MitrString)referenceWrapper.getOs().getRecordObject("AdS_CONTROL_TAG")).toString();
					String serverTag = ((MitrString)response.elementAt(0)).toString(); 
					// The mode is applied only when the tags differ. Any value other than exactly
					// "Self", such as "self", selects ADS_OTHER.
					if(!storeTag.equals(serverTag)) {
						String adsControl = ((MitrString)response.elementAt(1)).toString();
						referenceWrapper.getOs().addRecords("adsControl", new MitrString(adsControl));
						if(adsControl.equals("Self")) {
							ReferenceWrapper.ADS_TYPE = ReferenceWrapper.ADS_SELF;
						} else {
							ReferenceWrapper.ADS_TYPE = ReferenceWrapper.ADS_OTHER;
						}
						
						// The URL is optional; a two-element response keeps any AD_URL stored
						// earlier.
						if(response.size() > 2) {
							MitrString adUrl = (MitrString)response.elementAt(2);
							if(adUrl != null) {
								referenceWrapper.getOs().addRecords("AD_URL", adUrl);
							}
						}
					}
				}
			}
			else if(eventData.getCallName().equals("update")) {
				// Every key in this hashtable is optional. When a key is present, its value is
				// persisted, copied into static config for the running session, or both. Some keys
				// are saved under different record names, for example FB_LOGIN_URL is saved as
				// FB_LOGIN.
				MitrHashtable mHash = (MitrHashtable)eventData.getData();
			
				if(mHash != null){						
					MitrInteger fb_like = (MitrInteger)mHash.get("FB_LIKE_POP_AFTER");
					if(fb_like != null){
						referenceWrapper.getOs().addRecords("FACEBOOK_POPUP_COUNT",fb_like);	
						MyConfig.FACEBOOK_POPUP_COUNT = fb_like.intValue();
					}

					MitrString facebook_login_type = (MitrString)mHash.get("FACEBOOK_LOGIN_TYPE");
					if(facebook_login_type != null){
						referenceWrapper.getOs().addRecords("FACEBOOK_LOGIN_TYPE",facebook_login_type);
					}
					
					MitrString like_url = (MitrString)mHash.get("URL_FB_LIKE");
					if(like_url != null){
						MyConfig.FACEBOOK_PAGE_URL = like_url.toString();	
						referenceWrapper.getOs().addRecords("FACEBOOK_PAGE_URL",like_url);
					}
					
					MitrInteger reviewcount = (MitrInteger)mHash.get("REVIEW_POPUP_COUNT");
					if(reviewcount != null){
						referenceWrapper.getOs().addRecords("REVIEW_POPUP_COUNT", reviewcount);
						MyConfig.REVIEW_POPUP_COUNT = reviewcount.intValue();
					}
					
					MitrString page_id = (MitrString)mHash.get("FACEBOOK_PAGE_ID");
					if(page_id != null){
						MyConfig.FACEBOOK_PAGE_ID = page_id.toString();						
						referenceWrapper.getOs().addRecords("FACEBOOK_PAGE_ID",page_id);
					}
					
					MitrString app_id = (MitrString)mHash.get("FACEBOOK_APP_ID");
					if(app_id != null){						
						referenceWrapper.getOs().addRecords("FACEBOOK_APP_ID",app_id);
					}
					
					
					MitrString fb_login_url = (MitrString)mHash.get("FB_LOGIN_URL");
					if(fb_login_url != null){
						MyConfig.FB_LOGIN_URL = fb_login_url.toString();
						referenceWrapper.getOs().addRecords("FB_LOGIN",fb_login_url);
					}
					
					// A new resource tag replaces TAG_RES and deletes the cached RES_HASH map, so
					// backgrounds stored under the old tag are not kept. A TAG_RES record must
					// already exist for the comparison.
					MitrString resTag=(MitrString)mHash.get("RES_TAG");
					if(resTag != null) {
						if(!((MitrString)referenceWrapper.getOs().getRecordObject("TAG_RES")).toString().equals(resTag.toString())) {
							referenceWrapper.getOs().addRecords("TAG_RES",resTag);
							referenceWrapper.getOs().deleteRecordObject("RES_HASH");
						}
					}
					
					MitrVector dailyThemes = (MitrVector)mHash.get("DAILY_THEMES_VECTOR");
					// The hashtable is expected to carry DAILY_THEMES_CHANGED, because it is
					// unboxed without a null check.
					int dailyThemesChanged  = ((MitrInteger)mHash.get("DAILY_THEMES_CHANGED")).intValue();
					// Themes are replaced on first run, when no DAILY_THEMES_HAS_SET record
					// exists, or when the server sends the flag as 1, and in both cases only for a
					// non-empty list. With the flag at 0 and the record present, the current
					// themes stay.
					if((referenceWrapper.getOs().getRecordObject("DAILY_THEMES_HAS_SET") == null || dailyThemesChanged == 1) && dailyThemes != null && dailyThemes.size() > 0) {
						// The static theme list is cleared and refilled, while vec collects the
						// same elements to be persisted as DAILY_NAME. getIdVec runs before the
						// refill and reEvaluateIdVec after it.
						ReferenceWrapper.dailyPackThemes.removeAllElements();
						referenceWrapper.getDailyPackHandler().getIdVec();
						MitrVector idVec = new MitrVector(); 
						MitrVector vec = new MitrVector(); 
						for(int k = 0;k < dailyThemes.size();k++) {
							ReferenceWrapper.dailyPackThemes.addElement(dailyThemes.elementAt(k));
							vec.addElement(dailyThemes.elementAt(k));
						}
						referenceWrapper.getOs().addRecords("DAILY_NAME", vec);
						referenceWrapper.getDailyPackHandler().reEvaluateIdVec();
						ReferenceWrapper.dailyThemesHasBeenSet = true;
						// This persisted marker makes later responses with the flag at 0 leave the
						// themes alone.
						referenceWrapper.getOs().addRecords("DAILY_THEMES_HAS_SET",new MitrInteger(1));
					}
					
					if(mHash.get("EXIT_ADV_AFTER_WORD_PLAYED_COUNT") != null)
						ReferenceWrapper.EXIT_ADV_AFTER_WORD_PLAYED_COUNT = ((MitrInteger)mHash.get("EXIT_ADV_AFTER_WORD_PLAYED_COUNT")).intValue();
					if(mHash.get("ADV_URL") != null)
						ReferenceWrapper.ADV_URL = mHash.get("ADV_URL").toString();
					
					MitrInteger fullScreenAdWordGap = ((MitrInteger)mHash.get("FULL_SCREEN_ADV_WORD_GAP"));
					if(fullScreenAdWordGap != null)
						ReferenceWrapper.fullScreenAdWordGap = fullScreenAdWordGap.intValue();
					MitrVector newPopupsData = (MitrVector)mHash.get("NEW_SERVER_POPUP");
					// Element 0 is the popup tag, saved on its own; the whole vector, including
					// that tag, is saved as the popup data.
					if(newPopupsData != null && newPopupsData.size() > 0) {
						MitrString serverTag = (MitrString)newPopupsData.elementAt(0);
						referenceWrapper.getOs().addRecords("NEW_SERVER_POPUP", serverTag);
						referenceWrapper.getOs().addRecords("NEW_SERVER_POPUP_DATA", newPopupsData);
					}
					
					MitrString pushEmailid = (MitrString)mHash.get("PUSH_EMAIL_ID");
					if(pushEmailid != null) {
						referenceWrapper.getOs().addRecords("PUSH_EMAIL", pushEmailid);
					}
					// These are passed even when the key is absent, in which case the setters
					// receive null.
					referenceWrapper.setExitDisplayMessages((MitrVector)mHash.get("EXITMESSAGE"));
					referenceWrapper.setWelcomeDisplayMessages((MitrVector)mHash.get("WELCOMEMESSAGE"));
					
					String mVersion = ((MitrString)referenceWrapper.getOs().getRecordObject("ADDTAG")).toString();
					MitrVector adVec = (MitrVector)mHash.get("PRE_ADD");
					String tag = ((MitrString)adVec.elementAt(0)).toString();
					
					referenceWrapper.getFBHandler().setFBAchievementDetails((MitrVector) mHash.get("FB_NEXT_GOAL_DATA"));
					
					MitrInteger GlobalScore_mitr =  (MitrInteger)(mHash.get("GLOBAL_SCORE"));
					// The server score is applied only when it is higher than the current one; for
					// example, 120 against a current 150 keeps 150.
					if(GlobalScore_mitr != null){
						if(GlobalScore_mitr.intValue() > ReferenceWrapper.GLOBAL_SCORE)
							referenceWrapper.setGlobalScoreAfterLogin(GlobalScore_mitr.intValue());
					}
					
					referenceWrapper.getFBHandler().setFBAchievementDetails((MitrVector) mHash.get("FB_NEXT_GOAL_DATA"));
					
					MitrInteger exitAdvWordPlayedCount =( MitrInteger)(mHash.get("EXIT_ADV_AFTER_WORD_PLAYED_COUNT"));
					if(exitAdvWordPlayedCount!=null)
					ReferenceWrapper.EXIT_ADV_AFTER_WORD_PLAYED_COUNT = exitAdvWordPlayedCount.intValue();
					MitrString advUrl = ( MitrString)(mHash.get("ADV_URL"));
					if(advUrl!=null)
					ReferenceWrapper.ADV_URL = advUrl.toString();
					
					
				}
				
				
			}
			else if(eventData.getCallName().equals("FB_NEXT_GOAL")){
				if(eventData.getServerDirective() > 0){
					referenceWrapper.getFBHandler().setFBAchievementDetails((MitrVector)eventData.getData());
				}
				
			}
			else if(eventData.getCallName().equals("THEME_FETCHING")) {					
				// theme fetching responses are not handled here
			}
			else if(eventData.getCallName().equals("HOME_SCREEN_THEME")) {
				/**
				 * Stores the themes to be displayed on home screen .*/
				MitrVector data = (MitrVector)eventData.getData();
				if(data != null && data.size() > 0) {
					referenceWrapper.getThemeHandler().storeHomeScreenTheme(data);
				}
				
			}
			else if(eventData.getCallName().equals("MORE_WORDS")) {
				/**Stores a page of words of the requested theme .*/
				MitrVector moreWords = (MitrVector)eventData.getData();
				// Element 0 is the page number and element 1 is the word vector. The theme and
				// parent theme names come from elements 0 and 1 of the post data sent with the
				// request.
				if(moreWords != null && moreWords.size() > 1) {
					int pageNumber = ((MitrInteger)moreWords.elementAt(0)).intValue();
					MitrVector words = (MitrVector)moreWords.elementAt(1);
					if(words != null) {
						MitrVector postData = (MitrVector)eventData.getPostData();
						String ThemeName = ((MitrString)postData.elementAt(0)).toString();
						String parentThemeName = ((MitrString)postData.elementAt(1)).toString();
						referenceWrapper.getThemeHandler().storeNetworkWords(ThemeName, words , pageNumber, parentThemeName);
					}
				}
			}
			else if(eventData.getCallName().equals("dailypack")){
				/** Gets the Daily Pack From Server*/
				if(eventData.getServerDirective() < 0){
					DailyPackRequestHandler.last_update_request_status = DailyPackRequestHandler.FAILURE;
					referenceWrapper.getLogger().upgradeFacebookAccesTokenRequest();
					ScreenUpdaterCallback ac = referenceWrapper.getClassicScreen();
					ac.onUdateScreen();
				}else {
				// The pack is handed to the daily pack handler first, so that the weekly lookups
				// below see it.
				DailyPackRequestHandler.last_update_request_status = DailyPackRequestHandler.SUCCESS;
				MitrVector mVec =(MitrVector)eventData.getData();
				referenceWrapper.getDailyPackHandler().handleDailyPack(mVec);
				
				// The weekly score is read from element 4 of the first entry, so that entry needs
				// at least five elements.
				if (mVec.elementAt(0) != null && ((MitrVector)mVec.elementAt(0)).size() > 4)
						referenceWrapper.checkWeeklyScore((MitrInteger)((MitrVector)mVec.elementAt(0)).elementAt(4));
				
					// When no weekly id exists for the "Mixed" theme, checkWeeklyScore is given 1.
					if(referenceWrapper.getDailyPackHandler().getWeeklyIDForTheme("Mixed") == -1)
						referenceWrapper.checkWeeklyScore(new MitrInteger(1));
				
				// Success and failure both end by requesting the access token upgrade and
				// refreshing the classic screen, so the screen redraws either way.
				referenceWrapper.getLogger().upgradeFacebookAccesTokenRequest();
					ScreenUpdaterCallback ac = referenceWrapper.getClassicScreen();
					ac.onUdateScreen();
			    }
			}
			else if(eventData.getCallName().equals("WeeklyResult")){
				if(eventData.getServerDirective() > 0){
					MitrVector mVec = (MitrVector)eventData.getData();
				
					
					referenceWrapper.getDailyPackHandler().handleWeeklyResult(mVec);
				}
			}else if(eventData.getCallName().equals("RES")){
				// The first element is a MitrResource. Its name, with underscores turned into
				// spaces, becomes the map key; for example "Night_Sky" becomes "Night Sky". The
				// whole vector is stored under that key and the whole map is persisted as
				// RES_HASH.
				MitrVector mVec =  (MitrVector)eventData.getData();
				if (mVec != null && mVec.size() > 0) {	
					MitrResource mr = (MitrResource)mVec.elementAt(0);
					if (mr != null) {	
						String theme_name = mr.getName();
						
						String newName = theme_name.replace('_',' ');
						referenceWrapper.backgrounfImage.put(newName, mVec);	
						referenceWrapper.getOs().addRecords("RES_HASH", referenceWrapper.backgrounfImage);
					}
					
				}
				
			}else if("FB_DATA".equals(eventData.getCallName())){

				MitrVector data = (MitrVector)eventData.getData();
				// Passing false makes handleFBData ask for the friend list afterwards.
				handleFBData(data,false);
				
			}
			else if("FB_FRIEND_LIST".equals(eventData.getCallName())){
				MitrVector data =  (MitrVector)eventData.getData();
				gotFbThemeFromNetwork(data);
				
			}
			else if("upgrade".equals(eventData.getCallName())){
				// Upgrade marks the data as updated and records a value of 1 under the call name
				// itself.
				ReferenceWrapper.dataHasBeenUpdated = true;
				referenceWrapper.getOs().addRecords(eventData.getCallName(), new MitrInteger(1));
				MitrHashtable mHash = (MitrHashtable)eventData.getData();
				MitrVector fbdata = (MitrVector)mHash.get("FB_TOKEN");
				// FB_TOKEN holds the handle at element 0 and the token at element 1;
				// setFacebookHandle takes the token first.
				if(fbdata != null && fbdata.size() > 1){
					
					MitrString fbHandle = (MitrString)fbdata.elementAt(0);
					MitrString fbAccessToken = (MitrString)fbdata.elementAt(1);
					referenceWrapper.setFacebookHandle(fbAccessToken.toString(), fbHandle.toString(),null,false);
				}
				
				MitrVector userFbDataVec =  (MitrVector)mHash.get("USER_SCORE_DATA");
				// Passing false here also triggers a friend list fetch after an upgrade.
				handleFBData(userFbDataVec,false);
				
				ScreenUpdaterCallback ac = referenceWrapper.getClassicScreen();
				ac.onUdateScreen();
			}
			
			else{
				Object data =  eventData.getData();
			}
			}
		else{
			if(eventData.getCallName().equals("THEME_FETCHING")) {
				// failed theme fetching is not handled here
			}
			else if(eventData.getCallName().equals("dailypack")){
				DailyPackRequestHandler.last_update_request_status = DailyPackRequestHandler.FAILURE;
				referenceWrapper.getLogger().upgradeFacebookAccesTokenRequest();
				ScreenUpdaterCallback ac = referenceWrapper.getClassicScreen();
				ac.onUdateScreen();
			} 
			else if(eventData.getCallName().equals("FB_FRIEND_LIST")){
				// The failure goes to FacebookHandler when the login type is "SDK", and to
				// FacebookWebViewScreen for any other value.
				if(MyConfig.FACEBOOK_LOGIN_TYPE.equals("SDK")){
					FacebookHandler.networkCallBack(false);
				}else
				FacebookWebViewScreen.networkCallBack(false);
				
			}else if(eventData.getCallName().equals("FB_DATA")){
				if(MyConfig.FACEBOOK_LOGIN_TYPE.equals("SDK")){
					FacebookHandler.networkCallBack(false);
				}else
				FacebookWebViewScreen.networkCallBack(false);
				
			}
			else if("upgrade".equals(eventData.getCallName())){
				
				ReferenceWrapper.dataHasBeenUpdated = true;
				// The classic screen must be a ClassicLanding for this cast to hold.
				ClassicLanding ac = (ClassicLanding)referenceWrapper.getClassicScreen();
				ac.setFacebookLabelGoneOnUpgrade();
				
			}
		}
		
	}
	
	/**
	 * Builds the struct matching the given type id , or null for an unknown type
	 * @return struct*/
	@Override
	public MitrStruct makeStruct(int type, MitrVector vec) {
		// Ids 1010, 101, 11, 116 and 10 map to the word, score, score detail, theme and AddStructs
		// classes; unlike StructListener, ids 9 and 8 are not mapped here, and any unmatched id
		// returns null.
		return type==1010?(new HangManWord(vec)):type==101?(new ScoreStruct(vec)):type==11?new ScoreDetailStruct(vec):type==116?(new MyThemeStruct(vec)):type==10?new AddStructs(vec):null;
	}
	
	/**
	 * set Facebook Data after friend theme data is fetched from server
	 * @param MitrVector
	 */
	private void gotFbThemeFromNetwork(MitrVector resVec){
		// The fetch counts as a success only when element 0 is a non-empty vector; a missing or
		// empty list logs an error instead.
		MitrVector  words = null;
		boolean success = false;
		if(resVec != null && resVec.size() > 0) {
			words = (MitrVector)resVec.elementAt(0);
		}
		if(words != null && words.size() > 0){
			success = true;
		}
		
		String log = "FB Server Side Login";
		if(success){							
			referenceWrapper.getLogger().sendLog("Success ## Count = "+words.size()+ " ## " + log);
			saveFBData(words);
			Log.e("addRecordsFBTheme==========000", "addRecordsFBTheme");
			referenceWrapper.getOs().addRecords("FBTheme",new MitrInteger(1));
			// Stores whatever facebookNameOfUser holds at this point, which handleFBData sets when
			// the login data carried a name.
			referenceWrapper.getOs().addRecords("FACEBOOK_USER_NAME",new MitrString(ReferenceWrapper.facebookNameOfUser));
			referenceWrapper.getOs().addRecords("LOGIN",new MitrInteger(1));
			
		}else{
			referenceWrapper.getLogger().sendLog("ErrorCB ## " + log);
		}
		
		// The login screen receives true even when the list was empty, whereas the failure branch
		// passes false.
		if(MyConfig.FACEBOOK_LOGIN_TYPE.equals("SDK")){
			FacebookHandler.networkCallBack(true);
		}else
		FacebookWebViewScreen.networkCallBack(true);
		
	}
	/**
	 * This method stores facebook data into the record store
	 * @param words
	 */
	private void saveFBData(MitrVector words) {
		try {
			if(words != null && words.size() > 0) {
				// Record layout: element 0 holds the friend words and four empty vectors fill the
				// remaining slots. The same vector is passed for both the "Facebook" and
				// "Facebook_temp" keys.
				MitrVector vec=new MitrVector();
				vec.addElement(words);
				vec.addElement(new MitrVector());
				vec.addElement(new MitrVector());
				vec.addElement(new MitrVector());
				vec.addElement(new MitrVector());

				referenceWrapper.getOs().addRecords("Facebook",vec);
				referenceWrapper.getOs().addRecords("Facebook_temp",vec);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Expects data to hold fbData at 0 (token at 0, and user info at 1 with the handle at 0 and
	 * the name at 4), scoreData at 1 (classic, daily, and an optional global score with
	 * achievements) and the liked flag at 2. Fewer than two elements skips all of this.
	 */
	public void handleFBData(MitrVector data,boolean upgradeCall){
		if(data != null && data.size() > 1){
			MitrVector fbData = (MitrVector)data.elementAt(0);
			MitrVector scoreData = (MitrVector)data.elementAt(1);
			boolean isHangmanLiked = false;
			
			// Any nonzero value, such as 2, counts as liked.
			MitrInteger userLikedHangman = (MitrInteger)data.elementAt(2);
			if(userLikedHangman != null){
				if(userLikedHangman.intValue() != 0){
					isHangmanLiked = true;
				}else{
					isHangmanLiked = false;
				}
			}
			
			String fbAccessToken = fbData.elementAt(0).toString();
			MitrVector userInfo = (MitrVector)fbData.elementAt(1);
			String fbHandle = userInfo.elementAt(0).toString();
			MitrString UserName = (MitrString)userInfo.elementAt(4);
			// The user name stays empty when element 4 is missing, and it is passed as empty to
			// setFacebookHandle.
			String userName = "";
			if(UserName != null){
				userName = UserName.toString();
				ReferenceWrapper.facebookNameOfUser = userName;
				referenceWrapper.getOs().addRecords("USERNAME", new MitrString(userName));
			}
						
			if(scoreData != null && scoreData.size() > 1){
				MitrVector classicScore = (MitrVector)scoreData.elementAt(0);
				MitrVector dailyScore = (MitrVector)scoreData.elementAt(1);
				if(classicScore != null && classicScore.size() > 0){
					referenceWrapper.getScoreHandler().updateClassicScoreData(classicScore);
				}
				// The daily score is passed even when it is null or empty, unlike the classic
				// score above.
				referenceWrapper.getDailyPackHandler().updateDailyScoreData(dailyScore,referenceWrapper);
				
				if(scoreData.size() > 2){
					MitrVector mVec = (MitrVector)scoreData.elementAt(2);
					if(mVec != null && mVec.size() > 0){
						int globalScore = ((MitrInteger)mVec.elementAt(0)).intValue();
						referenceWrapper.setGlobalScoreAfterLogin(globalScore);
						if(mVec.size() > 1){
							referenceWrapper.getFBHandler().setFBAchievementDetails((MitrVector)mVec.elementAt(1));
						}
						
					}
				}
			}
			
			if(fbAccessToken != null && fbHandle != null) {
				referenceWrapper.setFacebookHandle(fbAccessToken,fbHandle,userName,isHangmanLiked);
				
				// For users who liked the app, a FB_LIKES_LOGS request tagged "Popup_Android" is
				// also sent.
				if(isHangmanLiked){
					MitrVector vec = new MitrVector();
					vec.addElement(new MitrString("Popup_Android"));
					ReferenceWrapper.getNetworkOS().getGprsData("FB_LIKES_LOGS", "FB_LIKES_LOGS", vec);
				}
			}
			// SAVE_DATA is reset to 0 after every successful parse.
			referenceWrapper.getOs().addRecords("SAVE_DATA", new MitrInteger(0));			
			
			referenceWrapper.getLogger().sendFBLogs(null, null, null , null, null, userInfo);
			
		// Upgrade calls skip the friend list fetch.
		if(!upgradeCall)
			referenceWrapper.getLogger().fetchFriendList();
		}else if(upgradeCall){
			if(MyConfig.FACEBOOK_LOGIN_TYPE.equals("SDK")){
				FacebookHandler.networkCallBack(false);
			}else
			FacebookWebViewScreen.networkCallBack(false);
		}
		
		
	}

}
