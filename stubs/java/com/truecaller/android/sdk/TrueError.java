// Stand-in for the Truecaller SDK: why a profile could not be shared.
package com.truecaller.android.sdk;

public class TrueError {
    /** The Truecaller app is not on this device, so no profile can be shared. */
    public static final int ERROR_TYPE_NOT_USABLE = 1;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
