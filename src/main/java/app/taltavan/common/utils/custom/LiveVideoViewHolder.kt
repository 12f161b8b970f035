/*
 * Gives each live card its own ExoPlayer, created on the first bind and reused by later binds.
 * Detaching the card from the window releases the player. Attaching it again rebuilds a player
 * from the last bound url, unless unbind has cleared that url.
 */
package app.taltavan.common.utils.custom

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.databinding.ItemLiveDiscoverBinding

/** A live-discover card whose video view plays the streamer's live stream. */
class LiveVideoViewHolder(val binding: ItemLiveDiscoverBinding) : RecyclerView.ViewHolder(binding.root) {
    private var player: ExoPlayer? = null
    private var url: String? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // This runs only when no player exists, so a card that was bound while attached is
                // not prepared twice.
                if (player == null) url?.let { bind(it) }
            }

            override fun onViewDetachedFromWindow(v: View) = release()
        })
    }

    /** Stops the card's stream when the card is bound to a streamer who is not live. */
    fun unbind() {
        url = null
        release()
    }

    private fun release() {
        binding.livestreamVideo.player = null
        player?.release()
        player = null
    }

    /** Plays [url] in the card's video view, reusing the card's player when it is bound again. */
    fun bind(url: String) {
        this.url = url
        val player = player ?: ExoPlayer.Builder(binding.root.context).build().also {
            player = it
            binding.livestreamVideo.player = it
        }
        // Replacing the media item switches a reused player over to the new stream.
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }
}
