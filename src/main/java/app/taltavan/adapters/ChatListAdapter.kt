/*
 * Binds each chat to a row with avatar, name, last-message preview, time and star, and passes taps
 * and long presses to the listener. setChats replaces the whole list, so callers hand over every
 * chat each time. The chats list is public, so changes made to it elsewhere show only after a
 * notify.
 */
package app.taltavan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.common.utils.Constants
import app.taltavan.common.utils.DateHelper
import app.taltavan.data.model.GroupListModel
import app.taltavan.databinding.ChatLiBinding
import com.bumptech.glide.Glide

/** The chats list: each chat's other side, last message and time, and a star when marked important. */
class ChatListAdapter(
    val chats: ArrayList<GroupListModel> = ArrayList(),
    private val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<ChatListAdapter.CardViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(chat: GroupListModel)
        fun onLongItemClick(chat: GroupListModel)
    }

    class CardViewHolder(val binding: ChatLiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(ChatLiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val chat = chats[position]
        val b = holder.binding
        /**
         * If the load fails, the avatar drawable is shown instead.
         */
        Glide.with(b.root).load(chat.profilePic).error(R.drawable.avatar).into(b.avatar)
        b.chatName.text = chat.name
        // Only text shows as it is; other kinds of message show their kind ("IMAGE", "AUDIO", ...).
        b.lastMessage.text = if (chat.lastMessageType == Constants.CHAT_TYPE.TEXT.name) chat.lastMessage else chat.lastMessageType
        /**
         * With no update time the text is null, which leaves the time label empty.
         */
        b.chatTime.text = chat.updatedAt?.let { DateHelper.formatDate(it, "yyyy-MM-dd HH:mm:ss") }
        b.importantIcon.isVisible = chat.important
        b.root.setOnClickListener { itemClickListener.onItemClick(chat) }
        /**
         * Returning true consumes the long press, so onItemClick is not also called.
         */
        b.root.setOnLongClickListener { itemClickListener.onLongItemClick(chat); true }
    }

    override fun getItemCount() = chats.size

    /** Shows [list], important chats first. */
    fun setChats(list: List<GroupListModel>) {
        chats.clear()
        // Booleans sort false before true, so a descending sort puts important chats on top. The
        // sort is stable, so each group keeps the order it arrived in.
        chats.addAll(list.sortedByDescending { it.important })
        notifyDataSetChanged()
    }
}
