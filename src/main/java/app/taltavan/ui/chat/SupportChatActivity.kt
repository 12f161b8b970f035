/*
 * Support-chat screen: messages are paged from the support endpoint and sent through
 * addSupportChatMessage. With no chat id given, it falls back to the SUPPORT_CHAT_ID kept in
 * SharedPref and to the support-service title.
 */
package app.taltavan.ui.chat

import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.GroupModel
import okhttp3.RequestBody
import retrofit2.Call

/** The support chat: the chat screen over the support chat's messages ("chatId", "chatName"); the user writes to support. */
class SupportChatActivity : ChatActivity() {
    /**
     * Gifts are off here, but sending stays on, unlike the read-only notification and broadcast
     * chats.
     */
    override val withGifts = false

    override fun messageList(fromId: Long): Call<ArrayList<GroupModel>> = apiService.getSupportChatMessageList("$chatId", fromId, PAGE_SIZE)

    override fun sendMessage(message: RequestBody): Call<GroupModel> = apiService.addSupportChatMessage(message)

    /** Opened without a chat (the streamer account's support entry): the account's own, as the metadata names it. */
    override val defaultChatId get() = SharedPref.getLong(this, "SUPPORT_CHAT_ID")
    override val defaultTitle: String get() = getString(R.string.support_service)

    companion object {
        /** Set when the chat must reload on its next showing (after a payment). */
        var refresh = false
    }
}
