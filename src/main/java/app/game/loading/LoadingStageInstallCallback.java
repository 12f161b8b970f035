/*
 * Keeps the stage so install reports can reach it. EngineLoader.InstallCallback declares no
 * methods, so this class adds only that reference.
 */
package app.game.loading;

import app.loader.EngineLoader;

/** Install callback of the core stage: the engine reports the install to this stage. */
public class LoadingStageInstallCallback implements EngineLoader.InstallCallback {
    public final LoadingStage stage;

    public LoadingStageInstallCallback(LoadingStage stage) {
        this.stage = stage;
    }
}
