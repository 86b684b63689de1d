package in.veltafen.hangman.ui.popups;

/**
 * CheckListItem - Used to listen status changes of a checkbox
 */
public interface CheckListItemStateChangeListener {
	/**
	 * Receives the checkbox state after a touch has toggled it.
	 */
	abstract void itemStateChanged(boolean isChecked);
}
