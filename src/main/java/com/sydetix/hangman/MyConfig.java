package com.sydetix.hangman;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrString;

import in.veltafen.hangman.utils.network.NetworkUtils;

/**
 * Service addresses, Facebook settings and popup intervals. The constructor applies the values
 * the server sent earlier and NetworkListener stored.
 */
public class MyConfig {

	/** Every this many words the Facebook like popup may show; never 0. */
	public static int FACEBOOK_POPUP_COUNT = 10;
	/** Every this many words the review popup shows; never 0. */
	public static int REVIEW_POPUP_COUNT = 15;

	/** "SDK" logs in through FacebookHandler, anything else through FacebookWebViewScreen. */
	public static String FACEBOOK_LOGIN_TYPE = "SDK";
	public static String FACEBOOK_PAGE_ID = "100000000000000";
	public static String FACEBOOK_PAGE_URL = "http://www.facebook.com/pages/ExamplePage/" + FACEBOOK_PAGE_ID;
	public static String FACEBOOK_ID = "000000000000000";
	/** The phone id is appended. */
	public static String FB_LOGIN_URL = NetworkUtils.SERVICE_IP + "/HangmanServiceAll/fblogin?phoneId=";
	public static String URL_FB_LOGOUT = "https://m.facebook.com/logout.php";
	public static String SERVICE_ADS_URL = NetworkUtils.SERVICE_IP + "/HangmanServiceAll/ads";
	public static String SCHEDULER_SERVICE_IP = NetworkUtils.SCHEDULER_SERVICE_IP;
	public static String SCHEDULER_SERVICE_CONTEXT = NetworkUtils.SCHEDULER_SERVICE_CONTEXT;

	public MyConfig(ReferenceWrapper ref) {
		InitStorageWrapper os = ref.getOs();
		FACEBOOK_POPUP_COUNT = intRecord(os.getRecordObject("FACEBOOK_POPUP_COUNT"), FACEBOOK_POPUP_COUNT);
		REVIEW_POPUP_COUNT = intRecord(os.getRecordObject("REVIEW_POPUP_COUNT"), REVIEW_POPUP_COUNT);
		FACEBOOK_LOGIN_TYPE = textRecord(os.getRecordObject("FACEBOOK_LOGIN_TYPE"), FACEBOOK_LOGIN_TYPE);
		FACEBOOK_PAGE_URL = textRecord(os.getRecordObject("FACEBOOK_PAGE_URL"), FACEBOOK_PAGE_URL);
		FACEBOOK_PAGE_ID = textRecord(os.getRecordObject("FACEBOOK_PAGE_ID"), FACEBOOK_PAGE_ID);
		FACEBOOK_ID = textRecord(os.getRecordObject("FACEBOOK_APP_ID"), FACEBOOK_ID);
		FB_LOGIN_URL = textRecord(os.getRecordObject("FB_LOGIN"), FB_LOGIN_URL);
	}

	private static int intRecord(MitrObject record, int def) {
		return record instanceof MitrInteger && ((MitrInteger) record).intValue() > 0 ? ((MitrInteger) record).intValue() : def;
	}

	private static String textRecord(MitrObject record, String def) {
		return record instanceof MitrString && record.toString() != null ? record.toString() : def;
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			return "1.0";
		}
	}
}
