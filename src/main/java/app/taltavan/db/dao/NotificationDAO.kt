/*
 * Room DAO over group_notification_count, keyed by chat id, and order_event, looked up by orderId.
 */
package app.taltavan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.taltavan.data.model.GroupNotificationCountModel
import app.taltavan.data.model.OrderEvent

/** Per-chat notification counts, and the orders whose payment success was already reported. */
@Dao
abstract class NotificationDAO {
    /** 0 for a chat with no count yet. */
    @Query("SELECT notificationCount FROM group_notification_count WHERE id = :chatId")
    abstract fun getNotificationCount(chatId: Long): Int

    @Query("SELECT messageCount FROM group_notification_count WHERE id = :chatId")
    abstract fun getMessageCount(chatId: Long): Int

    /**
     * REPLACE makes this an upsert: a second insert with the same key overwrites the stored
     * counts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(model: GroupNotificationCountModel)

    /**
     * Removes only the count row; the chat's messages in group_notification are untouched.
     */
    @Query("DELETE FROM group_notification_count WHERE id = :chatId")
    abstract fun deleteCount(chatId: Long)

    /** Records [orderEvent]; gives the record already there, or null for an order not seen before. */
    @Transaction
    open fun insertOrUpdateOrderEvent(orderEvent: OrderEvent): OrderEvent? {
        // The read must come before the write; swapped, it would return the event just stored and
        // never null. @Transaction keeps the pair atomic.
        val old = getOrderEvent(orderEvent.orderId)
        insertOrderEvent(orderEvent)
        return old
    }

    @Query("SELECT * FROM order_event WHERE orderId = :orderId")
    protected abstract fun getOrderEvent(orderId: Long): OrderEvent?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertOrderEvent(orderEvent: OrderEvent)
}
