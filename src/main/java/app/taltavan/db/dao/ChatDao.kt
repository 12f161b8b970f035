/*
 * Room DAO over the group_notification table, where the kind column separates the lists. The five
 * insert methods are plain @Insert calls on the same entity and table, so none of them sets kind;
 * a row lands in whatever list its model already names. Reads filter by kind and usually chatId
 * and sort by id, so the latest message means the highest id. deleteChatNotifications removes
 * every row with that chatId, whatever its kind.
 */
package app.taltavan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.taltavan.data.model.GroupNotificationModel

/**
 * The chat messages kept for notifications, one list per kind: CHAT (one per chat), SUPPORT,
 * NOTIFICATION (important notices), BROADCAST and AGENT_BROADCAST. Lists run oldest first.
 */
@Dao
interface ChatDao {
    /**
     * Default conflict handling applies: a row whose primary key already exists is rejected with
     * an exception, not replaced.
     */
    @Insert
    fun insertNotificationChat(model: GroupNotificationModel)

    @Insert
    fun insertSupportNotificationChat(model: GroupNotificationModel)

    @Insert
    fun insertNotificationHelpChat(model: GroupNotificationModel)

    @Insert
    fun insertBroadcastChat(model: GroupNotificationModel)

    @Insert
    fun insertAgentBroadcastChat(model: GroupNotificationModel)

    /** The chats that have messages waiting, in the order their first message came. */
    @get:Query("SELECT chatId FROM group_notification WHERE kind = 'CHAT' GROUP BY chatId ORDER BY MIN(id)")
    val distinctNotificationList: List<Long>

    @Query("SELECT * FROM group_notification WHERE kind = 'CHAT' AND chatId = :chatId ORDER BY id")
    fun getChatNotificationList(chatId: Long): MutableList<GroupNotificationModel>

    /**
     * Newest CHAT row for the chat: for example, rows with ids 3, 7 and 9 give the one with id 9.
     */
    @Query("SELECT * FROM group_notification WHERE kind = 'CHAT' AND chatId = :chatId ORDER BY id DESC LIMIT 1")
    fun getChatNotificationLatValue(chatId: Long): GroupNotificationModel

    /** The chat's title: the name its latest message came from. */
    @Query("SELECT senderName FROM group_notification WHERE kind = 'CHAT' AND chatId = :chatId ORDER BY id DESC LIMIT 1")
    fun getTitle(chatId: Long): String?

    @Query("SELECT senderPic FROM group_notification WHERE kind = 'CHAT' AND chatId = :chatId ORDER BY id DESC LIMIT 1")
    fun getPic(chatId: Long): String?

    @Query("SELECT * FROM group_notification WHERE kind = 'SUPPORT' AND chatId = :chatId ORDER BY id")
    fun getSupportChatNotificationList(chatId: Long): List<GroupNotificationModel>

    /**
     * Reads kind NOTIFICATION, not SUPPORT, for the given chatId.
     */
    @Query("SELECT * FROM group_notification WHERE kind = 'NOTIFICATION' AND chatId = :chatId ORDER BY id")
    fun getChatNotificationSupportList(chatId: Long): List<GroupNotificationModel>

    /**
     * No chatId filter: returns broadcast rows from all chats, oldest id first.
     */
    @Query("SELECT * FROM group_notification WHERE kind = 'BROADCAST' ORDER BY id")
    fun getBroadcastChatNotificationList(): List<GroupNotificationModel>

    @Query("SELECT * FROM group_notification WHERE kind = 'AGENT_BROADCAST' ORDER BY id")
    fun getAgentBroadcastChatNotificationList(): List<GroupNotificationModel>

    /** Drops a chat's kept messages once its notification is dismissed. */
    @Query("DELETE FROM group_notification WHERE chatId = :chatId")
    fun deleteChatNotifications(chatId: Long)
}
