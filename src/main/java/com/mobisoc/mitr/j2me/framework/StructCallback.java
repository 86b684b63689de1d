package com.mobisoc.mitr.j2me.framework;

import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;

/**
 * Builds a struct back from its type id and vector; null for an unknown type.
 */
public interface StructCallback {
	MitrStruct makeStruct(int type, MitrVector vec);
}
