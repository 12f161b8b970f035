/*
 * Builds GroupNotificationModel rows from GroupModel pushes. Every public mapper goes through row
 * with a fixed kind string, and that kind tells the lists apart.
 */
package app.taltavan.common.utils

import app.taltavan.data.model.GroupModel
import app.taltavan.data.model.GroupNotificationModel

/** Turns chat pushes ([GroupModel]) into the rows kept for notifications, one kind per list. */
object GroupUtils {
    /**
     * Rows made from chat messages are tagged "CHAT".
     */
    fun mapToGroupNotificationModel(model: GroupModel): GroupNotificationModel = row(model, "CHAT")

    /** A kept row is already in that form. */
    fun mapToGroupNotificationModel(model: GroupNotificationModel): GroupNotificationModel = model

    fun mapToSupportNotificationModel(model: GroupModel) = row(model, "SUPPORT")

    fun mapToNotificationHelptModel(model: GroupModel) = row(model, "NOTIFICATION")

    fun mapToBroadcastNotificationModel(model: GroupModel) = row(model, "BROADCAST")

    fun mapToAgentBroadcastNotificationModel(model: GroupModel) = row(model, "AGENT_BROADCAST")

    /**
     * A push without a chatId is stored with chatId -1.
     */
    private fun row(model: GroupModel, kind: String) = GroupNotificationModel(
        kind = kind,
        chatId = model.chatId ?: -1L,
        type = model.messageType,
        message = model.message,
        senderName = model.senderName,
        senderPic = model.senderPic,
    )
}
