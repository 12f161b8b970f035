/*
 * Picks a row layout from each message's type string: JOIN and GIFT get their own layouts and
 * anything else gets the text row. It then fills the row by matching on the binding's class. Every
 * row shows the sender's level as "Lv" plus the level name and a VIP tag; gift rows add the gift
 * image and text rows add the options button. setMessages replaces all rows and drops those marked
 * deleted.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.taltavan.data.model.LiveStreamMessageModel
import app.taltavan.databinding.LiveStreamChatRoomJoinLiBinding
import app.taltavan.databinding.LiveStreamChatTextMessageLiBinding
import app.taltavan.databinding.LiveStreamGiftMessageLiBinding
import com.bumptech.glide.Glide

/**
 * The live stream's chat: text messages, joins and gifts, a row type each. A streamer gets the
 * options button on the viewers' text messages.
 */
class LiveStreamChatAdapter(
    private val isStreamer: Boolean,
    private val onMessageOptions: (LiveStreamMessageModel) -> Unit
) : RecyclerView.Adapter<LiveStreamChatAdapter.RowHolder>() {
    private val messages = ArrayList<LiveStreamMessageModel>()

    class RowHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any other type, null included, falls to TEXT, so unknown kinds show as plain text rows.
     */
    override fun getItemViewType(position: Int) = when (messages[position].messageType) {
        "JOIN" -> JOIN
        "GIFT" -> GIFT
        else -> TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each view type maps to exactly one binding class, which is what onBindViewHolder matches
        // on below.
        return RowHolder(when (viewType) {
            JOIN -> LiveStreamChatRoomJoinLiBinding.inflate(inflater, parent, false)
            GIFT -> LiveStreamGiftMessageLiBinding.inflate(inflater, parent, false)
            else -> LiveStreamChatTextMessageLiBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val m = messages[position]
        // A null level name gives null text, which leaves the level label empty.
        val level = m.senderLevelName?.let { "Lv$it" }
        when (val b = holder.binding) {
            is LiveStreamChatRoomJoinLiBinding -> {
                b.senderNameOnRoomJoin.text = "${m.senderName} joined"
                b.levelOnRoomJoin.text = level
                b.vipTag.visibility = if (m.senderVip) View.VISIBLE else View.GONE
            }
            is LiveStreamGiftMessageLiBinding -> {
                // For gifts, the text field carries what was sent, read as "<sender> sent <text>".
                b.senderName.text = "${m.senderName} sent ${m.text}"
                b.senderLevel.text = level
                b.vipTag.visibility = if (m.senderVip) View.VISIBLE else View.GONE
                Glide.with(b.root).load(m.url).into(b.giftImage)
            }
            is LiveStreamChatTextMessageLiBinding -> {
                b.senderName.text = "${m.senderName}: ${m.text}"
                b.senderLevel.text = level
                b.vipTag.visibility = if (m.senderVip) View.VISIBLE else View.GONE
                // The button shows only when this adapter belongs to the streamer, and never on
                // messages whose sender type is STREAMER.
                b.streamerMoreOptions.visibility = if (isStreamer && m.senderType != "STREAMER") View.VISIBLE else View.GONE
                // The listener is reset on every bind, so a recycled row always reports the
                // message it now shows.
                b.streamerMoreOptions.setOnClickListener { onMessageOptions(m) }
            }
        }
    }

    override fun getItemCount() = messages.size

    /** The stream's details carry its whole chat; hidden messages come marked deleted. */
    fun setMessages(list: List<LiveStreamMessageModel>) {
        messages.clear()
        messages.addAll(list.filter { !it.deleted })
        notifyDataSetChanged()
    }

    /**
     * View type numbers; only the fact that they are distinct matters.
     */
    private companion object {
        const val TEXT = 0
        const val JOIN = 1
        const val GIFT = 2
    }
}
