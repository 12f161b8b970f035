package app.taltavan.ui.livestreaming

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.Balance
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.SudGameSuccessResponseModel
import java.util.UUID

class LiveStreamViewModel : BaseViewModel() {
    private var balance: Balance? = null

    /**
     * Events are data classes, so equality comes from their fields; those given a fresh UUID in
     * random never compare equal, even with identical payloads.
     */
    sealed class LiveStreamEvent {
        /**
         * Each failure gets its own random value, so repeating the same error still yields a
         * distinct event.
         */
        data class StreamJoinFailure(
            val error: String,
            val retry: Boolean = false,
            val position: Int = -1,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class SudGameSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel?,
            val isAccepted: Boolean,
            val created: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class SudGamePingSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel?,
            val isAccepted: Boolean,
            val created: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class UserBalanceSuccess(
            val data: Balance,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        data class UserMetaData(
            val data: Metadata,
            val random: String = UUID.randomUUID().toString()
        ) : LiveStreamEvent()

        /**
         * No random field here, so two events wrapping equal SuccessModels compare equal.
         */
        data class UserBannedSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        data class UserKickedSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        data class UserMuteUnMuteSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()

        data class UserMessageHideSuccess(
            val data: SuccessModel,
        ) : LiveStreamEvent()
    }
}
