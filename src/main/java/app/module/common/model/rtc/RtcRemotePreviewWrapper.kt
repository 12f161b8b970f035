package app.module.common.model.rtc

/**
 * Where and how an RTC manager plays a remote user's stream; each SDK has its own subclasses.
 */
abstract class RtcRemotePreviewWrapper
