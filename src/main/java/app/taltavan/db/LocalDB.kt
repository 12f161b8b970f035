/*
 * Room database class at schema version 1 holding four entity tables for countries, notifications,
 * notification counts and order events; Room generates the implementations of the three DAO
 * accessors.
 */
package app.taltavan.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.GroupNotificationCountModel
import app.taltavan.data.model.GroupNotificationModel
import app.taltavan.data.model.OrderEvent
import app.taltavan.db.dao.ChatDao
import app.taltavan.db.dao.NotificationDAO
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's local database (Room); DI provides the one instance. */
@Database(
    entities = [CountryModel::class, GroupNotificationModel::class, GroupNotificationCountModel::class, OrderEvent::class],
    version = 1,
    exportSchema = false
)
abstract class LocalDB : RoomDatabase() {
    abstract fun countryDao(): CountryDao
    abstract fun chatDao(): ChatDao
    abstract fun notificationDao(): NotificationDAO

    companion object {
        /** Runs database writes and other short background work off the main thread. */
        @JvmField
        val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(4)
    }
}
