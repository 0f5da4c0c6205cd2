/*
 * Declares the operations on notification-settings rows: watching them, bulk insert, finding the
 * newest timestamp, and deleting all rows or only deleted ones.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbAccountNotificationsSettingsDao {
    fun accountNotificationSettingsS(): Observable<List<DbAccountNotificationsSettings>>

    fun insert(settings: List<DbAccountNotificationsSettings>)

    fun loadMaxTimestamp(): Maybe<Long>

    fun clear()

    fun clearDeleted()
}
