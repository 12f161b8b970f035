package app.taltavan.common.agora

/** RxBus event telling the live-stream screen to close, because a call takes the camera. */
data class LiveStreamCloseEvent(val isStreamer: Boolean)
