/*
 * Each call picks the engine by its code. load starts a core download and reports its start, its
 * progress, and then the core path on success or an error to LoadCallback. release takes the task
 * id that load returned. install works on a core path, and checkCore reports whether the engine's
 * core is installed, with extra data and its path.
 */
package app.loader;

import app.game.GameLoadRequest;
import app.task.TaskCallback;

/** Fetches, installs and checks the core of a game engine, chosen by its engine code. */
public interface EngineLoader {
    /** Starts the core download; returns its task id for release. */
    long load(int engine, GameLoadRequest request, String abi, String version, LoadCallback callback);

    void release(int engine, long taskId);

    void install(int engine, String corePath, InstallCallback callback);

    void checkCore(int engine, CoreCheckCallback callback);

    interface InstallCallback {
    }

    interface CoreCheckCallback {
        void onError(String message);

        void onResult(boolean installed, Object extra, String corePath);
    }

    interface LoadCallback {
        void onStart();

        void onProgress(long current, long total);

        void onSuccess(String corePath, TaskCallback taskCallback);

        void onError(int code, String message, TaskCallback taskCallback);
    }
}
