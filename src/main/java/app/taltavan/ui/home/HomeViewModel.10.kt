package app.taltavan.ui.home

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.VideoDetailModel
import java.util.UUID

class HomeViewModel : BaseViewModel() {

    /**
     * Sealed, so a `when` over UserEvent without else must cover every subclass declared here.
     */
    sealed class UserEvent {
        /**
         * Each instance gets a fresh UUID in random, and data class equality includes it, so two
         * failures with the same error text still compare unequal. The list events and
         * GiftRequestSuccessInLivestream below work the same way.
         */
        data class Failure(val error: String, val random: String = UUID.randomUUID().toString()) :
            UserEvent()

        data class FollowSuccess(val follow: Boolean, val position: Int) : UserEvent()
        data class BonusSuccess(val bonusAmt: Int) : UserEvent()

        data class CallSuccess(val list: ArrayList<VideoDetailModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()) : UserEvent()
        data class FollowListSuccess(val list: ArrayList<StreamerModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()) : UserEvent()
        data class DiscoverySuccess(val list: ArrayList<StreamerModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()) : UserEvent()
        data class LanguageListSuccess(val list: ArrayList<LanguageResponse>, val random: String = UUID.randomUUID().toString()) : UserEvent()

        /**
         * Objects are single instances, so repeated emissions of the same object always compare
         * equal.
         */
        object FollowLoading : UserEvent()
        data class HideAgeSuccess(val hideAge: Boolean) : UserEvent()
        object DeleteAccount : UserEvent()
        object Empty : UserEvent()
        object GiftSent : UserEvent()
        data class GiftRequestSuccessInLivestream(
            val data: SuccessModel,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class GameMetaDataSuccess(val data: GameMetadata) : UserEvent()
    }
}
