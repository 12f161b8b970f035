package app.taltavan.common.agora

import app.taltavan.data.model.VideoDetailModel

/** RxBus event about a running call: its details and the caller role, as the call screens and services send them. */
data class VideoCallEvent(
    val event: VideoCallEventType,
    val videoDetails: VideoDetailModel? = null,
    val userName: String? = null
)
