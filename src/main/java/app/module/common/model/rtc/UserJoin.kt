package app.module.common.model.rtc

/**
 * A change in the remote users of a room, as one RTC SDK reports it.
 */
abstract class UserJoin
