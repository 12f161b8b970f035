/*
 * A Room row counting a chat's notifications and messages.
 */
package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** How many notifications and messages a chat ([id]) has had since its notification was cleared. */
@Entity(tableName = "group_notification_count")
class GroupNotificationCountModel {
    /**
     * The chat id is the key, so each chat has at most one row.
     */
    @PrimaryKey
    var id: Long = 0
    var notificationCount: Int = 0
    var messageCount: Int = 0
}
