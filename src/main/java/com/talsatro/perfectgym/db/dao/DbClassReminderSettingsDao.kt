/*
 * Declares Room queries that read, clear and insert reminder-dialog settings rows, either read
 * once through a Single or watched through an Observable.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface DbClassReminderSettingsDao {
    @Query("SELECT * FROM DbClassReminderSettings")
    fun loadClassReminderSettings(): Single<List<DbClassReminderDialogSettings>>

    @Query("DELETE FROM DbClassReminderSettings")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(settings: DbClassReminderDialogSettings)

    /**
     * Unlike the Single above, this Observable emits again each time the table changes, including
     * after clear or insert.
     */
    @Query("SELECT * FROM DbClassReminderSettings")
    fun classReminderSettingsS(): Observable<List<DbClassReminderDialogSettings>>
}
