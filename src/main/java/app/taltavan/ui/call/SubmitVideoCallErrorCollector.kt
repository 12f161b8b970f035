/*
 * Logs each result of a call error report: a success at info level with the view model's current
 * call id and the reported text, anything else as an error with its message.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.SuccessModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** Logs whether the server took a call error report; the screen is not told. */
class SubmitVideoCallErrorCollector(
    private val error: String?,
    private val viewModel: CallViewModel
) : FlowCollector<Resource<SuccessModel>> {
    override suspend fun emit(value: Resource<SuccessModel>) {
        if (value is Resource.Success) Timber.i("Call error reported for ${viewModel.videoDetails?.id}: $error")
        else Timber.e("Call error report failed: ${value.message}")
    }
}
