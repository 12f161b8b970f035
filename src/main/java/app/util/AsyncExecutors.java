/*
 * One thread pool shared by the whole process, handed out by getExecutor.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor that downloads and unpacking run on. */
public final class AsyncExecutors {
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so many tasks can run
     * at once. The threads are daemons, so pending work does not keep the JVM from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "SudMGP-async");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
