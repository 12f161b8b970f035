package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One chat message kept for the notification of its chat, so the next notification lists the
 * earlier lines too. [kind] says which list it is in (GroupUtils sets it). In JSON it has the
 * field names of [GroupModel], so a stored row reads back as a chat push.
 */
@Entity(tableName = "group_notification")
data class GroupNotificationModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var kind: String = "",
    var chatId: Long = 0,
    @SerializedName("messageType") var type: String? = null,
    var message: String? = null,
    var senderName: String? = null,
    var senderPic: String? = null,
)
