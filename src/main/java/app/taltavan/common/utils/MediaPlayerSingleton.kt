/*
 * Holds at most one looping ringtone MediaPlayer for the whole process.
 */
package app.taltavan.common.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * The ringtone of an incoming call, one for the whole app: HeadsUpNotificationService starts it,
 * and whatever ends the ringing (a cancelled call, the call screen) stops it.
 */
object MediaPlayerSingleton {
    private var player: MediaPlayer? = null

    @JvmStatic
    fun getInstance(): MediaPlayer? = player

    /** Rings [sound] in a loop, in place of any ringing before. */
    fun ring(context: Context, sound: Uri) {
        // The old player is released first, so two ringtones never overlap.
        player?.release()
        // create returns null when the sound cannot be played; then nothing rings.
        player = MediaPlayer.create(context, sound)?.apply {
            isLooping = true
            start()
        }
    }
}
