/*
 * What a CohostEvent reports: stream info for the session, or its end.
 */
package app.taltavan.common.agora

enum class CohostEventType {
    LIVE_STREAM_INFO,
    ENDED
}
