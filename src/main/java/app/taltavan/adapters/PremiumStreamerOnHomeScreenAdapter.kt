/*
 * Binds each streamer to a card with picture, name, verified mark, a tag, a status dot, a live
 * icon and a per-minute rate. addItems appends and inserts only the new range, and clear empties
 * the list. updateOnlineStatus rewrites each streamer's busy, live, livestream id and online
 * fields in place from a polled list, then redraws every row. The three constructor flags stay
 * fixed for the adapter's life.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.databinding.PremiumStreamerLiBinding
import com.bumptech.glide.Glide

/**
 * The home screen's row of premium streamers: picture, name, state (the dot's colour) and rate (the VIP rate for a
 * VIP; no rate while [liveCamera] hides rates before the first recharge). A tap opens the streamer.
 */
class PremiumStreamerOnHomeScreenAdapter(
    private val itemListener: ItemClickListener,
    private val isVip: Boolean,
    private val liveCamera: Boolean,
    private val firstRechargeDone: Boolean,
) : RecyclerView.Adapter<PremiumStreamerOnHomeScreenAdapter.ViewHolder>() {
    private val streamers = ArrayList<StreamerModel>()

    class ViewHolder(val binding: PremiumStreamerLiBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(streamer: StreamerModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PremiumStreamerLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val streamer = streamers[position]
        val b = holder.binding
        val context = b.root.context
        Glide.with(context).load(streamer.getProfile(true)).into(b.userImage)
        b.streamerName.text = streamer.name
        // The verified mark follows not-fake, and the tag follows recommended or new.
        b.verified.visible(!streamer.fake)
        b.tag.visible(streamer.recommended || streamer.newUser)
        // Recommended wins, so a streamer who is both recommended and new is tagged "Must try".
        b.tag.text = if (streamer.recommended) "Must try" else "New"
        // The first match decides the dot, so a busy streamer who is also live shows red.
        val color = when {
            streamer.busy -> R.color.red_500
            streamer.isLive -> R.color.live_color
            streamer.online -> R.color.green_light
            else -> R.color.white
        }
        b.streamerStatusIcon.setColorFilter(ContextCompat.getColor(context, color))
        b.streamerLiveIcon.visible(streamer.isLive)
        // With liveCamera on, the rate stays hidden until the first recharge; with it off, the
        // rate always shows.
        b.videoCallRateParentLayout.visible(!liveCamera || firstRechargeDone)
        // A VIP viewer sees vipCallRate and others see displayRate, followed by the per-minute
        // label from resources.
        val rate = if (isVip) streamer.vipCallRate else streamer.displayRate
        b.videoCallRate.text = "${rate.formatByNumberRupee()}/${context.getString(R.string.abv_min)}"
        b.root.setOnClickListener { itemListener.onItemClick(streamer) }
    }

    override fun getItemCount() = streamers.size

    fun addItems(list: ArrayList<StreamerModel>) {
        val start = streamers.size
        streamers.addAll(list)
        // Only the new rows are notified, so rows already shown are not rebound; with 10 shown and
        // 5 added, positions 10 to 14 are inserted.
        notifyItemRangeInserted(start, list.size)
    }

    fun clear() {
        streamers.clear()
        notifyDataSetChanged()
    }

    /** Busy / live / online as the polled states say; a streamer missing from them is offline. */
    fun updateOnlineStatus(statusList: ArrayList<StreamerStatusModel>) {
        // associateBy keeps the last entry when a streamer id repeats.
        val states = statusList.associateBy { it.streamerId }
        streamers.forEachIndexed { i, s ->
            val state = states[s.id]
            s.busy = state?.busy == true
            s.live = state?.live == true
            s.livestreamId = state?.livestreamId
            // Being present in the list is enough to count as online, even when busy and live are
            // both false.
            s.online = state != null
            notifyItemChanged(i)
        }
    }
}
