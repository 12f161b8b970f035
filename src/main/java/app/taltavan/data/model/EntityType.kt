/*
 * Kinds of session a game can run in: livestream or video call.
 */
package app.taltavan.data.model

/** What a streamer-user game belongs to; sent by name as the API's entityType. */
enum class EntityType {
    LIVESTREAM,
    VIDEO_CALL
}
