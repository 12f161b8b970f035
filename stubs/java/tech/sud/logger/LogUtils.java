// Stand-in for the SUD MGP SDK's file logger (tech.sud.logger.LogUtils): only the members the app
// calls; lines go to logcat instead of the SDK's log file.
package tech.sud.logger;

import android.util.Log;

public class LogUtils {
    public static void file(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String getErrorInfo(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
