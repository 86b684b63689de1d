/*
 * isTuteActive always returns false; setTuteActivity writes the flag to PermanentStore.
 */
package in.veltafen.hangman;

import in.veltafen.hangman.utils.storage.PermanentStore;

public class TuteHelper {
    public static boolean isTuteActive() {
        return false;
    }

    public static void setTuteActivity(boolean val) {
        PermanentStore.getInstance().setTuteActive(val);
    }
}
