package com.sydetix.hangman;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import in.veltafen.games.ProfilePicDownloadListener;
import in.veltafen.hangman.ThemeIconHelperInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Theme icons for the theme list. Nothing is returned at once: the icon at the given address is
 * fetched on a background thread and handed to the listener as PNG bytes, or null when none can
 * be had (not an address, no answer, not an image).
 */
public class ThemeIconUtils implements ThemeIconHelperInterface {

	@Override
	public byte[] getThemeImgBytes(final String themeUrl, final ProfilePicDownloadListener profilePicDownloadListener) {
		new Thread() {
			@Override
			public void run() {
				profilePicDownloadListener.done(getImg(themeUrl));
			}
		}.start();
		return null;
	}

	private static byte[] getImg(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(10000);
			con.setInstanceFollowRedirects(true);
			InputStream is = con.getInputStream();
			Bitmap bmp = BitmapFactory.decodeStream(is);
			is.close();
			if (bmp == null)
				return null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);
			return baos.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
