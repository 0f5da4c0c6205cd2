/*
 * Declares the Room DAO for DbClassesTypeTag rows; Room builds the implementation from these
 * annotations. Writes upsert, clear all rows, or purge soft-deleted rows, and reads are deferred
 * RxJava Maybes.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassesTypeTag
import io.reactivex.Maybe

@Dao
interface DbClassesTypeTagDao {

    @Query(
        """
            SELECT *
            FROM DbClassesTypeTag
            WHERE DbClassesTypeTag.isDeleted = 0
                AND DbClassesTypeTag.classesTypeId
                    IN (
                        SELECT DbClasses.classesTypeId
                        FROM DbClasses
                        WHERE DbClasses.isDeleted = 0
                        AND DbClasses.clubId = :clubId
                        )
            """
    )
    fun load(clubId: Long): Maybe<List<DbClassesTypeTag>>

    @Query("DELETE FROM DbClassesTypeTag")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbClassesTypeTag>)

    @Query("DELETE FROM DbClassesTypeTag WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * The maximum covers the whole table, with no filter by company or by deletion.
     */
    @Query("SELECT MAX(timestamp) from DbClassesTypeTag")
    fun loadMaxTimestamp(): Maybe<Long>
}
