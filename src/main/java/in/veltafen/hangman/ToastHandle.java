/*
 * Callback through which the game asks the platform to show a toast.
 */
package in.veltafen.hangman;

public interface ToastHandle {
    void showToast(String toast);

}
