/*
 * Chooses between a web-view screen and a native screen for calls and live streams, and builds the
 * Intent that opens the chosen activity. getRtcScreenType works out a ScreenType from global
 * flags, and the two intent methods turn that type into an activity class.
 */
package app.taltavan.ui.call

import android.content.Context
import android.content.Intent

import app.taltavan.App
import app.taltavan.service.UserCohostService
import app.taltavan.service.VideoCallService
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.livestreaming.WebViewLiveStreamActivity
import app.taltavan.ui.login.LoginActivity

import timber.log.Timber

object RtcScreenHandler {
    @JvmStatic
    fun getRtcScreenIntent(context: Context, screenType: ScreenType): Intent {
        // NATIVE is the only other value, so it opens the native call activity.
        return if (screenType == ScreenType.WEB) {
            Intent(context, WebViewCallActivity::class.java)
        } else {
            Intent(context, ZegoVideoCallActivity::class.java)
        }
    }

    @JvmStatic
    fun getRtcLiveStreamScreenIntent(context: Context, screenType: ScreenType): Intent {
        return if (screenType == ScreenType.WEB) {
            Intent(context, WebViewLiveStreamActivity::class.java)
        } else {
            Intent(context, LiveStreamingActivity::class.java)
        }
    }

    /**
     * A null isForLivestream counts as false, so it takes the video-call branch.
     */
    @JvmStatic
    fun getRtcScreenType(isForLivestream: kotlin.Boolean? = false): ScreenType {
        // true when the native screen should be used
        val condition: kotlin.Boolean =
            if (isForLivestream == true) {
                // isVitok forces native; otherwise a running cohost service's own web-view flag
                // overrides the app-wide default.
                LoginActivity.isVitok || !(if (UserCohostService.isCohostRunning) {
                    UserCohostService.isOngoingCohostWebview
                } else {
                    App.webViewLivestream
                })
            } else {
                Timber.e("aaa isOngoingCallWebView " + VideoCallService.isOngoingCallWebView)
                Timber.e("aaa webViewVideoCall " + App.webViewVideoCall)
                // Same rule for calls: a running call service's web-view flag wins over
                // App.webViewVideoCall.
                LoginActivity.isVitok || !(if (VideoCallService.isVideoCallServiceRunning) {
                    VideoCallService.isOngoingCallWebView
                } else {
                    App.webViewVideoCall
                })
            }

        return if (condition) ScreenType.NATIVE else ScreenType.WEB
    }

    enum class ScreenType {
        NATIVE,
        WEB,
    }
}
