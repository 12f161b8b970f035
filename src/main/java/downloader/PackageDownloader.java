/*
 * download asks the core downloader to fetch a package into its game's folder and wraps the core's
 * callbacks. Each callback is re-posted to the main handler, and success first runs an MD5 check
 * that can turn it into a failure. The task ID that download returns is what cancel takes. install
 * then unpacks that zip on a background executor into the folder that holds it, checking each
 * entry's path, and reports through its own listener on the main thread.
 */
package downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.callback.CoreRuntime;
import app.game.GameLoadRequest;
import app.util.AsyncExecutors;
import app.util.UrlNames;
import download.DownloadRequest;
import task.TaskCallback;
import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * Game packages: downloaded with the core downloader into files/sud/game/&lt;mgId&gt;/, checked
 * against their hash, and installed by unpacking them there. Listeners are called on the main thread.
 */
public class PackageDownloader {
    private final File gamesDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PackageDownloader(Context context) {
        gamesDir = new File(context.getFilesDir(), "sud/game");
    }

    public long download(DownloadRequest request, DownloadListener listener) {
        // mgId 42 gives the folder sud/game/42; the file name is the URL's name from UrlNames with
        // ".zip" added.
        String dir = new File(gamesDir, String.valueOf(request.mgId)).getPath();
        String fileName = UrlNames.toFileName(request.url) + ".zip";
        return CoreRuntime.getInstance().getDownloader().download(request, dir, fileName, new CoreRuntime.DownloadCallback() {
            @Override
            public GameLoadRequest getRequest() {
                return request.request;
            }

            @Override
            public void onDownloadStart() {
                mainHandler.post(listener::onDownloadStart);
            }

            @Override
            public void onStatus(long taskId, long downloadSize, PkgDownloadStatus status) {
                // The core's task ID and size are dropped; listeners get the request's engine and
                // mgId instead.
                mainHandler.post(() -> listener.onStatusChanged(request.engine, request.mgId, status));
            }

            @Override
            public void onProgress(long current, long total) {
                mainHandler.post(() -> listener.onDownloadProgress(current, total));
            }

            @Override
            public void onDownloadSuccess(String pkgPath, long taskId, Object result, app.task.TaskCallback taskCallback) {
                // If the file cannot be read, the MD5 is "", which differs from any non-empty hash
                // and so fails the download.
                String md5 = md5(new File(pkgPath));
                // Case is ignored, so an upper-case hex hash matches the lower-case digest.
                if (request.hash != null && !request.hash.isEmpty() && !request.hash.equalsIgnoreCase(md5)) {
                    new File(pkgPath).delete();
                    // Reported as code -1 through onError, which posts to the main thread like the
                    // other callbacks.
                    onError(-1, "package hash mismatch: " + md5, taskCallback);
                    return;
                }
                mainHandler.post(() -> listener.onSuccess(pkgPath, (TaskCallback) taskCallback));
            }

            @Override
            public void onError(int errorCode, String errorMessage, app.task.TaskCallback taskCallback) {
                mainHandler.post(() -> listener.onFailure(errorCode, errorMessage, (TaskCallback) taskCallback));
            }
        }, null);
    }

    public void cancel(int engine, long taskId) {
        // engine is ignored; only the task ID returned by download matters.
        CoreRuntime.getInstance().getDownloader().cancel(taskId);
    }

    /** Unpacks the package into its own folder; entries that would land outside it fail the install. */
    public void install(int engine, String gamePath, ProgressListener listener) {
        AsyncExecutors.getExecutor().execute(() -> {
            // The package's parent folder, e.g. sud/game/42, is where its contents land, next to
            // the zip.
            File dir = new File(gamePath).getParentFile();
            try (ZipInputStream input = new ZipInputStream(new FileInputStream(gamePath))) {
                // The trailing separator keeps sibling folders out: with base ".../42/", an entry
                // "../42x/a" resolves to ".../42x/a", which does not start with the base.
                String base = dir.getCanonicalPath() + File.separator;
                byte[] buffer = new byte[16384];
                for (ZipEntry entry; (entry = input.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    // This check runs before any folder or file is made for the entry; entries
                    // unpacked earlier stay on disk when a later one fails.
                    if (!file.getCanonicalPath().startsWith(base)) {
                        throw new IOException("zip entry outside target dir: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Archives without folder entries still get their parent folders made here.
                    file.getParentFile().mkdirs();
                    // An existing file with the same name is overwritten.
                    try (OutputStream output = new FileOutputStream(file)) {
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive.
                        for (int read; (read = input.read(buffer)) >= 0; ) {
                            output.write(buffer, 0, read);
                        }
                    }
                }
                mainHandler.post(listener::onFinish);
            } catch (IOException e) {
                mainHandler.post(() -> listener.onFailure(-1, e.toString()));
            }
        });
    }

    private static String md5(File file) {
        try (InputStream input = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[16384];
            for (int read; (read = input.read(buffer)) >= 0; ) {
                digest.update(buffer, 0, read);
            }
            // Signum 1 makes the digest a non-negative number, and %032x pads it back to 32 digits
            // when the digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadProgress(long current, long total);

        void onStatusChanged(long engine, long mgId, PkgDownloadStatus status);

        void onSuccess(String gamePath, TaskCallback taskCallback);

        void onFailure(int code, String message, TaskCallback taskCallback);
    }

    /** Told when the install of a downloaded package ends. */
    public interface ProgressListener {
        void onFinish();

        void onFailure(int code, String message);
    }
}
