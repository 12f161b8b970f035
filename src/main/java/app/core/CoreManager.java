/*
 * Downloads, unpacks and installs an engine core package, leaving the engine-specific parts to
 * subclasses: config, stored-core lookup, download source, validity check, runtime copy and
 * post-unzip hook. load picks an ABI-specific URL, wipes corePath and cachePath, and hands a
 * DownloadRequest plus downloadListener to the shared downloader. The listener unzips into
 * cachePath on a background executor, runs copyRuntime and onCoreUnzipped, clears the cache and
 * returns a CoreInstallResult. The load callback then inspects that result on the UI thread and
 * reports corePath or an error code. cachePath and corePath are shared mutable fields read by
 * load, checkCore and the listener.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.sudcompress.utils.IOUtils;

import tech.sud.logger.LogUtils;
import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.core.PkgDownloadStatus;
import tech.sud.mgp.logger.SudLogger;

import app.callback.CoreRuntime;
import app.callback.DownloadResultCallback;
import app.download.PackageDownloadListener;
import app.game.DownloadRequest;
import app.game.GameCoreInfo;
import app.game.GameLoadRequest;
import app.loader.EngineLoader;
import app.result.ResultDetail;
import app.result.ResultModel;
import app.store.CoreStore;
import app.task.TaskCallback;
import app.util.AsyncExecutors;
import app.util.Defaults;
import app.util.LogTags;
import app.util.PathUtils;
import app.util.StringBuilders;
import app.util.UrlNames;

import app.game.loading.LoadStageCallback;
import app.game.loading.LoadingStage;
import app.game.loading.LoadingStageInstallCallback;
import app.game.loading.LoadingStageListener;
import app.game.loading.LoadingStep;

public abstract class CoreManager implements EngineLoader {
    public static final String TAG = LogTags.getTag(CoreManager.class, StringBuilders.create("SudMGP "));

    public final CoreStore coreStore;

    /**
     * Extraction target for the downloaded archive; load deletes it before each download and the
     * listener clears it after each extraction, successful or not.
     */
    public String cachePath;

    /**
     * Reported to callbacks as the installed core location; load deletes it before downloading,
     * and checkCore and the success path report it as is.
     */
    public String corePath;

    /**
     * Raw config from the subclass; callers go through getValidCoreConfig, which rejects it unless
     * note, body and prefix are all non-empty.
     */
    public abstract ResultDetail.Texts getCoreConfig();

    public CoreManager(CoreStore coreStore) {
        this.coreStore = coreStore;
    }

    @Override
    public void install(int engine, String corePath,
            InstallCallback callback) {
        // The cast ties this loader to the loading-stage flow, so any other InstallCallback type
        // throws ClassCastException. The engine argument is not consulted, and installation is
        // treated as already complete, which is why progress jumps straight to 100.
        LoadingStageInstallCallback installCallback = (LoadingStageInstallCallback) callback;
        String tag = LoadingStage.TAG;
        SudLogger.v(tag, "core install progress: " + 100.0F);
        LogUtils.file("SudGameLoadingStageLoadCore", "core install success");
        SudLogger.d(tag, "core install success");
        LoadingStage stage = installCallback.stage;
        // A destroyed stage gets nothing, so both the recorded path and the LoadCore success are
        // skipped.
        if (!stage.destroyed) {
            stage.loadInfo.etCorePath = corePath;
            LoadStageCallback listener = stage.listener;
            ((LoadingStageListener) listener).onStageSuccess(LoadingStep.LoadCore);
        }
    }

    @Override
    public void checkCore(int engine, CoreCheckCallback callback) {
        ResultDetail.Texts texts = getValidCoreConfig();
        if (null == texts) {
            callback.onError("sdkCoreCfg url_arm64_v8a version key cannot be empty");
            return;
        }
        // The config body serves as the md5 key for looking up stored core info.
        String coreMd5 = texts.body;
        if (null != callback) {
            GameCoreInfo gameCoreInfo = readCoreInfo(coreMd5);
            if (null != gameCoreInfo) {
                LogUtils.file("RealSudGameCoreManager",
                        "isCoreInstalled gameCoreInfo != null");
                SudLogger.d(TAG, "isCoreInstalled gameCoreInfo != null");
                // The engine id is stamped on the stored info before asking the downloader, so the
                // installed check is made for the engine being requested.
                gameCoreInfo.engine = engine;
                boolean installed = CoreRuntime.getInstance().getDownloader().isInstalled(gameCoreInfo);
                if (installed) {
                    callback.onResult(true, Defaults.none(), corePath);
                    return;
                }
            }
            // Reached both when no core info is stored and when the downloader says it is not
            // installed; corePath is reported either way.
            callback.onResult(false, Defaults.none(), corePath);
        }
    }

    /**
     * A null return is treated by checkCore as not installed.
     */
    public abstract GameCoreInfo readCoreInfo(String coreMd5);

    @Override
    public void release(int engine, long taskId) {
        // Cancels the downloader task whose id load returned; the engine id is not used here.
        CoreRuntime.getInstance().getDownloader().cancel(taskId);
    }

    /**
     * Builds the local path object placed on the DownloadRequest from the config body and the zip
     * file name.
     */
    public abstract Object createDownloadSource(String prefix, String fileName);

    @Override
    public long load(int targetEngine, GameLoadRequest request, String abi,
            String version, LoadCallback callback) {
        // Returns 0 instead of a task id when the config is incomplete.
        ResultDetail.Texts texts = getValidCoreConfig();
        if (null == texts) {
            callback.onError(-1, "sdkCoreCfg url_arm64_v8a version key cannot be empty", null);
            return 0L;
        }
        // Both directories are wiped first so the new download starts from empty locations with no
        // files left from an earlier core.
        PathUtils.delete(corePath);
        PathUtils.delete(cachePath);
        String url;
        // arm64-v8a and any unrecognized ABI use the note URL, which getValidCoreConfig guarantees
        // is non-empty; the other three ABI URLs may be null and are then replaced by an empty
        // string.
        if (abi.equals("armeabi-v7a")) {
            url = texts.armeabiV7aUrl;
        } else if (abi.equals("arm64-v8a")) {
            url = texts.note;
        } else if (abi.equals("x86")) {
            url = texts.x86Url;
        } else if (abi.equals("x86_64")) {
            url = texts.x86_64Url;
        } else {
            url = texts.note;
        }
        if (null == url) {
            url = "";
        }
        String prefix = texts.body;
        String fileName = UrlNames.toFileName(url) + ".zip";
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.request = request;
        downloadRequest.url = url;
        downloadRequest.version = version;
        downloadRequest.localPath = createDownloadSource(prefix, fileName);
        // Returns the downloader's task id, which release later cancels. Each callback below posts
        // onto the UI thread before touching the caller's LoadCallback.
        return CoreRuntime.getInstance().getDownloader().download(downloadRequest, cachePath, fileName, new CoreRuntime.DownloadCallback() {
            @Override
            public GameLoadRequest getRequest() {
                return request;
            }

            @Override
            public void onDownloadStart() {
                ThreadUtils.postUITask(() -> {
                    LogUtils.file("RealSudGameCoreManager", "onDownloadStart");
                    SudLogger.d(TAG, "onDownloadStart");
                    callback.onStart();
                });
            }

            @Override
            public void onStatus(long gameId, long downloadSize,
                    PkgDownloadStatus status) {
            }

            @Override
            public void onProgress(long gameId, long progress) {
                ThreadUtils.postUITask(() -> {
                    callback.onProgress(gameId, progress);
                });
            }

            @Override
            public void onDownloadSuccess(String pkgPath, long expectedMd5,
                    Object runtime, TaskCallback taskCallback) {
                ThreadUtils.postUITask(() -> {
                    // -1 stays the code for a missing copy result and for an unrecognized runtime
                    // object.
                    int errCode = -1;
                    // runtime is what downloadListener handed to onResult; null or any other type
                    // fails this check and ends in the core info empty error.
                    if (runtime instanceof CoreInstallResult) {
                        CoreInstallResult result = (CoreInstallResult) runtime;
                        ResultModel unzipResult = result.unzipResult;
                        // Success needs both steps at code 0, unzip first, then copy. A null
                        // copyResult is reported with code -1, while a non-null one passes its own
                        // code on.
                        if (null != unzipResult && unzipResult.code == 0) {
                            ResultModel copyResult = result.copyResult;
                            if (null != copyResult && copyResult.code == 0) {
                                callback.onSuccess(corePath, taskCallback);
                                LogUtils.file("RealSudGameCoreManager",
                                        "onDownloadSuccess success");
                                SudLogger.d(TAG, "onDownloadSuccess success");
                            } else {
                                String errMsg;
                                if (null == copyResult) {
                                    errMsg = "copy runtime fail";
                                } else {
                                    errCode = copyResult.code;
                                    errMsg = StringBuilders.create("copy runtime fail:")
                                            .append(result.copyResult.msg)
                                            .toString();
                                }
                                // This calls the enclosing callback's onError, which posts to the
                                // UI thread again before reaching the caller.
                                onError(errCode, errMsg, taskCallback);
                                LogUtils.file("RealSudGameCoreManager",
                                        "onDownloadSuccess copy runtime fail");
                                SudLogger.d(TAG, "onDownloadSuccess copy runtime fail");
                            }
                        } else {
                            StringBuilder errMsg = StringBuilders.create("unzip fail:");
                            ResultModel failedUnzip = result.unzipResult;
                            // Unzip failures always use code -10102, whatever the unzip model's
                            // own code; its message is appended when the model exists.
                            onError(-10102, errMsg.append(null == failedUnzip ? "" : failedUnzip.msg).toString(),
                                    taskCallback);
                            LogUtils.file("RealSudGameCoreManager",
                                    "onDownloadSuccess unzip fail");
                            SudLogger.d(TAG, "onDownloadSuccess unzip fail");
                        }
                    } else {
                        onError(-1, "core info empty", taskCallback);
                        LogUtils.file("RealSudGameCoreManager",
                                "onDownloadSuccess core info empty");
                        SudLogger.d(TAG, "onDownloadSuccess core info empty");
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage,
                    TaskCallback taskCallback) {
                ThreadUtils.postUITask(() -> {
                    callback.onError(errorCode, errorMessage, taskCallback);
                });
            }
        }, downloadListener);
    }

    /**
     * Decides from the downloader-supplied object whether the finished download gets unpacked;
     * false skips extraction and reports a null result.
     */
    public abstract boolean isDownloadValid(Object runtime);

    /**
     * Runs only after a clean unzip; a code of 0 lets onCoreUnzipped run and the load callback
     * report success.
     */
    public abstract ResultModel copyRuntime();

    /**
     * Called on the background executor once unzip and copy both succeed, before the cache
     * directory is cleared.
     */
    public abstract void onCoreUnzipped(long taskId, Object runtime,
                                        CoreInstallResult result);

    /**
     * Receives finished downloads from the downloader and moves all file work to AsyncExecutors,
     * so the delivering thread is not held during extraction.
     */
    public final PackageDownloadListener downloadListener = new PackageDownloadListener() {
        @Override
        public void onDownloadSuccess(File file, long expectedMd5, Object taskId, PackageDownloadListener.DownloadInfo runtime) {
            // The last argument is always cast to DownloadResultCallback and receives a result on
            // both paths: the install result after the async work, or null right away.
            if (null != file && isDownloadValid(taskId)) {
                String path = file.getAbsolutePath();
                LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess:" + path);
                AsyncExecutors.getExecutor().execute(() -> {
                    LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess beginUnzip file:");
                    CoreInstallResult result = new CoreInstallResult();
                    ResultModel unzipResult = new ResultModel();
                    // Extract the downloaded archive into the cache directory
                    File zip = new File(path);
                    File targetDir = new File(cachePath);
                    ZipFile zipFile = null;
                    // Entries are listed through a ZipInputStream but their bytes are read through
                    // the ZipFile, so both open the same archive.
                    try {
                        zipFile = new ZipFile(zip);
                        if (!targetDir.exists()) {
                            targetDir.mkdirs();
                        }
                        ZipInputStream zipInput = new ZipInputStream(
                                new BufferedInputStream(new FileInputStream(zip)));
                        byte[] buffer = new byte[1024];
                        ZipEntry entry;
                        while ((entry = zipInput.getNextEntry()) != null) {
                            String name = entry.getName();
                            // Entries whose path contains __MACOSX are skipped entirely.
                            if (!name.contains("__MACOSX")) {
                                // resolveEntry throws for a path escaping targetDir; the catch
                                // below turns that into unzip code -1 and stops extraction,
                                // leaving earlier entries on disk until the cache is cleared.
                                File entryFile = resolveEntry(targetDir, name);
                                if (entry.isDirectory()) {
                                    entryFile.mkdirs();
                                    continue;
                                }
                                File parentDir = entryFile.getParentFile();
                                if (null != parentDir && !parentDir.exists()) {
                                    parentDir.mkdirs();
                                }
                                InputStream input = zipFile.getInputStream(entry);
                                // The 1024-byte buffer is reused for every entry, and an existing
                                // entry file is overwritten.
                                try (FileOutputStream output = new FileOutputStream(entryFile)) {
                                    int read;
                                    while ((read = input.read(buffer)) >= 0) {
                                        output.write(buffer, 0, read);
                                    }
                                    output.flush();
                                    input.close();
                                }
                            }
                            zipInput.closeEntry();
                        }
                    } catch (Exception e) {
                        LogUtils.file("FileUtils", "unzip2 error:" + LogUtils.getErrorInfo(e));
                        e.printStackTrace();
                        unzipResult.code = -1;
                        unzipResult.msg = e.toString();
                    } finally {
                        // The ZipFile is closed whether or not extraction finished.
                        IOUtils.closeQuietly(zipFile);
                    }
                    result.unzipResult = unzipResult;
                    LogUtils.file("RealSudGameCoreManager",
                            "processor onDownloadSuccess unzipResult:" + unzipResult + "  path:" + file.getAbsolutePath() + "  _sudPathCache:" + cachePath);
                    // copyRuntime is attempted only after a clean unzip, so copyResult stays null
                    // otherwise.
                    if (unzipResult.code == 0) {
                        ResultModel copyResult = copyRuntime();
                        LogUtils.file("RealSudGameCoreManager",
                                "processor onDownloadSuccess copyRuntimeResult:" + copyResult);
                        result.copyResult = copyResult;
                        if (copyResult.code == 0) {
                            onCoreUnzipped(expectedMd5, taskId, result);
                        }
                    }
                    // The extraction directory is cleared on both success and failure, after
                    // copyRuntime and onCoreUnzipped have run.
                    PathUtils.clearCache(cachePath);
                    ((DownloadResultCallback) runtime).onResult(result);
                });
            } else {
                ((DownloadResultCallback) runtime).onResult(null);
            }
        }
    };

    /**
     * Rejects entries whose canonical path leaves targetDir. Example: with targetDir /data/cache,
     * the name ../x resolves to /data/x, which neither equals /data/cache nor starts with
     * /data/cache/, so an IOException is thrown. Appending the separator keeps a sibling such as
     * /data/cache2 from passing the prefix test.
     */
    private static File resolveEntry(File targetDir, String name) throws IOException {
        File entryFile = new File(targetDir, name);
        String basePath = targetDir.getCanonicalPath();
        String entryPath = entryFile.getCanonicalPath();
        if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
            throw new IOException("zip entry outside target dir: " + name);
        }
        return entryFile;
    }

    public final ResultDetail.Texts getValidCoreConfig() {
        ResultDetail.Texts coreConfig = getCoreConfig();
        // Any null or empty field among note, body and prefix yields null; a config with an empty
        // prefix is rejected even though load never reads prefix itself.
        boolean isValid = null != coreConfig
                && null != coreConfig.note
                && !coreConfig.note.isEmpty()
                && null != coreConfig.body
                && !coreConfig.body.isEmpty()
                && null != coreConfig.prefix
                && !coreConfig.prefix.isEmpty();
        return isValid ? coreConfig : null;
    }

    /**
     * Outcome of one install attempt passed from downloadListener to the load callback; copyResult
     * is null when unzip failed.
     */
    public static class CoreInstallResult {
        public ResultModel unzipResult;
        public ResultModel copyResult;
    }
}
