/*
 * Wraps an InitStorage store so that none of its calls throw: every exception is swallowed, the
 * read falls back to null, the add methods fall back to -1 and deletes do nothing on failure.
 */
package com.sydetix.hangman;

import android.content.Context;

import com.mobisoc.mitr.framework.ds.MitrObject;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.j2me.framework.InitStorage;
import com.sydetix.listener.StructListener;

public class InitStorageWrapper {

	/**
	 * Public, so callers can reach the store directly, where exceptions are not caught.
	 */
	public InitStorage os;

	public InitStorageWrapper(Context appContext, String storeName, StructListener listener, String packgeName){
		os = new InitStorage(appContext, storeName, listener, packgeName);
	}
	
	public MitrObject getRecordObject(String key) {
		MitrObject obj = null;
		try {
			obj = os.getRecordObject(key);
		} catch (Exception e) {
		}
		return obj;
	}

	public int addRecords(String key, MitrObject val) {
		// -1 marks failure; on success the count comes from InitStorage unchanged.
		int cnt = -1;
		try {
			cnt = os.addRecords(key, val);
		} catch (Exception e) {
		}
		return cnt;
	}

	public int addDataRecords(String key, MitrResource data) {
		int cnt = -1;
		try {
			cnt = os.addDataRecords(key, data);
		} catch (Exception e) {
		}
		return cnt;
	}
	
	public void deleteStore() {
		try {
			os.deleteStore();
		} catch (Exception e) {
		}
	}

	public void deleteRecordObject(String key) {
		try {
			os.deleteRecordObject(key);
		} catch (Exception e) {
		}
	}
}
