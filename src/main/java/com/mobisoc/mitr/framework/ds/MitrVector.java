package com.mobisoc.mitr.framework.ds;

import java.util.Vector;

/**
 * Ordered list of values; null elements are kept. An index past the end reads as null.
 */
public class MitrVector extends MitrObject {

	private final Vector<MitrObject> elements = new Vector<MitrObject>();

	public MitrVector() {
	}

	public void addElement(MitrObject obj) {
		elements.addElement(obj);
	}

	public MitrObject elementAt(int index) {
		return index >= 0 && index < elements.size() ? elements.elementAt(index) : null;
	}

	public int size() {
		return elements.size();
	}

	public void setElementAt(MitrObject obj, int index) {
		elements.setElementAt(obj, index);
	}

	/**
	 * Removes the element at the given position.
	 */
	public void removeElement(int index) {
		elements.removeElementAt(index);
	}

	public void removeAllElements() {
		elements.removeAllElements();
	}
}
