/*
 * Declares three types that hold no state; finish and close have empty bodies, so calling them has
 * no effect and they may be called in any order, any number of times.
 */
package app.taltavan.ui.livestreaming

/**
 * A co-host request that came over the stream's real-time messaging; LiveStreamViewModel keeps
 * them in requestedCohosts. No first-commit line reads a field of it yet.
 */
class RTMModel

/**
 * The stream's real-time room, which LiveStreamViewModel finishes when it is cleared. The room's
 * work comes with the live-stream screen; nothing here holds any state yet.
 */
class RoomRepository {
    fun finish() {}
}

/** The audience side of the real-time room, closed with LiveStreamViewModel (see RoomRepository). */
class AudienceRepository {
    fun close() {}
}
