// Stand-in for the Truecaller SDK's OAuth entry point (not served): the app only releases it.
package com.truecaller.android.sdk.oAuth;

public class TcSdk {
    public static void clear() {
    }
}
