/*
 * Routes each EngineLoader call by engine id: 1 goes to NativeEngine and 5 to WebEngine, both
 * built from the same context and CoreStore. Any other id is turned away: load reports an error
 * and returns 0, release does nothing, install fails the LoadCore stage, and checkCore reports an
 * error.
 */
package app.engine;

import android.content.Context;

import app.game.GameLoadRequest;
import app.loader.EngineLoader;
import app.store.CoreStore;
import app.util.MessageFormatter;

import tech.sud.mgp.R;
import tech.sud.mgp.logger.SudLogger;

import app.game.loading.LoadStageCallback;
import app.game.loading.LoadingStage;
import app.game.loading.LoadingStageInstallCallback;
import app.game.loading.LoadingStageListener;
import app.game.loading.LoadingStep;

public class EngineRouter implements EngineLoader {
    public final NativeEngine primaryEngine;
    public final WebEngine secondaryEngine;

    public EngineRouter(Context context, CoreStore coreStore) {
        this.primaryEngine = new NativeEngine(context, coreStore);
        this.secondaryEngine = new WebEngine(context, coreStore);
    }

    @Override
    public long load(int engine, GameLoadRequest request, String abi,
            String version, LoadCallback callback) {
        // Only ids 1 and 5 are routed, and the caller's version is replaced with null for both
        // engines.
        if (1 == engine) {
            return primaryEngine.load(engine, request, abi, null, callback);
        }
        if (5 == engine) {
            return secondaryEngine.load(engine, request, abi, null, callback);
        }
        // Unsupported ids report -1 with no task callback and return 0 as the task id.
        callback.onError(-1, "不支持engine=" + engine, null);
        return 0L;
    }

    @Override
    public void release(int engine, long taskId) {
        // Unknown ids are ignored without any report.
        if (1 == engine) {
            primaryEngine.release(engine, taskId);
        } else if (5 == engine) {
            secondaryEngine.release(engine, taskId);
        }
    }

    @Override
    public void install(final int engine, String corePath, InstallCallback callback) {
        if (1 == engine) {
            primaryEngine.install(engine, corePath, callback);
        } else if (5 == engine) {
            secondaryEngine.install(engine, corePath, callback);
        } else {
            // Mirrors the stage handling of CoreManager.install: the same cast to
            // LoadingStageInstallCallback is required, and nothing is reported for a destroyed
            // stage.
            String msg = MessageFormatter.format("不支持engine=", engine);
            LoadingStageInstallCallback installCallback = (LoadingStageInstallCallback) callback;
            SudLogger.e(LoadingStage.TAG, "core install failure:" + msg);
            LoadingStage stage = installCallback.stage;
            if (!stage.destroyed) {
                LoadStageCallback listener = stage.listener;
                // A localized download-failure text is shown before LoadCore is failed with code
                // -1 and the formatted message.
                String failText = stage.context.getString(
                        R.string.fsm_mgp_game_loading_stage_load_core_install_download_fail);
                ((LoadingStageListener) listener).onLoadingText(failText);
                LoadStageCallback stageListener = installCallback.stage.listener;
                ((LoadingStageListener) stageListener).onStageFailure(LoadingStep.LoadCore, -1, msg);
            }
        }
    }

    @Override
    public void checkCore(int engine, CoreCheckCallback callback) {
        if (1 == engine) {
            primaryEngine.checkCore(engine, callback);
        } else if (5 == engine) {
            secondaryEngine.checkCore(engine, callback);
        } else {
            // Unknown ids get an error instead of a result.
            callback.onError("不支持engine=" + engine);
        }
    }
}
