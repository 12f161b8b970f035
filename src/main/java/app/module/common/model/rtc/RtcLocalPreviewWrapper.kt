package app.module.common.model.rtc

/**
 * Where and how an RTC manager shows the local camera; each SDK has its own subclasses.
 */
abstract class RtcLocalPreviewWrapper
