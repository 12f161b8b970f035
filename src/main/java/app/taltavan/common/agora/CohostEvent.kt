package app.taltavan.common.agora

import app.taltavan.data.model.LiveStreamModel

/** RxBus event about a co-host session and the stream it is part of. */
data class CohostEvent(val type: CohostEventType, val liveStreamModel: LiveStreamModel? = null)
