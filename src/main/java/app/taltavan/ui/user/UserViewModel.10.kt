package app.taltavan.ui.user

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.Balance
import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.ProfileInterests
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.User
import java.util.ArrayList
import java.util.UUID

class UserViewModel : BaseViewModel() {

    private var balance: Balance? = null
    private var user: User? = null

    // Events emitted by this view model, with their payloads.
    sealed class UserEvent {
        /**
         * The random default gives each instance its own value, so the generated equals makes two
         * events with the same list and flags unequal, and equality checks never treat a repeated
         * result as a duplicate.
         */
        data class MediaListSuccess(
            val list: ArrayList<MediaFile>,
            val refresh: Boolean = false,
            val forceRefresh: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
        /**
         * The random default makes repeated uploads of the same file produce unequal events.
         */
        data class MediaUploadSuccess(
            val mediaFile: MediaFile,
            val localFile: String,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
        /**
         * Singleton objects: every emission of a loading state is equal to the previous one.
         */
        object MediaItemLoading : UserEvent()
        object MediaItemDeletionLoading : UserEvent()
        data class SearchUserSuccess(val user: User) : UserEvent()
        data class SendHiSuccess(val data: GroupModel) : UserEvent()
        data class ReportSuccess(val data: SuccessModel) : UserEvent()
        data class ShowCitySuccess(val showCity: Boolean) : UserEvent()
        data class SendHiStreamerSuccess(val data: GroupModel, val user: User) : UserEvent()
        /**
         * Carries the balance alongside the streamer data.
         */
        data class StreamerDetailsSuccess(val data: StreamerModel, val userBalance: Balance) : UserEvent()
        data class ReferredStreamersSuccess(val list: ArrayList<User>) : UserEvent()
        data class ReferredAgentsSuccess(val list: ArrayList<User>) : UserEvent()
        data class ReferralSuccess(val list: ArrayList<User>) : UserEvent()
        data class ProfileInterestSuccess(val data: ArrayList<ProfileInterests>) : UserEvent()
    }

}
