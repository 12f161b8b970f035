package app.taltavan.ui.home

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.PaymentMethodsV3
import app.taltavan.data.model.StreamerModel
import java.util.UUID

// The nested UserEvent types report the outcome of streamer lists, online status,
// call settings and payment methods.
class HomeViewModel : BaseViewModel() {

    private var isLastPage = false

    /**
     * Being sealed, every subtype is known here, so a when over UserEvent can be exhaustive
     * without an else branch.
     */
    sealed class UserEvent {
        /**
         * The random field takes part in data class equality, so two events with the same payload
         * never compare equal, and an observer that skips equal values still receives each one.
         */
        data class OnlineSuccess(
            val online: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        /**
         * Loading events are singleton objects, so a repeated loading event is always equal to the
         * previous one.
         */
        object NewStreamersListLoading : UserEvent()

        data class NewStreamersListSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class MyLanguageStreamerSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class NearbyStreamerSuccess(
            val list: ArrayList<StreamerModel>,
            val isLastPage: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        object NearbyStreamersLoading : UserEvent()

        object PopularLoading : UserEvent()

        data class PopularSuccess(
            val list: ArrayList<StreamerModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class OnlineFailure(val error: String, val random: String = UUID.randomUUID().toString()) : UserEvent()

        data class PaymentMethodV3Success(val methods: PaymentMethodsV3) : UserEvent()

        data class OnlyPremiumUserCall(val onlyPremiumUserCall: Boolean) : UserEvent()

        data class NoCallDuringLivestreamSuccess(val disableLivestreamCall: Boolean) : UserEvent()
    }
}
