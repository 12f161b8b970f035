/*
 * Relays the SMS Retriever broadcast to the listener field. A status other than success, or no
 * status at all, calls onFailure. On success, the consent intent goes to onSuccess when present;
 * otherwise the message text does.
 */
package app.taltavan.common.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Gets the SMS Retriever's result: the OTP message (or a consent intent, when the user must allow
 * reading it), or a failure when the wait timed out.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {
    @JvmField
    var smsBroadcastReceiverListener: SmsBroadcastReceiverListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with other actions are ignored.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        // Intents without extras are dropped before any status is read.
        val extras = intent.extras ?: return
        val status = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status::class.java)
        // With no listener set, the broadcast is dropped.
        val listener = smsBroadcastReceiverListener ?: return
        if (status?.statusCode != CommonStatusCodes.SUCCESS) {
            listener.onFailure()
            return
        }
        val consent = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
        // The consent intent wins over the message text; with neither present, no callback runs.
        if (consent != null) listener.onSuccess(consent)
        else extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { listener.onSuccess(it) }
    }

    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent)
        fun onSuccess(msg: String)
        fun onFailure()
    }
}
