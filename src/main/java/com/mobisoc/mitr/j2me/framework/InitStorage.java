package com.mobisoc.mitr.j2me.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mobisoc.mitr.framework.ds.MitrCodec;
import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The record store: values under String keys in the app's own database named after the store, so
 * they outlast a restart. Each value is kept in MitrCodec form and comes back as a fresh copy;
 * structs are rebuilt through the StructCallback. A key ending in ".txt" that was never written
 * is read from the bundled data in assets/mitr/: a JSON array, nested to any depth, whose leaves
 * come back as MitrString.
 */
public class InitStorage {

	private static final String TABLE = "records";
	static final String ASSET_DIR = "mitr/";

	private final Context context;
	private final StructCallback callback;
	private final SQLiteOpenHelper helper;

	public InitStorage(Context appContext, String storeName, StructCallback callback, String packageName) {
		this.context = appContext;
		this.callback = callback;
		this.helper = new SQLiteOpenHelper(appContext, storeName, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, value BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public MitrObject getRecordObject(String key) throws Exception {
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "value" }, "name = ?",
				new String[] { key }, null, null, null);
		try {
			if (c.moveToFirst()) {
				return MitrCodec.decode(c.getBlob(0), callback);
			}
		} finally {
			c.close();
		}
		return key.endsWith(".txt") ? readBundled(key) : null;
	}

	public int addRecords(String key, MitrObject value) throws Exception {
		ContentValues row = new ContentValues();
		row.put("name", key);
		row.put("value", MitrCodec.encode(value));
		return (int) helper.getWritableDatabase().insertWithOnConflict(TABLE, null, row,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public int addDataRecords(String key, MitrResource data) throws Exception {
		return addRecords(key, data);
	}

	public void deleteStore() {
		helper.getWritableDatabase().delete(TABLE, null, null);
	}

	public void deleteRecordObject(String key) {
		helper.getWritableDatabase().delete(TABLE, "name = ?", new String[] { key });
	}

	private MitrObject readBundled(String key) throws Exception {
		InputStream in;
		try {
			in = context.getAssets().open(ASSET_DIR + key);
		} catch (java.io.IOException e) {
			return null;
		}
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			text.write(buf, 0, n);
		}
		in.close();
		return toVector(new JSONArray(new String(text.toByteArray(), StandardCharsets.UTF_8)));
	}

	private static MitrVector toVector(JSONArray array) {
		MitrVector vec = new MitrVector();
		for (int i = 0; i < array.length(); i++) {
			Object item = array.opt(i);
			if (item instanceof JSONArray) {
				vec.addElement(toVector((JSONArray) item));
			} else if (item == null || item == org.json.JSONObject.NULL) {
				vec.addElement(null);
			} else {
				vec.addElement(new MitrString(item.toString()));
			}
		}
		return vec;
	}
}
