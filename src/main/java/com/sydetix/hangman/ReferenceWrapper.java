package com.sydetix.hangman;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReferenceWrapper {

	static ReferenceWrapper ref;
	public static boolean onupgrade	= true;
	
	public void onUpgarde() {
		
	}

	/**
	 * Returns null when the asset can't be opened. Bytes are read in 1000-byte chunks and decoded
	 * with the platform default charset.
	 */
	protected String getResourceData(String fileName, Context context) throws IOException
	{
		InputStream is = null;

		try {
			is = context.getAssets().open(fileName);

		} catch (Exception e)

		{e.printStackTrace();}

		if (is != null) {

			byte[] tempArr = new byte[1000];
			ByteArrayOutputStream out = new ByteArrayOutputStream(is.available());
			int count = 0;

			while ((count = is.read(tempArr)) != -1) {
				out.write(tempArr, 0, count);
			}

			return new String(out.toByteArray());

		}

		return null;

	}

	public void intialize() {
		
		migrateGlobalScore();
	}
	public static void setRef(ReferenceWrapper inRef) {

		ref = inRef;		
	}

	public static ReferenceWrapper getRef(Context context)
	{

		// isreInitlaize is true only on the call that creates the instance.
		if (ref == null)
		{
			ref = new ReferenceWrapper(context);
			isreInitlaize = true;
		}
		else{
			isreInitlaize = false;
		}

		return ref;
	}

	public static String facebookNameOfUser = "";

	/**
	 * Construction runs both initialization steps, in this order.
	 */
	public ReferenceWrapper(Context context)
	{
		extraWorkForHangmanInitializtion(context);
		intialize();
	}

	static boolean isreInitlaize	= false;
	
	public void extraWorkForHangmanInitializtion(Context context)

	{
		isDailyScreenEntryPoint = false;
	}

	public static int GLOBAL_SCORE = 0;
	
	public void migrateGlobalScore() {
	
	}
	boolean isDailyScreenEntryPoint = false;
	
	public void migrateDailyScores() {
		
	}
	
	public int dailyPackId = -1;

	public int dailyPackType = -1;


}
