/*
 * Declares the Room queries for stored push notifications; Room builds the implementation from the
 * annotations. Reads skip rows whose isDeleted is set. The update queries flip isRead so the
 * unread count can drop.
 */
package com.talsatro.perfectgym.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.perfectgym.data.DbPushNotification
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbPushNotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifications: List<DbPushNotification>)

    @Query("DELETE FROM DbPushNotification")
    fun clear()

    @Query("DELETE FROM DbPushNotification WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * sentDate is compared as text, so threshold must use the same string format as stored dates
     * for the ordering to mean anything in time.
     */
    @Query("DELETE FROM DbPushNotification WHERE sentDate <= :threshold")
    fun clearOutdated(threshold: String)

    @Query("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = :id")
    fun load(id: Long): Maybe<DbPushNotification>

    /**
     * Returns a list, not a single row: it is empty when no row matches and re-emits whenever the
     * table changes.
     */
    @Query("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = :id LIMIT 1")
    fun pushNotificationS(id: Long): Observable<List<DbPushNotification>>

    @Query("SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate")
    fun pushNotificationsS(): Observable<List<DbPushNotification>>

    @Query("SELECT MAX(timestamp) from DbPushNotification")
    fun loadMaxTimestamp(): Maybe<Long>

    /**
     * This count has no isDeleted filter, so unread rows marked deleted are counted too.
     */
    @Query("SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0")
    fun loadUnreadNotificationsNumber(): Maybe<Int>

    @Query("UPDATE DbPushNotification SET isRead = 1 WHERE id = :id")
    fun markAsRead(id: Long)

    @Query("UPDATE DbPushNotification SET isRead = 1")
    fun markAllAsRead()
}
