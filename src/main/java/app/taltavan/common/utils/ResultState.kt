/*
 * Carries one status with optional progress data or a cause; the companion builders set the
 * matching status and fields.
 */
package app.taltavan.common.utils

/** The state of an upload or an onboarding step: [data] is the progress while loading, [error] the cause of a failure. */
data class ResultState<out T>(val status: Status, val data: T? = null, val error: Throwable? = null) {
    enum class Status { LOADING, SUCCESS, ERROR, CONTINUE, RESET }

    companion object {
        /**
         * data is the progress value shown while loading.
         */
        fun <T> onLoading(data: T): ResultState<T> = ResultState(Status.LOADING, data)
        /**
         * Success carries no data and no error.
         */
        fun <T> onSuccess(): ResultState<T> = ResultState(Status.SUCCESS)
        fun <T> onError(error: Throwable): ResultState<T> = ResultState(Status.ERROR, error = error)
        /** The step is done and the screen goes on to the next one. */
        fun <T> onContinue(): ResultState<T> = ResultState(Status.CONTINUE)
        /**
         * Sets the state back to its start.
         */
        fun <T> onReset(): ResultState<T> = ResultState(Status.RESET)
    }
}
