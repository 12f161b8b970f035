package app.taltavan.ui.chat

import app.taltavan.data.model.GroupModel
import okhttp3.RequestBody
import retrofit2.Call

/** The support chat: the chat screen over the support chat's messages ("chatId", "chatName"); the user writes to support. */
class SupportChatActivity : ChatActivity() {
    override val withGifts = false

    override fun messageList(fromId: Long): Call<ArrayList<GroupModel>> = apiService.getSupportChatMessageList("$chatId", fromId, PAGE_SIZE)

    override fun sendMessage(message: RequestBody): Call<GroupModel> = apiService.addSupportChatMessage(message)

    companion object {
        /** Set when the chat must reload on its next showing (after a payment). */
        var refresh = false
    }
}
