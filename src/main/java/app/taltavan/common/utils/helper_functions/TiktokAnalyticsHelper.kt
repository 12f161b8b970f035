/*
 * Keeps the signed-in identity that setTikTokIdentity sets and tikTokLogout clears. Each purchase
 * is logged with that identity's id, which is null after logout.
 */
package app.taltavan.common.utils.helper_functions

import timber.log.Timber

/**
 * TikTok conversion events: who the signed-in user is, and their purchases. The TikTok events SDK
 * is not part of this build, so the identity is kept here and the events are logged.
 */
object TiktokAnalyticsHelper {
    /** The signed-in user's id and phone number ("+91…"), or null when signed out. */
    var identity: Pair<String, String?>? = null
        /**
         * Only this object's setters can change it.
         */
        private set

    @JvmStatic
    fun setTikTokIdentity(externalId: String, phoneNumber: String?) {
        identity = externalId to phoneNumber
    }

    @JvmStatic
    fun tikTokLogout() {
        identity = null
    }

    @JvmStatic
    fun logPurchase(amount: Number, data: String) {
        Timber.i("TikTok purchase %s by %s: %s", amount, identity?.first, data)
    }
}
