/*
 * Binds one cover per stream with the streamer's name, audience count and picture, plus an ended
 * label and a loading wave. The screen moves currentPosition as the user swipes and marks streams
 * ended by position. The ended set holds stream ids and addItems never clears it, so a stream
 * stays ended across later list reloads.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.databinding.ItemLiveCoverBinding
import com.bumptech.glide.Glide

/** The live screen's swipe feed: a full-screen cover a stream, the current one under the video. */
class LiveCoverAdapter : RecyclerView.Adapter<LiveCoverAdapter.CoverHolder>() {
    private val streams = ArrayList<LiveStreamModel>()
    private val ended = mutableSetOf<Long>()
    var currentPosition = 0
        private set

    class CoverHolder(val binding: ItemLiveCoverBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CoverHolder(ItemLiveCoverBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        val stream = streams[position]
        val b = holder.binding
        b.streamerName.text = stream.streamerModel?.name
        /**
         * A missing participant list counts as 0.
         */
        b.audienceCount.text = (stream.participants?.size ?: 0).toString()
        Glide.with(b.root).load(stream.streamerModel?.getProfile()).into(b.streamerPic)
        b.streamEndedText.visibility = if (stream.id in ended) View.VISIBLE else View.GONE
        /**
         * The wave shows on every cover except the current one and ended ones; with
         * currentPosition 2, covers 0, 1 and 3 show it unless their stream ended.
         */
        b.loadingWavy.visibility = if (position == currentPosition || stream.id in ended) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = streams.size

    fun itemAt(position: Int): LiveStreamModel? = streams.getOrNull(position)

    /** The view model hands over its whole list each time. */
    fun addItems(list: ArrayList<LiveStreamModel>) {
        streams.clear()
        streams.addAll(list)
        notifyDataSetChanged()
    }

    fun updateCurrentPosition(position: Int) {
        currentPosition = position
        notifyDataSetChanged()
    }

    fun updateCurrentPositionStreamer(position: Int, data: LiveStreamModel) {
        // A position past the end appends the stream instead of replacing one.
        if (position in streams.indices) streams[position] = data else streams.add(data)
        notifyDataSetChanged()
    }

    fun streamEnded(position: Int) {
        // An out-of-range position returns here, before any id is added or row redrawn.
        ended += streams.getOrNull(position)?.id ?: return
        notifyItemChanged(position)
    }
}
