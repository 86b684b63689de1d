// Replaces the library com.moribitotech.mtx (not on any registry): the game only declares a field of this type.
package com.moribitotech.mtx;

public class InputIntent {
}
