/*
 * Runs downloads on the shared background executor. download hands out a task id at once. fetch
 * then streams the URL into a file and feeds progress to the DownloadCallback. An optional
 * PackageDownloadListener processes the finished file before success is reported. Cancellation
 * goes through a concurrent set of task ids that fetch polls between reads and writes, so cancel
 * and download may be called from any thread. The single CoreRuntime instance owns the one
 * Downloader, so task ids and cancellations are shared by every caller.
 */
package app.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.download.PackageDownloadListener;
import app.game.DownloadRequest;
import app.game.GameCoreInfo;
import app.game.GameLoadRequest;
import app.task.TaskCallback;
import app.util.AsyncExecutors;
import tech.sud.mgp.core.PkgDownloadStatus;

/** Holds the downloader that engine cores and game packages are fetched with. */
public final class CoreRuntime {
    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final CoreRuntime INSTANCE = new CoreRuntime();

    private final Downloader downloader = new Downloader();

    public static CoreRuntime getInstance() {
        return INSTANCE;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    /** Called on the download thread. */
    public interface DownloadCallback {
        GameLoadRequest getRequest();

        void onDownloadStart();

        void onStatus(long taskId, long downloadSize, PkgDownloadStatus status);

        void onProgress(long current, long total);

        void onDownloadSuccess(String pkgPath, long taskId, Object result, TaskCallback taskCallback);

        void onError(int errorCode, String errorMessage, TaskCallback taskCallback);
    }

    /** Downloads an http(s) or file: URL into a file on the background executor. */
    public static final class Downloader {
        /**
         * Starts at 0 and is read with incrementAndGet, so the first task id is 1 and ids stay
         * unique across threads.
         */
        private final AtomicLong lastTaskId = new AtomicLong();
        /**
         * Ids marked by cancel. fetch tests membership after each read, and the failure path
         * removes the id again.
         */
        private final Set<Long> canceled = ConcurrentHashMap.newKeySet();

        public boolean isInstalled(GameCoreInfo info) {
            // File.list returns null when the path is missing or not a folder, and an empty array
            // for an empty folder; all of these count as not installed.
            String[] files = info.path == null ? null : new File(info.path).list();
            return files != null && files.length > 0;
        }

        /** Stops the download; it then reports nothing more. */
        public void cancel(long taskId) {
            canceled.add(taskId);
        }

        /**
         * Saves the URL to dir/fileName. With a processor, the file goes to it first and success
         * carries its result; a refused file (null result) is reported as an error.
         */
        public long download(DownloadRequest request, String dir, String fileName,
                DownloadCallback callback, PackageDownloadListener processor) {
            // The id is taken before the work is queued, so the caller can pass it to cancel even
            // before the download starts.
            long taskId = lastTaskId.incrementAndGet();
            AsyncExecutors.getExecutor().execute(() -> {
                File file = new File(dir, fileName);
                callback.onDownloadStart();
                try {
                    fetch(request.url, file, taskId, callback);
                } catch (IOException e) {
                    // The partial file is deleted on any I/O failure, including a cancel.
                    file.delete();
                    // remove both tests the mark and clears it: a canceled task ends without a
                    // report, and any other I/O failure goes to onError with code -1 and the
                    // exception text.
                    if (!canceled.remove(taskId)) {
                        callback.onError(-1, e.toString(), null);
                    }
                    return;
                }
                if (processor == null) {
                    callback.onDownloadSuccess(file.getPath(), taskId, null, null);
                    return;
                }
                // request.localPath is handed to the processor untouched. The outcome is reported
                // whenever the processor calls the lambda, which may be after this task has
                // returned.
                processor.onDownloadSuccess(file, taskId, request.localPath, result -> {
                    if (result == null) {
                        callback.onError(-1, "download refused: " + request.url, null);
                    } else {
                        callback.onDownloadSuccess(file.getPath(), taskId, result, null);
                    }
                });
            });
            return taskId;
        }

        private void fetch(String url, File file, long taskId, DownloadCallback callback) throws IOException {
            URLConnection connection = new URL(url).openConnection();
            // Connecting may take up to 15 s and each read up to 30 s; an expired timeout surfaces
            // as an IOException and so as onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Only HTTP connections carry a status. Codes of 400 and above fail the task, and
            // file: URLs skip this check.
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " " + url);
                }
            }
            // The value is -1 when the length is unknown, and it reaches onProgress unchanged.
            long total = connection.getContentLengthLong();
            // If the folder cannot be made, FileOutputStream throws and the task fails like any
            // other I/O error.
            file.getParentFile().mkdirs();
            try (InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                long current = 0;
                // Cancel is tested after each read and before its write, so at most one more
                // buffer is read after cancel. For a 40000-byte body, progress reports 16384,
                // 32768 and then 40000.
                for (int read; (read = input.read(buffer)) >= 0; ) {
                    if (canceled.contains(taskId)) {
                        throw new InterruptedIOException("canceled");
                    }
                    output.write(buffer, 0, read);
                    current += read;
                    callback.onProgress(current, total);
                }
            }
        }
    }
}
