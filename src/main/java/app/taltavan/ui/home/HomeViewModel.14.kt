package app.taltavan.ui.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.taltavan.common.agora.VideoCallEvent
import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.Balance
import app.taltavan.data.model.CardModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.data.model.VideoDetailModel
import java.util.UUID

class HomeViewModel(app: Application, private val repo: AppRepo) :
    BaseViewModel(app) {

    val event: MutableLiveData<UserEvent> = MutableLiveData()
    /**
     * Read-only view of the same holder as event, so observers cannot post.
     */
    val userEvent: LiveData<UserEvent> = event

    val balanceLive = MutableLiveData<Float>()
    var balance: Balance? = null

    // Events that carry the results of home screen loads and updates.
    sealed class UserEvent {

        data class UserWallerSuccess(val data: Balance) : UserEvent()
        object UpdateLanguageList : UserEvent()

        /**
         * The random default gives every instance its own UUID, so two events built from the same
         * list never compare equal, and a repeated payload still reads as a new event. copy()
         * keeps the existing value, so a copy stays equal to its source.
         */
        data class UnusedCards(
            val data: ArrayList<CardModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class VideoCallDetails(
            val videoCallDetails: VideoDetailModel,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        /**
         * This has no random field, so two Success events with equal data and name compare equal.
         */
        data class Success(
            val data: LoginResponse?,
            val updatedName: String?
        ) : UserEvent()

        data class TopRatedSuccess(
            val list: ArrayList<StreamerModel?>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        object TopRatedLoading : UserEvent()

        object TopRatedLoadingInNearby : UserEvent()


        data class TopRatedSuccessInNearby(
            val list: ArrayList<StreamerModel?>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class UserMetaData(
            val data: Metadata
        ) : UserEvent()


        data class StreamersOnlineStatusSuccess(
            val list: ArrayList<StreamerStatusModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class VideoCallEventSuccess(
            val videoCallEvent: VideoCallEvent,
            val random: String =  UUID.randomUUID().toString()
        ): UserEvent()
    }
}
