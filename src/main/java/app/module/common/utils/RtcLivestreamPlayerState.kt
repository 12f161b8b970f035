/*
 * Three player states: playing, play requested, or not playing.
 */
package app.module.common.utils

enum class RtcLivestreamPlayerState {
    PLAYING, PLAY_REQUESTING, NO_PLAY
}
