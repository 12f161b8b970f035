/*
 * Builds the Room database file named local_db, and @Singleton keeps one instance for the process;
 * NotificationDbModule's DAO providers draw from it.
 */
package app.taltavan.di

import android.content.Context
import androidx.room.Room
import app.taltavan.db.LocalDB
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The local database, one for the app. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Room rejects queries on the main thread by default and nothing here allows them, so callers
     * must use background threads.
     */
    @Provides
    @Singleton
    fun localDB(@ApplicationContext context: Context): LocalDB =
        Room.databaseBuilder(context, LocalDB::class.java, "local_db").build()
}
