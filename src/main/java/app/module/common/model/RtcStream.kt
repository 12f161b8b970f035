package app.module.common.model

/**
 * A stream published in an RTC room, whatever the SDK.
 */
data class RtcStream(val user: RtcUser, val streamID: String, val extraInfo: String)
