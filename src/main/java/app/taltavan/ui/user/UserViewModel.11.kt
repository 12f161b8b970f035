package app.taltavan.ui.user

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.LevelDetails
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.StreamerEarningsModel
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.User
import app.taltavan.data.model.UserDetailBody
import app.taltavan.data.model.VideoModel
import java.util.UUID

class UserViewModel : BaseViewModel() {

    private var user: User? = null
    private var streamerId : Long = 0

    /**
     * Each subclass carries the payload of one completed request, letting observers branch with an
     * exhaustive when.
     */
    sealed class UserEvent {
        data class TagSuccess(val data: SuccessModel) : UserEvent()
        data class StreamerPassedLanguageTest(val data: SuccessModel) : UserEvent()
        data class StreamerSuccess(val data: SuccessModel) : UserEvent()
        data class StreamerEarningSuccess(val list: ArrayList<StreamerEarningsModel>) : UserEvent()
        data class Success(val data: UserDetailBody) : UserEvent()
        /**
         * The random field defaults to a fresh UUID on each construction, so two events with the
         * same metadata and flag still compare unequal and an observer that drops equal values
         * will deliver both.
         */
        data class UserSuccess(
            val data: Metadata,
            val complete: Boolean = false,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        /**
         * Same default UUID as UserSuccess, so repeated emissions with identical metadata are
         * never merged as equal.
         */
        data class UserSuccessFragment(
            val data: Metadata,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class UserReviewSuccess(val data: SuccessModel) : UserEvent()
        data class UserDetailsSuccess(val data: User) : UserEvent()
        data class UserLevelDetailsSuccess(val level: ArrayList<LevelDetails>) : UserEvent()

        data class UnblockSuccess(val data: SuccessModel) : UserEvent()
        data class UnhideSuccess(val streamerId: Long) : UserEvent()
        data class VideoListSuccess(val data: ArrayList<VideoModel>) : UserEvent()
        data class UserRequestingUnblockSuccess(val data: SuccessModel) : UserEvent()
        data class StreamerNotifiedOnWhatsAppSuccess(val success: SuccessModel) : UserEvent()
    }


}
