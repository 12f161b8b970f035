// Stand-in for the Truecaller SDK: no Truecaller app is on this device, so the SDK is never
// usable and a profile request reports that to the callback.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TruecallerSDK {
    private static TruecallerSDK instance;
    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) instance = new TruecallerSDK(null);
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
        if (scope != null) scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_NOT_USABLE));
    }

    /**
     * This always returns false and never reads data, where the SDK reads the Truecaller result
     * from it.
     */
    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
