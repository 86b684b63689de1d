// Replaces the library com.moribitotech.mtx (not on any registry): the screen set-up steps, written from the game's callers.
package com.moribitotech.mtx;

public interface IScreen {

	void setUpScreenElements();

	void setUpInfoPanel();

	void setUpMenu();
}
