package app.taltavan.common.agora

/** RxBus event about a live stream, with what the sender hands along. */
data class LiveStreamEvent(val type: LiveStreamEventTypes, val data: Any?)
