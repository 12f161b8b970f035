/*
 * Button handler that dismisses the dialog, then passes a fixed flag pair to the stored callback.
 */
package app.dialog;

import android.content.DialogInterface;

import bridge.DialogResultCallback;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DialogResultCallback callback;

    // The overlay argument is accepted but not used.
    public ConfirmClickListener(ProgressOverlay overlayHost, DialogResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Sends true then false, the reverse of the pair that CancelClickListener sends.
        callback.onResult(true, false);
    }
}
