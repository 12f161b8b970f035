/*
 * Read-only chat screen for the important-notifications chat: sending is off, and pages of
 * PAGE_SIZE messages from fromId come from its own endpoint.
 */
package app.taltavan.ui.chat

import app.taltavan.data.model.GroupModel
import retrofit2.Call

/** The important-notifications chat ("chatId", "chatName"): the chat screen over its messages, read only. */
class NotificationChatActivity : ChatActivity() {
    override val canSend = false

    override fun messageList(fromId: Long): Call<ArrayList<GroupModel>> = apiService.getNotificationChatMessageList("$chatId", fromId, PAGE_SIZE)
}
