/*
 * Supplies the rows of a leaderboard list: the global-score leaderboard from the games SDK, with
 * the current user's own row inserted by score and shown in reverse order. The constructor builds
 * the list at once from whatever the SDK already holds and asks the SDK to fetch a fresh board.
 * When that fetch finishes, the list is rebuilt, the list view is told to refresh and the caller's
 * listener is notified. Each row view loads its profile picture through LeaderBoardHelper.fbUtils
 * when that is set, or otherwise by downloading it on a thread of its own. Downloaded pictures are
 * handed to the image view through its own post.
 */
package com.sydetix.hangman;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.veltafen.games.GameUser;
import in.veltafen.games.LeaderBoardListener;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.games.ProfilePicDownloadListener;
import in.veltafen.games.impl.GamesSDKImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
	protected ArrayList<LeaderBoardRow> newList = new ArrayList<LeaderBoardRow>();
	/**
	 * The Handler is bound to the looper of the thread that creates the adapter, so runnables
	 * posted from the fetch callback run on that thread.
	 */
	private Handler handler = new Handler();
	private int count;
	private Activity activity;

	public ListViewAdapter(Activity act, final UpdateListener updateListener) {
		this.activity = act;
		GamesSDKImpl.getGamesSdk().getScoreHandler()
				.fetchLeaderBoard(new LeaderBoardListener() {

					@Override
					public void done() {
						// The fetch callback may arrive on another thread, so the rebuild and
						// notifyDataSetChanged are posted to the handler's thread. onUpdate is
						// called only after the adapter has changed.
						handler.post(new Runnable() {

							@Override
							public void run() {
								setList(updateListener);
								notifyDataSetChanged();
								updateListener.onUpdate();
							}
						});
					}
				});
		// Fills the list at once from the SDK's current data, so the list has rows before the
		// fetch completes.
		setList(updateListener);
	}
	
	protected void setList(UpdateListener updateListener) {
		ArrayList<LeaderBoardRow> temList = GamesSDKImpl.getGamesSdk().getScoreHandler().getLeaderBoard("KEY_GLOBAL_SCORE");
		// A null board is treated as empty, so the list always holds at least the user's own row.
		if(temList != null){
			newList = inseartSelf(temList);
		}else{
			newList = inseartSelf(new ArrayList<LeaderBoardRow>());
		}
	}
	
	// Adds the current user's row before the first entry scoring at least as much, or at the end.
	protected static ArrayList<LeaderBoardRow> inseartSelf(
			ArrayList<LeaderBoardRow> temList) {
		boolean isdone = false;
		ArrayList<LeaderBoardRow> newList = new ArrayList<LeaderBoardRow>();
		
		int score = GamesSDKImpl.getGamesSdk().getScoreHandler().getHighScore("KEY_GLOBAL_SCORE");
		GameUser cu = GamesSDKImpl.getGamesSdk().getCurrentGameUser();
		// Example: with rows scoring 10, 20, 30 and a high score of 20, the result is 10, self,
		// 20, 30. With a high score of 40 no row qualifies, so self is appended after 30. The
		// user's row is added once, even when an equal score is already in the list.
		for (int i = 0; i < temList.size(); i++) {
			LeaderBoardRow map = temList.get(i);
			if (!isdone & map.score>=score) {
				newList.add(new LeaderBoardRow(cu.getUserName(), cu.getUserFBId(), score));
				isdone = true;
			}
			newList.add(temList.get(i));
		}
		if(!isdone){
			newList.add(new LeaderBoardRow(cu.getUserName(), cu.getUserFBId(), score));
		}
		return newList;
		
	}

	@Override
	public int getCount() {
		return newList.size();
	}

	// Rows are shown in reverse order of the list.
	@Override
	public Object getItem(int position) {
		return newList.get(getCount()-1-position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the same reversed index that getItem reads. With 5 rows, position 0 gives 4.
		return getCount()-1-position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated on each call, then filled, sized and coloured here.
		View vi = inflater.inflate(R.layout.leaderboard_list, null);

		ImageView img = (ImageView) vi.findViewById(R.id.listItemImg);
		TextView userName = (TextView) vi.findViewById(R.id.listItemName);
		TextView scoreText = (TextView) vi.findViewById(R.id.listItemScore);

		LeaderBoardRow map = (LeaderBoardRow) getItem(position);

		System.out.println("-----creating view---"+ map.fbUserId);
		setImage(map.fbUserId, img);

		userName.setText(map.userName);
		// Both texts use half of the size computed by getTextSize.
		userName.setTextSize(getTextSize() / 2);
		userName.setTextColor(Color.BLACK);

		scoreText.setText(map.score + "");
		scoreText.setTextSize(getTextSize() / 2);
		scoreText.setTextColor(Color.BLACK);
		return vi;
	}
	
	private void setImage(String fbId,final ImageView img){
		
		final ProfilePicDownloadListener listner = new ProfilePicDownloadListener(){

			@Override
			public void done(byte[] data) {
				setImage(img, data);
			}
			
		};
		
		
		// When fbUtils is null, the picture is fetched on a new thread. Otherwise fbUtils is asked
		// for 75x75 bytes, with the listener passed in as well, and any bytes it returns are shown
		// at once.
		if(LeaderBoardHelper.fbUtils == null){
			setUncashedImg(fbId, listner);
		}else{
			byte[] data = LeaderBoardHelper.fbUtils.getFBProfileImgBytes(fbId,75,75,listner);
			if(data!=null){
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				img.setImageBitmap(bitmap);
			}
		}
	}

	private void setUncashedImg(final String fbId,final ProfilePicDownloadListener listner) {
		// Each call starts its own thread. The listener receives the downloaded bytes, or null
		// when the download fails.
		new Thread(){
			public void run() {
				String furl = "https://graph.facebook.com/" + fbId + "/picture?width=75&height=75";
				byte[] data = getImg(furl);
				listner.done(data);
			};
		}.start();
		
	}

	private byte[] getImg(String urlStr) {

		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlStr);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setInstanceFollowRedirects(true);

			 connection.connect();
			 InputStream img = connection.getInputStream();
			 
			
			// The image is decoded and then re-encoded as PNG, so the caller gets PNG bytes
			// whatever format the server sent. The quality argument is ignored for PNG.
			Bitmap temp = BitmapFactory.decodeStream(img);
			img.close();

			// The starting capacity is two bytes per pixel, e.g. 75 x 75 gives 11250 bytes. If
			// compression fails, null is returned.
			int expectedSize = (temp.getWidth()*temp.getHeight()*2) ;
			
			while(true){
				ByteArrayOutputStream data = new ByteArrayOutputStream(expectedSize);
				if(temp.compress(CompressFormat.PNG, 0, data)){
					return data.toByteArray();
				}
				expectedSize = (expectedSize*3)/2;
				break;
			}

		} catch (Exception e) {
			// Any failure, including a stream that does not decode to a bitmap, ends in null. The
			// connection is closed in finally either way.
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
	
	
	
	private float text_size;

	private float getTextSize() {
		// Zero means not yet computed, so a result of zero is recomputed on every call.
		if (text_size != 0)
			return text_size;
		else {
			WindowManager wm = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);
			@SuppressWarnings("deprecation")
			Display d = wm.getDefaultDisplay();
			int SCREEN_HEIGHT = d.getHeight();
			DisplayMetrics metrics = activity.getResources()
					.getDisplayMetrics();
			int DENSITY = metrics.densityDpi;
			// This is integer division: a 1920-pixel-high screen at 480 dpi gives 6 * 1920 / 480 =
			// 24, stored as 24.0.
			text_size = (6 * SCREEN_HEIGHT) / DENSITY;
			return text_size;
		}
	}

	protected void setImage(final ImageView img, byte[] data) {
		System.out.println("-----set image called---");

		// Null data leaves the image as it was. Decoding runs on the calling thread, and only
		// setImageBitmap is posted to the view's thread.
		if(data!=null){
			final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			img.post(new Runnable() {
				public void run() {
					img.setImageBitmap(bitmap);
				}
			});
		}
	}

	

}
