/*
 * Keeps a game's loading state in public fields that the nested StageCallbackImpl writes as stages
 * report. A new step resets progress, total and the error message, and progress reports overwrite
 * both counts. Finish sets stepFinished true, while failure sets it false and records the code and
 * message. The three LoadingStageListener overrides only forward to the plain methods.
 */
package app.game.loading;

/** Follows a game's loading: the step in hand, its progress, the loading text and any failure. */
public class GameLoadingFsm {
    public LoadingStep step;
    public boolean stepFinished;
    public long progress;
    public long total;
    public String loadingText;
    public int errorCode;
    public String errorMessage;

    /**
     * As an inner class, it writes this fsm's fields.
     */
    public final StageCallbackImpl stageCallback = new StageCallbackImpl();

    /** The stages' callback: the package loader calls these names, the core stage the listener's. */
    public class StageCallbackImpl implements LoadingStageListener {
        /**
         * errorCode is not reset here, so it keeps the last failure's code; only errorMessage is
         * cleared.
         */
        public void onStepStart(LoadingStep started) {
            step = started;
            stepFinished = false;
            progress = 0;
            total = 0;
            errorMessage = null;
        }

        public void onStepProgress(LoadingStep current, long done, long size) {
            step = current;
            progress = done;
            total = size;
        }

        public void onMessage(String text) {
            loadingText = text;
        }

        public void onFinish(LoadingStep finished) {
            step = finished;
            stepFinished = true;
        }

        /**
         * progress and total keep their last values, so they still show how far the failed step
         * got.
         */
        public void onFailure(LoadingStep failed, int code, String message) {
            step = failed;
            stepFinished = false;
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public void onStageSuccess(LoadingStep finished) {
            onFinish(finished);
        }

        @Override
        public void onLoadingText(String text) {
            onMessage(text);
        }

        @Override
        public void onStageFailure(LoadingStep failed, int code, String message) {
            onFailure(failed, code, message);
        }
    }
}
