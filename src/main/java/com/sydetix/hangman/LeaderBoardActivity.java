/*
 * Shows a friends leaderboard list on a yellow background with heading text sized from the screen,
 * and refreshes the heading count in onUpdate, the UpdateListener callback it hands to the
 * adapter. Profile pictures come either from the shared FBUtil in LeaderBoardHelper or from this
 * class's own background download, which passes PNG bytes or null to a listener. Leaving with Back
 * logs a move to the home screen.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import in.veltafen.games.ProfilePicDownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LeaderBoardActivity extends Activity implements UpdateListener {

	private ListView listView;
	private ListViewAdapter adapter;
	private TextView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard_layout);

		findViewById(R.id.leaderboard_bg_layout).setBackgroundColor(Color.YELLOW);

		view = (TextView) findViewById(R.id.leaderboard_headingView);
		view.setTextSize(getTextSize());
		view.setTextColor(Color.BLACK);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new ListViewAdapter(this, this);
		listView.setAdapter(adapter);

	}

	/**
	 * Prefers the shared FBUtil when LeaderBoardHelper has one set; otherwise falls back to the
	 * direct download, both at 150 by 150.
	 */
	private void loadImg(String fbid, ProfilePicDownloadListener profilePicDownloadListener) {
		if(LeaderBoardHelper.fbUtils != null) {
			LeaderBoardHelper.fbUtils.getFBProfileImgBytes(fbid, 150, 150, profilePicDownloadListener);
		} else {
			getFBProfileImgBytes(fbid, 150, 150, profilePicDownloadListener);
		}
	}
	
	
	@Override
	public void onUpdate() {
		// Shows one less than the adapter's row count, so 11 rows gives "FRIENDS (10)".
		view.setText("FRIENDS"+" ("+(adapter.getCount() -1)+")");
	}

	private int getTextSize() {

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int SCREEN_WIDTH = display.getWidth();
		int SCREEN_HEIGHT = display.getHeight();
		int DENSITY = getResources().getDisplayMetrics().densityDpi;
		// Integer arithmetic gives six times the screen height in inches: 1920 pixels at 480 dpi
		// yields 6*1920/480 = 24, which setTextSize reads as scaled pixels.
		return (6 * SCREEN_HEIGHT / DENSITY);

	}
	
	
	
	/**
	 * The listener's done runs on the new worker thread, not the UI thread, so any view work it
	 * does must be posted back to the UI thread.
	 */
	public byte[] getFBProfileImgBytes(final String profileId, final int width,
			final int height, final ProfilePicDownloadListener profilePicListener) {

		int len = 0;
		// The image is fetched in the background and handed to the listener; nothing is returned directly.
		if (len == 0) {
			new Thread() {
				public void run() {
					byte[] res2 = getImg("https://graph.facebook.com/"
							+ profileId + "/picture?width=" + width + "&height="
							+ height);
					
					profilePicListener.done(res2);
				}
			}.start();
		}
		return null;
	}

	/**
	 * Downloads the image, decodes it to a Bitmap and re-encodes it as PNG, which is lossless, so
	 * the 0 quality argument has no effect. Any failure, including a body that does not decode
	 * (bmp is then null), is printed and yields null, and the connection is closed in finally
	 * either way.
	 */
	private byte [] getImg(String url) {
			
			Bitmap bmp = null;    
			HttpURLConnection con = null;
			try {
				URL ulrn = new URL(url);
				con = (HttpURLConnection)ulrn.openConnection();
				con.setDoInput(true);
	            // Only connecting is bounded at 10 seconds; no read timeout is set here.
	            con.setConnectTimeout(10000);
	            con.setInstanceFollowRedirects(true);
	            con.connect();
				InputStream is = con.getInputStream();
			    bmp = BitmapFactory.decodeStream(is);
			    is.close();
			    // Initial capacity of two bytes per pixel; ByteArrayOutputStream grows past it if
			    // the PNG is larger.
			    int count = bmp.getWidth() * bmp.getHeight() *2;
			    while(true) {
				    ByteArrayOutputStream baos = new ByteArrayOutputStream(count);
				    if(bmp.compress(Bitmap.CompressFormat.PNG,0, baos)) {
				    	return baos.toByteArray();
				    } else {
				    	count = (3*count)/2;
				    }
				    break;
			    }
			    
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
			
			return null;
	}
	
	@Override
	public void onBackPressed() {
		// Logged before super.onBackPressed finishes the activity, recording home as the
		// destination and the leaderboard as the origin.
		HangmanMisLogging.logScreenChange(
				HangmanMisLogging.SCREEN_NAME_HOME_SCREEN,
				HangmanMisLogging.SCREEN_NAME_LEADERBOARD_SCREEN);
		
		super.onBackPressed();
	}
}
