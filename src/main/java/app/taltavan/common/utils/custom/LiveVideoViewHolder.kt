package app.taltavan.common.utils.custom

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.databinding.ItemLiveDiscoverBinding

/** A live-discover card whose video view plays the streamer's live stream. */
class LiveVideoViewHolder(val binding: ItemLiveDiscoverBinding) : RecyclerView.ViewHolder(binding.root) {
    private var player: ExoPlayer? = null

    /** Plays [url] in the card's video view, reusing the card's player when it is bound again. */
    fun bind(url: String) {
        val player = player ?: ExoPlayer.Builder(binding.root.context).build().also {
            player = it
            binding.livestreamVideo.player = it
        }
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }
}
