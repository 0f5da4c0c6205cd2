/*
 * Declares storage access for rate-app prompt settings: insert, a one-shot Single load, an
 * Observable change stream, and clear.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import io.reactivex.Single
import io.reactivex.Observable

interface DbRateAppPromptSettingsDao {

    fun insert(settings: DbRateAppPromptSettings)

    fun load(): Single<DbRateAppPromptSettings>

    fun dbRateAppPromptSettingsS(): Observable<DbRateAppPromptSettings>

    fun clear()
}
