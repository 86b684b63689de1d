// Replaces the library com.moribitotech.mtx (not on any registry): a plain textured actor, written from the game's callers.
package com.moribitotech.mtx.models.base;

import com.moribitotech.mtx.AbstractActorLight;

public class EmptyAbstractActor extends AbstractActorLight {

	public EmptyAbstractActor(float width, float height, boolean DIPActive) {
		super(width, height, DIPActive);
	}
}
