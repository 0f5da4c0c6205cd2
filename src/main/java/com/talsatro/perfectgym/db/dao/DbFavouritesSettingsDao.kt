package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbFavouritesSettings

/**
 * The settings are a single row with id 1; both read methods look up only that row.
 */
interface DbFavouritesSettingsDao {
    /**
     * Reads once, against the row with id 1.
     */
    fun loadDbFavouritesSettings(): qg.p_2<DbFavouritesSettings>

    fun dbFavouritesSettingsS(): qg.g_2<DbFavouritesSettings>

    fun insert(settings: DbFavouritesSettings)

    fun clear()
}
