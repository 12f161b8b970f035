/*
 * Cancel handler that reports "fail" through the stored callback when the dialog is cancelled
 * rather than answered by a button.
 */
package app.dialog;

import android.content.DialogInterface;

import bridge.ResultCallback;

public class FailCancelListener implements DialogInterface.OnCancelListener {
    public final ResultCallback callback;

    @Override
    public void onCancel(DialogInterface dialog) {
        // No result data accompanies a failure.
        callback.sendResult("fail", null);
    }

    // The overlay argument is accepted but not used.
    public FailCancelListener(ProgressOverlay overlayHost, ResultCallback callback) {
        this.callback = callback;
    }
}
