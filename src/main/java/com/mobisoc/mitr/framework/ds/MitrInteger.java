/*
 * Wraps a fixed int for the value graph; parseInt only delegates to Integer.parseInt and throws on
 * bad text.
 */
package com.mobisoc.mitr.framework.ds;

/**
 * Integer value.
 */
public class MitrInteger extends MitrObject {

	private final int value;

	public MitrInteger(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}

	public static int parseInt(String s) {
		return Integer.parseInt(s);
	}
}
