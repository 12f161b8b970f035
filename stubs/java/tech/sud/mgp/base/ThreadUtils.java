// Stand-in for the SUD MGP SDK's ThreadUtils: only postUITask, which posts to the main looper.
package tech.sud.mgp.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void postUITask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
