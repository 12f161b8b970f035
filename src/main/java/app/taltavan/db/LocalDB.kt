package app.taltavan.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.taltavan.data.model.CountryModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's local database (Room); DI provides the one instance. */
@Database(entities = [CountryModel::class], version = 1, exportSchema = false)
abstract class LocalDB : RoomDatabase() {
    abstract fun countryDao(): CountryDao

    companion object {
        /** Runs database writes and other short background work off the main thread. */
        @JvmField
        val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(4)
    }
}
