package app.taltavan.ui.home

import app.taltavan.common.utils.helper_functions.AdjustAnalyticsHelper
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * The delay gives the Adjust callback time to send its data first; cancellation during the delay
 * is caught and logged as well.
 */
internal suspend fun HomeActivity.makeReferrerApiCallAfterDelay(installSource: String?) {
    try {
        delay(2500L)
        // Only sends the referrer when Adjust has not already delivered its data
        if (!AdjustAnalyticsHelper.adjustConfigDataSentToServer) {
            // Only installs with no known source, or "OTHER", fall back to the referrer call.
            if (installSource.isNullOrEmpty() || installSource == "OTHER") {
                AdjustAnalyticsHelper.makeReferrerApiCall(apiService, this)
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
