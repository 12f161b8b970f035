/*
 * Plays a raw sound resource once per call with its own MediaPlayer, which is released on
 * completion; if create returns null, nothing plays.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/** Plays the games' short sound effects; each player is released when its sound ends. */
class SoundManager(private val context: Context) {
    fun playSound(@RawRes sound: Int) {
        MediaPlayer.create(context, sound)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
