// Replaces the library com.moribitotech.mtx (not on any registry): the concrete light actor, written from the game's callers.
package com.moribitotech.mtx.models.base;

import com.moribitotech.mtx.AbstractActorLight;

public class EmptyAbstractActorLight extends AbstractActorLight {

	public EmptyAbstractActorLight(float width, float height, boolean DIPActive) {
		super(width, height, DIPActive);
	}

	public EmptyAbstractActorLight(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
