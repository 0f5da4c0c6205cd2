package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbRateAppPromptSettings

/**
 * DAO for the single rate-app prompt settings record.
 */
internal interface DbRateAppPromptSettingsDao {

    fun insert(settings: DbRateAppPromptSettings)

    fun load(): qg.p_2<DbRateAppPromptSettings>

    fun dbRateAppPromptSettingsS(): qg.g_2<DbRateAppPromptSettings>

    /**
     * Removes the stored settings.
     */
    fun clear()
}
