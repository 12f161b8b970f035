/*
 * Builds one PackageDownloader from the context and returns that same instance on every call.
 */
package component;

import android.content.Context;

import downloader.PackageDownloader;

public class DownloadComponent {
    private final PackageDownloader packageDownloader;

    public DownloadComponent(Context context) {
        packageDownloader = new PackageDownloader(context);
    }

    public PackageDownloader packageDownloader() {
        return packageDownloader;
    }
}
