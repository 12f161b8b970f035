/*
 * Shows live stream entries in a RecyclerView, binding each entry's streamer photo, name, tag,
 * country flag, verified badge, status label, favourite state and call button. Entries that have
 * no streamerModel get their row views reset instead. One mutable ArrayList holds the entries, and
 * the `streamer` property, clear, addItems and updateOnlineStatus all read or change it. clear and
 * addItems refresh the whole list. updateOnlineStatus rewrites each entry's status string, which
 * onBindViewHolder then turns into a label. Row clicks pass the bound entry to the optional
 * ItemClickListener.
 */
package app.taltavan.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.LiveStreamModel
import app.taltavan.data.model.StreamerStatusModel
import app.taltavan.databinding.LiveStreamerLiBinding
import app.taltavan.ui.home.BaseActivity
import com.bumptech.glide.Glide
import timber.log.Timber

class LiveStreamerAdapter(
    private var streamers: ArrayList<LiveStreamModel> = ArrayList(),
    private val itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<LiveStreamerAdapter.CardViewHolder>() {


    /**
     * When true, the last row gets a 70dp bottom margin and every other row gets 0. When false,
     * margins are never touched.
     */
    var forCard = false

    /**
     * Setting this swaps the backing list without notifying the adapter, so the caller must
     * trigger a refresh.
     */
    var streamer: ArrayList<LiveStreamModel>
        get() = streamers
        set(list) {
            streamers = list
        }

    interface ItemClickListener {
        fun onItemClick(liveStreamModel: LiveStreamModel)
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var binding: LiveStreamerLiBinding = LiveStreamerLiBinding.bind(view)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.live_streamer_li,
                parent,
                false
            )
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = streamers.get(position)
        // Items without a streamerModel have their views cleared, so a recycled holder does not
        // keep whatever the last bound item showed.
        item.streamerModel?.let { streamer ->
            val context = holder.binding.root.context
            Glide.with(holder.itemView.context).load(streamer.getProfile()).into(holder.binding.userImage)

            holder.binding.streamerName.text = streamer.name

            // Both tag branches use the same when, so recommended takes precedence: a streamer who
            // is both recommended and new shows "Must try".
            if (streamer.recommended) {
                holder.binding.tag.visible()
                holder.binding.tag.text = streamer.let {
                    when {
                        it.recommended -> "Must try"
                        it.newUser -> "New"
                        else -> ""
                    }
                }
            } else if (streamer.newUser) {
                holder.binding.tag.visible()
                holder.binding.tag.text = streamer.let {
                    when {
                        it.recommended -> "Must try"
                        it.newUser -> "New"
                        else -> ""
                    }
                }
            } else {
                holder.binding.tag.gone()
            }
            streamer.country?.also { country ->
                Glide.with(context).load(country.flagUrl)
                    .into(holder.binding.countryFlag)
                holder.binding.countryFlag.visible()
            } ?: run {
                holder.binding.countryFlag.gone()
            }

            // The verified badge follows the inverse of fake.
            holder.binding.verified.visible(!streamer.fake)

            // A recycled holder may have had the status group hidden by an unknown status
            holder.binding.statusGroupParent.visible()
            // Only STARTED, BUSY and ENDED get a label. Any other value, such as the OFFLINE set
            // by updateOnlineStatus, hides the whole status group.
            when (item.status) {
                "STARTED" -> {
                    holder.binding.streamerStatus.text = context.getString(R.string.live)
                    holder.binding.streamerStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.live_color

                        )
                    )
                    holder.binding.streamerLiveIcon.visible()
                    holder.binding.streamerStatusIcon.gone()
                }

                "BUSY" -> {
                    holder.binding.streamerStatus.text = context.getString(R.string.busy)
                    holder.binding.streamerStatus.setTextColor(ContextCompat.getColor(context, R.color.red_500))
                    // Only BUSY tints streamerStatusIcon. STARTED and ENDED hide that icon, so a
                    // tint left on a recycled holder is not visible.
                    holder.binding.streamerStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red_500))

                    holder.binding.streamerLiveIcon.gone()
                    holder.binding.streamerStatusIcon.visible()
                }

                "ENDED" -> {
                    // ENDED uses the same colour and live icon as STARTED and differs only in its
                    // text.
                    holder.binding.streamerStatus.text = context.getString(R.string.ended)
                    holder.binding.streamerStatus.setTextColor(ContextCompat.getColor(context, R.color.live_color))
                    holder.binding.streamerLiveIcon.visible()
                    holder.binding.streamerStatusIcon.gone()
                }

                else -> {
                    holder.binding.statusGroupParent.gone()
                }
            }



            holder.binding.markFavourite.isSelected = streamer.currentUserFollowingThisUser

            holder.binding.root.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }

            holder.binding.callButton.visible(BaseActivity.isAdmin())

            if (forCard) {
                // With 5 items, only position 4 matches. At a density of 2.0 it gets 70 × 2.0 =
                // 140px of bottom margin.
                if (position+1 == itemCount) {

                    // Convert dp to pixels
                    val topMargin = (70 * Resources.getSystem().displayMetrics.density).toInt()
                    setBottomMargin(holder.itemView, topMargin)
                } else {
                    // This resets the margin because a recycled holder may have been the last row
                    // before.
                    setBottomMargin(holder.itemView, 0)
                }

            }
        } ?: run {
            // This fallback runs only when streamerModel is null, because the let block ends with
            // a Unit-valued if. The call button still follows the admin flag, and clicks still
            // deliver the entry.
            Glide.with(holder.itemView.context).clear(holder.binding.userImage)
            holder.binding.streamerName.text = ""
            holder.binding.tag.gone()
            holder.binding.countryFlag.gone()
            holder.binding.verified.gone()
            holder.binding.statusGroupParent.gone()
            holder.binding.markFavourite.isSelected = false
            holder.binding.callButton.visible(BaseActivity.isAdmin())
            holder.binding.root.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
        }
    }

    /**
     * Only the bottom margin changes, and only when the params are MarginLayoutParams. Any other
     * params are left as they are. Exceptions are logged rather than thrown.
     */
    private fun setBottomMargin(view: View, bottomMargin: Int) {
        try {
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.setMargins(
                    params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    bottomMargin
                )
                view.requestLayout()
            }

        } catch (ex: Exception) {
            Timber.e(ex, "Error: ")
        }
    }

    override fun getItemCount(): Int {
        return streamers.size
    }

    fun clear() {
        streamers.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: ArrayList<LiveStreamModel>) {
        streamers.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Busy is checked before live, so an entry that is both busy and live becomes BUSY and keeps
     * its old id. A live status that has a livestreamId also replaces the entry's id. Entries with
     * no matching status become OFFLINE.
     */
    fun updateOnlineStatus(statusList: ArrayList<StreamerStatusModel>) {
        try {
            // associateBy keeps the last status when several share a streamerId.
            val statusMap = statusList.associateBy { it.streamerId }

            streamers.forEach { streamer ->
                val statusModel = statusMap[streamer.streamerId]

                if (statusModel != null) {
                    streamer.status = when {
                        statusModel.busy -> "BUSY"
                        statusModel.live -> {
                            if (statusModel.livestreamId != null) {
                                streamer.id = statusModel.livestreamId
                            }
                            "STARTED"
                        }
                        else -> "ENDED"
                    }
                } else {
                    streamer.status = "OFFLINE"
                }

                // Update only the changed item to optimize performance
                val index = streamers.indexOf(streamer)
                // Every entry is notified, whether or not its status changed. The Unit payload
                // still reaches the two-argument onBindViewHolder, because RecyclerView's payload
                // overload delegates to it by default.
                if (index != -1) notifyItemChanged(index, Unit)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
