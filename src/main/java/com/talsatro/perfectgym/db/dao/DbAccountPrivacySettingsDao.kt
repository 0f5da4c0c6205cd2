/*
 * Contract for saving, observing, clearing and reading the newest timestamp of account privacy
 * settings rows, here backed by a Room implementation.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbAccountPrivacySettingsDao {
    fun insert(settings: List<DbAccountPrivacySettings>)

    fun privacySettingsS(): Observable<List<DbAccountPrivacySettings>>

    fun loadMaxTimestamp(): Maybe<Long>

    fun clear()

    fun clearDeleted()
}
