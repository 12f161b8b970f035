/*
 * Logs marketing events with Timber, and sends them to Adjust only when the caller passes
 * toAdjust. Payment success and purchase events carry revenue, and a purchase also attaches the
 * order data as a callback parameter named order.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import timber.log.Timber

/**
 * The app's marketing events. Each is logged; those the callers mark as confirmed (a new account,
 * a payment the backend confirmed) also go to Adjust as an event of that name.
 */
object AnalyticsHelper {
    /**
     * JvmOverloads gives Java callers a two-argument form, in which toAdjust defaults to false and
     * the event is only logged.
     */
    @JvmStatic
    @JvmOverloads
    fun sendEvent(event: String, context: Context, toAdjust: Boolean = false) {
        Timber.i("Analytics event %s", event)
        if (toAdjust) Adjust.trackEvent(AdjustEvent(event))
    }

    /** The checkout screen was opened. */
    @JvmStatic
    fun sendScreenOpenEvent(context: Context) = sendEvent("checkout_open", context)

    /** A payment succeeded; [amount] is its value in rupees when known. */
    @JvmStatic
    @JvmOverloads
    fun sendSuccessEvent(context: Context, toAdjust: Boolean = false, amount: Number? = null) {
        Timber.i("Analytics event payment_success %s", amount)
        // A null amount still sends the event, just without revenue; a known amount is always
        // tagged as INR.
        if (toAdjust) Adjust.trackEvent(AdjustEvent("payment_success").also { e ->
            amount?.let { e.setRevenue(it.toDouble(), "INR") }
        })
    }

    /** A purchase of [amount] in [currency]; [data] is the order as the push carried it. */
    @JvmStatic
    fun logPurchase(context: Context, amount: Number, currency: String, data: String, toAdjust: Boolean) {
        Timber.i("Analytics purchase %s %s", amount, currency)
        if (toAdjust) Adjust.trackEvent(AdjustEvent("purchase").also {
            it.setRevenue(amount.toDouble(), currency)
            it.addCallbackParameter("order", data)
        })
    }
}
