package app.taltavan.ui.call

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.VideoDetailModel
import java.util.UUID

// CallEvent holds the event types that carry success results and video call
// joins to the screen.
class CallViewModel : BaseViewModel() {

    sealed class CallEvent {

        data class UserJoinVideoCall(
            val videoId: Long
        ) : CallEvent()

        data class StreamerJoinVideoCall(
            val videoId: Long,
            val uid: Long
        ) : CallEvent()

        data class ReviewSuccess(
            val successModel: SuccessModel
        ) : CallEvent()

        data class ReviewTagSuccess(
            val list: ArrayList<ReviewTag>
        ) : CallEvent()

        /**
         * The random default gives each instance a fresh UUID, so two purchases with equal results
         * are still unequal under data class equality and won't be merged by any equality-based
         * deduplication.
         */
        data class TalkTimePurchaseSuccess(
            val successModel: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        /**
         * Same random field as the purchase event, so a repeated identical detail result still
         * arrives as a new event.
         */
        data class VideoDetailSuccess(
            val data: VideoDetailModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        data class VideoDetailRetrySuccess(
            val data: VideoDetailModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        /**
         * secondsLeft is nullable, so handlers must cope with its absence.
         */
        data class VideoPingSuccess(
            val secondsLeft: Long?,
            val actualBalance: Double,
            val callDuration: Int,
            val videoResult: VideoDetailModel
        ) : CallEvent()
    }
}
