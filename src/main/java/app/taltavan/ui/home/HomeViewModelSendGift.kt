/*
 * Sends a gift through the user repository and reports success or failure to the screen as a user
 * event.
 */
package app.taltavan.ui.home

import app.taltavan.common.utils.Resource

internal suspend fun HomeViewModel.sendGiftRequest(
    streamerId: Long?,
    giftId: Long,
    livestreamId: Long?,
    giftCount: Int
) {

    val response = if (streamerId == null) {
         // Without an explicit streamer, the gift goes to the streamer of the current video
         val details = videoDetails ?: return
         // With no video details nothing is sent; missing streamer details send -1 as the streamer
         // id.
         userRepository.sendGift(
             details.streamerDetails?.id ?: -1L,
             giftId,
             livestreamId,
             giftCount
         )
    } else {
        userRepository.sendGift(
            streamerId,
            giftId,
            livestreamId,
            giftCount
        )
    }

    when (response) {
        is Resource.Success -> {
            val result = response.data
            _userEvent.value = HomeViewModel.UserEvent.GiftSent
        }

        else -> {
            // A failure without a message ends silently, emitting no event.
            val errorMessage = response.message ?: return
            _userEvent.value = HomeViewModel.UserEvent.Failure(errorMessage)
        }
    }
}
