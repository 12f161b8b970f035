/*
 * Opens the call screen for an incoming-call payload: onReceive takes the JSON string from the
 * intent and starts the activity that callScreenIntent builds. That builder parses the payload
 * with Gson and picks the bot or regular call activity from callType. It then copies the channel,
 * id, role, caller, and the caller's name and picture into extras.
 */
package app.taltavan.common.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.FcmVideoDetails
import app.taltavan.ui.call.BotCallActivity
import app.taltavan.ui.call.CallActivity
import com.google.gson.Gson

/** Rings an incoming call (the " FCM_DATA" extra) while the app is in front: opens the call screen on it. */
class CallBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.getStringExtra(" FCM_DATA") ?: return
        context.startActivity(callScreenIntent(context, data))
    }

    companion object {
        /**
         * The call screen on the incoming call [data] (FcmVideoDetails JSON; a bot call gets the bot
         * call screen), on the side of the signed-in role, with the role that called (which picks the side's token) and the
         * caller's name and picture.
         */
        fun callScreenIntent(context: Context, data: String): Intent {
            val details = Gson().fromJson(data, FcmVideoDetails::class.java)
            // BOT and BOT_VIDEO both open BotCallActivity; the IS_BOT and IS_BOT_VIDEO extras
            // still tell them apart.
            val bot = details.callType == "BOT" || details.callType == "BOT_VIDEO"
            return Intent(context, if (bot) BotCallActivity::class.java else CallActivity::class.java).apply {
                // Needed to start an activity from a receiver's context, which is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("KEY_CALLING_CHANNEL", details.agoraChannelName)
                // -1 stands for a payload without an id.
                putExtra("KEY_CALLING_VIDEO_ID", details.id ?: -1L)
                // A bot rings the user, who is then the receiving side ("STREAMER" to the ringing screens).
                putExtra("KEY_CALLING_ROLE", if (bot) "STREAMER" else SharedPref.getString(context, "USER_ROLE"))
                putExtra("KEY_CALLER", if (details.userInitiated) "USER" else "STREAMER")
                putExtra(CallActivity.NAME, details.userDetails?.name)
                putExtra(CallActivity.PROFILE_PIC, details.userDetails?.profilePic)
                putExtra(CallActivity.IS_BOT, details.callType == "BOT")
                putExtra(CallActivity.IS_BOT_VIDEO, details.callType == "BOT_VIDEO")
                // The whole payload is passed on too, under the key it arrived with.
                putExtra(" FCM_DATA", data)
            }
        }
    }
}
