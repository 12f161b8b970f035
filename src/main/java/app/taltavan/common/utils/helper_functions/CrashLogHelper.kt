/*
 * Static error loggers that write through Timber under the CrashLog tag; logApiError puts the api
 * name and the message into one line.
 */
package app.taltavan.common.utils.helper_functions

import timber.log.Timber

/** Writes failures the app catches, but must not lose, to the error log. */
class CrashLogHelper {
    companion object {
        /** A failed call to [api], with the failure's [message]. */
        fun logApiError(api: String, message: String) {
            Timber.tag("CrashLog").e("API %s failed: %s", api, message)
        }

        fun logError(message: String) {
            Timber.tag("CrashLog").e(message)
        }
    }
}
