// Stand-in for the game SDK logger's Android platform values; a subclass gives the context, the app name and the server URL.
package in.veltafen.logger.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import in.veltafen.logger.PlatformDependencies;

import java.util.Locale;

/**
 * Values come from the subclass's context and Build; a failed version lookup gives "1.0", and the
 * size reads like "720_1280".
 */
public abstract class AndroidPlatformDependencyImpl implements PlatformDependencies {

	public abstract Context getAppContext();

	@Override
	public String appVersion() {
		try {
			return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "1.0";
		}
	}

	@Override
	public String getDeviceId() {
		return Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getDeviceModel() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	@Override
	public String getDeviceOS() {
		return "" + Build.VERSION.SDK_INT;
	}

	@Override
	public String getDeviceSize() {
		DisplayMetrics metrics = getAppContext().getResources().getDisplayMetrics();
		return metrics.widthPixels + "_" + metrics.heightPixels;
	}
}
