/*
 * Runs the package-loading step for a game: an installed game finishes at once, otherwise the
 * package is downloaded from its URL and then installed. load() starts the download with
 * downloadListener. Its onSuccess starts install() with progressListener, whose outcome ends the
 * step. Start, progress, messages, finish and failure all go to the stage callback. The canceled
 * flag is cleared by load and set by cancel, and it suppresses those notifications. Download
 * success and failure are also posted to the UI thread as report events.
 */
package app.game.loading;

import android.content.Context;

import component.DownloadComponent;
import download.DownloadRequest;
import download.GameLoadRequest;
import downloader.PackageDownloader;
import logtag.LogTags;
import report.ReportEvent;
import report.ReportInfo;
import task.TaskCallback;
import tech.sud.logger.LogUtils;
import tech.sud.mgp.R;
import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.PkgDownloadStatus;
import tech.sud.mgp.logger.SudLogger;
import text.StringBuilders;

public class GamePackageLoader implements GameLoader {
    public static final String TAG = LogTags.tag(GamePackageLoader.class, StringBuilders.of("SudMGP "));
    // Set by cancel(); download callbacks arriving afterwards are ignored.
    public boolean canceled = false;
    public final Context context;
    public GameInfo gameInfo;
    public final PackageDownloader packageDownloader;
    /**
     * Id returned by packageDownloader.download and handed back to cancel with the engine; it
     * stays 0 until a download has been started.
     */
    public long downloadTaskId = 0;
    public final LoadStageCallback stageCallback;
    /**
     * Copied from gameInfo in load and sent as a string in the report info.
     */
    public long mgId = 0;

    /**
     * The callback must be a GameLoadingFsm.StageCallbackImpl, because every notification casts to
     * that type and any other type throws ClassCastException.
     */
    public GamePackageLoader(Context context, DownloadComponent downloadComponent, LoadStageCallback loadStageCallback) {
        this.context = context;
        this.packageDownloader = downloadComponent.packageDownloader();
        this.stageCallback = loadStageCallback;
    }

    @Override
    public void load(GameInfo gameInfo, int type, String language) {
        String str;
        // Cleared first so that a loader reused after cancel() delivers callbacks again.
        this.canceled = false;
        // A null gameInfo fails with code -1 and leaves any earlier gameInfo and mgId stored.
        if (gameInfo == null) {
            ((GameLoadingFsm.StageCallbackImpl) this.stageCallback).onFailure(LoadingStep.LoadPackage, -1, "null == gameInfo");
            return;
        }
        this.gameInfo = gameInfo;
        this.mgId = gameInfo.mgId;
        // An installed game finishes the step without onStepStart or any download.
        if (this.gameInfo.isInstalled) {
            ((GameLoadingFsm.StageCallbackImpl) this.stageCallback).onFinish(LoadingStep.LoadPackage);
            return;
        }
        // Only engine 1 takes eUrl. For example, engine 2 gets "" and ends in the failure below
        // with code -1.
        if (1 == this.gameInfo.engine) {
            str = gameInfo.eUrl;
        } else {
            str = "";
        }
        // A null URL and an empty URL both fall through to the failure call.
        if (str != null && !str.isEmpty()) {
            ((GameLoadingFsm.StageCallbackImpl) this.stageCallback).onStepStart(LoadingStep.LoadPackage);
            DownloadRequest downloadRequest = new DownloadRequest();
            downloadRequest.engine = gameInfo.engine;
            downloadRequest.type = GameLoadRequest.LoadMGPackageGamePackage;
            downloadRequest.mgId = gameInfo.mgId;
            downloadRequest.url = str;
            downloadRequest.version = gameInfo.version;
            downloadRequest.hash = gameInfo.hash;
            // The step now continues in the listener callbacks; the return keeps the failure line
            // from running.
            this.downloadTaskId = this.packageDownloader.download(downloadRequest, this.downloadListener);
            return;
        }
        ((GameLoadingFsm.StageCallbackImpl) this.stageCallback).onFailure(LoadingStep.LoadPackage, -1, "null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()");
    }

    @Override
    public void cancel() {
        this.canceled = true;
        // With no gameInfo yet, cancel only sets the flag. Otherwise it passes the stored task id,
        // which is 0 if this loader never started a download.
        if (this.gameInfo != null) {
            this.packageDownloader.cancel(this.gameInfo.engine, this.downloadTaskId);
        }
    }

    public final PackageDownloader.DownloadListener downloadListener = new PackageDownloader.DownloadListener() {
        // Created only in onDownloadStart while not canceled; if it is still null, onSuccess and
        // onFailure send no report.
        public ReportInfo reportInfo;

        @Override
        public void onDownloadStart() {
            LogUtils.file("SudGameLoadingStageLoadPackage", "PackageDownloadListener.onDownloadStart");
            SudLogger.d(GamePackageLoader.TAG, "PackageDownloadListener.onDownloadStart");
            if (!GamePackageLoader.this.canceled) {
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onMessage(GamePackageLoader.this.context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_start));
                this.reportInfo = new ReportInfo("checkoutGamePkg");
            }
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            SudLogger.v(GamePackageLoader.TAG, "PackageDownloadListener.onDownloadProgress " + current + "/" + total);
            if (!GamePackageLoader.this.canceled) {
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onStepProgress(LoadingStep.LoadPackage, current, total);
            }
        }

        // Status changes are ignored.
        @Override
        public void onStatusChanged(long engine, long mgId, PkgDownloadStatus status) {
        }

        @Override
        public void onSuccess(String gamePath, TaskCallback taskCallback) {
            SudLogger.v(GamePackageLoader.TAG, "PackageDownloadListener.onSuccess");
            if (!GamePackageLoader.this.canceled) {
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onMessage(GamePackageLoader.this.context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish));
                // The downloaded path is stored on the shared GameInfo before install begins.
                GamePackageLoader.this.gameInfo.gamePath = gamePath;
                // onSuccess never calls onFinish itself; the step ends only when progressListener
                // reports the install result.
                GamePackageLoader.this.packageDownloader.install(GamePackageLoader.this.gameInfo.engine, gamePath, GamePackageLoader.this.progressListener);
                if (this.reportInfo != null) {
                    if (GamePackageLoader.this.gameInfo != null) {
                        this.reportInfo.put("engine", GamePackageLoader.this.gameInfo.engine);
                    }
                    // Both outcomes report package_type 2, together with the engine when gameInfo
                    // is set.
                    this.reportInfo.put("package_type", 2);
                    this.reportInfo.code = 0;
                    this.reportInfo.message = "success";
                    this.reportInfo.mgId = String.valueOf(GamePackageLoader.this.mgId);
                    this.reportInfo.callback = taskCallback;
                    // Posted to the UI thread as an event built from the serialized info, its name
                    // ("checkoutGamePkg") and its code 0.
                    ThreadUtils.postUITask(new ReportEvent(this.reportInfo.toString(), this.reportInfo.name, this.reportInfo.code));
                }
            }
        }

        @Override
        public void onFailure(int code, String message, TaskCallback taskCallback) {
            SudLogger.e(GamePackageLoader.TAG, "PackageDownloadListener.onFailure:" + message);
            // After cancel the failure is only logged; no message, failure or report follows.
            if (!GamePackageLoader.this.canceled) {
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onMessage(GamePackageLoader.this.context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail));
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onFailure(LoadingStep.LoadPackage, code, message);
                if (this.reportInfo != null) {
                    if (GamePackageLoader.this.gameInfo != null) {
                        this.reportInfo.put("engine", GamePackageLoader.this.gameInfo.engine);
                    }
                    this.reportInfo.put("package_type", 2);
                    this.reportInfo.code = code;
                    // A null message keeps whatever message the ReportInfo already held.
                    if (message != null) {
                        this.reportInfo.message = message;
                    }
                    this.reportInfo.mgId = String.valueOf(GamePackageLoader.this.mgId);
                    this.reportInfo.callback = taskCallback;
                    // Same report path as on success, but it carries the downloader's failure
                    // code.
                    ThreadUtils.postUITask(new ReportEvent(this.reportInfo.toString(), this.reportInfo.name, this.reportInfo.code));
                }
            }
        }
    };
    /**
     * Receives the install outcome; only this listener finishes the LoadPackage step after a
     * download.
     */
    public final PackageDownloader.ProgressListener progressListener = new PackageDownloader.ProgressListener() {
        @Override
        public void onFinish() {
            if (!GamePackageLoader.this.canceled) {
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onFinish(LoadingStep.LoadPackage);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            // An install failure is forwarded with the installer's own code and message.
            if (!GamePackageLoader.this.canceled) {
                ((GameLoadingFsm.StageCallbackImpl) GamePackageLoader.this.stageCallback).onFailure(LoadingStep.LoadPackage, code, message);
            }
        }
    };
}
