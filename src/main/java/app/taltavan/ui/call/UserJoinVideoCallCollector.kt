/*
 * Collects the server's answer to the user's join. A success is logged and posted to the view
 * model's call event state, which the call screen reads to start its service and ping; a failure
 * without a message posts nothing.
 */
package app.taltavan.ui.call

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.SuccessModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** Posts UserJoinVideoCall once the server took the user's join, else the failure's message. */
class UserJoinVideoCallCollector(
    private val viewModel: CallViewModel,
    private val videoId: Long,
    private val uid: Long
) : FlowCollector<Resource<SuccessModel>> {
    override suspend fun emit(value: Resource<SuccessModel>) {
        if (value is Resource.Success) {
            Timber.i("User $uid joined call $videoId")
            viewModel._callEvent.value = CallViewModel.CallEvent.UserJoinVideoCall(videoId)
        } else {
            viewModel._callEvent.value = CallViewModel.CallEvent.Failure(value.message ?: return)
        }
    }
}
