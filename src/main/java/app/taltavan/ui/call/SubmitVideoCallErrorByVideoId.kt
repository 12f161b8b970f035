/*
 * Builds the error body from the call id and text, then collects the repository's submit flow into
 * SubmitVideoCallErrorCollector, which logs each result; the suspend call returns once that flow
 * completes.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.VideoCallErrorBody
import kotlinx.coroutines.CoroutineScope

/** Reports [error] ("Unknown" when null) for the call [videoId], for a screen that has no call details yet. */
class SubmitVideoCallErrorByVideoId(
    private val videoId: Long,
    private val viewModel: CallViewModel,
    private val error: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = VideoCallErrorBody(videoId, error ?: "Unknown")
        viewModel.callRepository.submitVideoCallError(body).collect(SubmitVideoCallErrorCollector(error, viewModel))
    }
}
