// Stand-in for the SUD MGP SDK's SudLogger: v/d/e go to logcat.
package tech.sud.mgp.logger;

import android.util.Log;

public class SudLogger {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
