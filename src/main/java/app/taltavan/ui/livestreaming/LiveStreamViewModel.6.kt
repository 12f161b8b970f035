package app.taltavan.ui.livestreaming

import app.taltavan.common.base.BaseViewModel
import app.taltavan.data.model.CohostModel
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.SuccessModel
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

class LiveStreamViewModel() : BaseViewModel() {
     sealed class LiveStreamEvent{
         /**
          * The random UUID default makes every event instance unequal to any other, so two events
          * carrying identical data still compare as different.
          */
         data class GameMetaDataSuccess(val data: GameMetadata, val random: String = UUID.randomUUID().toString()):LiveStreamEvent()

         data class Failure(val error: String, val retry:Boolean = false, val random: String = UUID.randomUUID().toString(), val errorCode :Int =0) : LiveStreamEvent()
         data class GameFailure(val error: String, val retry: Boolean = false, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class FollowSuccess(val follow: Boolean) : LiveStreamEvent()
          object GiftSent : LiveStreamEvent()
          object Empty : LiveStreamEvent()
         data class CohostRequestAcceptedSuccess(val data: SuccessModel, val position: Int, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class CohostRequestRejectedSuccess(val data: SuccessModel, val position: Int, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class CohostJoinedSuccess(val data: SuccessModel, val position: Int, val random: String = UUID.randomUUID().toString()) : LiveStreamEvent()
         data class CohostInitiateSuccess(val data: CohostModel, val position: Int, val random: String = UUID.randomUUID().toString(), val liveEnd : Boolean = false) : LiveStreamEvent()
    }

     var newToken : String = ""
     val requestedCohosts = mutableListOf<RTMModel>()
     /**
      * Slots are keyed 1 to 5 and each starts as an empty string.
      */
     val cohostingPositions : MutableStateFlow<MutableMap<Int,String?>> = MutableStateFlow(mutableMapOf(1 to "", 2 to "", 3 to "", 4 to "", 5 to ""))

     override fun onCleared() {
        super.onCleared()
        requestedCohosts.clear()
        roomRepository.finish()
        audienceRepository.close()
        // Restores the same five empty slots the property starts with, assigning a new map rather
        // than editing the existing one.
        cohostingPositions.value =  mutableMapOf(1 to "", 2 to "",3 to "",4 to "",5 to"")
    }

}
