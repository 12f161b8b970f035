package app.taltavan.ui.home

import app.taltavan.common.agora.LiveStreamEvent
import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.LogModel
import app.taltavan.data.model.MissCallUserModel
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.SuccessModel
import java.util.UUID

// Nested sealed hierarchy of user events, with one type per outcome of loading or
// joining a live stream, listing streamers and reading logs or missed calls.
// The random field gives each event a fresh identity so equal payloads still differ.
class HomeViewModel : BaseViewModel() {
    sealed class UserEvent {
        object LiveStreamLoading : UserEvent()
        /**
         * copy() keeps the existing random value unless a new one is passed, so a copy equals its
         * source.
         */
        data class LiveStreamJoinSuccess(
            val data: LiveStreamModel,
            val random: String = UUID.randomUUID().toString(),
        ) : UserEvent()

        data class LiveStreamJoinFailure(
            val error: String,
            val random: String = UUID.randomUUID().toString(),
        ) : UserEvent()

        data class LiveStreamEventSuccess(val livestreamEvent: LiveStreamEvent,val random:String = UUID.randomUUID().toString()) : UserEvent()


        /**
         * Each object is a single instance, so repeated emissions of it are always equal to one
         * another.
         */
        object Loading : UserEvent()
        object LiveStreamersListLoading : UserEvent()
        object LogProgress : UserEvent()
        /**
         * The mutable ArrayList is part of equals and hashCode, so changing it afterwards changes
         * both.
         */
        data class LiveStreamersListSuccess(
            val list: ArrayList<LiveStreamModel>, val refresh: Boolean,  val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class LowRateStreamerSuccess(
            val list: ArrayList<StreamerModel>, val refresh: Boolean, val random: String = UUID.randomUUID().toString()
        ) : UserEvent()
        /**
         * LogOutSuccess has no random field, so two instances carrying equal data compare equal,
         * unlike its siblings.
         */
        data class LogOutSuccess (val data:SuccessModel):UserEvent()

        data class LogAfterPageSuccess(
            val list: ArrayList<LogModel>,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class LogSuccess(
            val list: ArrayList<LogModel>,
            val refresh: Boolean,
            val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

        data class MissCalledSuccess(
            val list: ArrayList<MissCallUserModel>, val random: String = UUID.randomUUID().toString()
        ) : UserEvent()

    }

}
