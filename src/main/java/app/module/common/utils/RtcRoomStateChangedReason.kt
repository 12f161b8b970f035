/*
 * Room connection changes passed on: reconnecting, reconnected, or failed.
 */
package app.module.common.utils

enum class RtcRoomStateChangedReason {
    RECONNECTING, RECONNECTED, RECONNECT_FAILED
}
