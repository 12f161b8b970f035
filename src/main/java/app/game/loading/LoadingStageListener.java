/*
 * Adds three stage reports to LoadStageCallback. GameLoadingFsm's StageCallbackImpl forwards them
 * to onFinish, onMessage and onFailure.
 */
package app.game.loading;

/** What the core stage reports; {@link GameLoadingFsm.StageCallbackImpl} takes it under its own names. */
public interface LoadingStageListener extends LoadStageCallback {
    void onStageSuccess(LoadingStep step);

    void onLoadingText(String text);

    void onStageFailure(LoadingStep step, int code, String message);
}
