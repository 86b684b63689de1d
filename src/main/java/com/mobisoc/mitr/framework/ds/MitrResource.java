package com.mobisoc.mitr.framework.ds;

/**
 * A named file (an image, as a rule) with its bytes.
 */
public class MitrResource extends MitrObject {

	private final String name;
	private final byte[] data;

	public MitrResource(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}
}
