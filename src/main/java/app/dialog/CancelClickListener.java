/*
 * Button handler that dismisses the dialog, then passes a fixed flag pair to the stored callback.
 */
package app.dialog;

import android.content.DialogInterface;

import bridge.DialogResultCallback;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogResultCallback callback;

    // The overlay argument is accepted but not used.
    public CancelClickListener(ProgressOverlay overlayHost, DialogResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Sends false then true, the reverse of the pair that ConfirmClickListener sends.
        callback.onResult(false, true);
    }
}
