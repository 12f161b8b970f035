/*
 * Lists live-stream audience members with avatar, name, optional level and VIP tag, plus buttons
 * to kick, ban, and mute or unmute each one. Every button and the row itself pass that participant
 * to the matching ItemClickListener method, and the adapter changes no data on those clicks. The
 * host sets hideKickBanButtons to hide the moderation row, and fills the list through clear and
 * addItems, each of which redraws the whole list.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.data.model.LiveStreamParticipant
import app.taltavan.databinding.LivestreamAudienceLiBinding
import com.bumptech.glide.Glide

class LiveStreamAudienceAdapter(
    private val audience: ArrayList<LiveStreamParticipant> = ArrayList(),
    private val itemClickListener: ItemClickListener?
) : RecyclerView.Adapter<LiveStreamAudienceAdapter.CardViewHolder>() {
    interface ItemClickListener {
        fun onKickUser(user: LiveStreamParticipant)
        fun onBanUser(user: LiveStreamParticipant)
        fun onMuteUnMuteClick(user: LiveStreamParticipant)
        fun onItemClick(user: LiveStreamParticipant)
    }

    inner class CardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var binding = LivestreamAudienceLiBinding.bind(itemView)
    }

    var hideKickBanButtons: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.livestream_audience_li, parent, false)
        return CardViewHolder(itemView)
    }

    /**
     * Level and VIP views are hidden first because holders are reused, then shown again only for
     * participants with a level name or the vip flag.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val user = audience[position]
        val context = holder.binding.root.context

        holder.binding.levelName.visibility = View.GONE
        holder.binding.vipTag.visibility = View.GONE

        Glide.with(context).load(user.profilePic).into(holder.binding.avatar)
        holder.binding.userName.text = user.name
        if (user.levelName != null) {
            holder.binding.levelName.text = "Lvl ${user.levelName}"
            holder.binding.levelName.visibility = View.VISIBLE
        } else {
            holder.binding.levelName.visibility = View.GONE
        }
        holder.binding.vipTag.visibility = if (user.vip) View.VISIBLE else View.GONE
        // The label names the action a click would request: Unmute for a participant whose
        // messages are blocked, Mute otherwise.
        if (user.messageBlocked) {
            holder.binding.muteUnmuteUser.text = "Unmute"

        } else {
            holder.binding.muteUnmuteUser.text = "Mute"

        }
        holder.binding.banUser.setOnClickListener {
            itemClickListener?.onBanUser(user)
        }
        holder.binding.kickUser.setOnClickListener {
            itemClickListener?.onKickUser(user)
        }
        holder.binding.muteUnmuteUser.setOnClickListener {
            itemClickListener?.onMuteUnMuteClick(user)
        }
        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(user)
        }

        // Read at bind time, so changing hideKickBanButtons only affects rows bound afterwards
        // unless the list is redrawn.
        holder.binding.kickBanLayoutForStreamer.visibility =
            if (hideKickBanButtons) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = audience.size

    fun clear() {
        audience.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to the current audience instead of replacing it; call clear first to show a fresh
     * list.
     */
    fun addItems(list: ArrayList<LiveStreamParticipant>) {
        audience.addAll(list)
        notifyDataSetChanged()
    }
}
