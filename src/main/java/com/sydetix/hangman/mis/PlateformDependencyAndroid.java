/*
 * Supplies app and device details to the logging library through PlatformDependencies, using one
 * shared instance created by getInstance. The constructor builds the device model string once and
 * caches it. Screen size, language, API level, MCC and Android ID are read fresh on each call.
 * Most getters read from HangmanApplication's app context, but getDeviceSize uses the context
 * passed to the first getInstance call. A helper also re-encodes image bytes as PNG.
 */
package com.sydetix.hangman.mis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.sydetix.hangman.HangmanApplication;
import com.sydetix.hangman.R;

import in.veltafen.logger.PlatformDependencies;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class PlateformDependencyAndroid implements PlatformDependencies{

	private Context context;
	
	
	private static PlateformDependencyAndroid instance = null;
	private String deviceSize;
	private String deviceModel;
	
	/**
	 * The context from the first call is kept for the life of the process; contexts passed in
	 * later calls are ignored.
	 */
	public static PlateformDependencyAndroid getInstance(Context context) {
		if (instance == null) {
			instance = new PlateformDependencyAndroid(context);
		}
		return instance;
	}

	private PlateformDependencyAndroid(Context context) {
		this.context =  context;
		// The model string is built once here, so getDeviceModel never re-reads Build.
		deviceModel = getDeviceName();
	}

	/**
	 *  This will be application name. 
	 */
	@Override
	public String appName() {
		return HangmanApplication.getAppContext().getString(R.string.app_name);
		
	}

	/**
	 * Version name of the application.
	 */
	@Override
	public String appVersion() {
		return getVersionName(HangmanApplication.getAppContext());
	}
	
	/**
	 * Falls back to "1.0" when the package lookup throws, such as
	 * PackageManager.NameNotFoundException; the exception is only printed.
	 */
	public static String getVersionName(Context applicationContext) {
		String appVersion = "1.0";
		try {
			PackageManager pkjMngr = applicationContext.getPackageManager();
			 String phoneName = applicationContext.getPackageName();
			 PackageInfo pInfo = pkjMngr.getPackageInfo(phoneName, 0);
			 appVersion = pInfo.versionName;
		} catch(Exception e){
			e.printStackTrace();
		}
		return appVersion;
	}

	@Override
	public String getDeviceId() {
		 return android.provider.Settings.Secure.getString(HangmanApplication.getAppContext(). getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getServerUrl() {
		return "http://analytics.example/logmis?";
	}

	public String getMCC() {
		// Configuration.mcc is 0 when no mobile country code is set, so this returns "0" in that
		// case.
		return HangmanApplication.getAppContext().getResources().getConfiguration().mcc + "";
	}
	
	public byte[] displableImgArr(byte[] imageArray) {
		// imageArray must be non-null and hold decodable image data; decodeByteArray returns null
		// otherwise, and getWidth below would then throw.
		Bitmap bitMap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
		byte[] imgBuffer = null;
		// The starting buffer size is two bytes per pixel, so 100x50 starts at 10000 bytes. If
		// compression fails, null is returned.
		int outLen = bitMap.getWidth() * bitMap.getHeight() * 2;
		while(true) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream(outLen);
			// PNG is lossless, so compress ignores the quality argument 0.
			if (bitMap.compress(Bitmap.CompressFormat.PNG, 0, stream)) {
				imgBuffer = stream.toByteArray();
				break;
			}
			outLen = outLen * 3 / 2;
			break;
		}
		return imgBuffer;
	}

	@Override
	public String getDeviceModel() {
		Log.d("logtest", "getDeviceModel() : " + deviceModel);
		return deviceModel;
	}

	@Override
	public String getDeviceOS() {
		return "" + android.os.Build.VERSION.SDK_INT;
	}

	@Override
	public String getDeviceSize() {
		 int width = getAppContext().getResources().getDisplayMetrics().widthPixels;
		 int height = getAppContext().getResources().getDisplayMetrics().heightPixels;
		 // Example: a 1080 by 1920 display gives "1080_1920". The value follows the current
		 // orientation and is recomputed on every call.
		 deviceSize = "" + width + '_' + height;
		 Log.d("logtest", "getDeviceSize() : " + deviceSize);
		return deviceSize;
	}
	
	public Context getAppContext () {
		return this.context;
	}
	
    /**
     * Example: manufacturer "samsung" with model "SM-G900" gives "Samsung SM-G900". A model that
     * already starts with the manufacturer (a case-sensitive check) is returned alone, with its
     * first letter raised.
     */
    public  String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Only the first character changes. Null or empty input gives "", and a string that already
     * starts upper case is returned unchanged.
     */
    private  String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    } 
	
}
