/*
 * Item-click handler that reports the tapped position to the callback as a success result.
 */
package app.dialog;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.ResultCallback;

public class TapIndexClickListener implements DialogInterface.OnClickListener {
    public final ResultCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject result = new JSONObject();
            // For example, a "which" value of 2 produces {"tapIndex":2}.
            result.put("tapIndex", which);
            callback.sendResult("success", result);
        } catch (JSONException exception) {
            // If building the JSON fails, the error is only printed and the callback is never
            // invoked.
            exception.printStackTrace();
        }
    }

    // The overlay argument is accepted but not used.
    public TapIndexClickListener(ProgressOverlay overlayHost, ResultCallback callback) {
        this.callback = callback;
    }
}
