/*
 * What a VideoCallEvent reports: call details, or the call's end, in the app or from its
 * notification.
 */
package app.taltavan.common.agora

enum class VideoCallEventType {
    CALL_INFO,
    CALL_ENDED,
    CALL_ENDED_FROM_NOTIFICATION
}
