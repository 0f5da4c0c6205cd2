/*
 * Declares the favourites-settings operations: a one-off load, a live stream, a blocking insert
 * and a blocking clear.
 */
package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbFavouritesSettings
import io.reactivex.Single
import io.reactivex.Observable

interface DbFavouritesSettingsDao {
    fun loadDbFavouritesSettings(): Single<DbFavouritesSettings>

    fun dbFavouritesSettingsS(): Observable<DbFavouritesSettings>

    fun insert(settings: DbFavouritesSettings)

    fun clear()
}
