/*
 * Exposes the chat and notification DAOs of the singleton LocalDB so that Hilt can inject them,
 * for example into NotificationClickReceiver; each provider only asks the database for its DAO.
 */
package app.taltavan.di

import app.taltavan.db.LocalDB
import app.taltavan.db.dao.ChatDao
import app.taltavan.db.dao.NotificationDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The notification tables of the app's database, for the push service and its receiver. */
@Module
@InstallIn(SingletonComponent::class)
object NotificationDbModule {
    @Provides
    fun chatDao(db: LocalDB): ChatDao = db.chatDao()

    @Provides
    fun notificationDao(db: LocalDB): NotificationDAO = db.notificationDao()
}
