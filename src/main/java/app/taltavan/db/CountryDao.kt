/*
 * Room DAO over the country table: one suspend call reads every row, the other writes a list,
 * overwriting rows whose primary key already exists.
 */
package app.taltavan.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.taltavan.data.model.CountryModel

/** The countries the backend offers for phone numbers, as last loaded. */
@Dao
interface CountryDao {
    @Query("SELECT * FROM country")
    suspend fun allCountry(): List<CountryModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(countries: List<CountryModel>)
}
