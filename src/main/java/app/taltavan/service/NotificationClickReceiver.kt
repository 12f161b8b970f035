/*
 * Hilt injects the two DAOs before onReceive runs. onReceive filters on the action, parses the
 * chat id, and clears that chat from both tables on the database's write executor.
 */
package app.taltavan.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.taltavan.db.LocalDB
import app.taltavan.db.dao.ChatDao
import app.taltavan.db.dao.NotificationDAO
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Told when the user dismisses a notification. A dismissed chat notification
 * ("NotificationChatDeleteAction", extra "chatId") drops that chat's kept messages and counts, so
 * its next notification starts afresh.
 */
@AndroidEntryPoint
class NotificationClickReceiver : BroadcastReceiver() {
    @Inject
    lateinit var chatDao: ChatDao

    @Inject
    lateinit var notificationDAO: NotificationDAO

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "NotificationChatDeleteAction") return
        // A missing or non-numeric id such as "abc" gives null and the broadcast is ignored; "42"
        // becomes 42L.
        val chatId = intent.getStringExtra("chatId")?.toLongOrNull() ?: return
        // onReceive runs on the main thread, where Room rejects queries, so the deletes go to the
        // executor. onReceive returns before they finish.
        LocalDB.databaseWriteExecutor.execute {
            chatDao.deleteChatNotifications(chatId)
            notificationDAO.deleteCount(chatId)
        }
    }
}
