/*
 * Immutable text value that may be null. equals compares the text with a MitrString or a plain
 * String, and hashCode matches the String's hash, with 0 for null.
 */
package com.mobisoc.mitr.framework.ds;

/**
 * Text value. Equal to another MitrString or String with the same text.
 */
public class MitrString extends MitrObject {

	private final String value;

	public MitrString(String value) {
		this.value = value;
	}

	public MitrString(int value) {
		this.value = String.valueOf(value);
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof MitrString || o instanceof String) {
			String other = o.toString();
			return value == null ? other == null : value.equals(other);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
}
