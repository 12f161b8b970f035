package app.taltavan.ui.call

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.SudGameSuccessResponseModel
import app.taltavan.data.model.VideoMessageModel
import java.util.UUID

class CallViewModel : BaseViewModel() {

    sealed class CallEvent {

        /**
         * Each instance gets a fresh UUID in random, so two events with equal payloads still
         * differ under data-class equals; an observer that drops repeats of an equal value will
         * deliver both.
         */
        data class PingFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        /**
         * A singleton: every Empty is the same instance and always equal.
         */
        object Empty : CallEvent()

        data class GameFailure(
            val error: String,
            val retry: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        data class Failure(
            val error: String,
            val retry: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        data class GameWalletBalanceSuccess(
            val data: GameBalance,
            val random: String = UUID.randomUUID().toString()

        ) : CallEvent()

        /**
         * sudGameSuccessResponseModel may be null here, unlike LudoGameStatusSuccess, so handlers
         * must check it.
         */
        data class LudoGameSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel?,
            val isAccepted: Boolean,
            val created: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()


        data class LudoGameStatusSuccess(
            val sudGameSuccessResponseModel: SudGameSuccessResponseModel,
            val random: String = UUID.randomUUID().toString()
        ) : CallEvent()

        /**
         * There is no random field, so two rejections for the same videoId compare equal.
         */
        data class RejectVideoCall(
            val videoId: Long
        ) : CallEvent()

        data class EndVideoCall(
            val videoId: Long
        ) : CallEvent()

        object GiftSent : CallEvent()


        data class MessageSend(val message: VideoMessageModel) : CallEvent()

    }


}
