/*
 * Carries the install outcome of a downloaded file back to the download that fetched it.
 */
package app.callback;

import app.core.CoreManager;

public interface DownloadResultCallback {
    /** The result of installing the downloaded file, or null when the file was refused. */
    void onResult(CoreManager.CoreInstallResult result);
}
