/*
 * Reuses the chat screen for the agents' broadcast: the input bar is hidden, and each page comes
 * from the broadcast message list instead.
 */
package app.taltavan.ui.chat

import app.taltavan.data.model.GroupModel
import retrofit2.Call

/** The agents' broadcast chat ("chatId", "chatName"): the chat screen over its messages, read only. */
class AgentBroadcastChatActivity : ChatActivity() {
    override val canSend = false

    override fun messageList(fromId: Long): Call<ArrayList<GroupModel>> = apiService.getAgentBroadcastChatMessageList("$chatId", fromId, PAGE_SIZE)
}
