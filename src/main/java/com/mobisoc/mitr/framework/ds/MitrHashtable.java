package com.mobisoc.mitr.framework.ds;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values under String keys; a missing key reads as null.
 */
public class MitrHashtable extends MitrObject {

	final Map<String, MitrObject> table = new LinkedHashMap<String, MitrObject>();

	public MitrHashtable() {
	}

	public MitrObject get(String key) {
		return table.get(key);
	}

	public void put(String key, MitrObject value) {
		table.put(key, value);
	}
}
