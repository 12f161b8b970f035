package app.taltavan.ui.user

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.ContractResponse
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.InterestResponse
import app.taltavan.data.model.LanguageMcqs
import app.taltavan.data.model.LanguageResponse
import app.taltavan.data.model.MediaFile
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.UserDetailBody
import java.util.ArrayList
import java.util.UUID

class UserViewModel : BaseViewModel() {

    /**
     * Events that carry no random field compare equal when their data matches.
     */
    sealed class UserEvent {
        object Loading : UserEvent()
        object Empty : UserEvent()

        /**
         * A fresh random UUID per instance makes two failures with the same error, type and path
         * unequal under data-class equals, so observers that drop equal consecutive values still
         * deliver a repeated error.
         */
        data class Failure(
            val error: String,
            val failureType: String = "",
            val path: String? = null,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class InterestListSuccess(val data: ArrayList<InterestResponse>) : UserEvent()

        data class CountryListSuccess(val data: ArrayList<CountryModel>) : UserEvent()

        /**
         * The random default keeps repeated results with the same or null contract unequal, so
         * each one is delivered instead of being taken as unchanged.
         */
        data class ContractSuccess(
            val data: ContractResponse?,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class LanguageListSuccess(val data: ArrayList<LanguageResponse>) : UserEvent()

        data class LanguageTestMcqListSuccess(val data: ArrayList<LanguageMcqs>) : UserEvent()

        data class BonusSuccess(val data: UserDetailBody, val bonusAmt: Int) : UserEvent()

        data class ChatMarkSuccess(val chatId: Long) : UserEvent()

        data class ChatDeleteSuccess(val chatId: Long) : UserEvent()

        data class FollowSuccess(val follow: Boolean) : UserEvent()

        data class HideAgeSuccess(val hideAge: Boolean) : UserEvent()

        /**
         * Deleting the same media file again still yields a distinct event because of the random
         * default.
         */
        data class MediaDeleteSuccess(
            val mediaFile: MediaFile,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class HideSuccess(val streamerId: Long) : UserEvent()

        data class IdProofUploadSuccess(val data: SuccessModel) : UserEvent()
    }

    private var streamerId: Long = 0
}
