// Replaces the library com.moribitotech.mtx (not on any registry): a plain group base, written from the game's callers.
package com.moribitotech.mtx;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class AbstractGroupLight extends Group {

	public AbstractGroupLight() {
	}

	public AbstractGroupLight(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}
}
