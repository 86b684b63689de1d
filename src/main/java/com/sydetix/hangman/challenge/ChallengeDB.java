/*
 * Stores hangman challenges in one SQLite table through SQLiteOpenHelper. On first construction,
 * guarded by a flag kept by ChallengeUtils, it parses the raw challenges resource line by line
 * into ChallengeImpl objects and inserts each one. getAllChallenges rebuilds objects from every
 * row, and saveChallenge writes one back by id. Each of the three data methods opens the database
 * and closes it when it completes normally.
 */
package com.sydetix.hangman.challenge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sydetix.hangman.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ChallengeDB extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	static final int DATABASE_VERSION = 1;

	// Database Name
	static final String DATABASE_NAME = "hangman_Db";

	// Challenges table name
	static final String TABLE_LEVELS = "challenges";

	// Challenges Table Columns names
	static final String KEY_ID = "_id";
	
	/**
	 * The stored column name is each constant's string value, not the constant's name. Changing
	 * any value breaks tables already on a device, since onUpgrade only runs when DATABASE_VERSION
	 * rises.
	 */
	private static final String KEY_TARGET_CORRECT_COUNT = "KEY_TARGET_CORRECT_COUNT";
	
	private static final String KEY_ACTIVE_CORRECT_COUNT = "KEY_ACTIVE_CORRECT_COUNT";
	
	private static final String KEY_ACTIVE_STREAK_COUNT = "KEY_ACTIVE_STREAK_COUNT";
	
	private static final String KEY_TARGET_TOTAL_COUNT = "KEY_TARGET_TOTAL_COUNT";
	
	private static final String KEY_ACTIVE_TOTAL_COUNT = "KEY_ACTIVE_TATAL_COUNT";
	
	private static final String KEY_TARGET_TIME_LIMIT = "KEY_TARGET_TIME_LIMIT";

	private static final String KEY_ACTIVE_TIME_LIMIT = "KEY_ACTIVE_TIME_LIMIT";
	
	private static final String KEY_HINT_AVAIBLE = "KEY_HINT_AVAIBLE";
	
	private static final String KEY_IS_ACTIVE = "KEY_IS_ACTIVE";
	
	private static final String KEY_IS_STREAK = "KEY_IS_STREAK";
	
	private static final String KEY_IS_ULTRA = "KEY_IS_ULTRA";
	
	private static final String KEY_IS_COMPLETE = "KEY_IS_COMPLETE";
	
	private static final String KEY_IS_MISTAKES_ALLOWED = "KEY_IS_MISTAKES_ALLOWED";
	
	private static final String KEY_MSG = "KEY_MSG";
	
	public ChallengeDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Seeding runs inside the constructor, so the first construction reads the raw resource
		// and, through getWritableDatabase in addChallenge, creates the table.
		initializeDb(context);
	}

	private void initializeDb(Context context) {
		if (!ChallengeUtils.isChallengeDBInitilized(context)) {
			try {
				// An IOException is only printed, and the flag is still set below, so seeding is
				// not retried. A NumberFormatException or NoSuchElementException from a bad line
				// escapes through the constructor before the flag is set, leaving the earlier
				// lines inserted.
				addChallenges(context);
			} catch (IOException e) {
				e.printStackTrace();
			}
			ChallengeUtils.setChallengeDBInitiallized(context, true);
		}
	}

	private void addChallenges(Context activity) throws IOException {
		InputStream inputStream = activity.getResources().openRawResource(R.raw.challenges);
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		try {
		String line = bufferedReader.readLine();
		while (line!=null) {
			// Each line needs six comma-separated fields: mode, count, constraint, max mistakes,
			// time limit and message. Text after a sixth comma is ignored. StringTokenizer skips
			// empty tokens, so an empty time limit must hold at least a space; it then trims to ""
			// and timeLimit stays -1.
			StringTokenizer st = new StringTokenizer(line,",");
			
			String strMode = st.nextToken().trim();
			int totalCount = Integer.parseInt(st.nextToken().trim());
			String strConstrains = st.nextToken().trim();
			int maxMistakes = Integer.parseInt(st.nextToken().trim());
			String strTimeLimit = st.nextToken().trim();
			String strMsg = st.nextToken().trim();
			int timeLimit = -1;
			if (!strTimeLimit.trim().equals("")) {
				timeLimit = Integer.parseInt(strTimeLimit.trim());
			}						
			// Example: "Blind, 10, Streak, 2, 90, msg" gives hint false, streak true, ultra false,
			// mistakes allowed true and timeLimit 90. The count and max mistakes go into the
			// argument slots that getAllChallenges fills from the target-correct and target-total
			// columns. The id -1 is never stored.
			ChallengeImpl chObject = new ChallengeImpl(-1,totalCount, 0,0, maxMistakes, 0, timeLimit, -1,(!strMode.equalsIgnoreCase("Blind")),
				false, strConstrains.equalsIgnoreCase("Streak"), strMode.equalsIgnoreCase("Ultra"), false, (!strMode.equalsIgnoreCase("No mistake")), strMsg );
			Log.v("ChallengeDB.addChallenges()", "" + chObject);
			addChallenge(chObject);
			line = bufferedReader.readLine();
		}	
		} finally {
			bufferedReader.close();
		}
	}
	

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The time columns are declared LONG, which gets NUMERIC affinity under SQLite's rules and
		// still stores whole numbers as integers.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_LEVELS + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
				       +KEY_TARGET_CORRECT_COUNT + " INTEGER,"
					   +KEY_ACTIVE_CORRECT_COUNT + " INTEGER,"
					   +KEY_ACTIVE_STREAK_COUNT + " INTEGER,"
					   +KEY_TARGET_TOTAL_COUNT + " INTEGER,"
					   +KEY_ACTIVE_TOTAL_COUNT + " INTEGER,"
					   +KEY_TARGET_TIME_LIMIT + " LONG,"
					   +KEY_ACTIVE_TIME_LIMIT + " LONG,"
					   +KEY_HINT_AVAIBLE + " INTEGER,"
					   +KEY_IS_ACTIVE + " INTEGER,"
					   +KEY_IS_STREAK + " INTEGER,"
					   +KEY_IS_ULTRA + " INTEGER,"
					   +KEY_IS_COMPLETE + " INTEGER,"
					   +KEY_IS_MISTAKES_ALLOWED + " INTEGER,"
					   +KEY_MSG + " TEXT)";
		
		Log.v("ChallengeDB.onCreate()", CREATE_CONTACTS_TABLE);
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	// Drop older table if existed
	db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVELS);

	// Create tables again
	onCreate(db);
	}
	
	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */
	public void addChallenge(ChallengeImpl ch) {
		// No id is put, so the INTEGER PRIMARY KEY column, an alias of SQLite's rowid, is assigned
		// automatically. Booleans are stored as 1 or 0.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ACTIVE_CORRECT_COUNT, ch.getActiveCorrectCount());
		values.put(KEY_ACTIVE_STREAK_COUNT, ch.getActiveStreakCount());
		values.put(KEY_ACTIVE_TIME_LIMIT, ch.getActiveTimeLimit());
		values.put(KEY_ACTIVE_TOTAL_COUNT, ch.getActiveTotalCount());
		values.put(KEY_HINT_AVAIBLE, (ch.isHintAvailable()?1:0));
		values.put(KEY_IS_ACTIVE, (ch.isActive()?1:0));
		values.put(KEY_IS_STREAK, (ch.isStreak()?1:0));
		values.put(KEY_IS_ULTRA, (ch.isUltra()?1:0));
		values.put(KEY_IS_COMPLETE, (ch.isComplete()?1:0));
		values.put(KEY_IS_MISTAKES_ALLOWED, (ch.isMistakesAllowed()?1:0));
		values.put(KEY_MSG, ch.getMsg());
		values.put(KEY_TARGET_CORRECT_COUNT, ch.getTargetCorrectCount());
		values.put(KEY_TARGET_TIME_LIMIT, ch.getTargetTimeLimitML());
		values.put(KEY_TARGET_TOTAL_COUNT, ch.getTargetTotalCount());
		

		// Inserting Row
		db.insert(TABLE_LEVELS, null, values);
		db.close(); // Closing database connection
	}

	public ArrayList<ChallengeImpl> getAllChallenges(Context context) {
		ArrayList<ChallengeImpl>  challenges = new ArrayList<ChallengeImpl>();

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String query = "select * from " + TABLE_LEVELS;
			Cursor cursor = db.rawQuery(query, null);Log.v("ChallengeDB.getAllChallenges()", ""+cursor.getCount());
			
			if (cursor.moveToFirst()) {
				do {	
					// The LONG time limit is read with getInt, so its value must fit in an int.
					long targetTimeLimit = cursor.getInt(cursor.getColumnIndex(KEY_TARGET_TIME_LIMIT));					
					int totalCount = cursor.getInt(cursor.getColumnIndex(KEY_TARGET_TOTAL_COUNT));					
					int isHintAvailable = cursor.getInt(cursor.getColumnIndex(KEY_HINT_AVAIBLE));				
					
					// The argument order here fixes the ChallengeImpl constructor layout that
					// addChallenges also follows. Each flag is true for any stored value above 0.
					ChallengeImpl ch = new ChallengeImpl(cursor.getInt(cursor.getColumnIndex(KEY_ID)), cursor.getInt(cursor.getColumnIndex(KEY_TARGET_CORRECT_COUNT)),
							cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE_CORRECT_COUNT)),
							cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE_STREAK_COUNT)), totalCount, cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE_TOTAL_COUNT)),
							targetTimeLimit, cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE_TIME_LIMIT)),isHintAvailable > 0?true:false, 
							cursor.getInt(cursor.getColumnIndex(KEY_IS_ACTIVE)) > 0?true:false, cursor.getInt(cursor.getColumnIndex(KEY_IS_STREAK)) > 0?true:false,
							cursor.getInt(cursor.getColumnIndex(KEY_IS_ULTRA)) > 0?true:false, cursor.getInt(cursor.getColumnIndex(KEY_IS_COMPLETE)) > 0?true:false,
							cursor.getInt(cursor.getColumnIndex(KEY_IS_MISTAKES_ALLOWED)) > 0?true:false, cursor.getString(cursor.getColumnIndex(KEY_MSG)));
					
					challenges.add(ch);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			// After any exception the stack trace is printed and the list built so far is
			// returned.
			e.printStackTrace();
		}
		return challenges;
	}
	
	/**
	 * Updates the row whose _id equals ch.getId(); if no row matches, nothing changes.
	 * CONFLICT_IGNORE drops an update that would break a constraint instead of throwing, and other
	 * errors are printed and swallowed.
	 */
	public void saveChallenge(ChallengeImpl ch) {
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(KEY_ACTIVE_CORRECT_COUNT, ch.getActiveCorrectCount());
			values.put(KEY_ACTIVE_STREAK_COUNT, ch.getActiveStreakCount());
			values.put(KEY_ACTIVE_TIME_LIMIT, ch.getActiveTimeLimit());
			values.put(KEY_ACTIVE_TOTAL_COUNT, ch.getActiveTotalCount());
			// Puts a Boolean rather than 1 or 0. SQLite binds it as an integer, which
			// getAllChallenges reads with > 0.
			values.put(KEY_HINT_AVAIBLE, ch.isHintAvailable());
			values.put(KEY_ID, ch.getId());
			values.put(KEY_IS_ACTIVE, (ch.isActive()?1:0));
			values.put(KEY_IS_STREAK, (ch.isStreak()?1:0));
			values.put(KEY_IS_ULTRA, (ch.isUltra()?1:0));
			values.put(KEY_IS_COMPLETE, (ch.isComplete()?1:0));
			values.put(KEY_IS_MISTAKES_ALLOWED, (ch.isMistakesAllowed()?1:0));
			values.put(KEY_MSG, ch.getMsg());
			values.put(KEY_TARGET_CORRECT_COUNT, ch.getTargetCorrectCount());
			values.put(KEY_TARGET_TIME_LIMIT, ch.getTargetTimeLimitML());
			values.put(KEY_TARGET_TOTAL_COUNT, ch.getTargetTotalCount());
	
			db.updateWithOnConflict(TABLE_LEVELS, values, KEY_ID + " = ?",
					new String[] { String.valueOf(ch.getId()) },SQLiteDatabase.CONFLICT_IGNORE);
			db.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
