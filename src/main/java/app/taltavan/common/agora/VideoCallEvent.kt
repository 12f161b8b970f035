package app.taltavan.common.agora

import app.taltavan.data.model.VideoDetailModel

/** RxBus event about a running call, with its details and the caller role when the sender has them. */
data class VideoCallEvent(
    val event: VideoCallEventType,
    val videoDetails: VideoDetailModel? = null,
    val userName: String? = null
)
