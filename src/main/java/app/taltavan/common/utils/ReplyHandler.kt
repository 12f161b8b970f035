/*
 * Fills the quote block in a chat row that replies to another message. It shows or hides the block
 * by replyMessageId, sets the quoted sender and text, and wires the tap to onReplyMessage with the
 * row's position. Every showReplyFor entry point goes to the same show, so each kind of message
 * row draws its quote the same way.
 */
package app.taltavan.common.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.MessageAdapter.TaskItemAdapterClickListener
import app.taltavan.data.model.GroupModel

/**
 * The quoted message over a chat row that replies to another (the row's reply_layout): who wrote
 * it and what; a tap on it goes to [TaskItemAdapterClickListener.onReplyMessage]. Rows that reply
 * to nothing hide it.
 */
object ReplyHandler {
    @JvmStatic
    fun showReplyForTextRight(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, context: Context) =
        show(model, position, holder, listener)

    @JvmStatic
    fun showReplyForTextLeft(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, context: Context) =
        show(model, position, holder, listener)

    @JvmStatic
    fun showReplyForImage(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, currentUserOwner: Boolean, context: Context) =
        show(model, position, holder, listener)

    @JvmStatic
    fun showReplyForAudio(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, currentUserOwner: Boolean, context: Context) =
        show(model, position, holder, listener)

    @JvmStatic
    fun showReplyForDoc(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, currentUserOwner: Boolean, context: Context) =
        show(model, position, holder, listener)

    @JvmStatic
    fun showReplyForLoc(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, currentUserOwner: Boolean, context: Context) =
        show(model, position, holder, listener)

    @JvmStatic
    fun showReplyForContact(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?, currentUserOwner: Boolean, context: Context) =
        show(model, position, holder, listener)

    private fun show(model: GroupModel, position: Int, holder: RecyclerView.ViewHolder, listener: TaskItemAdapterClickListener?) {
        // A row layout with no reply_layout view is left alone.
        val reply = holder.itemView.findViewById<View>(R.id.reply_layout) ?: return
        reply.visibility = if (model.replyMessageId == null) View.GONE else View.VISIBLE
        // Text and tap handler are set even when the block is hidden, so a recycled row never
        // keeps the quote of the message it showed before.
        reply.findViewById<TextView>(R.id.reply_name).text = model.replyMessageSenderName
        reply.findViewById<TextView>(R.id.reply_text).text = model.replyMessage
        reply.setOnClickListener { listener?.onReplyMessage(model, position) }
    }
}
