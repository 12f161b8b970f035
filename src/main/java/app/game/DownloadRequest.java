/*
 * Carries the URL that Downloader fetches, with its load request, version and a localPath passed
 * through to the processor.
 */
package app.game;

public class DownloadRequest {
    public GameLoadRequest request;
    public String url;
    public String version;
    /** Handed back with the downloaded file to the processor that installs it. */
    public Object localPath;
}
