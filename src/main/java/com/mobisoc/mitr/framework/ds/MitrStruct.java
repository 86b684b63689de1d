package com.mobisoc.mitr.framework.ds;

/**
 * A record kept as its type id and its fields in a vector; a StructCallback builds it back from
 * the two.
 */
public abstract class MitrStruct extends MitrObject {

	public MitrStruct() {
	}

	public abstract int getType();

	public abstract MitrVector toVector();
}
