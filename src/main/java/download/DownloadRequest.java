/*
 * PackageDownloader uses mgId to pick the package folder and passes engine and mgId to status
 * listeners.
 */
package download;

/** A game package download: {@link app.game.DownloadRequest} with the game's engine, id and hash. */
public class DownloadRequest extends app.game.DownloadRequest {
    public int engine;
    public int type;
    public long mgId;
    /** MD5 of the package in hex; an empty or null hash is not checked. */
    public String hash;
}
