/*
 * The kinds a LiveStreamEvent can be; the only one is a stream's end.
 */
package app.taltavan.common.agora

enum class LiveStreamEventTypes {
    ENDED
}
