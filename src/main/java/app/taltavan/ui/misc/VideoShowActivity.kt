/*
 * Owns one ExoPlayer from onCreate to onDestroy: it is built, attached to the layout's PlayerView,
 * given the url and started at once.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.taltavan.R

/** Plays the media at the "url" extra; with "audio" set the player keeps its controls shown. */
class VideoShowActivity : AppCompatActivity() {
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_show)
        val view = findViewById<PlayerView>(R.id.player_view)
        // A timeout of 0 means the controls never hide on their own.
        if (intent.getBooleanExtra("audio", false)) view.controllerShowTimeoutMs = 0
        player = ExoPlayer.Builder(this).build().also {
            view.player = it
            // Without a url, the player is still prepared and played with no item, so nothing
            // plays.
            intent.getStringExtra("url")?.let { url -> it.setMediaItem(MediaItem.fromUri(url)) }
            it.prepare()
            it.play()
        }
    }

    override fun onDestroy() {
        // Releasing frees the player's resources; the field is then cleared so the released player
        // is not used again.
        player?.release()
        player = null
        super.onDestroy()
    }
}
