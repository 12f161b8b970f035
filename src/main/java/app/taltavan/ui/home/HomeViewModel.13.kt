package app.taltavan.ui.home

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.SuccessModel
import java.util.UUID

// Holds the nested UserEvent hierarchy, the events that the home screen's view model
// emits, with their payloads.
class HomeViewModel : BaseViewModel() {

    /**
     * Sealed, so a when over UserEvent without an else branch must list every subclass below.
     */
    sealed class UserEvent {

        /**
         * The random field takes a fresh UUID by default, so two events with the same payload
         * still compare unequal under data class equality.
         */
        data class RandomCallFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class StreamerSearchSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class ShowCitySuccess(val showCity: Boolean) : UserEvent()

        data class PremiumUserFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class PremiumStreamerSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class StreamersNewOnlineTabSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        /**
         * This has no random field, so events with equal data, streamerModel and position compare
         * equal.
         */
        data class SendHiSuccess(
            val data: GroupModel,
            val streamerModel: StreamerModel,
            val position: Int
        ) : UserEvent()

        data class ScratchCardFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class ScratchCardSuccess(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class StreamerMissCallCountSuccess(val count: Int) : UserEvent()

        /**
         * A single shared instance that carries no payload.
         */
        object SendReferrer : UserEvent()
    }
}
