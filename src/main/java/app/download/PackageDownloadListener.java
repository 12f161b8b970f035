/*
 * Downloader.download calls onDownloadSuccess with the finished file, its task id and the
 * request's localPath. Each onResult on the DownloadInfo reports the download's outcome, and a
 * null result becomes an error.
 */
package app.download;

import java.io.File;

import app.callback.DownloadResultCallback;

/** Processes a downloaded file (for a core: unpacks and installs it) before the download reports success. */
public interface PackageDownloadListener {
    void onDownloadSuccess(File file, long taskId, Object localPath, DownloadInfo info);

    /** The finished download; it takes the processing result back to its DownloadCallback. */
    interface DownloadInfo extends DownloadResultCallback {
    }
}
