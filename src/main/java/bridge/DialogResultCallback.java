/*
 * One call carries both flags, and the single method lets a lambda implement the interface.
 */
package bridge;

/** Answers a mini-game's modal dialog call: which button the user pressed. */
public interface DialogResultCallback {
    void onResult(boolean confirm, boolean cancel);
}
