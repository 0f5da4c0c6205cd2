/*
 * Declares the Room DAO for DbClassReminder rows: insert one or many, load all as a Maybe, delete
 * one, or clear the table.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassReminder
import io.reactivex.Maybe

@Dao
interface DbClassReminderDao {
    /**
     * Room's default conflict strategy is ABORT, so a clashing key throws here, while insertAll
     * replaces.
     */
    @Insert
    fun insert(reminder: DbClassReminder)

    @Query("SELECT * FROM DbClassReminder")
    fun loadAll(): Maybe<List<DbClassReminder>>

    @Query("DELETE FROM DbClassReminder")
    fun clear()

    @Delete
    fun deleteReminder(reminder: DbClassReminder)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(reminders: List<DbClassReminder>)
}
