/*
 * Handles the END_COHOSTING action with Hilt-injected dependencies. Inside a goAsync coroutine, it
 * ends the co-host on the server when an id came with the intent. It then sends END_COHOSTING to
 * UserCohostService and posts an ENDED event on RxBus.
 */
package app.taltavan.common.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.taltavan.common.agora.CohostEvent
import app.taltavan.common.agora.CohostEventType
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.extensions.goAsync
import app.taltavan.service.UserCohostService
import app.taltavan.ui.livestreaming.LiveStreamRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * "End Co-host" from the co-host notification: ends the user's co-host session on the server,
 * hands END_COHOSTING to UserCohostService, which stops, and tells the live screen.
 */
@AndroidEntryPoint
class UserCohostBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var liveStreamRepository: LiveStreamRepository

    @Inject
    lateinit var rxBus: RxBus

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or any other action does nothing.
        if (context == null || intent?.action != "END_COHOSTING") return
        // -1 means no id: the server call is skipped, but the service and the event still go out.
        val cohostId = intent.getLongExtra("COHOST_ID", -1L)
        goAsync {
            if (cohostId != -1L) liveStreamRepository.endCohost(isStreamer = false, cohostId = cohostId)
            context.startService(Intent(context, UserCohostService::class.java).setAction("END_COHOSTING"))
            rxBus.send(CohostEvent(CohostEventType.ENDED))
        }
    }
}
