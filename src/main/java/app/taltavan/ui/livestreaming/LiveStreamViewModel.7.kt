package app.taltavan.ui.livestreaming

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.SuccessModel
import java.util.UUID

class LiveStreamViewModel : BaseViewModel() {

    // Events emitted for live stream actions. The random value makes each emitted event
    // unequal to an earlier one with the same data.
    sealed class LiveStreamEvent {

        /**
         * A single instance, so every Loading emission equals the one before it.
         */
        object Loading : LiveStreamEvent()

        data class LiveStreamersListSuccess(
            val list: java.util.ArrayList<LiveStreamModel>,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * Retry defaults to false unless a caller asks for it.
         */
        data class PauseAndUnPauseFailure(
            val error: String,
            val retry: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class LiveStreamPausedSuccess(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class LiveStreamUnPausedSuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * Random comes before liveEnd, so setting liveEnd by position also needs a random value.
         * Named arguments avoid that.
         */
        data class LiveStreamJoinSuccess(
            val data: LiveStreamModel,
            val position: Int,
            val random: String = UUID.randomUUID().toString(),
            val liveEnd: Boolean = false
        ) : LiveStreamEvent()

        data class LiveStreamRetrySuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * With no random value, two send events carrying equal data compare equal.
         */
        data class LiveStreamMessageSendSuccess(
            val data: SuccessModel
        ) : LiveStreamEvent()

        data class LiveStreamDetailSuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class LiveStreamEnd(
            val data: SuccessModel?,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()
    }
}
