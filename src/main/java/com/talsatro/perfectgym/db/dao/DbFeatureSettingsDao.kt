/*
 * Declares the Room queries on the DbFeatureSetting table: a table-watching Flowable and a
 * one-shot Single over all rows, a replacing bulk insert, a full delete, and a Maybe holding the
 * largest timestamp.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbFeatureSetting
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DbFeatureSettingsDao {
    @Query(value = "SELECT * FROM DbFeatureSetting")
    fun featureSettingsS(): Flowable<List<DbFeatureSetting>>

    @Query(value = "SELECT * FROM DbFeatureSetting")
    fun loadFeatureSettings(): Single<List<DbFeatureSetting>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbFeatureSetting>)

    @Query(value = "DELETE FROM DbFeatureSetting")
    fun clear()

    /**
     * Yields no value when the table is empty, because MAX then returns NULL.
     */
    @Query(value = """SELECT MAX(timestamp) from DbFeatureSetting""")
    fun loadMaxTimestamp(): Maybe<Long>
}
