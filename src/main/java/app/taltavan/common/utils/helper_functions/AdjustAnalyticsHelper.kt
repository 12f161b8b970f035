/*
 * Sends the attribution model built by RefererRequest with Retrofit's asynchronous enqueue, and
 * sets a flag when the backend answers with a success code. The flag is volatile, so readers on
 * other threads see the write.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import app.taltavan.data.model.RefererRequest
import app.taltavan.data.model.SuccessModel
import app.taltavan.service.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Sends the install's attribution (the saved Adjust data and referrer) to the backend once. */
object AdjustAnalyticsHelper {
    /** True once the attribution reached the backend; home then sends no referrer of its own. */
    @Volatile
    var adjustConfigDataSentToServer = false

    fun makeReferrerApiCall(apiService: ApiService, context: Context) {
        apiService.sendReferrerFromAdjustAnalytics(RefererRequest.getAttributionModelFromJson(context))
            .enqueue(object : Callback<SuccessModel> {
                override fun onResponse(call: Call<SuccessModel>, response: Response<SuccessModel>) {
                    // An error response leaves the flag false, as does a network failure below,
                    // which is only logged.
                    if (response.isSuccessful) adjustConfigDataSentToServer = true
                }

                override fun onFailure(call: Call<SuccessModel>, t: Throwable) {
                    Timber.e(t, "referrer")
                }
            })
    }
}
