/*
 * Picks one of three RTC SDK singletons by name and remembers the last one picked, so later code
 * can fetch it without knowing the name.
 */
package app.taltavan.rtc

import app.livekit.module.LivekitSdkManager
import app.module.common.rtcmanager.RtcManager
import com.agora.agorasdk.AgoraSdkManager
import com.cyvalin.zegosdk.ZegoSdkManager

/**
 * Makes the RTC manager of the SDK the server chose for a call ("ZEGO", "AGORA" or "LIVEKIT") and
 * keeps it as the current one, which the video views and services then use.
 */
object RtcManagerFactory {
    private var currentRtcInstance: RtcManager? = null

    /** An unknown name gives no manager and leaves the current one as it was. */
    @JvmStatic
    fun createManager(sdkName: String): RtcManager? {
        // Names must match exactly, case included, so "zego" gives null. The else branch returns
        // from the whole function, so the field below keeps its old value.
        val manager = when (sdkName) {
            "ZEGO" -> ZegoSdkManager.instance
            "AGORA" -> AgoraSdkManager.instance
            "LIVEKIT" -> LivekitSdkManager.instance
            else -> return null
        }
        currentRtcInstance = manager
        return manager
    }

    @JvmStatic
    fun getCurrentRtcInstance(): RtcManager? = currentRtcInstance
}
