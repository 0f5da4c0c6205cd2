package com.talsatro.perfectgym.db.dao

import com.talsatro.perfectgym.data.DbOpeningHours

/**
 * Data access for opening hours rows keyed by club and company, with soft-delete via isDeleted.
 */
interface DbOpeningHoursDao {

    fun insertAll(hours: List<DbOpeningHours>)

    fun clear()

    fun clearDeleted()

    fun openingHoursS(clubId: Long): qg.g_2<List<DbOpeningHours>>

    /**
     * Scoped to one company, so each company's sync point is tracked separately.
     */
    fun loadMaxTimestamp(companyId: Long): qg.e_2<Long>
}
