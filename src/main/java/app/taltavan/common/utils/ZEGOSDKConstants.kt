/*
 * Holds the app id and sign that identify the app's ZEGO project.
 */
package app.taltavan.common.utils

/**
 * The ZEGO project the calls and live streams run in. The app id and sign are issued with the
 * project and are not part of this source; the ZEGO stand-in takes any values.
 */
object ZEGOSDKConstants {
    const val appID: Long = 0L
    const val appSign: String = ""
}
